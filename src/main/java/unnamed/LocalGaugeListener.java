/*
 * A terminal command that reads one integer in prepare, turns it into the control's requested flag
 * in onPrepared and then calls finish, and in onSend writes the control's row count back.
 */
package unnamed;

/**
 * Reads whether the radio offers the IF loopback (525) and writes the IF loopback time-out the
 * user chose (346).
 */
public class LocalGaugeListener extends AbstractTerminalCommand {
    private final ControlListener control;

    public LocalGaugeListener(String name, Context context, Binding binding, ControlListener control) {
        super(name, context, binding);
        Preconditions.checkNotNull(control);
        this.control = control;
    }

    public void prepare(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), 525, 0));
    }

    public void onPrepared(Object[] values) {
        IntegerObject capability = (IntegerObject) values[0];
        try {
            control.setRequested(DataConverter.toTruthValue(capability.getValue()));
        } catch (IllegalArgumentException e) {
            logChange("IF Loopback Capability", "Unknown (" + capability.getValue() + ")", "false");
            control.setRequested(false);
        }
        finish();
    }

    public void onSend(Transaction transaction) {
        IntegerObject param = new IntegerObject(getWriteKey(), 346, 0);
        param.setValue(control.getRowCount());
        transaction.add(param);
    }
}
