package unnamed;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * J11: the STM settings of the SDH multiplexer card (538-542, 554) through ViewListener against
 * the terminal stand-in, and the EthernetPanel screen that edits them.
 */
public class StmSettingsTest {
    @ClassRule
    public static final ConnectedStandIn STAND_IN = new ConnectedStandIn("127.0.0.11");

    static final BigDecimal THRESHOLD_1E7 = new BigDecimal(1.0E-007D);

    static StmSettings settings() {
        return new StmSettings("STM", new NamedStore("STM"));
    }

    static TableEvent run(StmSettings settings, int state) throws InterruptedException {
        return TerminalCommandTest.run(new ViewListener("STM", STAND_IN.context,
            TerminalCommandTest.TERMINAL, settings), state);
    }

    static long stored(int objectId) {
        return STAND_IN.stored("terminal", objectId, 0);
    }

    static void store(int objectId, long value) {
        STAND_IN.store("terminal", objectId, 0, value);
    }

    @Test(timeout = 20000)
    public void writesTheFiveSettingsAndReadsAllSixBack() throws Exception {
        StmSettings edited = settings();
        edited.setRange(Baseline.ADD_DROP);
        edited.setUnit(Limit.OPTICAL);
        edited.setFormat(FrameType.SONET);
        edited.setScale(TransportMode.SIX_PORTS);
        edited.setLimitValue(THRESHOLD_1E7);
        store(554, 3);
        assertSame(StatusResult.success, run(edited, 2).getResult());
        assertEquals(2, stored(538));
        assertEquals(2, stored(539));
        assertEquals(2, stored(540));
        assertEquals(2, stored(541));
        // The threshold goes out in units of 1e-8.
        assertEquals(10, stored(542));
        // The transceiver type is read only.
        assertEquals(3, stored(554));

        StmSettings read = settings();
        assertSame(StatusResult.success, run(read, 1).getResult());
        assertSame(Baseline.ADD_DROP, read.getRange());
        assertSame(Limit.OPTICAL, read.getUnit());
        assertSame(FrameType.SONET, read.getFormat());
        assertSame(TransportMode.SIX_PORTS, read.getScale());
        assertEquals(THRESHOLD_1E7, read.getLimitValue());
        assertSame(RangeLevel.LONG_RANGE, read.getDisplayFormat());
    }

    @Test(timeout = 20000)
    public void unknownCodesKeepTheSettingButClearTheTransceiverType() throws Exception {
        store(538, 1);
        store(539, 1);
        store(540, 1);
        store(541, 0);
        store(542, 100);
        store(554, 2);
        StmSettings read = settings();
        assertSame(StatusResult.success, run(read, 1).getResult());
        assertSame(RangeLevel.MEDIUM_RANGE, read.getDisplayFormat());

        store(538, 7);
        store(542, 5);
        store(554, 9);
        run(read, 1);
        assertSame(Baseline.TERMINAL, read.getRange());
        assertEquals(new BigDecimal(1.0E-006D), read.getLimitValue());
        assertSame(RangeLevel.NONE, read.getDisplayFormat());
    }

    @Test
    public void panelShowsTheCardSettingsAndEditsThem() {
        StmSettings model = settings();
        model.setLimitValue(THRESHOLD_1E7);
        model.setDisplayFormat(RangeLevel.SHORT_RANGE);
        EthernetPanel panel = new EthernetPanel();
        BindingMap bindings = new BindingMap();
        bindings.put(panel.getItems()[0], null, model);
        panel.addBindings(bindings);
        panel.refresh();

        assertEquals("1E-7", panel.thresholdCombo.getSelectedItem());
        assertEquals("Short Range", panel.transceiverValue.getText());
        panel.setWaitCursor(true);
        panel.frameCombo.setSelectedItem(FrameType.SONET);
        panel.thresholdCombo.setSelectedIndex(2);
        assertSame(FrameType.SONET, model.getFormat());
        assertEquals(new BigDecimal(1.0E-006D), model.getLimitValue());
        assertTrue(panel.isDirty());
    }
}
