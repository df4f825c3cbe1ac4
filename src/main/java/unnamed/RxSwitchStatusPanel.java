/*
 * Draws the Rx and Tx state of a protected bus as a diagram beside a warning about traffic loss.
 * refresh() runs updateView() through the updater. updateView() reads the bus state from the
 * module, builds a view with SettingsEditor, works out which child nodes have the online Rx, the
 * Rx source and the online Tx, sets the tooltips, and then adds arrow connectors into linkPanel.
 * The node sets, sources, tooltips, busState and nodeMap are fields that updateView() fills before
 * the helpers read them. getComponent() returns the panel to lay out.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Status panel that shows which Rx's are online for a radio.
 */
public class RxSwitchStatusPanel {
    private static final Color foreColor = Color.BLACK;

    private static final Color activeColor = Color.BLACK;
    private static final Color backColor = Color.WHITE;

    private static final Color inactiveColor = Color.GRAY;
    /**
     * Icons for the Rx state, keyed by secondaryRxSource. This map is used when the primary child
     * holds the online Rx; the next map is used when the secondary child does.
     */
    private final Map primaryOnlineLabels = new HashMap();
    private final Map secondaryOnlineLabels = new HashMap();
    /**
     * Fallback Rx tooltips for a node whose first child is not a radio access card. Only PRIMARY
     * and SECONDARY are present, and those are the only values updateTooltip() is reached with.
     */
    private final Map onlineTooltips = new HashMap();
    private final LayoutOptions layoutSettings = new LayoutOptions();
    private final JPanel mainPanel = new DisableablePanel(new GridBagLayout());
    private final JPanel statusPanel = new DisableablePanel(new ColumnLayout2());
    private final StatusLabel warningLabel = new StatusLabel();
    private final ConfigPanel2 module;
    private final Handler context;
    private Set primaryOnlineNodes;
    private Set secondaryOnlineNodes;
    private Set txOnlineNodes;
    private KeyedRegistry nodeMap;
    private JPanel linkPanel = new DisableablePanel(new RowLayout());
    private String tooltipText;
    private String txTooltip;
    private Source primaryRxSource;
    private Source secondaryRxSource;
    private Source txSource;
    private InterfaceConfig busState;
    private EdtRunnable updater = new EdtRunnable(new Runnable() {
        public void run() {
            updateView();
        }
    });
    /**
     * The view that the last update added to statusPanel, kept so the next update can remove it
     * before adding a new one.
     */
    private JComponent currentView;

    /**
     * Creates a new panel.
     * @param module the module that supplies the bus state - cannot be <code>null</code>
     * @param context the context used to build the view - cannot be <code>null</code>
     */
    public RxSwitchStatusPanel(final ConfigPanel2 module, final Handler context) {
        Preconditions.checkNotNull(module, context);

        this.module = module;
        this.context = context;

        warningLabel.setPreferredSize(new Dimension(400, 0));
        warningLabel.setStatusIcon(IconLoader.loadIcon(this, "warning24.gif"));
        warningLabel.setStatusText("Removing the online module or using a lock to change the online module will cause traffic loss.");
        warningLabel.setFont(Fonts.getDefaultFont());


        // statusPanel keeps its preferred size; the warning has the only horizontal weight, so it
        // takes any extra width.
        mainPanel.add(statusPanel,
                new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        mainPanel.add(warningLabel,
                new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(0, 12, 0, 0), 0, 0));
    
        // linkPanel paints no background of its own and stays in statusPanel across updates; only
        // its arrows are replaced.
        linkPanel.setOpaque(false);
        statusPanel.add(linkPanel);

        // Settings for every SettingsEditor built in updateView(): 30 columns, no title or border,
        // 300 wide with the default height.
        layoutSettings.columns = 30;
        layoutSettings.showTitle = false;
        layoutSettings.showBorder = false;
        layoutSettings.size = new Dimension(300, LayoutOptions.DEFAULT_SIZE.height);

        // Each icon is loaded once here, and the same JLabel is reused by every update that picks
        // it.
        primaryOnlineLabels.put(Source.PRIMARY, createLabel("rx_switch_primaryonline_primarysource.png",
                "<html>The primary Rx is online (writing to bus) and is<br>receiving data from the primary ODU.</html>"));
        primaryOnlineLabels.put(Source.SECONDARY, createLabel("rx_switch_primaryonline_secondarysource.png",
                "<html>The primary Rx is online (writing to bus) and is<br>receiving data from the secondary ODU.</html>"));
        primaryOnlineLabels.put(Source.BOTH, createLabel("rx_switch_primaryonline_bothsource.png",
                "<html>The primary Rx is online (writing to bus) and is<br>receiving from either the primary or secondary ODU.</html>"));
        secondaryOnlineLabels.put(Source.PRIMARY, createLabel("rx_switch_secondaryonline_primarysource.png",
                "<html>The secondary Rx is online (writing to bus) and is<br>receiving data from the primary ODU.</html>"));
        secondaryOnlineLabels.put(Source.SECONDARY, createLabel("rx_switch_secondaryonline_secondarysource.png",
                "<html>The secondary Rx is online (writing to bus) and is<br>receiving data from the secondary ODU.</html>"));
        secondaryOnlineLabels.put(Source.BOTH, createLabel("rx_switch_secondaryonline_bothsource.png",
                "<html>The secondary Rx is online (writing to bus) and is<br>receiving from either the primary or secondary ODU.</html>"));

        onlineTooltips.put(Source.PRIMARY, "<html>The primary Rx is online (writing to bus)</html>");
        onlineTooltips.put(Source.SECONDARY, "<html>The secondary Rx is online (writing to bus)</html>");
    }


    private JLabel createLabel(final String fileName, final String tooltip) {
        JLabel label = new JLabel(IconLoader.loadIcon(this, fileName));
        label.setToolTipText(tooltip);
        return label;
    }

  /**
   * Schedules an update of the panel through the updater.
   */
    public void refresh() {
        updater.invokeOnEdt();
    }

  /**
   * Rebuilds the view from the module's current bus state.
   */
    private void updateView() {
        // A new editor for each update, so each update gets a new view and a new node cache.
        SettingsEditor editor = new SettingsEditor(context, layoutSettings);
       
        busState = module.getController();

        // Without a bus state the status panel is emptied and given a zero size.
        if (busState == null) {
            if (currentView != null) {
                statusPanel.remove(currentView);
            }
            // currentView is cleared so a later update does not remove it a second time;
            // revalidate and repaint lay out and paint the emptied panel again.
            currentView = null;

            linkPanel.removeAll();
            statusPanel.setPreferredSize(new Dimension(0, 0));
            statusPanel.revalidate();
            statusPanel.repaint();

            return;
        }

        editor.setActiveSetting(busState);

        PartnerView partnerView = editor.getView();
        ResourceBadge partner = (ResourceBadge) partnerView.getPartner();
        partner.setText("BUS");

        // Both Rx sources come from the module. Tx is forced to BOTH when the protection type has
        // frequency or tributary always on; otherwise the module's Tx value is used.
        primaryRxSource = module.getRxOnlineValue();
        secondaryRxSource = module.getTertiaryMode();
        txSource = busState.getProtectionType().isFrequencyOrTributaryAlwaysOn() ? Source.BOTH : module.getTxOnlineValue();

        // For example, BOTH gives {primary, secondary} and PRIMARY gives {primary}. Any other
        // value gives an empty set, so no arrows of that kind are drawn.
        primaryOnlineNodes = nodesFor(primaryRxSource);
        secondaryOnlineNodes = nodesFor(secondaryRxSource);
        txOnlineNodes = nodesFor(txSource);

        // Set before the tooltips because updateTooltip() looks nodes up in it, and drawLinks()
        // does the same.
        nodeMap = editor.getCache();

        // Tooltips are worked out first because each arrow takes its tooltip text when it is
        // created.
        updateRxTooltip();
        updateTxTooltip();

        // Arrows from the previous update are removed so they do not pile up.
        linkPanel.removeAll();

        if (currentView != null) {
            statusPanel.remove(currentView);
        }
        currentView = partnerView.getView();
        statusPanel.add(currentView);
        // statusPanel takes the view's preferred size so it fits the diagram.
        statusPanel.setPreferredSize(partnerView.getView().getPreferredSize());

        drawLinks(busState);

        statusPanel.revalidate();
        statusPanel.repaint();
    }

    /**
     * If primaryRxSource is neither PRIMARY nor SECONDARY, no branch runs and tooltipText keeps
     * the value from the previous update, which is null at first.
     */
    private void updateRxTooltip() {
        if (primaryRxSource == Source.PRIMARY) {
            updateTooltip(busState.getPrimary(), primaryOnlineLabels);
        } else if (primaryRxSource == Source.SECONDARY) {
            updateTooltip(busState.getSecondary(), secondaryOnlineLabels);
        }
    }

    private void updateTooltip(final TreeNode2 node, final Map map) {
        // A node whose first child is a radio access card gets the state icon as its detail
        // component and takes that icon's tooltip; other nodes get the plain online text.
        if (node.getFirstChild() == ComponentType2.RADIO_ACCESS_CARD) {
            JLabel label = createStateLabel(map);

            nodeMap.lookup(node).setDetailComponent(label);
            tooltipText = label.getToolTipText();
        } else {
            tooltipText = (String) onlineTooltips.get(primaryRxSource);
        }
    }

    private void updateTxTooltip() {
        if (txSource == Source.PRIMARY) {
            txTooltip = "<html>The primary Tx is online.</html>";
        } else if (txSource == Source.SECONDARY) {
            txTooltip = "<html>The secondary Tx is online.</html>";
        } else if (txSource == Source.BOTH) {
            txTooltip = "<html>Both the primary Tx and secondary Tx are online.</html>";
        } else {
            // Null only when txSource is none of the three. In that case txOnlineNodes is empty,
            // so no Tx arrow uses it.
            txTooltip = null;
        }
    }

    private JLabel createStateLabel(final Map map) {
        // The map chooses which Rx is online and secondaryRxSource chooses the icon. A source with
        // no entry gets an empty label with no tooltip, which leaves tooltipText null.
        JLabel label = (JLabel) map.get(secondaryRxSource);
        if (label == null) {
            return new JLabel();
        } else {
            return label;
        }
    }

    /**
     * Reads busState, so it must run after updateView() has set that field.
     */
    private Set nodesFor(final Source source) {
        Set nodes = new HashSet();
        if (source == Source.PRIMARY) {
            nodes.add(busState.getPrimary());
        } else if (source == Source.SECONDARY) {
            nodes.add(busState.getSecondary());
        } else if (source == Source.BOTH) {
            nodes.add(busState.getPrimary());
            nodes.add(busState.getSecondary());
        }
        return nodes;
    }

    /**
     * Returns the component that represents the panel.  Use this value in your layout code as if the
     * component was a panel.
     * @return the component that represents the panel.
     */
    public JComponent getComponent() {
        return mainPanel;
    }

    /**
     * The node is expected to have exactly two children; this is checked only when assertions are
     * on. Trace with children [P, S], primaryRxSource PRIMARY, secondaryRxSource BOTH and txSource
     * PRIMARY. For P, with offset -6, a left arrow goes from P to the bus. For non-tributary
     * protection, a top arrow goes from S to P in the active colour, since S is in the secondary
     * set. A right arrow goes from the bus to P at +6. S gets no arrows of its own.
     */
    private void drawLinks(final TreeNode2 node) {
        TreeNode2[] children = node.getChildren2();
        PartnerView partner = nodeMap.lookup(node).getPartner();
        
        assert children.length == 2;
        
        for (int i = 0; i < children.length; i++) {
            TreeNode2 child = children[i];
            // The first child's arrows shift by -6 and the second child's by +6. Tx arrows use the
            // opposite shift, so a child's Rx and Tx arrows sit apart.
            int offset = (i == 0 ? -6 : 6);

            PartnerView childView = nodeMap.lookup(child).getPartner();

            if (primaryOnlineNodes.contains(child)) {
                linkPanel.add(
                        ArrowConnector.createLeft(childView, partner, new Point(0, offset), foreColor, activeColor, tooltipText));
                
                // The cross arrow from the sibling is drawn only for non-tributary protection; it
                // is grey unless the sibling is in secondaryOnlineNodes.
                if (isNonTributary(node.getProtectionType())) {
                    TreeNode2 sibling = children[1 - i];
                    Color xFiberColor = secondaryOnlineNodes.contains(sibling) ? activeColor : inactiveColor;

                    if (i == 0) {
                        linkPanel.add(
                            ArrowConnector.createTop(nodeMap.lookup(sibling).getPartner(), childView,
                                new Point(-2, 0), xFiberColor, xFiberColor, tooltipText));
                    } else {
                        linkPanel.add(
                            ArrowConnector.createBottom(nodeMap.lookup(sibling).getPartner(), childView,
                                new Point(-2, 0), xFiberColor, xFiberColor, tooltipText));
                    }
                }
                
            }
            if (txOnlineNodes.contains(child)) {
                linkPanel.add(ArrowConnector.createRight(partner, childView, new Point(0, -offset), foreColor, backColor, txTooltip));
            }

            // Children whose first child is a radio access card also get their inner links drawn.
            if (child.getFirstChild() == ComponentType2.RADIO_ACCESS_CARD) {
                drawSingleLink(child, offset);
            }
        }
    }
    
    private boolean isNonTributary(final ProtectionType protection) {
        return !protection.isTributary();
    }

    /**
     * The node's view is expected to be a ComponentStrip with at least two child views. The Rx
     * arrow runs from the second view to the first and is active only when the node is in
     * secondaryOnlineNodes. A Tx arrow runs back when the node is in txOnlineNodes.
     */
    private void drawSingleLink(final TreeNode2 node, final int offset) {
        PartnerView[] partners = ((ComponentStrip) nodeMap.lookup(node)).getChildren();

        Color color = secondaryOnlineNodes.contains(node) ? activeColor : inactiveColor;
        linkPanel.add( ArrowConnector.createLeft(partners[1], partners[0], new Point(0, offset), color, color, tooltipText));

        if (txOnlineNodes.contains(node)) {
            linkPanel.add(ArrowConnector.createRight(partners[0], partners[1], new Point(0, -offset), foreColor, backColor, txTooltip));
        }
    }
}
