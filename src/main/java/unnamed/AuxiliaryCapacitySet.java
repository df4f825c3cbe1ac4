/*
 * Keeps a sorted, privately held array of AsyncCapability entries. Finds the entry whose stop
 * bits, data bits and parity type all equal the requested ones, and throws when none does.
 */
package unnamed;

import java.util.Arrays;

public class AuxiliaryCapacitySet extends BaseView implements AsyncCapabilitySink, Revalidatable {
    private AsyncCapability[] capacities;

    public AuxiliaryCapacitySet(String typeName, NamedSource source) {
        super(source);
        capacities = new AsyncCapability[0];
    }

    public void setCapacities(AsyncCapability[] capacities) {
        Preconditions.checkArray(capacities, false);

        // Arrays.sort reorders the caller's own array in place and needs mutually comparable
        // elements. findCapacity later returns the first match in this order.
        Arrays.sort(capacities);

        // The array is copied on the way in here and on the way out in getCapacities, so neither
        // side can change the stored array.
        this.capacities = copyArray(capacities);

        super.stopWithState(false);
    }

    public AsyncCapability[] getCapacities() {
        return copyArray(this.capacities);
    }

    public AsyncCapability findCapacity(int stopBits, int dataBits, ParityType parityType) {
        Preconditions.checkNotNull(parityType);

        for (int index = 0; index < capacities.length; index++) {
            AsyncCapability capability = capacities[index];
            if (matches(capability, stopBits, dataBits, parityType)) {
                return capability;
            }
        }

        // Reached only when no entry matched; the message lists all three requested values.
        StringBuffer buffer = new StringBuffer();
        buffer.append("stop bits ").append(stopBits);
        buffer.append(", ");
        buffer.append("dataBits=").append(dataBits);
        buffer.append(", ");
        buffer.append("parityType=").append(parityType);
        throw new IllegalArgumentException("Auxilary capacity with " + buffer.toString() + " is not allowed");
    }

    /**
     * All three fields must match; when several entries are equal, the sorted order decides which
     * one findCapacity returns.
     */
    private boolean matches(AsyncCapability asyncCapability, int stopBits, int dataBits, ParityType parityType) {
        assert asyncCapability != null;
        return asyncCapability.getDataBits() == dataBits && asyncCapability.getStopBits() == stopBits && asyncCapability.getParityType().equals(parityType);
    }

    private static AsyncCapability[] copyArray(AsyncCapability[] array) {
        AsyncCapability[] arrayCopy = new AsyncCapability[array.length];
        System.arraycopy(array, 0, arrayCopy, 0, array.length);
        return arrayCopy;
    }
}
