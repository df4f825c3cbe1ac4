package unnamed;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The protection screen's model: the terminal's protectable components (the host's link nodes
 * that can be protected or are protected) to choose from, and the protect, break and swap actions
 * on the chosen one (ProtectionDialog2), which change the protection pairs. It follows the pairs,
 * the plug-ins they join, the circuits that run through them and the components' states (with a
 * ring's size): ready while they are, and changed when any of them changes. Editing is allowed
 * while it is ready.
 */
public class Dispatcher extends BasePanel implements ProtectionModel {

    private final TributaryHost host;
    private final ProtectionDialog2 actions;
    private final ItemListPanel2 components = new ItemListPanel2(false, true, new LayoutOptions(), false);
    private final JPanel footer = new JPanel();
    private InterfaceConfig chosen;

    public Dispatcher(String name, RouteSet protection, TributaryHost host, CircuitModel circuits,
            NamedNodeComponent names, ValueSource states, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(protection, host, circuits, names);
        this.host = host;
        this.actions = new ProtectionDialog2(protection, new ModeListener[] {names, circuits});
        addDependent(names);
        addDependent(protection);
        addDependent(host);
        addDependent(circuits);
        addDependent(states);
        addChangeSource(protection);
        addChangeSource(host);
        addChangeSource(circuits);
        addChangeSource(states);
        components.setName("protectableComponents");
        components.addChangeListener(new SelectionChangeListener() {
            public void selectionChanged() {
                selectComponent();
            }
        });
    }

    public void handleEvent(NamedValueEvent event) {
        super.handleEvent(event);
        fireChanged();
    }

    public boolean isEnabled() {
        return isReady();
    }

    /**
     * The protectable components as the host has them now, the chosen one kept; the screen asks
     * for it on the event dispatch thread each time this model changes.
     */
    public JComponent getHeaderPanel() {
        List protectable = Arrays.asList(host.getInterfaces());
        components.setData(protectable, new SelectionGroup(), NodeFilter.ROOT_ONLY);
        // The nodes are made anew when the pairs change: the chosen one is the node equal to it
        // (at the same place), and none when there is no such node.
        int index = protectable.indexOf(chosen);
        components.selectIndex(index < 0 ? protectable.size() : index);
        return components;
    }

    /**
     * The actions on the chosen component.
     */
    public JComponent getBodyPanel() {
        return actions.getPanel();
    }

    /**
     * The screen places only the header and the body; the footer holds nothing.
     */
    public JComponent getFooterPanel() {
        return footer;
    }

    /**
     * The chosen component may be paired with any other protectable component.
     */
    private void selectComponent() {
        chosen = (InterfaceConfig) components.getSelected();
        actions.select(chosen, host.getInterfaces());
    }
}
