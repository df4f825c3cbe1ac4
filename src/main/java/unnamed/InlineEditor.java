/*
 * Edits an element's description in place. A left press on the watched component opens an
 * undecorated window whose 32-character text field lies exactly over that component. Enter, or
 * handlePress while the window is open, commits the trimmed text as the element's name. While
 * editing, the shared mouse handler is attached to the frame and every descendant, and the
 * container listener adds or removes it as components come and go. cancelEditing disposes the
 * window, detaches everything and clears the editing state so the next press can start again.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JWindow;

public class InlineEditor extends MouseAdapter {
    private final ElementModel element;

    /**
     * Components that currently carry mouseHandler; detachAll expects it to be empty afterwards.
     */
    private final List watched = new ArrayList();
    private final MouseListener mouseHandler = new PressListener(this);
    /**
     * Keeps the listener coverage in step with the frame's component tree while an edit is open.
     */
    private final ContainerListener containerHandler = new ContainerListener() {
        public void componentAdded(ContainerEvent e) {
            InlineEditor.this.attachListeners(e.getChild());
        }

        public void componentRemoved(ContainerEvent e) {
            InlineEditor.this.detachListeners(e.getChild());
        }
    };

    private Component target;
    private Frame frame;
    private JWindow popup;
    private LimitedTextField textField;
    private final ItemListPanel2 panel;

    public InlineEditor(ItemListPanel2 panel, ElementModel element) {
        this.panel = panel;
        this.element = element;
    }

    /**
     * Ignores buttons other than the first, and presses that arrive while an edit is already open.
     */
    public void mousePressed(MouseEvent e) {
        if (e.getButton() != MouseEvent.BUTTON1) return;
        if (popup != null) return;

        this.target = e.getComponent();

        // The cast needs the top-level ancestor to be a Frame; any other root throws
        // ClassCastException.
        frame = (Frame) rootOf(target);

        LimitedTextField tf = textField = new LimitedTextField();
        tf.setText(element.getDescription());
        tf.setFont(target.getFont());
        tf.setPreferredSize(new Dimension(tf.getWidth(), target.getHeight()));
        tf.setBorder(null);
        tf.selectAll();

        // With assertions enabled, these check the two MibRegistry sizes against the 32-character
        // limit set below.
        assert 32 <= MibRegistry.getInstance().getSize(756);
        assert 32 <= MibRegistry.getInstance().getSize(755);
        tf.setMaxLength(32);

        tf.setToolTipText("Maximum " + tf.getMaxLength() + " characters.");

        // The window is owned by the frame and is given the target's screen position and size, so
        // the field covers the clicked component.
        JWindow popup = this.popup = new JWindow(frame);
        popup.getContentPane().add(tf);
        popup.pack();

        popup.setLocation(target.getLocationOnScreen());
        popup.setSize(target.getSize());

        tf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                commit();
            }
        });

        tf.addKeyListener(new EscapeKeyAdapter(this));

        popup.show();

        attachListeners(frame);

        tf.grabFocus();
    }

    /**
     * Trims before storing, so "  Site A  " becomes "Site A", and then always ends the edit.
     */
    private void commit() {
        String newName = textField.getText();
        newName = newName.trim();
        element.setName(newName);
        cancelEditing();
    }

    /**
     * Recurses into containers and registers containerHandler on each one, so children added later
     * get the mouse handler too.
     */
    private void attachListeners(Component c) {
        watched.add(c);
        c.addMouseListener(mouseHandler);
        if (c instanceof Container) {
            Container container = (Container) c;
            container.addContainerListener(containerHandler);
            Component[] children = container.getComponents();
            for (int i = 0; i < children.length; i++) {
                Component child = children[i];
                attachListeners(child);
            }
        }
    }

    /**
     * Mirrors attachListeners, so each component loses the same listeners it was given.
     */
    private void detachListeners(Component c) {
        watched.remove(c);
        c.removeMouseListener(mouseHandler);
        if (c instanceof Container) {
            Container container = (Container) c;
            container.removeContainerListener(containerHandler);
            Component[] children = container.getComponents();
            for (int i = 0; i < children.length; i++) {
                Component child = children[i];
                detachListeners(child);
            }
        }
    }

    private void detachAll() {
        detachListeners(frame);
        assert watched.isEmpty();
    }

    /**
     * A press anywhere in the frame while editing commits the name.
     */
    public static void handlePress(InlineEditor editor) {
        // Does nothing when no edit is open, so presses after cancelEditing have no effect.
        if (editor.popup != null) {
            editor.commit();
        }
    }

    /**
     * Walks up the parents to the top-level container.
     */
    private Component rootOf(Component c) {
        while (c.getParent() != null) {
            c = c.getParent();
        }
        return c;
    }

    /**
     * Does nothing when no edit is open. detachAll must run before frame is cleared because it
     * walks down from frame; clearing popup afterwards lets the next press start a new edit.
     */
    public void cancelEditing() {
        if (popup != null) {
            popup.dispose();
            detachAll();

            frame.requestFocus();

            popup = null;
            textField = null;
            target = null;
            frame = null;
        }
    }
}
