/*
 * Lets the user pick one of a bound module's reset targets from a list and reset it through a
 * progress dialog. bind() fetches the HelpdeskDataSaver stored under resetModuleKey. onRefresh()
 * and onChange() reload the targets into the list, and onChange() also enables or disables the
 * controls from module.isReady() and passes status on to an open dialog. The renderer, the
 * selection listener and the button listener are separate classes that call back into the
 * package-visible members.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Panel for choosing a module and resetting it.
 */
public class ModuleResetPanel extends ConfigurablePanel {
    /**
     * The only key returned by getItems(); bind() looks the module up under this same key.
     */
    private static final PropertyKey resetModuleKey = new PropertyKey(CertificateKeys.DEBUG_LOG_PRODUCER,
            BindingTypes.MODULE_RESET);

    /**
     * Package-visible because ResetProgressDialog reads it through the panel to start, watch and
     * cancel the reset.
     */
    HelpdeskDataSaver module;

    private ResetProgressDialog resetDialog;
    private JList moduleList;
    JButton resetButton;
    private JLabel promptLabel;

    /**
     * Creates a new panel.
     */
    public ModuleResetPanel () {
        moduleList = new JList();
        resetButton = new JButton("Reset Module");
        promptLabel = new JLabel("Select a module to reset:");
        buildLayout();
    }

    /**
     * Called by ResetButtonListener. The selected value is cast to NamedItem2, as the renderer
     * also does.
     */
    void openResetDialog() {
        // Each click makes a new dialog; the field keeps the latest one so onChange() can send it
        // status.
        resetDialog = new ResetProgressDialog(this);
        resetDialog.runReset((NamedItem2) moduleList.getSelectedValue());

    }

    public PropertyKey[] getItems() {
        return new PropertyKey[] {resetModuleKey};
    }

    public void bind(final BindingMap map) {
        applyBindings(map);

        // module stays null until bind(). onRefresh() and setWaitCursor() depend on it.
        module = (HelpdeskDataSaver) map.get(resetModuleKey);
    }

    public void onChange(final Event  event, final NamedValueEvent change) {
        updateFromModel();
        // The modules are read after the screen is shown; the list follows them, on the event
        // dispatch thread since the list renders its modules while it takes them.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                reloadModules();
            }
        });

        // Status goes to the dialog only while it is on screen; updateStatus() checks this again
        // itself.
        if (resetDialog != null && resetDialog.isShowing()) {
            resetDialog.updateStatus();
        }
    }

    public void onRefresh() {
        super.onRefresh();
        reloadModules();
    }

    private void reloadModules() {
        // Read first because setListData() installs a new model, and JList clears its selection
        // when that happens.
        Object selectedValue = moduleList.getSelectedValue();

        List list = module.getTargets();
        moduleList.setListData(list.toArray(new Object[0]));

        // With no earlier selection the first target is chosen. If the earlier value is no longer
        // among the targets, JList's setSelectedValue leaves nothing selected.
        if (selectedValue == null) {
            moduleList.setSelectedIndex(0);
        } else {
            moduleList.setSelectedValue(selectedValue, true);
        }
    }

    /**
     * true enables the prompt. The list also needs module.isResetSupported(), and the button also
     * needs hasSelection(). The list is set before the button because hasSelection() reads the
     * list's enabled state.
     */
    public void setWaitCursor(final boolean condition) {
       promptLabel.setEnabled(condition);
       moduleList.setEnabled(condition && module.isResetSupported());
       moduleList.setBackground((condition) ? Color.white : ThemeColors.getColor("SecondaryThree"));
       resetButton.setEnabled(condition && hasSelection());
    }

    private void updateFromModel() {
        setWaitCursor(module.isReady());
    }

    private void buildLayout() {
        moduleList.setCellRenderer(new ResetCellRenderer(this));
        moduleList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        moduleList.setBackground(Color.white);
        moduleList.addListSelectionListener(new SelectionListener(this));

        // The list and the button stay disabled until setWaitCursor(true) turns them on.
        resetButton.setEnabled(false);
        resetButton.setMnemonic('r');
        resetButton.setName("ResetModuleButton");
        moduleList.setName("ModuleList");
        moduleList.setEnabled(false);
        resetButton.addActionListener(new ResetButtonListener(this));

        promptLabel.setLabelFor(moduleList);
        promptLabel.setDisplayedMnemonic('s');

        setLayout(new GridBagLayout());

        JScrollPane pane = new JScrollPane();
        pane.getViewport().setPreferredSize(new Dimension(200, 150));
        pane.getViewport().add(moduleList);

        add(promptLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(12, 24, 12, 12), 0, 0));
        add(pane, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 24, 0, 0), 0, 0));
        add(resetButton, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
        // This spacer sits in a far cell and takes all the spare weight, so the other three
        // components keep their sizes at the top left.
        add(new Spacer(), new GridBagConstraints(99, 99, 1, 1, 1, 1, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Also used by SelectionListener. A disabled list counts as having no selection, so the button
     * cannot be enabled while the list is off.
     */
    boolean hasSelection() {
        return moduleList.isEnabled() && moduleList.getSelectedValue() != null;
    }
}
