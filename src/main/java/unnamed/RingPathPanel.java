/*
 * Draws a ring node's path diagram: a bordered diagram of icon rows around a central bus image,
 * with a long-path row on each flank and a greyed side panel at each end. Each NodeCell pairs an
 * icon with a condition built from the east or west selector, a negation of one, the East or West
 * checker, or Condition2.DEFAULT. The checkers read this panel's state through the static
 * accessors at the end. update stores the east and west status and selection, then refreshes every
 * row and both column groups. sectionRows and the groups exist only once buildContent has run from
 * the constructor.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class RingPathPanel extends DisableablePanel {
    
    private final Icon shortPathIcon  = IconLoader.loadIcon(this, "ring_short_path.gif");
    private final Icon crossIcon      = IconLoader.loadIcon(this, "ring_cross.gif");
    private final Icon busIcon        = IconLoader.loadIcon(this, "ring_bus.gif");
    private final Icon westLoopbackIcon = IconLoader.loadIcon(this, "ring_west_facing_loopback.png");
    private final Icon eastLoopbackIcon = IconLoader.loadIcon(this, "ring_east_facing_loopback.png");
    private final Icon lockIcon       = IconLoader.loadIcon(this, "ring_lock.gif");
    private final Icon longPathIcon   = IconLoader.loadIcon(this, "ring_long_path.gif");
    
    /**
     * Status and selection start as NORMAL, so matchesState gives true for both sides until the
     * first update.
     */
    private ComponentStatus eastStatus = ComponentStatus.NORMAL;
    private ComponentStatus eastSelection = ComponentStatus.NORMAL;
    private ComponentStatus westStatus = ComponentStatus.NORMAL;
    private ComponentStatus westSelection = ComponentStatus.NORMAL;
    
    /**
     * Recolours the diagram background on every enable change: PrimaryThree when enabled and
     * SecondaryThree when disabled. getDiagramPanel returns this same object.
     */
    private DisableablePanel diagramPanel = new DisableablePanel() {
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            getDiagramPanel(RingPathPanel.this).setBackground(enabled ? ThemeColors.getColor("PrimaryThree") : ThemeColors.getColor("SecondaryThree"));
        }
    };
    private JLabel busLabel = new JLabel(busIcon);
    private Icon westIcon;
    private Icon eastIcon;
    /**
     * Holds every NodeRow built in buildContent, eight in all, and update refreshes them in the
     * order they were added.
     */
    private List sectionRows;
    private final JTextArea eastText;
    private final JTextArea westText;
    
    /**
     * Shared 4 px vertical and 8 px horizontal padding inside the line borders of the diagram and
     * the side panels.
     */
    public static final Border paddingBorder = BorderFactory.createEmptyBorder(4, 8, 4, 8);
    private static final Font smallFont = new Font("Dialog", Font.PLAIN, 10);
    private static final Font titleFont = new Font("Dialog", Font.BOLD, 12);
    /**
     * Each group holds three rows of its side and gets that side's checker and selector; update
     * refreshes both groups after the rows.
     */
    private ColumnGroup westGroup;
    private ColumnGroup eastGroup;
    
    public RingPathPanel(PortalConfig portalConfig) {
        // The first link's icon becomes westIcon and the second link's becomes eastIcon;
        // buildContent decides which rows and side panels show each one.
        this.westIcon = portalConfig.getFirstLink().getIcon();
        this.eastIcon = portalConfig.getSecondLink().getIcon();
        // The east text is the config's name and the west text is its label, each followed by the
        // side's name on a second line.
        eastText = new JTextArea(new StringBuffer().append(portalConfig.getName()).append("\nEast").toString());
        westText = new JTextArea(new StringBuffer().append(portalConfig.getLabel()).append("\nWest").toString());
        buildLayout();
    }
    
    public void update(ComponentStatus eastStatus, StatusSnapshot eastSnapshot, ComponentStatus westStatus, StatusSnapshot westSnapshot) {
        this.eastStatus = eastStatus;
        this.westStatus = westStatus;
        // A missing snapshot sets the selection to NONE, which makes that side's checker inactive
        // and leaves the decision to the status in matchesState. Otherwise the snapshot's state
        // value must be a ComponentStatus, or the cast throws.
        eastSelection = eastSnapshot.isMissing() ? ComponentStatus.NONE : (ComponentStatus)eastSnapshot.getStateValue();
        westSelection = westSnapshot.isMissing() ? ComponentStatus.NONE : (ComponentStatus)westSnapshot.getStateValue();
        // Every row is refreshed, including the two long-path rows that belong to no group, and
        // then both groups are refreshed.
        for (int i = 0; i < sectionRows.size(); i++)
            ((NodeRow)sectionRows.get(i)).refresh();
        eastGroup.refresh();
        westGroup.refresh();
    }

    private void buildLayout() {
        this.setLayout(new GridBagLayout());
        // The content sits at (1,1), anchored NORTHWEST (18), with 60 px insets on the left and
        // right.
        this.add(buildContent(), new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 60, 0, 60), 0, 0));
        ImageIcon imageIcon = IconLoader.loadIcon(this, "ring_direction_key.png");
        // The direction key sits to the right of the content, pushed 32 px down.
        this.add(new JLabel(imageIcon), new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(32, 0, 0, 0), 0, 0));
        // Only this spacer has weight 1.0 and fill BOTH, so it takes all spare space and keeps the
        // content and the key at the top left.
        this.add(new Spacer(), new GridBagConstraints(3, 1, 1, 1, 1.0D, 1.0D, 13, 1, new Insets(0, 0, 0, 0), 0, 0));
    }
    
    private DisableablePanel buildContent() {
        DisableablePanel content = new DisableablePanel();
        // Both side texts are made non-editable and non-opaque, so the diagram's background shows
        // through them.
        eastText.setFont(smallFont);
        westText.setFont(smallFont);
        eastText.setEditable(false);
        eastText.setOpaque(false);
        westText.setEditable(false);
        westText.setOpaque(false);
        diagramPanel.setLayout(new GridBagLayout());
        // Triggers the override above, which sets the initial PrimaryThree background.
        diagramPanel.setEnabled(true);
        EastSelector eastSelector = new EastSelector(this);
        WestSelector westSelector = new WestSelector(this);
        // Four conditions come from the two selectors, each selector and the negation made from
        // it; each checker is active while its side's selection is not NONE.
        Condition2 westSelectorChecker = CheckerFactory.negate(westSelector);
        WestChecker westChecker = new WestChecker(this);
        Condition2 eastSelectorChecker = CheckerFactory.negate(eastSelector);
        EastChecker eastChecker = new EastChecker(this);
        sectionRows = new ArrayList<>();
        // Anchor 10 is CENTER. Rows built with the no-argument constructor use WEST (17), and
        // westPathRow uses EAST (13).
        NodeRow firstRow = new NodeRow(10);
        // The first row pairs a cross tied to the negated west selector with the east link's icon,
        // which is tied to Condition2.DEFAULT.
        NodeCell crossCell = new NodeCell(crossIcon, westSelectorChecker);
        firstRow.addItem(crossCell);
        NodeCell firstCell = new NodeCell(eastIcon, Condition2.DEFAULT);
        firstRow.addItem(firstCell);
        sectionRows.add(firstRow);
        NodeRow westLockRow = new NodeRow(10);
        NodeCell westLockCell = new NodeCell(lockIcon, westChecker);
        westLockRow.addItem(westLockCell);
        sectionRows.add(westLockRow);
        NodeRow eastLockRow = new NodeRow(10);
        NodeCell eastLockCell = new NodeCell(lockIcon, eastChecker);
        eastLockRow.addItem(eastLockCell);
        sectionRows.add(eastLockRow);
        NodeRow eastCrossRow = new NodeRow(10);
        NodeCell eastCrossCell = new NodeCell(crossIcon, eastSelectorChecker);
        eastCrossRow.addItem(eastCrossCell);
        NodeCell westCell = new NodeCell(westIcon, Condition2.DEFAULT);
        eastCrossRow.addItem(westCell);
        sectionRows.add(eastCrossRow);
        NodeRow eastPathRow = new NodeRow();
        // The short-path cell and the loopback cell in this row take eastSelector and the
        // condition negated from it.
        NodeCell shortPathCell = new NodeCell(shortPathIcon, eastSelector);
        eastPathRow.addItem(shortPathCell);
        NodeCell loopbackCell = new NodeCell(westLoopbackIcon, eastSelectorChecker);
        eastPathRow.addItem(loopbackCell);
        // Each group holds its path row, cross row and lock row in that order; westGroup uses
        // westPathRow, firstRow and westLockRow.
        eastGroup = new ColumnGroup("East", eastChecker, eastSelector);
        eastGroup.addRow(eastPathRow);
        eastGroup.addRow(eastCrossRow);
        eastGroup.addRow(eastLockRow);
        sectionRows.add(eastPathRow);
        NodeRow westPathRow = new NodeRow(13);
        NodeCell westPathCell = new NodeCell(shortPathIcon, westSelector);
        westPathRow.addItem(westPathCell);
        NodeCell eastLoopback = new NodeCell(eastLoopbackIcon, westSelectorChecker);
        westPathRow.addItem(eastLoopback);
        westGroup = new ColumnGroup("West", westChecker, westSelector);
        westGroup.addRow(westPathRow);
        westGroup.addRow(firstRow);
        westGroup.addRow(westLockRow);
        sectionRows.add(westPathRow);
        // The long-path rows join sectionRows but no group, and they are laid out beside the
        // diagram rather than inside it.
        NodeRow westLongRow = new NodeRow();
        NodeCell westLongCell = new NodeCell(longPathIcon, westSelector);
        westLongRow.addItem(westLongCell);
        sectionRows.add(westLongRow);
        NodeRow eastLongRow = new NodeRow();
        NodeCell eastLongCell = new NodeCell(longPathIcon, eastSelector);
        eastLongRow.addItem(eastLongCell);
        sectionRows.add(eastLongRow);
        // A 2 px black line drawn outside the shared padding.
        diagramPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black, 2), paddingBorder));
        JLabel nodeLabel = createNodeLabel(Color.BLACK);
        // The NODE title spans diagram columns 1 to 5 with 12 px below it; gridy -1 is
        // GridBagConstraints.RELATIVE.
        GridBagConstraints northwest = new GridBagConstraints();
        northwest.gridx = 1;
        northwest.gridy = -1;
        northwest.gridwidth = 5;
        northwest.anchor = 18;
        northwest.insets = new Insets(0, 0, 12, 0);
        diagramPanel.add(nodeLabel, northwest);
        // Diagram columns 1 and 2 hold the west text and west rows, column 3 the bus image, and
        // columns 4 and 5 the east rows and east text. The texts on row 0 anchor SOUTHWEST (16)
        // and SOUTHEAST (14).
        diagramPanel.add(westText, new GridBagConstraints(1, 0, 2, 1, 0.0D, 0.0D, 16, 0, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(firstRow, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(westLockRow, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(westPathRow, new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        // An ipady of 48 makes row 0 at least 48 px tall.
        diagramPanel.add(new Spacer(), new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 48));
        GridBagConstraints busConstraints = new GridBagConstraints();
        busConstraints.gridx = 3;
        busConstraints.gridy = 0;
        busConstraints.gridheight = 3;
        busConstraints.anchor = 17;
        // The bus image spans rows 0 to 2 and is anchored WEST.
        diagramPanel.add(busLabel, busConstraints);
        diagramPanel.add(eastPathRow, new GridBagConstraints(4, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(eastText, new GridBagConstraints(5, 0, 2, 1, 0.0D, 0.0D, 14, 0, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(eastCrossRow, new GridBagConstraints(5, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(eastLockRow, new GridBagConstraints(5, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        // eastPanel holds eastIcon and goes leftmost at column 1, and westPanel goes rightmost at
        // column 5. This matches where each link's icon appears inside the diagram, with eastIcon
        // in firstRow and westIcon in eastCrossRow.
        JPanel eastPanel = createSidePanel(eastIcon, false);
        JPanel westPanel = createSidePanel(westIcon, true);
        content.setLayout(new GridBagLayout());
        // The spacer in row 0 adds a 12 px top inset above every column.
        content.add(new Spacer(), new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 1, new Insets(12, 0, 0, 0), 0, 0));
        // Fill 3 is VERTICAL, so the side panels and the long-path rows stretch to the height of
        // row 1.
        content.add(eastPanel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 13, 3, new Insets(0, 12, 0, 0), 0, 0));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0D;
        gbc.weighty = 0.0D;
        gbc.anchor = 17;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = 3;
        content.add(westLongRow, gbc);
        content.add(diagramPanel, new GridBagConstraints(3, 1, 1, 1, 0.0D, 0.0D, 17, 3, new Insets(0, 0, 0, 0), 0, 0));
        GridBagConstraints longConstraints = new GridBagConstraints();
        longConstraints.gridx = 4;
        longConstraints.gridy = 1;
        longConstraints.gridwidth = 1;
        longConstraints.gridheight = 1;
        longConstraints.weightx = 0.0D;
        longConstraints.weighty = 0.0D;
        longConstraints.anchor = 17;
        longConstraints.insets = new Insets(0, 0, 0, 0);
        longConstraints.fill = 3;
        content.add(eastLongRow, longConstraints);
        content.add(westPanel, new GridBagConstraints(5, 1, 1, 1, 0.0D, 0.0D, 17, 3, new Insets(0, 0, 0, 0), 0, 0));
        // A grey frame with 18 px of padding on the left, 30 px on the right and 12 px at the
        // bottom.
        content.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(0, 18, 12, 30)));
        return content;
    }

    /**
     * Builds a greyed end panel with the node title, the side name and the link icon. In row 1 the
     * title is anchored NORTHWEST and the side name SOUTH (15), with a 48 px spacer setting the
     * row's height. The icon fills row 2 beside a 32 px spacer, and the spacer in row 99, with
     * weighty 1.0, takes the extra height so these rows stay at the top.
     */
    private JPanel createSidePanel(Icon icon, boolean west) {
        JLabel sideLabel = new JLabel(west ? "West" : "East");
        sideLabel.setFont(smallFont);
        sideLabel.setEnabled(false);
        JLabel iconLabel = new JLabel(icon);
        iconLabel.setEnabled(false);
        DisableablePanel sidePanel = new DisableablePanel();
        sidePanel.setLayout(new GridBagLayout());
        sidePanel.exclude(sideLabel);
        sidePanel.exclude(iconLabel);
        
        JLabel nodeLabel = createNodeLabel(Color.GRAY);
        sidePanel.add(nodeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        sidePanel.add(new Spacer(), new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 48));
        sidePanel.add(sideLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 15, 0, new Insets(0, 0, 0, 0), 0, 0));
        GridBagConstraints iconConstraints = new GridBagConstraints();
        iconConstraints.gridx = 0;
        iconConstraints.gridy = 2;
        iconConstraints.gridwidth = 1;
        iconConstraints.gridheight = 1;
        iconConstraints.weightx = 0.0D;
        iconConstraints.weighty = 0.0D;
        iconConstraints.anchor = 10;
        iconConstraints.fill = 1; 
        sidePanel.add(iconLabel, iconConstraints);
        sidePanel.add(new Spacer(), new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 32));
        sidePanel.add(new Spacer(), new GridBagConstraints(0, 99, 1, 1, 0.0D, 1.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        // The border is open on the panel's outer side as placed in buildContent. A west panel has
        // its 2 px line on the left and none on the right, and an east panel the reverse.
        Border lineBorder = BorderFactory.createMatteBorder(2, west ? 2 : 0, 2, west ? 0 : 2, Color.gray);
        sidePanel.setBorder(BorderFactory.createCompoundBorder(lineBorder, paddingBorder));
        return sidePanel;
    }

    /**
     * A bold 12 pt "NODE" title, disabled like the side labels; the only difference between the
     * diagram's black copy and the side panels' gray copies is the colour argument.
     */
    private JLabel createNodeLabel(Color color) {
        JLabel label = new JLabel("NODE");
        label.setFont(titleFont);
        label.setEnabled(false);
        label.setForeground(color);
        return label;
    }
    
    /**
     * Exposed through the static checkWest and checkEast below.
     */
    private boolean evaluateWest() {
        return matchesState(westStatus, westSelection);
    }

    private boolean evaluateEast() {
        return matchesState(eastStatus, eastSelection);
    }

    // Without a selection the status decides; otherwise the selection does.
    private boolean matchesState(ComponentStatus status, ComponentStatus selection) {
        // Example: selection NONE with status NORMAL gives true, selection NORMAL gives true
        // whatever the status, and any other selection gives false.
        if (selection == ComponentStatus.NONE)
            return status == ComponentStatus.NORMAL;
        return selection == ComponentStatus.NORMAL;
    }
    
    /**
     * Static accessors take the panel as an argument. EastChecker and WestChecker read the
     * selections through them, and the diagram panel's override fetches itself through
     * getDiagramPanel.
     */
    public static DisableablePanel getDiagramPanel(RingPathPanel panel) { return panel.diagramPanel; }
    
    public static boolean checkEast(RingPathPanel panel) { return panel.evaluateEast(); }
    
    public static boolean checkWest(RingPathPanel panel) { return panel.evaluateWest(); }
    
    public static ComponentStatus getWestSelection(RingPathPanel panel) { return panel.westSelection; }
    
    public static ComponentStatus getEastSelection(RingPathPanel panel) { return panel.eastSelection; }
}
