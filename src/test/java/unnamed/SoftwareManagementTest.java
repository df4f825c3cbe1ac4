package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * J22 software management: the screen's action panel drives the module table model, which hands
 * the chosen pack, the checked modules and the action to the loader.
 */
public class SoftwareManagementTest {

    private static final NamedSource CONTEXT = new NamedSource() {
        public String getTitle() {
            return "software";
        }

        public ConfigurationSink getModel() {
            return null;
        }
    };

    private final NamedItem2 ncc = new PhysicalComponent(ComponentType2.NODE_CONTROLLER_CARD, "NCC",
            PhysicalLocation.BASE_SLOT_1, new EventOidRange("1.2", "1.2.999", "2.2", "2.2.999"), true);
    private final NamedItem2 radio = new PhysicalComponent(ComponentType2.RADIO_ACCESS_CARD, "RAC",
            PhysicalLocation.BASE_SLOT_2, new EventOidRange("1.3", "1.3.999", "2.3", "2.3.999"), true);
    private final Modules modules = new Modules(new NamedItem2[]{ncc, radio});
    private final Loader loader = new Loader();
    @Rule
    public final ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.122");
    private SoftwareLoadPanel model;
    private SoftwareLoadView view;
    private String recentPack;

    @Before
    public void setUp() {
        recentPack = AppPreferences.getString(PrefKey.RECENT_SOFTWARE_PACK_PATH);
        model = new SoftwareLoadPanel("software", loader, modules, new Versions(), new Option(), CONTEXT);
        view = new SoftwareLoadView(null);
        BindingMap map = new BindingMap();
        map.put(view.getItems()[0], null, model);
        view.addBindings(map);
        view.refresh();
    }

    /**
     * The modules report idle, which takes back the exit warning of a started load. Choosing a pack
     * stores its path in the user's preferences; the value held before is put back.
     */
    @After
    public void tearDown() {
        loader.busy = false;
        model.handleEvent(new NamedValueEvent(modules, "State"));
        if (recentPack != null)
            AppPreferences.setString(PrefKey.RECENT_SOFTWARE_PACK_PATH, recentPack);
        else
            Preferences.userRoot().node("/com/stratexnet/portal/prefs").remove(PrefKey.RECENT_SOFTWARE_PACK_PATH.toString());
    }

    @Test
    public void startTransfersThePackToTheCheckedModules() throws Exception {
        File pack = writePack("PACK-01_03_00.BDF");
        SoftwareLoadView.getController(view).setPackFile(pack);
        view.refresh();
        assertEquals("01.03.00", field("SoftwareVersionText"));

        button("preloadOnlyRadio").doClick();
        button("StartButton").doClick();

        assertTrue(loader.done.await(5, TimeUnit.SECONDS));
        assertSame(pack, loader.bundle.getFile());
        assertSame(ActivationMode.LOAD, loader.mode);
        assertEquals(2, loader.components.length);

        // Closing warns while the load runs, until the modules report in an idle loader.
        assertEquals(1, ExitGuard.getWarnings().length);
        model.handleEvent(new NamedValueEvent(modules, "State"));
        assertEquals(0, ExitGuard.getWarnings().length);
    }

    /**
     * An unchecked module is left out of the action, and the rollback tab asks for a rollback.
     */
    @Test
    public void rollbackAppliesOnlyToCheckedModules() throws Exception {
        JTable table = SoftwareLoadView.getPackTable(view);
        table.getModel().setValueAt(Boolean.FALSE, 1, 0);
        javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) button("rollbackRadio").getParent().getParent();
        tabs.setSelectedIndex(1);
        button("StartButton").doClick();

        assertTrue(loader.done.await(5, TimeUnit.SECONDS));
        assertSame(ActivationMode.ROLLBACK, loader.mode);
        assertEquals(1, loader.components.length);
        assertSame(ncc, loader.components[0]);
    }

    @Test
    public void stopCancelsTheRunningLoad() throws Exception {
        modules.states.put(radio, StatusValue.TRANSFERRING);
        loader.busy = true;
        model.refresh();
        view.refresh();
        button("StopButton").doClick();

        assertTrue(loader.done.await(5, TimeUnit.SECONDS));
        assertSame(ActivationMode.CANCEL, loader.mode);
    }

    /**
     * Joined as the program's component factory joins them (module group, load controller,
     * FTP loader, table panel), a transfer and activation runs against the terminal stand-in: the
     * program serves the pack over its own FTP server, the module fetches it, and the module group
     * follows its state through transferring and activating back to OK.
     */
    @Test(timeout = 30000)
    public void transferAndActivateThroughTheProgramsFtpServer() throws Exception {
        NamedItem2 nccCard = new PhysicalComponent(ComponentType2.NODE_CONTROLLER_CARD, "NCC",
                PhysicalLocation.BASE_IDU_1, new EventOidRange("1.1", "1.1.999", "2.1", "2.1.999"), true);
        NamedSource ma = new NamedStore("software");
        Cards cards = new Cards(new NamedItem2[]{nccCard, radio});
        ChannelGroup group = new ChannelGroup("software", standIn.context, TerminalCommandTest.TERMINAL, cards, ma);
        group.setTitle("software");
        group.setRate(5000);
        Scaler scaler = new Scaler("software", standIn.context, group, ma);
        FtpSoftwareLoader ftpLoader = new FtpSoftwareLoader("software", cards, new Host(), scaler, group, ma);
        ConnectionGroup versions = new ConnectionGroup("software", standIn.context, TerminalCommandTest.TERMINAL, cards, ma);
        versions.setRate(5000);
        SoftwareLoadPanel panel = new SoftwareLoadPanel("software", ftpLoader, group, versions, new Option(), ma);
        panel.apply(this, null);
        try {
            while (group.getState(radio) != StatusValue.OK)
                Thread.sleep(10);
            panel.loadFile(writePack("PACK-01_03_00.BDF"));
            panel.setLoadState(ActivationMode.LOAD_AND_ACTIVATE);
            panel.startLoad();

            java.util.List seen = new java.util.ArrayList();
            StatusValue state = null;
            while (state != StatusValue.OK || !seen.contains(StatusValue.ACTIVATING)) {
                state = group.getState(radio);
                if (seen.isEmpty() || seen.get(seen.size() - 1) != state)
                    seen.add(state);
                Thread.sleep(5);
            }
            assertTrue(seen.toString(), seen.contains(StatusValue.TRANSFERRING));
            assertTrue(seen.indexOf(StatusValue.TRANSFERRING) < seen.indexOf(StatusValue.ACTIVATING));
            assertEquals(0, ftpLoader.getVersionNames().length);
            assertEquals("PACK-01_03_00.BDF", new String(terminalstub.TerminalStore.octets(
                    standIn.terminal.getStore().get(terminalstub.TerminalStore.element("slot2"), 367, terminalstub.Instance.of(0)))));
        } finally {
            panel.release(this);
        }
    }

    private AbstractButton button(String name) {
        return (AbstractButton) ComponentFinder.find(view, name);
    }

    private String field(String name) {
        return ((javax.swing.JTextField) ComponentFinder.find(view, name)).getText();
    }

    private static File writePack(String bdf) throws Exception {
        File file = File.createTempFile("pack", ".swpack");
        file.deleteOnExit();
        JarOutputStream out = new JarOutputStream(new FileOutputStream(file));
        out.putNextEntry(new JarEntry(bdf));
        out.write(1);
        out.closeEntry();
        out.close();
        return file;
    }

    private static class Modules extends BasePanel implements ItemCollection {
        final NamedItem2[] items;
        final Map states = new HashMap();

        Modules(NamedItem2[] items) {
            super(CONTEXT);
            this.items = items;
            for (int i = 0; i < items.length; i++)
                states.put(items[i], StatusValue.OK);
        }

        public NamedItem2[] getItems() {
            return items;
        }

        public int indexOf(NamedItem2 item) {
            return -1;
        }

        public StatusValue getState(NamedItem2 item) {
            return (StatusValue) states.get(item);
        }

        public boolean isEmpty() {
            return false;
        }

        public boolean containsAll(NamedItem2[] items) {
            return false;
        }

        public NamedItem2[] filter(NamedItem2[] items, ActivationMode mode) {
            return items;
        }
    }

    /** The loaded module list of the terminal. */
    private static class Cards extends BasePanel implements Attributes {
        final NamedItem2[] items;

        Cards(NamedItem2[] items) {
            super(CONTEXT);
            this.items = items;
        }

        public boolean hasItems() {
            return true;
        }

        public NamedItem2[] getItems() {
            return items;
        }

        public boolean isLoaded() {
            return true;
        }

        public NamedItem2[] getAll() {
            return items;
        }
    }

    /** The session's terminal host. */
    private static class Host extends BasePanel implements Labelled {
        Host() {
            super(CONTEXT);
        }

        public String getCaption() {
            return "terminal";
        }

        public String getDescription() {
            return "127.0.0.122";
        }
    }

    private static class Loader extends BasePanel implements SoftwareLoader {
        final CountDownLatch done = new CountDownLatch(1);
        SoftwareBundle bundle;
        NamedItem2[] components;
        ActivationMode mode;
        boolean busy;

        Loader() {
            super(CONTEXT);
        }

        public void loadSoftware(SoftwareBundle firmware) {
            bundle = firmware;
        }

        public void applyLoad(NamedItem2[] components, ActivationMode mode) {
            this.components = components;
            this.mode = mode;
            done.countDown();
        }

        public void refreshSoftware() {
        }

        public String[] getVersionNames() {
            return new String[0];
        }

        public boolean canLoad() {
            return true;
        }

        public boolean canRollBack() {
            return busy;
        }

        public boolean isBusy() {
            return busy;
        }

        public boolean canApply(NamedItem2[] components) {
            return false;
        }

        public boolean canApplyState(NamedItem2[] components, ActivationMode state) {
            return !busy;
        }
    }

    private static class Versions extends BasePanel implements NameProvider {
        Versions() {
            super(CONTEXT);
        }

        public String getLabel(NamedItem2 t) {
            return "01.02.00";
        }

        public String getTooltip(NamedItem2 t) {
            return "01.01.00";
        }
    }

    private static class Option extends BasePanel implements Toggleable2 {
        Option() {
            super(CONTEXT);
        }

        public boolean isEnabled() {
            return true;
        }
    }
}
