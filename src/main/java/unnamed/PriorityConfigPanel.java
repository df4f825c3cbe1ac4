/*
 * Swing panel for choosing a priority mode and editing the 802.1p and DiffServ priority tables.
 * bind takes three models from a BindingMap under the keys that getItems reports. onChange
 * recomputes enablement and then routes each model event to the refresh method for its source.
 * Controls stay disabled until all three models are ready, and the selected mode decides which
 * table, label and Set Defaults button are visible. buildUi runs in the constructor and creates
 * both tables, so it runs before any bind or change event.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel to configure 802.1p and DiffServ Priority modes and values.
 */
public class PriorityConfigPanel
   extends ConfigurablePanel
   implements ActionListener
{
   /**
    * Set together by bindModels; onChange compares event sources with them by identity to pick
    * what to refresh.
    */
   private PortSettings2 priorityModel = null;
   private Refreshable diffServModel = null;
   private Refreshable dot1pModel = null;

   /**
    * The keys under which bind looks up the three models; getItems returns this same set.
    */
   private static final PropertyKey priorityModeKey =
      new PropertyKey(CertificateKeys.Y, BindingTypes.c);

   private static final PropertyKey diffServKey =
      new PropertyKey(CertificateKeys.am, BindingTypes.c);


   private static final PropertyKey dot1pKey =
      new PropertyKey(CertificateKeys.bK, BindingTypes.c);
   
   /**
    * Returned by getItems, so the BindingMap given to bind must hold a model under each of these
    * three keys.
    */
   private static final PropertyKey[] keys =
   {
      priorityModeKey,
      diffServKey,
      dot1pKey
   };

   /**
    * Groups the combo, labels and buttons so that enabling and visibility change together; the two
    * tables are outside the group and are switched through setInteractive instead.
    */
   private final ValidityGroup componentEnabler =
      new ValidityGroup();

   private JComboBox priorityModeCombo = new JComboBox();
   private final JLabel priorityModeLabel = new JLabel();
   private final JLabel diffServLabel = new JLabel();

   private final JButton diffServDefaultsButton = new JButton();
   private final JLabel dot1pLabel = new JLabel();
   private final JButton dot1pDefaultsButton = new JButton();
   private JPanel tablesPanel = new JPanel();
   private AutoFillPanel dot1pTable;
   private AutoFillPanel diffServTable;

   public PriorityConfigPanel()
   {
      buildUi();
   }

   public PropertyKey[] getItems()
   {
      return keys;
   }

   public void bind(BindingMap models)
   {
      // Each model is cast to its expected type, so a model of another type under a key throws
      // ClassCastException; bindModels rejects nulls before applyBindings runs.
      bindModels((Refreshable)models.get(diffServKey),
                 (Refreshable)models.get(dot1pKey),
                 (PortSettings2)models.get(priorityModeKey));
      applyBindings(models);
   }

   /**
    * Binds the specified models to this panel.
    */
   private void bindModels(Refreshable diffServModel,
                           Refreshable dot1pModel,
                           PortSettings2 priorityModel)
   {
      Preconditions.checkAllNotNull(diffServModel,
                                    dot1pModel,
                                    priorityModel);
      this.diffServModel = diffServModel;
      this.dot1pModel = dot1pModel;
      this.priorityModel = priorityModel;
   }

   public void onUpdate()
   {
      // Edits in progress in the group and in both tables are finished first, so the values being
      // typed are committed before super.onUpdate runs.
      componentEnabler.stopEditingAll();
      dot1pTable.finishEdit();
      diffServTable.finishEdit();

      super.onUpdate();
   }

   public void setWaitCursor(boolean wait)
   {
      super.setWaitCursor(wait);
      componentEnabler.setGroupVisible(wait);
      dot1pTable.setInteractive(wait);
      diffServTable.setInteractive(wait);
   }

   /**
    * Enables the controls once all models are ready.
    */
   private void updateEnablement()
   {
      // All three models must be ready; if any is not, every control and both tables become
      // non-interactive and visibility is left as it was.
      boolean enable =
         dot1pModel.isReady() && diffServModel.isReady() && priorityModel.isReady();

      componentEnabler.setGroupEnabled(enable);
      dot1pTable.setInteractive(enable);
      diffServTable.setInteractive(enable);

      if (enable)
      {
         updateVisibility();
      }
   }

   private void updateVisibility()
   {
      PriorityMode mode =
         (PriorityMode)priorityModel.getModelOptions().getSelectedItem();
      // Both tables start visible, so a mode not tested below, or a null selection, shows both.
      // PORT_DEFAULT and NO_PRIORITY hide both, IEEE_8021P shows only 802.1p, and DIFFSERV shows
      // only DiffServ.
      boolean show802_1p = true;
      boolean showDiffServ = true;

      if ((mode == PriorityMode.PORT_DEFAULT) ||
          (mode == PriorityMode.NO_PRIORITY))
      {
         show802_1p = false;
         showDiffServ = false;
      }

      else if (mode == PriorityMode.IEEE_8021P)
      {
         show802_1p = true;
         showDiffServ = false;
      }

      else if (mode == PriorityMode.DIFFSERV)
      {
         show802_1p = false;
         showDiffServ = true;
      }

      dot1pTable.getComponent().setVisible(show802_1p);
      dot1pLabel.setVisible(show802_1p);
      dot1pDefaultsButton.setVisible(show802_1p);

      diffServTable.getComponent().setVisible(showDiffServ);
      diffServLabel.setVisible(showDiffServ);
      diffServDefaultsButton.setVisible(showDiffServ);
   }

   public void onChange(Event source, NamedValueEvent event)
   {
      // Enablement is recomputed on every event, whichever model sent it; then only the sending
      // model's view is refreshed, and an unrecognised source trips the assertion.
      updateEnablement();
      if (source == priorityModel)
      {
         refreshPriorityCombo();
      }
      else if (source == diffServModel)
      {
         refreshDiffServTable();
      }
      else if (source == dot1pModel)
      {
         refreshDot1pTable();
      }
      else
      {
         assert false : "Unknown model";
      }
   }

   /**
    * Assigns the ComboboxModel of priorityModel to the priorityModeCombo JComboBox.
    */
   private void refreshPriorityCombo()
   {
      // While the model is not ready, the combo keeps whatever model it had before.
      if (priorityModel.isReady())
      {
         priorityModeCombo.setModel(priorityModel.getModelOptions());
      }
   }

   /**
    * Called to initially associate a table model with the displayed table and to
    * thereafter to update the table with new information from the model.
    */
   private void refreshDot1pTable()
   {
      if (dot1pModel.isReady())
      {
         // The table is rebound only when it is not already bound to the model's current table
         // model, so a model that supplies a new table model gets rebound; applyAutoFill runs on
         // every ready refresh.
         if (dot1pTable == null ||
             !dot1pTable.isModelBound(dot1pModel.getTableModel()))
         {
            dot1pTable.bindModel(dot1pModel,
                                 dot1pModel.getSelectionModel(),
                                 dot1pModel.getTableModel(),
                                 dot1pModel);
         }
         dot1pTable.applyAutoFill();
      }
   }

   private void refreshDiffServTable()
   {
      if (diffServModel.isReady())
      {
         // Follows the same rule as refreshDot1pTable: bind once per table model.
         if (diffServTable == null ||
             !diffServTable.isModelBound(diffServModel.getTableModel()))
         {
            diffServTable.bindModel(diffServModel,
                                    diffServModel.getSelectionModel(),
                                    diffServModel.getTableModel(),
                                    diffServModel);
         }
         diffServTable.applyAutoFill();
      }
   }

   /**
    * Initializes all UI components on this panel.
    */
   private void buildUi()
   {
      // The new allocator starts with the main frame's menu mnemonics reserved, and keys are
      // handed out in the order of the assign calls below, so an earlier control wins a contested
      // key.
      MnemonicAllocator mnemonics = new MnemonicAllocator();

      componentEnabler.add(priorityModeCombo);
      componentEnabler.add(priorityModeLabel);

      componentEnabler.add(diffServLabel);
      componentEnabler.add(diffServDefaultsButton);

      componentEnabler.add(dot1pLabel);
      componentEnabler.add(dot1pDefaultsButton);
      // The group starts disabled, and updateEnablement turns it on once every model reports
      // ready.
      componentEnabler.setGroupEnabled(false);

      priorityModeCombo.setFont(Fonts.getDefaultFont());
      priorityModeCombo.setName("priorityModelCombo");

      priorityModeLabel.setText("Priority Mode:");
      mnemonics.assignLabel(priorityModeLabel, KeyEvent.VK_M);
      // Links the label so that its mnemonic moves focus to the combo.
      priorityModeLabel.setLabelFor(priorityModeCombo);

      dot1pLabel.setText("802.1p Priority Table");
      mnemonics.assignLabel(dot1pLabel, KeyEvent.VK_8);

      dot1pDefaultsButton.setText("Set Defaults");
      mnemonics.assignButton(dot1pDefaultsButton, KeyEvent.VK_T);
      dot1pDefaultsButton.addActionListener(this);

      diffServLabel.setText("DiffServ Priority Table");
      mnemonics.assignLabel(diffServLabel, KeyEvent.VK_V);

      diffServDefaultsButton.setText("Set Defaults");
      mnemonics.assignButton(diffServDefaultsButton, KeyEvent.VK_U);
      diffServDefaultsButton.addActionListener(this);

      dot1pTable = new AutoFillPanel(dot1pLabel, mnemonics);
      dot1pTable.setExtraComponent(dot1pDefaultsButton);

      diffServTable = new AutoFillPanel(diffServLabel, mnemonics);
      diffServTable.setExtraComponent(diffServDefaultsButton);

      tablesPanel.setLayout(new GridBagLayout());
      // Inner grid: the 802.1p label and table sit in columns 0 and 1, and the DiffServ label and
      // table in columns 2 and 3. Labels go in row 0 and the tables in row 1, where weighty 1.0
      // and vertical fill let them take the spare height.
      tablesPanel.add(dot1pLabel,
                      new GridBagConstraints(0, 0, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                                             GridBagConstraints.NONE,
                                             new Insets(12, 12, 6, 12), 0, 0));
      tablesPanel.add(dot1pTable.getComponent(),
                      new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                                             GridBagConstraints.VERTICAL,
                                             new Insets(6, 12, 0, 12), 0, 0));
      tablesPanel.add(diffServLabel,
                      new GridBagConstraints(2, 0, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                                             GridBagConstraints.NONE,
                                             new Insets(12, 12, 6, 12), 0, 0));
      tablesPanel.add(diffServTable.getComponent(),
                      new GridBagConstraints(2, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                                             GridBagConstraints.VERTICAL,
                                             new Insets(6, 12, 0, 12), 0, 0));

      // Outer grid: the mode label and combo sit side by side in row 0, and the tables panel spans
      // both columns in row 1, filling both directions.
      setLayout(new GridBagLayout());
      add(priorityModeLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(0, 0, 0, 12), 0, 0));
      add(priorityModeCombo, new GridBagConstraints(1, 0, 1, 1, 0, 0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(0, 0, 0, 12), 0, 0));
      add(tablesPanel, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.BOTH,
                                new Insets(0, 0, 0, 12), 0, 0));
   }

   // ActionListener interface method

   public void actionPerformed(ActionEvent e)
   {
      // Each Set Defaults button calls restoreDefaults on its own model; the panel updates nothing
      // directly here.
      if (e.getSource() == dot1pDefaultsButton)
      {
         dot1pModel.restoreDefaults();
      }

      else if (e.getSource() == diffServDefaultsButton)
      {
         diffServModel.restoreDefaults();
      }
   }

}
