package unnamed;

/**
 * The radio link's modulation and channel bandwidth.
 */
public interface ModulationHolder {
    Snapshot getModulation();

    void setModulation(Snapshot modulation);
}
