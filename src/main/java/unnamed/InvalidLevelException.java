package unnamed;

/**
 * Thrown when a level, rate or count value is out of range.
 */
public class InvalidLevelException extends IllegalArgumentException {

    public InvalidLevelException() {
        super();
    }

    public InvalidLevelException(String message) {
        super(message);
    }
}
