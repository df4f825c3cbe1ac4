package unnamed;

public class CircuitPort extends BasePanel implements FrameController {
    private final TestSettings node;

    public CircuitPort(String label, TestSettings node, FrameController primary, FrameController secondary,
                       Context context) {
        super(context);
        Guard.notNull(node);

        this.node = node;

        registerSettings(this.node);
        bindSettings(this.node);

        // Both dependents must also be Dependent, or the cast throws ClassCastException; the
        // secondary is optional.
        addDependent((Dependent) primary, true); // register the primary
        bindDependent(primary); // make sure the primary transitions into this job
        if (secondary != null) {
            addDependent((Dependent) secondary, true); // register the secondary if we have one
            bindDependent(secondary); // make sure that secondary transitions into this job
        }
    }

    public NodeStyle getFrame() {
        // The frame is the highest severity among the node's severities at index 0.
        return ProblemType.highestSeverity(node.getSeverities(0));
    }

    public boolean isPresent() {
        return node.isReady();
    }

    public void onStart() {
    }

    public void onUpdate(ChangeEvent2 r) {
        stop();
    }

    public void accept(Visitor o) {
        // The visitor must be a StatusListener; when not ready it gets NodeStyle.DEFAULT instead
        // of the computed frame.
        StatusListener jv = (StatusListener) o;

        // Apply our local settings - our status
        if (isReady()) {
            jv.setSeverity(getFrame());
        } else {
            jv.setSeverity(NodeStyle.DEFAULT);
        }
    }
}
