package unnamed;

/**
 * Receives the description of a node through Renderable's setters, one call per property. The
 * node decides which setters it calls; a receiver may ignore any of them.
 */
public interface Descriptive extends Renderable {
}
