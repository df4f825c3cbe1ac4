package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JOptionPane;

/**
 * The actions of the protection screen on its selected component: protect it with a partner
 * (chosen in a ProtectionDialog), break its protection, or swap its primary and secondary. The
 * changes go to the protection pairs, which ProtectionPairHandler writes to the terminal; the
 * followers (the units' names, the circuits) follow the units into and out of the pairs.
 */
public class ProtectionDialog2 implements PartnerChangeListener {
    private final RouteSet pairs;
    private final ModeListener[] followers;
    private final ProtectionActionPanel panel;
    private InterfaceConfig selected;
    private InterfaceConfig[] candidates = new InterfaceConfig[0];

    public ProtectionDialog2(RouteSet pairs, ModeListener[] followers) {
        Preconditions.checkNotNull(pairs, followers);
        this.pairs = pairs;
        this.followers = followers;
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
        Set before = currentPairs();
        pairs.addEntry(primary.getPrimary().getElement(), partner.getPrimary().getElement(), type);
        migrate(before);
    }

    private void protect() {
        ProtectionDialog dialog = new ProtectionDialog(JOptionPane.getFrameForComponent(panel),
            "Protect " + selected.getName(), true, selected, candidates, this);
        dialog.setVisible(true);
    }

    private void breakProtection() {
        Set before = currentPairs();
        pairs.remove(selected.getElement());
        migrate(before);
    }

    private Set currentPairs() {
        Set current = new HashSet();
        for (Iterator i = pairs.iterator(); i.hasNext();) {
            current.add(i.next());
        }
        return current;
    }

    /**
     * Each follower hears how the units moved between the pairs before the change and those after.
     */
    private void migrate(Set before) {
        Set after = currentPairs();
        // A migrator uses its copies of the pairs up, so each follower gets its own.
        for (int i = 0; i < followers.length; i++) {
            new CircuitMigrator(pairs.getPorts(), before, after).migrate(followers[i]);
        }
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
