package unnamed;

public class ModuleNode extends AbstractLink implements InterfaceConfig, PortGroup {
    public ModuleNode(String label, Context source, ModelFactory handler, Session session) {
        super(label, source, handler, session);
    }

    public void setPrimary(Item p) {
        // Asserts run only with -ea; findComponent casts both children to InterfaceConfig and fails there
        // otherwise.
        assert p instanceof InterfaceConfig : p + " " + p.getClass();
        super.setPrimary(p);
        // Registered under GROUP only after the superclass has stored the primary.
        getPrimary().registerProvider(BindingTypes.GROUP, this);
    }

    public void setSecondary(Element2 tag, Item s) {
        // Initialize the secondary.
        assert s instanceof InterfaceConfig;
        super.setSecondary(tag, s);

        getSecondary().registerProvider(BindingTypes.GROUP, this);
    }

    public ComponentType2 getFirstChild() {
        // This represents a module result
        return ComponentType2.DUAL_PROTECTED_LINK;
    }

    // This module exposes a single port.
    public int getPortCount() {
        return 1;
    }

    public Instance getInstance(int index) {
        checkIndex(index);

        // Whatever index passes checkIndex, the single port maps to the primary input.
        PhysicalLocation i = getPrimaryInput();
        return Instance.of(i);
    }

    public String getLabel(int index) {
        checkIndex(index);
        // Modules also will present themselves using their standard label.
        return NamedNodeComponent.formatLabel(getLabel(), getName()) + " NMS";
    }

    // Searches this component first, then the primary and secondary children.
    public TreeNode2 findComponent(String label, ComponentType2 r) {
        // We need to search ourselves first.
        TreeNode2 sup = super.findComponent(label, r);
        if (sup != null) {
            return sup;
        }

        // Now we can go down a level and have the children search themselves.
        TreeNode2 p = ((InterfaceConfig) getPrimary()).findComponent(label, r);
        if (p != null) {
            return p;
        }

        TreeNode2 s = ((InterfaceConfig) getSecondary()).findComponent(label, r);
        if (s != null) {
            return s;
        }

        // Nobody's home.
        return null;
    }

}
