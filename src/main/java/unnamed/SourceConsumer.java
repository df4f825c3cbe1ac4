package unnamed;

/**
 * A source of history buckets (the radio's 15-minute or daily bins): the buckets received so far,
 * and listeners told of each new one.
 */
public interface SourceConsumer {

    RangeRecord[] getBuckets();

    void addBucketListener(BucketListener listener);

    void removeBucketListener(BucketListener listener);
}
