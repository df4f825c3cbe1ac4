package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A panel that displays a label and icon above an empty body; the label
 * is visible only while the panel is shown.
 */
public class LabeledIconPanel extends ConfigurablePanel implements Message{

   private final JLabel label = new JLabel();
   private final Spacer body = new Spacer();

   /**
    * Creates the panel.
    *
    * @param text  The label text
    * @param icon  The icon file name
    */
   public LabeledIconPanel(String text, String icon) {
      this.label.setText(text);
      this.label.setIcon(IconLoader.loadIcon(this, icon));
      this.label.setHorizontalTextPosition(SwingConstants.RIGHT);
      // Hidden until showPanel, so the label is visible only while the panel is shown.
      this.label.setVisible(false);

      setLayout(new GridBagLayout());

      add(this.label, new GridBagConstraints(
         0, 0, 1, 1, 0, 0,
         GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE,
         new Insets(0, 0, 0, 0), 0, 0
      ));
      // The body sits at cell (1, 1) with weights of 1.0 and takes all extra space. This keeps the
      // label pinned to the top-left.
      add(this.body, new GridBagConstraints(
         1, 1, 1, 1, 1.0, 1.0,
         GridBagConstraints.NORTHWEST,
         GridBagConstraints.BOTH,
         new Insets(0, 0, 0, 0), 0, 0
      ));
   }

    public PropertyKey[] getItems() {
        // Always a new empty array. setDataSource and onChange ignore their arguments.
        return new PropertyKey[0];
    }

    public void bind(BindingMap bindingMap)
    {
    }

    public void onChange(Event sourceId, NamedValueEvent event) {
    }


   /**
    * Shows the panel.
    */
   public void onShow() {
      // The base panel is shown before the label appears. hidePanel hides the label first, in
      // reverse order.
      super.onShow();
      this.label.setVisible(true);
   }

   /**
    * Hides the panel.
    */
   public void onUpdate() {
      this.label.setVisible(false);
      super.onUpdate();
   }

}

/* This is the bottom of LabeledIconPanel.java */
