/*
 * Adapts a link to a single-port group. Its component type is a protected link when a secondary is
 * present and a plain link otherwise. The one port's instance is the primary input. Its label is
 * the formatted label and name followed by " NMS". Each port accessor runs checkIndex before it
 * answers.
 */
package unnamed;

public class NmsPortAdapter extends AbstractLink implements InterfaceConfig, PortGroup {
    public NmsPortAdapter(String label, Context context, ModelFactory factory,
                          Session session) {
        super(label, context, factory, session);
    }

    public void setPrimary(Item simple) {
        assert simple instanceof Item : simple + " " + simple.getClass();
        super.setPrimary(simple);
    }

    public void setSecondary(Element2 key, Item simple) {
        assert simple instanceof Item;
        super.setSecondary(key, simple);
    }

    public ComponentType2 getFirstChild() {
        if (hasSecondary()) {
            return ComponentType2.PROTECTED_LINK;
        }

        return ComponentType2.LINK;
    }

    public int getPortCount() {
        return 1;
    }

    public Instance getInstance(int which) {
        checkIndex(which);
        return Instance.of(getPrimaryInput());
    }

    public String getLabel(int port) {
        checkIndex(port);
        return NamedNodeComponent.formatLabel(getLabel(), getName()) + " NMS";
    }
}
