/*
 * Lays out node cells in a row panel and can refresh each cell. Every item and one shared spacer
 * go into grid cell (0,0) with the row's anchor. The spacer's internal x padding equals the widest
 * preferred width seen so far, so the cell is at least that wide.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

public class NodeRow extends DisableablePanel {

    private Component spacer = new Spacer();
    private int maxSize = 0;
    private List items = new ArrayList();
    private int anchor;
    
    public NodeRow() { this(17); }
    
    public NodeRow(int anchor) {
        this.anchor = anchor;
        setLayout(new GridBagLayout());
        setOpaque(false);
    }

    public void addItem(NodeCell item) {
        updateSpacer(item);
        add(item.getComponent(), spacerConstraints(0));
        items.add(item);
    }

    /**
     * Example: widths 20 and then 35 set the padding to 20 and then 35, and a later width of 10
     * leaves it at 35. The spacer is re-added because its constraints are copied when it is added.
     */
    private void updateSpacer(NodeCell item) {
        maxSize = Math.max(maxSize, item.getPreferredWidth());
        remove(spacer);
        add(spacer, spacerConstraints(maxSize));
    }
    
    private GridBagConstraints spacerConstraints(int size) {
        return new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, anchor, 0, new Insets(0, 0, 0, 0), size, 0);
    }

    public void refresh() {
        for (NodeCell item : (List<NodeCell>) items) {
            item.refresh();
        }
    }
}
