/*
 * Exchanges per-tributary PRBS settings between a TributaryController and the terminal. onSend
 * must run before onWrite, because it reads the tributary count and starts the index at 1. Each
 * later onWrite sends the next tributary until the index passes the count, and then the command
 * finishes. onValues turns each response into a DiagnosticTimer that it adds to the controller.
 */
package unnamed;

public class TributaryPrbsHandler extends AbstractTerminalCommand {
    private final TributaryController protocol;
    private int tributaryCount;
    private int currentIndex;

    public TributaryPrbsHandler(
        String name,
        Context context,
        Binding config,
        TributaryController controller) {
        super(name, context, config);
        Preconditions.requireNonNull(controller);
        this.protocol = controller;
    }

    public void onReceive(Transaction transaction) {
        setStateCode(2);
        protocol.reset();
        sendHeader(transaction);
    }

    public void onRead(Transaction transaction) {
        sendHeader(transaction);
    }

    private void sendHeader(Transaction transaction) {
        transaction.add(
            new IntegerObject(getReadKey(), 0x30, 0));
    }

    public void onSend(Transaction transaction) {
        tributaryCount = protocol.getCount();
        currentIndex = 1;
        sendCurrent(transaction);
    }

    public void onWrite(Transaction transaction) {
        ++currentIndex;
        sendCurrent(transaction);
    }

    private void sendCurrent(Transaction transaction) {
        // For example, with a count of 3, onSend sends 1 and onWrite sends 2 and 3, then calls
        // finish. A count of 0 finishes at once.
        if (currentIndex > tributaryCount) {
            finish();
            return;
        }
        // The indices sent are 1-based, while the controller's items are 0-based.
        int index = currentIndex - 1;
        IntegerObject message =
            new IntegerObject(getReadKey(), 0x30, currentIndex);
        message.setValue(protocol.getItem(index).getValue());
        transaction.add(message);
    }

    public void onValues(Object[] responses) {
        int line = ((ProtocolObject)responses[0])
            .getAttributes()
            .getIndex();
        int index = line - 1;
        IntegerObject value = (IntegerObject)responses[0];
        DiagnosticTimer timer;
        try {
            timer = DiagnosticTimer
                .of(value.getValue());
        } catch (IllegalArgumentException ex) {
            timer = new DiagnosticTimer();
            logChange(
                new StringBuffer()
                    .append("PRBS state for tributary line ")
                    .append(line)
                    .toString(),
                new StringBuffer()
                    .append("Unknown (")
                    .append(value.getValue())
                    .append(")")
                    .toString(),
                timer.toString());
        }
        protocol.addState(timer);
    }
}
