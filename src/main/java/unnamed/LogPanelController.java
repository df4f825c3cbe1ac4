package unnamed;

/**
 * Reads and writes the DiffServ priority mapping of an Ethernet card (inuEsConfigPriMapIp, 433):
 * 16 bytes holding the priority (0 to 3) of each of the 64 DiffServ code points, two bits each.
 * Code point i is in byte i / 4, in the bits from (i % 4) * 2 up, so code point 0 is in the lowest
 * bits of the first byte (the same order as the 802.1p mapping of PriorityEncoder).
 */
public class LogPanelController extends AbstractTerminalCommand {

    /**
     * Fixed scheme. Every response switches the holder to it.
     */
    private static final PriorityScheme scheme = PriorityScheme.DIFFSERV;

    private final PriorityHolder holder;

    public LogPanelController(String name, Context context, Binding binding, PriorityHolder holder) {
        super(name, context, binding);
        Preconditions.checkNotNull(holder);
        this.holder = holder;
    }

    public void prepare(Transaction transaction) {
        transaction.add(new OctetString(getReadKey(), 433, 0));
    }

    /**
     * A value of the wrong length, or a priority that does not decode, leaves the priorities as
     * they were and is reported.
     */
    public void onPrepared(Object[] values) {
        byte[] packed = ((OctetString) values[0]).getOctets();
        holder.setMode(scheme);
        try {
            if (packed.length != scheme.getCount() / 4) {
                throw new IllegalArgumentException("DiffServ mapping of " + packed.length + " bytes");
            }
            Priority[] priorities = new Priority[scheme.getCount()];
            for (int i = 0; i < priorities.length; i++) {
                priorities[i] = Priority.fromValue((packed[i / 4] >> ((i % 4) * 2)) & 0x03);
            }
            holder.setPriorities(priorities);
        } catch (IllegalArgumentException e) {
            logChange("DiffServ Priority Table", "Invalid/Unknown", "Unchanged");
        }
        finish();
    }

    public void onSend(Transaction transaction) {
        Priority[] priorities = holder.getPriorities();
        assert priorities.length == scheme.getCount();
        byte[] packed = new byte[scheme.getCount() / 4];
        for (int i = 0; i < priorities.length; i++) {
            packed[i / 4] |= (byte) ((priorities[i].getCode() & 0x03) << ((i % 4) * 2));
        }
        OctetString value = new OctetString(getWriteKey(), 433, 0);
        value.setOctets(packed);
        transaction.add(value);
    }
}
