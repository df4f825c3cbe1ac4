/*
 * Forwards each fetch result to the FetchingPanel it was built for, through that panel's static
 * handleResponse; the second constructor argument is ignored.
 */
package unnamed;

public class FetchCallback
    implements ResultEventListener
{

    private final FetchingPanel panel;

    private FetchCallback(FetchingPanel reference)
    {
        panel = reference;
    }

    public void onResult(ResultEvent event)
    {
        FetchingPanel.handleResponse(panel, event);
    }

    public FetchCallback(FetchingPanel reference, ModelChangeListener unused)
    {
        this(reference);
    }
}
