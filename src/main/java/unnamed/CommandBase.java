package unnamed;

import java.awt.Component;

/**
 * A command's screen. Shown, it binds the models its messages ask for and reports the progress of
 * that binding; closed, it releases them. Subclasses say how the screen is shown (execute) and
 * hidden (run) in the host.
 */
public abstract class CommandBase extends NamedComponentEntry implements ViewPanel {

    private final Owner owner;
    private final ModelView view;
    private final Message[] messages;
    /** True from binding until close: only a bound screen's messages follow their models. */
    private boolean bound = false;

    /**
     * messages may be null for a screen that binds nothing.
     */
    public CommandBase(String id, ConfigSection section, Component component, Owner owner,
            ModelView view, Message[] messages) {
        super(id, section, component);
        Preconditions.checkNotNull(owner, view);
        this.owner = owner;
        this.view = view;
        this.messages = messages == null ? new Message[0] : messages;
    }

    public abstract void execute(HelpWindowListener viewer, ScreenIdentifier screen);

    public abstract void run(HelpWindowListener viewer);

    public void setValue(HelpWindowListener viewer, ScreenIdentifier screen) {
        execute(viewer, screen);
        onShow();
    }

    /**
     * The messages hear that the screen shows: after setValue, or (a routed screen) once its
     * controller's host shows it.
     */
    public void onShow() {
        for (int i = 0; i < messages.length; i++) {
            messages[i].onShow();
        }
    }

    public void setTarget(HelpWindowListener viewer) {
        run(viewer);
    }

    /**
     * The node whose parts the screen binds: null, the terminal. A routed screen binds the parts of
     * the unit it shows (ComponentScreen); a node the screen was opened for only selects that unit.
     */
    public TreeNode2 getNode() {
        return null;
    }

    /**
     * Each message names the models it needs (a tab pane names those of each of its pages); they
     * are made for the screen's node and handed to the message or page that named them, then bound
     * together. The handler hears the progress.
     */
    public void addListener(EventHandler handler) {
        final BindingMap all = new BindingMap();
        for (int i = 0; i < messages.length; i++) {
            messages[i].setRenderer(new ChannelCallback() {
                public void onEvent(Message message, PropertyKey[] items) {
                    BindingMap bindings = view.createEditor(items, getNode());
                    message.addBindings(bindings);
                    all.putAll(bindings);
                }
            });
        }
        bound = true;
        view.bindData(this, all, new EventHandler[] { handler });
    }

    /**
     * Messages are refreshed only while the screen is bound and the part it belongs to is ready.
     */
    public void refresh() {
        if (!bound || !owner.isReady()) {
            return;
        }
        for (int i = 0; i < messages.length; i++) {
            messages[i].refresh();
        }
    }

    public void setEnabled(boolean enabled) {
        getComponent().setEnabled(enabled);
    }

    /**
     * The messages stop following their models, which are then released.
     */
    public void close() {
        bound = false;
        for (int i = 0; i < messages.length; i++) {
            messages[i].update();
        }
        view.updateModel(this);
    }
}
