/*
 * Pairs a MnemonicLabel with a panel holding exactly one content component and keeps the label
 * pointed at that component for its mnemonic. Callers place the two parts by fetching them with
 * the getters.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class LabeledField {
   private final DisableablePanel contentPanel = new DisableablePanel();
   private final MnemonicLabel labelComponent = new MnemonicLabel();

   public LabeledField(String s) {
      labelComponent.setText(s);
      contentPanel.setLayout(new GridBagLayout());
      // An empty placeholder so the label always has a target.
      setContent(new JPanel());
   }

   public void setContentVisible(boolean flag) {
      contentPanel.setVisible(flag);
      labelComponent.setVisible(flag);
   }

   public boolean isContentVisible() {
      return contentPanel.isVisible();
   }

   public void setContent(Component c) {
      contentPanel.removeAll();
      // Anchor 18 is NORTHWEST and fill 0 is NONE, so the content keeps its preferred size.
      contentPanel.add(c,
                       new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 18, 0,
                                              new Insets(0, 0, 0, 0), 0, 0));
      ComponentUtil2.refreshComponent(contentPanel);
      labelComponent.setLabelFor(c);
   }

   public Component getContentPanel() {
      return contentPanel;
   }

   public void setMnemonic(char c) {
      labelComponent.setDisplayedMnemonic(c);
   }

   public Component getLabelComponent() {
      return labelComponent;
   }

}
