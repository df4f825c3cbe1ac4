/*
 * Static Swing helpers that bind or unbind an action for a bare key code across a component's
 * focused window, size and center windows on screen, and force a component to lay out and repaint
 * again.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class ComponentUtil2
{
    public static void bindKeyAction(final JComponent component, final int n, final ActionListener listener) {
        // The action name is derived from the key code, so binding the same key twice replaces the
        // earlier action.
        final String string = new StringBuffer().append("keyHandler").append(n).toString();
        mapKey(component, n, string);
        component.getActionMap().put(string, new AbstractAction() {
            public void actionPerformed(final ActionEvent actionEvent) {
                listener.actionPerformed(actionEvent);
            }
        });
    }
    
    public static void clearKeyAction(final JComponent component, final int n) {
        // Mapping the key to null removes it from the input map; the action stays in the action
        // map.
        mapKey(component, n, (String)null);
    }
    
    private static void mapKey(final JComponent component, final int n, final String s) {
        // Input map 2 is WHEN_IN_FOCUSED_WINDOW, so the key works while the component's window has
        // focus; modifiers 0 means the bare key.
        component.getInputMap(2).put(KeyStroke.getKeyStroke(n, 0), s);
    }
    
    public static final void packAndCenter(final Window window) {
        window.pack();
        centerOnScreen(window);
    }
    
    public static void centerOnScreen(final Window window) {
        final Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
        // Example: a 1920-wide screen and an 800-wide window put the left edge at 560; a window
        // larger than the screen gets a negative coordinate.
        window.setLocation((defaultToolkit.getScreenSize().width - window.getWidth()) / 2, (defaultToolkit.getScreenSize().height - window.getHeight()) / 2);
    }
    
    public static void refreshComponent(final JComponent component) {
        component.revalidate();
        component.repaint();
    }
}
