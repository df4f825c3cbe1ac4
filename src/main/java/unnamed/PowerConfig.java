package unnamed;

/**
 * The ODU's Tx band, readable once the model is ready.
 */
public interface PowerConfig extends ChangeSource {
    ConnectionMode getMode();

    boolean isSourceAvailable();
}
