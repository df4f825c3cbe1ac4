/*
 * Shows one check box per stored boolean preference and keeps the box and the preference in step
 * both ways. Clicking a box writes its value at once, and onShow reloads every box from
 * AppPreferences, so the boxes show the stored values each time the panel appears.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;

/**
 * The user's preferences, kept through AppPreferences. Each box is saved as soon as it changes.
 */
public class PreferencesPanel extends ConfigurablePanel {

    /**
     * KEYS and TEXTS are paired by index, so both arrays must keep the same length and order.
     */
    private static final PrefKey[] KEYS = {
        PrefKey.HIDE_WARNING_DIALOG, PrefKey.HIDE_CLOSE_CONFIRMATION_DIALOG,
        PrefKey.SHOW_ACTIVE_ALARM_SEVERITY, PrefKey.CONTROL_TIMER_AUTO_SELECT,
        PrefKey.ADVANCED_DIAGNOSTICS_MODE };
    private static final String[] TEXTS = {
        "Do not show warnings after an operation", "Do not ask before closing",
        "Show the severity of active alarms", "Select the control timer automatically",
        "Advanced diagnostics" };

    private final JCheckBox[] boxes = new JCheckBox[KEYS.length];

    public PreferencesPanel() {
        setName("PreferencesPanel");
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        for (int i = 0; i < KEYS.length; i++) {
            // Copied into final locals so that each listener writes the key of its own box.
            final PrefKey key = KEYS[i];
            final JCheckBox box = new JCheckBox(TEXTS[i]);
            box.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    AppPreferences.setBoolean(key, box.isSelected());
                }
            });
            boxes[i] = box;
            // Only the last row gets vertical weight 1.0, which sends spare height below the
            // boxes; with five keys, row 4 takes it.
            add(box, new GridBagConstraints(0, i, 1, 1, 1.0, i == KEYS.length - 1 ? 1.0 : 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        }
    }

    /**
     * The preferences are on this computer; no part of the terminal is needed.
     */
    public PropertyKey[] getItems() {
        return new PropertyKey[0];
    }

    public void bind(BindingMap bindings) {
    }

    public void onChange(Event source, NamedValueEvent change) {
    }

    /**
     * setSelected fires no ActionEvent, so reloading the boxes does not write the preferences
     * back.
     */
    public void onShow() {
        for (int i = 0; i < KEYS.length; i++) {
            boxes[i].setSelected(AppPreferences.getBoolean(KEYS[i]));
        }
    }
}
