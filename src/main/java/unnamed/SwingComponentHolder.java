package unnamed;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Supplies Swing and AWT handles for a view and reports whether it is active.
 */
public interface SwingComponentHolder
    extends ComponentProvider, ResettableView, DeviceBase
{

    public abstract boolean isActive();

    public abstract JComponent getSwingComponent();

    public abstract JComponent getSwingContainer();

    public abstract Component getAwtComponent();

}
