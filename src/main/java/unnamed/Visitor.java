package unnamed;

/**
 * Marker for the objects passed to accept(Visitor). Each accept method casts the visitor to the
 * sink it needs, such as StatusListener or Descriptive.
 */
public interface Visitor {
}
