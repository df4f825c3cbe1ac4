package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The model of a session. It makes the part that reads the terminal's type, then the parts of
 * that type; screens ask it for the parts they need (resolved in the terminal's registry, or in
 * the node they are opened for) and bind them while shown. Changes of the terminal's parts are
 * passed on to the listeners.
 */
public class SessionManager implements ModelView, Owner, SourceModel, BucketListener {

    private final ModelFactory factory;
    private final Map watchers = new HashMap();
    private final NoticeList listeners = new NoticeList();
    private final NoticeList modelListeners = new NoticeList();
    private Context context;
    private Binding binding;
    private DomainRegistry registry;
    private boolean refreshing = false;
    private final BucketListener moduleChanges = new BucketListener() {
        private boolean dirty = false;

        public void handleEvent(NamedValueEvent event) {
            boolean now = isDirty();
            if (now != dirty) {
                dirty = now;
                SessionManager.this.handleEvent(event);
            }
        }
    };

    public SessionManager(ModelFactory factory) {
        Preconditions.checkNotNull(factory);
        this.factory = factory;
    }

    public String getCaption() {
        return getDescription();
    }

    /**
     * The address of the session's terminal; null before a session is made.
     */
    public String getDescription() {
        return context == null ? null : context.getAddress().toString();
    }

    /**
     * Returns the factory that builds the parts of the session.
     */
    public ModelFactory getEntryTable() {
        return factory;
    }

    /**
     * Returns the part that reads what the terminal at the context's address is.
     */
    public ChangeSource createSession(Context context, Binding binding) {
        Preconditions.checkNotNull(context, binding);
        this.context = context;
        this.binding = binding;
        return factory.createComponent(context, binding);
    }

    /**
     * Makes the registry of the parts of the terminal's type.
     */
    public void open(TerminalType type) {
        Preconditions.checkNotNull(type);
        factory.setSource(type);
        registry = new DomainRegistry(null);
        // The terminal's parts answer every scope that is asked for at the terminal itself.
        BindingTypes[] scopes = BindingTypes.values();
        for (int i = 0; i < scopes.length; i++) {
            if (scopes[i] != BindingTypes.LOCAL && scopes[i] != BindingTypes.PARENT) {
                registry.registerProvider(scopes[i], registry);
            }
        }
        final Builder parts = factory.createWrapper(registry, context, binding, registry);
        // The factory builds no MODEL_PROVIDER: that part is this manager itself.
        registry.setBuilder(new Builder() {
            public void start() {
                parts.start();
            }

            public ChangeSource createComponent(CertificateKeys type) {
                return type == CertificateKeys.MODEL_PROVIDER ? SessionManager.this
                    : parts.createComponent(type);
            }
        });
        registry.setOwner(this);
        // The modules' parts tell the manager of their changes too; its listeners hear those that
        // make or end a change not sent.
        final ChangeSource system = registry.resolve(CertificateKeys.SYSTEM, BindingTypes.DEFAULT, true);
        if (system instanceof TributaryHost) {
            ((TributaryHost) system).addListener(new EventListener() {
                public void onEvent(ModelEvent event) {
                    TreeNode2[] modules = ((TributaryHost) system).getTributaryPorts();
                    for (int i = 0; i < modules.length; i++) {
                        modules[i].accept(moduleChanges);
                    }
                }
            });
        }
        modelListeners.fire(new ModelEvent(this, ModelProperty.COMPONENTS_CHANGED, Boolean.TRUE));
    }

    public BindingMap createEditor(PropertyKey[] items, TreeNode2 node) {
        Preconditions.checkNotNull(items);
        Session scope = node != null ? (Session) node : registry;
        BindingMap map = new BindingMap();
        for (int i = 0; i < items.length; i++) {
            ChangeSource part = scope.resolve(items[i].getKey(), items[i].getType(), true);
            if (part != null) {
                map.put(items[i], node, part);
            }
        }
        return map;
    }

    /**
     * A user binding again replaces its earlier binding.
     */
    public void bindData(Object model, BindingMap map, EventHandler[] handlers) {
        Preconditions.checkNotNull(model, map, handlers);
        updateModel(model);
        SessionWatcher watcher = new SessionWatcher(model);
        synchronized (watchers) {
            watchers.put(model, watcher);
        }
        watcher.watch(map.toArray(), handlers);
    }

    /**
     * Releases the parts the user bound.
     */
    public void updateModel(Object model) {
        SessionWatcher watcher;
        synchronized (watchers) {
            watcher = (SessionWatcher) watchers.remove(model);
        }
        if (watcher != null) {
            watcher.stop();
        }
    }

    public boolean isReady() {
        return registry != null;
    }

    /**
     * A part that depends on the manager finds it ready while a session is open: there is
     * nothing to start or stop for it.
     */
    public void apply(Object user, Callback2 callback) {
    }

    public void release(Object user) {
    }

    public boolean isModified() {
        return isReady();
    }

    public String describe() {
        return getDescription();
    }

    /**
     * Reads every part of the terminal again: each part in use that holds no change not sent stops
     * a read it may be in and is marked unread (finish), so a part that its registry starts anew
     * waits for it instead of taking its old failure; then the terminal's registry, and each
     * module's, forgets a part's failure and refreshes its parts (the manager is one of them, and
     * is refreshing already), and each part marked unread reads the terminal anew, one whose
     * dependents are not ready once they are.
     */
    public void refresh() {
        if (registry == null || refreshing) {
            return;
        }
        List again = new ArrayList();
        for (Iterator i = parts(1).iterator(); i.hasNext();) {
            Object part = i.next();
            if (part instanceof BaseView && ((BaseView) part).isRunning() && !((BaseView) part).isInitialized()) {
                again.add(part);
                forget((BaseView) part);
            }
        }
        refreshing = true;
        try {
            registry.stop();
            TreeNode2[] modules = modules();
            for (int i = 0; i < modules.length; i++) {
                modules[i].validate();
                TreeNode2[] units = modules[i].getChildren2();
                for (int j = 0; j < units.length; j++) {
                    units[j].validate();
                }
            }
        } finally {
            refreshing = false;
        }
        for (Iterator i = again.iterator(); i.hasNext();) {
            BaseView part = (BaseView) i.next();
            // A part whose dependents the registries' refresh made ready may be reading already.
            if (!part.isStarting()) {
                part.startAgain();
            }
        }
    }

    /**
     * True while a part holds a change not sent to the terminal.
     */
    public boolean isDirty() {
        for (Iterator i = parts(1).iterator(); i.hasNext();) {
            if (((StatusSource) i.next()).isInitialized()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the changes of every part that holds one (refreshState writes; run would only read a
     * part not read yet); the handler hears how many have been sent, then type 2 when all were
     * taken or type 5 with the terminal's errors when some were not.
     */
    public void addValidator(final EventHandler handler) {
        final List changed = new ArrayList();
        for (Iterator i = parts(1).iterator(); i.hasNext();) {
            Object part = i.next();
            if (part instanceof AbstractView && ((StatusSource) part).isInitialized()) {
                changed.add(part);
            }
        }
        final int total = changed.size();
        final List errors = new ArrayList();
        ViewEventListener results = new ViewEventListener() {
            public void onViewEvent(ViewEvent event) {
                ((StatusSource) event.getSource()).onItemRemoved(this);
                ExecutionEvent sent = new ExecutionEvent(SessionManager.this);
                synchronized (changed) {
                    changed.remove(event.getSource());
                    if (event.getType() == 2 && event.getValues() != null) {
                        errors.addAll(Arrays.asList(event.getValues()));
                    }
                    sent.setTotalJobs(total);
                    sent.setCompletedJobs(total - changed.size());
                    sent.setType(!changed.isEmpty() ? 0 : errors.isEmpty() ? 2 : 5);
                    sent.setMessages((String[]) errors.toArray(new String[errors.size()]));
                }
                handler.handleEvent(sent);
            }
        };
        Object[] sending;
        synchronized (changed) {
            sending = changed.toArray();
        }
        for (int i = 0; i < sending.length; i++) {
            ((StatusSource) sending[i]).onItemAdded(results);
            ((StatusSource) sending[i]).refreshState();
        }
        if (total == 0) {
            ExecutionEvent none = new ExecutionEvent(this);
            none.setType(2);
            handler.handleEvent(none);
        }
    }

    /**
     * Drops the changes not sent (the Send dialog's Stop) by reading the parts that hold them
     * again.
     */
    public void reset() {
        for (Iterator i = parts(1).iterator(); i.hasNext();) {
            Object part = i.next();
            if (part instanceof BaseView && ((BaseView) part).isInitialized()) {
                readAgain((BaseView) part);
            }
        }
    }

    /**
     * The part stops a read or write it may be in, is marked unread (finish) and reads the
     * terminal anew.
     */
    private static void readAgain(BaseView part) {
        forget(part);
        part.startAgain();
    }

    /**
     * The part forgets its last run: it stops a read or write it may be in and is marked unread.
     */
    private static void forget(BaseView part) {
        part.clearWarnings();
        part.resetAll();
        part.finish();
    }

    /**
     * The parts of the terminal and those of each of its modules (a part a link shares with its
     * modules counts once).
     */
    private List parts(int kind) {
        if (registry == null) {
            return new ArrayList();
        }
        Set parts = new LinkedHashSet(registry.instancesOfKind(kind));
        TreeNode2[] modules = modules();
        for (int i = 0; i < modules.length; i++) {
            parts.addAll(modules[i].instancesOfKind(kind));
        }
        return new ArrayList(parts);
    }

    /** The terminal's modules (a link with its units under it). */
    private TreeNode2[] modules() {
        ChangeSource system = registry.resolve(CertificateKeys.SYSTEM, BindingTypes.DEFAULT, false);
        return system instanceof TributaryHost ? ((TributaryHost) system).getTributaryPorts() : new TreeNode2[0];
    }

    /**
     * Model listeners hear when the parts are made anew for a terminal type.
     */
    public void addListener(EventListener listener) {
        modelListeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        modelListeners.remove(listener);
    }

    /**
     * The manager is itself one of the parts it owns (MODEL_PROVIDER), so it does not listen to
     * itself.
     */
    public void addListener(BucketListener listener) {
        if (listener != this) {
            listeners.add(listener);
        }
    }

    public void removeListener(BucketListener listener) {
        listeners.remove(listener);
    }

    public void handleEvent(NamedValueEvent event) {
        listeners.fire(new ChangeNotice(event));
    }
}
