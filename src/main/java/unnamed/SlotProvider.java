package unnamed;

/**
 * The loopback switches of the AUX ports, one slot per port: the first kind is the radio facing
 * loopback and the second kind the line facing loopback.
 */
public interface SlotProvider extends ChangeSource, StateListener2 {

    OnOffState getFirstKind(int index);

    void setFirstKind(int index, OnOffState kind);

    OnOffState getSecondKind(int index);

    void setSecondKind(int index, OnOffState kind);

    /**
     * Removes every slot.
     */
    void clearAll();

    /**
     * Inserts a slot with both loopbacks off at index.
     */
    void addSlot(int index);
}
