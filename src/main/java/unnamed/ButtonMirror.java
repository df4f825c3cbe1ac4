/*
 * Keeps any number of JButtons in step with one template button. createButton copies the
 * template's text, icon, focusability, mnemonic, name, tooltip, enabled flag and action listeners
 * onto a new button and records it in copies. After that, any bound property change on the
 * template, a setName call or an addActionListener call copies the template's state onto every
 * recorded button again. Callers configure all the copies by changing the button returned from
 * getTemplate.
 */
package unnamed;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;

public class ButtonMirror {

    /**
     * These two overrides run syncAllCopies only after the super call, so the copies receive the
     * name or listener that has just been set.
     */
    private JButton template = new JButton() {

        public void setName(final String s) {
            super.setName(s);
            syncAllCopies();
        }

        public void addActionListener(final ActionListener l) {
            super.addActionListener(l);
            syncAllCopies();
        }

    };

    /**
     * Raw list of JButton copies, filled only by createButton and resynced in insertion order.
     */
    private final ArrayList copies = new ArrayList();

    public ButtonMirror() {
        // The listener copies every field onto every copy for each event, whichever property
        // changed.
        template.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent event) {
                syncAllCopies();
            }
        });
    }

    private void syncAllCopies() {
        for (final Iterator iterator = copies.iterator(); iterator.hasNext();) {
            final JButton button = (JButton) iterator.next();
            copyState(button);
        }
    }

    /**
     * The new button is filled before it is recorded, so it is returned already matching the
     * template.
     */
    public JButton createButton() {
        final JButton button = new JButton();
        copyState(button);
        copies.add(button);
        return button;
    }

    private void copyState(final JButton button) {
        button.setText(template.getText());
        button.setIcon(template.getIcon());
        button.setFocusable(template.isFocusable());

        button.setMnemonic(template.getMnemonic());

        button.setName(template.getName());

        button.setToolTipText(template.getToolTipText());
        button.setEnabled(template.isEnabled());

        // Re-adding moves each listener to the end, so the copy ends up with the template's order.
        final ActionListener[] actionListeners = template.getActionListeners();
        // Removing before adding keeps each listener attached to a copy once, however many times
        // the copy is synced; removing a listener that is absent has no effect.
        for (int i = actionListeners.length - 1; i >= 0; i--) {
            final ActionListener listener = actionListeners[i];
            button.removeActionListener(listener);
            button.addActionListener(listener);
        }
    }

    public JButton getTemplate() {
        return template;
    }

}
