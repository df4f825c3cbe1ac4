package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * J16 Protection: the protection pairs (161-167) and the ring setup (568, 734, 735) as the
 * terminal's commands read and write them.
 */
public class ProtectionScreenTest {

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    /** The protection pairs as the program keeps them for the terminal of the given stand-in. */
    static ProtectionPairModel pairsOf(ConnectedStandIn standIn, LocationContainer terminal) {
        ProtectionManager plugIns = new ProtectionManager("Plug-ins", terminal, standIn.context,
            TerminalCommandTest.TERMINAL, new DefaultHandler(), context("Plug-ins"));
        ComponentRegistry modules = new ComponentRegistry("Modules", terminal, plugIns, context("Modules"));
        return new ProtectionPairModel("Pairs", modules, terminal, context("Pairs"));
    }

    /** Reads (state 1) or writes (state 2) the protection table 161-167 with the pairs. */
    private static void transfer(ConnectedStandIn standIn, ProtectionPairModel pairs, int state) throws Exception {
        TableEvent outcome = TerminalCommandTest.run(new ProtectionPairHandler("Pairs", standIn.context,
            TerminalCommandTest.TERMINAL, pairs), state);
        assertSame(StatusResult.success, outcome.getResult());
    }

    private static ProtectionPairModel readBack(ConnectedStandIn standIn, LocationContainer terminal) throws Exception {
        ProtectionPairModel pairs = pairsOf(standIn, terminal);
        transfer(standIn, pairs, 1);
        return pairs;
    }

    /**
     * J16: the terminal's hot-standby pair (slot1, slot2 in prot0) is read from the protection
     * table; swapping, breaking and protecting again are written to the terminal and read back.
     */
    @Test(timeout = 60000)
    public void pairsAreReadSwappedBrokenAndProtectedOnTheTerminal() throws Throwable {
        ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.16");
        standIn.before();
        try {
            ConcreteLocationContainer terminal = new ConcreteLocationContainer("Terminal", context("Terminal"));
            assertSame(StatusResult.success, TerminalCommandTest.run(new NccConfigTask("Terminal",
                standIn.context, TerminalCommandTest.TERMINAL, terminal), 1).getResult());
            ContextId slot1 = ContextId.lookup("slot1");
            ContextId slot2 = ContextId.lookup("slot2");

            ProtectionPairModel pairs = readBack(standIn, terminal);
            assertEquals(1, pairs.pairCount());
            assertEquals(ContextId.PROT0, pairs.getPair(0).getElement());
            assertEquals(slot1, pairs.getPair(0).getDualLink());
            assertEquals(slot2, pairs.getPair(0).getLockPanel());
            assertSame(ProtectionType.hotStandby, pairs.getState(ContextId.PROT0));
            assertEquals("Hilltop - Ridge", pairs.getValue(ContextId.PROT0));

            pairs.clear(ContextId.PROT0);
            transfer(standIn, pairs, 2);
            ProtectionPairModel swapped = readBack(standIn, terminal);
            assertEquals(1, swapped.pairCount());
            assertEquals(slot2, swapped.getPair(0).getDualLink());
            assertEquals(slot1, swapped.getPair(0).getLockPanel());
            assertEquals("Hilltop - Ridge", swapped.getValue(ContextId.PROT0));

            swapped.remove(ContextId.PROT0);
            transfer(standIn, swapped, 2);
            ProtectionPairModel broken = readBack(standIn, terminal);
            assertEquals(0, broken.pairCount());
            assertSame(ProtectionType.nonProtected, broken.getState(ContextId.PROT0));

            broken.addEntry(slot1, slot2, ProtectionType.frequencyDiversity);
            transfer(standIn, broken, 2);
            ProtectionPairModel protectedAgain = readBack(standIn, terminal);
            assertEquals(1, protectedAgain.pairCount());
            assertEquals(ContextId.PROT0, protectedAgain.getPair(0).getElement());
            assertEquals(slot1, protectedAgain.getPair(0).getDualLink());
            assertSame(ProtectionType.frequencyDiversity, protectedAgain.getState(ContextId.PROT0));
        } finally {
            standIn.after();
        }
    }

    /**
     * J16 ring setup: the ring circuit connections count (568) and the wrapping (734) and
     * unwrapping (735) modes of the ring are written from the ring settings and read back.
     */
    @Test(timeout = 60000)
    public void ringSetupIsWrittenAndReadBack() throws Throwable {
        ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.18");
        standIn.before();
        try {
            PortConfig ring = new PortConfig("Ring", context("Ring"));
            ring.setLimitCode(3);
            ring.setLimit(AlarmCriteria.NORMAL);
            ring.setDefaultLimit(AlarmCriteria.BER_10_6);
            assertSame(StatusResult.success, TerminalCommandTest.run(new RingSetup("Ring", standIn.context,
                TerminalCommandTest.TERMINAL, ring), 2).getResult());

            PortConfig read = new PortConfig("Ring", context("Ring"));
            assertSame(StatusResult.success, TerminalCommandTest.run(new RingSetup("Ring", standIn.context,
                TerminalCommandTest.TERMINAL, read), 1).getResult());
            assertEquals(3, read.getLimitCode());
            assertSame(AlarmCriteria.NORMAL, read.getLimit());
            assertSame(AlarmCriteria.BER_10_6, read.getDefaultLimit());
        } finally {
            standIn.after();
        }
    }
}
