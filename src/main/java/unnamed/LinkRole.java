package unnamed;

/**
 * A unit of the node tree that stands for a radio link (a RAC with its ODU). Links register under
 * this type with the terminal's link registry while they are active.
 */
public interface LinkRole extends Item {
}
