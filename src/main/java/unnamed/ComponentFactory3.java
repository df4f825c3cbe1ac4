/*
 * Ranged type that builds a Swing component for a given value.
 */
package unnamed;

import javax.swing.JComponent;

public interface ComponentFactory3 extends Ranged {

	public JComponent createComponent(Object value);

}
