package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Each slot has a first and a second kind. Setting DUAL on one side forces the other side to NONE.
 */
public class SlotConfigModel extends BaseView implements SlotProvider, Refreshable4 {
    private final List slots = new ArrayList();

    public SlotConfigModel(String name, NamedSource context) {
        super(context);
        setEnabled3(false);
    }

    public SlotKind getFirstKind(int index) {
        return SlotEntry.getFirst(slotAt(index)); 
    }

    public void setFirstKind(int index, SlotKind kind) {
        Preconditions.checkNotNull(kind);
        SlotEntry slot = slotAt(index);
        SlotEntry.setFirst(slot, kind);
        if (kind == SlotKind.DUAL) {
            SlotEntry.setSecond(slot, SlotKind.NONE);
        }
        // Every change, including clearAll and addSlot, ends with stopWithState(true).
        stopWithState(true);
    }

    public SlotKind getSecondKind(int index) {
        return SlotEntry.getSecond(slotAt(index)); 
    }

    public void setSecondKind(int index, SlotKind kind) {
        Preconditions.checkNotNull(kind);
        SlotEntry slot = slotAt(index);
        SlotEntry.setSecond(slot, kind);
        if (kind == SlotKind.DUAL) {
            SlotEntry.setFirst(slot, SlotKind.NONE);
        }
        stopWithState(true);
    }

    public void clearAll() {
        slots.clear();
        stopWithState(true);
    }

    /**
     * Inserts at index and shifts later slots up. The index must be from 0 to size, or List.add
     * throws IndexOutOfBoundsException.
     */
    public void addSlot(int index) {
        slots.add(index, new SlotEntry(this));
        stopWithState(true);
    }

    private SlotEntry slotAt(int index) {
        return (SlotEntry) slots.get(index);
    }
}
