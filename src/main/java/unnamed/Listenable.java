package unnamed;

import java.awt.event.ActionListener;

/**
 * Reports the actions it performs to the added listeners.
 */
public interface Listenable {

    void addActionListener(ActionListener listener);
}
