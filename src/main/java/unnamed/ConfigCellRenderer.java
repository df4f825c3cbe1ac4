/*
 * Renders table cells that hold an IpAddress through one shared CellLabel, returned for every
 * cell. Each call sets the label's value, text colour, tooltip, background, border and accessible
 * description afresh, because the label still carries whatever the previous cell left on it. Text
 * colour is decided in two steps: first the optional edit policy picks black or red, then a cell
 * the table itself won't edit is forced to gray.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public class ConfigCellRenderer extends BaseCellRenderer {
    /**
     * Every call returns this same label, so a property set in one branch must also be set in the
     * other branch, or the last cell's value shows up on the next one.
     */
    private final CellLabel c = new CellLabel();
    /**
     * Stays null until setEditPolicy is called; while it is null, every address counts as editable
     * and is drawn black.
     */
    private CellEditPolicy policy = null;

    public void setEditPolicy(CellEditPolicy policy) {
        this.policy = policy;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // Push the value onto the cell renderer
        IpAddress a = null;
        if (value instanceof IpAddress) {
            a = (IpAddress) value;
            c.setValue(a);
            // A policy refusal only turns the text red; it does not stop editing, which the table
            // decides on its own at the check below.
            if (isEditable(a, column, row)) {
                c.setForeground(Color.BLACK);
            } else {
                c.setForeground(Color.RED);
            }
        } else {
            c.setValue((IpAddress) null);
            c.setForeground(Color.BLACK);
        }

        // This runs after the policy colour and overrides it. For example, a policy-refused red
        // cell in a column the table won't edit ends up gray with the "(Not editable)" tooltip.
        if (table.isCellEditable(row, column)) {
            c.setToolTipText("(Click or F2 to edit)");
        } else {
            c.setForeground(Color.GRAY);
            c.setToolTipText("(Not editable)");
        }

        if (isSelected) {
            c.setBackground(table.getSelectionBackground());
        } else {
            c.setBackground(backgroundFor(row, table));
        }

        // If this is the focus cell, draw a border around it and keep the
        // normal row background for editable cells.
        if (hasFocus) {
            c.setBorder(BorderFactory.createLineBorder(ThemeColors.getColor("PrimaryTwo"), 1));
            // For a focused editable cell this replaces the selection background set just above
            // with the plain row background, so the border is drawn against that.
            if (table.isCellEditable(row, column)) {
                c.setBackground(backgroundFor(row, table));
            }
        } else {
            c.setBorder(null);
        }

        // A non-address value still gets a description, such as "IpAddress null" when the value is
        // null.
        c.getAccessibleContext().setAccessibleDescription(describeAddress(value));
        // Done - feed me another one.
        return c;
    }

    /**
     * The address itself is not consulted; only the column and row reach the policy.
     */
    private boolean isEditable(IpAddress value, int column, int row) {
        if (policy == null) {
            return true;
        }
        return policy.isEditable(column, row);
    }

    public static final String describeAddress(Object value) {
        return new StringBuffer().append("IpAddress ").append(value).toString();
    }

}
