/*
 * Walks a tree of selectable nodes, records which node supplied each displayable attribute, and
 * then builds a one-row panel of clickable icon labels. loadAll asks the handler for a describer
 * per node and passes this object as the sink, while current tracks which node is being described.
 * createComponent must run after loadAll, since it reads only the collected map.
 */
package unnamed;

import java.awt.GridLayout;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Used as the Descriptive sink for each describer. Only setAttributes and setChildren collect
 * data; the other setters ignore their input.
 */
public class PartSelectionPanel implements Descriptive, StatusListener {

  private final Handler panelModel;
  private final MouseSelectionListener listener;
  /**
   * Sorted map from each displayable to the node that reported it; as TreeMap keys they must be
   * mutually comparable, and a displayable reported twice keeps the last node.
   */
  private Map labelOwners = new TreeMap();
  private Stack pending = new Stack();
  private Selectable current;

  /**
   * Creates a new instance of PartSelectionPanel
   */
  public PartSelectionPanel(Handler model, MouseSelectionListener controller) {
    panelModel = model;
    listener = controller;
  }

  /**
   * Works as a depth-first walk. Children pushed by setChildren during accept are handled in
   * the same loop. Every element must be Selectable.
   */
  public void loadAll(TreeNode2[] elements) {
    // Because of stack order, the last element given is described first, and a node's children are
    // all taken before its remaining siblings.
    pending.addAll( Arrays.asList( elements));
    while (!pending.isEmpty()) {
      current = (Selectable) pending.pop();
      ResolverCallback describer = panelModel.createDispatcher(current);
      describer.accept( this);
    }
  }

  public void setAttributes( Displayable[] nodes) {
    for (int i = 0; i < nodes.length; i++) {
      labelOwners.put(nodes[i], current);
    }
  }

  public void setSeverity( AlarmSeverity severity) {}
  public void setActive( boolean active) {}
  public void setType( ComponentType2 ctype) {}
  public void setLocation( PhysicalLocation index) {}
  public void setLabel( String title) {}
  public void setDescription( String serialNumber) {}
  public void addLine( String partNumber) {}
  public void setName( String name) {}
  public void setCapacity( CapacitySetting setting) {}
  public void setSlot( ConnectionType slotRef, int slotIndex) {}

  public void setChildren( Selectable[] nodes) {
    pending.addAll(Arrays.asList( nodes));
  }
  public void setProtectionType( ProtectionType readOnly) {}
  public void setHealthStatus( HealthStatus status) {}
  public void setIdle( boolean selected) {}

  public JComponent createComponent() {
    // One row with as many columns as there are labels, two pixels apart; labels follow the map's
    // key order.
    JPanel panel = new JPanel(new GridLayout(1, 0, 2, 0));
    panel.setOpaque(false);
    for (Iterator<Displayable> i = labelOwners.keySet().iterator(); i.hasNext();) {
      Displayable key = i.next();
      Selectable node = (Selectable) labelOwners.get(key);
      JLabel label = new JLabel(key.getIcon());
      label.setCursor(Fonts.HAND_CURSOR);
      // Clicks are forwarded, together with the owning node, to the controller given at
      // construction.
      label.addMouseListener(new ForwardingMouseAdapter(node, listener));
      label.setToolTipText(key.getDescription());
      panel.add(label);
    }
    return panel;
  }


}
