package unnamed;

/**
 * Numbered texts of a bundle. The texts are not decoded: a lookup returns its key.
 */
public final class ResourceLookup {

    private ResourceLookup() {
    }

    /**
     * The key of text number id in the bundle, for example "messages.41".
     */
    public static String lookup(TextBundle bundle, int id) {
        return TextResources.get(bundle, id);
    }
}
