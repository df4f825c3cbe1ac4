package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import org.junit.Test;

/**
 * The main window's menus as the contributors build them through MenuBuilder, every item backed by
 * an action of the registry.
 */
public class MainMenuTest {

    /**
     * Notes each item with the menu it lands in, after MenuBuilder has added it.
     */
    private static class Recorder extends MenuBuilder {
        final List items = new ArrayList();

        public void addActionItem(String itemName, String newName, JMenu menu) {
            assertNotNull("no action for " + itemName, Navigator.getInstance().getAction(itemName));
            super.addActionItem(itemName, newName, menu);
            items.add(menu.getText() + ">" + itemName);
        }
    }

    private static List build(MenuContributor contributor) {
        Recorder recorder = new Recorder();
        contributor.contribute(recorder);
        return recorder.items;
    }

    @Test
    public void mainMenuHoldsEveryMenuInOrder() {
        List items = build(new MainMenuBuilder(true, true));
        assertEquals("File>FileRefreshAll", items.get(0));
        assertEquals("Help>HelpAboutWMT", items.get(items.size() - 1));
        assertTrue(items.indexOf("Edit>EditPaste") < items.indexOf("Installation>InstLicensing"));
        assertTrue(items.indexOf("Installation>InstLicensing") < items.indexOf("Installation>AsBuiltReport"));
        assertTrue(items.indexOf("Configuration>ConfSoftwareManagement") < items.indexOf("Configuration>ConfEditEnableSecurity"));
        assertTrue(items.contains("Diagnostics>DiagProblemsEventBrowser"));
        assertTrue(items.contains("Configuration>ConfEditUnitProtection"));
        assertFalse(items.contains("Configuration>ConfEditLayout"));
    }

    @Test
    public void securityAndLicensingItemsFollowTheirFlags() {
        List items = build(new MainMenuBuilder(false, false));
        assertFalse(items.contains("Configuration>ConfEditEnableSecurity"));
        assertFalse(items.contains("Installation>InstLicensing"));
        assertTrue(items.contains("Installation>AsBuiltReport"));
    }

    @Test
    public void otherContributorsBuildTheirOwnSets() {
        List layout = build(new MenuBuilder2(false));
        assertTrue(layout.contains("Configuration>ConfEditLayout"));
        assertTrue(layout.contains("Configuration>ConfEditProtection"));
        assertTrue(layout.contains("Diagnostics>DiagCircuitLoopbacks"));
        assertFalse(layout.contains("Configuration>ConfEditEnableSecurity"));

        List security = build(new ConfigSecurityWriter());
        assertTrue(security.contains("Configuration>ConfEditSecurity"));
        assertFalse(security.contains("Diagnostics>DiagTerminalSummary"));
    }
}
