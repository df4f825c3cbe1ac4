/*
 * Lays out a one-row header: an optional icon, a custom name in the header font, and a display
 * name prefixed with a dash. The icon label stays hidden until setIcon receives a non-null icon.
 * hideCustomName hides the custom name until the next setCustomName call shows it again. A
 * trailing spacer takes all extra width, so the labels stay packed to the left.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel that displays a header with an icon, a custom name and a name.
 */

public class ItemHeaderPanel extends JPanel
{
  // Header items
  private final JLabel iconLabel = new JLabel();
  private final JLabel customNameLabel;
  private JLabel nameLabel = new JLabel();
  /**
   * Caps the preferred width of the custom name label; the default leaves it unbounded.
   */
  private int maxWidth = Integer.MAX_VALUE;

  public ItemHeaderPanel()
  {
    super(new GridBagLayout());
    customNameLabel = new JLabel()
    {
      public Dimension getPreferredSize()
      {
        // Keeps the label's natural height but clamps its width, so a name 400 pixels wide with
        // maxWidth 250 asks for 250.
        Dimension superDim = super.getPreferredSize();
        return new Dimension(
          Math.min(maxWidth, superDim.width),
          superDim.height);
      }
    };
    iconLabel.setName("iconLabel");
    iconLabel.setOpaque(false);
    iconLabel.setVisible(false);
    customNameLabel.setName("customNameLabel");
    customNameLabel.setFont(Fonts.getHeaderFont());
    customNameLabel.setOpaque(false);
    nameLabel.setName("nameLabel");
    nameLabel.setFont(Fonts.getLabelFont());
    nameLabel.setOpaque(false);
    setOpaque(false);

    add(
      iconLabel,
      new GridBagConstraints(
        0,
        0,
        1,
        1,
        0.0,
        0.0,
        GridBagConstraints.WEST,
        GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 6),
        0,
        0));
    add(
      customNameLabel,
      new GridBagConstraints(
        1,
        0,
        1,
        1,
        0.0,
        0.0,
        GridBagConstraints.WEST,
        GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 3),
        0,
        0));
    add(
      nameLabel,
      new GridBagConstraints(
        2,
        0,
        1,
        1,
        0.0,
        0.0,
        GridBagConstraints.WEST,
        GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0),
        0,
        0));
    add(new Spacer(), GridBagFactory.weightedConstraints(3, 0, 1.0, 0.0));
  }

  public void setMaxWidth(int maxWidth)
  {
    this.maxWidth = maxWidth;
  }

  public void setIcon(Icon icon)
  {
    iconLabel.setVisible(icon != null);
    iconLabel.setIcon(icon);
  }

  public void setCustomName(String text)
  {
    customNameLabel.setVisible(true);
    // An empty string shows "Unnamed"; null text is not accepted, because length() is called on
    // it.
    customNameLabel.setText(text.length() == 0 ? "Unnamed" : text);
  }

  public void setDisplayName(String nameValue)
  {
    nameLabel.setText("- " + nameValue);
  }

  public void hideCustomName()
  {
    customNameLabel.setVisible(false);
  }
}
