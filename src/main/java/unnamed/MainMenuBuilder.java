/*
 * Fills the main menu through the builder, where the order of calls is the order of menus and
 * items: File, Edit, Installation, Configuration, Diagnostics, then Help. The two constructor
 * flags decide whether the licensing item and the security item with its separator are added.
 */
package unnamed;

/**
 * Contributes the main menu.
 */
public class MainMenuBuilder implements MenuContributor {

    private final boolean withSecurity;
    private final boolean withLicensing;

    /**
     * Create menu contributor.
     * 
     * @param withSecurity whether to enable security.
     * @param withLicensing whether to enable licensing UI.
     */
    public MainMenuBuilder(boolean withSecurity, boolean withLicensing) {
        this.withSecurity = withSecurity;
        this.withLicensing = withLicensing;
    }

    public void contribute(MenuBuilder builder) {
        builder.buildFileMenu();

        builder.buildEditMenu();

        builder.addMenu("Installation", 'I');
        // When licensing is off, the Installation menu holds only the report item.
        if (withLicensing) {
            builder.addMenuItem("InstLicensing");
        }
        builder.addMenuItem("AsBuiltReport");

        builder.addMenu("Configuration", 'C');
        builder.addMenuItem("ConfEditInformation");
        builder.addMenuItem("ConfEditPlugins");
        builder.addMenuItem("ConfEditUnitProtection");
        builder.addMenuItem("ConfEditCircuits");
        builder.addMenuItem("ConfEditNetworking");
        builder.addMenuItem("ConfAlarmActions");
        builder.addMenuItem("ConfEditTime");
        builder.addSeparator2();
        builder.addMenuItem("ConfSoftwareManagement");
        // The separator is added only together with the security item, so the menu does not end in
        // a separator when security is off.
        if (withSecurity) {
            builder.addSeparator2();
            builder.addMenuItem("ConfEditEnableSecurity");
        }

        // Unlike the other menus, Diagnostics is also given a name.
        builder.addNamedMenu("Diagnostics", 'D', "diagnosticsMenu");
        builder.addMenuItem("DiagTerminalSummary");
        builder.addSeparator2();
        builder.addMenuItem("DiagSystemControls");
        builder.addMenuItem("DiagHistory");
        builder.addMenuItem("DiagPerformanceMonitor");
        builder.addMenuItem("DiagProblemsActiveAlarms");
        builder.addMenuItem("DiagParts");
        builder.addSeparator2();
        // The event browser item is added with a name of its own as well.
        builder.addMenuItemFor("DiagProblemsEventBrowser", "eventBrowserMenuItem");
        builder.addSeparator2();
        builder.addMenuItem("DiagSoftwareReset");

        builder.buildHelpMenu();
    }
}
