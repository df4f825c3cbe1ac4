package unnamed;

import java.util.EventObject;

import wmt.common.framework.EventOID;

/**
 * One alarm of an alarm tree checked or unchecked.
 */
public class TreeEvent extends EventObject implements Notice {
    private final EventOID eventOid;
    private final boolean checked;

    public TreeEvent(Object source, EventOID eventOid, boolean checked) {
        super(source);
        this.eventOid = eventOid;
        this.checked = checked;
    }

    public EventOID getEventOid() {
        return eventOid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void deliverTo(Object listener) {
        ((TreeEventListener) listener).treeChanged(this);
    }
}
