/*
 * Adds no members of its own beyond those of IndexedListener.
 */
package unnamed;

public interface Marker extends IndexedListener {

}
