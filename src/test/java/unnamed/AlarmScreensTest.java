package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTree;

import org.junit.Test;

import wmt.common.framework.EventOID;

/**
 * The alarm screens over their models: alarm actions (J19) assign the checked alarms to the
 * selected action row; active alarms (J29) stand out and are stepped through.
 */
public class AlarmScreensTest {
    private static final Context CONTEXT = TerminalCommandTest.contextAt("127.0.0.11");

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    private static ChannelSource shown(String[] used) {
        ItemRegistry registry = new ItemRegistry("Events", null, context("Events"));
        registry.setModel(new EventRegistry("Events", registry));
        AlarmStateTracker usage = new AlarmStateTracker("Used", null, context("Used"));
        for (int i = 0; i < used.length; i++) {
            usage.setAlarmUsed(true, new EventOID(used[i]));
        }
        return new ChannelSource("Shown", registry, usage, context("Shown"));
    }

    /** Alarm states as read from the alarm bytes (27): the given codes are active. */
    private static AlarmController alarmsActive(int[] codes) {
        AlarmController alarms = new AlarmController(CONTEXT, TerminalCommandTest.TERMINAL, null, context("Alarms"));
        OctetString states = new OctetString(PortContext.terminalActive, 27, 0);
        byte[] bytes = new byte[40];
        for (int i = 0; i < codes.length; i++) {
            bytes[codes[i]] = 1;
        }
        states.setOctets(bytes);
        alarms.onValues(new Object[] {states});
        return alarms;
    }

    private static void bind(ConfigurablePanel panel, ChangeSource[] models) {
        PropertyKey[] keys = panel.getItems();
        BindingMap map = new BindingMap();
        for (int i = 0; i < models.length; i++) {
            map.put(keys[i], null, models[i]);
        }
        panel.addBindings(map);
        panel.refresh();
    }

    private static TreeNodeItem node(NodeTreeModel tree, int code) {
        HelpNode root = (HelpNode) tree.getModel().getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
            TreeNodeItem item = (TreeNodeItem) root.getChildAt(i);
            if (item.getEntry().getCode() == code) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void checkedAlarmsGoToTheSelectedActionAndShowWhenItIsSelectedAgain() {
        ChannelSource events = shown(new String[] {"7.4.2.6", "7.4.2.11"});
        AlarmAssignments actions = new AlarmAssignments(events, context("Actions"));
        NodeTreeModel tree = new NodeTreeModel("Tree", events, alarmsActive(new int[0]), context("Tree"));
        tree.apply(this, null);
        AlarmActionsPanel panel = new AlarmActionsPanel();
        bind(panel, new ChangeSource[] {actions, tree});

        panel.addAction("127.0.0.5", "Page duty", 2);
        Node3 paging = new Node3(IpAddress.parse("127.0.0.5"), Action.parse("Page duty"), 2);
        assertEquals(Arrays.asList(new Object[] {paging}), Arrays.asList(actions.getAlarmSets().toArray()));

        node(tree, 11).setChecked(true);
        assertEquals(Arrays.asList(new Object[] {events.getByIndex(11)}), Arrays.asList(actions.getOutputs(paging)));

        // A second action starts with nothing checked; going back to the first checks its alarm.
        panel.addAction("127.0.0.6", "Mail", 1);
        assertFalse(node(tree, 11).isChecked());
        assertEquals(1, actions.getOutputs(paging).length);
        ((javax.swing.JTable) ComponentFinder.find(panel, "AlarmActionsTable")).setRowSelectionInterval(0, 0);
        assertTrue(node(tree, 11).isChecked());

        node(tree, 11).setChecked(false);
        assertEquals(0, actions.getOutputs(paging).length);
        panel.removeSelectedAction();
        assertEquals(1, actions.getAlarmSets().size());
    }

    @Test
    public void activeAlarmsAreCountedSelectedFirstAndSteppedThrough() {
        ChannelSource events = shown(new String[] {"7.4.2.1", "7.4.2.6", "7.4.2.11"});
        oU alarms = new oU("Help", events, alarmsActive(new int[] {6, 11}), context("Help"));
        alarms.apply(this, null);
        AlarmIndicationPanel panel = new AlarmIndicationPanel();
        bind(panel, new ChangeSource[] {alarms});

        assertEquals("2 active alarms", ((JLabel) ComponentFinder.find(panel, "ActiveCountLabel")).getText());
        JTree tree = (JTree) ComponentFinder.find(panel, "AlarmTree");
        assertEquals(6, ((HelpNode) tree.getSelectionPath().getLastPathComponent()).getChannelState().getSlot());
        JButton next = (JButton) find(panel, "Next");
        assertTrue(next.isEnabled());
        next.doClick();
        assertEquals(11, ((HelpNode) tree.getSelectionPath().getLastPathComponent()).getChannelState().getSlot());
        assertFalse(next.isEnabled());
    }

    /** A part of the given kinds that answers every call with the return type's zero value. */
    private static Object part(Class[] kinds, final NamedItem2 item) {
        return java.lang.reflect.Proxy.newProxyInstance(AlarmScreensTest.class.getClassLoader(), kinds,
            new java.lang.reflect.InvocationHandler() {
                public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
                    if (method.getName().equals("readByName") || method.getName().equals("getTemplate")) {
                        return method.getName().equals("readByName") ? (Object) item : PhysicalLocation.BASE_SLOT_2;
                    }
                    Class type = method.getReturnType();
                    return type == boolean.class ? (Object) Boolean.FALSE : type == int.class ? (Object) new Integer(0) : null;
                }
            });
    }

    /**
     * The event log (J30) is shown newest first and cut at the chosen number of rows.
     */
    @Test
    public void eventLogShowsTheLatestEventsFirstUpToTheRowLimit() {
        NamedItem2 slot2 = (NamedItem2) part(new Class[] {NamedItem2.class}, null);
        PortTableService components = (PortTableService) part(new Class[] {PortTableService.class, StateListener2.class, ChangeSource.class}, slot2);
        PropertyAccessor names = (PropertyAccessor) part(new Class[] {PropertyAccessor.class, StateListener2.class, ChangeSource.class}, null);
        final EventSink[] sink = new EventSink[1];
        EditListenable events = (EditListenable) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {EditListenable.class, StateListener2.class},
            new java.lang.reflect.InvocationHandler() {
                public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
                    if (method.getName().equals("setEventSink")) {
                        sink[0] = (EventSink) args[0];
                    }
                    return method.getReturnType() == boolean.class ? (Object) Boolean.FALSE : null;
                }
            });
        AlarmLog log = new AlarmLog(context("Log"), components, events, names);
        AlarmEntry changed = new AlarmEntry(new EventOID("7.4.2.11"), "Configuration changed", 11, AlarmSeverity.EVENT, null);
        for (int i = 0; i < 101; i++) {
            DateValue time = new DateValue(new java.util.Date(1000000L * 1000 + i * 1000L), java.util.TimeZone.getTimeZone("UTC"));
            sink[0].onEventAdded(changed, "slot2", "Change " + i, false, "Admin", time, 0, -1, null);
        }
        EventBrowserPanel panel = new EventBrowserPanel();
        bind(panel, new ChangeSource[] {log});

        javax.swing.JTable table = (javax.swing.JTable) ComponentFinder.find(panel, "EventTable");
        assertEquals(100, table.getRowCount());
        assertEquals("Change 100", table.getValueAt(0, 4));
        assertEquals("slot2", table.getValueAt(0, 0));
        ((javax.swing.JComboBox) find(panel, javax.swing.JComboBox.class)).setSelectedItem(new Integer(500));
        assertEquals(101, table.getRowCount());
        assertEquals("Change 0", table.getValueAt(100, 4));
    }

    private static java.awt.Component find(java.awt.Container parent, Class kind) {
        java.awt.Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (kind.isInstance(children[i])) {
                return children[i];
            }
            if (children[i] instanceof java.awt.Container) {
                java.awt.Component found = find((java.awt.Container) children[i], kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JButton find(java.awt.Container parent, String text) {
        java.awt.Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JButton && text.equals(((JButton) children[i]).getText())) {
                return (JButton) children[i];
            }
            if (children[i] instanceof java.awt.Container) {
                JButton found = find((java.awt.Container) children[i], text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
