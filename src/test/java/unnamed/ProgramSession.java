package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import wmt.radiodist.app.RadioWmtBuilder;

/**
 * The program as a user runs it against a terminal stand-in: the session that RadioWmtBuilder
 * makes (SessionManager with ComponentFactory8, the terminal type read, the terminal's parts
 * opened) and the main window's screens (ScreenRegistry), each shown as the main window shows the
 * screen of a menu command, on the event dispatch thread. A screen's own commands (a tab, a module
 * chosen) show their screens in turn, as the main window does. Needs a display.
 */
class ProgramSession extends ConnectedStandIn {

    SessionManager manager;
    MainFrame frame;
    private ActionCache screens;

    ProgramSession(String address) {
        super(address);
    }

    protected void before() throws Exception {
        super.before();
        manager = new SessionManager(new ComponentFactory8());
        ConcreteLocationContainer type = (ConcreteLocationContainer) manager.createSession(context,
                new Binding() {
                    public Element2 getElement() {
                        return RadioWmtBuilder.getTerminalType();
                    }
                });
        await(new ChangeSource[] {type});
        manager.open(type.getStateModel());
        onScreen(new Runnable() {
            public void run() {
                frame = new MainFrame();
                screens = new ActionCache(new ScreenRegistry(frame, manager, manager, new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (e instanceof ActionCommand) {
                            open(((ActionCommand) e).getScreen());
                        }
                    }
                }));
            }
        });
    }

    protected void after() {
        if (frame != null) {
            onScreen(new Runnable() {
                public void run() {
                    frame.dispose();
                }
            });
        }
        super.after();
    }

    /**
     * Shows the screen of the menu command, for the node or (null) the terminal, and returns it
     * once its parts are bound and ready.
     */
    ViewPanel show(String command, TreeNode2 node) throws InterruptedException {
        final ExecutionEvent[] last = new ExecutionEvent[1];
        final ViewPanel[] shown = new ViewPanel[1];
        final ScreenIdentifier screen = new ScreenIdentifier(command, node);
        onScreen(new Runnable() {
            public void run() {
                shown[0] = open(screen);
                shown[0].addListener(new EventHandler() {
                    public void handleEvent(ExecutionEvent event) {
                        synchronized (last) {
                            last[0] = event;
                            last.notifyAll();
                        }
                    }
                });
            }
        });
        waitFor(last);
        return shown[0];
    }

    private ViewPanel open(ScreenIdentifier screen) {
        ViewPanel item = (ViewPanel) screens.getAction(screen);
        item.setValue(frame, screen);
        return item;
    }

    /**
     * The nth (from 0) module of the type among the terminal's modules, as the module selector
     * lists them.
     */
    TreeNode2 module(ComponentType2 type, int nth) throws InterruptedException {
        PropertyKey system = new PropertyKey(CertificateKeys.SYSTEM, BindingTypes.DEFAULT);
        BindingMap parts = manager.createEditor(new PropertyKey[] {system}, null);
        manager.bindData(this, parts, new EventHandler[0]);
        TributaryHost host = (TributaryHost) parts.get(system);
        for (int tries = 0; tries < 300; tries++) {
            TreeNode2[] modules = host.getTributaryPorts();
            int seen = 0;
            for (int i = 0; i < modules.length; i++) {
                if (modules[i].getFirstChild() == type && seen++ == nth) {
                    return modules[i];
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no module " + type + " " + nth);
    }

    /** The component of the screen with the name it was given, read on the event dispatch thread. */
    Component find(final ViewPanel screen, final String name) {
        final Component[] found = new Component[1];
        onScreen(new Runnable() {
            public void run() {
                found[0] = ComponentFinder.find((Container) screen.getComponent(), name);
            }
        });
        return found[0];
    }

    /** Runs the work on the event dispatch thread and waits for it. */
    static void onScreen(Runnable work) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                work.run();
            } else {
                SwingUtilities.invokeAndWait(work);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the watcher tells that every part is ready, as the start does. */
    static void await(ChangeSource[] sources) throws InterruptedException {
        final ExecutionEvent[] last = new ExecutionEvent[1];
        new SessionWatcher(new Object()).watch(sources, new EventHandler[] {new EventHandler() {
            public void handleEvent(ExecutionEvent event) {
                synchronized (last) {
                    last[0] = event;
                    last.notifyAll();
                }
            }
        }});
        waitFor(last);
    }

    private static void waitFor(ExecutionEvent[] last) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        synchronized (last) {
            while ((last[0] == null || last[0].getType() < 2) && System.currentTimeMillis() < end) {
                last.wait(1000);
            }
        }
        if (last[0] == null || last[0].getType() != 2) {
            throw new AssertionError("not ready: " + (last[0] == null ? "no news" : "type " + last[0].getType()));
        }
    }

    /**
     * Sends the changes as F7 does and returns how the send ended: type 2 when the terminal took
     * them all, 5 with its errors when it refused some.
     */
    ExecutionEvent sendChanges() throws InterruptedException {
        final ExecutionEvent[] last = new ExecutionEvent[1];
        manager.addValidator(new EventHandler() {
            public void handleEvent(ExecutionEvent event) {
                synchronized (last) {
                    last[0] = event;
                    last.notifyAll();
                }
            }
        });
        synchronized (last) {
            for (int tries = 0; (last[0] == null || last[0].getType() < 2) && tries < 30; tries++) {
                last.wait(1000);
            }
        }
        return last[0];
    }
}
