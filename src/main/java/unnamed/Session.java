package unnamed;

import java.util.List;

/**
 * A parts registry: resolves parts by key within a binding scope and delegates to providers
 * registered for other scopes.
 */
public interface Session {

    /**
     * Returns the part for key in the given scope, building it when create is set and it does not
     * exist yet; null when the scope has no provider.
     */
    ChangeSource resolve(CertificateKeys key, BindingTypes scope, boolean create);

    /**
     * The cached parts of one kind: 0 all, 1 status sources, 2 dependents.
     */
    List instancesOfKind(int kind);

    void registerProvider(BindingTypes scope, Session provider);

    void reset();
}
