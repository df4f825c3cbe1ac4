package unnamed;

/**
 * Marker type with no members, passed only as an extra constructor argument.
 */
public class RowSelectionTag {

}
