/*
 * Port group for a tributary of unknown type that has no ports. Its child type is protected
 * tributary when a secondary is present, and plain tributary otherwise.
 */
package unnamed;

public class UnknownTributaryGroup extends AbstractLink implements PortGroup {

    public UnknownTributaryGroup(String name, Context context, ModelFactory ctx, Session policy) {
        super(name, context, ctx, policy);
    }

    public void setPrimary(Item item) {
        // With assertions enabled, only a data access card item is accepted as primary.
        assert item.getFirstChild() == ComponentType2.DATA_ACCESS_CARD;
        super.setPrimary(item);
    }

    public ComponentType2 getFirstChild() {
        return hasSecondary() ? ComponentType2.PROTECTED_TRIBUTARY : ComponentType2.TRIBUTARY;
    }

    public int getPortCount() {
        return 0;
    }

    public Instance getInstance(int index) {
        // The port count is 0, so any index that passes checkIndex reaches assert false, which
        // fails when assertions are enabled.
        checkIndex(index);

        assert false;
        return null;
    }

    public String getLabel(int index) {
        checkIndex(index);

        assert false;
        return "";
    }

    public String getUnknownLinkName() {
        return "Unknown Tributary";
    }

    public String getProtectedLinkName() {
        return "Unknown Protected Tributary";
    }

}
