package unnamed;

/**
 * A status part of the model. It declares no members of its own.
 */
public interface StatusComponent {
}
