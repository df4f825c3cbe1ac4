/*
 * Builds a TimeZoneEntry back from its spec and from its toString text, and checks that both keep
 * the zone.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimeZoneEntryTest {

    @Test
    public void entryIsBuiltBackFromEitherOfItsTexts() {
        TimeZoneEntry entry = new TimeZoneEntry("Asia/Kolkata", "(GMT+5:30)");
        TimeZoneEntry fromSpec = new TimeZoneEntry(entry.getSpec(), true);
        TimeZoneEntry fromText = new TimeZoneEntry(entry.toString());
        assertEquals("Asia/Kolkata", fromSpec.getZoneId());
        assertEquals("(GMT+5:30)", fromSpec.getKey());
        assertEquals("Asia/Kolkata", fromText.getZoneId());
        // +5:30 in milliseconds: 5.5 × 3,600,000 = 19,800,000.
        assertEquals(19800000, fromText.toTimeZone().getRawOffset());
    }
}
