/*
 * Builds a terminal's slot tree view in two steps, and buildNodes must run first. buildNodes walks
 * the element models breadth-first and lets the Handler's dispatcher fill one SlotNode for each.
 * createComponent then lays out the active nodes through a GridPanelBuilder and registers each
 * with the SelectionGroup. Outdoor-unit nodes have no style, highlight or spec of their own; they
 * borrow these from the radio access card that findNode finds at their location's opposite. Node
 * views and the optional IDU header forward clicks to one shared MouseSelectionHandler.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SlotTreePanel {

    // instance fields

    private final Handler model;
    private final TerminalType terminal;
    private final SelectionGroup context;
    /**
     * Work queue of the breadth-first walk; each buildNodes call drains it completely.
     */
    private LinkedList pendingNodes = new LinkedList();
    /**
     * Every SlotNode built so far, active or not, in visiting order; repeated buildNodes calls
     * append to it.
     */
    private List nodes = new ArrayList();
    /**
     * Assigned by createComponent and also handed to each SelectionBorder, which refreshes it on
     * every selection change.
     */
    private GridPanelBuilder layoutBuilder;
    /**
     * One handler shared by the header and every node view through ForwardingMouseAdapter.
     */
    private MouseSelectionHandler rootState = new MouseSelectionHandler(ContextMenu.terminalItems);
    private static final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

    // public methods

    public SlotTreePanel(Handler model, TerminalType terminal, SelectionGroup context) {
        this.model = model;
        this.terminal = terminal;
        this.context = context;
    }

    public void buildNodes(ElementModel[] elements) {
        pendingNodes.addAll(Arrays.asList(elements));

        // Children go to the back of the queue, so they are built after all nodes already queued:
        // roots A and B, with child a under A, give the order A, B, a.
        while (!pendingNodes.isEmpty()) {
            Selectable o = (Selectable)pendingNodes.removeFirst();
            // The dispatcher is given the new node, which keeps only what its non-empty setters
            // store: children, label, kind, location, severity and the two highlight flags.
            ResolverCallback o1 = model.createDispatcher(o);
            SlotNode o2 = new SlotNode(o);
            o1.accept(o2);
            nodes.add(o2);
            pendingNodes.addAll(o2.getChildren());
        }
    }

    public JComponent createComponent() {
        // build visual component

        layoutBuilder = new GridPanelBuilder(terminal);

        for (int i = 0; i < nodes.size(); i = i + 1) {
            SlotNode o = (SlotNode)nodes.get(i);
            // Inactive nodes (non-cards, nodes without a location, radio access cards without
            // children) get no view and are not added to the selection group.
            if (o.isActive()) {
                JComponent component = o.getView();
                Selectable o1 = o.getSpec();
                ComponentUtil.addMouseListenerRecursively(
                    component,
                    new ItemMouseListener(context, o1));
                // The node's highlight state becomes the border's darken flag, so a node of a
                // non-outdoor kind that is highlighted at build time gets a darker background.
                context.addToGroup(o1, new SelectionBorder(component, o.isHighlighted(), o.getKind(), layoutBuilder));
                component.invalidate();
                // Each view is placed by its node's PhysicalLocation.
                layoutBuilder.add(o.getState(), component);
            }
        }

        // The IDU header takes the colour of an active node: it comes once the units are known.
        if (terminal.isIdu() && findSelectedNode() != null) {
            layoutBuilder.add(createHeader());
        }

        return layoutBuilder.build();
    }

    private SlotNode findNode(Element2 key) {
        for (SlotNode o : (java.util.List<SlotNode>) nodes) {
            // Only radio access cards count, matched by equals on their location; finding none
            // throws rather than returning null.
            if (o.getKind() == ComponentType2.RADIO_ACCESS_CARD && key.equals(o.getState())) {
                return o;
            }
        }
        throw new RuntimeException("RAC not found for " + key);
    }

    private JComponent createHeader() {
        // createComponent calls this only after findSelectedNode has returned a node, because o is
        // dereferenced below.
        SlotNode o = findSelectedNode();

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        ImageIcon icon = ComponentType2.IDU.getScaledIcon();
        JLabel label = new JLabel(icon);
        label.setOpaque(true);
        // The icon background takes that node's severity colour, and clicks on the header select
        // that node's spec.
        label.setBackground(o.getStyle().getColor());
        label.setPreferredSize(new Dimension(30, 30));

        panel.add(label, new GridBagConstraints(
            0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(1, 1, 1, 1),
            4, 4));
        JLabel label1 = new JLabel("IDU");
        label1.setFont(Fonts.getBoldFont());

        panel.add(label1, new GridBagConstraints(
            1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 2, 0, 0),
            0, 0));
        panel.setCursor(handCursor);
        panel.addMouseListener(new ForwardingMouseAdapter(o.getSpec(), rootState));
        return panel;
    }

    private SlotNode findSelectedNode() {
        SlotNode o = null;

        for (SlotNode o1 : (java.util.List<SlotNode>) nodes) {
            // Keeps the active node whose style is greatest under compareTo; on ties the earliest
            // wins, and null is returned when no node is active.
            if (o1.isActive() && (o == null || o.getStyle().compareTo(o1.getStyle()) < 0)) {
                o = o1;
            }
        }

        return o;
    }

    public static Cursor getHandCursor() {
        return handCursor;
    }

    public static MouseSelectionHandler getRootState(SlotTreePanel q) {
        return q.rootState;
    }

    public static SlotNode findNodeIn(SlotTreePanel q, Element2 key) {
        return q.findNode(key);
    }

    private class SlotNode implements Descriptive, StatusListener {

        // instance fields

        private Selectable[] children;
        private String label;
        private ComponentType2 kind;
        private AlarmSeverity style;
        private PhysicalLocation state;
        private Selectable spec;
        private JPanel view;
        private boolean selected;
        private boolean hovered;
        /**
         * When assertions are off for SlotTreePanel, getTarget skips its kind check.
         */
        final boolean assertionsDisabled = !SlotTreePanel.class.desiredAssertionStatus();
        private final SlotTreePanel tree;

        // public methods

        public SlotNode(Selectable spec) {
            tree = SlotTreePanel.this;
            // Severity stays NONE until setSeverity replaces it.
            style = AlarmSeverity.NONE;
            this.spec = spec;
        }

        public void setCapacity(CapacitySetting capacity) {
        }

        public void setSlot(ConnectionType spec, int adjacency) {
        }

        public void setChildren(Selectable[] children) {
            this.children = children;
        }

        public void setName(String note) {
        }

        public void setHealthStatus(HealthStatus options) {
        }

        /**
         * setIdle stores into hovered and setActive stores into selected; either one makes
         * isHighlighted true for kinds other than outdoor unit.
         */
        public void setIdle(boolean hovered) {
            this.hovered = hovered;
        }

        public void setActive(boolean active) {
            selected = active;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setDescription(String hint) {
        }

        public void addLine(String caption) {
        }

        public void setProtectionType(ProtectionType meta) {
        }

        public void setType(ComponentType2 kind) {
            this.kind = kind;
        }

        public void setLocation(PhysicalLocation state) {
            this.state = state;
        }

        public void setAttributes(Displayable[] attributes) {
        }

        public void setSeverity(AlarmSeverity severity) {
            Preconditions.checkNotNull(severity);
            style = severity;
        }

        public boolean isActive() {
            // kind must be set by this point, because it is dereferenced here.
            return kind.isCard() && state != null && !isPlaceholder();
        }

        private boolean isPlaceholder() {
            // A radio access card whose setChildren was never called counts as a placeholder; one
            // given an empty array does not.
            return kind == ComponentType2.RADIO_ACCESS_CARD && children == null;
        }

        public JComponent getView() {
            // The view is built once and cached, so its colours, tooltips and label show the state
            // at the first call; later setSeverity or setLabel calls do not change it.
            if (view == null) {
                JPanel panel = createIconPanel();
                JLabel label = new JLabel(this.label);
                label.setFont(Fonts.getLabelFont());
                view = new JPanel(new GridBagLayout());
                // Fan cards stack the icon over the label; other kinds put the label to the right
                // of the icon, and outdoor units get no label at all.
                if (kind == ComponentType2.FAN_CARD) {
                    view.add(panel, new GridBagConstraints(
                        0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(1, 0, 0, 0), 0, 0));
                    view.add(label, new GridBagConstraints(
                        0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                } else { // first column: card icon
                    view.add(panel, new GridBagConstraints(
                        0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                    if (kind != ComponentType2.OUTDOOR_UNIT) {
                        view.add(label, new GridBagConstraints(
                            1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(0, 2, 0, 0),
                            0, 0));
                    }
                }
                view.setCursor(SlotTreePanel.getHandCursor());
                // Clicks anywhere inside the view are forwarded with getSpec(), which for an
                // outdoor unit is the spec of its radio access card.
                ComponentUtil.addMouseListenerRecursively(
                    view,
                    new ForwardingMouseAdapter(
                        getSpec(),
                        SlotTreePanel.getRootState(tree)));
            }
            return view;
        }

        private JPanel createIconPanel() {
            AlarmSeverity severity = getStyle();
            JLabel label = new JLabel(kind.getScaledIcon());
            label.setToolTipText(severity.getDescription());
            JPanel panel = new JPanel(new GridBagLayout());
            panel.setBackground(severity.getColor());
            panel.setToolTipText(severity.getDescription());
            panel.add(label, new GridBagConstraints(
                0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                0, 0));
            return panel;
        }

        public Collection getChildren() {
            if (children == null) {
                // Returns a fresh empty list when no children were set; otherwise a fixed-size
                // list backed by the array.
                return new ArrayList();
            }
            return Arrays.asList(children);
        }

        public PhysicalLocation getState() {
            return state;
        }

        public AlarmSeverity getStyle() {
            // A highlighted node reports NONE, so findSelectedNode and the icon colour ignore its
            // real severity; outdoor units take both from their card.
            if (isHighlighted()) {
                return AlarmSeverity.NONE;
            } else {
                if (kind == ComponentType2.OUTDOOR_UNIT) {
                    return getTarget().getStyle();
                }
                return style;
            }
        }

        private boolean isHighlighted() {
            if (kind == ComponentType2.OUTDOOR_UNIT) {
                return getTarget().isHighlighted();
            } else {
                return selected || hovered;
            }
        }

        public ComponentType2 getKind() {
            return kind;
        }

        public Selectable getSpec() {
            if (kind == ComponentType2.OUTDOOR_UNIT) {
                return getTarget().getSpec();
            } else {
                return spec;
            }
        }

        // the radio access card this outdoor unit belongs to
        private SlotNode getTarget() {
            // The card is the node whose location equals state.getOpposite(); state must be
            // non-null, and findNode throws when no such card exists.
            if (!assertionsDisabled && kind != ComponentType2.OUTDOOR_UNIT) {
                throw new AssertionError();
            } else {
                return SlotTreePanel.findNodeIn(tree, state.getOpposite());
            }
        }
    }
}
