package unnamed;

/**
 * One slot of a SlotConfigModel: its first and second kind, both OFF when created. The static
 * accessors let the model reach the fields.
 */
public class SlotEntry {
    private OnOffState first = OnOffState.OFF;
    private OnOffState second = OnOffState.OFF;

    /**
     * The model is not kept.
     */
    public SlotEntry(SlotConfigModel owner) {
    }

    public static OnOffState getFirst(SlotEntry entry) {
        return entry.first;
    }

    public static void setFirst(SlotEntry entry, OnOffState kind) {
        entry.first = kind;
    }

    public static OnOffState getSecond(SlotEntry entry) {
        return entry.second;
    }

    public static void setSecond(SlotEntry entry, OnOffState kind) {
        entry.second = kind;
    }
}
