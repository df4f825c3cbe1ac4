/*
 * Adds refreshing, setting a context's protection type, setting a protection pair and registering
 * named callbacks to indexed listening and property access.
 */
package unnamed;

public interface ProtectionTableListener extends IndexedListener, PropertyAccessor {
  public void onRefresh();
  public void setContextRoute(ContextId cid, ProtectionType route);
  public void setProtection(ProtectionPair info);

  public void addListener(String listenerName, ProtectionCallback callback);
}
