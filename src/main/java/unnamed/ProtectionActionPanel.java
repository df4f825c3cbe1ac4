/*
 * A side panel that shows the selected protection component and offers three actions on it:
 * protect, break protection, and swap. Each button forwards to a static action of
 * ProtectionDialog2, passing the dialog given to the constructor. update shows the panel, labels
 * the component and enables the buttons from two flags, and hidePanel hides it again. setContent
 * swaps in the single view shown in the content area.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProtectionActionPanel extends JPanel {
  private JButton protectButton = new JButton("Protect");
  private JButton disprotectButton = new JButton("Break protection");
  private JButton swapButton = new JButton("Swap primary and secondary");
  private JLabel statusLabel = new JLabel();
  private JPanel contentPanel = new JPanel();

  private final ProtectionDialog2 dialog;

  public ProtectionActionPanel(ProtectionDialog2 dialog) {
    super();
    this.dialog = dialog;
    initComponents();
  }

  /**
   * The controls sit in column 0 of this panel with zero weight, and the content holder sits in
   * column 1 with weight 1.0, so all extra width and height goes to the content. In the control
   * panel the status label is in row 0, protect and break share row 1, and swap spans both columns
   * in row 2.
   */
  private void initComponents() {
    protectButton.setName("protectButton");
    protectButton.setMnemonic('p');
    disprotectButton.setName("disprotectButton");
    disprotectButton.setMnemonic('b');
    swapButton.setName("swapButton");
    swapButton.setMnemonic('s');
    JPanel controlPanel = new JPanel();
    controlPanel.setLayout(new GridBagLayout());
    controlPanel.add(statusLabel,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(0, 6, 12, 0), 0, 0));
    controlPanel.add(protectButton,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 6, 0, 6), 0, 0));
    controlPanel.add(disprotectButton,
            new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));
    controlPanel.add(swapButton,
            new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(6, 6, 6, 0), 0, 0));
    JPanel contentHolder = new JPanel();
    contentHolder.setLayout(new GridBagLayout());
    contentHolder.add(contentPanel,
            new GridBagConstraints(0, 1, 1, 2, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(6, 6, 6, 6), 0, 0));
    setLayout(new GridBagLayout());
    add(controlPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 18), 0, 0));
    add(contentHolder, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    // The panel keeps no protection state of its own, so what each action does is decided by the
    // dialog.
    disprotectButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ProtectionDialog2.breakProtection(dialog);
      }
    });
    protectButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ProtectionDialog2.protect(dialog);
      }
    });
    swapButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ProtectionDialog2.swap(dialog);
      }
    });
  }

  public void hidePanel() {
    setVisible(false);
  }

  /**
   * component2 and its first child must be non-null, because both are dereferenced here.
   */
  public void update(InterfaceConfig component2, boolean protecting, boolean canBeProtected) {
    setVisible(true);

    setBorder(BorderFactory.createTitledBorder("Selected Component"));
    statusLabel.setText(component2.getLabel());
    statusLabel.setIcon(component2.getFirstChild().getIcon());

    // Set button-enable necessaries
    disprotectButton.setEnabled(protecting);
    // Protect follows canBeProtected on its own, while break, swap and the content follow
    // protecting, so both groups can be enabled at once. For example, protecting=false with
    // canBeProtected=true enables only protect.
    protectButton.setEnabled(canBeProtected);
    swapButton.setEnabled(protecting);
    contentPanel.setEnabled(protecting);

    // We will always leave up the component label
    statusLabel.setEnabled(true);

    // Determine what wording to use for the swap button...
    if (component2.getFirstChild() == ComponentType2.RING) {
      swapButton.setText("Swap East and West");
    } else {
      swapButton.setText("Swap Primary and Secondary");
    }
  }

  /**
   * removeAll drops the previous view, so the area only ever holds one view. revalidate is needed
   * for the layout to take in the new component, and repaint clears what the old one drew.
   */
  public void setContent(ValueView view) {
    contentPanel.removeAll();
    contentPanel.setLayout(new GridBagLayout());
    contentPanel.add(view.getComponent(), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.repaint();
    contentPanel.revalidate();
  }
}
