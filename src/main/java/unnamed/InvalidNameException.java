package unnamed;

/**
 * Thrown when a name or text value is rejected, for example because it is too long.
 */
public class InvalidNameException extends IllegalArgumentException {

    public InvalidNameException() {
        super();
    }
}
