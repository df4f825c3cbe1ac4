/*
 * Declares an IndexedListener that can also be given an integer index.
 */
package unnamed;

public interface IndexedSink extends IndexedListener {
    void setIndex(int index);
}
