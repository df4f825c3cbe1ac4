package unnamed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements a class that adds functionality to combine mouse
 * selection listeners.
 * 
 * @see MouseSelectionListener
 */
public class CompositeMouseListener 
    implements
        MouseSelectionListener
{
    /**
     * Holds the listeners for this composite.
     */
    private List listeners;

    /**
     * Creates a new CompositeMouseListener object.
     */
    public CompositeMouseListener() {
        listeners = new ArrayList();        
    }
    
    public void onMouseEvent(Selectable source, MouseEvent e) {
        // Listeners run in the order added; one added twice is called twice. Adding during
        // dispatch throws ConcurrentModificationException.
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            MouseSelectionListener listener = (MouseSelectionListener)it.next();
            listener.onMouseEvent(source, e);
        }
    }
    
    /**
     * Adds a listener for this composite listener.
     */
    public void addListener(MouseSelectionListener l) {
        listeners.add(l);
    }
}
