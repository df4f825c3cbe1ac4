package unnamed;

/**
 * The alarm list of the SDH multiplexer card (7.3.1.10). The tree names no alarm of this card
 * below the card itself, so the list holds the card's own entry only.
 */
public class ListHandler extends AlarmBase {

    public ListHandler(String name, AlarmList registry) {
        super(name, registry, new int[] { 7, 3, 1, 10 }, "DAC");
    }
}
