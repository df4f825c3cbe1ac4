package unnamed;

/**
 * Alarm definitions read from the terminal, looked up by event OID or by code through OidLookup.
 */
public interface ConfigSource extends OidLookup, ChangeSource {
}
