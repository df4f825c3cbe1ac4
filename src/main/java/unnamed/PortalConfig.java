/*
 * Extends Component2 with a portal's routing, protection flag, name, label and two links.
 */
package unnamed;

public interface PortalConfig extends Component2
{
	public ProtectionType getRouting();
	
	public boolean isProtected();
	
	public String getName();
	
	public String getLabel();
	
	public ComponentType2 getFirstLink();
	
	public ComponentType2 getSecondLink();
}
