/*
 * Forwards hover and press events for one target object to a SelectionGroup: leaving resets,
 * entering refreshes and pressing handles a click.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ItemMouseListener extends MouseAdapter
{
    private final SelectionGroup handler;
    private final Object target;

    public ItemMouseListener(SelectionGroup handler, Object target)
    {
        this.handler = handler;
        this.target = target;
    }

    public void mouseExited(MouseEvent e)
    {
        // Each handler acts only on unconsumed events and then consumes them, so other listeners
        // that check isConsumed skip the same event.
        if (!e.isConsumed())
        {
            handler.resetAll(target);
            e.consume();
        }

    }

    public void mouseEntered(MouseEvent e)
    {
        if (!e.isConsumed())
        {
            handler.refreshStates(target);
            e.consume();
        }

    }

    public void mousePressed(MouseEvent e)
    {
        if (!e.isConsumed())
        {
            handler.handleClick(target, e);
            e.consume();
        }

    }
}
