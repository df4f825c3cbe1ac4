package unnamed;

/**
 * Adds its menus and items to the menu bar through the builder.
 */
public interface MenuContributor {

    void contribute(MenuBuilder builder);
}
