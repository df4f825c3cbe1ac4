package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Test;

/**
 * The layout (J6): the plug-ins the radio detects are held against the ones it expects, a
 * difference shows per slot, and Use Detected takes the detected plug-in, with its ODU, as
 * expected. The expected modules are the ones shown.
 */
public class PluginLayoutTest extends PluginLayoutFixture {

    private static final PhysicalLocation SLOT = PhysicalLocation.BASE_SLOT_1;
    private static final PhysicalLocation ODU = PhysicalLocation.BASE_ODU_1;

    /** Remembers every change it hears. */
    static class Changes implements BucketListener, SlotObserver {
        final List events = new ArrayList();
        final List slots = new ArrayList();

        public void handleEvent(NamedValueEvent event) {
            events.add(event);
        }

        public void onSlotChanged(SlotSource source) {
            slots.add(source);
        }
    }

    @Test
    public void detectedAgainstExpectedAndUseDetected() {
        Changes screen = new Changes();
        layout.addListener(screen);
        layout.subscribe(screen);
        layout.apply("screen", null);
        assertEquals(INU.getSlots().length, layout.listRows().length);

        // The radio's configuration expects a radio card (with its ODU) in slot 1.
        NamedItem2[] expected = plugIns(ComponentType2.RADIO_ACCESS_CARD);
        assertEquals(2, expected.length);
        layout.setSources(expected);
        assertEquals(ComponentType2.RADIO_ACCESS_CARD, layout.readStatus(SLOT).getKey());
        assertNull("nothing detected yet", layout.readValue(SLOT));
        assertFalse(layout.hasRow(SLOT));

        // The radio reports a data card in slot 1, still being checked.
        int heard = screen.events.size();
        modules.report(plugIns(ComponentType2.DATA_ACCESS_CARD), AlarmStatus.valueOf(PluginStatus.CHECKING));
        assertTrue("the change reaches the screen", screen.events.size() > heard);
        assertFalse(screen.slots.isEmpty());
        assertEquals(ComponentType2.DATA_ACCESS_CARD, layout.readValue(SLOT).getKey());
        assertFalse("detected differs from expected", layout.hasRow(SLOT));
        assertEquals(1, layout.getActiveComponents().length);
        assertEquals(2, layout.getVisibleComponents().length);
        assertEquals(ComponentType2.RADIO_ACCESS_CARD, layout.getDisplayComponent(SLOT).getKey());
        assertFalse(layout.isActive(SLOT));

        // The status is read from the plug-in status code; OK is ready.
        modules.report(plugIns(ComponentType2.DATA_ACCESS_CARD), AlarmStatus.valueOf(PluginStatus.fromId(1)));
        assertSame(AlarmStatus.WARNING, layout.getComponentState(SLOT));
        assertTrue(layout.getComponentState(SLOT).isCritical());

        // Use Detected: the data card becomes expected, and the radio card's ODU goes with it.
        layout.removeRow(SLOT);
        assertTrue(layout.hasRow(SLOT));
        assertEquals(ComponentType2.DATA_ACCESS_CARD, layout.readStatus(SLOT).getKey());
        assertNull(layout.readStatus(ODU));
        assertTrue(layout.hasRow(ODU));
        assertEquals(ComponentType2.DATA_ACCESS_CARD, layout.getDisplayComponent(SLOT).getKey());
        assertTrue(layout.isActive(SLOT));
    }

    /**
     * The Layout screen (ConfEditLayout) over the plug-in table: a slot whose detected plug-in
     * differs from the expected one enables Use Detected, which takes the detected plug-in.
     */
    @Test
    public void layoutScreenUsesDetected() {
        op plugins = new op("plugins", layout, modules, context("Plug-ins"));
        PluginLayoutPanel screen = new PluginLayoutPanel();
        BindingMap map = new BindingMap();
        map.put(screen.getItems()[0], null, plugins);
        screen.addBindings(map);
        plugins.apply("screen", null);
        screen.refresh();

        layout.setSources(plugIns(ComponentType2.RADIO_ACCESS_CARD));
        modules.report(plugIns(ComponentType2.DATA_ACCESS_CARD), AlarmStatus.valueOf(PluginStatus.fromId(1)));

        JTable table = (JTable) ComponentFinder.find(screen, "PluginLayoutTable");
        JButton useDetected = (JButton) ComponentFinder.find(screen, "UseDetectedButton");
        assertEquals(plugins.getTableModel(), table.getModel());
        assertEquals(INU.getSlots().length - 4, table.getRowCount());
        assertEquals(0, table.getSelectedRow());
        assertTrue("slot 1 differs from what is expected", useDetected.isEnabled());

        useDetected.doClick();
        assertTrue(layout.hasRow(SLOT));
        assertEquals(ComponentType2.DATA_ACCESS_CARD, layout.readStatus(SLOT).getKey());
        // The screen follows at the radio's next report of its plug-ins.
        modules.report(plugIns(ComponentType2.DATA_ACCESS_CARD), AlarmStatus.valueOf(PluginStatus.fromId(1)));
        assertFalse(useDetected.isEnabled());
    }
}
