/*
 * Reads the tributary count and the tributary type, passes both to controller, and writes the
 * controller's type back to each tributary. prepare and onPrepared handle the count. onReceive and
 * onValues read the type at index 1 and finish. onSend and onWrite then step through the indices.
 */
package unnamed;

public class TributaryConfigHandler extends AbstractTerminalCommand {
    private int tributaryCount = 0;
    private int currentIndex;
    private int tributaryTotal;

    private final SettingsSink controller;

    public TributaryConfigHandler(String name, Context context, Binding config, SettingsSink controller) {
        super(name, context, config);
        Preconditions.checkNotNull(controller);
        this.controller = controller;
    }

    public void prepare(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), 100, 0));
    }

    public void onPrepared(Object[] subjects) {
        int newValue = ((IntegerObject) subjects[0]).getValue();
        // A count of 0 or less reports errors and finishes, leaving tributaryCount and the
        // controller unchanged.
        if (newValue > 0) {
            tributaryCount = newValue;
            controller.setValue(tributaryCount);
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
        transaction.add(new IntegerObject(getReadKey(), 102, 1));
    }

    public void onValues(Object[] subjects) {
        IntegerObject reported = (IntegerObject) subjects[0];
        CapacitySetting setting;
        try {
            // An unknown code falls back to E1 and logs the reported and replacement values.
            setting = CapacitySetting.fromCode(reported.getValue());
        } catch (IllegalArgumentException ex) {
            logChange("Tributary Type", Integer.toString(reported.getValue()), CapacitySetting.E1.toString());
            setting = CapacitySetting.E1;
        }
        controller.setDataRate(setting);
        finish();
    }

    /**
     * Writes indices 1 through tributaryCount, all with the same type. Index 1 is written before
     * onWrite checks the total, even when the count is 0.
     */
    public void onSend(Transaction transaction) {
        // Snapshot of the count, so the write loop has a fixed end.
        tributaryTotal = tributaryCount;
        currentIndex = 1;
        sendTributaryType(transaction);
    }

    public void onWrite(Transaction transaction) {
        currentIndex++;
        // With a count of 3, indices 1, 2 and 3 are written; the onWrite after index 3 raises it
        // to 4 and finishes.
        if (currentIndex > tributaryTotal) {
            finish();
        } else {
            sendTributaryType(transaction);
        }
    }

    private void sendTributaryType(Transaction transaction) {
        IntegerObject type = new IntegerObject(getWriteKey(), 102, currentIndex);
        // Read again for each index, so a change on controller during the loop shows up in the
        // later indices.
        type.setValue(controller.getDataRate().getCode());
        transaction.add(type);
    }
}
