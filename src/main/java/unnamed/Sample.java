/*
 * Declares a cloneable reading with a value, category and lock flag.
 */
package unnamed;

public interface Sample extends Cloneable {
    long getValue();

    RenderableValue getCategory();

    Object clone();

    boolean isLocked();
}
