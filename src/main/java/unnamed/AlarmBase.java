package unnamed;

/**
 * Base of the alarm catalogues, which fill an AlarmList when they are built. A catalogue is the
 * request model of the registry it fills (ItemRegistry.setModel): its definitions are known without
 * asking the terminal, so every read or write ends at once in success.
 */
public abstract class AlarmBase extends ImmediateCommand {

    protected AlarmBase(String name) {
        super(name);
    }
}
