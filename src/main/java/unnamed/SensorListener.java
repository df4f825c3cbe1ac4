package unnamed;

/**
 * Writes the rows of a diagnostic control model when the user sends a change. Nothing is read:
 * the model's state comes from its own monitor.
 */
public class SensorListener extends AbstractTerminalCommand {
    private final RowBuilder rows;
    private int posn;

    public SensorListener(String name, Context context, Binding binding, RowBuilder rows) {
        super(name, context, binding);
        Preconditions.checkNotNull(rows);
        this.rows = rows;
    }

    public boolean needsSend() {
        return false;
    }

    /**
     * One row per transaction, since a transaction carries the objects of one instance: the
     * first row here, the next ones in onWrite.
     */
    public void onSend(Transaction transaction) {
        posn = 0;
        sendRow(transaction);
    }

    public void onWrite(Transaction transaction) {
        posn++;
        sendRow(transaction);
    }

    private void sendRow(Transaction transaction) {
        if (posn >= rows.getPairCount()) {
            finish();
            return;
        }
        rows.drawRow(transaction, posn, getWriteKey());
    }
}
