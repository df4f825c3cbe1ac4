package unnamed;

import static org.junit.Assert.*;

import org.junit.ClassRule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * The Ethernet card (slot 4 of the stand-in): settings written to the terminal by the program's
 * commands and read back into fresh models, and the statistics collected from it.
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
    public void priorityMappingIsSentAndReadBack() throws Exception {
        // 802.1p priority mapping (434): every tag value gets its own internal priority.
        SlotGroup sent = new SlotGroup("802.1p", new NamedStore("802.1p"));
        sent.setMode(PriorityScheme.DOT1P);
        sent.setPriorities(new Priority[] {Priority.HIGH, Priority.LOW, Priority.MEDIUM_LOW,
            Priority.MEDIUM_HIGH, Priority.LOW, Priority.HIGH, Priority.MEDIUM_HIGH, Priority.LOW});
        TableEvent written = TerminalCommandTest.run(
            new PriorityEncoder("802.1p", STAND_IN.context, SLOT4, sent), 2);
        assertSame(StatusResult.success, written.getResult());

        SlotGroup read = new SlotGroup("802.1p", new NamedStore("802.1p"));
        TableEvent fetched = TerminalCommandTest.run(
            new PriorityEncoder("802.1p", STAND_IN.context, SLOT4, read), 1);
        assertSame(StatusResult.success, fetched.getResult());
        assertSame(PriorityScheme.DOT1P, read.getModel());
        assertArrayEquals(sent.getPriorities(), read.getPriorities());
    }

    @Test(timeout = 30000)
    public void vlanTableIsSentAndReadBack() throws Exception {
        // VLAN table (449, 450): the mixed mode of operation is kept as its port-based VLANs.
        VlanPortModel sent = new VlanPortModel("VLAN", new NamedStore("VLAN"));
        sent.setVlanMode(OperationMode.PORT_BASED);
        TableEvent written = TerminalCommandTest.run(
            new RuleListProperty("VLAN", STAND_IN.context, SLOT4, sent), 2);
        assertSame(StatusResult.success, written.getResult());

        VlanPortModel read = new VlanPortModel("VLAN", new NamedStore("VLAN"));
        TableEvent fetched = TerminalCommandTest.run(
            new RuleListProperty("VLAN", STAND_IN.context, SLOT4, read), 1);
        assertSame(StatusResult.success, fetched.getResult());
        assertSame(OperationMode.PORT_BASED, read.getValue());
    }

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
