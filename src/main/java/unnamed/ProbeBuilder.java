/*
 * Registers module tables for eight card types and builds PhysicalComponent entries for cards at
 * slots of a terminal, kept in entries2 and returned as an array by getAll. remove resets the list
 * to the node controller card's entry at index 1. insert appends one entry per card, or two for a
 * radio access card, which also gets its outdoor unit. Each slot index is resolved to a
 * PhysicalLocation that must exist.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProbeBuilder extends TrackerRegistry implements ModelOperations {
    private final TerminalHandler settings;
    private List entries2 = new ArrayList();
    public static final boolean assertionsDisabled = !ProbeBuilder.class.desiredAssertionStatus();

    public ProbeBuilder(TerminalHandler settings) {
        Preconditions.checkNotNull(settings);
        this.settings = settings;

        // Every table registered here is named by settings after its type.
        addTable(ComponentType2.DATA_ACCESS_CARD);
        addTable(ComponentType2.RADIO_ACCESS_CARD);
        addTable(ComponentType2.ETHERNET_DATA_ACCESS_CARD);
        addTable(ComponentType2.ETHERNET_DATA_ACCESS_CARD_12);
        addTable(ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD);
        addTable(ComponentType2.NODE_PROTECTION_CARD);
        addTable(ComponentType2.FAN_CARD);
        addTable(ComponentType2.AUXILIARY_CARD);
    }

    public void addTable(ComponentType2 type) {
        register(type, settings.getModuleName(type));
    }

    public PhysicalLocation lookup(TerminalType terminal, int slot) {
        int first = terminal.getOptionalSlots();
        // Example: 4 optional and 2 minimum slots give slots 1 to 4 as SLOT, 5 and 6 as FAN, and
        // any other value a null kind.
        return makeRecord(terminal, classifyRange(slot, first, first + terminal.getMinSlots()), slot);
    }

    public LocationKind classifyRange(int value, int low, int high) {
        if (value >= 1 && value <= low)
            return LocationKind.SLOT;

        if (value > low && value <= high)
            return LocationKind.FAN;

        return null;
    }

    private static PhysicalLocation makeRecord(TerminalType terminal, LocationKind group, int index) {
        PhysicalLocation location = PhysicalLocation.find(terminal, group, PhysicalLocation.normalizeIndex(terminal, group, index));

        // A slot with no matching location fails here instead of returning null.
        if (location == null)
            throw new IllegalArgumentException();

        return location;
    }

    public void remove(TerminalType terminal) {
        // Clearing first leaves only the default entry; later insert calls add after it.
        entries2.clear();
        entries2.addAll(Arrays.asList(defaultTables(terminal)));
    }

    public void insert(TerminalType terminal, ComponentType2 type, int index) {
        NamedItem2[] tables = tablesFor(terminal, type, index);

        entries2.addAll(Arrays.asList(tables));
    }

    public NamedItem2[] getAll() {
        return (NamedItem2[]) entries2.toArray(new NamedItem2[entries2.size()]);
    }

    private NamedItem2[] defaultTables(TerminalType terminal) {
        Preconditions.checkNotNull(terminal);
        return tablesFor(terminal, ComponentType2.NODE_CONTROLLER_CARD, 1);
    }

    private NamedItem2[] tablesFor(TerminalType terminal, ComponentType2 type, int index) {
        NamedItem2[] tables;

        if (type == ComponentType2.RADIO_ACCESS_CARD)
            tables = new NamedItem2[]{tableFor(terminal, ComponentType2.RADIO_ACCESS_CARD, index), tableFor(terminal, ComponentType2.OUTDOOR_UNIT, index)};
        else
            tables = new NamedItem2[]{tableFor(terminal, type, index)};
        return tables;
    }

    private NamedItem2 tableFor(TerminalType terminal, ComponentType2 type, int index) {
        // Here the location kind comes from the card type's group, not from classifyRange.
        return createTable(type, makeRecord(terminal, type.getGroup(), index));
    }

    public NamedItem2 createTable(ComponentType2 type, PhysicalLocation location) {
        PhysicalComponent component = null;
        try {
            component = new PhysicalComponent(type, settings.getModuleName(type), location, type.getEventOidRange(), type.isEventEnabled());
        } catch (Exception e) {
            // On any constructor exception this throws AssertionError when assertions are enabled;
            // otherwise createTable returns null, and insert would add that null to the list.
            if (!ProbeBuilder.assertionsDisabled) {
                throw new AssertionError();
            }
        }
        return component;
    }

}
