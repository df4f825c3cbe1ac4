/*
 * Presents a component with the single direction AUXILIARY, whose port count is the item count of
 * auxSettings once the panel is ready. Before that, the description is "Unknown Auxiliary", the
 * rate is UNKNOWN and the count is 0. It is registered as a dependent of auxSettings, and each
 * handled event goes to the base class and then fireChanged.
 */
package unnamed;

public class AuxiliaryTributary extends BasePanel
    implements ComponentContainer {

    private final ItemList3 auxSettings;

    public AuxiliaryTributary(String name, ItemList3 auxSettings, NamedSource context) {
        super(context);

        Preconditions.checkNotNull(auxSettings);

        this.auxSettings = auxSettings;

        // auxSettings must also implement StateListener2, or this cast throws ClassCastException
        // during construction.
        addDependent((StateListener2) this.auxSettings);
    }

    public String getDescription() {
        if (!isReady())
            return "Unknown Auxiliary";

        // For example, 4 items give "4x " followed by the text of CapacitySetting.AUXILIARY.
        return getPortCount(ConnectionType.AUXILIARY) + "x " +
            getDataRate();
    }

    public CapacitySetting getDataRate() {
        if (!isReady())
            return CapacitySetting.UNKNOWN;

        return CapacitySetting.AUXILIARY;
    }

    public ConnectionType[] getPortDirections() {
        return new ConnectionType[] {ConnectionType.AUXILIARY};
    }

    public boolean supportsDirection(ConnectionType direction) {
        Preconditions.checkNotNull(direction);

        return direction == ConnectionType.AUXILIARY;
    }

    public int getPortCount(ConnectionType direction) {
        Preconditions.checkNotNull(direction);

        if (isReady() && direction == ConnectionType.AUXILIARY)
            return auxSettings.getItemCount();

        return 0;
    }

    public String getPortLabel(ConnectionType direction, int index) {
        Preconditions.checkNotNull(direction);
        checkDirection(direction);

        // Labels are 1-based: with 3 ports, indexes 1 to 3 give "Port 1" to "Port 3". Before ready
        // the count is 0, so every index throws.
        if (index > 0 && index <= getPortCount(direction))
            return "Port " + index;
        else
            throw new IndexOutOfBoundsException();
    }

    public ProtectionType[] getSupportedFlags() {
        // Returns an empty array, so no flags are offered for this component.
        return new ProtectionType[] {};
    }


    public void handleEvent(NamedValueEvent event) {
        super.handleEvent(event);

        fireChanged();
    }

    private void checkDirection(ConnectionType direction) {
        if (!supportsDirection(direction))
            throw new IllegalArgumentException();
    }

}
