package unnamed;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

/**
 * Keeps the row and column selection models of two linked tables in step
 * with the rows of the selected source.
 */
public class TableSelectionController extends BasePanel
    implements RowKeyProvider
{

    /**
     * Both selections are replaced in reloadRows, so models obtained earlier stop following the
     * current source.
     */
    private RangeSelection rowSelection = new RangeSelection(this, null);

    private RangeSelection columnSelection = new RangeSelection(this, null);

    private DefaultListSelectionModel rowSelectionModel =
        new DefaultListSelectionModel();

    private DefaultListSelectionModel columnSelectionModel =
        new DefaultListSelectionModel();

    private DefaultBoundedRangeModel rangeModel =
        new DefaultBoundedRangeModel();

    /**
     * Null until reloadRows runs; updateScrollModel and getRowText read its length.
     */
    private Channel[] rowData = null;

    private Device currentSource = null;

    /** Source for radio 1, resolution 1. */
    private Device sourceA = null;

    /** Source for radio 1, resolution 2. */
    private Device sourceB = null;

    /** Listeners notified of selection updates. */
    private ListenerRegistry listeners = new ListenerRegistry();

    /** The event to be fired. */
    private ChangeEvent2 changeEvent = null;

    /** Set while syncSelection updates the selection models. */
    private boolean updating = false;

    /**
     * -1 means no selection; the models are only filled while 0 <= anchorRow <= leadRow.
     */
    private int anchorRow = -1;

    private int leadRow = -1;

    private int sourceRadio = 1;

    private int sourceResolution = 1;

    /**
     * rowLimit and rowPageSize are set as a pair in selectSource: 672 and 48 for resolution 1, 30
     * and 30 for resolution 2.
     */
    private int rowLimit = 672;

    private int rowPageSize = 48;

    private BucketEventListener scrollListener = new BucketEventListener(this, null);

    private ScrollSource sourceListener = new ScrollSource(this, null);

    private static int instanceCount = 0;

    /**
     * @param rowSource the source for resolution 1
     * @param columnSource  the source for resolution 2
     */
    public TableSelectionController(
        Device rowSource, Device columnSource, NamedSource context)
    {
        super(context);

        Preconditions.notNull(rowSource);
        Preconditions.notNull(columnSource);

        sourceB = columnSource;
        sourceA = rowSource;
        // Both sources must be assigned first; findSource(1, 1) returns sourceA.
        currentSource = findSource(sourceRadio, sourceResolution);
        addDependent(sourceB, false);
        addDependent(sourceA, false);

        attachSelectionListeners();
    }

    public void refresh() {
        attachListeners();
        reloadRows();

        // While no one uses this model, rows are reloaded but no change is announced.
        if (isActive()) {
            fireSelectionChanged();
        }
    }

    /**
     * Attaches the listeners to the current source.
     */
    public void attachListeners() {
        currentSource.attach(scrollListener);
        currentSource.apply(sourceListener, sourceListener);
    }

    /**
     * Detaches the listeners from the current source.
     */
    public void detachListeners() {
        currentSource.detach(scrollListener);
        currentSource.release(sourceListener);
    }

    /**
     * Updates the scroll model after a change of the given column;
     * -1 only fires a selection change.
     */
    public void onScroll(int eventCount) {
        // The scroll model is updated first so contains and toLocal use the current span and
        // offset.
        updateScrollModel();
        if (eventCount == -1) {
            fireSelectionChanged();
            return;
        }

        if (columnSelection.contains(eventCount)) {
            setColumnStart(columnSelection.toLocal(eventCount));
        }

        if (rowSelection.contains(eventCount)) {
            setRowStart(rowSelection.toLocal(eventCount));
        }
    }

    /**
     * Moves the current selection up by the given number of dropped buckets.
     */
    public void shiftSelection(int buckets) {
        // Both rows are clamped at 0: anchor 5, lead 10 and 7 buckets give 0 and 3. A request of 3
        // updates both models.
        if ((anchorRow != -1) && (leadRow != -1)) {
            anchorRow = Math.max(0, anchorRow - buckets);
            leadRow = Math.max(0, leadRow - buckets);
            syncSelection(3);
        }
    }

    /**
     * Recomputes the row and column selections and the range model from the
     * current row count.
     */
    public void updateScrollModel() {
        int rows = currentSource.getSlotCount();
        updateRowCount(rows);

        // The span is at least rowLimit: 100 rows with a limit of 672 give a span of 672 and a
        // page of min(100, 48) = 48.
        rowSelection.setSpan(Math.max(rows, rowLimit));
        rowSelection.setChannelCount(rowData.length);
        rowSelection.setPageSize(Math.min(rows, rowPageSize));

        columnSelection.setSpan(Math.max(rowPageSize, rowSelection.getSpan()));
        columnSelection.setChannelCount(rowData.length);
        columnSelection.setOffset(rowSelection.getPosition());
        // Listeners see valueIsAdjusting true for the intermediate changes. Minimum and maximum
        // are set before the value, and DefaultBoundedRangeModel clamps the extent to maximum
        // minus value: with 100 rows, value 0 and span 672, the extent becomes 100.
        rangeModel.setValueIsAdjusting(true);
        rangeModel.setMinimum(0);
        rangeModel.setMaximum(rows);
        rangeModel.setValue(rowSelection.getPosition());
        rangeModel.setExtent(rowSelection.getSpan());
        rangeModel.setValueIsAdjusting(false);
    }

    /**
     * Fires an update when the last row is inside the row selection, and
     * refreshes the column table when the last row falls into its columns.
     */
    public void updateRowCount(int rows) {
        Preconditions.notNull(rowSelectionModel);

        int anchor = rows - 1;
        int min = rowSelectionModel.getMinSelectionIndex();
        int max = rowSelectionModel.getMaxSelectionIndex();
        if ((anchor >= min) && (anchor <= max)) {
            fireUpdate();
        }

        int lastColumn = (anchor - columnSelection.getOffset());
        if ((lastColumn >= 0) && (lastColumn <= columnSelection.getColumnCount())) {
            columnSelection.fireTableDataChanged();
        }
    }

    /** Reloads the rows of the current source and resets both selections. */
    public void reloadRows() {
        // The row data must be loaded before updateScrollModel, which reads its length.
        rowData = currentSource.getChannels();
        rowSelection = new RangeSelection(this, null);
        columnSelection = new RangeSelection(this, null);
        rowSelection.setOffset(0);
        rowSelection.setBase(0);
        updateScrollModel();
    }

    public void onTableRemoved() {
        detachListeners();
    }

    /**
     * Accessor for the sourceRadio field
     */
    public int getSourceRadio() {
        return this.sourceRadio;
    }

    /**
     * Selects the given resolution for the current radio.
     */
    public void setSourceRadio(int sourceResolution) {
        // The parameter is a resolution; the radio stays as it is.
        selectSource(getSourceRadio(), sourceResolution);
    }

    /**
     * Accessor for the sourceResolution field
     */
    public int getSourceResolution() {
        return this.sourceResolution;
    }

    /**
     * Selects the source for the given radio and resolution.  Does nothing
     * when that source is unknown or already selected; the switch only
     * happens when the new source is available and loaded.
     */
    public void selectSource(int sourceRadio, int sourceResolution) {
        Device tempData = findSource(sourceRadio, sourceResolution);

        // findSource calls Preconditions.fail and returns null for an unknown pair.
        if (tempData == null || tempData == currentSource) {
            return;
        }

        // If the source is not available and loaded, nothing switches, but a selection change is
        // still announced below.
        if ((tempData.isOnline()) && (tempData.isModified())) {
            // Must run before currentSource changes, since detachListeners works on the current
            // source.
            detachListeners();

            currentSource = tempData;
            this.sourceRadio = sourceRadio;
            this.sourceResolution = sourceResolution;
            // The limits are set before reloadRows because updateScrollModel reads them.
            switch (sourceResolution) {
                case (1):
                    rowLimit = 672;
                    rowPageSize = 48;
                    break;
                case (2):
                    rowLimit = 30;
                    rowPageSize = 30;
                    break;
                default:
                    Preconditions.fail();
                    break;
            }

            reloadRows();

            attachListeners();
            rowSelectionModel.clearSelection();
            columnSelectionModel.clearSelection();
        }

        fireSelectionChanged();
    }

    private Device findSource(int sourceRadio, int sourceResolution) {
        Device tempData;
        if ((sourceRadio == 1) &&
                (sourceResolution == 2)) {
            tempData = sourceB;
        } else if ((sourceRadio == 1) &&
                (sourceResolution == 1)) {
            tempData = sourceA;
        } else {
            Preconditions.fail("sourceRadio = " + sourceRadio +
                 " sourceResolution = " + sourceResolution);
            return null;
        }
        return tempData;
    }

    public ReportTableModel getRowSelectionValue() {
        return this.rowSelection;
    }

    public ReportTableModel getColumnSelectionValue() {
        return this.columnSelection;
    }

    /**
     * Returns the row selection model.
     */
    public ListSelectionModel getRowSelectionModel() {
        return this.rowSelectionModel;
    }

    /**
     * Returns the column selection model.
     */
    public ListSelectionModel getColumnSelectionModel() {
        return this.columnSelectionModel;
    }

    public BoundedRangeModel getRangeModel() {
        return this.rangeModel;
    }

    public int getTotal() {
        return currentSource.getSlotCount();
    }

    public boolean isSourceReady() {
        return currentSource.isReady();
    }

    public String getSourceName() {
        return currentSource.getLabel();
    }

    /**
     * Returns the text of the given row, or "" if the index is out of range.
     */
    public String getRowText(int rowIndex) {
        // An out-of-range index calls Preconditions.fail, then "" is returned.
        if ((rowIndex >= 0) && (rowIndex < rowData.length)) {
            return rowData[rowIndex].getName();
        }
        Preconditions.fail("rowIndex = " + rowIndex);
        return "";
    }

    /**
     * Attaches the row and column listeners to their selection models.
     */
    private void attachSelectionListeners() {
        rowSelectionModel.addListSelectionListener(new RowSelectionListener(this));
        columnSelectionModel.addListSelectionListener(
            new ColumnChangeListener(this));
    }

    private synchronized void setSelection(int anchorRow, int leadRow, int syncRequest) {
        // Nothing happens unless the anchor or lead row changes; the models are synced before
        // listeners are told.
        if ((anchorRow != this.anchorRow) || (leadRow != this.leadRow)) {
            this.anchorRow = anchorRow;
            this.leadRow = leadRow;
            syncSelection(syncRequest);
            fireUpdate();
        }
    }

    /**
     * Copies anchorRow and leadRow into the selection models.  A request of 1
     * leaves the row model alone, 2 leaves the column model alone.
     */
    private void syncSelection(int syncRequest) {
        // Setting a selection model calls its listeners, which can call back here through
        // requestSync; this flag ends that recursion.
        if (updating) {
            return;
        }

        updating = true;
        // A negative or inverted range clears both models whatever syncRequest is.
        if ((anchorRow < 0) || (leadRow < 0) || (anchorRow > leadRow)) {
            rowSelectionModel.clearSelection();
            columnSelectionModel.clearSelection();
        } else {
            if (syncRequest != 1) {
                rowSelectionModel.setSelectionInterval(anchorRow, leadRow);
            }

            if (syncRequest != 2) {
                int start = rowSelection.getPosition();
                int count = rowSelection.getSpan();
                // Example: start 40, span 48, anchor 50, lead 100 give first 10 and last 60, so
                // columns 10 to 48 are selected.
                int first = (anchorRow - start);
                int last = (leadRow - start);
                if ((first > count) || (last < 0)) {
                    // Out of range, clear out columns
                    columnSelectionModel.clearSelection();
                } else {
                    columnSelectionModel.setSelectionInterval(
                            Math.max(0, first), Math.min(count, last));
                }
            }
        }
        updating = false;
    }

    /**
     * Scrolls to the given row start, clamped to the valid range.
     */
    public void scrollTo(int newRowStart) {
        int extent = currentSource.getSlotCount();
        int maxRowStart = Math.max(0, extent - rowSelection.getSpan());
        if (newRowStart < 0) {
            newRowStart = 0;
        } else if (newRowStart > maxRowStart) {
            newRowStart = maxRowStart;
        }

        if (newRowStart != columnSelection.getOffset()) {
            columnSelection.setOffset(newRowStart);
            // The row base follows the new column offset; request 1 updates only the column model.
            rowSelection.setBase(
                    columnSelection.getOffset());
            syncSelection(1);
            columnSelection.fireViewChanged();
        }
    }

    /**
     * Returns the selected range of the current source, or null if nothing
     * is selected.
     */
    public ChannelSlot getSelectedRange() {
        // Null when nothing is selected or when the lead, limited to the last row, falls before
        // the anchor.
        int targetLead = getLastVisibleRow();
        if ((anchorRow >= 0) && (leadRow >= 0) && (targetLead >= anchorRow)) {
            return currentSource.getRange(anchorRow, targetLead);
        }
        return null;
    }

    public ChannelSlot getFirstRange() {
        return RangeSelection.rangeAt(rowSelection, anchorRow);
    }

    public ChannelSlot getLastRange() {
        return RangeSelection.rangeAt(rowSelection, getLastVisibleRow());
    }

    public ChannelSlot getColumnRange() {
        return RangeSelection.rangeAt(columnSelection, columnSelection.getPosition());
    }

    public ChannelSlot getVisibleRange() {
        return RangeSelection.rangeAt(rowSelection,
            columnSelection.getPosition() +
            Math.min(currentSource.getSlotCount() - 1,
                rowSelection.getPosition() + rowSelection.getSpan() - 1));
    }

    /**
     * Predicate indicates whether the column at <code>columnIndex</code>
     * is exactly of the specified type.  The index must be within range.
     *
     * @param columnIndex - the index of the column to query
     * @param t - the type to compare the requested column to
     */
    public boolean hasColumnType(int columnIndex, Class t) {
        Channel[] cols = currentSource.getChannels();

        Preconditions.isTrue(columnIndex >= 0);
        Preconditions.isTrue(columnIndex < cols.length);

        return cols[columnIndex].getType().equals(t);
    }

    private void setColumnStart(int newColumnStart) {
        columnSelection.moveTo(newColumnStart);
    }

    private void setRowStart(int rowStart) {
        rowSelection.moveTo(rowStart);
    }

    private void fireSelectionChanged() {
        fireChanged();
    }

    /**
     * Adds a change listener.
     */
    public synchronized void addChangeListener(BucketListener ml) {
        listeners.add(ml);
    }

    /** @return the lead row, limited to the last row of the current source. */
    private int getLastVisibleRow() {
        // An empty source gives -1.
        return Math.min(leadRow, currentSource.getSlotCount() - 1);
    }

    private void fireUpdate() {
        // One event is created lazily and reused for every fire.
        if (changeEvent == null) {
            changeEvent = new ChangeEvent2(this, getTitle());
        }
        listeners.fire(changeEvent);

    }

    /**
     * These static accessors give the listener classes in this package access to private state.
     */
    public static boolean isUpdating(TableSelectionController controller) {
        return controller.updating;
    }

    public static DefaultListSelectionModel rowSelectionModelOf(TableSelectionController controller) {
        return controller.rowSelectionModel;
    }

    public static void applySelection(TableSelectionController controller, int anchorRow, int leadRow, int syncRequest) {
        controller.setSelection(anchorRow, leadRow, syncRequest);
    }

    public static DefaultListSelectionModel columnSelectionModelOf(TableSelectionController controller) {
        return controller.columnSelectionModel;
    }

    public static RangeSelection columnSelectionOf(TableSelectionController controller) {
        return controller.columnSelection;
    }

    public static void requestSync(TableSelectionController controller, int syncRequest) {
        controller.syncSelection(syncRequest);
    }

    public static Device currentSourceOf(TableSelectionController controller) {
        return controller.currentSource;
    }

    public static int sourceResolutionOf(TableSelectionController controller) {
        return controller.sourceResolution;
    }

    public static Channel[] rowDataOf(TableSelectionController controller) {
        return controller.rowData;
    }

}
