package unnamed;

/**
 * Reads the number of tributaries of an SDH multiplexer card (object 543), then each tributary's
 * type (545), name (544), commissioned state (546) and signal label (547); writes the four back
 * for tributaries 1 through the count, all with the model's type.
 */
public class SdhTributaryCommand extends LineTableCommand {
    private final DataModel model;

    public SdhTributaryCommand(String name, Context context, Binding config, DataModel model) {
        super(name, context, config, 543);
        // A null model is rejected here, before any read or write can reach it.
        Preconditions.checkNotNull(model);
        this.model = model;
    }

    /**
     * The count lives in the model, which also holds every row that readLine fills and addWrites
     * sends.
     */
    public void setLineCount(int count) {
        model.setLineCount(count);
    }

    public int getLineCount() {
        return model.getLineCount();
    }

    /**
     * The order of these four adds fixes the indexes readLine uses: 0 type, 1 name, 2
     * commissioned, 3 signal label.
     */
    public void addReads(Transaction transaction, int line) {
        transaction.add(new IntegerObject(getReadKey(), 545, line));
        transaction.add(new DisplayString(getReadKey(), 544, line));
        transaction.add(new IntegerObject(getReadKey(), 546, line));
        transaction.add(new IntegerObject(getReadKey(), 547, line));
    }

    /**
     * The type of tributary 1 is the card's type. An unknown type is reported and replaced by
     * E1, an unknown signal label by the first one.
     */
    public void readLine(Object[] subjects, int line) {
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
        // A value that toTruthValue rejects with IllegalArgumentException is logged and stored as
        // not commissioned.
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
    }

    public void addWrites(Transaction transaction, int line) {
        int row = line - 1;
        // Each written object uses the write key, the same object number as its read and the same
        // line.
        IntegerObject type = new IntegerObject(getWriteKey(), 545, line);
        // The single line rate is written for every line, so all tributaries get the same type
        // code.
        type.setValue(model.getLineRate().getCode());
        transaction.add(type);
        DisplayString name = new DisplayString(getWriteKey(), 544, line);
        name.setValue(model.getName(row));
        transaction.add(name);
        IntegerObject commissioned = new IntegerObject(getWriteKey(), 546, line);
        // The commissioned flag goes out as the integer that fromBoolean makes from the row's
        // boolean.
        commissioned.setValue(DataConverter.fromBoolean(model.isConnected(row)));
        transaction.add(commissioned);
        IntegerObject label = new IntegerObject(getWriteKey(), 547, line);
        label.setValue(model.getSignalLabel(row).getCode());
        transaction.add(label);
    }
}
