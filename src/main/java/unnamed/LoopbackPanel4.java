/*
 * Shows a table of loopback circuits, three sections supplied by the model, and an Activate
 * button. bind fetches the ViewProvider stored under selectionKey. onChange from that provider
 * then installs its table and selection models, swaps in its panels and sets the renderers. Every
 * component belongs to one ValidityGroup, which is enabled only while the panel is enabled and the
 * model is ready. A button press goes to ActivateListener, and a selection change goes to
 * SelectionScroller. bind must run before onChange or setWaitCursor, because both dereference
 * model.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Loopback activation panel. Its table, sections and selection all come from the ViewProvider
 * bound under MIXER.
 */
public final class LoopbackPanel4 extends ConfigurablePanel {
    /**
     * Package-visible so ActivateListener can reach it; it stays null until bind.
     */
    ViewProvider model = null;
    private final ValidityGroup validity = new ValidityGroup();

    /**
     * Package-visible so SelectionScroller can read the selected row and scroll to it.
     */
    final ColumnTable table = new ColumnTable();
    private final JScrollPane tableScroll = new JScrollPane();

    private static final PropertyKey selectionKey =
            new PropertyKey(CertificateKeys.MIXER,
                    BindingTypes.MODEL);
    private static final PropertyKey[] keys =
            new PropertyKey[]{selectionKey};
    private final JComponent topPanel = new JPanel();
    private final JComponent activePanel = new JPanel();

    private final JComponent bottomPanel = new JPanel();
    private JButton activateButton = new JButton("Activate Selected");
    private JPanel contentPanel = new JPanel();
    /**
     * These three are placeholders until refreshSections replaces them with the provider's panels.
     */
    private JComponent firstSection = new JPanel();
    private JComponent thirdSection = new JPanel();
    private JComponent secondSection = new JPanel();

    public LoopbackPanel4() {
        buildLayout();
    }

    public PropertyKey[] getItems() {
        return keys;
    }

    public void bind(BindingMap root) {
        // The model is set first, so it is in place before the remaining bindings are applied.
        // checkNotNull rejects a binding map with no provider.
        setModel((ViewProvider) root.get(selectionKey));
        applyBindings(root);
    }

    private void setModel(ViewProvider provider) {
        Preconditions.checkNotNull(provider);
        model = provider;
    }

    public void onChange(Event evt, NamedValueEvent data) {
        updateVisibility();

        // Only events from the model rebuild the view; other events only re-evaluate the enabled
        // state.
        if (evt == model) {
            updateView();
        }
    }

    private void updateView() {
        // While the model is not ready, the current content stays as it is.
        if (model.isReady() == false) {
            return;
        }

        // Models are replaced only when the provider hands out a different instance.
        if (table.getModel() != model.getTableModel()) {
            table.setModel(model.getTableModel());
        }

        if (table.getSelectionModel() != model.getSelectionModel()) {
            table.setSelectionModel(model.getSelectionModel());
        }

        // refreshSections must run first so the containers below receive the provider's current
        // panels.
        refreshSections();
        // Each container is emptied and refilled; repaint and revalidate make the swapped panel
        // appear.
        topPanel.removeAll();
        topPanel.add(secondSection, "Center");
        topPanel.repaint();
        topPanel.revalidate();
        activePanel.removeAll();
        activePanel.add(thirdSection, "Center");
        activePanel.repaint();
        activePanel.revalidate();
        bottomPanel.removeAll();
        bottomPanel.add(firstSection, "Center");
        bottomPanel.repaint();
        bottomPanel.revalidate();
        table.setColumnLayout(0, 300, 10, true);

        // One renderer instance is shared by the first four columns.
        BaseCellRenderer overdriveRenderer =
                new BaseCellRenderer(ThemeColors.getColor("Highlight"),
                        3);
        table.getColumnModel().getColumn(0)
                .setCellRenderer(overdriveRenderer);
        table.getColumnModel().getColumn(1)
                .setCellRenderer(overdriveRenderer);
        table.getColumnModel().getColumn(2)
                .setCellRenderer(overdriveRenderer);
        table.getColumnModel().getColumn(3)
                .setCellRenderer(overdriveRenderer);
        updateButtons();
    }

    private void updateButtons() {
        // An empty table disables the left section and the button. For example, 0 rows disables
        // both, and 1 row enables them.
        boolean ready = model.getTableModel().getRowCount() > 0;
        validity.updateComponent(secondSection, ready);
        validity.updateComponent(activateButton, ready);
    }

    private void refreshSections() {
        // Old panels leave the group before the new ones join, so the group never keeps stale
        // components.
        validity.remove(firstSection);
        validity.remove(secondSection);
        validity.remove(thirdSection);
        firstSection = model.getFooterPanel();
        secondSection = model.getLeftPanel();
        thirdSection = model.getMainPanel();
        validity.add(firstSection);
        validity.add(secondSection);
        validity.add(thirdSection);
    }

    private void updateVisibility() {
        // Both conditions are needed: a disabled panel or a model that is not ready keeps every
        // grouped component off.
        validity.setGroupEnabled(isEnabledState() && model.isReady());
    }

    public void setWaitCursor(boolean waiting) {
        // Waiting changes the panel state, so the group's enabled rule is applied again
        // afterwards.
        super.setWaitCursor(waiting);
        updateVisibility();
    }

    private void buildLayout() {
        validity.add(table);
        validity.add(tableScroll);
        validity.add(activePanel);
        validity.add(contentPanel);
        validity.add(topPanel);
        validity.add(bottomPanel);
        validity.add(activateButton);
        // The placeholder sections join the group now and are swapped out later by
        // refreshSections.
        validity.add(secondSection);
        validity.add(firstSection);
        validity.add(thirdSection);
        // Everything starts disabled until the model reports ready.
        validity.setGroupEnabled(false);
        activePanel.setLayout(new BorderLayout());
        topPanel.setLayout(new BorderLayout());
        bottomPanel.setLayout(new BorderLayout());
        // The small preferred viewport lets the layout, not the table, decide the size, since the
        // scroll pane carries the growth weight.
        table.setPreferredScrollableViewportSize(new Dimension(100, 100));
        table.getSelectionModel()
                .addListSelectionListener(new SelectionScroller(this));
        tableScroll.getViewport().setView(table);
        tableScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        contentPanel.setLayout(new GridBagLayout());
        // Anchor 18 is NORTHWEST and fill 2 is HORIZONTAL. Row 0 holds the top section across both
        // columns. Row 1 holds the table, which takes all extra space with fill BOTH. Row 2 holds
        // the footer on the left and the button on the right, anchored NORTHEAST with no fill.
        contentPanel.add(topPanel,
                new GridBagConstraints(0, 0, 2, 1, 0.0D, 0.0D, 18, 2,
                        new Insets(0, 0, 12, 0), 0, 0));
        contentPanel.add(tableScroll,
                new GridBagConstraints(0, 1, 2, 1, 1.0D, 1.0D, 18, 1,
                        new Insets(0, 0, 12, 0), 0, 0));
        contentPanel.add(bottomPanel,
                new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 2,
                        new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.add(activateButton,
                new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, 12, 0,
                        new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                "Find and Activate Circuit Loopback"),
                BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        // The outer grid puts the active section above the content panel, and only the content
        // panel grows.
        setLayout(new GridBagLayout());
        add(activePanel,
                new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 2,
                        new Insets(12, 12, 12, 12), 0, 0));
        add(contentPanel,
                new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 18, 1,
                        new Insets(0, 12, 12, 12), 0, 0));
        activateButton.addActionListener(new ActivateListener(this));
        activePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                "Active Circuit Loopback"),
                BorderFactory.createEmptyBorder(6, 6, 6, 6)));
    }
}
