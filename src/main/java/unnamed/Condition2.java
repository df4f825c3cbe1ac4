package unnamed;

/**
 * A condition of the ring diagram that decides whether a part of it is drawn.
 */
public interface Condition2 {

    /**
     * Always active: for parts that are always drawn.
     */
    Condition2 DEFAULT = new Condition2() {
        public boolean isActive() {
            return true;
        }
    };

    boolean isActive();
}
