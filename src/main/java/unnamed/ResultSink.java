package unnamed;

/**
 * Collects the alarm I/O port layouts read from the terminal.
 */
public interface ResultSink {

    void clear();

    void add(OptionSet item);
}
