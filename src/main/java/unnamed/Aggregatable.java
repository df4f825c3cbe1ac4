package unnamed;

/**
 * A value that can be summed up with others of its own kind.
 */
public interface Aggregatable
{
    /**
     * Returns one value aggregated from the given ones, which must be of the implementing class.
     */
    Aggregatable combine(Aggregatable[] items);
}
