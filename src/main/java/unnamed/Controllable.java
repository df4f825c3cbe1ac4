package unnamed;

/**
 * A terminal on/off setting whose state is read from the terminal: RouterHandler hands the state
 * it reads to setMuteState.
 */
public interface Controllable {

    void setMuteState(boolean state);
}
