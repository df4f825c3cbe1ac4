package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import terminalstub.TerminalStore;

/**
 * IP addressing (J13) and static routing (J14): the interface table (145-151, 742) and the static
 * routes (404-419) are read from and written to the terminal stand-in through the program's
 * models and commands. The terminal here has only its fixed Ethernet and maintenance ports.
 */
public class NetworkingScreensTest {

    @Rule
    public final ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.114");

    private RecordSet interfaces;
    private AddressedInterfaceManager addressing;

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    /** A module list, already read, with no modules and no NCC ports. */
    private static Object none(Class type) {
        return Proxy.newProxyInstance(NetworkingScreensTest.class.getClassLoader(), new Class[] {type},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("hashCode"))
                        return Integer.valueOf(System.identityHashCode(proxy));
                    if (method.getName().equals("equals"))
                        return Boolean.valueOf(proxy == args[0]);
                    if (method.getName().equals("isModified"))
                        return Boolean.TRUE;
                    return method.getName().equals("getTributaryPorts") ? new TreeNode2[0] : null;
                }
            });
    }

    private void store(int objectId, String instance, byte[] body) {
        standIn.terminal.getStore().put(TerminalStore.element("terminal"), objectId,
            terminalstub.Instance.parse(instance), body);
    }

    private byte[] stored(int objectId, String instance) {
        return standIn.terminal.getStore().get(TerminalStore.element("terminal"), objectId,
            terminalstub.Instance.parse(instance));
    }

    /** The Ethernet interface (1) is 10.0.0.1/24 with RIP and OSPF off; it is read first. */
    @Before
    public void readInterfaces() throws Exception {
        store(146, "1", TerminalStore.intBody(146, Instance.PRIMARY.getCode()));
        store(145, "1", TerminalStore.octetsBody(new byte[] {10, 0, 0, 1}));
        store(147, "1", TerminalStore.octetsBody(new byte[] {(byte) 255, (byte) 255, (byte) 255, 0}));
        store(150, "1", TerminalStore.intBody(150, InterfaceMode.DEFAULT.getCode()));
        store(151, "1", TerminalStore.intBody(151, DataConverter.fromBoolean(false)));
        store(742, "1", TerminalStore.octetsBody(new byte[] {0, 0, 0, 0}));
        interfaces = new RecordSet("Interfaces", (PortSource) none(PortSource.class),
            (TributaryHost) none(TributaryHost.class), context("Interfaces"));
        interfaces.refresh();
        addressing = new AddressedInterfaceManager("IP", interfaces, context("IP"));
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new IpInterfaceTable("IP", standIn.context, TerminalCommandTest.TERMINAL, addressing), 1).getResult());
    }

    /** J13: the Ethernet address is read, changed and written back (145). */
    @Test(timeout = 30000)
    public void interfaceAddressIsReadAndWritten() throws Exception {
        InterfaceType ethernet = addressing.requireInterface(Instance.PRIMARY);
        assertEquals(IpAddress.parse("10.0.0.1"), addressing.getAddress(ethernet));
        assertEquals(IpAddress.parse("255.255.255.0"), addressing.getNetmask(ethernet));
        assertSame(InterfaceMode.DEFAULT, addressing.getMode(ethernet));

        addressing.setAddress(ethernet, IpAddress.parse("10.0.0.9"));
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new IpInterfaceTable("IP", standIn.context, TerminalCommandTest.TERMINAL, addressing), 2).getResult());
        assertArrayEquals(new byte[] {10, 0, 0, 9}, TerminalStore.octets(stored(145, "1")));
    }

    /**
     * J13 screen: the page bound to its model shows the single address; RIPv2 chosen there keeps
     * single addressing and is written to every routed interface (150), XP4 mode (589) likewise.
     */
    @Test(timeout = 30000)
    public void singleAddressScreenWritesRipModeAndXp4() throws Exception {
        store(589, "0", TerminalStore.intBody(589, DataConverter.fromBoolean(true)));
        BookBuffer xp4 = new BookBuffer("XP4", context("XP4"));
        xp4.setModel(new BookBufferHandler("XP4", standIn.context, TerminalCommandTest.TERMINAL, xp4));
        InterfaceEventBus model = new InterfaceEventBus("IP", addressing, xp4, context("IP"));
        // The interface list is in use already, as on the page, so the addressing starts at once.
        interfaces.apply(this, null);
        model.apply(this, null);
        try {
            while (!model.isReady()) {
                Thread.sleep(20);
            }
            IpAddressingPanel screen = new IpAddressingPanel();
            BindingMap bindings = new BindingMap();
            bindings.put(screen.getItems()[0], null, model);
            screen.addBindings(bindings);
            screen.refresh();
            addressing.stopWithState(false);

            assertTrue(((JRadioButton) ComponentFinder.find(screen, "SingleIpAddressingRadio")).isSelected());
            assertEquals(IpAddress.parse("10.0.0.1"), model.getIpAddress());
            assertTrue(((AbstractButton) ComponentFinder.find(screen, "SingleXp4MtuCheckBox")).isSelected());

            ((JRadioButton) ComponentFinder.find(screen, "SingleVersionTwoRipRadio")).doClick();
            ((AbstractButton) ComponentFinder.find(screen, "SingleXp4MtuCheckBox")).doClick();
            assertTrue(model.isSingleAddressing());
            assertSame(InterfaceMode.TERTIARY, model.getRipMode());

            assertSame(StatusResult.success, TerminalCommandTest.run(
                new IpInterfaceTable("IP", standIn.context, TerminalCommandTest.TERMINAL, addressing), 2).getResult());
            assertSame(StatusResult.success, TerminalCommandTest.run(
                new BookBufferHandler("XP4", standIn.context, TerminalCommandTest.TERMINAL, xp4), 2).getResult());
            assertEquals(InterfaceMode.TERTIARY.getCode(), TerminalStore.intValue(stored(150, "1")));
            assertEquals(DataConverter.fromBoolean(false), TerminalStore.intValue(stored(589, "0")));
        } finally {
            model.release(this);
            interfaces.release(this);
        }
    }

    /** J14: a stored route is read into the route table; a route added there is written (408). */
    @Test(timeout = 30000)
    public void staticRoutesAreReadAndWritten() throws Exception {
        // 10.2.0.0/16 via 10.0.0.253 on the Ethernet interface; the row is indexed by destination,
        // mask, type of service and next hop, the addresses as 32-bit numbers.
        String route = "167903232,-65536,0,167772413";
        store(404, route, TerminalStore.octetsBody(new byte[] {10, 2, 0, 0}));
        store(405, route, TerminalStore.octetsBody(new byte[] {(byte) 255, (byte) 255, 0, 0}));
        store(407, route, TerminalStore.octetsBody(new byte[] {10, 0, 0, (byte) 253}));
        store(408, route, TerminalStore.intBody(408, Instance.PRIMARY.getCode()));

        RouteTable routes = new RouteTable("Routes", interfaces, addressing, context("Routes"));
        assertNotSame(StatusResult.failure, TerminalCommandTest.run(
            new StaticRouteController("Routes", standIn.context, TerminalCommandTest.TERMINAL, routes), 1).getResult());
        assertEquals(1, routes.getVisibleCount());
        assertEquals(IpAddress.parse("10.2.0.0"), routes.getRoute(0).getSourceA());
        assertEquals(IpAddress.parse("10.0.0.253"), routes.getRoute(0).getBackup());

        assertTrue(routes.addRoute(IpAddress.parse("10.3.0.0"), IpAddress.parse("255.255.0.0"), Instance.PRIMARY,
            IpAddress.parse("10.0.0.254")));
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new StaticRouteController("Routes", standIn.context, TerminalCommandTest.TERMINAL, routes), 2).getResult());
        assertEquals(Instance.PRIMARY.getCode(),
            TerminalStore.intValue(stored(408, "167968768,-65536,0,167772414")));
    }
}
