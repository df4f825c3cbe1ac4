package unnamed;

/**
 * The terminal's clock: polls the terminal's date and time (381 hrSystemDate) and tells its
 * listeners each time it is read. As the time settings' first model it answers at once.
 */
public class QueueModel extends Holder implements TimeSourceDevice, DataListener {

    private final RadioConnection2 poller;
    private final ImmediateCommand command;
    private DateValue time;

    public QueueModel(Context context, Binding binding, NamedSource source) {
        super(source);
        poller = new RadioConnection2(this, getStatusListener(), context, binding);
        command = new ImmediateCommand(source.getTitle());
    }

    public synchronized DateValue getTime() {
        return time;
    }

    /**
     * Ready once the terminal's clock has been read.
     */
    public boolean isReady() {
        return getTime() != null && super.isReady();
    }

    public void onEvent(Transaction transaction) {
        transaction.add(new OctetString(PortContext.terminalActive, 381, 0));
    }

    /**
     * A date that cannot be decoded leaves the last one read.
     */
    public void onValues(Object[] values) {
        try {
            DateValue read = DataConverter.decodeTime(((OctetString) values[0]).getOctets());
            synchronized (this) {
                time = read;
            }
        } catch (RuntimeException e) {
            // keeps the previous time
        }
        refresh11();
        resume();
    }

    public void applyRate(int rate) {
        poller.setPriority(getRate());
    }

    public void applyState() {
    }

    public void notifyActive(boolean active) {
        poller.setActive(active);
    }

    public void startHardware() {
        poller.start();
    }

    public void stopHardware() {
        poller.stop();
    }

    // StateOwner

    public String getName() {
        return command.getName();
    }

    public void addListener(EventHandler2 listener) {
        command.addListener(listener);
    }

    public void removeListener(EventHandler2 listener) {
        command.removeListener(listener);
    }

    public void setState(int state) {
        command.setState(state);
    }

    public int getState() {
        return command.getState();
    }

    public void terminate() {
        command.terminate();
    }
}
