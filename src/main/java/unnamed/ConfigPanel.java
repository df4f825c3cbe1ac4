/*
 * Hosts one component inside a SettingsView. bind looks up the factory under SETTING_KEY and has
 * it build a component, passing this panel as the argument. It installs that component and then
 * applies all bindings, and any change refreshes the panel.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Shows a single component, built by the ComponentFactory3 bound under SETTING_KEY, filling the whole
 * panel.
 */
public class ConfigPanel extends ConfigurablePanel {
    private static final PropertyKey SETTING_KEY = new PropertyKey(
            CertificateKeys.MODEL_VIEW, BindingTypes.VIEW_FACTORY);
    private static final PropertyKey[] SETTING_KEYS = new PropertyKey[]{
            SETTING_KEY};

    private final SettingsView panel = new SettingsView();

    public ConfigPanel() {
        buildLayout();
    }

    public PropertyKey[] getItems() {
        return SETTING_KEYS;
    }

    public void bind(BindingMap bindings) {
        // A missing or null binding fails the null check in bindTarget before applyBindings runs;
        // a value of another type fails the cast.
        bindTarget((ComponentFactory3) bindings.get(SETTING_KEY));
        applyBindings(bindings);
    }

    private void bindTarget(ComponentFactory3 factory) {
        Preconditions.checkNotNull(factory);
        panel.setContent(factory.createComponent(this));
    }

    public void onRefresh() {
        super.onRefresh();
    }

    public void onChange(Event e, NamedValueEvent v) {
        ComponentUtil2.refreshComponent(this);
    }

    public void setWaitCursor(boolean flag) {
        super.setWaitCursor(flag);
        // The inner view's enabled state follows the same flag passed to the base class.
        panel.setEnabled(flag);
    }
    
    private void buildLayout() {
        setLayout(new GridBagLayout());
        add(
                panel,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }
}
