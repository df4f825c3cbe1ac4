/*
 * Shows a popup of navigator menu actions for a tree node and fires the chosen command through the
 * Navigator singleton. A mouse press records the node and opens the popup. A mouse release fires
 * the first command, which is the default, directly for that node. Menu items take their text from
 * the Navigator's menu actions, and every item except the default is set to a plain font.
 */
package unnamed;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ContextMenu implements MouseHandler {
  public static final String[] problemItems = new String[] {
    "DiagProblemsActiveAlarms",
    "ConfEditPlugins",
    "DiagSystemControls",
    "DiagParts",
    "DiagPerformanceMonitor",
    "DiagHistory",
  };

  public static final String[] terminalItems = new String[] {
    "DiagTerminalSummary",
    "DiagProblemsActiveAlarms",
    "DiagProblemsEventBrowser"
  };

  private final JPopupMenu popup = new JPopupMenu();
  private final String defaultItem;

  private TreeNode2 selectedNode;

  public ContextMenu(String[] commands) {
    // An empty array throws ArrayIndexOutOfBoundsException here, so at least one command is
    // required.
    this.defaultItem= commands[0];
    ActionListener l = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // Reads selectedNode when the item is clicked, so the node used is the one from the press
        // that last opened the popup. The source passed is the listener object itself, not the
        // menu.
        Navigator.getInstance().fireAction(ae.getActionCommand(),
            getSelectedNode(ContextMenu.this), this);
      }
    };

    for (int i = 0; i < commands.length; i++) {
      String command = commands[i];
      JMenuItem item = createItem(command, l);
      // Compares by identity with commands[0], so the default entry keeps the item's own font and
      // the others are switched to plain.
      if (command != defaultItem) {
        Font f = item.getFont();
        Font derived = f.deriveFont(Font.PLAIN);
        item.setFont(derived);
      }
      popup.add(item);
    }
  }

 private JMenuItem createItem(String command, ActionListener l) {
   JMenuItem item = new JMenuItem();
   item.setText(Navigator.getInstance().getMenuAction(command).getText());
   item.setActionCommand(command);
   item.addActionListener(l);
  return item;
}
  public void onMousePressed(MouseEvent e, TreeNode2 node) {
    e.consume();
    selectedNode = node;
    popup.show(e.getComponent(), e.getX(), e.getY());
  }

  public void onMouseReleased(MouseEvent e, TreeNode2 node) {
    e.consume();
    Navigator.getInstance().fireAction(defaultItem, node, this);
  }

  public static TreeNode2 getSelectedNode(ContextMenu menu) {
    return menu.selectedNode;
  }

}
