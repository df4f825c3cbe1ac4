/*
 * Checks that coded enums turn an integer code into their constant and back. A lookup returns the
 * very constant, and a code has meaning only within its own enum. An unknown code throws, and a
 * descriptor decodes a value read from an IntegerObject.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class CodedEnumTest {

    @Test
    public void codeMapsToItsConstantAndBack() {
        assertSame(VlanMode2.UNTAG_VLAN_ID, VlanMode2.fromValue(1));
        assertEquals(2, VlanMode2.UNTAG_FIRST_LAYER.getCode());
        assertNotNull(VlanMode2.TRANSPARENT.getIcon());
    }

    @Test
    public void sameCodeInAnotherClassIsAnotherConstant() {
        // Code 1 is looked up in two different enums; assertNotSame shows that each lookup is
        // scoped to its own class rather than to one shared table.
        assertNotSame(VlanMode2.fromValue(1), ClockSource.fromCode(1));
        assertTrue(ClockSource.fromCode(1) instanceof ClockSource);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownCodeIsRejected() {
        // 99 has no constant in VlanMode2, so the lookup must throw rather than return null.
        VlanMode2.fromValue(99);
    }

    @Test
    public void joinedEnumsMapCodesBothWays() {
        // Former EnumBase users and the renamed TabPlacement look up through CodedEnum.forCode.
        assertSame(AlarmCriteria.BER_10_6, AlarmCriteria.fromValue(AlarmCriteria.BER_10_6.getCode()));
        assertSame(CircuitStatus.LOCKED, CircuitStatus.fromValue(9));
        assertSame(TabPlacement.MDI_X, TabPlacement.forIndex(1));
    }

    @Test
    public void decoderMapsWireValueAndRejectsUnknownOne() throws Exception {
        // The same object is given 4 and then 9. 4 decodes to HDB3, while 9 has no constant, so
        // decode must throw LookupException; reaching fail() means it did not.
        IntegerObject encoded = new IntegerObject(PortContext.terminalActive, 102, 1);
        encoded.setValue(4);
        assertSame(LineEncoding.HDB3, LineEncoding.DESCRIPTOR.decode(encoded));
        encoded.setValue(9);
        try {
            LineEncoding.DESCRIPTOR.decode(encoded);
            fail();
        } catch (LookupException expected) {
        }
    }
}
