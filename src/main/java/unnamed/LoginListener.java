package unnamed;

/**
 * Told the outcome of a login form: the role logged in with, a cancel, or that the form is ready
 * for input again.
 */
public interface LoginListener {

    void onAccess(Access access);

    void onCancelled();

    void onReset();
}
