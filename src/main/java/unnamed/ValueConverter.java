package unnamed;

/**
 * Turns an object read from the terminal into the value a property holds.
 */
public interface ValueConverter {
    Object convert(ProtocolObject object);
}
