/*
 * Collects view panels and reports their joint progress on a ResizeListener. Each added panel gets
 * its own trackable from one ProgressTracker. subscribeAll starts tracking and attaches those
 * trackables to the panels. Tracker events come back through onTrackerEvent, which turns them into
 * onResize and onStart calls on the Swing event thread. Types 2, 3, 4 and 5 mark the run as
 * finished.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

public class SubscriptionManager {

    /**
     * Jobs added after subscribeAll are not attached, since it walks this list once.
     */
    private ArrayList jobs = new ArrayList();

    private final ResizeListener bus;
    private final StatusDialog sink;
    private boolean subscribed = false;
    private boolean finished = false;
    private boolean muted = false;

    private final ProgressTracker tracker;

    public SubscriptionManager(ResizeListener bus, StatusDialog sink) {
        Preconditions.require(bus, sink);
        this.bus = bus;
        this.sink = sink;
        this.tracker = new ProgressTracker();
        // Every trackable's events arrive through this single listener.
        tracker.addTrackerListener2(new EventHandler() {
            public void handleEvent(ExecutionEvent dh) {
                onTrackerEvent(dh);
            }
        });
    }

    public void addSubscriptionJob2(ViewPanel job) {
        Preconditions.require(job);
        jobs.add(new SubscriptionJob(this, job, tracker.createTrackable()));
        log(".addSubscriptionJob() " + job.getTitle() + " total now: " + jobs.size() + " my tracker is: " + tracker);
    }

    public void setMuted(boolean b) {
        muted = b;
    }

    public void subscribeAll() {
        // Meant to run once; the check holds only when assertions are enabled.
        assert !subscribed;
        bus.onResize(0, 0);
        subscribed = true;

        log(".doSubscribtion() " + jobs.size() + " jobs to do...");
        tracker.startTracking2();
        for (Iterator i = jobs.iterator(); i.hasNext();) {
            SubscriptionJob job = (SubscriptionJob) i.next();
            job.getJob().addListener(job.getListener());
        }
    }

    private void onTrackerEvent(final ExecutionEvent event) {
        // Any event after a finishing one trips this when assertions are enabled.
        assert !finished;
        log(".trackerEventArrived() " + event.toString() + (muted ? "(MUTED)" : ""));
        // Muted events are dropped entirely, finishing ones too, so finished stays false for them.
        if (muted) {
           return;
        }

        if (event.getType() == 0) {
            // Integer percent: 3 of 8 gives 300 / 8 = 37. A total of 0 gives 0 instead of dividing
            // by zero.
            int percentage = event.getTotal() == 0 ? 0 : (event.getCompleted() * 100) / event.getTotal();
            SwingUtilities.invokeLater(new IndexedRunnable(percentage) {
                public void run() {
                    bus.onResize(1, code);
                }
            });
        }
        else if(event.getType() == 2) {
            // Bus and dialog calls go through invokeLater so they run on the Swing event thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    bus.onStart();
                    bus.onResize(2, 100);
                }
            });
            // Set at once on the calling thread, before the posted runnable runs.
            finished = true;
        }
        else if(event.getType() == 3) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    bus.onStart();
                    bus.onResize(2, 100);
                    if(event.getDetails() != null) {
                        sink.showWarnings(event.getDetails());
                    }
                }
            });
            finished = true;
        }
        else if(event.getType() == 4) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    bus.onStart();
                    bus.onResize(-1, 0);
                }
            });
            finished = true;
        }
        else if(event.getType() == 1) {

        }
        else if(event.getType() == 5) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    bus.onStart();
                    bus.onResize(-1, 0);
                    if(event.getDetails() != null) {
                        sink.showFailure(event.getDetails());
                    }

                }
            });
            finished = true;
        }
    }

    private void log(String s) {
    }
}
