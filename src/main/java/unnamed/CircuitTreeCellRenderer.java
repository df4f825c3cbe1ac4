/*
 * Draws three kinds of circuit tree values with an icon, text and tooltip. On each call, the
 * superclass first sets default rendering, and then the value's type chooses what replaces it.
 * Group nodes get HTML text built with one reused HtmlBuilder. Group and component nodes that fail
 * validation turn red, take a warning icon and show the first validation message as their tooltip.
 * getDescription repeats the same classification as plain text for accessibility, while
 * getCircuitLabel and updateIcon split group nodes by the same unallocated and invalid flags.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Implementation of the cell renderer for the circuit tree.
 */
public class CircuitTreeCellRenderer extends DefaultTreeCellRenderer
{
    /**
     * Shared by every cell and reset before each build, so its content only ever belongs to the
     * node being drawn.
     */
    private HtmlBuilder htmlWriter = new HtmlBuilder();

    /**
     * Each icon is loaded once, when the renderer is created, and then reused for every cell.
     */
    private final ImageIcon allocatedIcon = IconLoader.loadIcon(this,
            "allocatedCircuit.gif");

    private final ImageIcon allocatedSingleIcon = IconLoader.loadIcon(this,
            "allocatedSingleCircuit.gif");

    private final ImageIcon incorrectAllocatedIcon = IconLoader.loadIcon(this,
            "incorrectAllocatedCircuit.gif");

    private final ImageIcon incorrectAllocatedSingleIcon = IconLoader.loadIcon(this,
            "incorrectAllocatedSingleCircuit.gif");

    private final ImageIcon unallocatedIcon = IconLoader.loadIcon(this,
            "unallocatedCircuit.gif");

    private final ImageIcon unallocatedSingleIcon = IconLoader.loadIcon(this,
            "unallocatedSingleCircuit.gif");

    private final ImageIcon ringPassThroughIcon = IconLoader.loadIcon(this,
            "ringPassThroughCircuit.gif");

    private final ImageIcon ringPassThroughSingleIcon = IconLoader.loadIcon(this,
            "ringPassThroughSingleCircuit.gif");

    private final ImageIcon ringDropInsertIcon = IconLoader.loadIcon(this,
            "ringDropInsertCircuit.gif");

    private final ImageIcon ringDropInsertSingleIcon = IconLoader.loadIcon(this,
            "ringDropInsertSingleCircuit.gif");

    private String toolTipText;

    /**
     * Creates a new instance of CircuitTreeCellRenderer
     */
    public CircuitTreeCellRenderer()
    {
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        // The superclass resets text, icon and colours for this cell, so the red foreground set
        // for an invalid earlier cell does not carry over.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // Cleared so that a value of any other type ends with an empty tooltip, not the previous
        // cell's.
        toolTipText = "";

        if (value instanceof CircuitTreeNode)
        {
            CircuitTreeNode node = (CircuitTreeNode)value;

            if (!node.isUnallocated())
            {
                DefaultStyle validateResult;

                // The secondary Pole supplies the signal icon and the description shown in the
                // table row.
                Pole tribInfo = node.getSecondary();

                htmlWriter.reset();
                htmlWriter.startHtml();
                htmlWriter.startTable();

                // One table row: child count, label, signal icon, description. The &nbsp; entities
                // keep each piece from wrapping.
                htmlWriter.addRow(new String[]
                        {
                            htmlWriter.cellText(node.countChildren() + "&nbsp;"),
                            htmlWriter.cellText(getCircuitLabel(node) + "&nbsp;to&nbsp;"),
                            htmlWriter.cellText(htmlWriter.imageFromIcon((ImageIcon)tribInfo.getSignal().getIcon())),
                            htmlWriter.cellText("&nbsp;" + tribInfo.getDescription())
                        });

                htmlWriter.endTable();
                htmlWriter.endHtml();

                // The node validates itself; the result picks the icon, the colour and the
                // tooltip.
                validateResult = node.evaluate(node);

                if (!validateResult.isValid())
                {
                    setIcon(incorrectAllocatedIcon);
                    setForeground(Color.RED);
                    // Only the first validation message is shown.
                    toolTipText = validateResult.getMessages()[0];
                }
                else
                {
                    updateIcon(node);
                    toolTipText = "Allocated circuits";
                }

                // The HTML row is set whether or not validation passed, so invalid groups still
                // show their count and label.
                setText(htmlWriter.toHtml());
            }
            else
            {
                htmlWriter.reset();
                htmlWriter.startHtml();

                // Unallocated groups use a plain paragraph instead of a table, with no signal icon
                // or description.
                htmlWriter.addCells(new String[]
                        {
                            htmlWriter.paragraphStart(),
                            htmlWriter.fontText(node.countChildren() + "&nbsp;", false, false, 3),
                            htmlWriter.fontText(getCircuitLabel(node), false, false, 3),
                            htmlWriter.paragraphEnd()
                        });

                htmlWriter.endHtml();

                setText(htmlWriter.toHtml());
                updateIcon(node);
                toolTipText = "Unallocated circuits";
            }
        }
        else if (value instanceof ComponentTreeNode)
        {
            ComponentTreeNode child = (ComponentTreeNode)value;
            // The component's label is shown inside single quotes.
            setText("'" + child.getLabel() + "'");
            DefaultStyle validateResult = child.evaluate(child);

            if (!validateResult.isValid())
            {
                setIcon(incorrectAllocatedSingleIcon);
                setForeground(Color.RED);
                toolTipText = validateResult.getMessages()[0];
            }
            else
            {
                setIcon(allocatedSingleIcon);
                // The tooltip depends on the child's expanded flag: expanded children are
                // described as editable.
                toolTipText = child.isExpanded() ? "Click or F2 to edit" : "Not editable";
            }
        }
        else if (value instanceof PortCircuit)
        {
            PortCircuit child = (PortCircuit)value;
            // Port circuits use their own toString and tooltip, with a fixed single-circuit icon.
            setText(child.toString());
            setIcon(unallocatedSingleIcon);
            toolTipText = child.getToolTip();
        }

        setToolTipText(toolTipText);
        // Screen readers get the plain-text description from getDescription instead of the HTML
        // text.
        getAccessibleContext().setAccessibleDescription(getDescription(value));

        return this;
    }


    /**
     * Returns a descriptive string for the tree leaf.
     */
    public static String getDescription(Object value)
    {
        // A value of any other type, including null, yields an empty string.
        String description = "";

        if (value instanceof CircuitTreeNode)
        {
            CircuitTreeNode node = (CircuitTreeNode)value;

            if (!node.isUnallocated())
            {
                description = "Allocated circuits: " + node.getSecondary().getDescription();
            }
            else
            {
                description = "Unallocated circuits";
            }
        }
        else if (value instanceof ComponentTreeNode)
        {
            ComponentTreeNode child = (ComponentTreeNode)value;
            description = "Allocated circuit: " + child.getLabel();
        }
        else if (value instanceof PortCircuit)
        {
            PortCircuit child = (PortCircuit)value;
            description = "Unallocated circuit: Port " + child.getPort();
        }

        return description;
    }

    /**
     * Gets the label to use for the provided node.
     */
    private static String getCircuitLabel(CircuitTreeNode node)
    {
        String label;

        // For example, an allocated, valid node whose secondary type prints as X gets the label "X
        // circuits".
        if (node.isUnallocated())
        {
            if (node.isInvalid())
            {
                label = "pass through ring circuits";
            }
            else
            {
                label = "circuits unallocated";
            }
        }
        else
        {
            if (node.isInvalid())
            {
                label = "drop and insert ring circuits";
            }
            else
            {
                label = node.getSecondary().getType() + " circuits";
            }
        }

        return label;
    }

    /**
     * Uses the same four-way split as getCircuitLabel, so a group's icon and label always come
     * from the same case.
     */
    private void updateIcon(CircuitTreeNode node)
    {
        if (node.isUnallocated())
        {
            if (node.isInvalid())
            {
                setIcon(ringPassThroughIcon);
            }
            else
            {
                setIcon(unallocatedIcon);
            }
        }
        else
        {
            if (node.isInvalid())
            {
                setIcon(ringDropInsertIcon);
            }
            else
            {
                setIcon(allocatedIcon);
            }
        }
    }
}
