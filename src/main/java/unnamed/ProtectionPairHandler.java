/*
 * Reads and writes a terminal's protection pair table through the AbstractTerminalCommand
 * callbacks, with a ProtectionTableListener as the model. On read, each row is decoded into either
 * a route for one context or a full ProtectionPair, and its label is kept in a PriorityLabelMap
 * until complete. On write, one row per entry of columnIds is sent, each from a fresh
 * ProtectionPairCallback that is first given to the listener.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public class ProtectionPairHandler extends AbstractTerminalCommand {

    private final ProtectionTableListener protection;
    /**
     * Instance of the last row onValues saw, whatever its type; the next read request starts from
     * it.
     */
    private int lastInstance;
    private int currentIndex;
    private PriorityLabelMap sequence;
    /**
     * Twenty context ids in write order. Entry i is written at instance i + 1, so PROT0 goes to
     * instance 1 and RING9 to instance 20.
     */
    public static final ContextId[] columnIds = {ContextId.PROT0, ContextId.PROT1, ContextId.PROT2, ContextId.PROT3, ContextId.PROT4,
            ContextId.RING0, ContextId.RING1, ContextId.RING2, ContextId.RING3, ContextId.RING4, ContextId.PROT5, ContextId.PROT6, ContextId.PROT7,
            ContextId.PROT8, ContextId.PROT9, ContextId.RING5, ContextId.RING6, ContextId.RING7, ContextId.RING8, ContextId.RING9};

    public ProtectionPairHandler(final String terminalType, final Context context,
                                 final Binding config, final ProtectionTableListener protection) {
        super(terminalType, context, config);
        Preconditions.requireNonNull(protection);
        this.protection = protection;
        this.sequence = new PriorityLabelMap(protection, 755);
    }

    public void onReceive(final Transaction l) {
        this.setStateCode(2);
        // A fresh read starts from instance 0. onRead resumes from the last instance processed.
        this.lastInstance = 0;
        this.protection.onRefresh();
        this.sequence.clear();
        this.sendProtection(l);
    }

    public void onRead(final Transaction l) {
        this.sendProtection(l);
    }

    private void sendProtection(final Transaction transaction) {
        // onValues reads these six columns back as three octet strings (source, secondary, group)
        // followed by three integers (type and the two ratios).
        final MessageSender s = MessageSender.create(transaction, this.getReadKey(), this.lastInstance);
        s.sendBytesMessage(161);
        s.sendBytesMessage(162);
        s.sendBytesMessage(163);
        s.sendIntMessage(164);
        s.sendIntMessage(166);
        s.sendIntMessage(167);
        this.sequence.clearEntry(s);
    }

    public void onValues(final Object[] statusList) {
        final int instance = ((ProtocolObject) statusList[0]).getAttributes().getIndex();
        final String sourceId = this.toText((OctetString) statusList[0]);
        final String secondaryId = this.toText((OctetString) statusList[1]);
        final String group = this.toText((OctetString) statusList[2]);
        final ProtectionType typeId = this.toProtectionType(statusList[3], instance);
        final BigDecimal primaryRatio = this.toDecimal(statusList[4]);
        final BigDecimal secondaryRatio = this.toDecimal(statusList[5]);
        // nonProtected rows change nothing in the listener and record no label, but they still
        // advance lastInstance.
        if (typeId != ProtectionType.nonProtected) {
            try {
                // A secondary tributary only sets the route of its source context; the secondary
                // and group texts and the ratios go unused.
                if (typeId.isSecondaryTributary()) {
                    this.protection.setContextRoute(ContextId.lookup(sourceId), typeId);
                } else {
                    final ProtectionPair p = new ProtectionPair(ContextId.lookup(sourceId), ContextId.lookup(secondaryId), ContextId.lookup(group), typeId, primaryRatio, secondaryRatio);
                    this.protection.setProtection(p);
                }
                // If any step throws, for example when a context text is not found by lookup, the
                // row is skipped with a message and no label is kept.
                this.sequence.setLabel(ContextId.lookup(sourceId), statusList);
            } catch (final Exception e) {
                this.addMessage("Ignoring invalid protection pair (instance " + instance + ").");
            }
        }
        // Read by onRead as the instance to continue from.
        this.lastInstance = instance;
    }


    public void onSend(final Transaction l) {
        this.currentIndex = 1;
        this.sendCurrent(l);
    }

    public void onWrite(final Transaction l) {
        ++this.currentIndex;
        this.sendCurrent(l);
    }

    private void sendCurrent(final Transaction l) {
        assert this.currentIndex > 0;
        // The twenty-first call finds 21 > 20 and finishes the write.
        if (this.currentIndex > ProtectionPairHandler.columnIds.length) {
            this.finish();
            return;
        }
        // Each column gets a new callback, so no value carries over from the previous column.
        // Fields the listener has not set by the time of sending go out as defaults.
        final ProtectionPairCallback callback = new ProtectionPairCallback(this.sequence);
        this.protection.addListener(this.currentId(), callback);
        ProtectionPairCallback.send(callback, l, this.getWriteKey(), this.currentIndex);
    }


    private String currentId() {
        return columnIds[currentIndex - 1].getString();
    }


    private BigDecimal toDecimal(final Object status) {
        // Ratios arrive in tenths: an unscaled value of 25 with scale 1 gives 2.5, the inverse of
        // the times-ten scaling that ProtectionPairCallback applies on write.
        return new BigDecimal(BigInteger.valueOf(((IntegerObject) status).getValue()), 1);
    }


    private ProtectionType toProtectionType(final Object status, final int instance) {
        ProtectionType typeId;
        final int code = ((IntegerObject) status).getValue();
        try {
            typeId = ProtectionType.forIndex(code);
        } catch (Exception e) {
            typeId = ProtectionType.nonProtected;
            // An unknown type is reported and treated as nonProtected, so onValues ignores the
            // row.
            this.logChange("Protection type (instance " + instance + ")", "Unknown (" + code + ")", typeId.toString());
        }
        return typeId;
    }


    private String toText(final OctetString status) {
        // Decodes the octets with the platform default charset.
        return new String(status.getOctets());
    }


    public void complete() {
        // The read has ended: the names read with the rows are handed to the listener.
        this.sequence.flush();
    }

}
