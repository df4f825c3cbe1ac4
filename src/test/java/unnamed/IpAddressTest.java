/*
 * Tests IpAddress parsing, printing and equality, rejection of malformed text, and the mask and
 * next-hop rules used for routes.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class IpAddressTest {

    @Test
    public void dottedQuadRoundTrips() {
        IpAddress address = IpAddress.parse("192.168.0.1");
        assertEquals("192.168.0.1", address.toString());
        assertEquals(address, new IpAddress(new byte[] {(byte) 192, (byte) 168, 0, 1}));
    }

    @Test
    public void malformedTextIsRejected() {
        // Each case must give false without throwing: an octet over 255, too few or empty parts, a
        // trailing dot, letters, empty text and null.
        String[] bad = {"256.1.1.1", "1.2.3", "1..2.3", "1.2.3.4.", "a.b.c.d", "", null};
        for (int i = 0; i < bad.length; i++) {
            assertFalse(bad[i], IpAddress.isValid(bad[i]));
        }
    }

    @Test
    public void routeRules() {
        IpAddress mask = IpAddress.parse("255.255.255.0");
        assertTrue(mask.isValidMaskFor(IpAddress.parse("10.1.2.0")));
        assertFalse(mask.isValidMaskFor(IpAddress.parse("10.1.2.5")));
        assertFalse(IpAddress.parse("255.0.255.0").isValidMaskFor(IpAddress.parse("10.0.0.0")));

        IpAddress port = IpAddress.parse("192.168.1.10");
        IpAddress destination = IpAddress.parse("10.0.0.0");
        assertTrue(IpAddress.parse("192.168.1.1").isValidNextHop(port, mask, destination));
        assertFalse(IpAddress.parse("192.168.2.1").isValidNextHop(port, mask, destination));
        assertFalse(IpAddress.parse("192.168.1.255").isValidNextHop(port, mask, destination));
        assertFalse(port.isValidNextHop(port, mask, destination));
    }
}
