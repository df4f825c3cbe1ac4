/*
 * Callbacks fired before a retry, after recovery, and on giving up.
 */
package unnamed;

public interface RetryListener {
    void beforeRetry();

    void onRecovered();

    void onFailed();
}
