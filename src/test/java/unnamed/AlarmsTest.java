package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.ClassRule;
import org.junit.Test;

import wmt.common.framework.EventOID;

/**
 * Alarm definitions come from the alarm catalogues and are shown only where the terminal uses them;
 * the alarm action rows (J19) go to the terminal and come back; the active alarms of a module (J29)
 * are read from its alarm bytes (27).
 */
public class AlarmsTest {
    /** A loopback address of its own, so other runs on 127.0.0.1:26003 do not interfere. */
    @ClassRule
    public static final ConnectedStandIn STAND_IN = new ConnectedStandIn("127.0.0.10");

    private static final Context CONTEXT = STAND_IN.context;

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    /** The terminal's event definitions, of which the used ones are shown. */
    private static ChannelSource shown(String[] used, String[] unused) {
        ItemRegistry registry = new ItemRegistry("Events", null, context("Events"));
        registry.setModel(new EventRegistry("Events", registry));
        AlarmStateTracker usage = new AlarmStateTracker("Used", null, context("Used"));
        for (int i = 0; i < used.length; i++) {
            usage.setAlarmUsed(true, new EventOID(used[i]));
        }
        for (int i = 0; i < unused.length; i++) {
            usage.setAlarmUsed(false, new EventOID(unused[i]));
        }
        return new ChannelSource("Shown", registry, usage, context("Shown"));
    }

    @Test
    public void catalogueGivesEachEventItsSeverityAndOnlyUsedOnesAreShown() {
        ItemRegistry registry = new ItemRegistry("Events", null, context("Events"));
        registry.setModel(new EventRegistry("Events", registry));
        AlarmEntry changed = registry.findByOid(new EventOID("7.4.2.11"));
        assertEquals("Configuration changed", changed.getName());
        assertSame(AlarmSeverity.EVENT, changed.getSeverity());
        assertSame(changed, registry.getByIndex(11));

        ChannelSource shown = shown(new String[] {"7.4.2.11"}, new String[] {"7.4.2.6"});
        assertEquals(Collections.singletonList(changed), Arrays.asList(shown.getAllEntries()));
        assertNull(shown.findByOid(new EventOID("7.4.2.6")));
        // Not reported at all counts as not used.
        assertNull(shown.getByIndex(1));
    }

    @Test(timeout = 20000)
    public void alarmActionRowsAreWrittenAndReadBack() throws Exception {
        ChannelSource events = shown(new String[] {"7.4.2.6", "7.4.2.11"}, new String[0]);
        AlarmAssignments edited = new AlarmAssignments(events, context("Actions"));
        Node3 action = new Node3(IpAddress.parse("127.0.0.5"), Action.parse("Page duty"), 2);
        edited.setAlarms(action, new AlarmEntry[] {events.getByIndex(6), events.getByIndex(11)});
        TableEvent written = TerminalCommandTest.run(
            new AlarmSettingsHandler("Actions", CONTEXT, TerminalCommandTest.TERMINAL, edited), 2);
        assertSame(StatusResult.success, written.getResult());

        // The 29 unused rows come back empty and are skipped.
        AlarmAssignments read = new AlarmAssignments(events, context("Actions"));
        TableEvent outcome = TerminalCommandTest.run(
            new AlarmSettingsHandler("Actions", CONTEXT, TerminalCommandTest.TERMINAL, read), 1);
        assertSame(StatusResult.success, outcome.getResult());
        assertEquals(Collections.singleton(action), read.getAlarmSets());
        assertEquals(Arrays.asList(edited.getOutputs(action)), Arrays.asList(read.getOutputs(action)));
    }

    /**
     * The help tree (J36) lists the used definitions; only those whose alarm is active, here codes
     * 6 and 11 of the alarm bytes, can be selected, in tree order.
     */
    @Test
    public void onlyActiveAlarmsCanBeSelectedInTheHelpTree() {
        ChannelSource shown = shown(new String[] {"7.4.2.1", "7.4.2.6", "7.4.2.11"}, new String[0]);
        AlarmController alarms =
            new AlarmController(CONTEXT, TerminalCommandTest.TERMINAL, null, context("Alarms"));
        OctetString states = new OctetString(PortContext.terminalActive, 27, 0);
        byte[] bytes = new byte[40];
        bytes[6] = 1;
        bytes[11] = 3;
        states.setOctets(bytes);
        alarms.onValues(new Object[] {states});

        oU tree = new oU("Help", shown, alarms, context("Help"));
        tree.apply(this, null);
        assertTrue(tree.isReady());
        HelpNode first = (HelpNode) tree.getPath(null).getLastPathComponent();
        assertEquals(6, first.getChannelState().getSlot());
        HelpNode next = (HelpNode) tree.getPath(first).getLastPathComponent();
        assertEquals(11, next.getChannelState().getSlot());
        assertNull(tree.getPath(next));
        assertSame(next, tree.getPathFor(null).getLastPathComponent());
        assertEquals(2, tree.getSelectionPaths().length);
    }

    /**
     * The standby radio (slot2) reports code 6, ADC failure, active; its other alarms are off.
     */
    @Test(timeout = 20000)
    public void activeAlarmsAreReadFromTheModulesAlarmBytes() throws Exception {
        ItemRegistry radio = new ItemRegistry("Radio", null, context("Radio"));
        radio.setModel(new RadioAlarmCatalog("Radio", radio));
        ChannelState adcFailure = new ChannelState(radio.getByIndex(6));
        ChannelState componentFailure = new ChannelState(radio.getByIndex(5));

        AlarmController alarms = new AlarmController(CONTEXT, new Binding() {
            public Element2 getElement() {
                return ContextId.SLOT2;
            }
        }, null, context("Alarms"));
        alarms.startHardware();
        try {
            while (!adcFailure.isActive()) {
                Thread.sleep(20);
                alarms.attach(adcFailure);
            }
            alarms.attach(componentFailure);
            assertFalse(componentFailure.isActive());
        } finally {
            alarms.stopHardware();
        }
    }
}
