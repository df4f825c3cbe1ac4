/*
 * Swing panel that shows three loopback rows and two warnings, and keeps their visibility and
 * enabled state in step with two sources. setSources must be called before any state event,
 * because onStateChanged and its helpers use the sources without null checks. Each event first
 * recomputes every flag in updateAll. It then refreshes the content of the row tied to whichever
 * source fired. Last, it updates both warnings, which read the visibility just set. State changes
 * are asserted to run on the event dispatch thread.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Provides a default user interface for the common loopback options.
 */
public final class LoopbackPanel2 extends JPanel  {
  private ComponentProvider owner = null;
  private TempSensor ifOwner = null;
  /**
   * Holds the ODU warning and the IF and digital loopback rows; updateAll enables it only while
   * the first source is selected.
   */
  private final ValidityGroup primaryGroup = new ValidityGroup();
  /**
   * Holds only the Tx mute row; enabled only while the second source is available, monitored and
   * active.
   */
  private final ValidityGroup secondaryGroup = new ValidityGroup();

  private final LabeledField txMute = new LabeledField("Tx Mute:");
  private final LabeledField ifLoopback = new LabeledField("Bus Facing IF Loopback:");
  private final LabeledField digitalLoopback = new LabeledField("Bus Facing Digital Loopback:");
  private final JLabel xpicWarningLabel = new JLabel();
  private ChoiceEditor choiceEditor;
  private final JComponent oduWarningLabel = Fonts.createWarningPanel((Object) this);

  public LoopbackPanel2() {
    initComponents();
  }

  public void setSources(ComponentProvider digitalUnit, TempSensor indoorUnit, ChoiceEditor choiceSelector) {
    // All three are required, since onStateChanged reads each of them.
    Preconditions.checkNotNull(digitalUnit, indoorUnit, choiceSelector);
    this.owner = digitalUnit;
    this.ifOwner = indoorUnit;
    this.choiceEditor = choiceSelector;
  }

  public void onStateChanged(NamedValueEvent event) {
    assert EdtRunnable.isOnEdt();
    Object source = event.getSource();
    // Runs before the per-source updates, so groups and row visibility follow both sources even
    // when the event came from neither.
    updateAll();

    if (source == owner) {
      updateDigitalLoopback();
    }
    else if (source == ifOwner) {
      updateIfLoopback();
    }

    // Reads the IF loopback visibility that updateAll just set from owner.isActive(), so it must
    // stay after that call. For example, a protected choice with an active owner shows the
    // warning.
    xpicWarningLabel.setVisible(choiceEditor.isProtected() && isIfLoopbackEnabled());
    updateOduWarning();
  }

  private void updateOduWarning() {
    boolean visible = shouldWarn();
    oduWarningLabel.setVisible(visible);
  }

  private void updateIfLoopback() {
    // Nothing changes unless the second source is available and monitored; otherwise the row keeps
    // what updateAll set.
    if (ifOwner.isAvailable() && ifOwner.isMonitored()) {
      txMute.setContentVisible(ifOwner.isActive());
      if (ifOwner.isActive()) {
        txMute.setContent(ifOwner.getComponent());
      }
    }
  }

  private void updateDigitalLoopback() {
    if (owner.isSelected()) {
      ifLoopback.setContentVisible(owner.isActive());
      // Content is replaced only while the row is shown, so a hidden row keeps its previous
      // component.
      if (owner.isActive()) {
        ifLoopback.setContent(owner.getComponent());
      }
      // Inside this branch owner.isSelected() is already true, so the row is always shown here.
      digitalLoopback.setContentVisible(owner.isSelected());
      if (owner.isSelected()) {
        digitalLoopback.setContent(owner.getDetailComponent());
      }
    }
  }

  private void updateAll() {
    boolean primaryLock = owner.isSelected();
    boolean secondaryLock = ifOwner.isAvailable() && ifOwner.isMonitored() && ifOwner.isActive();
    primaryGroup.setGroupEnabled(primaryLock);
    secondaryGroup.setGroupEnabled(secondaryLock);
    digitalLoopback.setContentVisible(owner.isSelected());
    ifLoopback.setContentVisible(owner.isActive());
    txMute.setContentVisible(secondaryLock);
  }

  public void setEnabled(boolean enabled) {
    assert EdtRunnable.isOnEdt();
    // Shows or hides both groups rather than enabling them; enabling is left to updateAll.
    secondaryGroup.setGroupVisible(enabled);
    primaryGroup.setGroupVisible(enabled);
    xpicWarningLabel.setEnabled(enabled);
  }

  private boolean shouldWarn() {
    // Warns when the first source is read-only or the Tx mute row is hidden, which updateAll does
    // unless all three second-source conditions hold.
    return owner.isReadOnly() || !txMute.isContentVisible();
  }

  private void initComponents() {
    primaryGroup.add(oduWarningLabel);
    primaryGroup.add(digitalLoopback.getContentPanel());
    primaryGroup.add(ifLoopback.getContentPanel());
    primaryGroup.add(digitalLoopback.getLabelComponent());
    primaryGroup.add(ifLoopback.getLabelComponent());
    // Both groups start disabled until the first state event recomputes them.
    primaryGroup.setGroupEnabled(false);

    secondaryGroup.add(txMute.getContentPanel());
    secondaryGroup.add(txMute.getLabelComponent());
    secondaryGroup.setGroupEnabled(false);

    xpicWarningLabel.setName("XpicWarningLabel");
    xpicWarningLabel.setIcon(IconLoader.loadIcon(this, "warning24.gif"));
    xpicWarningLabel.setText("Applying the IF loopback will disable user traffic on the selected RAC and its co-located channel partner.");
    xpicWarningLabel.setFont(Fonts.getWarningFont());
    xpicWarningLabel.setVisible(false);

    setMnemonics();

    txMute.getContentPanel().setName("TxMuteControl");
    ifLoopback.getContentPanel().setName("IfLoopbackControl");
    digitalLoopback.getContentPanel().setName("DigitalLoopbackControl");

    oduWarningLabel.setOpaque(true);
    oduWarningLabel.setName("OduWarningLabel");


    // Two-column grid: labels sit in column 0 and controls in column 1 for rows 1 to 3, with the
    // two warnings spanning both columns in rows 0 and 4.
    setLayout(new GridBagLayout());
    add(oduWarningLabel,
        new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 12, 0), 0, 0));
    add(txMute.getLabelComponent(),
        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 6, 12), 0, 0));
    add(txMute.getContentPanel(),
        new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 6, 0), 0, 0));
    add(ifLoopback.getLabelComponent(),
        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 6, 12), 0, 0));
    add(ifLoopback.getContentPanel(),
        new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 6, 0), 0, 0));
    add(digitalLoopback.getLabelComponent(),
        new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 6, 12), 0, 0));
    add(digitalLoopback.getContentPanel(),
        new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 6, 0), 0, 0));
    add(xpicWarningLabel,
        new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(6, 0, 0, 0), 0, 0));
    // The spacer takes all extra width and height through its weights, keeping the real rows
    // packed at the top left.
    add(new Spacer(),
        new GridBagConstraints(10, 10, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

    ifLoopback.setContentVisible(false);
    // Both groups start hidden until a caller enables the panel.
    setEnabled(false);
  }

  private void setMnemonics() {
    ifLoopback.setMnemonic('L');
    txMute.setMnemonic('M');
    digitalLoopback.setMnemonic('G');
  }

  private boolean isIfLoopbackEnabled() {
    return ifLoopback.isContentVisible();
  }
}
