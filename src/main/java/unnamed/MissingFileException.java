package unnamed;

/**
 * Something essential for the start-up is missing. With no message the start-up shows its own
 * text about missing files.
 */
public class MissingFileException extends Exception {

    public MissingFileException() {
        super();
    }

    public MissingFileException(String message) {
        super(message);
    }
}
