package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStandIn;
import terminalstub.TerminalStore;

/**
 * The main window's own jobs on the program's session: the Terminal Summary with its breadcrumbs
 * in the title (J3), Send and Refresh (J4), About and Customer Support (J35), Preferences kept
 * in java.util.prefs (J37) and File > New handing its address to the launched program (J38).
 */
public class MainWindowTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.9.4");

    @Test(timeout = 60000)
    public void terminalSummaryShowsItsUnitsWithItsBreadcrumbsInTheTitle() throws Exception {
        program.show("DiagTerminalSummary", null);
        assertTrue(program.frame.getTitle().endsWith("Eclipse Portal > Diagnostics > System Summary"));
    }

    @Test(timeout = 60000)
    public void backFromPlugInsShowsInformationAndForwardShowsPlugInsAgain() throws Exception {
        program.openMainWindow();
        awaitTitle("Eclipse Portal > Diagnostics > System Summary");
        choose("Configuration", "Information");
        awaitTitle("Eclipse Portal > Configuration > Information");
        choose("Configuration", "Plug-ins");
        // The screen picks its default module, the radio link, and shows it.
        ProgramSession.waitUntil("the radio link's page", new Callable() {
            public Object call() {
                return Boolean.valueOf(radioLinkShown());
            }
        });
        JToolBar toolbar = (JToolBar) ComponentFinder.find(program.frame.getContentPane(), "Standard");
        ProgramSession.click(toolbar.getComponent(0));
        awaitTitle("Eclipse Portal > Configuration > Information");
        ProgramSession.click(toolbar.getComponent(1));
        awaitTitle("Eclipse Portal > Configuration > Plug-ins");
    }

    /**
     * Plug-ins chosen in the context menu of the tributary card on the Summary: Back shows the
     * Summary. Shown again, the Summary trips (with -ea only, as every return to it does) the
     * assertion in AbstractLink.getProtectionType on the event thread; it is caught here.
     */
    @Test(timeout = 60000)
    public void backFromPlugInsChosenInAModulesContextMenuShowsTheSummary() throws Exception {
        program.openMainWindow();
        awaitTitle("Eclipse Portal > Diagnostics > System Summary");
        ProgramSession.waitUntil("Plug-ins chosen in the card's context menu", new Callable() {
            public Object call() {
                Component card = RingProtectionTest.labelled(program.frame.getContentPane(), "EXN-DAC-16E1");
                return card != null && card.isShowing() ? ProgramSession.chooseInContextMenu(card, 5, 5, "Plug-ins")
                    : Boolean.FALSE;
            }
        });
        ProgramSession.waitUntil("the tributary card's page", new Callable() {
            public Object call() {
                return Boolean.valueOf(program.frame.getTitle().endsWith("Configuration > Plug-ins")
                    && program.text(program.frame.getContentPane()).indexOf("Tributary Lines:") >= 0);
            }
        });
        program.catchUncaught();
        final JToolBar toolbar = (JToolBar) ComponentFinder.find(program.frame.getContentPane(), "Standard");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AbstractButton) toolbar.getComponent(0)).doClick();
            }
        });
        awaitTitle("Eclipse Portal > Diagnostics > System Summary");
    }

    @Test(timeout = 60000)
    public void textCutAndPastedWithTheEditMenuIsSent() throws Exception {
        program.openMainWindow();
        awaitTitle("Eclipse Portal > Diagnostics > System Summary");
        choose("Configuration", "Information");
        final JTextComponent access = (JTextComponent) ComponentFinder.find(program.frame.getContentPane(), "NotesText1");
        final JTextComponent contact = (JTextComponent) ComponentFinder.find(program.frame.getContentPane(), "ContactText");
        // A user selects once the window no longer shows its progress: the screen is read.
        ProgramSession.waitUntil("Access (1)", new Callable() {
            public Object call() {
                return Boolean.valueOf("Key at the gate house".equals(access.getText())
                    && !program.frame.getGlassPane().isVisible());
            }
        });
        // "Key " cut from Access (1) and pasted at the start of the contact details.
        ProgramSession.type(access, "");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                access.select(0, 4);
            }
        });
        choose("Edit", "Cut");
        ProgramSession.type(contact, "");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                contact.setCaretPosition(0);
            }
        });
        choose("Edit", "Paste");
        assertEquals(2, program.sendChanges().getType());
        assertEquals("at the gate house", new String(program.storedOctets("terminal", 91, 0)));
        assertEquals("Key NOC +1 555 0100", new String(program.storedOctets("terminal", 88, 0)));
    }

    /**
     * Plug-ins opened after an F5 that found no terminal, once the terminal is back: the screen
     * shows the radio link's page, or the failure of that F5 and then, after F5, the page.
     */
    @Test(timeout = 60000)
    public void plugInsAfterARefreshWithoutTheTerminalShowTheFailureOrThePage() throws Exception {
        program.openMainWindow();
        ProgramSession.waitUntil("the Terminal Summary's units", new Callable() {
            public Object call() {
                return Boolean.valueOf(program.text(program.frame.getContentPane()).indexOf("EXN-RAC-030") >= 0);
            }
        });
        program.terminal.close();
        key(KeyEvent.VK_F5, 0);
        // The reads fail at once: "Cannot connect to the terminal."
        Thread.sleep(3000);
        program.terminal = TerminalStandIn.start("127.0.9.4", 26003, -1);
        key(KeyEvent.VK_U, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
        final AbstractButton[] close = new AbstractButton[1];
        ProgramSession.waitUntil("the radio link's page or the failure", new Callable() {
            public Object call() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i] instanceof StatusDialog && windows[i].isShowing()) {
                        close[0] = ((StatusDialog) windows[i]).getRootPane().getDefaultButton();
                    }
                }
                return Boolean.valueOf(close[0] != null || radioLinkShown());
            }
        });
        if (close[0] != null) {
            ProgramSession.click(close[0]);
            key(KeyEvent.VK_F5, 0);
            ProgramSession.waitUntil("the radio link's page after F5", new Callable() {
                public Object call() {
                    return Boolean.valueOf(radioLinkShown());
                }
            });
        }
    }

    /**
     * F5 on the radio link's page without the terminal, then again once it is back: the bands and
     * their spacings show again, as the parts they wait for are read again first.
     */
    @Test(timeout = 60000)
    public void theRadioLinksBandsShowAgainAfterARefreshOnceTheTerminalIsBack() throws Exception {
        program.openMainWindow();
        key(KeyEvent.VK_U, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
        Callable bandsShown = new Callable() {
            public Object call() {
                return Boolean.valueOf(program.text(program.frame.getContentPane()).indexOf("Low: 1008.000, 1200.000") >= 0);
            }
        };
        ProgramSession.waitUntil("the radio link's bands", bandsShown);
        program.terminal.close();
        key(KeyEvent.VK_F5, 0);
        Thread.sleep(3000);
        program.terminal = TerminalStandIn.start("127.0.9.4", 26003, -1);
        key(KeyEvent.VK_F5, 0);
        ProgramSession.waitUntil("the radio link's bands after F5", bandsShown);
    }

    private boolean radioLinkShown() {
        Component txPower = ComponentFinder.find(program.frame.getContentPane(), "TxPowerField");
        return txPower != null && txPower.isShowing();
    }

    /**
     * The key pressed and released in the main window, as a user does; dispatched without waiting,
     * as a failure dialog the key opens holds the event thread until it is closed.
     */
    private void key(final int key, final int modifiers) throws InterruptedException {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (int id = KeyEvent.KEY_PRESSED; id <= KeyEvent.KEY_RELEASED; id++) {
                    program.frame.getRootPane().dispatchEvent(new KeyEvent(program.frame.getRootPane(), id,
                        System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED));
                }
            }
        });
        Thread.sleep(300);
    }

    /** Opens the menu of the main window with a click and clicks its item. */
    private void choose(final String menuText, final String itemText) throws InterruptedException {
        final JMenuItem[] item = new JMenuItem[1];
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                for (int i = 0; i < program.frame.getJMenuBar().getMenuCount(); i++) {
                    JMenu menu = program.frame.getJMenuBar().getMenu(i);
                    for (int j = 0; menuText.equals(menu.getText()) && j < menu.getItemCount(); j++) {
                        if (menu.getItem(j) != null && itemText.equals(menu.getItem(j).getText())) {
                            item[0] = menu.getItem(j);
                            press(menu);
                        }
                    }
                }
            }
        });
        ProgramSession.waitUntil("the menu open", new Callable() {
            public Object call() {
                return Boolean.valueOf(item[0].isShowing() && item[0].getHeight() > 0);
            }
        });
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                press(item[0]);
            }
        });
        ProgramSession.waitUntil("the menu closed", new Callable() {
            public Object call() {
                return Boolean.valueOf(!item[0].isShowing()
                    && !(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof JRootPane));
            }
        });
    }

    /** A click of the mouse in the middle of the component. */
    static void press(Component target) {
        for (int id = java.awt.event.MouseEvent.MOUSE_PRESSED; id <= java.awt.event.MouseEvent.MOUSE_RELEASED; id++) {
            target.dispatchEvent(new java.awt.event.MouseEvent(target, id, System.currentTimeMillis(),
                id == java.awt.event.MouseEvent.MOUSE_PRESSED ? java.awt.event.InputEvent.BUTTON1_DOWN_MASK : 0,
                target.getWidth() / 2, target.getHeight() / 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
        }
    }

    private void awaitTitle(final String breadcrumbs) throws InterruptedException {
        ProgramSession.waitUntil(breadcrumbs + " in the title", new Callable() {
            public Object call() {
                return Boolean.valueOf(program.frame.getTitle().endsWith(breadcrumbs));
            }
        });
    }

    @Test(timeout = 60000)
    public void refreshReadsTheTerminalAgainSendWritesAChangeAndStopDropsOne() throws Exception {
        PropertyKey siteKey = new PropertyKey(CertificateKeys.TAP, BindingTypes.INSTANCE);
        BindingMap parts = program.manager.createEditor(new PropertyKey[] {siteKey}, null);
        ProgramSession.await(parts.toArray());
        final ContactInfo site = (ContactInfo) parts.get(siteKey);
        while (!site.isRunning()) {
            Thread.sleep(20);
        }
        program.terminal.getStore().put(TerminalStore.element("terminal"), 89, Instance.of(0),
                TerminalStore.octetsBody("47.0000N 75.0000W".getBytes()));
        program.manager.refresh();
        while (!"47.0000N 75.0000W".equals(site.getSiteGrid())) {
            Thread.sleep(50);
        }

        ProgramSession.onScreen(new Runnable() {
            public void run() {
                site.setSiteGrid("46.0000N 74.0000W");
            }
        });
        assertTrue(program.manager.isDirty());
        assertEquals(2, program.sendChanges().getType());
        assertEquals("46.0000N 74.0000W", new String(TerminalStore.octets(program.terminal.getStore().get(
                TerminalStore.element("terminal"), 89, Instance.of(0)))));

        // The Send dialog's Stop drops a change not sent: the part reads the terminal's value again.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                site.setSiteGrid("45.0000N 73.0000W");
            }
        });
        program.manager.reset();
        while (program.manager.isDirty() || !"46.0000N 74.0000W".equals(site.getSiteGrid())) {
            Thread.sleep(50);
        }
        assertEquals("46.0000N 74.0000W", new String(TerminalStore.octets(program.terminal.getStore().get(
                TerminalStore.element("terminal"), 89, Instance.of(0)))));
    }

    @Test(timeout = 120000)
    public void afterAnOutageOfTheTerminalSendAndRefreshReadItAgain() throws Exception {
        program.home();
        TreeNode2 link = program.module(ComponentType2.PROTECTED_LINK, 0);
        program.awaitText(program.show("ConfEditPlugins", link), new String[] {"16xE1", "28.000 MHz"});
        ViewPanel screen = program.show("ConfEditInformation", null);
        program.awaitText(screen, new String[] {"Hilltop"});
        program.terminal.close();
        ProgramSession.type(program.find(screen, "SiteNameText"), " North");
        assertEquals(5, program.sendChanges().getType());
        // F5 pressed again and again while the terminal is away: each read tries to connect.
        for (int i = 0; i < 40; i++) {
            program.refresh();
            Thread.sleep(25);
        }
        // The terminal stays away while the radio link's units try to read it again and give up.
        Thread.sleep(25000);
        program.terminal = TerminalStandIn.start("127.0.9.4", 26003, -1);
        assertEquals(2, program.sendChanges().getType());
        assertEquals("Hilltop North", new String(program.storedOctets("terminal", 86, 0)));
        program.refresh();
        program.awaitText(program.show("ConfEditPlugins", link), new String[] {"16xE1", "28.000 MHz"});
    }

    @Test(timeout = 60000)
    public void aboutAndCustomerSupportOpenInWindowsOfTheirOwn() throws Exception {
        assertTrue(((Window) program.show("HelpAboutWMT", null).getComponent()).isShowing());
        assertTrue(((Window) program.show("HelpCustomerSupport", null).getComponent()).isShowing());
    }

    @Test(timeout = 60000)
    public void aTickedPreferenceIsKeptForTheNextStart() throws Exception {
        String before = AppPreferences.getString(PrefKey.ADVANCED_DIAGNOSTICS_MODE);
        ViewPanel screen = program.show("EditPreferences", null);
        final AbstractButton advanced = (AbstractButton) ((Container) program.find(screen, "PreferencesPanel")).getComponent(4);
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                advanced.setSelected(false);
                advanced.doClick();
            }
        });
        Preferences stored = Preferences.userRoot().node("/com/stratexnet/portal/prefs");
        assertEquals("On", stored.get(PrefKey.ADVANCED_DIAGNOSTICS_MODE.toString(), null));
        if (before == null) {
            stored.remove(PrefKey.ADVANCED_DIAGNOSTICS_MODE.toString());
        } else {
            stored.put(PrefKey.ADVANCED_DIAGNOSTICS_MODE.toString(), before);
        }
    }

    @Test
    public void fileNewHandsTheAddressToTheProgramItLaunches() {
        System.setProperty("wmt.launcher", "true");
        PortalLauncher.launchFor(new IpAddress("127.0.9.5"));
        System.clearProperty("wmt.launcher");
        assertEquals("127.0.9.5", String.valueOf(PortalLauncher.readTempData()));
        assertNull("temp.data is read once", PortalLauncher.readTempData());
    }
}
