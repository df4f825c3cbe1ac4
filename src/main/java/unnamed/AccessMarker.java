package unnamed;

// Marker type that only selects PairIterator's public constructor.
public class AccessMarker
{
}
