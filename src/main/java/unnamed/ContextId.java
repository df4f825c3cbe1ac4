/*
 * Keeps one shared ContextId instance for each known position string. The instances are the public
 * constants below, and a static registry finds them by name. The private constructor validates the
 * string, registers it and splits it into a letter family and an optional number. lookup resolves
 * a string by exact match, then by its lowercase form, then by a normalized form that drops an
 * "inua" prefix and maps "rac" or "dac" to "slot"; unknown strings throw IllegalArgumentException.
 * Equality and ordering go through lookup, so ids compare with strings and other Element2 values
 * that name a registered position.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Identifier of a position such as a slot, ODU, protection group or ring,
 * parsed into a family name and an optional number.
 */
public class ContextId implements Comparable, Element2 {
    /**
     * Letters followed by optional digits; isValid requires the whole lowercased string to match,
     * so "slot12" and "idu" pass while "slot-1" fails.
     */
    private static final Pattern PATTERN = Pattern.compile("([a-z]+)(\\d*)");

    /**
     * Maps context strings to their shared instance. It must be initialized before the constants
     * below, because each constant's constructor writes into it during static initialization.
     */
    private static final Map REGISTRY = new HashMap();

    /**
     * Each constant registers itself under its own string, so these declarations fill the registry
     * that lookup searches; only these strings and the aliases below resolve.
     */
    public static final ContextId SLOT1 = new ContextId("slot1");
    public static final ContextId ODU1 = new ContextId("odu1");
    public static final ContextId SLOT2 = new ContextId("slot2");
    public static final ContextId ODU2 = new ContextId("odu2");
    public static final ContextId SLOT3 = new ContextId("slot3");
    public static final ContextId ODU3 = new ContextId("odu3");
    public static final ContextId SLOT4 = new ContextId("slot4");
    public static final ContextId ODU4 = new ContextId("odu4");
    public static final ContextId SLOT5 = new ContextId("slot5");
    public static final ContextId ODU5 = new ContextId("odu5");
    public static final ContextId SLOT6 = new ContextId("slot6");
    public static final ContextId ODU6 = new ContextId("odu6");
    public static final ContextId SLOT7 = new ContextId("slot7");
    public static final ContextId ODU7 = new ContextId("odu7");
    public static final ContextId SLOT8 = new ContextId("slot8");
    public static final ContextId ODU8 = new ContextId("odu8");
    public static final ContextId SLOT9 = new ContextId("slot9");
    public static final ContextId ODU9 = new ContextId("odu9");
    public static final ContextId SLOT10 = new ContextId("slot10");
    public static final ContextId ODU10 = new ContextId("odu10");
    public static final ContextId SLOT11 = new ContextId("slot11");
    public static final ContextId SLOT12 = new ContextId("slot12");
    public static final ContextId PROT0 = new ContextId("prot0");
    public static final ContextId PROT1 = new ContextId("prot1");
    public static final ContextId PROT2 = new ContextId("prot2");
    public static final ContextId PROT3 = new ContextId("prot3");
    public static final ContextId PROT4 = new ContextId("prot4");
    public static final ContextId PROT5 = new ContextId("prot5");
    public static final ContextId PROT6 = new ContextId("prot6");
    public static final ContextId PROT7 = new ContextId("prot7");
    public static final ContextId PROT8 = new ContextId("prot8");
    public static final ContextId PROT9 = new ContextId("prot9");
    public static final ContextId RING0 = new ContextId("ring0");
    public static final ContextId RING1 = new ContextId("ring1");
    public static final ContextId RING2 = new ContextId("ring2");
    public static final ContextId RING3 = new ContextId("ring3");
    public static final ContextId RING4 = new ContextId("ring4");
    public static final ContextId RING5 = new ContextId("ring5");
    public static final ContextId RING6 = new ContextId("ring6");
    public static final ContextId RING7 = new ContextId("ring7");
    public static final ContextId RING8 = new ContextId("ring8");
    public static final ContextId RING9 = new ContextId("ring9");
    public static final ContextId TERMINAL = new ContextId("terminal");
    public static final ContextId IDU = new ContextId("idu");

    static {
        // Aliases: "inu" and "inua" resolve to IDU, though IDU's own string and family stay "idu".
        REGISTRY.put("inu", IDU);
        REGISTRY.put("inua", IDU);
    }

    static {
        // "unknown" also resolves to IDU, so looking it up yields IDU instead of throwing.
        REGISTRY.put("unknown", IDU);
    }

    private final String contextString;
    private String family;
    private int index;

    /**
     * register runs before parse but needs only contextString; with assertions on, a second
     * constant with the same string fails in register.
     */
    private ContextId(String s) {
        Preconditions.checkNotNull(s);
        Preconditions.checkArgument(isValid(s), "Illegal context id format ('" + s + "')!");
        // Stored lowercase so registry keys and family comparisons do not depend on case.
        contextString = s.toLowerCase();
        register();
        parse();
    }

    private void register() {
        assert !REGISTRY.containsKey(contextString) : "Cannot add a context string twice " + contextString;
        REGISTRY.put(contextString, this);
    }

    /**
     * Returns the argument itself when it is a ContextId; any other Element2 is resolved by its
     * string and throws if that string is unknown.
     */
    public static ContextId from(Element2 context) {
        if (context instanceof ContextId) return (ContextId) context;
        String s = context.getString();
        return lookup(s);
    }

    /**
     * Example: "RAC3" misses the exact and lowercase lookups, normalizes to "slot3" and returns
     * SLOT3; "inuarac2" becomes "rac2" and then "slot2". No new instance is ever created here.
     */
    public static ContextId lookup(String s) {
        final ContextId contextId = (ContextId) REGISTRY.get(s);
        if (contextId != null) return contextId;

        s = s.toLowerCase();
        final ContextId lowerId = (ContextId) REGISTRY.get(s);
        if (lowerId != null) return lowerId;

        s = normalize(s);

        final ContextId contextId1 = (ContextId) REGISTRY.get(s);

        if (contextId1 == null) {
            // The message shows the normalized string, not the caller's input.
            throw new IllegalArgumentException("Invalid context string: " + s);
        }

        return contextId1;
    }

    /**
     * Only the prefix is rewritten: "dac7" becomes "slot7", and the result may still be
     * unregistered, as with "rac13".
     */
    private static String normalize(String s) {
        if (s.startsWith("inua")) {
            s = s.substring("inua".length());
        }
        if (s.startsWith("rac")) {
            s = "slot" + s.substring("rac".length());
        } else if (s.startsWith("dac")) {
            s = "slot" + s.substring("dac".length());
        }
        return s;
    }

    public String toString() {
        return contextString;
    }

    /**
     * Equal when compareTo returns 0, so SLOT1.equals("RAC1") is true after lookup, and comparing
     * with an unregistered string throws IllegalArgumentException instead of returning false.
     */
    public boolean equals(Object obj) {
        if (obj == null) return false;

        int cmp = compareTo(obj);
        return cmp == 0;
    }

    public int hashCode() {
        return contextString.hashCode();
    }

    /**
     * Non-ContextId arguments are resolved through lookup first. Ids order by family
     * alphabetically, then by number numerically, so "slot2" sorts before "slot10" even though a
     * plain string comparison would put it after.
     */
    public int compareTo(Object o) {
        if (o == null) return 1;

        ContextId o1;
        if (o instanceof ContextId) {
            o1 = (ContextId) o;
        } else if (o instanceof Element2) {
            Element2 o2 = (Element2) o;
            o1 = lookup(o2.getString());
        } else {
            o1 = lookup(o.toString());
        }

        // Instances are shared, so identity is the quick path for equal ids.
        if (this == o1) return 0;
        if (family.equals(o1.family)) {
            if (index < o1.index) return -1;
            if (index > o1.index) return 1;
            return 0;
        } else {
            return family.compareTo(o1.family);
        }
    }

    /**
     * find succeeds because the constructor already checked the full match; group 1 holds the
     * letters and group 2 the digits, possibly empty.
     */
    private void parse() {
        Matcher matcher = PATTERN.matcher(contextString);
        matcher.find();
        assert 2 == matcher.groupCount();
        family = matcher.group(1);
        final String s = matcher.group(2);
        if (s.equals("")) {
            // Integer.MIN_VALUE marks a family with no number, such as "terminal"; getDisplayName
            // relies on this value to omit the number.
            index = Integer.MIN_VALUE;
        } else {
            index = Integer.parseInt(s);
            assert index != Integer.MIN_VALUE;
        }
    }

    private static boolean isValid(String s) {
        final Matcher matcher = PATTERN.matcher(s.toLowerCase());
        return matcher.matches();
    }

    /**
     * True when any element names the same position as c; each comparison resolves through lookup
     * and can throw on an unknown string.
     */
    public static boolean contains(Element2[] arr, Element2 c) {
        for (int i = 0; i < arr.length; i++) {
            if (isSameContext(c, arr[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two nulls count as the same and one null as different; otherwise both sides are resolved to
     * shared instances and compared.
     */
    public static boolean isSameContext(Element2 c1, Element2 c2) {
        if (c1 == null || c2 == null) return c1 == c2;
        ContextId c11 = from(c1);
        ContextId c21 = from(c2);
        return c11.equals(c21);
    }

    /**
     * Applies the same null rule to raw strings, so "RAC1" and "slot1" count as the same name.
     */
    public static boolean isSameName(String s1, String s2) {
        if (s1 == null || s2 == null) return s1 == s2;
        ContextId c11 = lookup(s1);
        ContextId c21 = lookup(s2);
        return c11.equals(c21);
    }

    /**
     * For example "slot3" gives the family after Strings.capitalize followed by " 3", while
     * "terminal" gives only the family.
     */
    public String getDisplayName() {
        String n = Strings.capitalize(family);
        if (index == Integer.MIN_VALUE) {
            return n;
        } else {
            return n + " " + index;
        }
    }

    /**
     * Returns the registered string for a known name, so "RAC3" gives "slot3"; an unknown name
     * comes back unchanged instead of throwing.
     */
    public static String canonicalize(String s) {
        try {
            ContextId id = lookup(s);
            return id.toString();
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public String getString() {
        return contextString;
    }

    /**
     * Checked on the family, so every PROT and RING constant qualifies and the slot, odu, terminal
     * and idu ones do not.
     */
    public boolean isRingOrProtected() {
        return family.startsWith("ring") || family.startsWith("prot");
    }

    /**
     * The identity comparison works because lookup only ever returns the shared constants.
     */
    public boolean isIdOrTerminal() {
        return IDU == this || TERMINAL == this;
    }
}
