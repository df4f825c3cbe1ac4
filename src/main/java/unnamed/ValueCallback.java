package unnamed;

/**
 * Receives the outcome of one value request made through a ValueListener: the fetched content,
 * or the text of the failure.
 */
public interface ValueCallback {

    void onSuccess(String content);

    void onFailure(String message);
}
