/*
 * Extends Component2 with a lookup of an AWT Component by port number.
 */
package unnamed;

import java.awt.Component;

public interface ComponentSource extends Component2
{
	public Component getComponent(int port);
}
