package unnamed;

/**
 * A list or table value: toString gives the text shown and getDescription the tooltip text.
 */
public interface RenderableValue {
    String getDescription();
}
