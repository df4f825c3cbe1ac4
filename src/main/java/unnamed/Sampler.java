package unnamed;

/**
 * Marks a sensor whose value is polled from the terminal. It declares no members of its own.
 */
public interface Sampler {
}
