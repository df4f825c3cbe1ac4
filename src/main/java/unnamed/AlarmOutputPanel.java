package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The system controls of a link: its protection controls, then the controls of its primary module
 * and, on a protected link, of its secondary module, each on a tab. Ready while the network
 * configuration is, and changed when it changes.
 */
public class AlarmOutputPanel extends BasePanel implements ComponentFactory3 {

    private final ComponentFactory3 secondary;
    private final ComponentFactory3 primary;
    private final ComponentFactory3 networkConfig;
    /**
     * Enabled as the screen is, each page with it, as the modules' controls show only while
     * enabled.
     */
    private final JTabbedPane tabs = new JTabbedPane() {
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            for (int i = 0; i < getTabCount(); i++) {
                getComponentAt(i).setEnabled(enabled);
            }
        }
    };

    /**
     * secondary is null on a link without a secondary module; radio may be null.
     */
    public AlarmOutputPanel(NamedSource source, ComponentFactory3 secondary,
            ComponentFactory3 primary, ViewModel network, ComponentFactory3 networkConfig,
            ProtectionModule radio) {
        super(source);
        Preconditions.checkNotNull(primary, network, networkConfig);
        this.secondary = secondary;
        this.primary = primary;
        this.networkConfig = networkConfig;
        addDependent(network);
        addDependent(primary, true);
        if (secondary != null) {
            addDependent(secondary, true);
        }
        addChangeSource(network);
    }

    /**
     * The tabs are filled once, enabled as the pane is; later calls return the same pane.
     */
    public JComponent createComponent(Object owner) {
        if (tabs.getTabCount() == 0) {
            tabs.addTab("Protection Controls", page(networkConfig.createComponent(owner)));
            tabs.addTab("Primary", page(primary.createComponent(owner)));
            if (secondary != null) {
                tabs.addTab("Secondary", page(secondary.createComponent(owner)));
            } else {
                // A link without a secondary module has no protection: its module's tab comes up.
                tabs.setSelectedIndex(1);
            }
            tabs.setEnabled(tabs.isEnabled());
        }
        return tabs;
    }

    private static JComponent page(JComponent content) {
        JPanel page = new DisableablePanel(new BorderLayout());
        page.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        page.add(content, BorderLayout.NORTH);
        return page;
    }
}
