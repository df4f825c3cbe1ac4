package unnamed;

/**
 * Judges an object: its validity check result.
 */
public interface Evaluable {

    DefaultStyle evaluate(Object payload);
}
