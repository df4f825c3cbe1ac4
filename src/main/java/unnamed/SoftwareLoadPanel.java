/*
 * Backs the software-load table, with one row per module of items. The checkbox column is stored
 * in the table model, and the other columns are computed from items, details and loader. The
 * checked rows are what startLoad and stopLoad hand to the loader, each on its own thread. The
 * chosen bundle file is remembered in preferences and reopened at start. Events from items,
 * details, loader and the per-module ActivationTimers arrive in handleEvent and refresh the rows.
 * While a module is unreachable, its timer lets the panel keep showing its last known state until
 * the timeout. An exit warning is added when a load starts and removed in refreshAll once
 * canRollBackAll holds.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class SoftwareLoadPanel extends BasePanel
        implements DeviceBase, CellCallbacks {
    /**
     * Holds the column definitions from initColumns and one stored value per cell; only column 0's
     * stored values are read back.
     */
    private final TributaryTableModel table = TableAdapterFactory.create(this);

    private final ItemCollection items;
    private final NameProvider details;
    private final SoftwareLoader loader;
    private final Toggleable2 options;

    private ActivationMode loadState = ActivationMode.LOAD_AND_ACTIVATE;
    private SoftwareBundle selection = null;
    private boolean loading = false;

    /**
     * 120000 ms is two minutes; it is package-visible because ActivationTimer reads it.
     */
    static int timeout = 120000;
    /**
     * Maps each module to its ActivationTimer; refresh clears it, which drops every held state.
     */
    private Map timers = new HashMap();
    private static final ExitWarning warning =
            new ExitWarning("Portal is loading software to the node.\nClosing Portal may cause the load to fail.");

    public SoftwareLoadPanel(String option, SoftwareLoader s, ItemCollection items,
                             NameProvider details, Toggleable2 options, NamedSource map) {
        super(map);
        Preconditions.checkNotNull(new Object[]{s, items, details, options});

        this.items = items;
        this.details = details;
        this.loader = s;
        this.options = options;

        // Only one row can be highlighted at a time; the rows to act on come from the checkboxes
        // instead.
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        loadLastFile();
        addDependent(this.items);
        addDependent(this.details);
        addDependent(this.loader);
        addChangeSource(this.items);
        addChangeSource(this.details);
        addChangeSource(this.loader);
        initColumns();
    }

    public ActivationMode getLoadState() {
        return loadState;
    }

    public void setLoadState(ActivationMode state) {
        this.loadState = state;
        fireChanged();
    }

    public boolean hasSelection() {
        return (selection != null);
    }

    public String getSelectionName() {
        String name = "(Please select)";

        if (hasSelection()) {
            name = selection.getReader().toString();
        }

        return name;
    }

    public VersionNumber getSelectedSoftware() {
        if (selection == null) {
            return null;
        }

        return selection.getReader();
    }

    public File getSelectedFile() {
        File file = null;

        if (selection != null) {
            file = selection.getFile();
        }

        return file;
    }

    public boolean isOptionEnabled() {
        return (options.isReady());
    }

    public void loadFile(File file) {
        if (file == null) {
            throw new NullPointerException();
        }

        // The path is saved before parsing, so a file that fails to open is still tried at the
        // next start if it exists.
        AppPreferences.setString(PrefKey.RECENT_SOFTWARE_PACK_PATH, file.getAbsolutePath());

        try {
            selection = new SoftwareBundle(file);
        } catch (Exception e) {
            selection = null;
        }

        fireChanged();
    }

    public boolean canApplyLoad() {
        boolean apply = false;

        if (loadState == null) {
            return apply;
        }

        // These two modes need a bundle; any other mode goes straight to the loader's check.
        if ((loadState == ActivationMode.LOAD) ||
                (loadState == ActivationMode.LOAD_AND_ACTIVATE)) {
            if (!hasSelection()) {
                return false;
            }
        }

        return loader.canApplyState(getSelectedItems(), loadState);
    }

    public boolean canInstall() {
        return canLoadSelected();
    }

    public boolean canRollBack() {
        return canRollBackAll();
    }

    private boolean canLoadSelected() {
        return loader.isBusy() && (!loader.canApply(getSelectedItems()));
    }

    private boolean canRollBackAll() {
        return !(loader.isBusy()) && (!loader.canApply(items.getItems()));
    }

    public void startLoad() {
        // A mode that loads config needs a chosen bundle; this is checked only when assertions are
        // enabled.
        assert !getLoadState().loadsConfig() || (selection != null);
        new Thread("Software Loading") {
            public void run() {
                // The warning is added before any work, so closing during the transfer is flagged.
                ExitGuard.addWarning(warning);
                // This clears the flag set by markLoading, so isEditable again depends only on
                // loader.canLoad.
                loading = false;

                // The bundle is transferred only for modes that load config; applyLoad runs for
                // every mode.
                if (getLoadState().loadsConfig()) {
                    loader.loadSoftware(selection);
                }

                loader.applyLoad(getSelectedItems(), getLoadState());
            }
        }.start();
    }

    /**
     * Cancels the running operation of the checked rows, on its own thread as startLoad does.
     */
    public void stopLoad() {
        new Thread("Software Loading") {
            public void run() {
                loader.applyLoad(getSelectedItems(), ActivationMode.CANCEL);
            }
        }.start();
    }

    private NamedItem2[] getSelectedItems() {
        List list = new ArrayList();
        NamedItem2[] all = items.getItems();

        // Row i stands for items.getItems()[i], which holds because resetRows builds one row per
        // module. For example, checks true, false, true return modules 0 and 2.
        for (int i = 0; i < getTableModel().getRowCount(); i++) {
            // Reading through getCellValue means auto-managed modules always count as unchecked
            // and the controller card as checked.
            boolean selected = ((Boolean) getCellValue(i, 0)).booleanValue();

            if (selected) {
                list.add(all[i]);
            }
        }

        return (NamedItem2[]) list.toArray(new NamedItem2[list.size()]);
    }

    public boolean isSelectable(NamedItem2 template) {
        // A row can be toggled only while the loader is idle and the module is neither
        // auto-managed nor the controller card.
        return !(loader.isBusy()) &&
                (items.getState(template) != StatusValue.AUTO_MANAGED) &&
                (template.getKey() != ComponentType2.NODE_CONTROLLER_CARD);
    }

    public String[] getVersionNames() {
        return loader.getVersionNames();
    }

    public boolean isEditable() {
        return (loader.canLoad() && !loading);
    }

    public boolean isRollbackAvailable() {
        return loader.canRollBack();
    }

    public void markLoading() {
        loading = true;
    }

    public void refreshLoader() {
        loader.refreshSoftware();
    }

    public void refresh() {
        // Timers are dropped and the rows are rebuilt all checked before the first row is
        // selected.
        timers.clear();
        resetRows();
        table.selectRow(0);
        super.refresh();
    }

    public Object getCellValue(int row, int column) {
        NamedItem2 item = items.getItems()[row];

        switch (column) {
            case 0:

                // Column 0 forces fixed values for auto-managed modules and the controller card;
                // other rows use the stored check.
                if (items.getState(item) == StatusValue.AUTO_MANAGED) {
                    return Boolean.FALSE;
                } else if (item.getKey() == ComponentType2.NODE_CONTROLLER_CARD) {
                    return Boolean.TRUE;
                } else {
                    return table.getValueAt(row, column);
                }

            case 1:
                return new PhysicalLocation[]{item.getTemplate()};

            case 2:
                return item.getName();

            case 3:
                return getSourceName(item);

            case 4:
                return getStateIcons(item);

            case 5:
                return describeStatus(item);

            case 6:
                // The Progress column gets the module's position within items.
                return new Integer(items.indexOf(item));

            default:
                throw new IndexOutOfBoundsException("Column " + column
                        + " unknown!");
        }
    }

    private Object getSourceName(NamedItem2 component) {
        String sourceName = details.getLabel(component);

        if (sourceName == null) {
            sourceName = "Unknown";
        }

        return sourceName;
    }

    private Object getVersionName(NamedItem2 component) {
        String versionName = details.getTooltip(component);

        if (versionName == null) {
            versionName = "---";
        }

        return versionName;
    }

    private Object describeStatus(NamedItem2 component) {
        String description;
        StatusValue state = getEffectiveState(component);

        // States other than these four are shown as they are; the four get a sentence built with
        // the version from details.
        if ((state != StatusValue.PRELOADED) &&
                (state != StatusValue.ACTIVATING) &&
                (state != StatusValue.OK) &&
                (state != StatusValue.ROLLBACK_IN_PROGRESS)) {
            return state;
        }

        if (state == StatusValue.PRELOADED) {
            // For example, PRELOADED with version 2.1 reads "Software 2.1 transferred, awaiting
            // activation".
            description = "Software " + getVersionName(component) +
                    " transferred, awaiting activation";
        } else if (state == StatusValue.OK) {
            description = state.getName() + "    Inactive Version: " +
                    getVersionName(component);
        } else if (state == StatusValue.ACTIVATING) {
            description = "Activating software " + getVersionName(component);
        } else {
            description = "Software Rollback to " + getVersionName(component) +
                    " in progress.";
        }

        return createStatusLabel(description, state);
    }

    private Object createStatusLabel(final String description, final StatusValue status) {
        // The label's toString gives the sentence, while getDescription gives the plain state
        // name.
        return new RenderableValue() {
            public String getDescription() {
                return status.getName();
            }

            public String toString() {
                return description;
            }
        };
    }

    private Object getStateIcons(NamedItem2 component) {
        StatusValue state = getEffectiveState(component);

        // A module without any state gets no icon instead of a null entry.
        if (state == null) {
            return new Displayable[0];
        }

        return new Displayable[]{state};
    }

    private StatusValue getEffectiveState(NamedItem2 component) {
        StatusValue state = items.getState(component);

        // While unreachable, keep showing the last known state until its timer expires
        if (state == StatusValue.UNREACHABLE) {
            // A timer exists only after updateState recorded a reachable state. A module never
            // seen reachable therefore shows UNREACHABLE at once.
            ActivationTimer timer = (ActivationTimer) timers.get(component);

            if ((timer != null) && (timer.isFinished() == false)) {
                return timer.getState();
            }
        }

        return state;
    }

    public void handleEvent(NamedValueEvent evt) {
        // Each event is sorted by its source, and the superclass always sees it afterwards.
        if (evt.getSource() == items) {
            refreshAll();
        } else if (evt.getSource() == details) {
            onDetailsChanged();
        } else if (evt.getSource() == loader) {
            onLoaderChanged();
        } else if (evt.getSource() instanceof ActivationTimer) {
            refreshAll();
        }

        super.handleEvent(evt);
    }

    public void setCellValue(Object value, int row, int col) {
        // Only the checkbox column is stored; fireChanged lets dependent checks such as
        // canApplyLoad be re-read.
        if (col == 0) {
            table.setValueAt(value, row, col);
            fireChanged();
        } else
            assert false;
    }

    public boolean isCellEditable(int row, int col) {
        if (col == 0) {
            return isSelectable(items.getItems()[row]);
        }

        return false;
    }

    /**
     * The rows follow the modules: when their number changed (the modules are read after the
     * panel started), the rows are rebuilt, all checked.
     */
    private void refreshAll() {
        // The exit warning is removed only once the loader is idle and cannot apply to any module.
        if (canRollBackAll()) {
            ExitGuard.removeWarning(warning);
        }

        // Rows are rebuilt only when the module count differs, so the user's checks survive
        // ordinary updates.
        if (getTableModel().getRowCount() != items.getItems().length) {
            resetRows();
        }
        // States are synced before table.refresh so the redraw sees the current timers.
        syncStates();
        table.refresh();
        fireChanged();
    }

    private void syncStates() {
        NamedItem2[] all = items.getItems();

        for (int i = 0; i < all.length; i++) {
            NamedItem2 component = all[i];
            StatusValue state = items.getState(component);

            // For example, a module reads OK and its timer holds OK. It then becomes UNREACHABLE,
            // its timer starts, and OK stays on screen for two minutes. After the timer fires,
            // UNREACHABLE is shown. A later reachable state clears finished through setState.
            if (state != StatusValue.UNREACHABLE) {
                updateState(component, state);
            } else {
                startPendingTimer(component);
            }
        }
    }

    private void startPendingTimer(NamedItem2 component) {
        ActivationTimer timer = (ActivationTimer) timers.get(component);

        // Without a timer there is no earlier state to hold, so nothing starts.
        if (timer != null) {
            timer.start();
        }
    }

    private void updateState(NamedItem2 component, StatusValue state) {
        ActivationTimer timer = (ActivationTimer) timers.get(component);

        if (timer == null) {
            // The first reachable state creates the timer; later ones stop any running countdown
            // through setState.
            timers.put(component, new ActivationTimer(this, state));
        } else {
            timer.setState(state);
        }
    }

    private void onDetailsChanged() {
        table.refresh();
        fireChanged();
    }

    private void onLoaderChanged() {
        fireChanged();
    }

    private void initColumns() {
        // Each addRow here defines one column by header, editable flag and editor. Their order
        // must match the column numbers 0 to 6 in getCellValue.
        table.addRow("Select", true, new BooleanEditor(
                "Check to apply operation to the component",
                "Uncheck to exclude the component from the operation"));
        table.addRow("Plug-in", false, null);
        table.addRow("Description", false, null);
        table.addRow("Active s/w", false, null);
        table.addRow("", false, new Status(StatusValue.OK.getIcon(), 1));
        table.addRow("Software State", false, null);
        table.addRow("Progress", false, null);
    }

    private void resetRows() {
        table.clearRows();

        NamedItem2[] all = items.getItems();

        for (int i = 0; i < all.length; i++) {
            // There are seven values, one per column. Column 0 starts checked, and the others stay
            // null because getCellValue computes them.
            table.addRowValues(new Object[]{Boolean.TRUE, null, null, null,
                    null, null, null});
        }
    }

    private void loadLastFile() {
        String lastFileName = AppPreferences.getString(PrefKey.RECENT_SOFTWARE_PACK_PATH);

        if (lastFileName != null) {
            File file = new File(lastFileName);

            // A remembered file that no longer exists is skipped, and no selection is made.
            if (file.exists()) {
                loadFile(file);
            }
        }
    }

    public TableModel getTableModel() {
        return table.getModel();
    }

    public ListSelectionModel getSelectionModel() {
        return table.getSelectionModel();
    }

    public boolean isSelectable(int index) {
        return table.isRowEditable(index);
    }

    public CellEditor getColumn(int index) {
        return table.getRowItem(index);
    }
}
