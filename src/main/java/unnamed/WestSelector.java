package unnamed;

/**
 * Active while the west side of the ring takes its short path (see RingPathPanel.checkWest).
 */
public class WestSelector implements Condition2 {

    private final RingPathPanel panel;

    public WestSelector(RingPathPanel panel) {
        this.panel = panel;
    }

    public boolean isActive() {
        return RingPathPanel.checkWest(panel);
    }
}
