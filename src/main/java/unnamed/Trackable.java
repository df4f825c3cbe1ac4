package unnamed;

/**
 * One job of a ProgressTracker: it hears the job's progress events and reports them to the
 * tracker, which sums the jobs. After hangup it ignores further events.
 */
public class Trackable implements EventHandler {
    private final ProgressTracker tracker;
    private int completedJobs;
    private int totalJobs;
    private boolean ready = false;
    private boolean hungUp = false;

    public Trackable(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Tracking started: progress the job reported before is passed on now.
     */
    public void begin() {
        boolean report;
        synchronized (this) {
            report = ready && !hungUp;
        }
        if (report)
            ProgressTracker.updateProgress(tracker);
    }

    public synchronized void hangup() {
        hungUp = true;
    }

    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized int getCompletedJobs() {
        return completedJobs;
    }

    public synchronized int getTotalJobs() {
        return totalJobs;
    }

    /**
     * Types: 0 progress, 1 warning, 2 finished, 3 finished with warnings, 4 aborted, 5 failed.
     */
    public void handleEvent(ExecutionEvent event) {
        synchronized (this) {
            if (hungUp)
                return;
        }
        ProgressTracker.logFor(tracker, ": trackable event " + event);
        switch (event.getType()) {
            case 1:
                if (event.getDetails() != null)
                    ProgressTracker.addWarnings(tracker, event.getDetails());
                break;
            case 3:
                if (event.getDetails() != null)
                    ProgressTracker.addWarnings(tracker, event.getDetails());
                progress(event.getTotal(), event.getTotal());
                break;
            case 0:
                progress(event.getCompleted(), event.getTotal());
                break;
            case 2:
                progress(event.getTotal(), event.getTotal());
                break;
            case 4:
                ProgressTracker.abortTracking(tracker);
                break;
            case 5:
                ProgressTracker.failTracking(tracker, event.getDetails());
                break;
            default:
                assert false : event;
        }
    }

    private void progress(int completed, int total) {
        synchronized (this) {
            completedJobs = completed;
            totalJobs = total;
            ready = true;
        }
        ProgressTracker.updateProgress(tracker);
    }
}
