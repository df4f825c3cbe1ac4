/*
 * Builds the menu bar of File, Edit, a Configuration menu with mnemonic C holding the two security
 * items, and Help.
 */
package unnamed;

public class ConfigSecurityWriter implements MenuContributor {
    public void contribute(MenuBuilder builder) {
        builder.buildFileMenu();
        builder.buildEditMenu();
        builder.addMenu("Configuration", 'C');
        builder.addMenuItem("ConfEditEnableSecurity");
        builder.addMenuItem("ConfEditSecurity");
        builder.buildHelpMenu();
    }
}
