package unnamed;

/**
 * The terminal's registry of radio links, a part resolved under LINK_REGISTRY. A link registers
 * when it is activated and unregisters when it is deactivated.
 */
public interface ConfigRegistry extends ChangeSource, StateListener2 {
    void register(LinkRole link);

    void unregister(LinkRole link);
}
