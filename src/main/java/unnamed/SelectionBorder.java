package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * Shows selection and hover on a component. Outdoor units get a 2-pixel border; all other kinds
 * get a background colour.
 */
public class SelectionBorder
    implements Selectable2
{

    // constants

    /**
     * border to de-select an object == transparent.
     */
    private static Color CLEAR_COLOR = new Color( 0,  0,  0, 0);

    // instance fields

    private final JComponent target;
    private final boolean darken;
    private final GridPanelBuilder layout;
    private final boolean primary;
    private boolean selected;
    private boolean hovered;

    // public methods

    /**
     * Creates a new SelectionBorder object.
     * @param target that will receive hilighting
     * @param darken should tint result
     * @param kind of compoment
     * @param layout used to perform update
     */
    public SelectionBorder( JComponent target, boolean darken, ComponentType2 kind, GridPanelBuilder layout )
    {
        this.target = target;
        this.darken = darken;
        this.layout = layout;
        // Only outdoor units use the border style.
        primary = kind == ComponentType2.OUTDOOR_UNIT;
        // Applied immediately so the target looks right before any selection event arrives.
        refreshAppearance();
    }

    /**
     * Implement interface: Selectable2
     * @param selected is the new state
     */
    public void setSelected(final boolean selected)
    {
        this.selected = selected;
        refreshAppearance();
    }

    /**
     * Implement interface: Selectable2
     * @param hovered is the new state
     */
    public void setHighlighted(final boolean hovered)
    {
        this.hovered = hovered;
        refreshAppearance();
    }

    // private methods

    private void refreshAppearance()
    {
        if (primary) {
            Color borderColor;
            if (selected || hovered) { // is selected or hovered?
                borderColor = ThemeColors.getColor("PrimaryTwo");
            } else {
                borderColor = CLEAR_COLOR; // use none - yet keep width
            }
            target.setBorder(BorderFactory.createLineBorder(borderColor, 2));
        } else {
            Color color;
            if (selected) { // is selected?
                // Selected takes precedence over hovered.
                color = ThemeColors.getColor("PrimaryTwo");
            } else if (hovered) { // is hoverd ?
                color = ThemeColors.getColor("PrimaryThree");
            } else {
                color = Color.WHITE;
            }
            // Darkening applies to every state, plain white included.
            if (darken) {
                color = color.darker();
            }
            target.setBackground(color);
        }
        // The layout is refreshed after every change so the new look is repainted.
        layout.refresh();
    }
}
