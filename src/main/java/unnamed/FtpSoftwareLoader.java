/*
 * Drives software loading and activation through a settings controller. For LOAD or
 * LOAD_AND_ACTIVATE it first starts an FtpServerLoader session that serves the bundle given to
 * loadSoftware, so loadSoftware needs to run before applyLoad. A busy flag and a list of messages
 * are shared state: applyLoad and refreshSoftware set busy, and controller events received through
 * the listener attached in activate update or clear it. When a commit completes and the controller
 * reports names, those names are added as failure messages for the current activation mode.
 */
package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.rmi.UnexpectedException;
import java.util.ArrayList;
import java.util.List;

public class FtpSoftwareLoader extends BasePanel implements SoftwareLoader, FileTransferInfo {
    private final Labelled settings;
    private final ItemCollection softwareSet;
    private final BucketListener listener;
    /**
     * Bundle set by loadSoftware. It is passed to each new FtpServerLoader and read by
     * getStatusText.
     */
    private SoftwareBundle callback = null;
    private SettingsSource2 controller;
    /**
     * True from the start of an apply or refresh until reset clears it. A CommitSending event sets
     * it from controller.isActive. canRollBack and isBusy report it.
     */
    private boolean busy = false;
    /**
     * Failure lines collected for display; they are cleared only at the start of applyLoad.
     */
    private List messages = new ArrayList();
    /**
     * Null until the first applyLoad; after that, the workable subset of the last selection.
     */
    private NamedItem2[] selected;
    private FtpServerLoader session;

    /**
     * Registers this object as the controller's listener right away. The event listener for
     * controller events is attached only in activate and removed in deactivate.
     */
    public FtpSoftwareLoader(String id, Attributes args, Labelled settings, SettingsSource2 controller, ItemCollection softwareSet, NamedSource parent) {
        super(parent);
        Preconditions.notNull(settings, controller, softwareSet);
        this.settings = settings;
        this.controller = controller;
        this.softwareSet = softwareSet;
        this.controller.setListener(this);
        listener = new LoaderEventListener(this);
        addDependent(this.settings);
        addDependent(this.controller);
        addDependent(this.softwareSet);
    }

    /**
     * False while busy. Otherwise true when the software set's filter keeps at least one component
     * for the given state.
     */
    public synchronized boolean canApplyState(NamedItem2[] components, ActivationMode state) {
        if (this.canRollBack()) {
            return false;
        }
        return softwareSet.filter(components, state).length > 0;
    }

    /**
     * Components that are not workable are dropped first. If none remain, nothing happens and busy
     * is left as it was. For LOAD and LOAD_AND_ACTIVATE a new FTP session starts before the
     * controller applies; other modes only set the activation and apply.
     */
    public void applyLoad(NamedItem2[] components, ActivationMode state) {
        this.filterSelection(components);
        if (selected.length == 0) {
            return;
        }
        messages.clear();
        busy = true;
        this.fireChanged();
        try {
            if (state == ActivationMode.LOAD_AND_ACTIVATE || state == ActivationMode.LOAD) {
                this.startSession();
            }
            controller.setActivation(state); controller.apply();
        }
        catch (UnexpectedException e) {
            return;
        }
    }

    /**
     * Stops any earlier session so that only one runs. The new session gets the current callback,
     * which is still null if loadSoftware has not run.
     */
    private void startSession() throws UnexpectedException {
        if (session != null) {
            session.stop();
        }
        session = new FtpServerLoader("bdf", callback);
        try {
            session.start(this.resolveHost());
        }
        catch (LookupException e) {
            this.addMessages(new String[]{e.createDefault().toString()});
            this.reset();
            throw new UnexpectedException(e.getMessage());
        }
    }

    @Override
    public synchronized void refreshSoftware() {
        busy = true;
        this.fireChanged();
        controller.refresh();
    }

    @Override
    public synchronized String[] getVersionNames() {
        return (String[])messages.toArray(new String[messages.size()]);
    }

    /**
     * getVersionNames returns the collected messages, so this is true once any message exists.
     */
    public synchronized boolean canLoad() {
        return this.getVersionNames().length > 0;
    }

    public synchronized boolean canRollBack() {
        return busy;
    }

    /**
     * Also true when the software set is empty, even if nothing is running.
     */
    public synchronized boolean isBusy() {
        return softwareSet.isEmpty() || this.canRollBack();
    }

    public synchronized boolean canApply(NamedItem2[] selection) {
        return softwareSet.containsAll(selection);
    }

    @Override
    public synchronized void loadSoftware(SoftwareBundle file) {
        if (file == null) {
            throw new NullPointerException();
        }
        this.callback = file;
        this.fireChanged();
    }

    /**
     * Before any applyLoad, falls back to every item in the software set. After that it returns
     * the last filtered array, which may be empty.
     */
    @Override
    public synchronized NamedItem2[] getSelection() {
        if (selected != null) {
            return selected;
        }
        return softwareSet.getItems();
    }

    @Override
    public String getProtocol() {
        return "ftp";
    }

    @Override
    public String getUser() {
        return "anonymous";
    }

    @Override
    public String getSessionName() {
        return "bdf";
    }

    /**
     * Needs loadSoftware to have set a bundle first; while callback is null this throws
     * NullPointerException.
     */
    @Override
    public synchronized String getStatusText() {
        return callback.getFileName();
    }

    /**
     * Works only after startSession has created a session; before that, session is null.
     */
    @Override
    public synchronized InetSocketAddress getSocketAddress() {
        return new InetSocketAddress(session.getAddress(), session.getPort());
    }

    /**
     * When the settings description equals one fixed address, a second fixed address is returned;
     * any other value uses the local host. If the lookup fails, the stack trace is printed and
     * null is returned.
     */
    private InetAddress resolveHost() {
        try {
            if (settings.getDescription().equals("192.168.255.225")) {
                return InetAddress.getByName("192.168.255.226");
            }
            return InetAddress.getLocalHost();
        }
        catch (UnknownHostException e) {
            e.printStackTrace(System.out);
            return null;
        }
    }

    /**
     * Keeps the input order; for example, [a, b, c] with only b workable gives [b].
     */
    private synchronized void filterSelection(NamedItem2[] selection) {
        ArrayList matchedComponents = new ArrayList();
        for (int i = 0; i < selection.length; ++i) {
            NamedItem2 candidate = selection[i];
            if (!softwareSet.getState(candidate).isWorkable()) continue;
            matchedComponents.add(candidate);
        }
        this.selected = (NamedItem2[])matchedComponents.toArray(new NamedItem2[matchedComponents.size()]);
    }

    /**
     * The listener is added before super.activate and removed before super.deactivate.
     */
    public void activate() {
        controller.addListener(listener);
        super.activate();
    }

    public void deactivate() {
        controller.removeListener(listener);
        super.deactivate();
    }

    public static void dispatchEvent(FtpSoftwareLoader instance, NamedValueEvent evt) {
        instance.onControllerEvent(evt);
    }

    /**
     * CommitSending copies the controller's active state into busy. CommitCompletion goes to
     * handleFailure when the controller reports names, and to onFailure, which only clears busy,
     * when it reports none. Other events are ignored.
     */
    private void onControllerEvent(NamedValueEvent event) {
        if (event.get("CommitSending") != null) {
            busy = controller.isActive();
        } else if (event.get("CommitCompletion") != null) {
            if (controller.getNames().length > 0) {
                this.handleFailure();
            } else {
                this.onFailure();
            }
        }
    }

    private void onFailure() {
        this.reset();
    }

    /**
     * Each mode adds a heading line, a blank line, then the controller's names. LOAD,
     * LOAD_AND_ACTIVATE and ACTIVATE then call refreshSoftware, which keeps busy true and asks the
     * controller to refresh. CANCEL clears busy instead. Any other mode adds nothing and leaves
     * busy unchanged.
     */
    private void handleFailure() {
        if (controller.getActivation() == ActivationMode.LOAD_AND_ACTIVATE || controller.getActivation() == ActivationMode.LOAD) {
            this.addMessages(new String[]{"Software loading failed to start.", ""});
            this.addMessages(controller.getNames());
            this.refreshSoftware();
        } else if (controller.getActivation() == ActivationMode.ACTIVATE) {
            this.addMessages(new String[]{"Software loading failed to activate.", ""});
            this.addMessages(controller.getNames());
            this.refreshSoftware();
        } else if (controller.getActivation() == ActivationMode.CANCEL) {
            this.addMessages(new String[]{"Software loading failed to stop.", ""});
            this.addMessages(controller.getNames());
            this.reset();
        }
    }

    private void reset() {
        busy = false;
        this.fireChanged();
    }

    private void addMessages(String[] toAdd) {
        for (int i = 0; i < toAdd.length; ++i) {
            String message = toAdd[i];
            messages.add(message);
        }
    }
}
