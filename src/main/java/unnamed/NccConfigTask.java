/*
 * Reads terminal identification in two rounds. prepare queues two text reads, and onPrepared turns
 * their results into a compatibility flag and a reported description. onReceive then queues two
 * integer reads, and onValues turns those into a terminal type and a flag for the reporter. The
 * flag from the first round feeds the terminal-type lookup in the second, so onPrepared must run
 * before onValues or the field's default of false is used.
 */
package unnamed;

public class NccConfigTask extends AbstractTerminalCommand {
    private final StatusReporter reporter;

    private boolean nccCompatible;

    public NccConfigTask(String componentId, Context info, Binding binding,
            StatusReporter reporter) {
        super(componentId, info, binding);
        Preconditions.checkNotNull(reporter);
        this.reporter = reporter;
    }

    /**
     * The ids are read in the order 340 then 747, which fixes the order onPrepared reads
     * them: values[0] then values[1].
     */
    public void prepare(Transaction transaction) {
        setStateCode(0);
        transaction.add(new DisplayString(getReadKey(), 340, 1));
        transaction.add(new DisplayString(getReadKey(), 747, 1));
    }

    public void onPrepared(Object[] values) {
        DisplayString model = (DisplayString) values[0];

        // nccCompatible is false when the model text equals either of the two strings, ignoring
        // case, and true otherwise; "NCC", for instance, gives false.
        this.nccCompatible = (!model.getValue().equalsIgnoreCase("ncc"))
                && (!model.getValue().equalsIgnoreCase("idu 300"));
        {
            DisplayString description = (DisplayString) values[1];

            this.reporter.reportMessage(description.getValue());
        }
    }

    /**
     * Keep 663 before 605. onValues reads the terminal type from values[0] and the data type
     * from values[1].
     */
    public void onReceive(Transaction transaction) {
        setStateCode(0);
        transaction.add(new IntegerObject(getReadKey(), 663, 0));
        transaction.add(new IntegerObject(getReadKey(), 605, 0));
    }

    public void onValues(Object[] values) {
        {
            IntegerObject terminalTypeValue = (IntegerObject) values[0];

            applyTerminalType(terminalTypeValue);
        }
        {
            IntegerObject dataTypeValue = (IntegerObject) values[1];

            applyDataType(dataTypeValue);
        }
        // finish runs only after both values are applied, so the reporter already has the terminal
        // type and the flag.
        finish();
    }

    private void applyTerminalType(IntegerObject value) {
        {
            TerminalType terminalType = TerminalType.forSlots(this.nccCompatible, value.getValue());

            this.reporter.reportEvent(terminalType);
            log(new StringBuffer().append("Terminal Type = ").append(
                    terminalType.getDescription()).toString());
        }
    }

    private void applyDataType(IntegerObject value) {
        {
            DataType dataType;

            try {
                // Any exception from fromValue is mapped to UNKNOWN. Like every value other than
                // ENABLED, UNKNOWN sends false to setFlag.
                dataType = DataType.fromValue(value.getValue());
            } catch (Exception e) {
                dataType = DataType.UNKNOWN;
            }

            this.reporter.setFlag(dataType == DataType.ENABLED);
        }
    }

    /**
     * Empty, so the terminal-type text built in applyTerminalType is discarded.
     */
    private void log(String string) {
    }
}
