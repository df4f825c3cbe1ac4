package unnamed;

/**
 * The ring connection settings of a terminal (568 ring circuit connections count, 734 wrapping
 * mode, 735 unwrapping mode) as RingSetup reads and writes them: the count is the limit code, the
 * wrapping mode the limit and the unwrapping mode the default limit.
 */
public interface ConnectionSettings extends LimitSetting {
}
