package unnamed;

/**
 * A rule by which the ports of two circuit end points are linked.
 */
public interface PortRule {
}
