package unnamed;

/**
 * Checks a configuration and reports what it found.
 */
public interface Validator {
    /**
     * Runs the checks; returns the report lines, or null when there is nothing to report.
     */
    String[] runChecks();
}
