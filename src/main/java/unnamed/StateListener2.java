package unnamed;

/**
 * HelpTreePanel casts both its source and its listener to this type when registering them.
 */
public interface StateListener2 {
    void apply(Object p0, Callback2 p1);

    void release(Object p0);

    void refresh();

    boolean isModified();

    String describe();
}
