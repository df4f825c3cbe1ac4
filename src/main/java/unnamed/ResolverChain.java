/*
 * Wraps another Handler and rewrites the callback it makes for a Selectable. The delegate's
 * callback is first run into a DescriptorBuilder that records the values. If the recorded type
 * maps to a new mode and the item was not seen before, the builder becomes the callback, replaying
 * those values with the new type and an expanded label. Otherwise the delegate's callback is
 * returned unchanged.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ResolverChain implements Handler {

    private final Handler delegate;
    /**
     * Children of nested items, kept for the chain's lifetime and never cleared; matching uses the
     * items' equals and hashCode.
     */
    private final Set seen = new HashSet();


    public ResolverChain(Handler delegate) {
        this.delegate = delegate;
    }

    public ResolverCallback createDispatcher(Selectable item) {
        Preconditions.require(item);
        if (item instanceof DelegatingItem) {
            // DelegatingItem children are made by the builder itself; returning their stored
            // callback stops them from being wrapped again.
            return ((DelegatingItem)item).getCallback();
        }

        ResolverCallback cat = delegate.createDispatcher(item);
        DescriptorBuilder b = new DescriptorBuilder(item);
        // Runs the delegate's callback against the builder so its setters capture the values.
        b.bindCallback(cat);

        // Already-seen or unresolvable items keep the delegate's callback. A nested tributary
        // marks its children as seen, so later calls for them also fall back here.
        if (seen.contains(item) || !b.isResolved()) {
            if (b.isNested()) {
                seen.addAll(Arrays.asList(b.getChildren())); //so we don't resolve this twice...
            }
            return cat;
        }

        return b;
    }

    private static class DescriptorBuilder implements Descriptive, StatusListener, ResolverCallback {

        /**
         * Filled by the delegate's callback through the setters; setLocation, setName and
         * setHealthStatus drop their values, so those are not replayed.
         */
        private Selectable[] children;
        private int index;
        private CapacitySetting descriptor;
        private ComponentType2 mode;
        private String rawName;
        private String suffix;
        private String label;
        private ProtectionType flags;
        private Displayable[] slots;
        private AlarmSeverity meta;
        private boolean active;
        private boolean grouped;

        private ComponentType2 resolvedMode;
        private ResolverCallback resolvedCallback;
        private String expandedName;
        private final Selectable original;

        public DescriptorBuilder(Selectable original) {
            this.original = original;
        }

        public void setType(ComponentType2 componentType2) {
            mode = componentType2;
        }

        public void setLocation(PhysicalLocation r) {
        }

        public void setLabel(String n) {
            rawName = n;
        }

        public void addLine(String s) {
            suffix = s;
        }

        public void setName(String s) {
        }

        public void setDescription(String n) {
            label = n;
        }

        public void setCapacity(CapacitySetting cd) {
            descriptor = cd;
        }

        /**
         * Only the STANDARD slot index is kept, and accept replays it as STANDARD.
         */
        public void setSlot(ConnectionType ref, int i) {
            if (ref == ConnectionType.STANDARD) {
                index = i;
            }
        }

        public void setChildren(Selectable[] s) {
            children = s;
        }

        public void setProtectionType(ProtectionType p) {
            flags = p;
        }

        public void setHealthStatus(HealthStatus s) {
        }

        public void setIdle(boolean g) {
            grouped = g;
        }

        public void bindCallback(ResolverCallback cat) {
            resolvedCallback = cat;
            resolvedCallback.accept(this);
            resolvedMode = resolveMode();
            // rawName must be set by the callback, or startsWith throws. Example: "DAC 3" becomes
            // "DATA" + " 3" = "DATA 3".
            expandedName = rawName.startsWith("DAC ") ? "DATA" + rawName.substring(3) : rawName;
        }

        public boolean isResolved() {
            // Recomputed from the same fields bindCallback used, so it matches resolvedMode.
            return resolveMode() != null;
        }

        public void accept(Visitor ref) {
            // The visitor must implement both Descriptive and StatusListener, or a cast throws
            // ClassCastException.
            Descriptive d = (Descriptive) ref;
            d.setType(resolvedMode);
            d.setProtectionType(flags);
            d.setLabel(expandedName);
            d.addLine(suffix);
            d.setDescription(label);
            d.setSlot(ConnectionType.STANDARD, index);
            d.setCapacity(descriptor);
            d.setIdle(grouped);

            StatusListener s = (StatusListener)ref;
            // Severity is sent only when one was recorded, so the visitor's own value is otherwise
            // kept.
            if (meta != null) {
                s.setSeverity(meta);
            }
            s.setActive(active);

            if (resolvedMode == ComponentType2.PATH) {
                s.setAttributes(slots);
            }

            // A leaf gets one DelegatingItem child holding the delegate's callback and the
            // original item; resolving that child returns the delegate's callback.
            if (children == null) {
                d.setChildren(new Selectable[] {
                    new DelegatingItem(resolvedCallback, original)});
            }
            else {
                d.setChildren(children);
            }
        }

        public boolean isNested() {
            return children != null && mode == ComponentType2.TRIBUTARY;
        }

        public Selectable[] getChildren() {
            return children;
        }

        /**
         * No children: either Ethernet data access card gives TRIBUTARY, and AUXILIARY_CARD stays
         * itself. With children: RADIO_ACCESS_CARD gives PATH. Any other case gives null.
         */
        private ComponentType2 resolveMode() {
            if (children == null) {
                if (mode == ComponentType2.ETHERNET_DATA_ACCESS_CARD || mode == ComponentType2.ETHERNET_DATA_ACCESS_CARD_12) {
                    return ComponentType2.TRIBUTARY;
                }
                if (mode == ComponentType2.AUXILIARY_CARD) {
                    return mode;
                }
            }
            else {
                if (mode == ComponentType2.RADIO_ACCESS_CARD) {
                    return ComponentType2.PATH;
                }
            }

            return null;
        }

        public void setAttributes(Displayable[] a) {
            slots = a;
        }

        public void setSeverity(AlarmSeverity severity) {
            meta = severity;
        }

        public void setActive(boolean a) {
            active = a;
        }
    }
}
