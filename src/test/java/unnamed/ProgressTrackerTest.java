/*
 * Checks that a tracker merges the progress events of the handlers it hands out into one stream
 * for its listeners. Each handler reports completed and total counts, and the tracker forwards the
 * sums only once every handler has reported. The Events recorder keeps the order of forwarded
 * event types and the figures of the latest event. Each test creates the handlers, adds the
 * listener and starts tracking, in that order, before any event is fed in.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A tracker sums the progress of its jobs and finishes once all of them have; one failing job
 * fails the whole run.
 */
public class ProgressTrackerTest {

    /**
     * Records forwarded events: every type goes into the list in arrival order, while the counts
     * and details are overwritten, so they describe only the latest event.
     */
    static class Events implements EventHandler {
        final List types = new ArrayList();
        int completed;
        int total;
        String[] details;

        public void handleEvent(ExecutionEvent event) {
            types.add(new Integer(event.getType()));
            completed = event.getCompleted();
            total = event.getTotal();
            details = event.getDetails();
        }

        /**
         * Throws if nothing was recorded, so callers use it only after an event is known to have
         * been forwarded.
         */
        int last() {
            return ((Integer) types.get(types.size() - 1)).intValue();
        }
    }

    /**
     * Builds an event with the source "job"; details may be null.
     */
    private static ExecutionEvent event(int type, int completed, int total, String[] details) {
        ExecutionEvent event = new ExecutionEvent("job");
        event.setType(type);
        event.setCompletedJobs(completed);
        event.setTotalJobs(total);
        event.setMessages(details);
        return event;
    }

    @Test
    public void progressOfAllJobsIsSummedUntilAllFinish() {
        ProgressTracker tracker = new ProgressTracker();
        EventHandler first = tracker.createTrackable();
        EventHandler second = tracker.createTrackable();
        Events events = new Events();
        tracker.addTrackerListener2(events);
        tracker.startTracking2();

        // Only the first handler has reported (1 of 2), so the tracker holds back.
        first.handleEvent(event(0, 1, 2, null));
        assertTrue("nothing is reported before every job told its size", events.types.isEmpty());

        // Both handlers have now reported, so the sums go out: completed 1 + 0 = 1, total 2 + 1 =
        // 3.
        second.handleEvent(event(0, 0, 1, null));
        assertEquals(0, events.last());
        assertEquals(1, events.completed);
        assertEquals(3, events.total);

        // Both handlers send type 2; the forwarded completed count is 2 + 1 = 3.
        first.handleEvent(event(2, 2, 2, null));
        second.handleEvent(event(2, 1, 1, null));
        assertEquals(2, events.last());
        assertEquals(3, events.completed);

        // The size is taken here so that any later event would show up as growth.
        int count = events.types.size();
        first.handleEvent(event(0, 1, 2, null));
        assertEquals("a finished tracker reports no more", count, events.types.size());
    }

    @Test
    public void oneFailingJobFailsTheRun() {
        ProgressTracker tracker = new ProgressTracker();
        EventHandler first = tracker.createTrackable();
        tracker.createTrackable();
        Events events = new Events();
        tracker.addTrackerListener2(events);
        tracker.startTracking2();

        // The second handler never reports, yet this event still reaches the listener, unlike type
        // 0, which waits for every handler.
        first.handleEvent(event(5, 0, 1, new String[] {"Write failed", ""}));

        assertEquals(5, events.last());
        assertEquals("Write failed", events.details[0]);
    }
}
