package unnamed;

/**
 * The live model behind a diagnostic module: it reads the state of the module's controls from the
 * terminal and is told when the module has started. Not to be confused with DataSource, the coded
 * Data/NMS value.
 */
public interface ProbeSource extends ProbeRegistry {
    void onStarted();
}
