/*
 * Keeps an indexed list of slot entries, read and changed through SlotEntry's static accessors,
 * and calls stopWithState(true) after every change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Each slot has a first and a second kind. Setting ON on one side forces the other side to OFF.
 */
public class SlotConfigModel extends BaseView implements SlotProvider {
    private final List slots = new ArrayList();

    public SlotConfigModel(String name, NamedSource context) {
        super(context);
        setEnabled3(false);
    }

    public OnOffState getFirstKind(int index) {
        return SlotEntry.getFirst(slotAt(index)); 
    }

    public void setFirstKind(int index, OnOffState kind) {
        Preconditions.checkNotNull(kind);
        SlotEntry slot = slotAt(index);
        SlotEntry.setFirst(slot, kind);
        if (kind == OnOffState.ON) {
            // Any kind other than ON leaves the second side as it was.
            SlotEntry.setSecond(slot, OnOffState.OFF);
        }
        stopWithState(true);
    }

    public OnOffState getSecondKind(int index) {
        return SlotEntry.getSecond(slotAt(index)); 
    }

    public void setSecondKind(int index, OnOffState kind) {
        Preconditions.checkNotNull(kind);
        SlotEntry slot = slotAt(index);
        SlotEntry.setSecond(slot, kind);
        if (kind == OnOffState.ON) {
            SlotEntry.setFirst(slot, OnOffState.OFF);
        }
        stopWithState(true);
    }

    public void clearAll() {
        slots.clear();
        stopWithState(true);
    }

    public void addSlot(int index) {
        // Inserts at index and shifts later slots up; the index must lie between 0 and the current
        // size, or List.add throws IndexOutOfBoundsException.
        slots.add(index, new SlotEntry(this));
        stopWithState(true);
    }

    private SlotEntry slotAt(int index) {
        // An out-of-range index throws IndexOutOfBoundsException here, before the setters change
        // anything.
        return (SlotEntry) slots.get(index);
    }
}
