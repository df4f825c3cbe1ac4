package unnamed;

/**
 * Thrown when no free session id is left for a new request on a connection.
 */
public class SessionException extends Exception {

    public SessionException(String message) {
        super(message);
    }
}
