/*
 * Receives the parts of a protection one at a time: its two contexts, its route type, its pair of
 * weights and its name.
 */
package unnamed;

import java.math.BigDecimal;

public interface ProtectionCallback {
  public void onContexts(ContextId primary, ContextId secondary);
  public void onRoute(ProtectionType route);
  public void onWeights(BigDecimal primaryWeight,
      BigDecimal secondaryWeight);
  public void onName(String protection);
}
