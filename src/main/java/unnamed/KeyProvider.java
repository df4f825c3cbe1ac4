/*
 * Extends Component2 with access to a primary and a secondary IpAddress key.
 */
package unnamed;

public interface KeyProvider extends Component2
{
	public IpAddress getPrimaryKey();
	
	public IpAddress getSecondaryKey();
}
