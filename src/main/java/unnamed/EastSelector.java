package unnamed;

/**
 * Active while the east side of the ring takes its short path (see RingPathPanel.checkEast).
 */
public class EastSelector implements Condition2 {

    private final RingPathPanel panel;

    public EastSelector(RingPathPanel panel) {
        this.panel = panel;
    }

    public boolean isActive() {
        return RingPathPanel.checkEast(panel);
    }
}
