package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import wmt.common.framework.EventOID;

/**
 * An event OID names a component through the event range of its card type and the kind of place
 * the card sits in; a location names its context id.
 */
public class ComponentLocationTest {

    private static TrackerRegistry cards() {
        TrackerRegistry registry = new TrackerRegistry() {
        };
        registry.register(ComponentType2.RADIO_ACCESS_CARD, "Radio");
        registry.register(ComponentType2.OUTDOOR_UNIT, "ODU");
        return registry;
    }

    @Test
    public void eventOidNamesTheComponentAtItsLocation() {
        TrackerRegistry registry = cards();
        EventOID radioEvent = new EventOID("2.3.17");

        NamedItem2 radio = registry.register(PhysicalLocation.BASE_SLOT_2, radioEvent);
        assertEquals(ComponentType2.RADIO_ACCESS_CARD, radio.getKey());
        assertEquals(PhysicalLocation.BASE_SLOT_2, radio.getTemplate());
        assertTrue(radio.getHandle().contains(radioEvent));
        assertSame(radio, registry.register(PhysicalLocation.BASE_SLOT_2, new EventOID("1.3.2")));

        // A radio card sits in a slot, never in an ODU position; the ODU has its own range.
        assertNull(registry.register(PhysicalLocation.BASE_ODU_2, radioEvent));
        assertEquals(ComponentType2.OUTDOOR_UNIT,
                registry.register(PhysicalLocation.BASE_ODU_2, new EventOID("8.4")).getKey());
        // Data card events belong to no registered card.
        assertNull(registry.register(PhysicalLocation.BASE_SLOT_2, new EventOID("1.4.1")));
    }

    @Test
    public void eventRangeEndsAtItsLastOid() {
        EventOidRange range = ComponentType2.NODE_CONTROLLER_CARD.getEventOidRange();
        assertTrue(range.contains(new EventOID("1.2")));
        assertTrue(range.contains(new EventOID("2.999")));
        assertFalse(range.contains(new EventOID("2.999.1")));
        assertFalse(range.contains(new EventOID("1.20")));
    }

    @Test(expected = IllegalStateException.class)
    public void typeWithoutEventsHasNoRange() {
        ComponentType2.RING.getEventOidRange();
    }

    @Test
    public void locationNamesItsContext() {
        assertSame(ContextId.SLOT2, PhysicalLocation.BASE_SLOT_2.getIdentifier());
        assertSame(ContextId.ODU2, PhysicalLocation.BASE_ODU_2.getIdentifier());
        assertSame(ContextId.TERMINAL, PhysicalLocation.BASE_IDU_1.getIdentifier());
        // The second fan of an INUe follows its ten optional slots.
        assertSame(ContextId.SLOT12, PhysicalLocation.EXT_FAN_2.getIdentifier());
    }
}
