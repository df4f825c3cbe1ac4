package unnamed;

public class CircuitPort extends BasePanel implements FrameController {
    private final ValueSource node;

    public CircuitPort(String label, ValueSource node, FrameController primary, FrameController secondary,
                       NamedSource context) {
        super(context);
        Preconditions.notNull(node);

        this.node = node;

        addDependent(this.node);
        addChangeSource(this.node);

        // Both dependents must also be Dependent, or the cast throws ClassCastException; the
        // secondary is optional.
        addDependent((StateListener2) primary, true); // register the primary
        addChangeSource(primary); // make sure the primary transitions into this job
        if (secondary != null) {
            addDependent((StateListener2) secondary, true); // register the secondary if we have one
            addChangeSource(secondary); // make sure that secondary transitions into this job
        }
    }

    public AlarmSeverity getFrame() {
        // The frame is the highest severity among the node's severities at index 0.
        return ProblemType.highestSeverity(node.getItems(0));
    }

    public boolean isPresent() {
        return node.isReady();
    }

    public void onStart() {
    }

    public String getName() {
        return getTitle();
    }

    /**
     * A change of the node or of either controller is a change of this port.
     */
    public void handleEvent(NamedValueEvent r) {
        super.handleEvent(r);
        fireChanged();
    }

    public void accept(Visitor o) {
        // The visitor must be a StatusListener; when not ready it gets NodeStyle.DEFAULT instead
        // of the computed frame.
        StatusListener jv = (StatusListener) o;

        // Apply our local settings - our status
        if (isReady()) {
            jv.setSeverity(getFrame());
        } else {
            jv.setSeverity(AlarmSeverity.NONE);
        }
    }
}
