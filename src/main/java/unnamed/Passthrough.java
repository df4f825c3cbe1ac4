package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Joins the alarm log with the event history: ready while both are, and changed when either
 * changes. Its entries are the log's less those that the history reset hides.
 */
public class Passthrough extends BasePanel {

    private final AlarmLog log;
    private final ExclusionFilter filter;

    public Passthrough(AlarmLog log, HistoryPanel history, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(log, history);
        this.log = log;
        this.filter = new ExclusionFilter(source.getTitle(), history);
        addDependent(log);
        addDependent(history);
        addChangeSource(log);
        addChangeSource(history);
    }

    /**
     * The log's entries, oldest first, without those at or before the history reset date (all of
     * them while the history shows all).
     */
    public List getEntries() {
        List entries = log.getEntries();
        for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
            if (filter.isExcluded((EventEntry) iterator.next())) {
                iterator.remove();
            }
        }
        return entries;
    }

    public void handleEvent(NamedValueEvent event) {
        super.handleEvent(event);
        fireChanged();
    }
}
