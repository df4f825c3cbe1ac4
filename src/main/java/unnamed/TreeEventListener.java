package unnamed;

/**
 * Hears the alarms being checked or unchecked in an alarm tree.
 */
public interface TreeEventListener {

    void treeChanged(TreeEvent event);
}
