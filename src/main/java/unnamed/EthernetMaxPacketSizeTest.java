/*
 * Runs a two-channel maximum packet size exchange with the terminal through transactions.
 * onReceive and onRead add a read of object 613 at instance channelIndex. onSend seeds both
 * channels with the setting's value and writes channel 1, and each onWrite moves to the next
 * channel until it passes the last and finishes. onValues checks each response against the setting
 * and puts the setting's value in place of a bad one. The response from channel 2 stores channel
 * 1's size in the setting and finishes.
 */
package unnamed;

public class EthernetMaxPacketSizeTest extends AbstractTerminalCommand {

    /**
     * Slot i holds the size for channel i+1; channels are numbered 1 and 2.
     */
    private int[] channelSizes = new int[2];

    private int channelIndex;

    /**
     * The 1-based channel being written, advanced by onWrite.
     */
    private int currentChannel;

    private int channelCount;
    private IntSetting config = null;
    private boolean sizeAdjusted = false;

    public EthernetMaxPacketSizeTest(String name, Context context, Binding binding, IntSetting config) {
        super(name, context, binding);
        // A null setting is rejected at once because every send and every check reads it.
        if (config == null)
            throw new NullPointerException();
        this.config = config;
    }

    public void onReceive(Transaction txn) {
        setStateCode(2);
        channelIndex = 0;
        sendStatus(txn);
    }

    public void onRead(Transaction txn) {
        sendStatus(txn);
    }

    private void sendStatus(Transaction txn) {
        // The read is sent with code 613 and instance channelIndex, which onReceive sets to 0.
        txn.add(new IntegerObject(getReadKey(), 613, channelIndex));
    }

    public void onSend(Transaction txn) {
        // Example: onSend writes channel 1, onWrite makes it 2 and writes it, and the next onWrite
        // makes it 3, which is past 2, so it finishes.
        channelCount = 2;
        currentChannel = 1;
        int defaultValue = config.getValue();
        for (int i = 0; i < 2; i++) {
            channelSizes[i] = defaultValue;
        }
        sendCurrent(txn);
    }

    public void onWrite(Transaction txn) {
        currentChannel++;
        if (currentChannel > channelCount) {
            finish();
        } else {
            sendCurrent(txn);
        }
    }

    private void sendCurrent(Transaction txn) {
        IntegerObject obj = new IntegerObject(getWriteKey(), 613, currentChannel);
        obj.setValue(channelSizes[currentChannel - 1]);
        txn.add(obj);
    }

    public void onValues(Object[] responses) {
        // The responding channel comes from the object's index, so it must be 1 or 2 to fit the
        // two-slot array.
        int srcChannel = ((ProtocolObject) responses[0]).getAttributes().getIndex();
        int index = srcChannel - 1;
        IntegerObject resp = (IntegerObject) responses[0];
        try {
            int value = resp.getValue();
            sizeAdjusted = false;
            if (!config.isValid(value)) {
                reportError(srcChannel, resp, index);
            } else {
                channelSizes[index] = value;
            }
        } catch (Exception e) {
            reportError(srcChannel, resp, index);
        }
        // The response for the second channel completes the exchange.
        if (srcChannel == 2) {
            try {
                // If the setting rejects the size with IllegalArgumentException, the change from
                // that size to the setting's current value is logged instead.
                config.setValue(channelSizes[0]);
            } catch (IllegalArgumentException e) {
                logChange("Ethernet Channels Max Packet Size",
                        String.valueOf(channelSizes[0]), String.valueOf(config.getValue()));
            }
            finish();
        }
    }

    private void reportError(int srcChannel, IntegerObject resp, int index) {
        int defaultValue = config.getValue();
        // Logs the received value next to the setting's value that replaces it, for example under
        // "Ethernet Channel 2 Max Packet Size" for channel 2.
        logChange(
                new StringBuffer().append("Ethernet Channel ").append(srcChannel).append(" Max Packet Size").toString(),
                new Integer(resp.getValue()).toString(), String.valueOf(defaultValue));
        channelSizes[index] = defaultValue;
        sizeAdjusted = true;
    }
}
