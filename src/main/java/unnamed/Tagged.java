/*
 * ElementModel subtype declaring no members of its own.
 */
package unnamed;

public interface Tagged extends ElementModel {
}
