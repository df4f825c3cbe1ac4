package unnamed;

/**
 * ConfigElement
 */
public interface ConfigElement {
}
