package unnamed;

/**
 * Reads the timeslot types an Ethernet card supports (inuEsConfigTimeslotTypeCapability, 618) into
 * a list: each byte of the value is the code of one CapacitySetting, and a 0 byte ends the list.
 * The list is only read; nothing is written back.
 */
public class ItemSink extends AbstractTerminalCommand {

    private final CapacitySettingSink sink;

    public ItemSink(String name, Context context, Binding binding, CapacitySettingSink sink) {
        super(name, context, binding);
        Preconditions.checkNotNull(sink);
        this.sink = sink;
    }

    public void prepare(Transaction transaction) {
        transaction.add(new OctetString(getReadKey(), 618, 0));
    }

    public void onPrepared(Object[] values) {
        byte[] codes = ((OctetString) values[0]).getOctets();
        sink.clear();
        for (int i = 0; i < codes.length && codes[i] != 0; i++) {
            try {
                sink.add(CapacitySetting.fromCode(codes[i] & 0xff));
            } catch (IllegalArgumentException e) {
                addMessage("Timeslot type code " + (codes[i] & 0xff) + " is not known and was ignored.");
            }
        }
        finish();
    }
}
