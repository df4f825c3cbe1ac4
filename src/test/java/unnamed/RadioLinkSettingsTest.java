package unnamed;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * J9: the radio link's modulation, capacity and bandwidth (13, 14, 17), its XPIC setting (571,
 * 572) and its Tx band with the T/R spacings (138, 139), through the models and commands
 * RadioPropertyFactory joins for a radio card (MODULATION, POLARITY, BAND_SPACING), against the
 * terminal stand-in.
 */
public class RadioLinkSettingsTest {
    @ClassRule
    public static final ConnectedStandIn STAND_IN = new ConnectedStandIn("127.0.0.19");

    static final Binding RADIO = new Binding() {
        public Element2 getElement() {
            return ContextId.SLOT1;
        }
    };

    static ModulationSettings modulation() {
        ModulationSettings settings = new ModulationSettings("Modulation", new NamedStore("Modulation"));
        settings.setModel(new ModulationCommand("Modulation", STAND_IN.context, RADIO, settings));
        return settings;
    }

    @Test(timeout = 20000)
    public void writesModulationCapacityAndBandwidthAndReadsThemBack() throws Exception {
        ModulationSettings edited = modulation();
        edited.setCapacity(CircuitRate.RATE_16X_E1);
        edited.setModulation(Snapshot.valueOf(Device2.SECONDARY.getCode(), new BigDecimal("28")));
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new ModulationCommand("Modulation", STAND_IN.context, RADIO, edited), 2).getResult());

        ModulationSettings read = modulation();
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new ModulationCommand("Modulation", STAND_IN.context, RADIO, read), 1).getResult());
        assertSame(CircuitRate.RATE_16X_E1, read.getCapacity());
        assertEquals(Snapshot.valueOf(Device2.SECONDARY.getCode(), new BigDecimal("28")),
            read.getModulation());
        // The bandwidth goes out in kHz.
        assertEquals(new BigDecimal("28.000"), read.getModulation().getBandwidth());
    }

    @Test(timeout = 20000)
    public void xpicPolarityAndPartnerAreWrittenAndReadBack() throws Exception {
        ModeSelector2 edited = new ModeSelector2("Polarity", new NamedStore("Polarity"));
        edited.setSelection(ModeType.SECONDARY);
        edited.setLabel("Far end RAC 2");
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new PeerPolarityHandler("Polarity", STAND_IN.context, RADIO, edited), 2).getResult());

        store(571, 0, 1);
        ModeSelector2 read = new ModeSelector2("Polarity", new NamedStore("Polarity"));
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new PeerPolarityHandler("Polarity", STAND_IN.context, RADIO, read), 1).getResult());
        assertTrue(read.isProtected());
        assertSame(ModeType.SECONDARY, read.getSelection());
        assertEquals("Far end RAC 2", read.getLabel());
    }

    @Test(timeout = 20000)
    public void readsTheTxBandAndItsTrSpacings() throws Exception {
        store(138, 0, 1);
        store(139, 1, 1008000);
        store(139, 2, 1200000);
        ChannelStatus mib = new ChannelStatus("MibVersion", MODULE, new NamedStore("MibVersion"));
        BandSpacingConfig bands = new BandSpacingConfig("Bands", MODULE, mib, new NamedStore("Bands"));
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new OduTxBandItem("Bands", STAND_IN.context, RADIO, bands), 1).getResult());
        assertTrue(bands.canRun());
        assertArrayEquals(new ConnectionMode[] { ConnectionMode.UPPER }, bands.getBands());
        assertArrayEquals(new BigDecimal[] { new BigDecimal("1008.000"), new BigDecimal("1200.000") },
            bands.getSpacings(ConnectionMode.UPPER));
    }

    static void store(int objectId, int row, long value) {
        STAND_IN.store("slot1", objectId, row, value);
    }

    /** The radio module, present and ready. */
    static final ReadyState MODULE = new ReadyState() {
        public boolean isConnected() { return true; }
        public boolean isReady() { return true; }
        public void addListener(BucketListener listener) { }
        public void removeListener(BucketListener listener) { }
        public void apply(Object user, Callback2 callback) { }
        public void release(Object user) { }
        public void refresh() { }
        public boolean isModified() { return true; }
        public String describe() { return "Radio module"; }
    };
}
