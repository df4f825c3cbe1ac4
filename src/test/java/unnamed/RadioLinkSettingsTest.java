package unnamed;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * J9: the radio link's modulation, capacity and bandwidth (13, 14, 17) and its XPIC setting (571,
 * 572) through the models and commands RadioPropertyFactory joins for a radio card (MODULATION,
 * POLARITY), against the terminal stand-in.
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

        STAND_IN.terminal.getStore().put(terminalstub.TerminalStore.element("slot1"), 571,
            terminalstub.Instance.of(0), terminalstub.TerminalStore.intBody(571, 1));
        ModeSelector2 read = new ModeSelector2("Polarity", new NamedStore("Polarity"));
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new PeerPolarityHandler("Polarity", STAND_IN.context, RADIO, read), 1).getResult());
        assertTrue(read.isProtected());
        assertSame(ModeType.SECONDARY, read.getSelection());
        assertEquals("Far end RAC 2", read.getLabel());
    }
}
