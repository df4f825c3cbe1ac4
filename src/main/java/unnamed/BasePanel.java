package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the models that panels are built on. A model depends on other parts (StateListener2)
 * and listens to parts that change (ChangeSource). It is ready while every required dependent
 * reports modified. The first user to apply starts it: it applies to its dependents, listens to
 * its change sources and calls activate. The last user to release stops it again. Once started,
 * a status notice from a dependent (one that becomes ready later) re-checks readiness. A required
 * dependent's failure (its messages while it is not modified) goes on to the users; a later user
 * of a model not ready has the dependents tell their state again, so it hears such a failure too.
 * <p>
 * Changes of a source arrive at handleEvent. Subclasses override it and call the base, which
 * re-checks readiness and tells listeners only when readiness changed. fireChanged tells the
 * BucketListeners of this model that it changed; between setUpdating(true) and
 * setUpdating(false) the notices are held back and sent once at the end.
 */
public abstract class BasePanel implements StateListener2, ChangeSource, BucketListener {

    private String title;
    private final List dependents = new ArrayList();
    private final List optionalDependents = new ArrayList();
    private final List changeSources = new ArrayList();
    private final NoticeList listeners = new NoticeList();
    private final Set users = new HashSet();
    private final Map userCallbacks = new HashMap();
    private final ListenerSupport2 statusListeners;
    private boolean active = false;
    private boolean lastReady = false;
    private boolean updating = false;
    private boolean changedWhileUpdating = false;
    private boolean started = false;
    /**
     * A required dependent's failure goes on to the users, even while this model starts; a
     * dependent's status news re-checks readiness once this model has started.
     */
    private final Callback2 readinessCallback = new Callback2() {
        public void onStatusEvent(ModuleStatusEvent event) {
            StateListener2 dependent = (StateListener2) event.getSource();
            if (event.getMessages() != null && event.getMessages().length > 0 && !isOptional(dependent)
                    && !dependent.isModified()) {
                showWarning(event.getMessages());
            }
            if (isStarted()) {
                checkReadiness();
            }
        }
    };

    public BasePanel(NamedSource source) {
        Preconditions.checkNotNull(source);
        this.title = source.getTitle();
        this.statusListeners = new ListenerSupport2(this, title);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Renames the model: the changes and status notices it sends from now on carry this title.
     */
    public void setTitle(String title) {
        Preconditions.checkNotNull(title);
        this.title = title;
        statusListeners.setName(title);
    }

    /**
     * A required dependent. The dependent must be a StateListener2, or this throws
     * ClassCastException.
     */
    public final void addDependent(Object dependent) {
        addDependent(dependent, false);
    }

    /**
     * An optional dependent is applied to and released like the others, but its state does not
     * count for isReady.
     */
    public final void addDependent(Object dependent, boolean optional) {
        Preconditions.checkNotNull(dependent);
        StateListener2 listener = (StateListener2) dependent;
        boolean applyNow;
        synchronized (this) {
            if (dependents.contains(listener)) {
                return;
            }
            dependents.add(listener);
            if (optional) {
                optionalDependents.add(listener);
            }
            applyNow = active;
        }
        if (applyNow) {
            listener.apply(this, readinessCallback);
        }
    }

    /**
     * Changes of the source reach handleEvent while this model is in use. The source must be a
     * ChangeSource, or this throws ClassCastException.
     */
    public final void addChangeSource(Object source) {
        Preconditions.checkNotNull(source);
        ChangeSource changeSource = (ChangeSource) source;
        boolean listenNow;
        synchronized (this) {
            if (changeSources.contains(changeSource)) {
                return;
            }
            changeSources.add(changeSource);
            listenNow = active;
        }
        if (listenNow) {
            changeSource.addListener(this);
        }
    }

    /**
     * True when every required dependent reports modified; true as well with no dependents.
     */
    public boolean isReady() {
        Iterator iterator = snapshot(dependents).iterator();
        while (iterator.hasNext()) {
            StateListener2 dependent = (StateListener2) iterator.next();
            if (!isOptional(dependent) && !dependent.isModified()) {
                return false;
            }
        }
        return true;
    }

    public boolean isModified() {
        return isReady();
    }

    public String describe() {
        return title;
    }

    /**
     * The first user starts this model; a later user with a callback hears at once if it is ready,
     * or else what the dependents tell of their state again.
     */
    public void apply(Object user, Callback2 callback) {
        Preconditions.checkNotNull(user);
        boolean first;
        synchronized (this) {
            first = users.isEmpty();
            users.add(user);
            active = true;
            if (callback != null) {
                List callbacks = (List) userCallbacks.get(user);
                if (callbacks == null) {
                    callbacks = new ArrayList();
                    userCallbacks.put(user, callbacks);
                }
                callbacks.add(callback);
            }
        }
        if (callback != null) {
            statusListeners.addListener(callback);
        }
        if (first) {
            start();
        } else if (callback != null && isReady()) {
            // A later user learns the current state, as it would have on start.
            statusListeners.fireEvent();
        } else if (callback != null) {
            applyDependents();
        }
    }

    /**
     * The last user to release stops this model.
     */
    public void release(Object user) {
        Preconditions.checkNotNull(user);
        boolean last;
        Object removed;
        List remaining = new ArrayList();
        synchronized (this) {
            if (!users.remove(user)) {
                return;
            }
            last = users.isEmpty();
            if (last) {
                active = false;
            }
            removed = userCallbacks.remove(user);
            Iterator iterator = userCallbacks.values().iterator();
            while (iterator.hasNext()) {
                remaining.addAll((List) iterator.next());
            }
        }
        if (last) {
            stop();
            statusListeners.clearListeners();
        } else if (removed != null) {
            // Only the callbacks that no remaining user holds go, so no event is missed meanwhile.
            Iterator iterator = ((List) removed).iterator();
            while (iterator.hasNext()) {
                Callback2 callback = (Callback2) iterator.next();
                if (!remaining.contains(callback)) {
                    statusListeners.removeListener(callback);
                }
            }
        }
    }

    public synchronized boolean isActive() {
        return active;
    }

    private void start() {
        applyDependents();
        setStarted(true);
        startListening();
        activate();
        refresh();
        // A dependent ready already spoke before this model started, and a subclass's refresh may
        // skip the re-check.
        checkReadiness();
    }

    /**
     * Applies to the dependents: one already applied to tells its state again.
     */
    private void applyDependents() {
        Iterator iterator = snapshot(dependents).iterator();
        while (iterator.hasNext()) {
            ((StateListener2) iterator.next()).apply(this, readinessCallback);
        }
    }

    /**
     * Listens to the change sources again after stopListening.
     */
    public final void startListening() {
        Iterator iterator = snapshot(changeSources).iterator();
        while (iterator.hasNext()) {
            ((ChangeSource) iterator.next()).addListener(this);
        }
    }

    /**
     * Stops hearing the change sources until startListening, or until the next first user.
     */
    public final void stopListening() {
        Iterator iterator = snapshot(changeSources).iterator();
        while (iterator.hasNext()) {
            ((ChangeSource) iterator.next()).removeListener(this);
        }
    }

    /**
     * A stopped model is not ready, so its next first user hears when it is ready again.
     */
    private void stop() {
        synchronized (this) {
            lastReady = false;
        }
        setStarted(false);
        stopListening();
        deactivate();
        Iterator iterator = snapshot(dependents).iterator();
        while (iterator.hasNext()) {
            ((StateListener2) iterator.next()).release(this);
        }
    }

    /**
     * Set-up hook for subclasses, which call it themselves; the base has nothing to set up.
     */
    public void initialize() {
    }

    /**
     * Called when the first user applies, after the dependents and sources are attached.
     */
    public void activate() {
    }

    /**
     * Called when the last user releases, before the dependents are released.
     */
    public void deactivate() {
    }

    /**
     * A source changed. The base re-checks readiness.
     */
    public void handleEvent(NamedValueEvent event) {
        checkReadiness();
    }

    /**
     * Re-checks readiness and tells the listeners that this model changed.
     */
    public void refresh() {
        checkReadiness();
        fireChanged();
    }

    /**
     * A change of readiness goes to the users' callbacks and to the listeners. A stopped model
     * stays not ready (a refresh of all parts reaches it too), so its next first user hears.
     */
    protected final void checkReadiness() {
        boolean ready = isReady();
        boolean changed;
        synchronized (this) {
            if (!started) {
                return;
            }
            changed = ready != lastReady;
            lastReady = ready;
        }
        if (changed) {
            statusListeners.fireEvent();
            fireChanged();
        }
    }

    /**
     * The messages go to the users' callbacks as a status event with arguments.
     */
    public void showWarning(String[] messages) {
        statusListeners.fireEvent(messages);
    }

    public void setUpdating(boolean updating) {
        boolean fire;
        synchronized (this) {
            this.updating = updating;
            fire = !updating && changedWhileUpdating;
            if (!updating) {
                changedWhileUpdating = false;
            }
        }
        if (fire) {
            fireChanged();
        }
    }

    public void addListener(BucketListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BucketListener listener) {
        listeners.remove(listener);
    }

    /**
     * Each listener gets an event named after this model's title, outside any lock.
     */
    public void fireChanged() {
        synchronized (this) {
            if (updating) {
                changedWhileUpdating = true;
                return;
            }
        }
        listeners.fire(new ChangeNotice(new NamedValueEvent(this, title)));
    }

    /**
     * A change that carries one named value for the listeners to test. It is sent even while
     * updating, since the value would be lost in the single notice at the end.
     */
    public void fireChanged(String name, Object value) {
        NamedValueEvent event = new NamedValueEvent(this, title);
        event.put(name, value);
        listeners.fire(new ChangeNotice(event));
    }

    private synchronized void setStarted(boolean started) {
        this.started = started;
    }

    private synchronized boolean isStarted() {
        return started;
    }

    private synchronized boolean isOptional(StateListener2 dependent) {
        return optionalDependents.contains(dependent);
    }

    private synchronized List snapshot(List list) {
        return new ArrayList(list);
    }
}
