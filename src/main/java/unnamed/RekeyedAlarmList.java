package unnamed;

import wmt.common.framework.EventOID;

/**
 * Hands the entries of one terminal family's alarm catalogue to a list under the other family's
 * identifiers: each entry's prefix is replaced, its name, code and severity are kept.
 */
public class RekeyedAlarmList implements AlarmList {

    private final AlarmList target;
    private final String fromPrefix;
    private final String toPrefix;

    public RekeyedAlarmList(AlarmList target, String fromPrefix, String toPrefix) {
        Preconditions.checkNotNull(target, fromPrefix, toPrefix);
        this.target = target;
        this.fromPrefix = fromPrefix;
        this.toPrefix = toPrefix;
    }

    public void clear() {
        target.clear();
    }

    public void addItem(AlarmEntry entry) {
        String oid = entry.getEventId().getDotString();
        assert oid.startsWith(fromPrefix) : oid;
        target.addItem(new AlarmEntry(new EventOID(toPrefix + oid.substring(fromPrefix.length())),
                entry.getName(), entry.getCode(), entry.getSeverity(), null));
    }
}
