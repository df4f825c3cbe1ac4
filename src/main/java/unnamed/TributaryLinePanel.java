/*
 * Shows a tributary line table and a detail view for a PortModel taken from a binding map under
 * one property key, which the constructor flag picks. bind pulls the model and then applies the
 * bindings. Each change event from that model enables or disables the controls by its loaded
 * state, rebuilds the table when needed and refreshes the detail view. Nothing is drawn from the
 * model until it reports loaded.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;

public final class TributaryLinePanel extends ConfigurablePanel {
   private PortModel model = null;
   private final ValidityGroup layoutHelper = new ValidityGroup();
   private final JLabel label = new JLabel();
   private AutoFillPanel labelHelper = new AutoFillPanel(label);
   private static final PropertyKey enabledColumn = new PropertyKey(
         CertificateKeys.TRIBUTARY_LINES, BindingTypes.TRIBUTARY);
   private static final PropertyKey disabledColumn = new PropertyKey(
         CertificateKeys.CHANNEL_MONITOR, BindingTypes.TRIBUTARY_ALTERNATE);
   private PropertyKey[] columns;
   private PaintablePanel tributaryList = new PaintablePanel();
   private TributaryPanel2 detailPanel = new TributaryPanel2();
   public static final boolean assertionsDisabled = !TributaryLinePanel.class
         .desiredAssertionStatus();

   public TributaryLinePanel(boolean z) {
      selectColumns(z);
      buildLayout();
   }

   /**
    * columns always holds exactly one key. bind relies on this by reading columns[0].
    */
   private void selectColumns(boolean z) {
      // true picks the TRIBUTARY_LINES key and false the CHANNEL_MONITOR key.
      if (z)
         columns = new PropertyKey[] { enabledColumn };
      else
         columns = new PropertyKey[] { disabledColumn };
   }

   public PropertyKey[] getItems() {
      return columns;
   }

   /**
    * If the map has no model under the key, assignModel throws NullPointerException before any
    * binding is applied.
    */
   public void bind(BindingMap eh1) {
      assignModel((PortModel) eh1
            .get(columns[0]));
      applyBindings(eh1);
   }

   private void assignModel(PortModel model) {
      if (model == null)
         throw new NullPointerException();
      this.model = model;
   }

   /**
    * Editing in the group and in the table is ended before the base update runs.
    */
   public void onUpdate() {
      layoutHelper.stopEditingAll();
      labelHelper.finishEdit();
      super.onUpdate();
   }

   /**
    * The enabled state is updated for every event, even one from an unknown model.
    */
   public void onChange(Event event, NamedValueEvent r) {
      updateEnabledState();
      if (event == model) {
         // The table is rebuilt only on a full change (r is null), when ViewTableAltered is set or
         // while the model's table is not shown yet. The detail view is refreshed every time.
         if (r == null || r.get("ViewTableAltered") != null || !labelHelper.isModelBound(model.getTableModel()))
            refreshTable();
         refreshDetail();
      } else if (!assertionsDisabled)
         throw new AssertionError("Unknown model");
   }

   /**
    * The table is bound only when its current table model is not yet bound, and auto-fill is
    * reapplied on every call.
    */
   private void refreshTable() {
      if (model.isLoaded()) {
         if (labelHelper == null || !labelHelper.isModelBound(model.getTableModel()))
            labelHelper.bindModel(model, model.getSelectionModel(), model
                  .getTableModel(), model);
         labelHelper.applyAutoFill();
      }
   }

   private void refreshDetail() {
      if (model.isLoaded())
         detailPanel.refresh(model);
   }

   private void updateEnabledState() {
      boolean z = model.isLoaded();
      layoutHelper.setGroupEnabled(z);
      labelHelper.setInteractive(z);
   }

   /**
    * The group's visibility and the table's interactivity both follow the wait-cursor flag.
    */
   public void setWaitCursor(boolean z) {
      super.setWaitCursor(z);
      layoutHelper.setGroupVisible(z);
      labelHelper.setInteractive(z);
   }

   /**
    * The label sits at row 0 anchored west, with the detail panel beside it anchored north-east,
    * neither stretched. The table spans both columns in row 1 with weight 1.0 and fill both, so it
    * takes all extra space.
    */
   private void buildLayout() {
      layoutHelper.add(label);
      layoutHelper.add(tributaryList);
      layoutHelper.add(detailPanel);
      layoutHelper.setGroupEnabled(false);
      label.setText("Tributary Lines:");
      label.setDisplayedMnemonic('L');
      label.setName("TributaryLineConfigLabel");
      setLayout(new GridBagLayout());
      tributaryList.setLayout(new GridLayout(1, 2, 12, 0));
      add(label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 17,
            0, new Insets(0, 0, 6, 0), 0, 0));
      add(detailPanel, new GridBagConstraints(1, 0, 1, 1, 0.0,
            0.0, 12, 0, new Insets(0, 0, 6, 0), 0, 0));
      add(labelHelper.getComponent(), new GridBagConstraints(0,
            1, 2, 1, 1.0, 1.0, 18, 1, new Insets(6, 0, 0, 0), 0,
            0));
   }
}
