package unnamed;

/**
 * A set of async capabilities that other models depend on; it changes when the terminal is
 * read again.
 */
public interface Revalidatable extends ChangeSource, StateListener2 {

    AsyncCapability[] getCapacities();
}
