package unnamed;

/**
 * An input control that holds a pending edit. ValidityGroup calls toggle to have that edit
 * committed when editing stops.
 */
public interface StateToggle {

    void toggle();
}
