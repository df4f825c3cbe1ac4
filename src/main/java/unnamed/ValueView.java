package unnamed;

import javax.swing.JComponent;

/**
 * Pairs a value setter with the Swing component that shows the value.
 */
public interface ValueView {

	void setValue(Object value);

	JComponent getComponent();

}
