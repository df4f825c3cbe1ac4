package unnamed;

/**
 * Marker shared by several model interfaces; it declares no members of its own.
 */
public interface Identifiable {
}
