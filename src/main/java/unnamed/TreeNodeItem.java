package unnamed;

/**
 * A node of a checkable alarm tree. A change of its check mark goes to its listener.
 */
public class TreeNodeItem extends HelpNode {
    private final NodeListener listener;
    private boolean checked = false;

    public TreeNodeItem(ChannelState state, NodeListener listener) {
        super(state);
        Preconditions.checkNotNull(listener);
        this.listener = listener;
    }

    public AlarmEntry getEntry() {
        return getChannelState().getSource();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only a real change reaches the listener.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            listener.nodeChecked(this);
        }
    }
}
