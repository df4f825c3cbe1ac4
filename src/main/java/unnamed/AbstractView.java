package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the models that views (BaseView) are built on: a Service whose changes reach the
 * BucketListeners added to it. When the service starts, it listens to its change sources and runs
 * (run); their changes arrive at onSourceChanged. Between setUpdating(true) and setUpdating(false)
 * plain change notices are held back and sent once at the end.
 */
public abstract class AbstractView extends Service implements ChangeSource, BucketListener {
    private final String title;
    private final NoticeList listeners = new NoticeList();
    private final List changeSources = new ArrayList();
    private boolean listening = false;
    private boolean updating = false;
    private boolean changedWhileUpdating = false;

    public AbstractView(NamedSource source) {
        super(source);
        this.title = source.getTitle();
    }

    /**
     * Reads the model; called when the service starts.
     */
    public abstract void run();

    /**
     * The service starts: change sources are listened to before the model runs.
     */
    public void start() {
        listen(true);
        run();
    }

    /**
     * Stops listening to the change sources.
     */
    public void resetFields() {
        listen(false);
    }

    /**
     * Gives up after failed retries: what was reported so far is published as the result.
     */
    public void shutdown() {
        activateFromWarnings();
    }

    /**
     * A required dependent; it must be a StateListener2, or this throws ClassCastException.
     */
    public final void addDependency(Object dependent) {
        addDependent((StateListener2) dependent);
    }

    public final void addDependency(Object dependent, boolean optional) {
        addDependent((StateListener2) dependent, optional);
    }

    /**
     * Changes of the source reach onSourceChanged while this model is started. The source must be
     * a ChangeSource, or this throws ClassCastException.
     */
    public final void addChangeSource(Object source) {
        ChangeSource changeSource = (ChangeSource) source;
        boolean listenNow;
        synchronized (this) {
            if (changeSources.contains(changeSource))
                return;
            changeSources.add(changeSource);
            listenNow = listening;
        }
        if (listenNow)
            changeSource.addListener(this);
    }

    private void listen(boolean on) {
        Object[] sources;
        synchronized (this) {
            if (listening == on)
                return;
            listening = on;
            sources = changeSources.toArray();
        }
        for (int i = 0; i < sources.length; i++) {
            if (on)
                ((ChangeSource) sources[i]).addListener(this);
            else
                ((ChangeSource) sources[i]).removeListener(this);
        }
    }

    public void handleEvent(NamedValueEvent event) {
        onSourceChanged(event);
    }

    /**
     * A change source changed. By default nothing happens.
     */
    public void onSourceChanged(NamedValueEvent event) {
    }

    public void addListener(BucketListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BucketListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners that this model changed; with a name, the event carries that one named
     * value and is sent even while updating.
     */
    public void notifyState(String name, Object value) {
        NamedValueEvent event = new NamedValueEvent(this, title);
        if (name != null) {
            event.put(name, value);
        } else {
            synchronized (this) {
                if (updating) {
                    changedWhileUpdating = true;
                    return;
                }
            }
        }
        listeners.fire(new ChangeNotice(event));
    }

    public void fireChanged() {
        notifyState(null, null);
    }

    public void setUpdating(boolean updating) {
        boolean fire;
        synchronized (this) {
            this.updating = updating;
            fire = !updating && changedWhileUpdating;
            if (!updating)
                changedWhileUpdating = false;
        }
        if (fire)
            fireChanged();
    }
}
