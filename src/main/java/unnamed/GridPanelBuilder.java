/*
 * Collects views, each with or without a physical location, and on build() stacks them in a single
 * GridBagLayout column. Views with a location are sorted by the position of that location in the
 * terminal's slot list; those without one follow in the order they were added. refresh() repaints
 * the panel from the last build and does nothing before the first build.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Lays out the views of a terminal's units in one column, in the order of the terminal's slots;
 * views of locations that are not slots follow in their own order, then the views added without
 * a location.
 */
public class GridPanelBuilder {

    private final List slots;
    /**
     * Each entry is an Object[] pair of {location, view}.
     */
    private final List placed = new ArrayList();
    private final List unplaced = new ArrayList();
    /**
     * Stays null until build(), and each build() replaces it.
     */
    private JPanel panel;

    public GridPanelBuilder(TerminalType terminal) {
        Preconditions.checkNotNull(terminal);
        this.slots = Arrays.asList(terminal.getSlots());
    }

    public void add(PhysicalLocation location, JComponent view) {
        Preconditions.checkNotNull(location, view);
        placed.add(new Object[] { location, view });
    }

    public void add(JComponent view) {
        Preconditions.checkNotNull(view);
        unplaced.add(view);
    }

    public JComponent build() {
        // Example: with slots [A, B] and added locations B, X, A, the ranks are 1, 2 and 0, so the
        // order is A, B, X. All non-slot locations share one rank, so compareTo orders them among
        // themselves.
        Collections.sort(placed, new Comparator() {
            public int compare(Object a, Object b) {
                PhysicalLocation first = (PhysicalLocation) ((Object[]) a)[0];
                PhysicalLocation second = (PhysicalLocation) ((Object[]) b)[0];
                int order = rank(first) - rank(second);
                return order != 0 ? order : first.compareTo(second);
            }
        });
        panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        int row = 0;
        for (int i = 0; i < placed.size(); i++) {
            addRow((JComponent) ((Object[]) placed.get(i))[1], row++);
        }
        for (int i = 0; i < unplaced.size(); i++) {
            addRow((JComponent) unplaced.get(i), row++);
        }
        return panel;
    }

    /**
     * Shows the changed look of a view.
     */
    public void refresh() {
        if (panel != null) {
            panel.repaint();
        }
    }

    private int rank(PhysicalLocation location) {
        int index = slots.indexOf(location);
        // indexOf matches by equals; any location not found ranks after every slot.
        return index < 0 ? slots.size() : index;
    }

    private void addRow(JComponent view, int row) {
        // Zero weights and NONE fill keep each view at its preferred size, anchored top-left.
        panel.add(view, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 0, 0));
    }
}
