package unnamed;

/**
 * A login to the terminal and its progress. The state is 0 idle, 1 logging in, 2 logged in,
 * 3 denied or 4 rejected; listeners hear every change.
 */
public interface LoginSession
{
    void login(Access role, String password);

    void login(Access role, byte[] credentials);

    int getState();

    /**
     * The role logged in with, or NONE when not logged in.
     */
    Access getAccess();

    void addListener(BucketListener listener);

    void removeListener(BucketListener listener);
}
