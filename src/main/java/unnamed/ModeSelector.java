/*
 * Holds the selected capacity mode, starting at E1, and offers the configuration's modes as the
 * choices; the configuration is registered as a dependency.
 */
package unnamed;

public class ModeSelector extends BaseView implements ModeSource, ModeAware {
   private CapacitySetting mode2 = CapacitySetting.E1;
   private final CapacitySettingSource configuration;

   public ModeSelector(String name, CapacitySettingSource configuration, NamedSource ma) {
      super(ma);
      Preconditions.requireNonNull(configuration);
      this.configuration = configuration;
      addDependency(this.configuration);
   }

   public CapacitySetting[] getModes() {
      return configuration.toArray();
   }

   public CapacitySetting getMode() {
      return mode2;
   }

   /**
    * Only DS1, E1 and STM1 are accepted: null throws NullPointerException and any other mode
    * IllegalArgumentException. Choosing the current mode again does nothing, so
    * stopWithState(true) runs only on a real change.
    */
   public void setMode(CapacitySetting mode) {
      if (mode == null)
         throw new NullPointerException();
      if (mode != CapacitySetting.DS1 && mode != CapacitySetting.E1 && mode != CapacitySetting.STM1)
         throw new IllegalArgumentException();
      if (!mode.equals(mode2)) {
         mode2 = mode;
         stopWithState(true);
      }
   }
}
