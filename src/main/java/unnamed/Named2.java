package unnamed;

/**
 * A path setting that can be compared with the same setting on the other side of a link.
 */
public interface Named2 extends ChangeSource {
    /**
     * Returns the names of the parameters that match target under the given protection mode; may
     * return null or an empty array. Throws MismatchException naming the first parameter that
     * differs.
     */
    String[] matchTo(Named2 target, ProtectionType mode) throws MismatchException;
}
