package unnamed;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * Configuration > Networking (J13 IP addressing, J14 static routing, J15 trap destinations) as
 * the main window shows it: each tab shows the stand-in's values and a change sent as F7 does
 * reaches the stand-in.
 */
public class NetworkingJobsTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.11.2");

    /** What the stand-in holds for the terminal's object at the instance (data file form). */
    private byte[] stored(int objectId, String instance) {
        return program.terminal.getStore().get(TerminalStore.element("terminal"), objectId,
                Instance.parse(instance));
    }

    /** The stored octets, dotted. */
    private String dotted(int objectId, String instance) {
        byte[] octets = TerminalStore.octets(stored(objectId, instance));
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < octets.length; i++) {
            text.append(i > 0 ? "." : "").append(octets[i] & 0xff);
        }
        return text.toString();
    }

    @Test(timeout = 60000)
    public void ipAddressIsShownAndSent() throws Exception {
        ViewPanel screen = program.show("ConfEditNetworking", null);
        final JTextField address = (JTextField) program.find(screen, "SingleIpAddressField");
        assertEquals("192.168.1.10", address.getText());
        assertEquals("255.255.255.0", ((JTextField) program.find(screen, "SingleSubnetMaskField")).getText());
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                address.setText("192.168.1.11");
            }
        });
        program.sendChanges();
        assertEquals("192.168.1.11", dotted(145, "1"));
    }

    /**
     * From the main window, Ctrl+Alt+N, interface addressing: an address typed over a cell's
     * (double-click, Ctrl+A) lights Send and is sent with F7 at once, the caret still in the cell;
     * 300.1.1.1 typed in another cell is refused there, nothing is sent and Send stays on.
     */
    @Test(timeout = 60000)
    public void anInterfaceAddressTypedInItsCellIsSentWithF7AtOnce() throws Exception {
        program.openMainWindow();
        press(program.frame.getRootPane(), KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
        final JTable interfaces = (JTable) inWindow("InterfaceAddressingTable");
        ProgramSession.click(inWindow("MultipleAddressingRadio"));
        ProgramSession.waitUntil("the interfaces", new Callable() {
            public Object call() {
                return Boolean.valueOf(interfaces.isEnabled() && interfaces.getRowCount() == 3);
            }
        });
        JTextField cell = doubleClick(interfaces, 0, 1);
        ProgramSession.typeOver(cell, "192.168.1.12");
        assertTrue("Send on as the address is typed", Navigator.getInstance().getAction("FileCommitAll").isEnabled());
        press(cell, KeyEvent.VK_F7, 0);
        ProgramSession.waitUntil("the address stored", new Callable() {
            public Object call() {
                return Boolean.valueOf("192.168.1.12".equals(dotted(145, "1")));
            }
        });
        ProgramSession.waitUntil("Send off once sent", new Callable() {
            public Object call() {
                return Boolean.valueOf(!Navigator.getInstance().getAction("FileCommitAll").isEnabled());
            }
        });
        assertFalse(interfaces.isEditing());

        cell = doubleClick(interfaces, 1, 1);
        ProgramSession.typeOver(cell, "300.1.1.1");
        press(cell, KeyEvent.VK_F7, 0);
        assertTrue("refused, kept in the cell", interfaces.isEditing());
        assertTrue(Navigator.getInstance().getAction("FileCommitAll").isEnabled());
        assertEquals("0.0.0.0", dotted(145, "2"));
    }

    /**
     * From the main window, Ctrl+Alt+N, Static Routing: a route typed in an inserted row's cells,
     * its next hop left in the cell's editor, then a gateway typed in its field; F7 sends both.
     */
    @Test(timeout = 60000)
    public void aRouteLeftInItsCellIsSentWithF7FromTheGatewayField() throws Exception {
        program.openMainWindow();
        press(program.frame.getRootPane(), KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
        final JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class,
            inWindow("InterfaceAddressingTable"));
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                tabs.setSelectedIndex(tabs.indexOfTab("Static Routing"));
            }
        });
        JTable routes = (JTable) inWindow("StaticRoutingTable");
        ProgramSession.click(inWindow("InsertButton"));
        ProgramSession.typeOver(doubleClick(routes, 1, 0), "10.30.0.0");
        ProgramSession.typeOver(doubleClick(routes, 1, 1), "255.255.0.0");
        ProgramSession.typeOver(doubleClick(routes, 1, 3), "192.168.1.253");
        JTextField gateway = (JTextField) inWindow("DefaultGatewayNextHop");
        ProgramSession.typeOver(gateway, "192.168.1.250");
        press(gateway, KeyEvent.VK_F7, 0);
        ProgramSession.waitUntil("the route and the gateway stored", new Callable() {
            public Object call() {
                return Boolean.valueOf(stored(408, "169738240,-65536,0,-1062731267") != null
                    && defaultRoutes().equals(java.util.Arrays.asList(new String[] {"192.168.1.250"})));
            }
        });
    }

    /** The main window's component with the name, once shown. */
    private Component inWindow(final String name) throws InterruptedException {
        final Component[] found = new Component[1];
        ProgramSession.waitUntil(name, new Callable() {
            public Object call() {
                found[0] = ComponentFinder.find(program.frame.getContentPane(), name);
                return Boolean.valueOf(found[0] != null && found[0].isShowing());
            }
        });
        return found[0];
    }

    /** A double click in the cell, which opens its editor; returns the editor's field. */
    static JTextField doubleClick(final JTable table, final int row, final int column) {
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                java.awt.Rectangle cell = table.getCellRect(row, column, true);
                for (int clicks = 1; clicks <= 2; clicks++) {
                    for (int id = MouseEvent.MOUSE_PRESSED; id <= MouseEvent.MOUSE_RELEASED; id++) {
                        table.dispatchEvent(new MouseEvent(table, id, 0, InputEvent.BUTTON1_DOWN_MASK,
                            cell.x + 5, cell.y + 5, clicks, false, MouseEvent.BUTTON1));
                    }
                }
            }
        });
        assertTrue(table.isEditing());
        return (JTextField) table.getEditorComponent();
    }

    /** The key pressed and released with the caret in the component. */
    static void press(final Component target, final int key, final int modifiers) {
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                for (int id = KeyEvent.KEY_PRESSED; id <= KeyEvent.KEY_RELEASED; id++) {
                    target.dispatchEvent(new KeyEvent(target, id, 0, modifiers, key, KeyEvent.CHAR_UNDEFINED));
                }
            }
        });
    }

    /** Protection reads the circuits first; the parts Networking shares with it then are ready at once. */
    @Test(timeout = 60000)
    public void ipAddressIsShownAfterProtection() throws Exception {
        program.show("ConfEditProtection", null);
        ViewPanel screen = program.show("ConfEditNetworking", null);
        assertEquals("192.168.1.10", ((JTextField) program.find(screen, "SingleIpAddressField")).getText());
    }

    @Test(timeout = 60000)
    public void anAddressThatDoesNotParseIsMarkedAndNotTaken() throws Exception {
        ViewPanel screen = program.show("ConfEditNetworking", null);
        final JTextField address = (JTextField) program.find(screen, "SingleIpAddressField");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                address.setText("192.168.1.300");
            }
        });
        assertEquals(Color.red, address.getForeground());
        assertFalse(program.manager.isDirty());
    }

    /** In single addressing RIP is the terminal's: every interface takes it but the maintenance port. */
    @Test(timeout = 60000)
    public void ripModeOfTheSingleAddressGoesToTheRoutedInterfaces() throws Exception {
        ViewPanel screen = program.show("ConfEditNetworking", null);
        final AbstractButton ripTwo = (AbstractButton) program.find(screen, "SingleVersionTwoRipRadio");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                ripTwo.doClick();
            }
        });
        program.sendChanges();
        assertEquals(InterfaceMode.TERTIARY.getCode(), program.stored("terminal", 150, 1));
        assertEquals(InterfaceMode.DEFAULT.getCode(), program.stored("terminal", 150, 2));
        assertEquals(InterfaceMode.TERTIARY.getCode(), program.stored("terminal", 150, 3));
    }

    @Test(timeout = 60000)
    public void staticRoutesAreShownAndAnInsertedRouteIsSent() throws Exception {
        program.show("ConfEditNetworking", null);
        ViewPanel screen = program.show("ConfEditStaticRouting", null);
        final JTable routes = (JTable) program.find(screen, "StaticRoutingTable");
        assertEquals("10.20.0.0", routes.getValueAt(0, 0).toString());
        assertTrue(((JCheckBox) program.find(screen, "DefaultGatewayCheckBox")).isSelected());
        assertEquals("192.168.1.254", ((JTextField) program.find(screen, "DefaultGatewayNextHop")).getText());
        final AbstractButton insert = (AbstractButton) program.find(screen, "InsertButton");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                insert.doClick();
                routes.setValueAt("10.30.0.0", 1, 0);
                routes.setValueAt("255.255.0.0", 1, 1);
                routes.setValueAt("192.168.1.253", 1, 3);
            }
        });
        program.sendChanges();
        // 10.30.0.0, 255.255.0.0, type of service 0, 192.168.1.253 on the Ethernet interface (1)
        assertEquals(1, TerminalStore.intValue(stored(408, "169738240,-65536,0,-1062731267")));
    }

    /**
     * F5 reads the routes again: the editor a double click opened on a route goes with the row,
     * and Insert, once the routes are back, adds a route.
     */
    @Test(timeout = 60000)
    public void refreshClosesTheRouteEditorAndInsertAddsARoute() throws Exception {
        program.show("ConfEditNetworking", null);
        ViewPanel screen = program.show("ConfEditStaticRouting", null);
        final JTable routes = (JTable) program.find(screen, "StaticRoutingTable");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                java.awt.Rectangle cell = routes.getCellRect(0, 0, true);
                for (int clicks = 1; clicks <= 2; clicks++) {
                    for (int id = MouseEvent.MOUSE_PRESSED; id <= MouseEvent.MOUSE_RELEASED; id++) {
                        routes.dispatchEvent(new MouseEvent(routes, id, 0, InputEvent.BUTTON1_DOWN_MASK,
                            cell.x + 5, cell.y + 5, clicks, false, MouseEvent.BUTTON1));
                    }
                }
            }
        });
        assertTrue(routes.isEditing());
        program.refresh();
        assertFalse(routes.isEditing());
        final AbstractButton insert = (AbstractButton) program.find(screen, "InsertButton");
        ProgramSession.waitUntil("Insert enabled", new Callable() {
            public Object call() {
                return Boolean.valueOf(insert.isEnabled());
            }
        });
        ProgramSession.click(insert);
        ProgramSession.waitUntil("two routes", new Callable() {
            public Object call() {
                return Boolean.valueOf(routes.getRowCount() == 2);
            }
        });
    }

    /** The routes show again when Static Routing is chosen a second time, after IP Addressing. */
    @Test(timeout = 60000)
    public void routesAreShownOnASecondVisitOfTheTab() throws Exception {
        program.show("ConfEditNetworking", null);
        program.show("ConfEditStaticRouting", null);
        program.show("ConfEditNetworking", null);
        ViewPanel screen = program.show("ConfEditStaticRouting", null);
        JTable routes = (JTable) program.find(screen, "StaticRoutingTable");
        assertEquals(1, routes.getRowCount());
        assertEquals("10.20.0.0", routes.getValueAt(0, 0).toString());
    }

    /**
     * F5 reads no part that holds a change not sent: an inserted route and a typed address stay,
     * and the routes table stays enabled, showing them.
     */
    @Test(timeout = 60000)
    public void refreshWithAnUnsentRouteAndAddressLeavesTheRoutesEnabled() throws Exception {
        ViewPanel addressing = program.show("ConfEditNetworking", null);
        ProgramSession.typeOver((JTextField) program.find(addressing, "SingleIpAddressField"), "192.168.1.11");
        ViewPanel screen = program.show("ConfEditStaticRouting", null);
        final JTable routes = (JTable) program.find(screen, "StaticRoutingTable");
        ProgramSession.click(program.find(screen, "InsertButton"));
        program.refresh();
        ProgramSession.waitUntil("the routes enabled", new Callable() {
            public Object call() {
                return Boolean.valueOf(routes.isEnabled());
            }
        });
        assertEquals(2, routes.getRowCount());
    }

    @Test(timeout = 60000)
    public void trapDestinationsAreShownAndAChangedPortIsSent() throws Exception {
        program.show("ConfEditNetworking", null);
        ViewPanel screen = program.show("ConfTrapDestinations", null);
        final JTable destinations = (JTable) program.find(screen, "trapDestinationTable");
        assertEquals(2, destinations.getRowCount());
        assertEquals("192.168.1.21", destinations.getValueAt(1, 1).toString());
        assertEquals(Boolean.TRUE, destinations.getValueAt(1, 0));
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                destinations.setValueAt(new Integer(1162), 1, 2);
            }
        });
        program.sendChanges();
        // address and UDP port: 1162 = 4 * 256 + 138
        assertEquals("192.168.1.21.4.138", dotted(75, "2"));
    }

    /**
     * The default gateway is the terminal's one default route: read, it holds no change; a new
     * next hop sent replaces it, and unticked and sent it goes.
     */
    @Test(timeout = 60000)
    public void aChangedDefaultGatewayReplacesTheDefaultRouteAndUntickedRemovesIt() throws Exception {
        program.show("ConfEditNetworking", null);
        ViewPanel screen = program.show("ConfEditStaticRouting", null);
        assertFalse(program.manager.isDirty());
        ProgramSession.typeOver((JTextField) program.find(screen, "DefaultGatewayNextHop"), "192.168.1.250");
        program.sendChanges();
        assertEquals(java.util.Arrays.asList(new String[] {"192.168.1.250"}), defaultRoutes());
        ProgramSession.click(program.find(screen, "DefaultGatewayCheckBox"));
        program.sendChanges();
        assertEquals(java.util.Collections.EMPTY_LIST, defaultRoutes());
    }

    /** The next hops of the default routes (destination and mask 0.0.0.0) the stand-in holds. */
    private java.util.List defaultRoutes() {
        java.util.List nextHops = new java.util.ArrayList();
        TerminalStore store = program.terminal.getStore();
        int[] nextHop = {407};
        for (Instance at = store.next(TerminalStore.element("terminal"), nextHop, Instance.NONE); at != null;
                at = store.next(TerminalStore.element("terminal"), nextHop, at)) {
            if (at.part(0) == 0 && at.part(1) == 0) {
                nextHops.add(dotted(407, at.toString()));
            }
        }
        return nextHops;
    }
}
