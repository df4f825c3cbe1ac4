/*
 * Checks by assertion that the primary's first child is SDH_MULTIPLEX_DATA_ACCESS_CARD. Exposes a
 * single port whose instance comes from the primary input and whose label ends in " NMS".
 */
package unnamed;

public class UnknownUnitHandler extends AbstractLink {
    public UnknownUnitHandler(String name, Context context, ModelFactory factory, Session session) {
        super(name, context, factory, session);
    }

    public void setPrimary(Item primary) {
        assert primary.getFirstChild() == ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD;
        super.setPrimary(primary);
    }

    public ComponentType2 getFirstChild() {
        // The reported tributary type depends on whether a secondary is present.
        return hasSecondary() ? ComponentType2.PROTECTED_MULTIPLEXED_TRIBUTARY :
               ComponentType2.MULTIPLEXED_TRIBUTARY;
    }

    public int getPortCount() {
        return 1;
    }

    public Instance getInstance(int position) {
        // position is only checked; every valid position returns the same instance.
        checkIndex(position);
        return  Instance.of(getPrimaryInput());
    }

    public String getLabel(int position) {
        checkIndex(position);
        return NamedNodeComponent.formatLabel(getLabel(), getName()) + " NMS";
    }

    public String getUnknownLinkName() {
        return "Unknown " + getFirstChild().getName();
    }

    public String getProtectedLinkName() {
        return "Unknown " + getFirstChild().getName();
    }
}
