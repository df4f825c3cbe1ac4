/*
 * Decides whether two tree nodes can be joined by a route, and with which protection types. Nodes
 * are sorted into roles by their first child type and protection type: terminals, transmitters,
 * bidirectional units, sources and sinks. hasRouting screens each end. getRouteOptions then picks
 * the allowed protection types from the pair's roles, their shared records and the location rules
 * in the LocationContainer. isRouteAllowed tests one type against that result.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ConnectionRules extends BasePanel implements RouteResolver {
    private final LocationContainer rules;
    private final AllowedCombos allowedCombos = new AllowedCombos();

    public ConnectionRules(
        NamedSource context,
        LocationContainer rules) {
        super(context);
        this.rules = rules;
        addDependent(rules);
    }

    public boolean isRouteAllowed(
        TreeNode2 first,
        TreeNode2 second,
        ProtectionType type) {
        return Arrays.asList(getRouteOptions(first, second))
            .contains(type);
    }

    /**
     * Only Item nodes qualify. A transmitter qualifies when it is disabled or its capacity
     * and count pass AllowedCombos. A terminal qualifies only when its location is in the rules.
     */
    public boolean hasRouting(TreeNode2 node) {
        if (!(node instanceof Item)) {
            return false;
        }
        Item unit = (Item)node;
        // The checks run in this order, so a node is judged by the first role it matches. For
        // example, a transmitter that fails the capacity test is rejected even if it is also a
        // sink.
        if (isTransmitter(unit)) {
            return unit.isDisabled()
                || isFixedPair(unit);
        } else if (isTerminal(unit)) {
            return isSameUnit(unit);
        } else if (isBidirectional(unit)) {
            return true;
        } else if (isSource(unit) || isSink((TreeNode2)unit)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a spec from the unit's capacity and its standard port count, and lets AllowedCombos
     * judge it.
     */
    private boolean isFixedPair(Item unit) {
        return allowedCombos
            .isAllowed(
                new ConnectionSpec(
                    unit.getInfoLevel(),
                    unit.getPortCount(
                        ConnectionType.STANDARD)));
    }

    private boolean isSameUnit(Item unit) {
        return Signals.containsLocation(rules.getItems(), unit.getLocation());
    }

    /**
     * Returns an empty array when either end fails hasRouting or both share a location. A terminal
     * paired with a bidirectional unit gets only ring protection. Other pairs that match some rule
     * get the protection types both list in getCommonRecords, minus dual diversity unless
     * bothSinks holds. For example, a source and a terminal sharing {dualDiversity, nonProtected}
     * get just {nonProtected}, while two sinks sharing the same two keep both. A result with
     * several elements comes from a HashSet, so its order is not fixed.
     */
    public ProtectionType[] getRouteOptions(
        TreeNode2 first,
        TreeNode2 second) {
        if (!bothConnectable(first, second) || sameEnd(first, second)) {
            return new ProtectionType[0];
        }
        // These casts cannot fail, because hasRouting returns false for anything that is not an
        // Item.
        Item unit1 = (Item)first;
        Item unit2 = (Item)second;
        if (mixedPair(unit1, unit2)) {
            return new ProtectionType[] { ProtectionType.ringProtection };
        } else if (hasAnyRule(unit1, unit2)) {
            Set set = commonKinds(unit1, unit2);
            if (!bothSinks(unit1, unit2)) {
                set.remove(ProtectionType.dualDiversity);
            }
            return (ProtectionType[])set.toArray(new ProtectionType[set.size()]);
        }
        return new ProtectionType[0];
    }

    private boolean hasAnyRule(Item unit1, Item unit2) {
        return matchesBoth(unit1, unit2)
            || matchesPair(unit1, unit2)
            || matchesEnds(unit1, unit2)
            || mixedPair(unit1, unit2)
            || bothSinks(unit1, unit2)
            || bothSources(unit1, unit2);
    }

    private Set commonKinds(
        Item unit1,
        Item unit2) {
        Set set = new HashSet(
            Arrays.asList(unit1.getCommonRecords()));
        set.retainAll(
            new HashSet(
                Arrays.asList(unit2.getCommonRecords())));
        return set;
    }

    private boolean sameEnd(TreeNode2 first, TreeNode2 second) {
        // Locations are compared with equals, so two nodes at equal locations never get a route
        // option.
        return first.getLocation().equals(second.getLocation());
    }

    private boolean bothConnectable(
        TreeNode2 first,
        TreeNode2 second) {
        return hasRouting(first) && hasRouting(second);
    }

    private boolean matchesBoth(
        Item unit1,
        Item unit2) {
        return isTerminal(unit1)
            && isTerminal(unit2)
            && sameSignal(unit1, unit2);
    }

    private boolean sameSignal(
        Item unit1,
        Item unit2) {
        return Signals
            .areConnected(rules.getItems(), unit1.getLocation(), unit2.getLocation());
    }

    private boolean matchesPair(
        Item unit1,
        Item unit2) {
        return isTransmitter(unit1)
            && isTransmitter(unit2)
            && compatibleUnits(unit1, unit2);
    }

    private boolean matchesEnds(
        Item unit1,
        Item unit2) {
        return isBidirectional(unit1)
            && isBidirectional(unit2)
            && compatibleUnits(unit1, unit2);
    }

    /**
     * A disabled unit on either end is compatible with anything. Otherwise both need equal
     * capacity settings and equal standard port counts.
     */
    private boolean compatibleUnits(
        Item unit1,
        Item unit2) {
        if (unit1.isDisabled() || unit2.isDisabled()) {
            return true;
        }
        return sameType(unit1.getInfoLevel(), unit2.getInfoLevel())
            && sameDirection(unit1, unit2);
    }

    private boolean sameDirection(
        Item unit1,
        Item unit2) {
        return unit1.getPortCount(ConnectionType.STANDARD)
            == unit2.getPortCount(ConnectionType.STANDARD);
    }

    private boolean sameType(
        CapacitySetting first,
        CapacitySetting second) {
        return first.equals(second);
    }

    private boolean mixedPair(
        Item unit1,
        Item unit2) {
        return isTerminal(unit1) && isBidirectional(unit2)
            || isTerminal(unit2)
            && isBidirectional(unit1);
    }

    private boolean bothSinks(
        Item unit1,
        Item unit2) {
        // Holds for two sinks, or a sink paired with a terminal; it is the only case that keeps
        // dual diversity.
        return isSink((TreeNode2)unit1)
            && isSink((TreeNode2)unit2)
            || isSink((TreeNode2)unit1) && isTerminal(unit2)
            || isTerminal(unit1) && isSink((TreeNode2)unit2);
    }

    private boolean isSink(TreeNode2 node) {
        ProtectionType type = node.getProtectionType();
        return type == ProtectionType.hotStandby
            || type == ProtectionType.spaceDiversity;
    }

    private boolean bothSources(
        Item unit1,
        Item unit2) {
        // Same pattern as bothSinks, with frequency-diversity units as the sources.
        return isSource(unit1) && isSource(unit2)
            || isSource(unit1) && isTerminal(unit2)
            || isTerminal(unit1) && isSource(unit2);
    }

    private boolean isSource(Item unit) {
        return unit.getProtectionType() == ProtectionType.frequencyDiversity;
    }

    private boolean isTerminal(Item unit) {
        // A terminal needs a radio access card or link as its first child, plus no protection. A
        // protected radio access card is not a terminal, though it can still count as a source or
        // sink.
        boolean found =
            unit.getFirstChild().equals(ComponentType2.RADIO_ACCESS_CARD)
                || unit.getFirstChild().equals(
                    ComponentType2.LINK);
        return found
            && unit.getProtectionType() == ProtectionType.nonProtected;
    }

    private boolean isBidirectional(Item unit) {
        return unit.getFirstChild().equals(
            ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD)
            || unit.getFirstChild().equals(
                ComponentType2.MULTIPLEXED_TRIBUTARY);
    }

    private boolean isTransmitter(Item unit) {
        return unit.getFirstChild().equals(
            ComponentType2.DATA_ACCESS_CARD)
            || unit.getFirstChild().equals(
                ComponentType2.TRIBUTARY)
            || unit.getFirstChild().equals(
                ComponentType2.PROTECTED_TRIBUTARY);
    }

    /**
     * Lists six capacities and six capacity/port-count specs. A spec passes only when its capacity
     * is one of the six and the specs set holds no spec equal to it. A capacity outside the six
     * fails outright.
     */
    private static class AllowedCombos {
        private final Set units = new HashSet();
        private final Set specs = new HashSet();

        {
            units.add(
                CapacitySetting.STM1_OC3_ALT);
            units.add(CapacitySetting.STM1);
            units.add(CapacitySetting.E3);
            units.add(CapacitySetting.DS3);
            units.add(CapacitySetting.E1);
            units.add(CapacitySetting.DS1);
            specs.add(
                new ConnectionSpec(
                    CapacitySetting.E1, 4));
            specs.add(
                new ConnectionSpec(
                    CapacitySetting.E1,
                    8));
            specs.add(
                new ConnectionSpec(
                    CapacitySetting.E1,
                    16));
            specs.add(
                new ConnectionSpec(
                    CapacitySetting.DS1, 4));
            specs.add(
                new ConnectionSpec(
                    CapacitySetting.DS1,
                    8));
            specs.add(
                new ConnectionSpec(
                    CapacitySetting.DS1, 16));
        }

        public boolean isAllowed(ConnectionSpec spec) {
            if (!units.contains(spec.getEndpoint())) {
                return false;
            }
            return !specs.contains(spec);
        }
    }
}
