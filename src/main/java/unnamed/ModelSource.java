/*
 * Exposes the ValueListener that supplies a model.
 */
package unnamed;

public interface ModelSource {
    ValueListener getProvider();
}
