/*
 * JPanel whose setEnabled passes the same state to each direct child component, but not to deeper
 * descendants. The public constructor ignores its args object and delegates to the private one,
 * which stores the owner.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JPanel;

public class TogglePanel extends JPanel {

  private final TogglePanelHost owner;

  private TogglePanel(TogglePanelHost owner) {
    super();
    this.owner = owner;
  }

  public void setEnabled(boolean state) {
    super.setEnabled(state);
    updateChildren(state);
  }

  private void updateChildren(boolean state) {
    int count = getComponentCount();
    for (int i = 0; i < count; i++) {
      Component child = getComponent(i);
      child.setEnabled(state);
    }
  }

  // Lets the owner reach the private constructor.
  public TogglePanel(TogglePanelHost owner, TogglePanelArgs args) {
    this(owner);
  }
}
