package unnamed;

/**
 * The G.821 results of the PRBS tests of a card's tributary lines, one entry per line, and
 * whether each line is muted; listeners hear when a poll brings new results.
 */
public interface ChangeAware extends ChangeSource {

    LineStats getStats(int index);

    boolean isMuted(int index);

    int size();
}
