package unnamed;

/**
 * Marker shared by several value, lookup and listener interfaces; it declares no members of its own.
 */
public interface Ranged {
}
