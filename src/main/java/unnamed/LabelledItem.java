package unnamed;

/**
 * An item that has a name and an icon
 */
public interface LabelledItem extends LabeledIcon {

    /**
     * Returns the item's name; the icon comes through LabeledIcon.
     */
    String getName2();
}
