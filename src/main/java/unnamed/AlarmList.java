package unnamed;

/**
 * A list of alarm catalogue entries that the alarm catalogues fill.
 */
public interface AlarmList {

    void clear();

    void addItem(AlarmEntry entry);
}
