/*
 * Holds a mutable name and binding on top of Holder; startHardware runs refresh11 then resume,
 * applyState calls restart, and the stop and rate hooks do nothing.
 */
package unnamed;

/**
 * Base class of named entities that can hold a binding.
 */
public abstract class NamedEntity extends Holder {
  private String name = null;
  private Binding2 binding;

  public NamedEntity(String name, NamedSource context) {
    super(context);
  }

  public Binding2 getBinding() {
    return binding;
  }

  public String getName() {
    return name;
  }

  public void setBinding(Binding2 binding) {
    this.binding = binding;
  }

  /**
   * Once set, the name can never return to null.
   */
  public void setName(String name) {
    if(name == null)
      throw new NullPointerException();
    this.name = name;
  }

  public  void startHardware() {
    refresh11();
    resume();
  }

  public void stopHardware() { }
  public void applyRate(int speed) { }

  public void applyState() {
    restart();
  }
}
