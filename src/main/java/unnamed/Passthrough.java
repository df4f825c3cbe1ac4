package unnamed;

/**
 * Joins the alarm log with the event history: ready while both are, and changed when either
 * changes.
 */
public class Passthrough extends BasePanel {

    public Passthrough(AlarmLog log, HistoryPanel history, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(log, history);
        addDependent(log);
        addDependent(history);
        addChangeSource(log);
        addChangeSource(history);
    }
}
