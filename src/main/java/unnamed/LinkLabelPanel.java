/*
 * Shows a line of text with one part styled as a clickable link. A prefix label also carries the
 * icon, an underlined blue label holds the link, and a suffix label takes the spare width.
 * Clicking the link fires the action string through Navigator. setHighlight splits the text around
 * the highlighted part and hides any label left with no text.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LinkLabelPanel extends JPanel {
   public static final Color DARK_BLUE = Color.BLUE.darker().darker();
   public static final Color LIGHT_BLUE = DARK_BLUE.brighter().brighter()
                                          .brighter();
   private final JLabel iconLabel = new JLabel();
   private final JLabel linkLabel = new JLabel();
   private final JLabel suffixLabel = new JLabel();
   /**
    * True when assertions are off for this class; setHighlight checks it before its assertion.
    */
   public static final boolean assertionsDisabled = !LinkLabelPanel.class.desiredAssertionStatus();

   public LinkLabelPanel(Icon icon, final String action) {
      super(new GridBagLayout());
      iconLabel.setIcon(icon);
      linkLabel.setForeground(Color.BLUE);
      // Cursor type 12 is the hand cursor.
      linkLabel.setCursor(Cursor.getPredefinedCursor(12));
      linkLabel.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent event) {
            Navigator.getInstance().fireAction(action, null, this);
         }
      });
      iconLabel.setFont(Fonts.getDefaultFont());
      linkLabel.setFont(Fonts.getDefaultFont());
      suffixLabel.setFont(Fonts.getDefaultFont());
      add(iconLabel,
          new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                 GridBagConstraints.WEST,
                                 GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                                 0, 0));
      add(linkLabel,
          new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                 GridBagConstraints.WEST,
                                 GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                                 0, 0));
      add(suffixLabel,
          new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                                 GridBagConstraints.WEST,
                                 GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                                 0, 0));
   }

   public void setHighlight(String text, String highlighted) {
      // With assertions on, highlighted must occur in text after its first character. With them
      // off and no match, indexOf gives -1 and substring(0, -1) throws
      // StringIndexOutOfBoundsException.
      if (!assertionsDisabled && (text.indexOf(highlighted) <= 0)) {
         throw new AssertionError();
      }
      int start = text.indexOf(highlighted);
      int end = start + highlighted.length();
      // Example: text "Go to Settings now" with highlighted "Settings" gives start 6 and end 14,
      // prefix "Go to ", link "Settings" and suffix " now".
      String s1 = text.substring(0, start);
      String s2 = text.substring(start, end);
      String s3 = text.length() > end ? text.substring(end) : "";
      iconLabel.setText(s1);
      linkLabel.setText(new StringBuffer().append("<html><u>").append(s2)
                             .append("</u></html>").toString());
      suffixLabel.setText(s3);
      // Hiding is by text alone, so an empty prefix also hides the icon label's icon.
      updateVisibility(iconLabel);
      updateVisibility(linkLabel);
      updateVisibility(suffixLabel);
   }

   private void updateVisibility(JLabel label) {
      label.setVisible(label.getText().length() > 0);
   }
}
