/*
 * Wraps an icon in a label that is visible only while its condition is active; between refresh
 * calls, the label keeps the visibility it last read.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * One icon of the ring diagram, shown while its condition is active.
 */
public class NodeCell {

    private final JLabel label;
    private final Condition2 condition;

    public NodeCell(Icon icon, Condition2 condition) {
        Preconditions.checkNotNull(condition);
        this.label = new JLabel(icon);
        this.condition = condition;
        refresh();
    }

    public Component getComponent() {
        return label;
    }

    public int getPreferredWidth() {
        // This is the width the label would take, even while it is hidden.
        return label.getPreferredSize().width;
    }

    public void refresh() {
        label.setVisible(condition.isActive());
    }
}
