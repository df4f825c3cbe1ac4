/*
 * Shows one SystemControlsPanel view, taken from the binding map under defaultKey, so that it
 * fills this panel. bind stores the view and lays it out, and each change event lays it out again.
 */
package unnamed;

import java.awt.BorderLayout;

public class ConfigPanel3 extends ConfigurablePanel {

    public static final PropertyKey defaultKey = new PropertyKey(CertificateKeys.SYSTEM_CONTROLS_PANEL, BindingTypes.DEFAULT);
    private static final PropertyKey[] keys = {defaultKey};
    private SystemControlsPanel editor;


    public PropertyKey[] getItems() {
        return keys;
    }


    public void bind(final BindingMap properties) {
        // Every later call reads editor, so bind must run before onChange or setWaitCursor; until
        // then editor is null and those calls throw a NullPointerException.
        this.editor = (SystemControlsPanel) properties.get(defaultKey);
        this.rebuild();
        applyBindings(properties);
    }


    public void onChange(final Event sender, final NamedValueEvent property) {
        this.rebuild();
    }

    private void rebuild() {
        this.removeAll();
        this.setLayout(new BorderLayout());
        this.add(this.editor.getView(), "Center");
        this.validate();
    }


    public void setWaitCursor(final boolean wait) {
        super.setWaitCursor(wait);
        this.editor.setPanelsEnabled(wait);
    }
}
