package unnamed;

/**
 * A part of the circuit view that judges circuits and their end points: the validity check result
 * for an object it knows.
 */
public interface Circuitable extends Evaluable {
}
