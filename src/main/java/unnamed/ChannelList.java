/*
 * Keeps an ordered list of destination configs and offers add, remove, replace and per-field edits
 * by index. Every change goes through stopWithState, passing true where the change counts as a
 * modification. The per-field setters call it only when the new value differs from the current
 * one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChannelList extends BaseView implements TrapConfig {

    /**
     * Volatile and swapped as a whole by setItems; elements are cast to ChannelConfig2 on every
     * read.
     */
    private volatile List items = new ArrayList();

    public ChannelList(String name, NamedSource source) {
        super(source);
    }

    public void removeItem(int index) {
        items.remove(index);
        stopWithState(true);
    }

    public ChannelConfig2 getItem(int index) {
        return ((ChannelConfig2) items.get(index));
    }

    /**
     * The list is replaced, not refilled, so the table never finds it half built. Unlike
     * removeItem, this does not mark the list modified.
     */
    public void setItems(List items) {
        this.items = new ArrayList(items);
        stopWithState(false);
    }

    public void addItem(ChannelConfig2 item, boolean signal) {
        Preconditions.checkNotNull(item);
        // The caller's signal flag decides whether this addition is reported as a modification.
        items.add(item);
        stopWithState(signal);
    }

    public int size() {
        return (items.size());
    }

    public ChannelConfig2[] getDestinations() {
        // Copies into a fresh array, so callers can reorder the result without touching the list;
        // the configs themselves are shared.
        ChannelConfig2[] result = new ChannelConfig2[items.size()];
        for (int i = 0; i < items.size(); i++)
            result[i] = ((ChannelConfig2) items.get(i));
        return result;
    }

    public int getMaxDestinations() {
        return (5);
    }

    public int getMaxTxLimit() {
        return (120);
    }

    public void setEnabled(int index, boolean enabled) {
        // An out-of-range index throws from the list before anything changes, and setting an equal
        // value leaves the state untouched.
        ChannelConfig2 item = (ChannelConfig2) items.get(index);
        if (item.isEnabled() != enabled) {
            item.setEnabled(enabled);
            stopWithState(true);
        }
    }

    public void setAddress(int index, IpAddress address) {
        ChannelConfig2 item = (ChannelConfig2) items.get(index);
        if (!item.getAddress().equals(address)) {
            item.setAddress(address);
            stopWithState(true);
        }
    }

    public void setPort(int index, int port) {
        ChannelConfig2 item =
                (ChannelConfig2) items.get(index);
        if (item.getPort() != port) {
            item.setPort(port);
            stopWithState(true);
        }
    }

    public void setLevel(int index, int level) {
        ChannelConfig2 item =
                (ChannelConfig2) items.get(index);
        if (item.getLevel() != level) {
            item.setLevel(level);
            stopWithState(true);
        }
    }

    public void setMode(int index, OperatingMode mode) {
        ChannelConfig2 item = (ChannelConfig2) items.get(index);
        if (!item.getMode().equals(mode)) {
            item.setMode(mode);
            stopWithState(true);
        }
    }


}
