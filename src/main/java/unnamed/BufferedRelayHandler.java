package unnamed;

/**
 * The terminal command of the buffered relay. No terminal object of its own is known, so it sends
 * nothing and finishes as soon as it is started.
 */
public class BufferedRelayHandler extends AbstractTerminalCommand {

    public BufferedRelayHandler(String name, Context context, Binding binding, BufferedRelay relay) {
        super(name, context, binding);
        Preconditions.checkNotNull(relay);
    }
}
