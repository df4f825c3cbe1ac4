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
        assertNotSame(VlanMode2.fromValue(1), ClockSource.fromCode(1));
        assertTrue(ClockSource.fromCode(1) instanceof ClockSource);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownCodeIsRejected() {
        VlanMode2.fromValue(99);
    }
}
