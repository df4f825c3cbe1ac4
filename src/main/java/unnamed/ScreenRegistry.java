/*
 * Turns a command name into a screen item for the main window: getScreen matches the name, and a
 * private builder makes the item, giving it the owner, the session and its message panels. Simple
 * screens are one panel in a scroll pane. Module screens pair a plug-in view with a controller
 * that routes each component type to its own panel and shows a notice panel for the rest. Most
 * builders make new panels on each call, but the circuit, reset and networking tab panes are
 * shared by the commands that show their pages.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;

public class ScreenRegistry
        implements ActionLoader {
    /**
     * Passed only to the licensing, security-activation and software-load panels.
     */
    private MainFrame device = null;
    private Owner target;
    private ModelView session;
    /**
     * Attached to every tab pane and plug-in view built here, so their actions reach the caller.
     */
    private ActionListener listener;
    /**
     * Page panel of the static-routes tab; made once in initHelpers and reused by every networking
     * pane.
     */
    private StaticRoutesPanel licenseInfo = null;
    private KeyedTabbedPane networkingTab;
    /**
     * Built once in the constructor and shared by the traffic and auxiliary circuit screens.
     */
    private KeyedTabbedPane circuitsTab;
    /**
     * Built on the first reset-screen request and shared by both reset screens after that.
     */
    private KeyedTabbedPane resetTab;
    /**
     * Main and auxiliary circuit models; each is a page of circuitsTab and the message of its own
     * screen.
     */
    private CircuitsModel circuitsModel;
    private CircuitsModel auxCircuitsModel;
    /**
     * Trap-destination page panel, shared by every networking pane and used as the trap screen's
     * message.
     */
    private TrapDestinationPanel trapModel = null;
    /**
     * Page panels of resetTab and the messages of the two reset screens; null until initResetTabs
     * runs.
     */
    private ModuleResetPanel softwareResetAction;
    private EventClearPanel historyResetAction;

    public ScreenRegistry(MainFrame device, Owner target, ModelView session, ActionListener listener) {
        // None of the four collaborators may be null.
        Preconditions.checkNotNull(device, target, session, listener);
        this.device = device;
        this.target = target;
        this.session = session;
        this.listener = listener;
        // The helper panels are made first, so that later networking panes can add them as pages.
        initHelpers();
        buildCircuitsPanel();
    }

    /**
     * The pane gets a main-connector page and an auxiliary-connector page; each page key is also
     * the command name that getScreen matches.
     */
    private void buildCircuitsPanel() {
        circuitsModel = new CircuitsModel(ConnectorType.MAIN);
        auxCircuitsModel = new CircuitsModel(ConnectorType.AUXILIARY);
        circuitsTab = new KeyedTabbedPane();
        circuitsTab.setBorder(createTabBorder());
        circuitsTab.addActionListener(listener);
        circuitsTab.addPage("ConfEditCircuits", ConfigSection.circuitsTraffic.getLabel(), circuitsModel, "ConfEditCircuits");
        circuitsTab.addPage("ConfEditAuxCircuits", ConfigSection.circuitsAuxiliary.getLabel(), auxCircuitsModel, "ConfEditAuxCircuits");
    }

    private void initHelpers() {
        licenseInfo = new StaticRoutesPanel();
        trapModel = new TrapDestinationPanel();
    }

    /**
     * Compares the exact, case-sensitive command name against each known screen in turn; an
     * unknown name gives null, and a null name throws NullPointerException from equals. Each match
     * builds a fresh item, e.g. two calls for "ConfEditLayout" give two separate panels.
     */
    public ActionItem getScreen(String commandName) {
        if (commandName.equals("SpecEnvironmentBar"))
            return environmentBarScreen();
        if (commandName.equals("EditPreferences"))
            return preferencesScreen();
        if (commandName.equals("InstLicensing"))
            return licensingScreen();
        if (commandName.equals("ConfEditInformation"))
            return informationScreen();
        if (commandName.equals("ConfEditPlugins"))
            return pluginsScreen();
        if (commandName.equals("ConfEditCircuits"))
            return circuitsScreen();
        if (commandName.equals("ConfEditAuxCircuits"))
            return auxCircuitsScreen();
        if (commandName.equals("ConfEditLayout"))
            return layoutScreen();
        if (commandName.equals("ConfEditNetworking"))
            return networkingScreen();
        if (commandName.equals("ConfEditProtection"))
            return protectionScreen();
        if (commandName.equals("ConfEditUnitProtection"))
            return unitProtectionScreen();
        if (commandName.equals("ConfEditStaticRouting"))
            return staticRoutingScreen();
        if (commandName.equals("ConfTrapDestinations"))
            return trapDestinationsScreen();
        if (commandName.equals("ConfEditTime"))
            return timeScreen();
        if (commandName.equals("ConfSoftwareManagement"))
            return softwareManagementScreen();
        if (commandName.equals("ConfEditEnableSecurity"))
            return enableSecurityScreen();
        if (commandName.equals("ConfEditSecurity"))
            return securityScreen();
        if (commandName.equals("ConfAlarmActions"))
            return alarmActionsScreen();
        if (commandName.equals("DiagTerminalSummary"))
            return terminalSummaryScreen();
        if (commandName.equals("DiagProblemsEventBrowser"))
            return eventBrowserScreen();
        if (commandName.equals("DiagSystemControls"))
            return systemControlsScreen();
        if (commandName.equals("DiagHistory"))
            return historyScreen();
        if (commandName.equals("DiagParts"))
            return partsScreen();
        if (commandName.equals("DiagCircuitLoopbacks"))
            return loopbacksScreen();
        if (commandName.equals("DiagPerformanceMonitor"))
            return performanceScreen();
        if (commandName.equals("DiagProblemsActiveAlarms"))
            return activeAlarmsScreen();
        if (commandName.equals("DiagSoftwareReset"))
            return softwareResetScreen();
        if (commandName.equals("DiagHistoryReset"))
            return historyResetScreen();
        if (commandName.equals("HelpAboutWMT"))
            return aboutScreen();
        if (commandName.equals("HelpCustomerSupport"))
            return customerSupportScreen();
        if (commandName.equals("AsBuiltReport"))
            return asBuiltScreen();
        else
            return null;
    }

    /**
     * Like most single-panel screens here, this is a thin call to createTabScreen with a new panel
     * each time.
     */
    private ActionItem preferencesScreen() {
        return createTabScreen("EditPreferences",
                ConfigSection.preferences,
                new PreferencesPanel());
    }

    private ActionItem asBuiltScreen() {
        return createTabScreen("AsBuiltReport", ConfigSection.selectReports, new ReportListPanel());
    }

    private ActionItem alarmActionsScreen() {
        return createTabScreen("ConfAlarmActions", ConfigSection.alarmActions, new AlarmActionsPanel());
    }

    /**
     * Shown in its own dialog rather than the main area; the support panel is also the item's only
     * message.
     */
    private ActionItem customerSupportScreen() {
        SupportContactsPanel supportPanel = new SupportContactsPanel();
        // The dialog title comes from the section's toString rather than from getLabel.
        ScreenDialog dialog = new ScreenDialog(this, supportPanel, ConfigSection.customerSupport.toString());
        return new WindowComponent("HelpCustomerSupport",
                ConfigSection.customerSupport, dialog, target, session,
                new Message[]{supportPanel});
    }

    /**
     * The about dialog is fixed in size and packed to its content's preferred size; the item gets
     * no messages.
     */
    private ActionItem aboutScreen() {
        AboutPanel aboutPanel = new AboutPanel();
        BaseDialog aboutDialog = new BaseDialog();
        aboutDialog.setTitle(ConfigSection.aboutPortal.toString());
        aboutDialog.setResizable(false);
        aboutDialog.getContentPane().add(aboutPanel);
        aboutDialog.setEscapeToHide(true);
        aboutDialog.pack();
        aboutDialog.centerOnScreen();
        return new WindowComponent("HelpAboutWMT", ConfigSection.aboutPortal, aboutDialog, target, session, null);
    }

    private ActionItem activeAlarmsScreen() {
        // The plug-in view is used twice: wrapped in a scroll pane for display, and bare in the
        // message array and as the last argument.
        PluginConfigView view = new PluginConfigView("DiagProblemsActiveAlarms", NodeFilter.LEAF_ONLY);
        view.addActionListener(listener);
        ScreenController screen = new ScreenController("DiagProblemsActiveAlarms",
                ConfigSection.alarms,
                wrapInScrollPane(view),
                target, session,
                new Message[]{view}, view);
        // Eleven card types share one alarm panel.
        screen.addAll(new ComponentType2[]{ComponentType2.RADIO_ACCESS_CARD,
                ComponentType2.LINK,
                ComponentType2.DATA_ACCESS_CARD,
                ComponentType2.TRIBUTARY,
                ComponentType2.ETHERNET_DATA_ACCESS_CARD, ComponentType2.ETHERNET_DATA_ACCESS_CARD_12,
                ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD,
                ComponentType2.NODE_CONTROLLER_CARD,
                ComponentType2.NODE_PROTECTION_CARD,
                ComponentType2.AUXILIARY_CARD,
                ComponentType2.FAN_CARD}, new AlarmIndicationPanel(), true);
        // Shown for any selected type that is not listed above.
        screen.setDefault(new LabeledIconPanel("The selected module does not support alarm indication.  Please select another module.", "information24.gif"));
        return screen;
    }

    /**
     * Eight card types share one HTML text panel; links and tributaries are not among them, so
     * they show the notice.
     */
    private ActionItem partsScreen() {
        PluginConfigView view = new PluginConfigView("DiagParts", NodeFilter.LEAF_ONLY);
        view.addActionListener(listener);
        ScreenController screen = new ScreenController("DiagParts", ConfigSection.parts, wrapInScrollPane(view), target, session, new Message[]{view}, view);
        screen.addAll(new ComponentType2[]{
                ComponentType2.RADIO_ACCESS_CARD,
                ComponentType2.DATA_ACCESS_CARD,
                ComponentType2.ETHERNET_DATA_ACCESS_CARD, ComponentType2.ETHERNET_DATA_ACCESS_CARD_12,
                ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD,
                ComponentType2.AUXILIARY_CARD,
                ComponentType2.NODE_CONTROLLER_CARD,
                ComponentType2.NODE_PROTECTION_CARD},
                new HtmlTextPanel());
        screen.setDefault(new LabeledIconPanel("The selected module has no part information.  Please select another module.", "information24.gif"));
        return screen;
    }

    private ActionItem loopbacksScreen() {
        return createTabScreen("DiagCircuitLoopbacks", ConfigSection.circuitLoopbacks, new LoopbackPanel4());
    }

    /**
     * Radio cards, links and the node controller share one monitor panel; both Ethernet card types
     * share a second one.
     */
    private ActionItem performanceScreen() {
        PluginConfigView view = new PluginConfigView("DiagPerformanceMonitor", NodeFilter.LEAF_ONLY);
        view.addActionListener(listener);
        ScreenController screen = new ScreenController("DiagPerformanceMonitor", ConfigSection.performance, wrapInScrollPane(view), target, session, new Message[]{view}, view);
        screen.addAll(new ComponentType2[]{ComponentType2.RADIO_ACCESS_CARD, ComponentType2.LINK, ComponentType2.NODE_CONTROLLER_CARD}, new PerformanceMonitorPanel());
        screen.addAll(new ComponentType2[]{ComponentType2.ETHERNET_DATA_ACCESS_CARD, ComponentType2.ETHERNET_DATA_ACCESS_CARD_12},
                new MonitorPanel());
        screen.setDefault(new LabeledIconPanel("The selected module has no performance data.  Please select another module.", "information24.gif"));
        return screen;
    }

    /**
     * Unlike the other routed panels here, the history panel is also given the action listener;
     * only radio cards and links reach it.
     */
    private ActionItem historyScreen() {
        HistoryScreen panel = new HistoryScreen();
        panel.addActionListener(listener);
        PluginConfigView view = new PluginConfigView("DiagHistory", NodeFilter.LEAF_ONLY);
        view.addActionListener(listener);
        ScreenController screen = new ScreenController("DiagHistory",
                ConfigSection.history, wrapInScrollPane(view), target,
                session, new Message[]{view}, view);
        screen.addAll(new ComponentType2[]{ComponentType2.RADIO_ACCESS_CARD, ComponentType2.LINK}, panel);
        screen.setDefault(new LabeledIconPanel("This feature is only available for RAC plug-ins.  Please select another plug-in.", "information24.gif"));
        return screen;
    }

    /**
     * This view uses SAME_TYPE_CHILDREN, as Plug-ins does, where the other diagnostic views use
     * LEAF_ONLY: a ring of two links is chosen as the ring (its links would take the click). Radio,
     * data-access, ring, auxiliary, Ethernet and node-protection cards each get their own control
     * panel; the rest show the default.
     */
    private ActionItem systemControlsScreen() {
        PluginConfigView view = new PluginConfigView("DiagSystemControls", NodeFilter.SAME_TYPE_CHILDREN);
        view.addActionListener(listener);
        ScreenController screen = new ScreenController("DiagSystemControls", ConfigSection.systemControls, wrapInScrollPane(view), target, session, new Message[]{view}, view);
        // Two separate ConfigPanel instances serve the radio group, with flag true, and the
        // data-access and tributary group, with flag false.
        screen.addAll(new ComponentType2[]{ComponentType2.RADIO_ACCESS_CARD, ComponentType2.LINK, ComponentType2.PROTECTED_LINK}, new ConfigPanel(), true);
        screen.addAll(new ComponentType2[]{ComponentType2.DATA_ACCESS_CARD, ComponentType2.TRIBUTARY, ComponentType2.PROTECTED_TRIBUTARY, ComponentType2.MULTIPLEXED_TRIBUTARY, ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD, ComponentType2.PROTECTED_MULTIPLEXED_TRIBUTARY}, new ConfigPanel(), false);
        screen.addAll(new ComponentType2[]{ComponentType2.RING}, new ConfigPanel3(), true);
        screen.addRoute(ComponentType2.AUXILIARY_CARD, new AuxPortPanel());
        screen.addAll(new ComponentType2[]{ComponentType2.ETHERNET_DATA_ACCESS_CARD, ComponentType2.ETHERNET_DATA_ACCESS_CARD_12}, new ComponentControlsPanel());
        screen.addRoute(ComponentType2.NODE_PROTECTION_CARD, new ClockSourcePanel());
        // Types with no entry above, such as the fan card or the node controller, show this
        // notice.
        screen.setDefault(new LabeledIconPanel("The selected module has no diagnostic controls.  Please select another module.", "information24.gif"));
        return screen;
    }

    private ActionItem eventBrowserScreen() {
        return createTabScreen("DiagProblemsEventBrowser", ConfigSection.eventBrowser, new EventBrowserPanel());
    }

    private ActionItem enableSecurityScreen() {
        return createTabScreen("ConfEditEnableSecurity", ConfigSection.enableSecurity, new SecurityActivationPanel(device));
    }

    private ActionItem securityScreen() {
        return createTabScreen("ConfEditSecurity", ConfigSection.security, new PasswordChangePanel());
    }

    private ActionItem terminalSummaryScreen() {
        return createTabScreen("DiagTerminalSummary", ConfigSection.systemSummary, new SystemUnitsPanel());
    }

    private ActionItem softwareManagementScreen() {
        return createTabScreen("ConfSoftwareManagement", ConfigSection.softwareManagement, new SoftwareLoadView(device));
    }

    private ActionItem timeScreen() {
        return createTabScreen("ConfEditTime", ConfigSection.dateTime, new DateTimeSettingsPanel());
    }

    /**
     * Builds the reset pane and its two page panels once; later calls return at the guard, so both
     * reset screens keep sharing the same panels and their state.
     */
    private void initResetTabs() {
        if (resetTab != null) return;
        softwareResetAction = new ModuleResetPanel();
        historyResetAction = new EventClearPanel();
        resetTab = new KeyedTabbedPane();
        resetTab.setBorder(createTabBorder());
        // The pane reports its actions to the shared listener, as the circuits and networking
        // panes do.
        resetTab.addActionListener(listener);
        resetTab.addPage("DiagSoftwareReset", ConfigSection.advancedSoftwareReset.getLabel(), softwareResetAction, "DiagSoftwareReset");
        resetTab.addPage("DiagHistoryReset", ConfigSection.advancedClearEvents.getLabel(), historyResetAction, "DiagHistoryReset");
    }

    private ActionItem historyResetScreen() {
        initResetTabs();
        // The message is the clear-events panel; the pane is passed twice, once for display and
        // once as the last argument.
        return new ForwardingHandler("DiagHistoryReset", ConfigSection.advancedClearEvents, resetTab, target, session, new Message[]{historyResetAction}, resetTab);
    }

    private ActionItem softwareResetScreen() {
        initResetTabs();
        return new ForwardingHandler("DiagSoftwareReset", ConfigSection.advancedSoftwareReset, resetTab, target, session, new Message[]{softwareResetAction}, resetTab);
    }

    /**
     * Builds a new tab pane on every call and overwrites networkingTab, but the static-route and
     * trap-destination pages reuse the single panels made in initHelpers. The trap-destination and
     * static-routing screens forward to whatever pane this method built last, and call this method
     * first when no pane has been built yet.
     */
    private ActionItem networkingScreen() {
        IpAddressingPanel ipPanel = new IpAddressingPanel();
        // Replacing networkingTab means that trap and static-routing items made earlier still
        // forward to the older pane.
        networkingTab = new KeyedTabbedPane();
        networkingTab.setBorder(createTabBorder());
        networkingTab.addActionListener(listener);
        networkingTab.addPage("ConfEditNetworking", ConfigSection.networkingIpAddressingAlt.getLabel(), ipPanel, "ConfEditNetworking");
        networkingTab.addPage("ConfEditStaticRouting", ConfigSection.networkingStaticRoutes.getLabel(), licenseInfo, "ConfEditStaticRouting");
        networkingTab.addPage("ConfTrapDestinations", ConfigSection.networkingTrapDestinations.getLabel(), trapModel, "ConfTrapDestinations");
        // Only the IP panel is this item's message; the other two pages belong to the trap and
        // static-routing items.
        return new ForwardingHandler("ConfEditNetworking", ConfigSection.networkingIpAddressing, networkingTab, target, session, new Message[]{ipPanel}, networkingTab);
    }

    private ActionItem trapDestinationsScreen() {
        if (networkingTab == null) networkingScreen();
        // The trap panel is this item's message, the same panel that is a page of every networking
        // pane.
        return new ForwardingHandler("ConfTrapDestinations", ConfigSection.networkingTrapDestinations, networkingTab, target, session, new Message[]{trapModel}, networkingTab);
    }

    private ActionItem staticRoutingScreen() {
        if (networkingTab == null) networkingScreen();
        return new ForwardingHandler("ConfEditStaticRouting", ConfigSection.networkingStaticRoutes, networkingTab, target, session, new Message[]{licenseInfo}, networkingTab);
    }

    /**
     * Makes a new border for each pane: an etched line with a 6-pixel inset on each side.
     */
    private CompoundBorder createTabBorder() {
        return BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(6, 6, 6, 6));
    }

    private ActionItem layoutScreen() {
        return createTabScreen("ConfEditLayout", ConfigSection.layout, new PluginLayoutPanel());
    }

    /**
     * Wraps the panel in a scroll pane for display, while the message array holds the bare panel.
     */
    private ActionItem createTabScreen(String name, ConfigSection section, ConfigurablePanel panel) {
        return new ValueCommand(name, section, wrapInScrollPane(panel), target, session, new Message[]{panel});
    }

    /**
     * Forwards to the shared circuits pane with the main model as its message; auxCircuitsScreen
     * does the same with the auxiliary model.
     */
    private ActionItem circuitsScreen() {
        return new ForwardingHandler("ConfEditCircuits", ConfigSection.circuitsTraffic, circuitsTab, target, session, new Message[]{circuitsModel}, circuitsTab);
    }

    private ActionItem auxCircuitsScreen() {
        return new ForwardingHandler("ConfEditAuxCircuits", ConfigSection.circuitsAuxiliary, circuitsTab, target, session, new Message[]{auxCircuitsModel}, circuitsTab);
    }

    /**
     * Builds two tabbed panels on each call, each page with a 12-pixel empty border: an auxiliary
     * and alarm port pair, and a configuration, priority and VLAN trio.
     */
    private ActionItem pluginsScreen() {
        TabbedPanel ioTabs = new TabbedPanel();
        PortSettingsPanel auxiliaryPanel = new PortSettingsPanel();
        auxiliaryPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        AlarmPortsPanel alarmPanel = new AlarmPortsPanel();
        alarmPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        ioTabs.addTab("Auxiliary", auxiliaryPanel, auxiliaryPanel);
        ioTabs.addTab("Alarm I/O", alarmPanel, alarmPanel);

        TabbedPanel configTabs = new TabbedPanel();
        ChannelCapacityPanel channelCapacityPanel = new ChannelCapacityPanel();
        channelCapacityPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        PriorityConfigPanel priorityPanel = new PriorityConfigPanel();
        priorityPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        VlanTaggingPanel vlanPanel = new VlanTaggingPanel();
        vlanPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        configTabs.addTab("Configuration", channelCapacityPanel, channelCapacityPanel);
        configTabs.addTab("Priority Mapping", priorityPanel, priorityPanel);
        configTabs.addTab("VLAN Tagging", vlanPanel, vlanPanel);


        PluginConfigView view = new PluginConfigView("ConfEditPlugins", NodeFilter.SAME_TYPE_CHILDREN);
        view.addActionListener(listener);
        ScreenController screen = new ScreenController("ConfEditPlugins",
                ConfigSection.plugins, wrapInScrollPane(view), target,
                session, new Message[]{view}, view);
        // Plain tributaries and data access cards get an unprotected line panel, and protected
        // tributaries get a protected one.
        screen.addAll(new ComponentType2[]{ComponentType2.DATA_ACCESS_CARD, ComponentType2.TRIBUTARY}, new TributaryLinePanel(false));
        screen.addAll(new ComponentType2[]{ComponentType2.PROTECTED_TRIBUTARY}, new TributaryLinePanel(true));
        // Both Ethernet card types route to the same configuration tabs, and the auxiliary card
        // routes to the port tabs.
        screen.addRoute(ComponentType2.ETHERNET_DATA_ACCESS_CARD_12, configTabs, configTabs);
        screen.addRoute(ComponentType2.ETHERNET_DATA_ACCESS_CARD, configTabs, configTabs);
        screen.addAll(new ComponentType2[]{ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD, ComponentType2.MULTIPLEXED_TRIBUTARY, ComponentType2.PROTECTED_MULTIPLEXED_TRIBUTARY}, new EthernetPanel());
        screen.addAll(new ComponentType2[]{ComponentType2.RADIO_ACCESS_CARD, ComponentType2.LINK, ComponentType2.PROTECTED_LINK, ComponentType2.RING}, new LinkPanel());
        screen.addRoute(ComponentType2.AUXILIARY_CARD, ioTabs, ioTabs);
        // Any type without a route, such as the node controller, shows the non-configurable
        // notice.
        screen.setDefault(new LabeledIconPanel("The selected module is non-configurable.  Please select another module.", "information24.gif"));
        return screen;
    }

    private ActionItem informationScreen() {
        return createTabScreen("ConfEditInformation", ConfigSection.information, new InformationConfigPanel());
    }

    private ActionItem licensingScreen() {
        return createTabScreen("InstLicensing", ConfigSection.licensing, new LicensePanel(device));
    }

    private ActionItem environmentBarScreen() {
        // The environment bar panel goes to the toggle item without a scroll pane and is also its
        // only message.
        EnvironmentBarPanel envPanel = new EnvironmentBarPanel();
        return new ToggleItem("SpecEnvironmentBar",
                ConfigSection.statusBar, envPanel, target, session,
                new Message[]{envPanel}, true);
    }

    private ActionItem protectionScreen() {
        return createTabScreen("ConfEditProtection", ConfigSection.protection, new ProtectionPanel2());
    }

    /**
     * Both protection screens use ConfigSection.protection but build different panels.
     */
    private ActionItem unitProtectionScreen() {
        return createTabScreen("ConfEditUnitProtection", ConfigSection.protection, new ProtectionConfigPanel());
    }

    /**
     * Scroll steps are in pixels: an arrow click moves 50 and a click in the track moves 200,
     * regardless of the view's own increments.
     */
    private static Component wrapInScrollPane(Component component) {
        JScrollPane pane = new JScrollPane(component);
        pane.getVerticalScrollBar().setBlockIncrement(200);
        pane.getVerticalScrollBar().setUnitIncrement(50);
        return pane;
    }
}
