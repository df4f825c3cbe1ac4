/*
 * Supplies part descriptions, either all at once or for one physical location.
 */
package unnamed;

public abstract interface PartProvider
  extends PortBase
{
  public abstract PartDescription[] getParts();
  
  public abstract PartDescription getPart(PhysicalLocation paramPhysicalLocation);
}
