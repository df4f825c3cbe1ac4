/*
 * Tests how Instance values are looked up by code, by table index and by physical location. The
 * checks cover round trips of the code, the 18 rows numbered from 1, gateway support and a
 * rejected location.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The interface code of the IP interface table (146) and the static routes: the current format
 * maps codes to interfaces and back, the older format the table row.
 */
public class InstanceTest {

    @Test
    public void codeMapsToInterfaceAndBack() {
        assertSame(Instance.PRIMARY, Instance.fromValue(Instance.PRIMARY.getCode()));
        assertSame(Instance.PORT_3, Instance.fromValue(Instance.PORT_3.getCode()));
        // slot4 is built from a location, so assertSame proves of, fromValue and byIndex all
        // return one shared object, not equal copies.
        Instance slot4 = Instance.of(PhysicalLocation.EXT_SLOT_4);
        assertSame(slot4, Instance.fromValue(slot4.getCode()));
        assertSame(Instance.byIndex(slot4.getIndex()), slot4);
    }

    @Test
    public void olderFormatIsTheTableRow() {
        Instance[] rows = Instance.all();
        assertEquals(18, rows.length);
        for (int i = 0; i < rows.length; i++) {
            assertEquals(i + 1, rows[i].getIndex());
            assertSame(rows[i], Instance.parseValue(i + 1));
        }
        // The lookups part ways out of range: byIndex gives null for 19, while parseValue throws
        // IllegalArgumentException for 0.
        assertNull(Instance.byIndex(19));
        try {
            Instance.parseValue(0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void onlyTheEthernetPortRoutesThroughAGateway() {
        Instance[] rows = Instance.all();
        for (int i = 0; i < rows.length; i++) {
            // Each row must report gateway support exactly when it is PRIMARY.
            assertEquals(rows[i] == Instance.PRIMARY, rows[i].supportsGateway());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void aSlotWithoutInterfaceIsRejected() {
        Instance.of(PhysicalLocation.BASE_ODU_1);
    }
}
