/*
 * Builds the application's menus through a MenuBuilder in a fixed order. File and edit come first,
 * then Installation, Configuration and Diagnostics with their items, then help. The only choice is
 * the security item, which is added with its own separator when the flag given at construction is
 * true.
 */
package unnamed;

public class MenuBuilder2 implements MenuContributor {

	/**
	 * Slot numbers come in groups that share a value. For example, SLOT_0A, SLOT_0B and SLOT_0C
	 * are all 0, and SLOT_2 and SLOT_2B are both 2.
	 */
	public static int SLOT_0A = 0;

	public static int SLOT_0B = 0;

	public static int SLOT_0C = 0;

	public static int SLOT_1A = 1;

	public static int SLOT_1B = 1;

	public static int SLOT_2 = 2;

	public static int SLOT_2B = 2;

	public static int SLOT_3 = 3;

	public static int SLOT_3B = 3;

	public static int SLOT_4 = 4;

	public static int SLOT_4B = 4;

	public static int SLOT_5 = 5;

	public static int SLOT_5B = 5;

	public static int SLOT_6 = 6;

	public static int SLOT_7 = 7;

	public static int SLOT_8 = 8;

	public static int SLOT_9 = 9;

	private final boolean securityEnabled;

	public MenuBuilder2(final boolean securityEnabled) {
		super();
		this.securityEnabled = securityEnabled;
	}

	public void contribute(final MenuBuilder menuBuilder) {
		menuBuilder.buildFileMenu();
		menuBuilder.buildEditMenu();
		menuBuilder.addMenu("Installation", 'I');
		menuBuilder.addMenuItem("InstLicensing");
		menuBuilder.addMenuItem("AsBuiltReport");
		menuBuilder.addMenu("Configuration", 'C');
		menuBuilder.addMenuItem("ConfEditInformation");
		menuBuilder.addMenuItem("ConfEditLayout");
		menuBuilder.addMenuItem("ConfEditPlugins");
		menuBuilder.addMenuItem("ConfEditProtection");
		menuBuilder.addMenuItem("ConfEditCircuits");
		menuBuilder.addMenuItem("ConfEditNetworking");
		menuBuilder.addMenuItem("ConfAlarmActions");
		menuBuilder.addMenuItem("ConfEditTime");
		menuBuilder.addSeparator2();
		menuBuilder.addMenuItem("ConfSoftwareManagement");
		// Without security, the Configuration items end at ConfSoftwareManagement with no trailing
		// separator.
		if (securityEnabled) {
			menuBuilder.addSeparator2();
			menuBuilder.addMenuItem("ConfEditEnableSecurity");
		}
		// Unlike Installation and Configuration, Diagnostics is added with a third string as well
		// as its title and letter.
		menuBuilder.addNamedMenu("Diagnostics", 'D', "diagnosticsMenu");
		menuBuilder.addMenuItem("DiagTerminalSummary");
		menuBuilder.addSeparator2();
		menuBuilder.addMenuItem("DiagSystemControls");
		menuBuilder.addMenuItem("DiagHistory");
		menuBuilder.addMenuItem("DiagPerformanceMonitor");
		menuBuilder.addMenuItem("DiagProblemsActiveAlarms");
		menuBuilder.addMenuItem("DiagParts");
		menuBuilder.addSeparator2();
		menuBuilder.addMenuItem("DiagCircuitLoopbacks");
		// This item is the only one added with a second string, eventBrowserMenuItem, besides its
		// key.
		menuBuilder.addMenuItemFor("DiagProblemsEventBrowser",
				"eventBrowserMenuItem");
		menuBuilder.addSeparator2();
		menuBuilder.addMenuItem("DiagSoftwareReset");
		menuBuilder.buildHelpMenu();
	}
}
