package unnamed;

import javax.swing.JOptionPane;

/**
 * The actions of the protection screen on its selected component: protect it with a partner
 * (chosen in a ProtectionDialog), break its protection, or swap its primary and secondary. The
 * changes go to the protection pairs, which ProtectionPairHandler writes to the terminal.
 */
public class ProtectionDialog2 implements PartnerChangeListener {
    private final RouteSet pairs;
    private final ProtectionActionPanel panel;
    private InterfaceConfig selected;
    private InterfaceConfig[] candidates = new InterfaceConfig[0];

    public ProtectionDialog2(RouteSet pairs) {
        Preconditions.checkNotNull(pairs);
        this.pairs = pairs;
        this.panel = new ProtectionActionPanel(this);
        panel.hidePanel();
    }

    public ProtectionActionPanel getPanel() {
        return panel;
    }

    /**
     * Selects the component the actions apply to, with the components it may be paired with; a
     * null component hides the actions.
     */
    public void select(InterfaceConfig component, InterfaceConfig[] partners) {
        Preconditions.checkNotNull(partners);
        this.selected = component;
        this.candidates = partners;
        if (component == null) {
            panel.hidePanel();
            return;
        }
        boolean protecting = component.hasSecondary();
        panel.update(component, protecting, !protecting && partners.length > 0);
    }

    public InterfaceConfig getSelected() {
        return selected;
    }

    /**
     * The partner chosen in the dialog: the two units become a pair of that type.
     */
    public void onChoose(InterfaceConfig primary, InterfaceConfig partner, ProtectionType type) {
        pairs.addEntry(primary.getPrimary().getElement(), partner.getPrimary().getElement(), type);
    }

    private void protect() {
        ProtectionDialog dialog = new ProtectionDialog(JOptionPane.getFrameForComponent(panel),
            "Protect " + selected.getName(), true, selected, candidates, this);
        dialog.setVisible(true);
    }

    private void breakProtection() {
        pairs.remove(selected.getElement());
    }

    private void swap() {
        pairs.clear(selected.getElement());
    }

    public static void protect(ProtectionDialog2 dialog) {
        dialog.protect();
    }

    public static void breakProtection(ProtectionDialog2 dialog) {
        dialog.breakProtection();
    }

    public static void swap(ProtectionDialog2 dialog) {
        dialog.swap();
    }
}
