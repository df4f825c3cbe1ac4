/*
 * Single-method callback that hands its values to a supplied Visitor.
 */
package unnamed;

public interface ResolverCallback {
    void accept(Visitor visitor);
}
