/*
 * Holds a data rate, starting at DS1, and an active index, starting at 0.
 */
package unnamed;

/**
 * Keeps the selected data rate and the active index.
 */
public class SelectedTributaryModel extends BaseView
        implements DataRateComponent, SettingsSink {

    private CapacitySetting selected = CapacitySetting.DS1;
    private int activeIndex = 0;

    public SelectedTributaryModel(NamedSource source) {
        super(source);
    }

    public CapacitySetting getDataRate() {
        return selected;
    }

    public void setDataRate(CapacitySetting u) {
        Preconditions.checkNotNull(u);

        // Setting the current rate again does nothing. Only a different rate triggers
        // stopWithState(true).
        if (selected != u) {
            selected = u;
            stopWithState(true);
        }
    }

    /**
     * Stores the index without firing any change.
     */
    public void setValue(int value) {
        this.activeIndex = value;
    }
}
