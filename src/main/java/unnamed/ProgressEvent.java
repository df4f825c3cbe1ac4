package unnamed;

import java.util.EventObject;

/**
 * A progress step. Types: -1 progress of unknown length, 0 started, 1 progress in percent, 2 done.
 */
public class ProgressEvent extends EventObject {

    private final int eventType;
    private final int progress;

    public ProgressEvent(Object source, int eventType, int progress) {
        super(source);
        this.eventType = eventType;
        this.progress = progress;
    }

    public int getEventType() {
        return eventType;
    }

    public int getProgress() {
        return progress;
    }

    public String toString() {
        return "[ProgressEvent] type=" + eventType + ", progress=" + progress;
    }
}
