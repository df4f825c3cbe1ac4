/*
 * Holds a packet size and its upper bound: clearFlag sets the bound within 64 to 9600, and setFlag
 * accepts sizes from 64 up to that bound, calling stopWithState only when the size changes.
 */
package unnamed;

public class PacketLimits extends BaseView implements IndexedFlags {
    private int currentSize;
    private int maxSize;

    public PacketLimits(String name, NamedSource source) {
        super(source);
    }

    public void setFlag(int size, boolean notify) {
        // maxSize starts at 0, so every call throws until clearFlag has run.
        if (size > maxSize || size < 64) {
            throw new IllegalArgumentException();
        } else {
            if (size != currentSize) {
                currentSize = size;
                stopWithState(notify);
            }
        }
    }

    public void clearFlag(int size) {
        if (size < 64 || size > 9600) {
            throw new IllegalArgumentException("maxPacketSize (" + size + ") is outside valid range");
        } else {
            maxSize = size;
        }
    }

    public int getFlagCount() {
        return currentSize;
    }

    public int getMaxPacketSize() {
        return maxSize;
    }
}
