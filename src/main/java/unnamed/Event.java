package unnamed;

/**
 * Marks a model whose changes are reported to listeners; such a model is passed as the source of
 * change callbacks.
 */
public interface Event {
}
