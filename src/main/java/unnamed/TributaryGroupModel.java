/*
 * Builds one row model per part key and collects one part entry per row from device transactions.
 * process creates the row models and marks every row pending. Each row handler adds its part when
 * values or an error arrive, then reports done. When the last pending row reports, the registry
 * resumes, and reports after that trigger refresh11 instead. Rate, active, start and stop calls
 * fan out to every current row model.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TributaryGroupModel extends PartRegistry {

    /**
     * Maps each part key location to its row model. Every process call rebuilds it.
     */
    private HashMap rowModels = new HashMap();
    private final int columnCount = 1;
    private Context fieldSource;
    private Binding instance;
    private final Operational helper;
    /**
     * Set by process before any row model exists, and read only by onRowDone.
     */
    private Set pendingRows;

    public TributaryGroupModel(String id,
                            Context fieldSource,
                            Binding instance, TreeNode2 root,
                            Operational helper,
                            NamedSource source) {
        super(id, root, source);

        this.fieldSource = fieldSource;
        this.instance = instance;
        this.helper = helper;
        // The helper is optional. isAvailable also treats a null helper as ready.
        if (this.helper != null) {
            addDependent(this.helper);
        }

        // start immediately
        applyActive(true, false);
    }

    /**
     * Sets the priority of refresh cycle.
     */
    public void applyRate(int rate) {
        for (Iterator i = this.rowModels.values().iterator(); i.hasNext();) {
            RadioConnection2 rowModel2 = (RadioConnection2) i.next();
            rowModel2.setPriority(rate);
        }
    }

    public void notifyActive(boolean active) {
        for (Iterator i = this.rowModels.values().iterator(); i.hasNext();) {
            RadioConnection2 rowModel2 = (RadioConnection2) i.next();
            rowModel2.setActive(active);
        }
    }

    public void startHardware() {
        for (Iterator i = this.rowModels.values().iterator(); i.hasNext();) {
            RadioConnection2 rowModel2 = (RadioConnection2) i.next();
            rowModel2.start();
        }
    }

    public void stopHardware() {
        for (Iterator i = this.rowModels.values().iterator(); i.hasNext();) {
            RadioConnection2 rowModel2 = (RadioConnection2) i.next();
            rowModel2.stop();
        }

    }

    public void applyState() {
        //do nothing
    }

    public void process() {
        PhysicalLocation[] keys = getPartKeys();

        // Every key starts pending, so resume waits until each row has delivered values or an
        // error. With no keys no row ever reports, so this class does not call resume.
        this.pendingRows = new HashSet(Arrays.asList(keys));
        this.rowModels.clear();
        for (int i = 0; i < keys.length; i++) {
            PhysicalLocation column = keys[i];
            RadioConnection2 rowModel2 = createRowModel(column);
            this.rowModels.put(column, rowModel2);
        }

        super.process();
    }

    /**
     * Keys A and B give pending {A, B}. A reports, leaving {B}. B reports and empties the set, so
     * resume runs once. Any later report, for example from a refresh cycle, calls refresh11. A
     * repeated report from A while B is still pending changes nothing.
     */
    private void onRowDone(PhysicalLocation column) {
        if (!this.pendingRows.isEmpty()) {
            this.pendingRows.remove(column);
            if (this.pendingRows.isEmpty()) {
                resume();
            }
        } else {
            refresh11();
        }
    }

    /**
     * The handler serves as both the data and the transaction listener. The new model copies the
     * group's current readiness and rate, so a model built after a rate or state change still
     * matches the others.
     */
    private RadioConnection2 createRowModel(PhysicalLocation column) {
        RowEntryHandler handler = new RowEntryHandler(column);
        RadioConnection2 rowModel2 = new RadioConnection2(handler, handler,
                this.fieldSource, this.instance);

        rowModel2.setActive(isReady());
        rowModel2.setPriority(getRate());

        return rowModel2;
    }


    private class RowEntryHandler implements DataListener, TransactionListener {

        private PhysicalLocation location;
        private PortContext context;

        public RowEntryHandler(PhysicalLocation column) {
            this.location = column;
            this.context = PortContext.fromName(this.location.getExternalName(), true);
        }

        /**
         * Always requests three values, and requests a fourth only when isAvailable holds.
         * onValues reads them by position in this order.
         */
        public void onEvent(Transaction transaction) {
            transaction.add(new DisplayString(this.context, 334, 1));
            transaction.add(new DisplayString(this.context, 333, 1));
            transaction.add(new IntegerObject(this.context, 342, 1));
            // onValues reads values[3] only when this fourth value was requested.
            if (isAvailable()) {
                transaction.add(new DisplayString(this.context, 747, 1));
            }
        }

        /**
         * Non-ODU contexts always get the fourth value. ODU contexts get it only when there is no
         * helper or the helper is ready.
         */
        private boolean isAvailable() {
            if (!this.context.isOdu()) {
                return true;
            } else {
                return (helper == null || helper.isReady());
            }
        }

        public void onValues(Object[] values) {
            String shelfName = ((DisplayString) values[0]).getValue();
            String slotName = ((DisplayString) values[1]).getValue();
            long mode = DataConverter.toUnsignedInt(((IntegerObject) values[2]).getValue());
            String modeTextHigher = "";

            // When no fourth value was returned, the higher mode text stays empty.
            if (values.length > 3) {
                modeTextHigher = ((DisplayString) values[3]).getValue();
            }

            addPart(this.location, modeTextHigher, shelfName, slotName, mode);
            onRowDone(this.location);
        }

        /**
         * On a failed transaction the row still gets a placeholder part with mode 0 and still
         * counts as done, so the pending set can still empty and resume is not held up.
         */
        public void onResult(Transaction transaction, Element2 key) {
            addPart(this.location, "Unknown", "----", "----", 0);
            onRowDone(this.location);
        }


    }

}
