/*
 * Builds the Swing view for one partner entry: a header with icon, name and optional type label,
 * the child views stacked beside it, and an optional side panel of capacity badges. Everything
 * sits in a bordered PreferredSizePanel, which getView returns. The constructor assembles these
 * pieces in a fixed order. Later calls to setLayoutMode re-run the layout, while setHighlighted,
 * setSelected and setBackgroundColor recolor that shared panel, with highlight taking precedence
 * over selection and selection over the base color.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PartnerPanel implements PartnerView {
    public static final Color LIGHT_BACKGROUND = new Color(12632240);
    public static final Color DEFAULT_BACKGROUND = new Color(11579552);

    private final JPanel content;
    private final PreferredSizePanel sizedPanel;
    private final JLabel iconLabel;
    private final ItemHeaderPanel nameField;
    private final JLabel typeLabel;
    private final JPanel detailHolder;

    /**
     * Insets for the header, rebuilt on each layoutChildren call according to layoutMode.
     */
    private Insets padding;
    /**
     * Holds the capacity badges; it stays null when the constructor skipped addDetailPanel, and
     * layoutChildren then leaves it out.
     */
    private JPanel extraPanel;
    /**
     * Set to 4 and 1 in the constructor; only layoutMode has a setter here, and that setter
     * re-runs the layout.
     */
    private int columnMode;
    private int layoutMode;
    private PartnerView[] children;
    private boolean highlighted;
    private boolean selected;
    private Color background;
    private final LayoutOptions settings;
    private PartnerView detail;

    public PartnerPanel(Icon icon, ProtectionType type, String customName,
            String displayedName, String typeName, int bandwidth,
            CapacitySetting bandwidthLevel, PartnerView[] children,
            Dimension sizeHint, HealthStatus status, LayoutOptions settings) {
        content = new JPanel(new GridBagLayout());
        sizedPanel = new PreferredSizePanel();
        iconLabel = new JLabel();
        nameField = new ItemHeaderPanel();
        typeLabel = new JLabel();
        detailHolder = new JPanel(new BorderLayout());

        columnMode = 4;
        layoutMode = 1;
        background = DEFAULT_BACKGROUND;
        // settings must be set before buildHeader and addDetailPanel, which both read
        // settings.compact, and children must be set before layoutChildren.
        this.settings = settings;
        setChildren(children);
        buildHeader(icon, type, customName, displayedName, typeName);
        // A null or AUXILIARY capacity level produces no side panel at all.
        if (bandwidthLevel != null
                && bandwidthLevel != CapacitySetting.AUXILIARY)
            addDetailPanel(type, bandwidth, bandwidthLevel);
        setSizeHint(sizeHint);
        refreshColors();
        layoutChildren();
    }

    /**
     * With more than one child, the last child is switched to layout mode 2, so its own header
     * goes below its children; e.g. three children change only children[2]. children must not be
     * null.
     */
    private void setChildren(PartnerView[] newValue) {
        children = newValue;
        if (children.length > 1)
            children[children.length - 1].setLayoutMode(2);
    }

    private void setSizeHint(Dimension Xsize) {
        // The hint acts as a lower bound on preferred and minimum size; null leaves the computed
        // sizes untouched.
        sizedPanel.setSizeOverride(Xsize);
        sizedPanel.setBorder(new RoundedBorder(3));
        sizedPanel.setOpaque(false);
    }

    private void addDetailPanel(ProtectionType type, int bandwidth,
            CapacitySetting bandwidthLevel) {
        extraPanel = new DisableablePanel(new GridBagLayout());
        extraPanel.setBackground(sizedPanel.getBackground());
        extraPanel.setOpaque(false);
        detail = new ResourceBadge(type, bandwidth, bandwidthLevel,
                settings.compact);
        // The detail badge takes row 1 and absorbs vertical space, leaving row 0 for addTopItem
        // and row 2 for addBottomItem.
        extraPanel.add(detail.getView(), new GridBagConstraints(0, 1, 1, 1,
                0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    private void buildHeader(Icon icon, ProtectionType type,
            String customName, String defaultName, String typeName) {
        iconLabel.setName("iconLabel");
        iconLabel.setOpaque(false);
        iconLabel.setIcon(icon);
        nameField.setMaxWidth(235);
        nameField.setCustomName(customName);
        nameField.setDisplayName(defaultName);
        typeLabel.setName("typeLabel");
        typeLabel.setFont(Fonts.getSmallFont());
        typeLabel.setOpaque(false);
        typeLabel.setText(typeName);
        detailHolder.setOpaque(false);
        content.setOpaque(false);
        // The icon spans both header rows at column 0; the name at column 1, row 0 takes all spare
        // width.
        content.add(iconLabel, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                        2, 0, 0, 3), 0, 0));
        content.add(nameField, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 6), 0, 0));
        // Unprotected entries get no type label; compact mode puts it beside the name at column 2,
        // otherwise it sits under the name in row 1.
        if (type != ProtectionType.nonProtected)
            if (settings.compact) {
                content.add(typeLabel, new GridBagConstraints(2, 0, 1, 1, 0.0,
                        0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
            } else {
                content.add(typeLabel, new GridBagConstraints(1, 1, 1, 1, 0.0,
                        0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
        // The detail holder is in the layout only in non-compact mode, so setDetailComponent has
        // no visible effect when compact.
        if (!settings.compact) {
            content.add(detailHolder, new GridBagConstraints(2, 0, 1, 2, 0.0,
                    0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
    }

    public void addTopItem(int capacity) {
        // Skipped in compact mode and for zero capacity; otherwise a badge goes above the detail
        // badge, with a gap of settings.columns pixels below it.
        if (settings.compact || capacity == 0) {
            return;
        } else {
            JComponent badge = (new ResourceBadge(capacity, null,
                    settings.compact)).getView();
            extraPanel.add(badge, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 0, settings.columns, 0), 0, 0));
            return;
        }
    }

    public void addBottomItem(int capacity) {
        // Same as addTopItem, but the badge goes to row 2, below the detail badge, with the gap
        // above it.
        if (settings.compact || capacity == 0) {
            return;
        } else {
            JComponent badge = (new ResourceBadge(capacity, null,
                    settings.compact)).getView();
            extraPanel.add(badge, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(settings.columns, 0, 0, 0), 0, 0));
            return;
        }
    }

    @Override
    public JComponent getView() {
        return sizedPanel;
    }

    public void layoutChildren() {
        int row1;
        int w1, col1, col2;
        // layout mode 1 puts the header on top, otherwise below the children
        if (layoutMode == 1) {
            row1 = 0;
            padding = new Insets(-2, 2, 2, 0);
        } else {
            // The header row follows the children: with two children they take rows 1 and 2, and
            // the header takes row 3.
            row1 = 1 + children.length;
            padding = new Insets(2, 2, 0, 0);
        }
        // column mode 3 puts the extra panel left of the children, otherwise right
        if (columnMode == 3) {
            w1 = 0;
            col1 = 0;
            col2 = settings.columns;
        } else {
            w1 = 2;
            col1 = settings.columns;
            col2 = 0;
        }

        // Adding a component already in sizedPanel moves it instead of duplicating it, so calling
        // this again from setLayoutMode repositions the same parts.
        sizedPanel.add(content, new GridBagConstraints(0, row1, 3, 1, 1.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                padding, 0, 0));
        // Children stack in column 1 from row 1, each one after the first separated by
        // settings.columns pixels.
        for (int i = 0; i < children.length; i++)
            sizedPanel.add(children[i].getView(), new GridBagConstraints(1,
                    i + 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(i == 0 ? 0
                            : settings.columns, 0, 0, 0), 0, 0));

        // The side panel spans the children's rows in column 0 or 2, with its gap on the side
        // facing the children.
        if (extraPanel != null)
            sizedPanel.add(extraPanel, new GridBagConstraints(w1, 1, 1,
                    children.length, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.VERTICAL, new Insets(0, col1, 0, col2), 0,
                    0));
    }

    @Override
    public void setHighlighted(boolean flag) {
        highlighted = flag;
        refreshColors();
    }

    @Override
    public void setSelected(boolean flag) {
        selected = flag;
        refreshColors();
    }

    private void refreshColors() {
        Color backColor;
        if (highlighted)
            backColor = ThemeColors.getColor("PrimaryTwo");
        else if (selected)
            backColor = ThemeColors.getColor("PrimaryThree");
        else
            backColor = background;
        // The foreground is the chosen color darkened twice, so it changes along with the
        // background.
        sizedPanel.setForeground(backColor.darker().darker());
        sizedPanel.setBackground(backColor);
    }

    @Override
    public void setLayoutMode(int newmode) {
        layoutMode = newmode;
        layoutChildren();
    }

    @Override
    public void setDetailComponent(JComponent updateComponent) {
        detailHolder.removeAll();
        detailHolder.add(updateComponent);
    }

    @Override
    public void setModel(AlarmSeverity summary) {
    }

    @Override
    public void setHovered(boolean hovered) {
    }

    @Override
    public void addMouseListener(MouseListener listener) {
        sizedPanel.addMouseListener(listener);
    }

    @Override
    public void setStatus(String message) {
        // The message itself is not shown; any status call hides the custom name in the header.
        nameField.hideCustomName();
    }

    @Override
    public void applyTo(SelectionGroup group, Object candidate, Object selected) {
        for (int i = 0; i < children.length; i++)
            children[i].applyTo(group, candidate, selected);

    }

    public void setBackgroundColor(Color newColor) {
        background = newColor;
        refreshColors();
    }

    @Override
    public JComponent getHeader() {
        return nameField;
    }

    @Override
    public PartnerView getPartner() {
        return detail;
    }
}
