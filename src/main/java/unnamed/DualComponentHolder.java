package unnamed;

import java.awt.Component;

/**
 * Defines an interface for a container of two components.
 */
public interface DualComponentHolder extends Component2 {
  /**
   * Returns the primary component in the container.
   */
  Component getPrimaryComponent();

  /**
   * Returns the secondary component in the container.
   */
  Component getSecondaryComponent();

  /**
   * Returns the user-friendly description of the primary component.
   */
  String getPrimaryText();

  /**
   * Returns the user-friendly description of the secondary component.
   */
  String getSecondaryText();
}
