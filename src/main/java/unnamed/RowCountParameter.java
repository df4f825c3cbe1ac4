/*
 * Send-only parameter that writes the provider's current row count as an integer under key 345.
 * needsSend returns false.
 */
package unnamed;

public class RowCountParameter extends AbstractTerminalCommand {
    private final RowCountProvider rowCounter;

    public RowCountParameter(String name, Context context, Binding mapper, RowCountProvider rowCounter1) {
        super(name, context, mapper);
        Preconditions.checkNotNull(rowCounter1);
        rowCounter = rowCounter1;
    }

    public boolean needsSend() {
        return false;
    }

    public void onSend(Transaction transaction) {
        IntegerObject param = new IntegerObject(getWriteKey(), 345, 0);
        // The count is read when the transaction is built, not stored earlier.
        param.setValue(rowCounter.getRowCount());
        transaction.add(param);
    }
}
