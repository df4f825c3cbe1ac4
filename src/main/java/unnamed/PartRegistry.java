/*
 * Keeps part descriptions per physical location, pairing each with the component type that the
 * tree node finds for that location. addPart builds and stores the entries, and getParts returns
 * them sorted through PartDescription.compareTo, that is, by component type. getPartKeys reports
 * the tree node's children rather than the map's keys.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class PartRegistry extends Holder implements PartProvider, ResolverCallback {

  private Map parts = new HashMap();

  private final TreeNode2 registry;

  public PartRegistry(String name, TreeNode2 ctype, NamedSource source) {
    super( source);

    Preconditions.requireNonNull(ctype);
    registry = ctype;
  }

  /**
   * Ready once the parts are read: the registry runs from then on.
   */
  public boolean isReady() {
    return super.isReady() && isRunning();
  }

  public PartDescription[] getParts() {
    PartDescription[] partArray = (PartDescription[]) parts.values().toArray( new PartDescription[parts.size()]);
    Arrays.sort(partArray);
    return partArray;
  }

  public PartDescription getPart(PhysicalLocation key) {
    Preconditions.requireNonNull(key);
    return (PartDescription) parts.get(key);
  }

  /**
   * A second call with the same location replaces the earlier description.
   */
  public final void addPart(PhysicalLocation key, String title, String partNumber, String serialNumber, long timeInService) {
    ComponentType2 ctype = registry.findChild(key);

    PartDescription partDesc = new PartDescription(title, partNumber, serialNumber, timeInService, ctype);
    parts.put(key, partDesc);
  }

  public final PhysicalLocation[] getPartKeys() {
    return registry.getChildren();
  }

  /**
   * The visitor must be Descriptive; it receives a single line saying whether the registry was
   * ready.
   */
  public void accept(Visitor v) {
    Descriptive d = (Descriptive)v;
    if (isReady()) {
      d.addLine( "I was ready");
    } else {
      d.addLine("I wasn't ready");
    }
  }  

}
