package unnamed;

/**
 * Reads whether security is on at the terminal (580 engPortalSecEnabled) into its setting;
 * the setting writes the change itself.
 */
public class RouterHandler extends AbstractTerminalCommand {

    private final Controllable setting;

    public RouterHandler(String name, Context context, Binding binding, Controllable setting) {
        super(name, context, binding);
        Preconditions.checkNotNull(setting);
        this.setting = setting;
    }

    public void prepare(Transaction trans) {
        trans.add(new IntegerObject(getReadKey(), 580, 0));
    }

    public void onPrepared(Object[] data) {
        setting.setMuteState(DataConverter.toTruthValue(((IntegerObject) data[0]).getValue()));
        finish();
    }
}
