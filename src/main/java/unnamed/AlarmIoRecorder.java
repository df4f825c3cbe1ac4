/*
 * Drives a two-phase exchange for alarm IO channels through a RowSource. onReceive clears the rows
 * and queues reads of attributes 81 and 82 for channel index 0. onValues turns each response pair
 * into one row, replacing unknown codes with defaults. onSend and onWrite then write the rows back
 * one per round, with a 1-based record counter, until the last row has been sent.
 */
package unnamed;

public class AlarmIoRecorder extends AbstractTerminalCommand
{
    public AlarmIoRecorder(String context, Context txa, Binding session, RowSource source)
    {
        super(context, txa, session);

        Preconditions.notNull(source);

        sink = source;
    }

    public void onReceive(Transaction tx)
    {
        setStateCode(2);
        // initialise IO channel selector
        ioIndex = 0;

        // clear old data
        sink.clearRows();
        // initialise row reader
        writeInitialState(tx);
    }

    /**
     * Queues the two reads in order 81 then 82, matching the responses[0] and responses[1] order
     * that onValues expects.
     */
    private void writeInitialState(Transaction tx)
    {
        IntegerObject read = new IntegerObject(getReadKey(), 81, ioIndex);
        tx.add(read);

        read = new IntegerObject(getReadKey(), 82, ioIndex);
        tx.add(read);
    }

    public void onValues(Object[] responses)
    {
        // extract IO number
        int channelNumber = ((ProtocolObject)responses[0]).getAttributes().getIndex();
    
        // process channel type
        IntegerObject response = (IntegerObject)responses[0];
        RowKey conditionKey;
        try {
            // fromCode throws on an unknown code; the raw value and its DEFAULT replacement are
            // logged, and the row is still added.
            conditionKey = RowKey.fromCode(response.getValue());
        } catch (IllegalArgumentException e) {
            // handle invalid value
            String channelProperty = "Alarm IO "+channelNumber+" type";
            logChange(channelProperty, ""+response.getValue(), RowKey.DEFAULT.toString());
            conditionKey = RowKey.DEFAULT;
        }

        // process active condition
        response = (IntegerObject)responses[1];
        RowValue conditionValue;
        try {
            conditionValue = RowValue.fromCode(response.getValue());
        } catch (IllegalArgumentException e) {
            // handle invalid value
            String channelProperty = "Alarm IO "+channelNumber+" active condition";
            logChange(channelProperty, ""+response.getValue(), RowValue.DEFAULT.toString());
            conditionValue = RowValue.DEFAULT;
        }

        // Appends one row per response pair, so the row count equals the number of onValues calls
        // since the last clear.
        sink.addRow(conditionKey, conditionValue);
    }

    public void onSend(Transaction tx)
    {
        // The row count is captured once here, so rows added later are not written in this pass.
        rowCount = sink.getRowCount();

        record = 1;
        // With no rows there is nothing to write, so the command finishes without adding to the
        // transaction.
        if (rowCount == 0) {
            finish();
            return;
        }
        writeCurrent(tx);
    }

    public void onWrite(Transaction tx)
    {
        // With 3 rows, onSend writes record 1 and the next two calls write 2 and 3; the fourth
        // call sees 4 > 3 and finishes.
        record++;
        // past last row
        if (record > rowCount) {
            finish();
        } else {
            writeCurrent(tx);
        }
    }

    private void writeCurrent(Transaction tx)
    {
        // write IO type
        IntegerObject read = new IntegerObject(getWriteKey(), 81, record);
        // The record is 1-based and used as the write index, while rows are 0-based, hence
        // record-1.
        read.setValue(sink.getRowKey(record-1).getCode());
        tx.add(read);

        // write active condition
        read = new IntegerObject(getWriteKey(), 82, record);
        read.setValue(sink.getRowValue(record-1).getCode());
        tx.add(read);
    }

    private final RowSource sink;
    private int ioIndex;
    private int record;
    private int rowCount;
}
