package unnamed;

/**
 * Holds the PRBS state of each tributary line of a card: the lines are numbered from 1 and their
 * states are kept in line order from index 0 (getCount, getItem).
 */
public interface TributaryController extends IndexedItemSource {

    /**
     * Forgets the states collected so far.
     */
    void reset();

    /**
     * Adds the state of the next line.
     */
    void addState(DiagnosticTimer state);
}
