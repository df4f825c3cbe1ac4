/*
 * Panel used by IdentifierCell that prints a new exception's stack trace whenever its tooltip is
 * set to null.
 */
package unnamed;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class IdentifierCellPanel extends JPanel
{
  private final IdentifierCell owner;

  public IdentifierCellPanel(IdentifierCell cell, LayoutManager layoutmanager)
  {
    super(layoutmanager);
    owner = cell;
  }

  public void setToolTipText(String s)
  {
    super.setToolTipText(s);
    if (s == null)
    {
      (new Exception()).printStackTrace();
    }
  }
}
