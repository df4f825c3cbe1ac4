package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class represents a domain wide parts repository. Parts are created
 * on demand by the builder and cached, or obtained from registered
 * providers.
 */
public class DomainRegistry implements Session, ConfigurationSink {
  private static final Set PARENT_SCOPES = EnumSet.of(BindingTypes.PARENT, BindingTypes.COMMON,
      BindingTypes.GLOBAL, BindingTypes.EXTERNAL, BindingTypes.INSTANCE, BindingTypes.SERVICE,
      BindingTypes.TABLE, BindingTypes.TABLE_SERVICE);
  private static final Set LINK_SCOPES = EnumSet.of(BindingTypes.LOCAL, BindingTypes.OWNER,
      BindingTypes.PRIMARY, BindingTypes.SECONDARY);
  private BucketListener owner;
  private Builder builder = null;
  private final Map instances = new HashMap();
  private final Set domain = new HashSet();
  private Map providers = new HashMap();
  private final Session parentProvider;
  /**
   * Each update refreshes every cached instance that is a Dependent; other instances are left as
   * they are.
   */
  private final RetryingService lifecycle = new RetryingService(new Updatable() {
    public void update() {
      refreshAll();
    }
  });

  public DomainRegistry(Session parentProvider) {
    this.parentProvider = parentProvider;
    registerParent();
  }

  /**
   * A registry with a parent is a module's: it answers the scopes asked at the module itself, as
   * the terminal's registry does at the terminal, and hands the scopes in which the module's parts
   * reach the terminal's parts to the parent. OWNER, PRIMARY and SECONDARY are registered by the
   * links.
   */
  private void registerParent() {
    if(parentProvider == null)
      return;
    BindingTypes[] scopes = BindingTypes.values();
    for (int i = 0; i < scopes.length; i++) {
      if (PARENT_SCOPES.contains(scopes[i]))
        registerProvider(scopes[i], parentProvider);
      else if (!LINK_SCOPES.contains(scopes[i]))
        registerProvider(scopes[i], this);
    }
  }

  public void registerProvider(BindingTypes owner, Session provider) {
    providers.put(owner, provider);
  }

  public void reset() {
    // Clearing removes the parent and module scopes too. registerParent puts them back so they
    // keep resolving after a reset.
    providers.clear();
    registerParent();
  }

  public void setBuilder(Builder builder) {
    this.builder = builder;
    if(this.builder != null)
      this.builder.start();
  }

  public ChangeSource resolve(CertificateKeys partId, BindingTypes user, boolean create) {
    Preconditions.check(partId, user);
    ChangeSource part = null;
    // LOCAL and DEFAULT parts come from this registry's own cache. Any other user is delegated with
    // LOCAL, so the provider answers from its own cache. Returns null when no provider is
    // registered for user.
    if(user == BindingTypes.LOCAL || user == BindingTypes.DEFAULT) {
      part = getOrCreate(partId);
    } else {
      Session provider = findProvider(user);
      if(provider != null)
        part  = provider.resolve(partId, BindingTypes.LOCAL, create);
    }
    return part;
  }

  /**
   * Unlike cacheInstance, this does not attach the owner listener to part.
   */
  public void putInstance(CertificateKeys partId, ChangeSource part) {
    assert partId == CertificateKeys.EXTERNAL;
    instances.put(partId, part);
  }

  /**
   * Synchronized so two callers cannot both build the same partId. A null build result is not
   * cached, so the next call builds again.
   */
  private synchronized ChangeSource getOrCreate(CertificateKeys partId) {
    ChangeSource part = null;
    if(instances.containsKey(partId))
      part = (ChangeSource) instances.get(partId);
    else {
      part = createInstance(partId);
      cacheInstance(part, partId);
    }
    return part;
  }

  private Session findProvider(BindingTypes owner) {
    return (Session) providers.get(owner);
  }

  public void start() {
    lifecycle.setStateOverride(true);
  }

  public void stop() {
    lifecycle.reset();
  }

  public void addRetryListener(RetryListener listener) {
    lifecycle.addRetryListener(listener);
  }

  public void setSource(MessageBuffer source) {
    lifecycle.setSource(source);
  }

  public void addItem(StateListener2 item) {
    lifecycle.addItem(item);
  }

  public void removeItem(StateListener2 item) {
    lifecycle.removeItem(item);
  }

  public HealthStatus getRoot() {
    return lifecycle.getRoot();
  }

  public synchronized void setOwner(BucketListener listener) {
    // Moves the listener from the old owner to the new one, but only on StatusSource instances.
    // owner is replaced after the loop so the removal still sees the previous value. A null
    // listener just detaches.
    for(Iterator iterator = instances.values().iterator(); iterator.hasNext();) {
      Object instance = iterator.next();
      if(instance instanceof StatusSource) {
        if(owner != null)
          ((ChangeSource) instance).removeListener(owner);
        if(listener != null)
          ((ChangeSource) instance).addListener(listener);
      }
    }
    owner = listener;
  }

  public synchronized List instancesOfKind(int type) {
    List instancesOfKind = new ArrayList();
    for (Iterator iterator = instances.values().iterator(); iterator.hasNext(); ) {
      Object instance = iterator.next();
      if (matchesKind(instance, type))
        instancesOfKind.add(instance);
    }
    return instancesOfKind;
  }

  public String toString() {
    return super.toString() + " DOMAIN:" + domain;
  }

  /**
   * Kind 0 matches everything, 1 matches StatusSource, 2 matches Dependent. Any other value
   * matches nothing, giving an empty list.
   */
  private boolean matchesKind(Object instance, int type) {
    boolean matches = false;
    switch (type) {
      case 0:
        matches = true;
        break;
      case 1:
        if (instance instanceof StatusSource)
          matches = true;
        break;
      case 2:
        if (instance instanceof StateListener2)
          matches = true;
        break;
    }
    return matches;
  }

  private ChangeSource createInstance(CertificateKeys partId) {
    // The builder must be set before the first local resolve of an uncached part.
    if(builder == null)
      throw new IllegalStateException("Builder has not been set.");
    return builder.createComponent(partId);
  }

  private void cacheInstance(ChangeSource instance, CertificateKeys partId) {
    if(instance == null)
      return;
    instances.put(partId, instance);
    if(owner != null)
      instance.addListener(owner);
  }

  private synchronized void refreshAll() {
    for(Iterator iterator = instances.values().iterator(); iterator.hasNext();) {
      Object instance = iterator.next();
      if(instance instanceof StateListener2)
        ((StateListener2) instance).refresh();
    }
  }

  public void addLifecycleListener(LifecycleListener2 listener) {
    lifecycle.addStateListener(listener);
  }
}
