package unnamed;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads icons by file name from the classpath.
 */
public final class IconLoader {

    private IconLoader() {
    }

    /**
     * The name is looked up next to the anchor's class (a Class anchor is used as it is), then
     * next to this class, so an anchor from another package still finds the shared icons.
     * Returns null when neither holds the file.
     */
    public static ImageIcon loadIcon(Object anchor, String name) {
        Preconditions.checkNotNull(name);
        URL url = null;
        if (anchor != null) {
            Class type = anchor instanceof Class ? (Class) anchor : anchor.getClass();
            url = type.getResource(name);
        }
        if (url == null) {
            url = IconLoader.class.getResource(name);
        }
        assert url != null : "Icon " + name + " is not found";
        return url == null ? null : new ImageIcon(url);
    }
}
