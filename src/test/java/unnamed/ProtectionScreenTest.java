package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * J16 Protection: the screen places the panels its protection model supplies and lets them be
 * used only while the model is enabled.
 */
public class ProtectionScreenTest {

    /** The protection model as the screen sees it; it hands out fixed panels. */
    static class Pairs implements ProtectionModel {
        final JLabel header = new JLabel("pairs");
        final JPanel body = new JPanel();
        final JPanel footer = new JPanel();
        final NoticeList listeners = new NoticeList();
        boolean enabled;

        public boolean isEnabled() { return enabled; }
        public JComponent getHeaderPanel() { return header; }
        public JComponent getBodyPanel() { return body; }
        public JComponent getFooterPanel() { return footer; }
        public void addListener(BucketListener l) { listeners.add(l); }
        public void removeListener(BucketListener l) { listeners.remove(l); }
        public boolean isReady() { return true; }

        void change(boolean enabled) {
            this.enabled = enabled;
            listeners.fire(new ChangeNotice(new NamedValueEvent(this, "protection")));
        }
    }

    private static boolean contains(java.awt.Container parent, java.awt.Component c) {
        for (java.awt.Container p = c.getParent(); p != null; p = p.getParent())
            if (p == parent) return true;
        return false;
    }

    @Test
    public void showsTheModelPanelsAndEnablesThemWithTheModel() {
        ProtectionPanel2 panel = new ProtectionPanel2();
        Pairs pairs = new Pairs();
        BindingMap map = new BindingMap();
        map.put(panel.getItems()[0], null, pairs);
        panel.addBindings(map);

        pairs.change(false);
        assertTrue(contains(panel, pairs.header));
        assertTrue(contains(panel, pairs.body));
        assertFalse(pairs.header.isEnabled());

        pairs.change(true);
        assertTrue(pairs.header.isEnabled());
        assertTrue(pairs.body.isEnabled());
    }

    /** Keeps the File menu the main menu builds (as in NewSessionMenuTest). */
    private static class Menus extends MenuBuilder {
        javax.swing.JMenu file;

        public void addActionItem(String itemName, String newName, javax.swing.JMenu menu) {
            super.addActionItem(itemName, newName, menu);
            if ("FileMenu".equals(menu.getName()))
                file = menu;
        }
    }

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

    private static void storeText(ConnectedStandIn standIn, int objectId, String text) {
        standIn.terminal.getStore().put(TerminalStore.element("terminal"), objectId, Instance.of(1),
            TerminalStore.octetsBody(text.getBytes()));
    }

    /**
     * J17: on the unit protection screen the unit is made the primary of a pair with tributary
     * always-on protection; the role (11) and the type (prot0 row of 161-167) are written and read
     * back, and the screen shows the partner address the terminal reports (162, 163). J38: the
     * partner is offered under File > New Portal while the unit is protected.
     */
    @Test(timeout = 60000)
    public void unitProtectionRoleAndTypeAreWrittenAndThePartnerIsShown() throws Throwable {
        ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.17");
        standIn.before();
        RedundancyPanel unit = null;
        try {
            ConcreteLocationContainer terminal = new ConcreteLocationContainer("Terminal", context("Terminal"));
            assertSame(StatusResult.success, TerminalCommandTest.run(new NccConfigTask("Terminal",
                standIn.context, TerminalCommandTest.TERMINAL, terminal), 1).getResult());
            // Both units of the pair, as the terminal reports them once the protection cable is in.
            storeText(standIn, 162, "127.0.0.17");
            storeText(standIn, 163, "10.20.30.2");

            ProtectionPairModel pairs = pairsOf(standIn, terminal);
            KeyAssignmentView units = new KeyAssignmentView(standIn.context, TerminalCommandTest.TERMINAL,
                context("Units"));
            unit = new RedundancyPanel("Unit", standIn.context, pairs, units, terminal, context("Unit"));
            unit.apply(this, null);
            while (!unit.isReady() || units.getSecondaryKey() == null) {
                Thread.sleep(100);
            }

            ProtectionConfigPanel panel = new ProtectionConfigPanel();
            BindingMap map = new BindingMap();
            map.put(panel.getItems()[0], null, unit);
            panel.addBindings(map);
            panel.refresh();
            panel.onChange(unit, null);

            // J38: File > New Portal offers the partner unit, usable only while the unit is protected.
            Menus menus = new Menus();
            new MainMenuBuilder(true, true).contribute(menus);
            final IpAddress[] partner = new IpAddress[1];
            unit.connect(menus, new ResultListener() {
                public void onValue(IpAddress address) {
                    partner[0] = address;
                }
            });
            javax.swing.JMenuItem partnerRow = ((javax.swing.JMenu) menus.file.getMenuComponent(0)).getItem(0);
            assertEquals("IDU Partner", partnerRow.getText());
            assertFalse(partnerRow.isEnabled());

            JCheckBox enable = (JCheckBox) ComponentFinder.find(panel, "enableProtectionCheck");
            assertTrue(enable.isEnabled());
            assertFalse(enable.isSelected());
            enable.doClick();
            assertTrue(partnerRow.isEnabled());
            partnerRow.getAction().actionPerformed(null);
            assertEquals(IpAddress.parse("10.20.30.2"), partner[0]);
            assertSame(RedundancyState.PRIMARY, unit.getState());
            assertEquals("Secondary Unit", ((JTextField) ComponentFinder.find(panel, "partnerUnitCombo")).getText());
            assertEquals("10.20.30.2", ((JTextField) ComponentFinder.find(panel, "partnerIpAddressField")).getText());
            assertEquals("127.0.0.17", ((JTextField) ComponentFinder.find(panel, "thisIpAddressField")).getText());

            ((JComboBox) ComponentFinder.find(panel, "protectionTypeCombo"))
                .setSelectedItem(ProtectionType.tributaryAlwaysOnSecondary);
            assertSame(ProtectionType.tributaryAlwaysOnSecondary, pairs.getType());

            assertSame(StatusResult.success, TerminalCommandTest.run(new ProtectionModeItem("Unit",
                standIn.context, TerminalCommandTest.TERMINAL, unit), 2).getResult());
            transfer(standIn, pairs, 2);

            ProtectionPairModel typeBack = readBack(standIn, terminal);
            assertSame(ProtectionType.tributaryAlwaysOnSecondary, typeBack.getType());
            RedundancyPanel roleBack = new RedundancyPanel("Unit", standIn.context, typeBack, units, terminal,
                context("Unit"));
            assertSame(StatusResult.success, TerminalCommandTest.run(new ProtectionModeItem("Unit",
                standIn.context, TerminalCommandTest.TERMINAL, roleBack), 1).getResult());
            assertSame(RedundancyState.PRIMARY, roleBack.getState());

            // Switching protection off leaves the unit unprotected.
            enable.doClick();
            assertSame(RedundancyState.NONE, unit.getState());
            assertSame(ProtectionType.nonProtected, pairs.getType());
        } finally {
            if (unit != null) {
                unit.reset();
                unit.release(this);
            }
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
