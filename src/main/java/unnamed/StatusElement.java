package unnamed;

/**
 * StatusElement
 */
public interface StatusElement {
}
