package unnamed;

/**
 * Numbered texts of a bundle. The texts are not decoded: a lookup returns its key.
 */
public final class TextResources {

    private TextResources() {
    }

    /**
     * The key of text number id in the bundle, for example "messages.345".
     */
    public static String get(TextBundle bundle, int id) {
        Preconditions.checkNotNull(bundle);
        return bundle + "." + id;
    }
}
