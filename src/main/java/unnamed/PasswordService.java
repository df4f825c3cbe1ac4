package unnamed;

/**
 * Sets the password of one security role on the terminal and tells whether the last setting was
 * accepted.
 */
public interface PasswordService extends ChangeSource {

    void setPassword(Access role, String password);

    boolean wasSuccessful();
}
