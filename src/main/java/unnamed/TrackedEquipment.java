package unnamed;

/**
 * The equipment node a factory builds the parts of (the factory's tracker), as the ring and
 * protection parts take it.
 */
public interface TrackedEquipment extends TreeNode2 {
}
