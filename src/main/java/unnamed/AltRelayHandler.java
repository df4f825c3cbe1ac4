package unnamed;

/**
 * The relay's link for the other relay part; it handles the link's events as RelayHandler does.
 */
public class AltRelayHandler extends RelayHandler {

    public AltRelayHandler(String name, Context context, Disposable relay) {
        super(name, context, relay);
    }
}
