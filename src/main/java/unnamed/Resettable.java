package unnamed;

/**
 * Marks a model whose values its terminal command reads back and may reset.
 */
public interface Resettable {
}
