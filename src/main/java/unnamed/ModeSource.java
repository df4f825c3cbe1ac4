package unnamed;

/**
 * Offers capacity settings to choose from and the one chosen.
 */
public interface ModeSource {

    CapacitySetting[] getModes();

    CapacitySetting getMode();
}
