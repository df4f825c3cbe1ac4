/*
 * Converts an index from model order to view order and back.
 */
package unnamed;

public interface IndexMapper
{

    public abstract int toViewIndex(int i);

    public abstract int toModelIndex(int i);
}
