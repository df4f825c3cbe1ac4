package unnamed;

/**
 * The ordered steps of a StepCommand; each step adds its objects to one transaction.
 */
public interface StepList {

    int getStepCount();

    /**
     * @param offset the zero-based step
     * @param context the context the step's objects address
     */
    void addStep(Transaction transaction, int offset, PortContext context);
}
