package unnamed;

/**
 * No time-out was read: the user cancelled the question.
 */
public class ProbeException extends Exception {

    public ProbeException(String message) {
        super(message);
    }
}
