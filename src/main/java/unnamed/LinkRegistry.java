package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The radio links of a RAC (ConfigRegistry, resolved under LINK_REGISTRY): a link is held while it
 * is active, and each registration or removal is a change.
 */
public class LinkRegistry extends BasePanel implements ConfigRegistry {

    private final Set links = new HashSet();

    public LinkRegistry(NamedSource source) {
        super(source);
    }

    public void register(LinkRole link) {
        synchronized (this) {
            links.add(link);
        }
        fireChanged();
    }

    public void unregister(LinkRole link) {
        synchronized (this) {
            links.remove(link);
        }
        fireChanged();
    }
}
