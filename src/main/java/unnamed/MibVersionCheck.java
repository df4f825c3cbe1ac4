package unnamed;

/**
 * Command to check the existing MIB (ODU) version.
 * The version is read from the ODU that belongs to the slot of the binding;
 * a missing version object counts as version 0.
 */
public class MibVersionCheck extends AbstractTerminalCommand {

    // Object to be updated with the MIB version
    private final IndexedSink handler;

    public MibVersionCheck(String name, Context ref, Binding prov, IndexedSink handler) {
        // For this, we use the odu name from the generic slot-provider bindings...
        super(name, ref, wrapSlot(prov));


        Preconditions.require(handler);

        this.handler = handler;
    }

    /**
     * The ODU name is taken once, at construction, and becomes the key for every request.
     */
    private static Binding wrapSlot(final Binding prov) {

        final String oduName = oduName(prov);

        return new Binding() {
            public Element2 getElement() {
                return new StringParam(oduName);
            }
        };
    }

    /**
     * Return 'oduN' for 'slotN' ...
     */
    private static String oduName(final Binding prov) {
        // For example, "slot3" becomes "odu3". The prefix is only checked when assertions are
        // enabled; otherwise the first four characters are dropped regardless.
        String slotName = prov.getElement().getString();
        assert slotName.startsWith("slot") : slotName + " does not start with 'slot'";
        return "odu" + slotName.substring(4);
    }

    public void prepare(Transaction l) {
        setStateCode(0);
        setData(new int[]{32});
        l.add(new IntegerObject(getReadKey(), 0, 0));
    }

    public void onPrepared(Object[] os) {
        applyVersion(os[0]);
        finish();
    }

    private void applyVersion(Object o) {
        IntegerObject value = (IntegerObject) o;

        // Response code 32 is the expected "missing object" case and maps to version 0.
        int version = (value.getStatus() == 32) ? 0 : value.getValue();

        try {
            handler.setIndex(version);
        }
        catch (Exception e) {
            // Reports the version the handler rejected, with 0 as the value used in its place.
            logChange("MIB Version", String.valueOf(version), "0");
            handler.setIndex(0);
        }
    }
}
