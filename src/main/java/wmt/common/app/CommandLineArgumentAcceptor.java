package wmt.common.app;

/**
 * Takes the options given on the command line, one name and value at a time.
 */
public interface CommandLineArgumentAcceptor {

    void addCommandLineArgument(String option, String value);
}
