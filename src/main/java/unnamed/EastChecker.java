/*
 * Active whenever the panel's east selection is set, that is, anything other than NONE.
 */
package unnamed;

public class EastChecker implements Condition2 {

    private final RingPathPanel panel;
    public EastChecker(RingPathPanel panel) { this.panel = panel; }
    
    public boolean isActive() { return RingPathPanel.getEastSelection(panel) != ComponentStatus.NONE; }
}
