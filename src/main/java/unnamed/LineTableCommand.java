package unnamed;

/**
 * A command over the numbered lines of a card: reads the number of lines (the count object), then
 * each line's values in turn, and writes them back for lines 1 through the count. Subclasses name
 * the values of one line.
 */
public abstract class LineTableCommand extends AbstractTerminalCommand {
    private final int countObject;
    private int count;
    private int line;

    public LineTableCommand(String name, Context context, Binding config, int countObject) {
        super(name, context, config);
        this.countObject = countObject;
    }

    /**
     * The model takes the number of lines read.
     */
    public abstract void setLineCount(int count);

    /**
     * The number of lines the model holds, to be written.
     */
    public abstract int getLineCount();

    /**
     * Adds the reads of one line; onValues gets them in this order.
     */
    public abstract void addReads(Transaction transaction, int line);

    public abstract void readLine(Object[] subjects, int line);

    public abstract void addWrites(Transaction transaction, int line);

    public void prepare(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), countObject, 0));
    }

    /**
     * The count must be at least 1; otherwise the command reports it and finishes.
     */
    public void onPrepared(Object[] subjects) {
        int reported = ((IntegerObject) subjects[0]).getValue();
        if (reported > 0) {
            count = reported;
            setLineCount(count);
        } else {
            addErrors(new String[] {
                            "Software failure:",
                            "The reported number of tributaries is less than 1.",
                            "Cannot interpret the settings."
                        });
            finish();
        }
    }

    public void onReceive(Transaction transaction) {
        line = 1;
        addReads(transaction, line);
    }

    public void onRead(Transaction transaction) {
        addReads(transaction, line);
    }

    public void onValues(Object[] subjects) {
        readLine(subjects, line);
        line++;
        if (line > count) {
            finish();
        }
    }

    public void onSend(Transaction transaction) {
        count = getLineCount();
        line = 1;
        if (count < 1) {
            finish();
            return;
        }
        addWrites(transaction, line);
    }

    public void onWrite(Transaction transaction) {
        line++;
        if (line > count) {
            finish();
        } else {
            addWrites(transaction, line);
        }
    }
}
