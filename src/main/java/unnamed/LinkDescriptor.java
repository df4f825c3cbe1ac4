package unnamed;

/**
 * Describes whether a link is configured and whether it is protected.
 */
public interface LinkDescriptor {
    boolean isConfigured();

    boolean isProtected();
}
