package unnamed;

/**
 * One entry of the MibRegistry: the object's name, its type code and its size in bytes (the
 * maximum size for strings).
 */
public class MibObject {
    final MibRegistry registry;
    final String name;
    final byte type;
    final int size;

    public MibObject(MibRegistry registry, String name, byte type, int size) {
        this.registry = registry;
        this.name = name;
        this.type = type;
        this.size = size;
    }
}
