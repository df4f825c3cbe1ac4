package unnamed;

/**
 * Command that sends a series of steps to the terminal, one step per
 * transaction.
 */
public class StepCommand extends AbstractTerminalCommand {
    private final StepList steps;

    /**
     * step counts from 1, and addStep receives step - 1 as a zero-based offset.
     */
    private int step;
    private int stepCount;

    /**
     * Constructs an instance with the specified label, Context, Binder, and
     * steps.
     *
     * @param label the label of this command
     *
     * @param context the Context providing the network address of the
     *        Terminal to operate on
     *
     * @param binder the Binder used to access the Terminal
     *
     * @param steps the ordered collection of steps
     *
     * @exception NullPointerException null was passed for the steps
     */
    public StepCommand(String label, Context context, Binding binder,
            StepList steps ) {
        super( label, context, binder );

        Preconditions.checkNotNull(steps);
        this.steps = steps;
    }

    public boolean isRepeating() {
        return false;
    }

    public void onSend( Transaction simulator ) {
        // The step count is read once per run and step restarts at 1, so each run begins at the
        // first step.
        stepCount = steps.getStepCount();
        step = 1;

        sendStep( simulator ) ;
    }

    public void onWrite( Transaction simulator ) {
        step++;
        sendStep( simulator ) ;
    }

    private void sendStep( Transaction simulator ) {
        // With stepCount 3, offsets 0, 1 and 2 are sent and the fourth call finishes. With zero
        // steps the command finishes at once.
        if (step > stepCount) {
            finish();
            return;
        } else {
            int offset = step - 1;
            steps.addStep( simulator, offset, getReadKey() );
        }
    }
}
