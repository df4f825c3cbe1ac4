package unnamed;

import static org.junit.Assert.*;

import org.junit.ClassRule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * The Ethernet card (slot 4 of the stand-in): the statistics collected from it.
 */
public class EthernetSettingsTest {
    @ClassRule
    public static final ConnectedStandIn STAND_IN = new ConnectedStandIn("127.0.0.47");

    static final Binding SLOT4 = new Binding() {
        public Element2 getElement() {
            return ContextId.SLOT4;
        }
    };

    @Test(timeout = 30000)
    public void statisticsCountFromTheStart() throws Exception {
        // Packed RMON statistics (497), one 320-byte row per table; the first counter of each row
        // (If In Ucast Pkts) is its first 8 bytes.
        TerminalStore store = STAND_IN.terminal.getStore();
        int slot4 = TerminalStore.element("slot4");
        for (int table = 1; table <= 7; table++) {
            store.put(slot4, 497, Instance.of(table), TerminalStore.octetsBody(packed(1000)));
        }
        RmonCollector statistics = new RmonCollector("Ethernet", STAND_IN.context, SLOT4,
            ComponentType2.ETHERNET_DATA_ACCESS_CARD, new NamedStore("Ethernet"));
        PortTablePanel records = new PortTablePanel("Ethernet", statistics, new NamedStore("Ethernet"));

        // Start All: the counts start from what the terminal holds now.
        records.reload();
        assertTrue(statistics.isRecording());
        // The first answer becomes the baseline, which is kept under the module's key.
        while (!HistoryStore.contains(HistoryStore.STORE, PortContext.fromName("slot4", true))) {
            Thread.sleep(50);
        }
        assertEquals(0, statistics.getSamples(0)[0].getValue());

        store.put(slot4, 497, Instance.of(1), TerminalStore.octetsBody(packed(1025)));
        while (statistics.getSamples(0)[0].getValue() != 25) {
            Thread.sleep(50);
        }
        assertEquals("If In Ucast Pkts", statistics.getSamples(0)[0].getCategory().toString());
        records.stopRecording();
        assertFalse(statistics.isRecording());
    }

    private static byte[] packed(long firstCounter) {
        byte[] row = new byte[320];
        for (int i = 0; i < 8; i++) {
            row[7 - i] = (byte) (firstCounter >> (8 * i));
        }
        return row;
    }
}
