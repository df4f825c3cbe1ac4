package unnamed;

/**
 * The session the version file names cannot be started as named. The message is the text the
 * start-up shows.
 */
public class PortalFailureException extends Exception {

    public PortalFailureException(String message) {
        super(message);
    }
}
