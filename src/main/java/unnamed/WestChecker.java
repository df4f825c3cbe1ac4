/*
 * Active whenever the panel's west selection is set, that is, anything other than NONE.
 */
package unnamed;

public class WestChecker implements Condition2 {

    private final RingPathPanel panel;
    public WestChecker(RingPathPanel panel) { this.panel = panel; }

    public boolean isActive() { return RingPathPanel.getWestSelection(panel) != ComponentStatus.NONE; }
}
