package unnamed;

/**
 * Builds conditions from other conditions.
 */
public final class CheckerFactory {

    private CheckerFactory() {
    }

    /**
     * Active exactly when the given condition is not.
     */
    public static Condition2 negate(final Condition2 condition) {
        Preconditions.checkNotNull(condition);
        return new Condition2() {
            public boolean isActive() {
                return !condition.isActive();
            }
        };
    }
}
