package unnamed;

/**
 * The part a screen or registry belongs to; its readiness gates theirs.
 */
public interface Owner {

    boolean isReady();
}
