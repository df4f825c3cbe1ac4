package unnamed;

/**
 * The manual clock setting of a node: the online timer state (index), the locked clock source
 * (mode) and whether that source is available (active).
 */
public interface Configurable3 {

    int getIndex();

    void setIndex(int index);

    Mode getMode();

    void setMode(Mode mode);

    boolean isActive();

    void setActive(boolean active);
}
