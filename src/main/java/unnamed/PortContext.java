/*
 * An immutable port location made of a type, zone, slot and direction, built from those parts,
 * from a packed int, or from a case-insensitive name. toBits ORs each part's bits into one int,
 * and the int constructor has each part decode itself from that same int. The round trip only
 * holds if each part keeps to its own bit range; Slot, for example, uses bits 8 to 15. equals and
 * hashCode both use all four parts, so equal contexts hash alike and can serve as map keys.
 */
package unnamed;

// PortContext is a data-reference for a particular port's location.
public class PortContext {
    /**
     * These equal the results of fromName("terminal", true) and fromName("terminal", false).
     */
    public static final PortContext terminalActive =
            new PortContext(PortType.TERMINAL, Zone.DEFAULT, Slot.NONE, Direction.FORWARD);
    public static final PortContext terminalInactive =
            new PortContext(PortType.TERMINAL, Zone.DEFAULT, Slot.NONE, Direction.REVERSE);

    private final PortType type;
    private final Zone ring;
    private final Slot slot;
    private final Direction direction;

    /**
     * All four parts go through Preconditions.notNull before they are stored.
     */
    public PortContext(PortType type, Zone ring, Slot slot, Direction direction) {
        Preconditions.notNull(type, ring, slot, direction);

        this.type = type;
        this.ring = ring;
        this.slot = slot;
        this.direction = direction;
    }

    /**
     * Each part's fromCode reads its own field out of the same int. For example, a slot field of
     * 0x0300 gives (0x0300 >>> 8) & 0xff = 3, which is SLOT_3.
     */
    public PortContext(int bits) {
        this(PortType.fromCode(bits), Zone.fromCode(bits), Slot.fromCode(bits), Direction.fromCode(bits));
    }

    /**
     * Names match regardless of case, so "ODU3" and "odu3" both give an ODU context on slot 3.
     * active picks FORWARD, otherwise REVERSE. Every named context uses Zone.DEFAULT. A null name
     * throws NullPointerException at the first comparison.
     */
    public static PortContext fromName(String name, boolean active) {
        PortContext ctx = null;
        final Direction directive = active ? Direction.FORWARD : Direction.REVERSE;

        // slot1 to slot12 map to type SLOT, with the slot of the same number.
        if (name.equalsIgnoreCase("slot1")) {
            ctx = new PortContext(PortType.SLOT, Zone.DEFAULT, Slot.SLOT_1, directive);
        } else if (name.equalsIgnoreCase("slot2")) {
            ctx = new PortContext(PortType.SLOT, Zone.DEFAULT, Slot.SLOT_2, directive);
        } else if (name.equalsIgnoreCase("slot3")) {
            ctx = new PortContext(PortType.SLOT, Zone.DEFAULT, Slot.SLOT_3, directive);
        } else if (name.equalsIgnoreCase("slot4")) {
            ctx = new PortContext(PortType.SLOT, Zone.DEFAULT, Slot.SLOT_4, directive);
        } else if (name.equalsIgnoreCase("slot5")) {
            ctx = new PortContext(PortType.SLOT, Zone.DEFAULT, Slot.SLOT_5, directive);
        } else if (name.equalsIgnoreCase("slot6")) {
            ctx = new PortContext(PortType.SLOT, Zone.DEFAULT, Slot.SLOT_6, directive);
        } else if (name.equalsIgnoreCase("slot7")) {
            ctx = new PortContext(PortType.SLOT, Zone.DEFAULT, Slot.SLOT_7, directive);
        } else if (name.equalsIgnoreCase("slot8")) {
            ctx = new PortContext(PortType.SLOT, Zone.DEFAULT, Slot.SLOT_8, directive);
        } else if (name.equalsIgnoreCase("slot9")) {
            ctx = new PortContext(PortType.SLOT, Zone.DEFAULT, Slot.SLOT_9, directive);
        } else if (name.equalsIgnoreCase("slot10")) {
            ctx = new PortContext(PortType.SLOT, Zone.DEFAULT, Slot.SLOT_10, directive);
        } else if (name.equalsIgnoreCase("slot11")) {
            ctx = new PortContext(PortType.SLOT, Zone.DEFAULT, Slot.SLOT_11, directive);
        } else if (name.equalsIgnoreCase("slot12")) {
            ctx = new PortContext(PortType.SLOT, Zone.DEFAULT, Slot.SLOT_12, directive);
        } else if (name.equalsIgnoreCase("odu1")) {
            ctx = new PortContext(PortType.ODU, Zone.DEFAULT, Slot.SLOT_1, directive);
        } else if (name.equalsIgnoreCase("odu2")) {
            ctx = new PortContext(PortType.ODU, Zone.DEFAULT, Slot.SLOT_2, directive);
        } else if (name.equalsIgnoreCase("odu3")) {
            ctx = new PortContext(PortType.ODU, Zone.DEFAULT, Slot.SLOT_3, directive);
        } else if (name.equalsIgnoreCase("odu4")) {
            ctx = new PortContext(PortType.ODU, Zone.DEFAULT, Slot.SLOT_4, directive);
        } else if (name.equalsIgnoreCase("odu5")) {
            ctx = new PortContext(PortType.ODU, Zone.DEFAULT, Slot.SLOT_5, directive);
        } else if (name.equalsIgnoreCase("odu6")) {
            ctx = new PortContext(PortType.ODU, Zone.DEFAULT, Slot.SLOT_6, directive);
        } else if (name.equalsIgnoreCase("odu7")) {
            ctx = new PortContext(PortType.ODU, Zone.DEFAULT, Slot.SLOT_7, directive);
        } else if (name.equalsIgnoreCase("odu8")) {
            ctx = new PortContext(PortType.ODU, Zone.DEFAULT, Slot.SLOT_8, directive);
        } else if (name.equalsIgnoreCase("odu9")) {
            ctx = new PortContext(PortType.ODU, Zone.DEFAULT, Slot.SLOT_9, directive);
        } else if (name.equalsIgnoreCase("odu10")) {
            ctx = new PortContext(PortType.ODU, Zone.DEFAULT, Slot.SLOT_10, directive);
        } else if (name.equalsIgnoreCase("idu")) {
            ctx = new PortContext(PortType.IDU, Zone.DEFAULT, Slot.NONE, directive);
        } else if (name.equalsIgnoreCase("terminal")) {
            ctx = new PortContext(PortType.TERMINAL, Zone.DEFAULT, Slot.NONE, directive);
        } else if (name.equalsIgnoreCase("prot0")) {
            ctx = new PortContext(PortType.PROTECTION, Zone.DEFAULT, Slot.NONE, directive);
        } else if (name.equalsIgnoreCase("prot1")) {
            ctx = new PortContext(PortType.PROTECTION, Zone.DEFAULT, Slot.SLOT_1, directive);
        } else if (name.equalsIgnoreCase("prot2")) {
            ctx = new PortContext(PortType.PROTECTION, Zone.DEFAULT, Slot.SLOT_2, directive);
        } else if (name.equalsIgnoreCase("prot3")) {
            ctx = new PortContext(PortType.PROTECTION, Zone.DEFAULT, Slot.SLOT_3, directive);
        } else if (name.equalsIgnoreCase("prot4")) {
            ctx = new PortContext(PortType.PROTECTION, Zone.DEFAULT, Slot.SLOT_4, directive);
        } else if (name.equalsIgnoreCase("prot5")) {
            ctx = new PortContext(PortType.PROTECTION, Zone.DEFAULT, Slot.SLOT_5, directive);
        } else if (name.equalsIgnoreCase("prot6")) {
            ctx = new PortContext(PortType.PROTECTION, Zone.DEFAULT, Slot.SLOT_6, directive);
        } else if (name.equalsIgnoreCase("prot7")) {
            ctx = new PortContext(PortType.PROTECTION, Zone.DEFAULT, Slot.SLOT_7, directive);
        } else if (name.equalsIgnoreCase("prot8")) {
            ctx = new PortContext(PortType.PROTECTION, Zone.DEFAULT, Slot.SLOT_8, directive);
        } else if (name.equalsIgnoreCase("prot9")) {
            ctx = new PortContext(PortType.PROTECTION, Zone.DEFAULT, Slot.SLOT_9, directive);
        } else if (name.equalsIgnoreCase("ring0")) {
            ctx = new PortContext(PortType.RING, Zone.DEFAULT, Slot.NONE, directive);
        } else if (name.equalsIgnoreCase("ring1")) {
            ctx = new PortContext(PortType.RING, Zone.DEFAULT, Slot.SLOT_1, directive);
        } else if (name.equalsIgnoreCase("ring2")) {
            ctx = new PortContext(PortType.RING, Zone.DEFAULT, Slot.SLOT_2, directive);
        } else if (name.equalsIgnoreCase("ring3")) {
            ctx = new PortContext(PortType.RING, Zone.DEFAULT, Slot.SLOT_3, directive);
        } else if (name.equalsIgnoreCase("ring4")) {
            ctx = new PortContext(PortType.RING, Zone.DEFAULT, Slot.SLOT_4, directive);
        } else if (name.equalsIgnoreCase("ring5")) {
            ctx = new PortContext(PortType.RING, Zone.DEFAULT, Slot.SLOT_5, directive);
        } else if (name.equalsIgnoreCase("ring6")) {
            ctx = new PortContext(PortType.RING, Zone.DEFAULT, Slot.SLOT_6, directive);
        } else if (name.equalsIgnoreCase("ring7")) {
            ctx = new PortContext(PortType.RING, Zone.DEFAULT, Slot.SLOT_7, directive);
        } else if (name.equalsIgnoreCase("ring8")) {
            ctx = new PortContext(PortType.RING, Zone.DEFAULT, Slot.SLOT_8, directive);
        } else if (name.equalsIgnoreCase("ring9")) {
            ctx = new PortContext(PortType.RING, Zone.DEFAULT, Slot.SLOT_9, directive);
        } else {
            // The message repeats the rejected name, such as "Unknown context id 'slot13'".
            throw new IllegalArgumentException("Unknown context id '" + name + "'");
        }

        // Send that context back.
        return ctx;
    }

    /**
     * Each part adds its own field; for example, SLOT_3 adds 3 << 8 = 0x300. If two parts' ranges
     * overlapped, the OR would merge them, and PortContext(int) could not separate them again.
     */
    public int toBits() {
        int bits = 0x00000000;
        bits |= type.toBits();
        bits |= ring.toBits();
        bits |= slot.toBits();
        bits |= direction.toBits();
        return bits;
    }

    /**
     * Two contexts are equal only when all four parts are equal, checked one at a time with each
     * part's equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            // Both objects are the same object.
            return true;
        }

        if (!(o instanceof PortContext)) {
            // Completely different class.
            return false;
        }

        PortContext other = (PortContext) o;

        // Check each part.
        if (!this.type.equals(other.type)) {
            return false;
        }

        if (!this.ring.equals(other.ring)) {
            return false;
        }

        if (!this.slot.equals(other.slot)) {
            return false;
        }

        if (!this.direction.equals(other.direction)) {
            return false;
        }

        // Everything else up to this point worked, so we're good.
        return true;
    }

    /**
     * Folds in the same four parts that equals compares, so equal contexts get equal hashes. With
     * part hashes a, b, c and d, the result is ((a*29 + b)*29 + c)*29 + d, wrapping on int
     * overflow.
     */
    public int hashCode() {
        // Prime number hashcode generator
        int i = type.hashCode();
        i = (29 * i) + ring.hashCode();
        i = (29 * i) + slot.hashCode();
        i = (29 * i) + direction.hashCode();
        return i;
    }

    /**
     * Gives a form like "[ type, ring, slot, direction ]", built from each part's toString.
     */
    public String toString() {
        return "[ " + type + ", " + ring + ", " + slot + ", " + direction + " ]";
    }

    public boolean isOdu() {
        return this.type == PortType.ODU;
    }

    /**
     * The slot part of a PortContext: NONE or slot 1 to 12. Its code takes bits 8 to 15 of the
     * context bits. Nested because unnamed.Slot is the slot node interface.
     */
    public static final class Slot extends CodedEnum {
        /**
         * Each slot's code matches its number, from 0 for NONE to 12 for SLOT_12.
         */
        public static final Slot NONE = new Slot("None", 0);
        public static final Slot SLOT_1 = new Slot("Slot 1", 1);
        public static final Slot SLOT_2 = new Slot("Slot 2", 2);
        public static final Slot SLOT_3 = new Slot("Slot 3", 3);
        public static final Slot SLOT_4 = new Slot("Slot 4", 4);
        public static final Slot SLOT_5 = new Slot("Slot 5", 5);
        public static final Slot SLOT_6 = new Slot("Slot 6", 6);
        public static final Slot SLOT_7 = new Slot("Slot 7", 7);
        public static final Slot SLOT_8 = new Slot("Slot 8", 8);
        public static final Slot SLOT_9 = new Slot("Slot 9", 9);
        public static final Slot SLOT_10 = new Slot("Slot 10", 10);
        public static final Slot SLOT_11 = new Slot("Slot 11", 11);
        public static final Slot SLOT_12 = new Slot("Slot 12", 12);

        /**
         * The constructor is private, so the thirteen constants above are the only Slot instances.
         */
        private Slot(String name, int code) {
            super(name, code);
        }

        /**
         * An unknown code throws IllegalArgumentException.
         */
        public static Slot fromCode(int bits) {
            // Only the second byte is read. For example, 0x0A05 gives (0x0A05 >>> 8) & 0xff = 10,
            // which is SLOT_10; the low byte 0x05 is ignored.
            return (Slot) forCode(Slot.class, (bits >>> 8) & 0xff);
        }

        public int toBits() {
            // The inverse of fromCode: SLOT_12 gives 12 << 8 = 0xC00.
            return getCode() << 8;
        }
    }
}
