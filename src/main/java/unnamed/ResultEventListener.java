package unnamed;

/**
 * Told once how an OperationRunner's run ended.
 */
public interface ResultEventListener {

    void onResult(ResultEvent event);
}
