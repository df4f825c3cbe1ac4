/*
 * Tracks a batch of recorded objects and reports progress to registered handlers as the objects
 * are retracted one by one. recordChange raises a revision count and queues each object. commit
 * snapshots the queue and fires an event, and each later retract that finds its object in the
 * snapshot fires another, reporting completed as revision minus snapshot size. When the snapshot
 * empties, a saved event follows and every handler is dropped, as also happens on reset, rollback,
 * commitWith and clear. Counters and lists are guarded by the instance lock, while handlers are
 * called outside it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.event.EventListenerList;

public final class ChangeTracker2
{
    private final EventListenerList listenerList = new EventListenerList();
    /**
     * One event instance is refilled and resent for every notification, so its fields are
     * overwritten by the next one.
     */
    private final ExecutionEvent eventObject = new ExecutionEvent(this);
    /**
     * Count of recordChange calls since the last reset; every event reports it as the total.
     */
    private int revision;
    /**
     * Snapshot taken by commit; retract shrinks it, and its size is the number of objects still
     * outstanding.
     */
    private List committedItems;
    /**
     * Everything recorded since reset; commit copies it but does not clear it.
     */
    private List pendingItems;
    
    public ChangeTracker2() {
        this.committedItems = new ArrayList();
        this.pendingItems = new ArrayList();
        this.reset();
    }
    
    public void recordChange(final Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
        synchronized (this) {
            ++this.revision;
            this.pendingItems.add(o);
        }
    }
    
    public void reset() {
        synchronized (this) {
            this.revision = 0;
            // The committed snapshot is not touched here, only the revision and the recorded list.
            this.pendingItems.clear();
        }
        this.removeAllListeners();
    }
    
    public void commit() {
        synchronized (this) {
            // Copying gives retract its own list to shrink while pendingItems keeps every recorded
            // object. Example: three recorded objects give an event with 0 of 3 completed; with
            // none recorded the check below passes at once, so handlers get the saved event and
            // are removed.
            this.committedItems = new ArrayList(this.pendingItems);
        }
        this.fireCommit();
        if (this.isCommitted()) {
            this.fireSavedAndClear();
        }
    }
    
    public synchronized boolean isCommitted() {
        // True only when the committed snapshot is empty, since the pending count is revision
        // minus snapshot size.
        return this.getPendingCount() == this.revision;
    }
    
    public synchronized int getRevision() {
        return this.revision;
    }
    
    public synchronized void addListener(final EventHandler eventHandler) {
        // Removing first keeps a handler from being registered twice; a re-added handler moves to
        // the end of the list and so is notified first.
        this.listenerList.remove(EventHandler.class, eventHandler);
        this.listenerList.add(EventHandler.class, eventHandler);
    }
    
    public void rollback() {
        this.fireReset();
        // Handlers get one final event and are then unregistered, the same as in commitWith.
        this.removeAllListeners();
    }
    
    public void commitWith(final String[] array) {
        this.fireBatch(array);
        this.removeAllListeners();
    }
    
    public void retract(final Object o) {
        // An object not in the snapshot fires nothing; an object recorded twice must be retracted
        // twice, since each remove takes out one occurrence.
        if (this.removePending(o)) {
            this.commitAndCheck();
        }
    }
    
    public void clear() {
        synchronized (this) {
            // With the snapshot empty, the commit event reports all revision jobs completed, and
            // the saved event and handler removal follow.
            this.committedItems.clear();
        }
        this.fireCommit();
        this.fireSavedAndClear();
    }
    
    public void retractWith(final Object o, final String[] array) {
        if (this.removePending(o)) {
            this.updateAndCommit(array);
        }
    }
    
    private void fireEvent(final ExecutionEvent executionEvent) {
        final Object[] listenerList;
        synchronized (this) {
            // EventListenerList swaps in a new array on each add or remove, so this snapshot can
            // be walked outside the lock even if a handler unregisters during its callback.
            listenerList = this.listenerList.getListenerList();
        }
        // the list holds (class, listener) pairs; notify from last to first
        for (int i = listenerList.length - 2; i >= 0; i -= 2) {
            if (listenerList[i] == EventHandler.class) {
                ((EventHandler)listenerList[i + 1]).handleEvent(executionEvent);
            }
        }
    }
    
    private void fireCommit() {
        synchronized (this) {
            this.eventObject.setCompletedJobs(this.getPendingCount());
            this.eventObject.setTotalJobs(this.revision);
            // Type codes set across these fire methods: 0 for commit, 1 for update with messages,
            // 2 for saved, 4 for reset and 5 for batch with messages.
            this.eventObject.setType(0);
            this.eventObject.setMessages(null);
        }
        this.fireEvent(this.eventObject);
    }
    
    private void fireSaved() {
        synchronized (this) {
            this.eventObject.setCompletedJobs(this.getPendingCount());
            this.eventObject.setTotalJobs(this.revision);
            this.eventObject.setType(2);
            this.eventObject.setMessages(null);
        }
        this.fireEvent(this.eventObject);
    }
    
    private void fireUpdate(final String[] array) {
        synchronized (this) {
            this.eventObject.setCompletedJobs(this.getPendingCount());
            this.eventObject.setTotalJobs(this.revision);
            this.eventObject.setType(1);
            this.eventObject.setMessages(array);
        }
        this.fireEvent(this.eventObject);
    }
    
    private void fireReset() {
        synchronized (this) {
            this.eventObject.setCompletedJobs(this.getPendingCount());
            this.eventObject.setTotalJobs(this.revision);
            this.eventObject.setType(4);
            this.eventObject.setMessages(null);
        }
        this.fireEvent(this.eventObject);
    }
    
    private void fireBatch(final String[] array) {
        synchronized (this) {
            this.eventObject.setCompletedJobs(this.getPendingCount());
            this.eventObject.setTotalJobs(this.revision);
            this.eventObject.setType(5);
            this.eventObject.setMessages(array);
        }
        this.fireEvent(this.eventObject);
    }
    
    private synchronized void removeAllListeners() {
        final EventListener[] listeners = this.listenerList.getListeners(EventHandler.class);
        for (int i = 0; i < listeners.length; ++i) {
            this.listenerList.remove(EventHandler.class, (EventHandler)listeners[i]);
        }
    }
    
    private void commitAndCheck() {
        this.fireCommit();
        if (this.isCommitted()) {
            this.fireSavedAndClear();
        }
    }
    
    // recorded changes minus those still held in the committed snapshot
    private synchronized int getPendingCount() {
        // Example: five recorded objects with two still in the snapshot give 3.
        return this.revision - this.committedItems.size();
    }
    
    private void updateAndCommit(final String[] array) {
        // The update event carrying the messages goes out before the commit event and any saved
        // event.
        this.fireUpdate(array);
        this.commitAndCheck();
    }
    
    private synchronized boolean removePending(final Object o) {
        return this.committedItems.remove(o);
    }
    
    private void fireSavedAndClear() {
        this.fireSaved();
        this.removeAllListeners();
    }
}
