/*
 * Wraps the protection value of a ModelView and binds it on first use. The constructor only
 * creates the editor request and fetches the delegate. getResult and the three state queries bind
 * through BinderAccess before reading the delegate, while addListener connects a menu without
 * binding.
 */
package unnamed;

public class LazyBinding {
   private ModelView registry;
   private final BindingMap request;
   private ProtectionModule delegate;
   private PortalConfig result;
   private boolean initialized = false;

   public LazyBinding(ModelView registry) {
      Preconditions.checkNotNull(registry);
      this.registry = registry;
      this.request = this.registry.createEditor(new PropertyKey[]{ProtectionView.getProtectionKey()}, null);
      this.delegate = (ProtectionModule)this.request.get(ProtectionView.getProtectionKey());
      // The same delegate object serves as the PortalConfig result, so it must implement both
      // types.
      this.result = (PortalConfig)this.delegate;
   }

   private void ensureInitialized() {
      if (!this.initialized) {
         // A failed bind throws and leaves initialized false, so the next call tries again.
         if (!BinderAccess.tryBind(this.registry, this.request, this)) {
            throw new IllegalStateException();
         }

         this.initialized = true;
         BinderAccess.markBound(this.registry, this);
      }
   }

   public PortalConfig getResult() {
      this.ensureInitialized();
      return this.result;
   }

   public boolean isAvailable() {
      this.ensureInitialized();
      return this.delegate.isAvailable();
   }

   public boolean isActive() {
      this.ensureInitialized();
      return this.delegate.isActive();
   }

   public boolean isClosed() {
      this.ensureInitialized();
      return this.delegate.isLocked();
   }

   public void addListener(MenuBuilder menu) {
      // Each address chosen in the menu opens the portal for that address.
      this.delegate.connect(menu, new ResultListener() {
         @Override
         public void onValue(IpAddress address) {
            PortalLauncher.launchFor(address);
         }
      });
   }
}
