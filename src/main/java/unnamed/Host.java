package unnamed;

/**
 * A place that shows screens: it selects the screen a ScreenIdentifier names.
 */
public interface Host {
    void selectPage(ScreenIdentifier screen);
}
