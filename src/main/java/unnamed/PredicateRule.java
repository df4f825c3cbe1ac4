package unnamed;

/**
 * Write rule that applies only while the condition is active. Otherwise both checks pass.
 */
public class PredicateRule
    extends BasePanel
    implements Toggleable2 {

    // instance fields

    private final LoginSession mode;
    private final FlagSetting condition;

    // public methods

    /**
     * Creates a new PredicateRule object.
     * @param name of this component
     * @param mode of updating
     * @param condition to be monitored
     * @param context of this component
     */
    public PredicateRule(String name, LoginSession mode, FlagSetting condition, NamedSource context) {
        super(context);
        Preconditions.checkCompatible(condition, mode);
        this.mode = mode;
        this.condition = condition;
    }

    /**
     * test if predicate rule allows writing.
     * @returns true if writing is permitted
     */
    public boolean isReady() {

        if (!condition.isActive()) {
            return true;
        }

        // Ready requires WRITE access exactly.
        return mode.getAccess() == Access.ENGINEER;
    }

    /**
     * test if predicate allows writing.
     * @returns true if condition will be met
     */
    public boolean isEnabled() {

        if (!condition.isActive()) {
            return true;
        }

        // Enabled for any access except READ, so some modes are enabled but not ready.
        return !(mode.getAccess() == Access.OPERATOR);
    }
}
