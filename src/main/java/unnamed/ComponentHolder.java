/*
 * Gives access to an AWT component and tells whether it is visible and enabled at the moment.
 */
package unnamed;

import java.awt.Component;

public interface ComponentHolder
    extends StatusSource, IndexedListener
{

    public abstract Component getComponent();

    public abstract boolean isVisibleNow();

    public abstract boolean isEnabledNow();
}
