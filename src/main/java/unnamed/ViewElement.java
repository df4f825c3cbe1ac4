package unnamed;

/**
 * ViewElement
 */
public interface ViewElement {
}
