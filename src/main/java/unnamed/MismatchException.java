package unnamed;

/**
 * Thrown when a setting does not match the same setting on the other side of a link; it names the
 * first parameter that differs.
 */
public class MismatchException extends Exception {
    private final String parameterName;

    public MismatchException(String parameterName) {
        super("Mismatch: " + parameterName);
        this.parameterName = parameterName;
    }

    public String getParameterName() {
        return parameterName;
    }
}
