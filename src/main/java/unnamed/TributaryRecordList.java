/*
 * Lifecycle calls are forwarded to a transaction poller that is built at construction with this
 * object as its callback. The poller fills rowList through prepareRequest and onValues.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects tributary records from polled transactions and publishes them as the list items in
 * reset, when the walk ends.
 */
public class TributaryRecordList extends SelectableList implements Observer {
    private TributaryRecord[] records;
    private final List rowList = new ArrayList();
    private TransactionPoller helper = null;

    public TributaryRecordList(String id,
                               Context transactionContext,
                               Binding context,
                               NamedSource source) {
        super(id, source);
        helper =
                new TransactionPoller(this, getStatusListener(), transactionContext,
                        context);

    }

    /**
     * Passes getRate() to the poller as its delay.
     */
    public void applyRate(int rate) {
        helper.setDelay(getRate());
    }

    public void applyState() {
    }

    public void notifyActive(boolean active) {
        helper.setEnabled(active);
    }

    public void startHardware() {
        helper.start2();
    }

    public void stopHardware() {
        helper.stop();
    }

    public void prepareRequest(Transaction t) {
        // Two columns, a string at 80 and an integer at 84; onValues reads values[0] and
        // values[1] in this order.
        t.add(new DisplayString(helper.getSchema(), 80, 0));
        t.add(
                new IntegerObject(helper.getSchema(), 84, 0));
    }

    public void onValues(Object[] values) {
        // Index 1 marks the first row of a new walk, so rows left over from the previous walk are
        // discarded here.
        if (((ProtocolObject) values[0]).getAttributes().getIndex() == 1) {
            rowList.clear();
        }
        TributaryRecord rec = new TributaryRecord();
        String tribName = ((DisplayString) values[0]).getValue();
        // A name that setName rejects is tried again as its first 32 characters.
        try {
            rec.setName(tribName);
        } catch (IllegalArgumentException e1) {
            rec.setName(tribName.substring(0, 32));
        }
        IntegerObject iobj = (IntegerObject) values[1];
        // If the code cannot be turned into a row value, the exception is ignored and the record
        // is still added, with no value set.
        try {
            rec.setValue(RowValue.fromCode(iobj.getValue()));
        } catch (Exception e) {
        }
        rowList.add(rec);
    }

    /**
     * Copies the rows into a new array, so a later walk clearing rowList does not change the
     * published items. Once the items are set, resume and refresh11 run.
     */
    public void reset() {
        records = new TributaryRecord[rowList.size()];

        for (int i = 0, n = rowList.size(); i < n; i++) {
            TributaryRecord rec = (TributaryRecord) rowList.get(i);
            records[i] = rec;
        }

        setItems(records);

        // main list completed.  Init the whole view
        resume();
        refresh11();
    }
}
