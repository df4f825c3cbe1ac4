package unnamed;

import java.awt.Cursor;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Fonts, borders and cursors shared by the panels. The fonts are derived from the current Metal
 * theme each time they are asked for, so a theme change is seen by later calls.
 */
public final class Fonts {

    public static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

    private Fonts() {
    }

    /**
     * The plain form of the theme's control font.
     */
    public static Font getDefaultFont() {
        return MetalLookAndFeel.getControlTextFont().deriveFont(Font.PLAIN);
    }

    public static Font getLabelFont() {
        return MetalLookAndFeel.getControlTextFont();
    }

    public static Font getValueFont() {
        return MetalLookAndFeel.getUserTextFont();
    }

    public static Font getSmallFont() {
        return MetalLookAndFeel.getSubTextFont();
    }

    public static Font getBoldFont() {
        return getDefaultFont().deriveFont(Font.BOLD);
    }

    public static Font getHeaderFont() {
        return getBoldFont().deriveFont(getDefaultFont().getSize2D() + 2f);
    }

    public static Font getTitleFont() {
        return MetalLookAndFeel.getWindowTitleFont();
    }

    public static Font getLargeLabelFont() {
        return getLabelFont().deriveFont(getLabelFont().getSize2D() + 2f);
    }

    public static Font getSmallLabelFont() {
        return getLabelFont().deriveFont(getSmallFont().getSize2D());
    }

    public static Font getInfoFont() {
        return getDefaultFont();
    }

    public static Font getMessageFont() {
        return getDefaultFont();
    }

    public static Font getWarningFont() {
        return getBoldFont();
    }

    public static Font getNoteFont() {
        return getSmallFont().deriveFont(Font.ITALIC);
    }

    public static Font getButtonFont() {
        return MetalLookAndFeel.getControlTextFont();
    }

    public static Font getComboFont() {
        return getDefaultFont();
    }

    /**
     * A titled border with 6 pixels of space inside it.
     */
    public static void setTitledBorder(JComponent panel, String title) {
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(title),
            BorderFactory.createEmptyBorder(6, 6, 6, 6)));
    }

    /**
     * The default font and a 12-pixel empty border.
     */
    public static void applyDefaultStyle(JComponent panel) {
        panel.setFont(getDefaultFont());
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    }

    /**
     * A label with the warning icon, loaded relative to the owner, in the warning font. The
     * caller sets its text or shows it as it is.
     */
    public static JComponent createWarningPanel(Object owner) {
        JLabel label = new JLabel(IconLoader.loadIcon(owner, "warning24.gif"));
        label.setFont(getWarningFont());
        label.setHorizontalAlignment(JLabel.LEADING);
        return label;
    }
}
