package unnamed;

/**
 * Builds the parts of a registry on demand.
 */
public interface Builder {

    /**
     * Called once when the builder is installed in a registry.
     */
    void start();

    ChangeSource createComponent(CertificateKeys type);
}
