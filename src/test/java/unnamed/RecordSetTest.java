/*
 * Tests which interfaces a RecordSet offers as modules and their ports appear and disappear. Proxy
 * stubs stand in for the tributary host, the port source and the modules. Each stub reads the
 * mutable fields modules and connected when it is called, so a test changes those fields and then
 * calls refresh or handleEvent. A listener counts how many change events the record set sends out.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The interfaces that addressing and routing offer: the fixed Ethernet and maintenance ports, the
 * ports of the modules, and the NCC ports linked modules are connected to.
 */
public class RecordSetTest {

    /**
     * What the host stub returns from getTributaryPorts, read again on every call.
     */
    private final List<Object> modules = new ArrayList<Object>();
    /**
     * Maps a linked module's name to the port numbers the port source returns from getPorts; a
     * name with no entry gives null.
     */
    private final Map<String, int[]> connected = new HashMap<String, int[]>();
    private RecordSet interfaces;
    /**
     * Incremented once for each event the record set sends to its listener.
     */
    private int changes;

    @Before
    public void setUp() {
        TributaryHost host = (TributaryHost) stub(new Class[] {TributaryHost.class}, new Answer() {
            Object answer(String method, Object[] args) {
                return method.equals("getTributaryPorts") ? modules.toArray(new TreeNode2[0]) : null;
            }
        });
        // For calls other than getPorts, the second argument is taken to be the port; for example,
        // port 4 of "aux" gives the label "aux Port 4" and the type Instance.byIndex(6).
        PortSource ncc = (PortSource) stub(new Class[] {PortSource.class}, new Answer() {
            Object answer(String method, Object[] args) {
                if (method.equals("getPorts"))
                    return connected.get(args[0]);
                int port = ((Integer) args[1]).intValue();
                if (method.equals("getPortLabel"))
                    return args[0] + " Port " + port;
                return method.equals("getPortType") ? Instance.byIndex(2 + port) : null;
            }
        });
        interfaces = new RecordSet("Interfaces", ncc, host, new NamedStore("Interfaces"));
        interfaces.addListener(new BucketListener() {
            public void handleEvent(NamedValueEvent event) {
                changes++;
            }
        });
    }

    @Test
    public void fixedPortsAreAlwaysOffered() {
        // With no modules, only the two fixed ports are offered.
        interfaces.refresh();
        InterfaceType[] all = interfaces.getInterfaces();
        assertEquals(2, all.length);
        assertEquals("Ethernet Port", all[0].getName());
        assertSame(Instance.MAINT_PORT, all[1].getInstance());
        assertSame(all[0], interfaces.getInterfaceFor(Instance.PRIMARY));
        assertNull(interfaces.getInterfaceFor(Instance.PORT_1));
    }

    @Test
    public void modulePortsComeAndGo() {
        Instance slot2 = Instance.of(PhysicalLocation.EXT_SLOT_2);
        modules.add(module(slot2, "Slot 2 NMS"));
        modules.add(linkedModule("aux"));
        // The ports are given as 4 then 1, but the expected list names port 1 before port 4.
        connected.put("aux", new int[] {4, 1});
        interfaces.refresh();

        InterfaceType[] all = interfaces.getInterfaces();
        assertEquals(Arrays.asList("Ethernet Port", "Maint V.24 Port", "aux Port 1", "aux Port 4", "Slot 2 NMS"),
            names(all));
        // Adding a module port and two linked ports in one refresh sends a single change event.
        assertEquals(1, changes);
        InterfaceType nmsPort = interfaces.getInterfaceFor(slot2);
        InterfaceType nccPort = interfaces.getInterfaceFor(Instance.PORT_4);
        assertTrue(nmsPort.isPresent());

        // the same interface object stays while its port stays; a port that goes is no longer present
        connected.put("aux", new int[] {4});
        // An event from the port source triggers a rebuild, just as refresh does.
        interfaces.handleEvent(new NamedValueEvent(this, "ncc"));
        assertSame(nmsPort, interfaces.getInterfaceFor(slot2));
        assertSame(nccPort, interfaces.getInterfaceFor(Instance.PORT_4));
        assertNull(interfaces.getInterfaceFor(Instance.PORT_1));
        assertEquals(2, changes);

        // Removing the module ends its interface: the record set no longer returns it, and the old
        // object reports itself as not present.
        modules.remove(0);
        interfaces.refresh();
        assertNull(interfaces.getInterfaceFor(slot2));
        assertFalse(nmsPort.isPresent());
    }

    @Test
    public void aRefreshWithoutChangeTellsNobody() {
        modules.add(module(Instance.of(PhysicalLocation.EXT_SLOT_1), "Slot 1 NMS"));
        interfaces.refresh();
        interfaces.refresh();
        assertEquals(1, changes);
    }

    private static List<String> names(InterfaceType[] all) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < all.length; i++)
            names.add(all[i].getName());
        return names;
    }

    /**
     * A module that implements both TreeNode2 and PortGroup, with one port, the given instance and
     * the given label.
     */
    private static Object module(final Instance kind, final String label) {
        return stub(new Class[] {TreeNode2.class, PortGroup.class}, new Answer() {
            Object answer(String method, Object[] args) {
                if (method.equals("getPortCount"))
                    return Integer.valueOf(1);
                if (method.equals("getInstance"))
                    return kind;
                return method.equals("getLabel") ? label : null;
            }
        });
    }

    /**
     * A linked module whose configuration name is the key into connected.
     */
    private static Object linkedModule(final String name) {
        final NamedItem2 configuration = (NamedItem2) stub(new Class[] {NamedItem2.class}, new Answer() {
            Object answer(String method, Object[] args) {
                return method.equals("getName") ? name : null;
            }
        });
        return stub(new Class[] {TreeNode2.class, LinkedPortGroup.class}, new Answer() {
            Object answer(String method, Object[] args) {
                return method.equals("getConfiguration") ? configuration : null;
            }
        });
    }

    /**
     * Answers one stubbed call by method name; null stands for anything not set up.
     */
    private abstract static class Answer {
        abstract Object answer(String method, Object[] args);
    }

    /** Answers only the calls the test sets up; hashCode/equals are by identity. */
    private static Object stub(Class[] types, final Answer answer) {
        // A call not handled here, such as toString, goes to the answer and gets null.
        return Proxy.newProxyInstance(RecordSetTest.class.getClassLoader(), types, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Without these two cases, hashCode and equals would reach the answer and get
                // null, which the proxy cannot turn into a primitive return value and so throws
                // NullPointerException.
                if (method.getName().equals("hashCode"))
                    return Integer.valueOf(System.identityHashCode(proxy));
                if (method.getName().equals("equals"))
                    return Boolean.valueOf(proxy == args[0]);
                return answer.answer(method.getName(), args);
            }
        });
    }
}
