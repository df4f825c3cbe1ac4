/*
 * Starts a refetch on its panel when a model event reports COMPONENTS_CHANGED with a true value;
 * the value is cast to Boolean only for that property.
 */
package unnamed;

public class ModelChangeListener
    implements EventListener
{

    private final FetchingPanel panel;

    public ModelChangeListener(FetchingPanel reference)
    {
        panel = reference;
    }

    public void onEvent(ModelEvent event)
    {
        if (event.getProperty() == ModelProperty.COMPONENTS_CHANGED && ((Boolean)event.getValue()).booleanValue())
        {
            FetchingPanel.refetch(panel);
        }
    }
}
