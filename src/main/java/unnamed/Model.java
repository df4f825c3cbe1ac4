package unnamed;

/**
 * The ring lock states (558-563) as StatusPanel shows them: its lock controls register here, and
 * the panel hears of each change of the east (first) or west ring state.
 */
public interface Model extends IndicatorHost {
    void addListener(PanelProvider listener);
}
