package unnamed;

/**
 * Marker type that only selects ConditionGroup's public constructor. Carries no state; callers pass
 * null.
 */
public class ConditionGroupAccess {
}
