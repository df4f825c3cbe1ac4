package unnamed;

/**
 * The kind of a validity check result (DefaultStyle); a ValidityCellRenderer shows one icon per
 * kind.
 */
public enum ValidityCheckResultType {
    TRANSPARENT, INCOMPATIBLE_CIRCUIT_TYPE, NOT_LICENSED,
    /** A check that failed for another reason, such as invalid circuits in a group. */
    INVALID
}
