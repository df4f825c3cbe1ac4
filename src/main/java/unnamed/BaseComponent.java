package unnamed;

import javax.swing.JComponent;

/**
 * Base of the light-weight components that paint themselves: the history cell painters and the
 * rotated table header labels.
 */
public abstract class BaseComponent extends JComponent {
}
