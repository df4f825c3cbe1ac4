package unnamed;

/**
 * A reason to warn the user before the program closes, such as a software load in progress.
 */
public class ExitWarning {
    private final String message;

    public ExitWarning(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String toString() {
        return message;
    }
}
