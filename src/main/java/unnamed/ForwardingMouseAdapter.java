package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Implements a mouse adapter that forwards the generated mouse events
 * as Mouse Selection events, under the given selectable source.
 * 
 * @see MouseSelectionListener
 */
public class ForwardingMouseAdapter
    extends
        MouseAdapter
{
    /**
     * Implements the selectable source under which to forward this event.
     */
    private final Selectable source;
    
    /**
     * Implements the MouseSelectionListener instance.
     */
    private final MouseSelectionListener listener;
    
    /**
     * Creates a new ForwardingMouseAdapter object.
     * 
     * @param source Supplies the mouse source under which to forward this event, as if
     * it had originated on the source.
     * @param listener Supplies the MouseSelectionListener instance as a single listener.
     */
    public ForwardingMouseAdapter(Selectable source, MouseSelectionListener listener) {
        this.source = source;
        this.listener = listener;
    }
    
    /*
     * Override MouseAdapter#mousePressed
     * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent e) {
        // A null listener makes this a no-op. Only press and release are forwarded; other mouse
        // events keep MouseAdapter's empty defaults.
        if (listener != null)
            listener.onMouseEvent(source, e);
    }
    
    /*
     * Override MouseAdapter#mouseReleased
     * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e) {
        if (listener != null)
            listener.onMouseEvent(source, e);
    }
}
