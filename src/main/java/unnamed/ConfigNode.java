package unnamed;

/**
 * A single configurable slot with an index, a mode and an active flag.
 */
public class ConfigNode
    extends BaseView implements Configurable3 {

  /**
   * Stays -1 until setIndex assigns a value.
   */
  private int index = -1;
  private Mode mode4 = Mode.NONE;
  private boolean active4 = false;

  public ConfigNode(String name, NamedSource ns) {
    super(ns);
    // Every node starts disabled.
    super.setEnabled3(false);
  }

  public int getIndex() {
    return index;
  }
  public void setIndex(int i) {
    // Setters call stopWithState only on a real change. Index and mode pass true, while the active flag
    // passes false.
    if (index != i) {
      index = i;
      stopWithState(true);
    }
  }

  public Mode getMode() {
    return mode4;
  }
  public void setMode(Mode m) {
    if (m == null) {
      throw new NullPointerException();
    }
    if (this.mode4 != m) {
      this.mode4 = m;
      stopWithState(true);
    }
  }

  public boolean isActive() {
    return active4;
  }
  public void setActive(boolean b) {
    if (active4 != b) {
      active4 = b;
      stopWithState(false);
    }
  }
}
