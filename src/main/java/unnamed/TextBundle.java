package unnamed;

/**
 * Names the bundle of numbered texts that TextResources, TextLookup and ResourceLookup read.
 */
public final class TextBundle {

    public static final TextBundle MESSAGES = new TextBundle("messages");

    private final String name;

    private TextBundle(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
