package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * A node reaches its card through the node's own write (lists and trees describe their items
 * through DelegatingHandler and the ResolverChain of SettingsEditor): an Ethernet DAC without
 * sub-units is shown as the DATA tributary holding the card, a RAC with sub-units as a path, and
 * any other node keeps the type and name it writes.
 */
public class ModuleCardTest {

    /** What a card is told about its node. */
    static class Card implements Descriptive, StatusListener {
        ComponentType2 type;
        String label;
        String description;
        Selectable[] children;

        public void setType(ComponentType2 type) { this.type = type; }
        public void setLabel(String label) { this.label = label; }
        public void setDescription(String description) { this.description = description; }
        public void setChildren(Selectable[] children) { this.children = children; }
        public void setLocation(PhysicalLocation location) {}
        public void addLine(String text) {}
        public void setName(String name) {}
        public void setCapacity(CapacitySetting capacity) {}
        public void setSlot(ConnectionType type, int index) {}
        public void setProtectionType(ProtectionType type) {}
        public void setHealthStatus(HealthStatus status) {}
        public void setIdle(boolean idle) {}
        public void setAttributes(Displayable[] attributes) {}
        public void setSeverity(AlarmSeverity severity) {}
        public void setActive(boolean active) {}
    }

    /** A plug-in module that writes its type, slot name and the user's description. */
    static class Module implements ElementModel {
        final ComponentType2 type;
        final String label;

        Module(ComponentType2 type, String label) {
            this.type = type;
            this.label = label;
        }

        public void write(Descriptive d) {
            d.setType(type);
            d.setLabel(label);
            d.setDescription("site A");
        }

        public ComponentType2 getFirstChild() { return type; }
        public String getDescription() { return "site A"; }
        public String getName() { return label; }
        public void setName(String name) {}
        public String lookupValue(ConnectionType type) { return label; }
        public ComponentType2 findChild(PhysicalLocation location) { return null; }
        public PhysicalLocation[] getChildren() { return new PhysicalLocation[0]; }
        public Element2 getLocation() { return null; }
        public HealthStatus getId() { return null; }
        public ProtectionType getProtectionType() { return ProtectionType.nonProtected; }
        public Selectable getParent() { return null; }
    }

    static Card describe(Selectable node) {
        CompositeHandler handlers = new CompositeHandler();
        handlers.addHandler(new DelegatingHandler());
        Card card = new Card();
        new ResolverChain(handlers).createDispatcher(node).accept(card);
        return card;
    }

    @Test
    public void dacAndRacCardsAreShownAsTributaryAndPath() {
        Module dac = new Module(ComponentType2.ETHERNET_DATA_ACCESS_CARD, "DAC 1");
        Card card = describe(dac);
        assertEquals(ComponentType2.TRIBUTARY, card.type);
        assertEquals("DATA 1", card.label);
        assertEquals("site A", card.description);
        // The card's one child is the module itself, described as it is.
        assertEquals(1, card.children.length);
        Card module = describe(card.children[0]);
        assertEquals(ComponentType2.ETHERNET_DATA_ACCESS_CARD, module.type);
        assertEquals("DAC 1", module.label);

        CircuitGroup rac = new CircuitGroup(ComponentType2.RADIO_ACCESS_CARD);
        rac.setGroupName("RAC 1");
        rac.add(new Module(ComponentType2.OUTDOOR_UNIT, "ODU 1"));
        assertEquals(ComponentType2.PATH, describe(rac).type);
    }

    @Test
    public void otherNodesKeepTheirOwnDescription() {
        Module ncc = new Module(ComponentType2.NODE_CONTROLLER_CARD, "NCC");
        CircuitPartitioner partitioner = new CircuitPartitioner(
                new ComponentType2[] { ComponentType2.NODE_CONTROLLER_CARD });
        partitioner.setGroupName("Terminal");
        Module rac = new Module(ComponentType2.RADIO_ACCESS_CARD, "RAC 1");
        java.util.List shown = partitioner.sortAndGroup(new ElementModel[] { ncc, rac });

        Card card = describe((Selectable) shown.get(1));
        assertEquals(ComponentType2.TERMINAL, card.type);
        assertEquals("Terminal", card.label);
        assertEquals("site A", card.description);
        assertSame(ncc, card.children[0]);
        Card plain = describe(rac);
        assertEquals(ComponentType2.RADIO_ACCESS_CARD, plain.type);
        assertEquals("RAC 1", plain.label);
    }
}
