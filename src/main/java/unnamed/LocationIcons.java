/*
 * Builds an Icon that paints one framed box per location, left to right, with the location's short
 * code centred in it. The icon keeps the codes it read when it was made, and it restores the
 * Graphics font and colour after painting.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icons for physical locations: one small box per location, side by side, each holding the
 * location's short code ("3", "C", "F2").
 */
public final class LocationIcons {

    private LocationIcons() {
    }

    public static Icon getIcon(PhysicalLocation[] locations) {
        Preconditions.checkNotNull(locations);
        return new LocationsIcon(locations);
    }

    private static final class LocationsIcon implements Icon {
        private static final int BOX = 16;
        private static final int GAP = 2;
        private final String[] codes;

        LocationsIcon(PhysicalLocation[] locations) {
            codes = new String[locations.length];
            for (int i = 0; i < locations.length; i++)
                codes[i] = locations[i].getShortCode();
        }

        public int getIconWidth() {
            // Each box but the last is followed by a gap. For example, 3 codes give 3 * 18 - 2 =
            // 52 pixels, and no codes give 0 rather than -2.
            return codes.length == 0 ? 0 : codes.length * (BOX + GAP) - GAP;
        }

        public int getIconHeight() {
            return BOX;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color old = g.getColor();
            Font oldFont = g.getFont();
            g.setFont(Fonts.getSmallFont());
            FontMetrics metrics = g.getFontMetrics();
            // A null component is painted in the disabled colour.
            Color fore = c != null && c.isEnabled() ? ThemeColors.getColor("Black")
                : ThemeColors.getColor("SecondaryTwo");
            for (int i = 0; i < codes.length; i++) {
                int left = x + i * (BOX + GAP);
                g.setColor(ThemeColors.getColor("SecondaryFour"));
                // Width and height are BOX - 1 because drawRect covers one pixel more than its
                // size, so the outline ends inside the 16 pixels.
                g.fillRect(left, y, BOX - 1, BOX - 1);
                g.setColor(fore);
                g.drawRect(left, y, BOX - 1, BOX - 1);
                int textX = left + (BOX - metrics.stringWidth(codes[i])) / 2;
                // The baseline centres the glyphs vertically. For example, ascent 9 and descent 2
                // give y + (16 + 9 - 2) / 2 = y + 11.
                int textY = y + (BOX + metrics.getAscent() - metrics.getDescent()) / 2;
                g.drawString(codes[i], textX, textY);
            }
            g.setFont(oldFont);
            g.setColor(old);
        }
    }
}
