package unnamed;

/**
 * Interface for listening for hide actions.
 * 
 * @see WindowComponent
 * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
 */
public interface HideListener {

    /**
     * Callback triggered when a view is hidden.
     * 
     * @see WindowComponent
     * 
     * @param component
     *            the hidden component
     * 
     * @see java.awt.event.ComponentAdapter#componentHidden(java.awt.event.ComponentEvent)
     */
    public void onHidden(ViewPanel component);
}
