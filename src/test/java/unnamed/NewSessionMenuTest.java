package unnamed;

import static org.junit.Assert.*;

import javax.swing.JMenu;

import org.junit.Test;

/**
 * File > New Portal (J38): rows grouped by launch mode, the partner row enabled by its flag, and a
 * row handing its address over through temp.data to the program started next.
 */
public class NewSessionMenuTest {

    /**
     * Keeps the File menu the contributor builds.
     */
    private static class Menus extends MenuBuilder {
        JMenu file;

        public void addActionItem(String itemName, String newName, JMenu menu) {
            super.addActionItem(itemName, newName, menu);
            if ("FileMenu".equals(menu.getName()))
                file = menu;
        }
    }

    @Test
    public void rowsAreGroupedAndLaunchTheirAddress() {
        Menus menus = new Menus();
        new MainMenuBuilder(true, true).contribute(menus);
        ParameterKind launch = new ParameterKind() {
            public void invoke(Object address) {
                PortalLauncher.launchWithFallback((String) address);
            }
        };
        menus.onParamChanged("127.0.0.1", LaunchMode.recentLaunch, launch, "127.0.0.1");
        menus.onParamChanged("IDU Partner", LaunchMode.iduLaunch, launch, "127.0.0.2");
        menus.onFlagChanged("IDU Partner", false);

        JMenu newPortal = (JMenu) menus.file.getMenuComponent(0);
        assertEquals("New Portal", newPortal.getText());
        assertEquals("IDU Partner", newPortal.getItem(0).getText());
        assertFalse(newPortal.getItem(0).isEnabled());
        assertNull("separator between the groups", newPortal.getItem(1));
        assertEquals("127.0.0.1", newPortal.getItem(2).getText());
        assertEquals("only one New Portal submenu", "FileRefreshAll", menus.file.getItem(2).getActionCommand());

        newPortal.getItem(2).getAction().actionPerformed(null);
        assertEquals("127.0.0.1", String.valueOf(PortalLauncher.readTempData()));
        assertNull("temp.data is read once", PortalLauncher.readTempData());
    }
}
