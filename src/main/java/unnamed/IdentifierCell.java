/*
 * Builds a small panel showing an icon above an identifier text label, sized according to the
 * layout options. The constructor configures the text label, sets the icon and then lays out the
 * panel. In compact mode only the icon is added, so the text label is configured but never shown.
 * After construction, setColor and setTooltip style the panel and its labels.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Represents a cell that shows an icon and an identifier label.
 */
public class IdentifierCell
{
  private JPanel panel = new IdentifierCellPanel(this, new GridBagLayout());
  /**
   * Shared by every cell: white with alpha 230, so the text label stays almost opaque over the
   * panel colour.
   */
  private static Color backgroundColor = new Color(255, 255, 255, 230);
  private final JLabel iconLabel = new JLabel();
  private final JLabel textLabel = new JLabel();
  private final LayoutOptions options;

  private static final Dimension normalSize = new Dimension(38, 38);
  private static final Dimension compactSize = new Dimension(17, 17);

  public IdentifierCell(LayoutOptions options, String text, Icon icon)
  {
    this.options = options;
    setText(text);
    iconLabel.setIcon(icon);
    layout();
  }

  public JComponent getComponent()
  {
    return panel;
  }

  private void layout()
  {
    panel.add(
      iconLabel,
      new GridBagConstraints(
        0,
        0,
        1,
        1,
        0.0,
        1.0,
        GridBagConstraints.CENTER,
        GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0),
        0,
        0));

    // Compact cells are 17 by 17 pixels and show only the icon; normal cells are 38 by 38, with
    // the text label on the row below and stretched horizontally.
    if (options.compact)
    {
      panel.setPreferredSize(compactSize);
    }
    else
    {
      panel.setPreferredSize(normalSize);
      panel.add(
        textLabel,
        new GridBagConstraints(
          0,
          1,
          1,
          1,
          1.0,
          0.0,
          GridBagConstraints.SOUTH,
          GridBagConstraints.HORIZONTAL,
          new Insets(0, 0, 0, 0),
          0,
          0));
    }

    panel.setName("identifierLabel");
  }

  private void setText(String text)
  {
    textLabel.setText(text);
    updateFont(text);
    textLabel.setOpaque(true);
    textLabel.setBackground(backgroundColor);
    textLabel.setHorizontalAlignment(SwingConstants.CENTER);
  }

  private void updateFont(String text)
  {
    Font font;
    // Text under 7 characters gets the large font, so "PORT12" (6) is large and "PORT123" (7) is
    // small; text must not be null.
    if (text.length() < 7)
    {
      font = Fonts.getLargeLabelFont();
    }
    else
    {
      font = Fonts.getSmallLabelFont();
    }
    textLabel.setFont(font);
  }

  public void setColor(Color color)
  {
    panel.setBackground(color);
    if (!options.compact)
    {
      textLabel.setBorder(
        BorderFactory.createMatteBorder(1, 0, 0, 0, color.darker()));
    }
  }

  public void setTooltip(String text)
  {
    textLabel.setToolTipText(text);
    iconLabel.setToolTipText(text);
    panel.setToolTipText(text);
  }
}
