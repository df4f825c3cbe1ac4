package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Abstract base class that implements a 'one-shot' delayed event. 
 * When an event is received from a publisher to which this
 * instance is subscribed, the action is executed if the declared
 * condition passes. An optional timer calls a separate overridable
 * action when it expires.
 */
public abstract class DelayedTrigger
    implements BucketListener
{

    /**
     * Implements this subscriber's timer.
     */
    private Timer timer;

    /**
     * Implements the publisher to which this instance subscribes.
     */
    private ChangeSource registry;

    /**
     * Implements True if this instance has completed its work.
     */
    private boolean done;

    /**
     * Creates a new instance of DelayedTrigger (without a delay timer).
     */
    public DelayedTrigger(ChangeSource registry) {
        Preconditions.checkNotNull(registry);
        this.registry = registry;
        // Subscribes during construction, so events can arrive before a subclass constructor has
        // finished.
        this.registry.addListener(this);
    }

    /**
     * Creates a new instance of DelayedTrigger with a delay timer of the given delay-time.
     * 
     * @param delay Supplies the duration of the delay-timer (milliseconds).
     */
    public DelayedTrigger(ChangeSource registry, int delay) {
        this(registry);
        // The timer runs on the Swing event thread; the cancel() gate lets onTimerFired run only
        // if no event has executed first.
        timer = new Timer(delay, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (cancel())
                    onTimerFired();
            }
        });

        // One-shot: the timer fires at most once.
        timer.setRepeats(false);
        timer.start();
    }
    
    /**
     * Retrieves the status of this instance.
     * 
     * @return True if conditions are ripe.
     */
    public abstract boolean isReady();
    
    /**
     * Override this method to provide a response to the subscribed
     * event once the declared conditions are met.
     */
    public abstract void execute();

    /**
     * Override this method to provide a response to the time-out event.
     */
    public void onTimerFired() { }

    /**
     * Implements the bucket listener callback. The subclass must supply the 
     * logic that makes the decision whether or not to execute.
     */
    public void handleEvent(NamedValueEvent r) {
        if (isReady()) {
            // cancel() returns true only once, so execute and onTimerFired are mutually exclusive
            // and each runs at most once.
            if (cancel())
                execute();
        }
    }

    /**
     * Cancels any pending behavior and unsubscribes this instance.
     */
    public void dispose() {
        cancel();
    }

    /** 
     * Cancels any pending behavior and unsubscribes this instance.
     * 
     * @return True on the first call. Otherwise, returns false.
     */
    private synchronized boolean cancel() {
        // Synchronized so the done check and set are atomic across onTrigger, dispose, tryCancel
        // and the timer.
        if (done)
            return false;

        if (timer != null)
            timer.stop();

        registry.removeListener(this);
        done = true;
        return true;
    }    
    
    /**
     * Cancels the given trigger.
     * 
     * @param trigger The instance of DelayedTrigger to cancel.
     * @return True if this call did the cancellation. False, otherwise.
     */
    public static boolean tryCancel(DelayedTrigger trigger) {
        return trigger.cancel();
    }
}
