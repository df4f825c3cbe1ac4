/*
 * Shows a table of ports taken from a SwitchPort model, plus two on/off toggles that read and
 * write the model's secondary and primary states. bind fetches the model from the binding map
 * under the single key that getItems reports, then applies the bindings. After that, change events
 * from the model refresh the table model, the selection model and both toggles, but only once the
 * model reports ready. Every visible control sits in one ValidityGroup, which starts disabled and
 * is enabled whenever the model is ready. Toggle changes go back to the model through
 * onRangeChanged.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel with a table of AUX ports and loopback controls for the selected port.
 */
public final class AuxPortPanel extends ConfigurablePanel implements RangeSelectionListener
{
    /**
     * Null until bind or setModel runs. onChange, refreshSelection,
     * updateGroupEnabled and stateChanged all dereference it, so it must be set before any event
     * arrives.
     */
    private SwitchPort model = null;
    /**
     * Collects every control added in initLayout, so that enabling, showing and ending edits each
     * act on all of them in one call.
     */
    private final ValidityGroup bindings = new ValidityGroup();

    private final ColumnTable auxPortTable = new ColumnTable(true);
    private final JScrollPane tableScroll = new JScrollPane();
    private final PortTableBinder tableBinder = new PortTableBinder();

    private final JLabel auxPortLabel = new JLabel();
    private final JLabel controlsLabel = new JLabel();
    private final JPanel controlsPanel = new JPanel();
    private final JLabel lineLoopbackLabel = new JLabel();
    private final JLabel radioLoopbackLabel = new JLabel();
    private final OnOffPanel lineLoopbackCheck = new OnOffPanel();
    private final OnOffPanel radioLoopbackCheck = new OnOffPanel();

    /**
     * The only key this panel requests; bind reads the SwitchPort stored under it.
     */
    private static final PropertyKey SELECTION_KEY = new PropertyKey(CertificateKeys.PORT_LIST, BindingTypes.DEFAULT);
    private static final PropertyKey[] SELECTION_KEYS = {SELECTION_KEY};

    public AuxPortPanel()
    {
        initLayout();
    }

    public PropertyKey[] getItems()
    {
        return SELECTION_KEYS;
    }

    public void bind(BindingMap bind)
    {
        // The model is stored before applyBindings runs, so the panel already holds it when the
        // bindings are applied.
        setModel((SwitchPort)bind.get(SELECTION_KEY));
        applyBindings(bind);
    }

    public void setModel(SwitchPort model)
    {
        // A null model is rejected, so once set, model stays non-null.
        Preconditions.notNull(model);
        this.model = model;
    }

    public void onUpdate()
    {
        // Editing in the grouped controls is ended before the superclass update runs.
        bindings.stopEditingAll();
        super.onUpdate();
    }

    public void onChange(Event subject, NamedValueEvent change)
    {
        // Enabled state is recomputed on every event, before the source check, so it always
        // follows the model's readiness.
        updateGroupEnabled();

        if (subject == model)
        {
            refreshSelection();
        }
        else
        {
            // With assertions on, an event from any other source fails here; with them off, it is
            // ignored apart from the enable update above.
            assert false : "Unknown model";
        }
    }

    private void refreshSelection()
    {
        // While the model is not ready, nothing changes, so the table and toggles keep their last
        // contents.
        if (model.isReady())
        {
            // Identity check: the table model is replaced and rebound only when the model hands
            // out a different instance, so repeated events do not rebind.
            if (auxPortTable.getModel() != model.getTableModel())
            {
                auxPortTable.setModel(model.getTableModel());
                tableBinder.bind(model, auxPortTable);
                // Column 0 is made visible and given its layout each time a new table model is
                // installed.
                auxPortTable.setColumnVisible(0, true);
                auxPortTable.setColumnLayout(0, 0, 0, true);
            }

            if (auxPortTable.getSelectionModel() != model.getSelectionModel())
            {
                // The table then shares the model's selection model, so a row picked in the table
                // is held directly in the model.
                auxPortTable.setSelectionModel(model.getSelectionModel());
            }

            // The line toggle mirrors the secondary state and the radio toggle mirrors the primary
            // state, the same pairing that onRangeChanged writes back. Any state other than ON
            // shows as off.
            lineLoopbackCheck.setOn(model.getSecondary() == OnOffState.ON);
            radioLoopbackCheck.setOn(model.getPrimary() == OnOffState.ON);
        }
    }

    private void updateGroupEnabled()
    {
        // Controls are enabled exactly when the model is ready.
        boolean controlsEnabled = model.isReady();
        bindings.setGroupEnabled(controlsEnabled);
    }

    public void setWaitCursor(boolean on)
    {
        super.setWaitCursor(on);
        // Group visibility follows the flag: true shows the grouped controls, false hides them.
        bindings.setGroupVisible(on);
    }

    private void initLayout()
    {
        bindings.add(auxPortTable);
        bindings.add(tableScroll);
        bindings.add(auxPortLabel);
        bindings.add(controlsLabel);
        bindings.add(lineLoopbackLabel);
        bindings.add(radioLoopbackLabel);
        bindings.add(lineLoopbackCheck);
        bindings.add(radioLoopbackCheck);

        // Everything starts disabled; onChange enables it once the model is ready.
        bindings.setGroupEnabled(false);

        // Preferred viewport is 100 by 100 pixels; the scroll pane grows past this because it
        // alone carries weights in the outer grid.
        auxPortTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        auxPortTable.getTableHeader().setReorderingAllowed(false);
        auxPortTable.setName("AuxPortTable");
        tableScroll.getViewport().add(auxPortTable);

        auxPortLabel.setText("Select an AUX port to view controls:");
        auxPortLabel.setDisplayedMnemonic('S');
        auxPortLabel.setLabelFor(auxPortTable);
        auxPortLabel.setName("AuxPortLineConfigLabel");

        lineLoopbackLabel.setText("Line Facing Loopback:");
        lineLoopbackLabel.setDisplayedMnemonic('l');
        lineLoopbackLabel.setLabelFor(lineLoopbackCheck);
        lineLoopbackLabel.setFont(Fonts.getLabelFont());

        // Both toggles report to onRangeChanged, which tells them apart by event source.
        lineLoopbackCheck.addStateListener(this);

        radioLoopbackLabel.setText("Radio Facing Loopback:");
        radioLoopbackLabel.setDisplayedMnemonic('r');
        radioLoopbackLabel.setLabelFor(radioLoopbackCheck);
        radioLoopbackLabel.setFont(Fonts.getLabelFont());

        radioLoopbackCheck.addStateListener(this);

        controlsLabel.setText("Controls for the selected port:");

        controlsPanel.setLayout(new GridBagLayout());
        // Two rows of label and toggle; labels sit in column 0 with a 12-pixel gap to their right,
        // and every row has 6 pixels below it.
        controlsPanel.add(lineLoopbackLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        controlsPanel.add(lineLoopbackCheck, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        controlsPanel.add(radioLoopbackLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        controlsPanel.add(radioLoopbackCheck, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));

        // Column 0 holds the prompt label above the table and column 1 the controls label above
        // the controls panel, indented 18 pixels. Only the scroll pane has weights of 1.0, so it
        // takes all extra space on resize.
        setLayout(new GridBagLayout());
        add(auxPortLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
        add(controlsLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 18, 0, 0), 0, 0));
        add(controlsPanel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 18, 0, 0), 0, 0));
    }

    /**
     * Events from any source other than the two toggles are ignored.
     */
    public void onRangeChanged(RangeEvent e)
    {
        if (e.getSource() == lineLoopbackCheck)
        {
            model.setSecondary(getSelectionState(lineLoopbackCheck));
        }
        else if (e.getSource() == radioLoopbackCheck)
        {
            model.setPrimary(getSelectionState(radioLoopbackCheck));
        }
    }

    /**
     * Maps the toggle to ON or OFF only; no other state is ever returned.
     */
    private OnOffState getSelectionState(OnOffPanel checkbox)
    {
        if (checkbox.isOn())
        {
            return OnOffState.ON;
        }
        else
        {
            return OnOffState.OFF;
        }
    }
}
