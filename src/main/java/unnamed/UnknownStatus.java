/*
 * Single shared status entry for an unknown state, with fixed full and short names and an icon
 * loaded once when the instance is built.
 */
package unnamed;

import javax.swing.Icon;

public class UnknownStatus implements LabelledItem {
    public static UnknownStatus INSTANCE = new UnknownStatus();
    public final Icon icon = IconLoader.loadIcon(this, "prob_mismatch.png");

    private UnknownStatus() {
    }

    public String getName2() {
        return "Unknown";
    }

    public String getName() {
        return "Unknown Status";
    }

    public Icon getIcon() {
        return icon;
    }
}
