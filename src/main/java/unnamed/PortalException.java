package unnamed;

/**
 * The terminal's version file cannot be used: it is not a version file, or it cannot be read.
 * The message is the text the start-up shows.
 */
public class PortalException extends Exception {

    public PortalException(String message) {
        super(message);
    }
}
