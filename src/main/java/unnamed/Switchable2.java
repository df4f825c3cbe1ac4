package unnamed;

/**
 * A little contract for something that can be enabled or disabled.
 */
public interface Switchable2 extends Callback {

  /**
   * Extends Callback, so anything switchable can also serve as a callback.
   */
  boolean isEnabled();

  void setEnabled(boolean down);

}
