package unnamed;

/**
 * Writes the rows of a diagnostic control model when the user sends a change. Nothing is read:
 * the model's state comes from its own monitor.
 */
public class SensorListener extends AbstractTerminalCommand {
    private final RowBuilder rows;

    public SensorListener(String name, Context context, Binding binding, RowBuilder rows) {
        super(name, context, binding);
        Preconditions.checkNotNull(rows);
        this.rows = rows;
    }

    public boolean needsSend() {
        return false;
    }

    public void onSend(Transaction transaction) {
        int count = rows.getPairCount();
        for (int posn = 0; posn < count; posn++) {
            rows.drawRow(transaction, posn, getWriteKey());
        }
    }
}
