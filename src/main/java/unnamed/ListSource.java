package unnamed;

/**
 * An indexed list of channel configurations that can also be searched by location.
 */
public interface ListSource {

    int size();

    ChannelConfig3 get(int index);

    ChannelConfig3 findItem(Element2 location);
}
