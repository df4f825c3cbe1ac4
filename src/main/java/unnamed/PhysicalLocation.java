/*
 * Represents one physical position (a slot, an ODU, an NCC or a fan) in one of four terminal
 * types, as a fixed set of shared constants. The constructor is private, and only the constant
 * declarations call it. Each constant computes its internal and external names, short code and
 * description once, from its terminal, kind and index. find maps a terminal, kind and index to its
 * constant or throws. getOpposite, getSlotNumber and normalizeIndex build on it to move between a
 * slot, its ODU and a fan's slot number. Equality and hashing use those three values, while
 * ordering follows declaration order.
 */
package unnamed;

public class PhysicalLocation implements Element2, Comparable {

    private final TerminalType location;
    private final LocationKind kind;
    private final int index;
    private final String shortCode;
    private final String description;
    private final String internalName;
    private final String externalName;
    /**
     * Each constant takes the next instanceCount value as it is built, so the constants get 0, 1,
     * 2 and so on in declaration order. This works because instanceCount still holds its default 0
     * at that point, and its own initializer further down runs only after all the constants exist.
     * compareTo depends on this value.
     */
    private final int ordinal = instanceCount++;

    /**
     * INU_TYPE has slots and ODUs 1 to 4, an NCC and one fan. INUE_TYPE has slots and ODUs 1 to
     * 10, an NCC and two fans. IDU_FOUR_SLOT_TYPE has slots 1 to 3 and IDU_FIVE_SLOT_TYPE has
     * slots 1 to 4, and each of these two has only ODU 1, an NCC and one fan. find must list
     * exactly these constants.
     */
    public static final PhysicalLocation BASE_SLOT_1 = new PhysicalLocation(TerminalType.INU_TYPE, LocationKind.SLOT, 1);
    public static final PhysicalLocation BASE_ODU_1 = new PhysicalLocation(TerminalType.INU_TYPE, LocationKind.ODU, 1);
    public static final PhysicalLocation BASE_SLOT_2 = new PhysicalLocation(TerminalType.INU_TYPE, LocationKind.SLOT, 2);
    public static final PhysicalLocation BASE_ODU_2 = new PhysicalLocation(TerminalType.INU_TYPE, LocationKind.ODU, 2);
    public static final PhysicalLocation BASE_SLOT_3 = new PhysicalLocation(TerminalType.INU_TYPE, LocationKind.SLOT, 3);
    public static final PhysicalLocation BASE_ODU_3 = new PhysicalLocation(TerminalType.INU_TYPE, LocationKind.ODU, 3);
    public static final PhysicalLocation BASE_SLOT_4 = new PhysicalLocation(TerminalType.INU_TYPE, LocationKind.SLOT, 4);
    public static final PhysicalLocation BASE_ODU_4 = new PhysicalLocation(TerminalType.INU_TYPE, LocationKind.ODU, 4);
    public static final PhysicalLocation BASE_IDU_1 = new PhysicalLocation(TerminalType.INU_TYPE, LocationKind.NCC, 1);
    public static final PhysicalLocation BASE_FAN_1 = new PhysicalLocation(TerminalType.INU_TYPE, LocationKind.FAN, 1);
    public static final PhysicalLocation EXT_SLOT_1 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.SLOT, 1);
    public static final PhysicalLocation EXT_ODU_1 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.ODU, 1);
    public static final PhysicalLocation EXT_SLOT_2 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.SLOT, 2);
    public static final PhysicalLocation EXT_ODU_2 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.ODU, 2);
    public static final PhysicalLocation EXT_SLOT_3 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.SLOT, 3);
    public static final PhysicalLocation EXT_ODU_3 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.ODU, 3);
    public static final PhysicalLocation EXT_SLOT_4 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.SLOT, 4);
    public static final PhysicalLocation EXT_ODU_4 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.ODU, 4);
    public static final PhysicalLocation EXT_SLOT_5 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.SLOT, 5);
    public static final PhysicalLocation EXT_ODU_5 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.ODU, 5);
    public static final PhysicalLocation EXT_SLOT_6 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.SLOT, 6);
    public static final PhysicalLocation EXT_ODU_6 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.ODU, 6);
    public static final PhysicalLocation EXT_SLOT_7 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.SLOT, 7);
    public static final PhysicalLocation EXT_ODU_7 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.ODU, 7);
    public static final PhysicalLocation EXT_SLOT_8 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.SLOT, 8);
    public static final PhysicalLocation EXT_ODU_8 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.ODU, 8);
    public static final PhysicalLocation EXT_SLOT_9 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.SLOT, 9);
    public static final PhysicalLocation EXT_ODU_9 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.ODU, 9);
    public static final PhysicalLocation EXT_SLOT_10 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.SLOT, 10);
    public static final PhysicalLocation EXT_ODU_10 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.ODU, 10);
    public static final PhysicalLocation EXT_IDU_1 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.NCC, 1);
    public static final PhysicalLocation EXT_FAN_1 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.FAN, 1);
    public static final PhysicalLocation EXT_FAN_2 = new PhysicalLocation(TerminalType.INUE_TYPE, LocationKind.FAN, 2);
    public static final PhysicalLocation TERMINAL_SLOT_1 = new PhysicalLocation(TerminalType.IDU_FOUR_SLOT_TYPE, LocationKind.SLOT, 1);
    public static final PhysicalLocation TERMINAL_ODU_1 = new PhysicalLocation(TerminalType.IDU_FOUR_SLOT_TYPE, LocationKind.ODU, 1);
    public static final PhysicalLocation TERMINAL_SLOT_2 = new PhysicalLocation(TerminalType.IDU_FOUR_SLOT_TYPE, LocationKind.SLOT, 2);
    public static final PhysicalLocation TERMINAL_SLOT_3 = new PhysicalLocation(TerminalType.IDU_FOUR_SLOT_TYPE, LocationKind.SLOT, 3);
    public static final PhysicalLocation TERMINAL_IDU_1 = new PhysicalLocation(TerminalType.IDU_FOUR_SLOT_TYPE, LocationKind.NCC, 1);
    public static final PhysicalLocation TERMINAL_FAN_1 = new PhysicalLocation(TerminalType.IDU_FOUR_SLOT_TYPE, LocationKind.FAN, 1);
    public static final PhysicalLocation CONTROL_SLOT_1 = new PhysicalLocation(TerminalType.IDU_FIVE_SLOT_TYPE, LocationKind.SLOT, 1);
    public static final PhysicalLocation CONTROL_ODU_1 = new PhysicalLocation(TerminalType.IDU_FIVE_SLOT_TYPE, LocationKind.ODU, 1);
    public static final PhysicalLocation CONTROL_SLOT_2 = new PhysicalLocation(TerminalType.IDU_FIVE_SLOT_TYPE, LocationKind.SLOT, 2);
    public static final PhysicalLocation CONTROL_SLOT_3 = new PhysicalLocation(TerminalType.IDU_FIVE_SLOT_TYPE, LocationKind.SLOT, 3);
    public static final PhysicalLocation CONTROL_SLOT_4 = new PhysicalLocation(TerminalType.IDU_FIVE_SLOT_TYPE, LocationKind.SLOT, 4);
    public static final PhysicalLocation CONTROL_IDU_1 = new PhysicalLocation(TerminalType.IDU_FIVE_SLOT_TYPE, LocationKind.NCC, 1);
    public static final PhysicalLocation CONTROL_FAN_1 = new PhysicalLocation(TerminalType.IDU_FIVE_SLOT_TYPE, LocationKind.FAN, 1);
    /**
     * Declared after the constants, so its initializer sets the counter back to 0 once they are
     * all built. The ordinals already assigned stay as they are.
     */
    private static int instanceCount = 0;


    private PhysicalLocation(TerminalType location, LocationKind kind, int index) {
        Preconditions.checkNotNull(location, kind);
        // This runs only when assertions are enabled. Without them, the constructor accepts a zero
        // or negative index.
        assert index > 0;
        this.location = location;
        this.kind = kind;
        this.index = index;
        // The three fields must be set before these builders run. buildName calls getSlotNumber
        // for fans, and the fallback branch of buildDescription reads this.kind and this.index.
        this.internalName = buildName(location, kind, index, false);
        this.externalName = buildName(location, kind, index, true);
        this.shortCode = buildShortCode(location, kind, index);
        this.description = buildDescription(location, kind, index);
    }

    /**
     * A slot and its ODU get the same code, for example "3" for both BASE_SLOT_3 and BASE_ODU_3. A
     * fan gets "F" plus its index only on INUE_TYPE, as in "F2", and a plain "F" elsewhere.
     */
    private String buildShortCode(TerminalType terminal, LocationKind kind, int index) {
        String result;
        if (kind == LocationKind.NCC) {
            result = "C";
        } else if (kind == LocationKind.FAN) {
            if (terminal == TerminalType.INUE_TYPE) {
                result = "F" + index;
            } else {
                result = "F";
            }
        } else {
            result = Integer.toString(index);
        }
        return result;
    }

    /**
     * Slot 2 gives "Slot 2", ODU 2 gives "Slot 2 ODU", the NCC gives "NCC" and fan 2 on INUE_TYPE
     * gives "Fan 2". The last branch uses the kind's name and covers any other kind.
     */
    private String buildDescription(TerminalType terminal, LocationKind kind, int index) {
        String s;
        if (kind == LocationKind.SLOT) {
            s = "Slot " + index;
        } else if (kind == LocationKind.ODU) {
            s = "Slot " + index + " ODU";
        } else if (kind == LocationKind.NCC) {
            s = "NCC";
        } else if (kind == LocationKind.FAN) {
            if (terminal == TerminalType.INUE_TYPE) {
                s = "Fan " + index;
            } else {
                s = "Fan";
            }
        } else {
            s = this.kind.getName() + " " + this.index;
        }
        return s;
    }

    public String getShortCode() {
        return shortCode;
    }

    public String getDescription() {
        return description;
    }

    public TerminalType getLocation() {
        return location;
    }

    public LocationKind getKind() {
        return kind;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return internalName;
    }

    public String getExternalName() {
        return externalName;
    }

    /**
     * Returns ContextId.from(this), the same as toInfo.
     */
    public ContextId getIdentifier() {
        return ContextId.from(this);
    }

    /**
     * The context string of this location is its external name, which tells an ODU from its slot.
     */
    public String getString() {
        return externalName;
    }

    /**
     * Lowercases the label. Only if it starts with "inua", it rewrites each "odu", "rac" or "dac"
     * to "slot" and drops the prefix. It then compares the result with the internal name.
     * "INUAodu2" becomes "slot2" and matches both slot 2 and ODU 2 on every terminal, because
     * internal names hold no terminal. "odu2" without the prefix matches nothing, since no
     * internal name starts with "odu". A null label throws NullPointerException.
     */
    public boolean matchesLabel(String oid) {
        String key = oid.toLowerCase();
        if (key.startsWith("inua")) {
            key = key.replaceAll("odu|rac|dac", "slot");
            key = key.replaceAll("inua", "");
        }
        return key.equalsIgnoreCase(getName());
    }

    /**
     * Matches either name exactly and with case, so "odu3" finds ODU 3 by its external name, while
     * "slot3" finds both slot 3 and ODU 3.
     */
    public boolean matchesAnyName(String name) {
        Preconditions.checkNotNull((Object) name);
        return internalName.equals(name) || externalName.equals(name);
    }

    /**
     * Compares only terminal, kind and index. It leaves out the ordinal and the derived strings,
     * which follow from those three values.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhysicalLocation)) return false;
        PhysicalLocation other = (PhysicalLocation) o;
        if (index != other.index) return false;
        if (!kind.equals(other.kind)) return false;
        if (!location.equals(other.location)) return false;
        return true;
    }

    /**
     * Multiplies by 29 at each step. A terminal hash h, a kind hash g and index 3 give (29h + g) *
     * 29 + 3.
     */
    public int hashCode() {
        int result = location.hashCode();
        result = 29 * result + kind.hashCode();
        result = 29 * result + index;
        return result;
    }

    /**
     * Orders by declaration order of the constants, not by terminal, kind or index. Any other
     * object, null included, makes this location compare as greater. The subtraction cannot
     * overflow because the ordinals are small non-negative counts.
     */
    public int compareTo(Object o) {
        if (!(o instanceof PhysicalLocation)) return 1;
        return ordinal - ((PhysicalLocation) o).ordinal;
    }

    /**
     * Produces text in the form PhysicalLocation[terminal,kind,index], using the getName values of
     * the terminal type and kind.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("PhysicalLocation[");
        sb.append(location.getName());
        sb.append(",");
        sb.append(kind.getName());
        sb.append(",");
        sb.append(index);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Swaps SLOT and ODU at the same index on the same terminal, and returns null for the NCC and
     * fans. When the matching entry does not exist, as for TERMINAL_SLOT_2, which has no ODU 2,
     * find throws IllegalArgumentException instead of returning null.
     */
    public PhysicalLocation getOpposite() {
        PhysicalLocation opposite = null;
        if (kind == LocationKind.SLOT) {
            opposite = find(location, LocationKind.ODU, index);
        } else if (kind == LocationKind.ODU) {
            opposite = find(location, LocationKind.SLOT, index);
        }
        return opposite;
    }

    /**
     * A slot keeps its index. A fan is numbered after the terminal's optional slots, so with k
     * optional slots fan 2 is slot 2 + k. An ODU or the NCC throws IllegalArgumentException.
     */
    public int getSlotNumber() {
        LocationKind kind = getKind();
        int index = getIndex();
        if (kind == LocationKind.SLOT) {
            return index;
        } else if (kind == LocationKind.FAN) {
            return index + getLocation().getOptionalSlots();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Reverses getSlotNumber for fans by subtracting the optional slot count, and returns other
     * kinds unchanged. With k optional slots, slot number 2 + k gives fan index 2, which find then
     * accepts.
     */
    public static int normalizeIndex(TerminalType termType, LocationKind kind, int index) {
        if (kind == LocationKind.FAN) {
            index -= termType.getOptionalSlots();
        }
        return index;
    }

    /**
     * Returns the shared constant, so results can be compared with ==. A combination that is not
     * listed, such as INU_TYPE slot 5, throws IllegalArgumentException naming the terminal, kind
     * and index.
     */
    public static PhysicalLocation find(TerminalType terminalType, LocationKind kind, int index) {

        PhysicalLocation location = null;
        if (terminalType == TerminalType.INU_TYPE) {
            if (kind == LocationKind.SLOT) {
                switch (index) {
                    case 1:
                        location = BASE_SLOT_1;
                        break;
                    case 2:
                        location = BASE_SLOT_2;
                        break;
                    case 3:
                        location = BASE_SLOT_3;
                        break;
                    case 4:
                        location = BASE_SLOT_4;
                        break;
                }
            } else if (kind == LocationKind.ODU) {
                switch (index) {
                    case 1:
                        location = BASE_ODU_1;
                        break;
                    case 2:
                        location = BASE_ODU_2;
                        break;
                    case 3:
                        location = BASE_ODU_3;
                        break;
                    case 4:
                        location = BASE_ODU_4;
                        break;
                }
            } else if (kind == LocationKind.NCC) {
                if (index == 1) {
                    location = BASE_IDU_1;
                }
            } else if (kind == LocationKind.FAN) {
                if (index == 1) {
                    location = BASE_FAN_1;
                }
            }
        } else if (terminalType == TerminalType.INUE_TYPE) {
            if (kind == LocationKind.SLOT) {
                switch (index) {
                    case 1:
                        location = EXT_SLOT_1;
                        break;
                    case 2:
                        location = EXT_SLOT_2;
                        break;
                    case 3:
                        location = EXT_SLOT_3;
                        break;
                    case 4:
                        location = EXT_SLOT_4;
                        break;
                    case 5:
                        location = EXT_SLOT_5;
                        break;
                    case 6:
                        location = EXT_SLOT_6;
                        break;
                    case 7:
                        location = EXT_SLOT_7;
                        break;
                    case 8:
                        location = EXT_SLOT_8;
                        break;
                    case 9:
                        location = EXT_SLOT_9;
                        break;
                    case 10:
                        location = EXT_SLOT_10;
                        break;
                }
            } else if (kind == LocationKind.ODU) {
                switch (index) {
                    case 1:
                        location = EXT_ODU_1;
                        break;
                    case 2:
                        location = EXT_ODU_2;
                        break;
                    case 3:
                        location = EXT_ODU_3;
                        break;
                    case 4:
                        location = EXT_ODU_4;
                        break;
                    case 5:
                        location = EXT_ODU_5;
                        break;
                    case 6:
                        location = EXT_ODU_6;
                        break;
                    case 7:
                        location = EXT_ODU_7;
                        break;
                    case 8:
                        location = EXT_ODU_8;
                        break;
                    case 9:
                        location = EXT_ODU_9;
                        break;
                    case 10:
                        location = EXT_ODU_10;
                        break;
                }
            } else if (kind == LocationKind.NCC) {
                if (index == 1) {
                    location = EXT_IDU_1;
                }
            } else if (kind == LocationKind.FAN) {
                if (index == 1) {
                    location = EXT_FAN_1;
                } else if (index == 2) {
                    location = EXT_FAN_2;
                }
            }
        } else if (terminalType == TerminalType.IDU_FOUR_SLOT_TYPE) {
            if (kind == LocationKind.SLOT) {
                if (index == 1) {
                    location = TERMINAL_SLOT_1;
                } else if (index == 2) {
                    location = TERMINAL_SLOT_2;
                } else if (index == 3) {
                    location = TERMINAL_SLOT_3;
                }
            } else if (kind == LocationKind.ODU) {
                if (index == 1) {
                    location = TERMINAL_ODU_1;
                }
            } else if (kind == LocationKind.NCC) {
                location = TERMINAL_IDU_1;
            } else if (kind == LocationKind.FAN) {
                location = TERMINAL_FAN_1;
            }
        } else if (terminalType == TerminalType.IDU_FIVE_SLOT_TYPE) {
            if (kind == LocationKind.SLOT) {
                if (index == 1) {
                    location = CONTROL_SLOT_1;
                } else if (index == 2) {
                    location = CONTROL_SLOT_2;
                } else if (index == 3) {
                    location = CONTROL_SLOT_3;
                } else if (index == 4) {
                    location = CONTROL_SLOT_4;
                }
            } else if (kind == LocationKind.ODU) {
                if (index == 1) {
                    location = CONTROL_ODU_1;
                }
            } else if (kind == LocationKind.NCC) {
                location = CONTROL_IDU_1;
            } else if (kind == LocationKind.FAN) {
                location = CONTROL_FAN_1;
            }
        }

        if (location == null) {
            throw new IllegalArgumentException("Unknown physical location! " + terminalType + ", " + kind + ", " + index);
        }

        // These run only when assertions are enabled, and they confirm that the table returned the
        // entry for exactly the requested terminal, kind and index.
        assert (location.getLocation() == terminalType);
        assert (location.getKind() == kind);
        assert (location.getIndex() == index);

        return location;
    }

    /**
     * Internal names fold an ODU into its slot and the NCC into "idu", while external names keep
     * "odu" and use "terminal", so ODU 3 is "slot3" internally and "odu3" externally. Fans use
     * getSlotNumber in both names, so fan 1 with k optional slots becomes "slot" followed by 1 +
     * k.
     */
    private String buildName(TerminalType terminalType, LocationKind kind, int index, boolean externalNames) {
        String name = "dummy";

        if (kind == LocationKind.SLOT) {
            name = "slot" + index;
        } else if (kind == LocationKind.ODU) {
            if (externalNames) {
                name = "odu" + index;
            } else {
                name = "slot" + index;
            }
        } else if (kind == LocationKind.NCC) {
            if (externalNames) {
                name = "terminal";
            } else {
                name = "idu";
            }
        } else if (kind == LocationKind.FAN) {
            name = "slot" + getSlotNumber();
        } else {
            name = "idu";
        }

        return name;
    }

    public ContextId toInfo() {
        return ContextId.from(this);
    }

}
