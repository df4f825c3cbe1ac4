package unnamed;

/**
 * A test on live state, evaluated again on every call.
 */
public interface Condition {

    boolean evaluate();
}
