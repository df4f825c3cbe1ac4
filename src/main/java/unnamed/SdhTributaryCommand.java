package unnamed;

/**
 * Reads the number of tributaries of an SDH multiplexer card (object 543), then each tributary's
 * type (545), name (544), commissioned state (546) and signal label (547); writes the four back
 * for tributaries 1 through the count, all with the model's type.
 */
public class SdhTributaryCommand extends AbstractTerminalCommand {
    private final DataModel model;
    private int count;
    private int line;

    public SdhTributaryCommand(String name, Context context, Binding config, DataModel model) {
        super(name, context, config);
        Preconditions.checkNotNull(model);
        this.model = model;
    }

    public void prepare(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), 543, 0));
    }

    /**
     * The count must be at least 1; otherwise the command reports it and finishes.
     */
    public void onPrepared(Object[] subjects) {
        int reported = ((IntegerObject) subjects[0]).getValue();
        if (reported > 0) {
            count = reported;
            model.setLineCount(count);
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
        addReads(transaction);
    }

    public void onRead(Transaction transaction) {
        addReads(transaction);
    }

    /**
     * The order of these adds is the order onValues reads them by index.
     */
    private void addReads(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), 545, line));
        transaction.add(new DisplayString(getReadKey(), 544, line));
        transaction.add(new IntegerObject(getReadKey(), 546, line));
        transaction.add(new IntegerObject(getReadKey(), 547, line));
    }

    /**
     * The type of tributary 1 is the card's type. An unknown type is reported and replaced by
     * E1, an unknown signal label by the first one.
     */
    public void onValues(Object[] subjects) {
        int row = line - 1;
        if (line == 1) {
            int code = ((IntegerObject) subjects[0]).getValue();
            CapacitySetting type;
            try {
                type = CapacitySetting.fromCode(code);
            } catch (IllegalArgumentException ex) {
                logChange("Tributary Type", Integer.toString(code), CapacitySetting.E1.toString());
                type = CapacitySetting.E1;
            }
            model.setDataRate(type);
        }
        model.setName(row, ((DisplayString) subjects[1]).getValue());
        int commissioned = ((IntegerObject) subjects[2]).getValue();
        try {
            model.setEnabled(row, DataConverter.toTruthValue(commissioned));
        } catch (IllegalArgumentException ex) {
            logChange("Tributary " + line + " Commissioned", Integer.toString(commissioned), "false");
            model.setEnabled(row, false);
        }
        int label = ((IntegerObject) subjects[3]).getValue();
        try {
            model.setSignalLabel(row, SignalLabel.fromValue(label));
        } catch (IllegalArgumentException ex) {
            logChange("Tributary " + line + " Signal Label", Integer.toString(label), SignalLabel.FIRST.toString());
            model.setSignalLabel(row, SignalLabel.FIRST);
        }
        line++;
        if (line > count) {
            finish();
        }
    }

    public void onSend(Transaction transaction) {
        count = model.getLineCount();
        line = 1;
        if (count < 1) {
            finish();
            return;
        }
        addWrites(transaction);
    }

    public void onWrite(Transaction transaction) {
        line++;
        if (line > count) {
            finish();
        } else {
            addWrites(transaction);
        }
    }

    private void addWrites(Transaction transaction) {
        int row = line - 1;
        IntegerObject type = new IntegerObject(getWriteKey(), 545, line);
        type.setValue(model.getLineRate().getCode());
        transaction.add(type);
        DisplayString name = new DisplayString(getWriteKey(), 544, line);
        name.setValue(model.getName(row));
        transaction.add(name);
        IntegerObject commissioned = new IntegerObject(getWriteKey(), 546, line);
        commissioned.setValue(DataConverter.fromBoolean(model.isConnected(row)));
        transaction.add(commissioned);
        IntegerObject label = new IntegerObject(getWriteKey(), 547, line);
        label.setValue(model.getSignalLabel(row).getCode());
        transaction.add(label);
    }
}
