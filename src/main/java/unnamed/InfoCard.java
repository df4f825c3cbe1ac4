/*
 * Builds a bordered Swing card in a GridBagLayout root that getView returns. It holds an
 * IdentifierCell on the left and, depending on LayoutOptions, title and status labels and a
 * content panel. The constructor sets the title text, lays out the parts, shows AlarmSeverity.NONE
 * on the title cell and paints the background. After that, severity changes recolor the title
 * cell, while the selection and highlight flags choose the background in updateColors. applyTo
 * registers the card with a SelectionGroup and adds a mouse listener across the card's components.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

// card with a title cell, title and status labels and a content panel
public class InfoCard implements PartnerView {
    /**
     * Shared border and default background for cards that are neither selected nor highlighted.
     */
    public static final Border BORDER = BorderFactory.createLineBorder(Color.GRAY);
    public static final Color BACKGROUND = Color.WHITE;

    /**
     * Root panel; layoutComponents places every other component in it.
     */
    private final JPanel root = new JPanel(new GridBagLayout());

    private final IdentifierCell titleBox;

    // contains: title + status
    private final JLabel titleLabel = new JLabel();
    private final JLabel subtitleLabel = new JLabel();
    private final JLabel descriptionLabel = new JLabel();

    private final JPanel contentPanel = new JPanel(new BorderLayout());

    /**
     * Read only during construction, so changes to these options afterwards do not rebuild the
     * card.
     */
    private final LayoutOptions options;
    private boolean selected;
    private boolean hovered;
    private boolean disabled;

    /**
     * options must be assigned first, since the title cell, applyTitle and layoutComponents all
     * read it.
     */
    public InfoCard(Icon icon, String title, String subtitle, String description, LayoutOptions options) {
        this.options = options;

        titleBox = new IdentifierCell(options, title, icon);

        applyTitle(title, subtitle);

        applyDescription(description);

        contentPanel.setOpaque(false);

        layoutComponents();

        // Starts at the NONE severity so the title cell has a color and tooltip before any model
        // arrives.
        setModel(AlarmSeverity.NONE);

        updateColors();
    }

    /**
     * The title cell sits in column 0, spans three rows and fills vertically. When options.visible
     * is false nothing else is added. Otherwise row 0 holds the title label at column 1 and the
     * status label at column 2. Unless compact, the content panel goes below both; without a title
     * it takes the title label's place at column 1 with an 18-pixel left inset.
     */
    private void layoutComponents() {
        root.setBorder(BORDER);

        JComponent titleView = titleBox.getComponent();
        GridBagConstraints cell_constraintsTitleCell = new GridBagConstraints(0, 0, 1, 3, 0.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0);
        root.add(titleView, cell_constraintsTitleCell);

        if (options.visible) {
            titleView.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.GRAY));
            if (options.showTitle) {
                GridBagConstraints cons = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, 0, new Insets(0, 3, 0, 4), 0, 0);
                root.add(titleLabel, cons);
            }
            GridBagConstraints constraints0 = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 2), 0, 0);
            root.add(subtitleLabel, constraints0);
            if (!options.compact) {
                if (options.showTitle) {
                    GridBagConstraints cons = new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, 0, new Insets(0, 0, 0, 1), 0, 0);
                    root.add(contentPanel, cons);
                } else {
                    GridBagConstraints cons = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, 0, new Insets(2, 18, 2, 1), 0, 0);
                    root.add(contentPanel, cons);
                }
            }
        }
    }

    /**
     * With compact, unlocked options, expanded shows only the title and collapsed joins both, so
     * title "A" and subtitle "B" give "A - B"; any other options show only the subtitle.
     */
    private void applyTitle(String title, String subtitle) {
        titleLabel.setFont(Fonts.getTitleFont());
        if (options.compact && !options.locked) {
            if (options.expanded) {
                titleLabel.setText(title);
            } else {
                titleLabel.setText(title + " - " + subtitle);
            }
        } else {
            titleLabel.setText(subtitle);
        }
    }

    private void applyDescription(String description) {
        descriptionLabel.setFont(Fonts.getSmallFont());
        descriptionLabel.setText(description);
        descriptionLabel.setName("descriptionLabel");
    }

    /**
     * Replaces any previous content. Mouse listeners that addMouseListener added earlier do not
     * reach the new view, so set it before applyTo if the content must react to clicks.
     */
    public void setDetailComponent(JComponent view) {
        contentPanel.removeAll();
        contentPanel.add(view, BorderLayout.CENTER);
    }

    public JComponent getView() {
        return root;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        updateColors();
    }

    public void setHighlighted(boolean hovered) {
        this.hovered = hovered;
        updateColors();
    }

    /**
     * Selected takes precedence over highlighted, which takes precedence over the white default;
     * the disabled flag then darkens whichever color was chosen.
     */
    private void updateColors() {
        Color color;
        if (selected) {
            color = ThemeColors.getColor("PrimaryTwo");
        } else if (hovered) {
            color = ThemeColors.getColor("PrimaryThree");
        } else {
            color = BACKGROUND;
        }
        if (disabled) {
            color = color.darker();
        }
        root.setBackground(color);
    }

    public void setLayoutMode(int mode) {
    }

    /**
     * Rejects null, then colors the title cell and sets its tooltip from the severity.
     */
    public void setModel(AlarmSeverity sev) {
        Preconditions.checkNotNull(sev);
        titleBox.setColor(sev.getColor());
        titleBox.setTooltip(sev.getDescription());
    }

    public void setHovered(boolean hovered) {
        this.disabled = hovered;
        updateColors();
    }

    /**
     * Adds the listener to the root and to each descendant present now; components added later do
     * not receive it.
     */
    public void addMouseListener(MouseListener mouseAdapter) {
        addListenerRecursively(root, mouseAdapter);
    }

    /**
     * Every child is cast to JComponent, so a plain AWT child would throw ClassCastException.
     */
    private static void addListenerRecursively(JComponent comp, MouseListener mouseAdapter) {
        comp.addMouseListener(mouseAdapter);
        Component[] children = comp.getComponents();
        for (int i = 0; i < children.length; i++) {
            JComponent component = (JComponent) children[i];
            addListenerRecursively(component, mouseAdapter);
        }
    }

    /**
     * The status goes into the subtitle label at column 2, and the small font is set again on
     * every call.
     */
    public void setStatus(String status) {
        subtitleLabel.setFont(Fonts.getSmallFont());
        subtitleLabel.setText(status);
    }

    // registers this card with the selection group
    public void applyTo(SelectionGroup group, Object value, Object node) {
        // Each call adds another ItemMouseListener; the first to see a press consumes it, so it is forwarded once.
        group.addWithValue(value, this, node);
        MouseListener mouseListener = new ItemMouseListener(group, value);
        addMouseListener(mouseListener);
    }

    /**
     * Returns no header, so callers that attach behavior to a header have nothing to attach it to
     * for this card.
     */
    public JComponent getHeader() {
        return null;
    }

    /**
     * The card serves as its own partner view.
     */
    public PartnerView getPartner() {
        return this;
    }
}
