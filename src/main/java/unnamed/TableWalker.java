/*
 * Terminal command that copies history entries between the device and a ByteStore. On receive or
 * read it sends one request on the read key with index 0. onValues stores each reply row under the
 * HistoryEvent its type code maps to. On send it walks all HistoryEvent values, sending each
 * event's label and stored bytes keyed by the event code, one per step, then calls finish.
 */
package unnamed;

import java.util.Iterator;

public class TableWalker extends AbstractTerminalCommand {

    private final ByteStore store;
    private Iterator rows;

    public TableWalker(final String s,
                       final Context devAdapter,
                       final Binding poller,
                       final ByteStore store) {
        super(s, devAdapter, poller);

        Preconditions.checkNotNull(store);

        this.store = store;

        setStateCode(2);
    }

    public void onReceive(final Transaction sender) {
        encodeSet(sender);
    }

    public void onRead(final Transaction sender) {
        encodeSet(sender);
    }

    private void encodeSet(final Transaction sender) {
        final MessageSender msg = MessageSender.create(sender, getReadKey(), 0);
        msg.sendBytesMessage(754);
    }

    public void onValues(final Object[] responseRow) {
        final HistoryEvent mv = rowKey(responseRow);
        // Rows whose type code has no HistoryEvent are dropped without storing anything.
        if (mv == null) {
            return;
        }
        final byte[] bs = rowValue(responseRow);
        store.writeBytes(mv, bs);
    }

    private HistoryEvent rowKey(final Object[] response) {
        final int tag = MessageSender.typeOf(response);
        return HistoryEvent.fromCode(tag);
    }

    private byte[] rowValue(final Object[] response) {
        // Object 754 in the row must be an OctetString; its octets are stored unchanged.
        final OctetString os = (OctetString)
                MessageSender.findObject(response, 754);
        return os.getOctets();
    }

    /**
     * Resets the walk to the first event. onWrite relies on onSend having run first.
     */
    public void onSend(final Transaction sender) {
        rows = HistoryEvent.iterateValues();
        walkNext(sender);
    }

    public void onWrite(final Transaction sender) {
        walkNext(sender);
    }

    // Sends one stored entry per step; finishes once all events have been sent.
    private void walkNext(final Transaction sender) {
        // Example with three events: onSend sends the first, two onWrite calls send the second and
        // third, and a third onWrite calls finish.
        if (rows.hasNext()) {
            final HistoryEvent mv = (HistoryEvent) rows.next();
            final MessageSender msg = MessageSender.create(sender, getWriteKey(), mv.getCode());
            msg.sendText(753, mv.getLabel());
            msg.sendBytes(754, store.readBytes(mv));
        } else {
            finish();
        }
    }

}
