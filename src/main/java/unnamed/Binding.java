package unnamed;

/**
 * Binds a command or part to one element (slot, link or unit) of the terminal.
 */
public interface Binding {

    Element2 getElement();
}
