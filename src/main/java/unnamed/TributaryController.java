package unnamed;

/**
 * Holds the PRBS state of each tributary line of a card: the lines are numbered from 1 and their
 * states are kept in line order from index 0.
 */
public interface TributaryController {

    /**
     * Forgets the states collected so far.
     */
    void reset();

    int getTributaryCount();

    DiagnosticTimer getState(int index);

    /**
     * Adds the state of the next line.
     */
    void addState(DiagnosticTimer state);
}
