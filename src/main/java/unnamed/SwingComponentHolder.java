package unnamed;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Supplies Swing and AWT handles for a view and reports whether it is active.
 */
public interface SwingComponentHolder
    extends ComponentProvider, Resettable2, DeviceBase
{

    public abstract boolean isActive();

    /**
     * Whether the holder's models are ready to be shown.
     */
    public abstract boolean isAvailable();

    public abstract JComponent getSwingComponent();

    public abstract JComponent getSwingContainer();

    public abstract Component getAwtComponent();

}
