/*
 * Wraps a window held by the base class. execute asks a window manager to hide it and run asks it
 * to show it, and both require the wrapped component to be a Window. addHideListener forwards the
 * window's hidden events to a HideListener and reports whether it could attach.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Represents a Swing {@link java.awt.Window} component. This class provides
 * listening for hide events of the window.
 * 
 * @see java.awt.Window
 * @see HideListener
 * 
 */
public class WindowComponent extends CommandBase {

    /**
     * Becomes true after the first successful addHideListener call and is never reset.
     */
    private boolean listenerAttached = false;

    public WindowComponent(String name, ConfigSection config, Window window,
            Owner owner, ModelView view, Message[] messages) {

        super(name, config, window, owner, view, messages);

    }

    public void execute(HelpWindowListener wmgr, ScreenIdentifier id) {
        Preconditions.notNull(wmgr);

        Preconditions.isTrue(getComponent() instanceof Window);
        wmgr.hideWindow((Window) getComponent());
    }

    public void run(HelpWindowListener wmgr) {
        Preconditions.notNull(wmgr);

        Preconditions.isTrue(getComponent() instanceof Window);
        wmgr.showWindow((Window) getComponent());
    }

    public boolean isListenerAttached() {
        return listenerAttached;
    }

    /**
     * Returns false and attaches nothing when the component is not a Window. Each successful call
     * adds another adapter, so a listener added twice is notified twice.
     */
    public boolean addHideListener(final HideListener hideListener) {

        // Hide events are received through a component listener on the window.
        if (getComponent() instanceof Window) {
            ((Window) getComponent()).addComponentListener(new ComponentAdapter() {
                private ViewPanel component = null;
                private HideListener listener = null;

                {
                    // The initializer block runs when the adapter is created, so both the cast of
                    // this object to ViewPanel and the null check on the listener take effect at
                    // registration, not when the window hides.
                    Preconditions.notNull((ViewPanel) WindowComponent.this);
                    Preconditions.notNull(hideListener);

                    component = (ViewPanel) WindowComponent.this;
                    listener = hideListener;
                }

                public void componentHidden(ComponentEvent e) {
                    // The callback receives this wrapper as a ViewPanel, not the event's source
                    // component.
                    listener.onHidden(component);
                }
            });
            listenerAttached = true;
            return true;
        }
        return false;
    }

}
