package unnamed;

/**
 * Told when the records of a report model change.
 */
public interface HistoryChangeListener {
    void onChanged(ModelEvent event);
}
