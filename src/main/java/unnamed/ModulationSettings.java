/*
 * Keeps a modulation snapshot and a circuit capacity, both starting as unknown; each setter
 * refuses null and, only when the value differs, stores it, logs it and calls stopWithState(true).
 */
package unnamed;

import java.math.BigDecimal;

public class ModulationSettings extends BaseView implements CapacityHolder, ModulationHolder {
  
  private Snapshot modulation;
  private CircuitRate capacity;


  public ModulationSettings(String name, NamedSource parent) {
    super(parent);
    modulation = Snapshot.valueOf( Device2.UNKNOWN.getCode(), BigDecimal.valueOf(0));
    capacity = CircuitRate.UNKNOWN;
  }

  public CircuitRate getCapacity() {
    return capacity;
  }

  public Snapshot getModulation() {
    return modulation;
  }

  public void setCapacity(CircuitRate paramCapacity) {
    Preconditions.requireNonNull(paramCapacity);
    // Compared by identity, so an equal but distinct CircuitRate instance still counts as a
    // change.
    if (capacity != paramCapacity) {
      capacity = paramCapacity;
      onLog("Capacity  = " + capacity);
      stopWithState(true);
    }
  }


  public void setModulation(Snapshot newModulation) {
    Preconditions.requireNonNull(newModulation);
    if (!modulation.equals(newModulation)) {
      modulation = newModulation;
      onLog("Modulation  = " + modulation);
      stopWithState(true);
    }
  }

}
