package unnamed;

/**
 * A little contract for something that can be enabled or disabled.
 */
public interface Switchable2 extends Callback {

  /**
   * Extends Callback, so change listeners hear when it is switched.
   */
  boolean isEnabled();

  void setEnabled(boolean down);

}
