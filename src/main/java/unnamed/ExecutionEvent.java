package unnamed;

import java.util.EventObject;

/**
 * Progress of a tracked run, sent to EventHandlers. Type codes: 0 progress, 1 warning, 2 finished,
 * 3 finished with warnings, 4 aborted, 5 failed. The messages are the warnings or errors of types
 * 1, 3 and 5, or null.
 */
public class ExecutionEvent extends EventObject {
    private int type;
    private int completedJobs;
    private int totalJobs;
    private String[] messages;

    public ExecutionEvent(Object source) {
        super(source);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCompleted() {
        return completedJobs;
    }

    public void setCompletedJobs(int completedJobs) {
        this.completedJobs = completedJobs;
    }

    public int getTotal() {
        return totalJobs;
    }

    public void setTotalJobs(int totalJobs) {
        this.totalJobs = totalJobs;
    }

    public String[] getDetails() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }

    public String toString() {
        return "ExecutionEvent[type=" + type + ", " + completedJobs + "/" + totalJobs + "]";
    }
}
