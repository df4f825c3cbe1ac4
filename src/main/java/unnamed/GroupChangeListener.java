package unnamed;

/**
 * The listener StatusIndicatorGroup shares among its status and severity models: any change of
 * one of them is passed on to the group's own listeners.
 */
public class GroupChangeListener implements BucketListener {

    private final StatusIndicatorGroup group;

    public GroupChangeListener(StatusIndicatorGroup group) {
        this.group = group;
    }

    public void handleEvent(NamedValueEvent event) {
        StatusIndicatorGroup.stopIndicatorsOf(group);
    }
}
