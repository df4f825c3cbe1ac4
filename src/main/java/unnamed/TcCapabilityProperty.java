/*
 * Reads one integer setting from the terminal and maps it onto an on/off target. prepare queues
 * the read on the transaction; onPrepared then treats 1 as active and 0 or any other value as
 * inactive, logging the unexpected case, and calls finish.
 */
package unnamed;

public class TcCapabilityProperty extends AbstractTerminalCommand {
    private Switchable target;

    public TcCapabilityProperty(final String name, final Context context, final Binding config, final Switchable target) {
        super(name, context, config);
        this.target = null;
        // A null target is rejected here, so onPrepared can use it without checks.
        if (target == null) {
            throw new NullPointerException();
        }
        this.target = target;
    }

    public void prepare(final Transaction command) {
        command.add(new IntegerObject(this.getReadKey(), 746, 0));
    }

    public void onPrepared(final Object[] array) {
        final int value = ((IntegerObject) array[0]).getValue();
        if (value == 0) {
            this.target.setActive(false);
        } else if (value == 1) {
            this.target.setActive(true);
        } else {
            // A value such as 2 leaves the target inactive and logs "TC Capability" changing from
            // "Unknown" to "false".
            this.target.setActive(false);
            this.logChange("TC Capability", "Unknown", "false");
        }
        this.finish();
    }
}
