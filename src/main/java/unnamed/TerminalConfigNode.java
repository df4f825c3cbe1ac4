package unnamed;

public class TerminalConfigNode extends PortSettings implements DataListener
{
    private RadioConnection2 helper;
    
    public TerminalConfigNode(final String s, final Context context, final Binding binding, final NamedSource primary) {
        super(s, primary);
        this.helper = null;
        // Created after super so that getStatusListener() can be passed in.
        this.helper = new RadioConnection2((DataListener)this, this.getStatusListener(), context, binding);
    }
    
    @Override
    public void applyRate(final int n) {
        this.helper.setPriority(this.getRate());
    }
    
    @Override
    public void applyState() {
    }
    
    @Override
    public void notifyActive(final boolean active) {
        this.helper.setActive(active);
    }
    
    @Override
    public void startHardware() {
        this.helper.start();
    }
    
    @Override
    public void stopHardware() {
        this.helper.stop();
    }
    
    /**
     * Requests objects 528 and 529 in this order. onValues reads them back by position, index 0
     * then index 1.
     */
    public void onEvent(final Transaction transaction) {
        transaction.add(new IntegerObject(this.helper.getSchema(), 528, 0));
        transaction.add(new IntegerObject(this.helper.getSchema(), 529, 0));
    }
    
    public void onValues(final Object[] array) {
        this.setDirty(false);
        final IntegerObject integerObject = (IntegerObject)array[0];
        try {
            // If the value does not map to a Mode, the state stays unchanged, but the level below
            // is still applied.
            this.setState(Mode.fromValue(integerObject.getValue()));
        }
        catch (Exception ex) {}
        this.setLevel(((IntegerObject)array[1]).getValue());
        this.resume();
        // Refreshes only when resume() leaves the node valid.
        if (this.isRunning()) {
            this.refresh();
        }
    }
}
