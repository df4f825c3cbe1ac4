package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import terminalstub.Instance;
import terminalstub.TerminalStore;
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
    private ViewPanel current;
    private ScreenIdentifier shown;
    /** The main window's own screen shower, once openMainWindow opened it. */
    private ProtectionView window;
    /** As the main window enables Send: a change the manager heard left a change not sent. */
    private volatile boolean sendEnabled;
    /** The handler of uncaught exceptions before catchUncaught, put back when the test ends. */
    private Thread.UncaughtExceptionHandler uncaughtBefore;
    /** The screens made for the session's windows, closed when the program closes (the test ends or restarts it). */
    private final List made = new ArrayList();
    /** Every user that bound parts of the session, let go when the program closes. */
    private final Set bound = Collections.synchronizedSet(new HashSet());

    ProgramSession(String address) {
        super(address);
    }

    protected void before() throws Exception {
        super.before();
        boolean started = false;
        try {
            start();
            started = true;
        } finally {
            // JUnit calls after() only once before() has returned: a start that failed ends here,
            // so the stand-in is closed and the next test can start its own.
            if (!started) {
                after();
            }
        }
    }

    /**
     * The program closed and started again against the same terminal: the session's connection
     * ends, and a new session reads the terminal afresh.
     */
    void restart() throws Exception {
        close();
        current = null;
        shown = null;
        EventHub.getInstance().shutdown();
        EventHub.getInstance().get(context.getAddress(), null);
        start();
    }

    private void start() throws Exception {
        manager = new SessionManager(new ComponentFactory8()) {
            public void bindData(Object model, BindingMap map, EventHandler[] handlers) {
                bound.add(model);
                super.bindData(model, map, handlers);
            }
        };
        final ConcreteLocationContainer type = (ConcreteLocationContainer) manager.createSession(context,
                new Binding() {
                    public Element2 getElement() {
                        return RadioWmtBuilder.getTerminalType();
                    }
                });
        await(new ChangeSource[] {type});
        // As WmtBuilder.showTerminal: the parts are built on the event dispatch thread.
        onScreen(new Runnable() {
            public void run() {
                manager.open(type.getStateModel());
            }
        });
        manager.addListener(new BucketListener() {
            public void handleEvent(NamedValueEvent event) {
                sendEnabled = manager.isDirty();
            }
        });
        onScreen(new Runnable() {
            public void run() {
                frame = new MainFrame();
                frame.setVisible(true);
                screens = new ActionCache(kept(new ScreenRegistry(frame, manager, manager, new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (e instanceof ActionCommand) {
                            open(((ActionCommand) e).getScreen(), new EventHandler() {
                                public void handleEvent(ExecutionEvent event) {
                                }
                            });
                        }
                    }
                })));
            }
        });
    }

    /**
     * Opens the main window on the session as the start does for the stand-in's IDU terminal
     * (WmtBuilder.showTerminal): the main menu and the toolbar, whose commands it shows with their
     * history, starting on the Terminal Summary; returns once the window shows it.
     */
    void openMainWindow() throws InterruptedException {
        openMainWindow(null, null);
    }

    /** The same, started with the login options (login-user, login-password) given. */
    void openMainWindow(final Access user, final byte[] password) throws InterruptedException {
        onScreen(new Runnable() {
            public void run() {
                MenuBuilder menus = new MenuBuilder();
                menus.setListener(new MainMenuBuilder(true, true));
                menus.installMenuBar(frame);
                frame.addToolBar(new StandardToolBar(Navigator.getInstance()));
                frame.openPage(new Page() {
                    public ModelView getModel() {
                        return manager;
                    }

                    public ActionLoader createScreens(MainFrame frame, ActionListener listener) {
                        window = (ProtectionView) listener;
                        return kept(new ScreenRegistry(frame, manager, manager, listener));
                    }

                    public DialogContent getStartup() {
                        return null;
                    }

                    public Access getLoginUser() {
                        return user;
                    }

                    public byte[] getLoginPassword() {
                        return password;
                    }

                    public void onStarted(boolean administrator) {
                    }

                    public void close() {
                        frame.dispose();
                    }
                });
            }
        });
        waitUntil("the main window", new Callable() {
            public Object call() {
                return Boolean.valueOf(frame.getTitle().endsWith("System Summary"));
            }
        });
    }

    /** The registry's screens, kept as it makes them. */
    private ActionLoader kept(final ActionLoader registry) {
        return new ActionLoader() {
            public ActionItem getScreen(String command) {
                ActionItem screen = registry.getScreen(command);
                made.add(screen);
                return screen;
            }
        };
    }

    /**
     * The program closed, and the stand-in with it: nothing of the session reads the terminal when
     * the next test starts one at this address.
     */
    protected void after() {
        if (uncaughtBefore != null) {
            Thread.setDefaultUncaughtExceptionHandler(uncaughtBefore);
        }
        try {
            close();
        } finally {
            super.after();
        }
    }

    /**
     * The program closed: its windows go, the dialogs a test left open with them, and its main
     * window hears the commands no more (the registry of commands lives as long as the JVM); its
     * screens close, as one the main window leaves does, and every user of the session's parts
     * lets them go (a module's screen that F9 replaced on a page keeps its parts for the session,
     * as the part of a change not sent), so that no part reads the terminal or retries any more.
     */
    private void close() {
        if (window != null) {
            Navigator.getInstance().getMenuAction("FileExit").getListeners().remove(window);
            // A new start finds no history: Back and Forward off.
            Navigator.getInstance().getAction("FileBackPage").setEnabled(false);
            Navigator.getInstance().getAction("FileForwardPage").setEnabled(false);
            window = null;
        }
        onScreen(new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    windows[i].dispose();
                }
                for (int i = 0; i < made.size(); i++) {
                    if (made.get(i) instanceof ViewPanel) {
                        ((ViewPanel) made.get(i)).close();
                    }
                }
                made.clear();
                Object[] users = bound.toArray();
                bound.clear();
                for (int i = 0; i < users.length; i++) {
                    manager.updateModel(users[i]);
                }
            }
        });
    }

    /**
     * From now until the test ends, exceptions no thread catches (the event thread's among them)
     * are collected in the list returned, instead of only printed.
     */
    List catchUncaught() {
        final List thrown = new CopyOnWriteArrayList();
        uncaughtBefore = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                thrown.add(e);
            }
        });
        return thrown;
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
                shown[0] = open(screen, new EventHandler() {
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

    /** F5 as the main window does it: the session reads the terminal again, then the screen shown. */
    void refresh() {
        onScreen(new Runnable() {
            public void run() {
                manager.refresh();
                if (current != null) {
                    current.refresh();
                }
            }
        });
    }

    /**
     * As the main window shows a screen: the one shown before is closed, then this one binds; a
     * screen that asks again for itself is shown already.
     */
    private ViewPanel open(ScreenIdentifier screen, EventHandler handler) {
        ViewPanel item = (ViewPanel) screens.getAction(screen);
        if (item == current && screen.equals(shown)) {
            return item;
        }
        if (current != null && current != item) {
            current.close();
        }
        current = item;
        shown = screen;
        item.setValue(frame, screen);
        item.addListener(handler);
        return item;
    }

    /**
     * The nth (from 0) module of the type among the terminal's modules, as the module selector
     * lists them (the units of a link node after the node).
     */
    TreeNode2 module(ComponentType2 type, int nth) throws InterruptedException {
        PropertyKey system = new PropertyKey(CertificateKeys.SYSTEM, BindingTypes.DEFAULT);
        BindingMap parts = manager.createEditor(new PropertyKey[] {system}, null);
        manager.bindData(this, parts, new EventHandler[0]);
        TributaryHost host = (TributaryHost) parts.get(system);
        for (int tries = 0; tries < 300; tries++) {
            java.util.List modules = new java.util.ArrayList();
            TreeNode2[] nodes = host.getTributaryPorts();
            for (int i = 0; i < nodes.length; i++) {
                modules.add(nodes[i]);
                modules.addAll(java.util.Arrays.asList(nodes[i].getChildren2()));
            }
            int seen = 0;
            for (int i = 0; i < modules.size(); i++) {
                if (((TreeNode2) modules.get(i)).getFirstChild() == type && seen++ == nth) {
                    return (TreeNode2) modules.get(i);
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

    /**
     * The texts the screen shows (labels, buttons, text fields and panes that are showing), read on
     * the event dispatch thread.
     */
    String text(ViewPanel screen) {
        return text(screen.getComponent());
    }

    /** The texts the component (a window's content) shows, read on the event dispatch thread. */
    String text(final Component shown) {
        final StringBuffer text = new StringBuffer();
        onScreen(new Runnable() {
            public void run() {
                collect((Container) shown, text);
            }
        });
        return text.toString();
    }

    private static void collect(Container parent, StringBuffer text) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (!children[i].isShowing()) {
                continue;
            }
            if (children[i] instanceof javax.swing.JLabel) {
                text.append(((javax.swing.JLabel) children[i]).getText()).append('\n');
            } else if (children[i] instanceof javax.swing.AbstractButton) {
                text.append(((javax.swing.AbstractButton) children[i]).getText()).append('\n');
            } else if (children[i] instanceof javax.swing.text.JTextComponent) {
                javax.swing.text.JTextComponent field = (javax.swing.text.JTextComponent) children[i];
                try {
                    text.append(field.getDocument().getText(0, field.getDocument().getLength())).append('\n');
                } catch (javax.swing.text.BadLocationException e) {
                    throw new AssertionError(e);
                }
            }
            if (children[i] instanceof Container) {
                collect((Container) children[i], text);
            }
        }
    }

    /** Waits up to 30 seconds until the screen shows all the texts; fails naming what it shows. */
    String awaitText(ViewPanel screen, String[] texts) throws InterruptedException {
        String shown = "";
        for (int tries = 0; tries < 300; tries++) {
            shown = text(screen);
            boolean all = true;
            for (int i = 0; i < texts.length; i++) {
                all &= shown.indexOf(texts[i]) >= 0;
            }
            if (all) {
                return shown;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("not shown: " + java.util.Arrays.asList(texts) + " in\n" + shown);
    }

    /** Clicks the button as a user does. */
    static void click(final Component button) {
        onScreen(new Runnable() {
            public void run() {
                ((javax.swing.AbstractButton) button).doClick();
            }
        });
    }

    /**
     * Puts the caret in the field as a click does (its window comes to the front) and types the
     * text into it key by key; a tab moves the focus on.
     */
    static void type(final Component field, final String text) throws InterruptedException {
        onScreen(new Runnable() {
            public void run() {
                SwingUtilities.getWindowAncestor(field).toFront();
                field.requestFocus();
            }
        });
        waitUntil("the caret in " + field.getName(), new Callable() {
            public Object call() {
                return Boolean.valueOf(field.isFocusOwner());
            }
        });
        onScreen(new Runnable() {
            public void run() {
                for (int i = 0; i < text.length(); i++) {
                    char key = text.charAt(i);
                    int code = key == '\t' ? KeyEvent.VK_TAB : KeyEvent.getExtendedKeyCodeForChar(key);
                    field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, code, key));
                    field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, 0, key));
                    field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, code, key));
                }
            }
        });
    }

    /** Puts the caret in the field, selects its text as Ctrl+A does and types the text over it. */
    static void typeOver(final javax.swing.text.JTextComponent field, String text) throws InterruptedException {
        type(field, "");
        onScreen(new Runnable() {
            public void run() {
                field.selectAll();
            }
        });
        type(field, text);
    }

    /**
     * A right press of the mouse at the point of the component, then a click on the item of the
     * context menu it opens; false while the menu does not offer the item. Runs on the event
     * dispatch thread.
     */
    static Boolean chooseInContextMenu(Component target, int x, int y, String item) {
        javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
        target.dispatchEvent(new java.awt.event.MouseEvent(target, java.awt.event.MouseEvent.MOUSE_PRESSED,
            System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true,
            java.awt.event.MouseEvent.BUTTON3));
        javax.swing.MenuElement[] menu = javax.swing.MenuSelectionManager.defaultManager().getSelectedPath();
        javax.swing.MenuElement[] items = menu.length == 0 ? menu : menu[0].getSubElements();
        for (int i = 0; i < items.length; i++) {
            if (item.equals(((javax.swing.JMenuItem) items[i]).getText())) {
                ((javax.swing.JMenuItem) items[i]).doClick();
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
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
     * Sends the changes as F7 does, once the main window would enable it (the edits held in the
     * focused field and in the window's table cells first), and returns how the send ended: type 2
     * when the terminal took them all, 5 with its errors when it refused some.
     */
    ExecutionEvent sendChanges() throws InterruptedException {
        waitUntil("Send enabled", new Callable() {
            public Object call() {
                return Boolean.valueOf(sendEnabled);
            }
        });
        onScreen(new Runnable() {
            public void run() {
                ProtectionView.handOverEdit(frame);
            }
        });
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
        // A part tells that its write ended before it takes the next one: a user's next step
        // comes after that.
        Thread.sleep(100);
        return last[0];
    }

    /**
     * Presses the button that opens a file chooser and chooses the file in it, as a user does.
     */
    void chooseFile(final javax.swing.AbstractButton button, final java.io.File file) throws InterruptedException {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
        final javax.swing.JFileChooser[] chooser = new javax.swing.JFileChooser[1];
        while (chooser[0] == null) {
            Thread.sleep(50);
            onScreen(new Runnable() {
                public void run() {
                    java.awt.Window[] windows = java.awt.Window.getWindows();
                    for (int i = 0; i < windows.length && chooser[0] == null; i++) {
                        chooser[0] = windows[i].isShowing() ? fileChooserIn(windows[i]) : null;
                    }
                }
            });
        }
        onScreen(new Runnable() {
            public void run() {
                chooser[0].setSelectedFile(file);
                chooser[0].approveSelection();
            }
        });
    }

    private static javax.swing.JFileChooser fileChooserIn(Container parent) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            javax.swing.JFileChooser found = children[i] instanceof javax.swing.JFileChooser ? (javax.swing.JFileChooser) children[i]
                : children[i] instanceof Container ? fileChooserIn((Container) children[i]) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The octets stored for the object at the instance of the named context. */
    byte[] storedOctets(String context, int objectId, int instance) {
        return TerminalStore.octets(terminal.getStore().get(TerminalStore.element(context), objectId,
            Instance.of(instance)));
    }

    /**
     * Waits until the check, run on the event dispatch thread, holds: a screen shows some values
     * only after the parts it is bound to have read them.
     */
    static void waitUntil(String what, final Callable check) throws InterruptedException {
        final boolean[] holds = new boolean[1];
        for (int tries = 0; !holds[0]; tries++) {
            if (tries == 200) {
                throw new AssertionError("not shown: " + what);
            }
            Thread.sleep(tries == 0 ? 0 : 100);
            onScreen(new Runnable() {
                public void run() {
                    try {
                        holds[0] = Boolean.TRUE.equals(check.call());
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }
            });
        }
    }

    /**
     * Waits for the message that a screen shows in a dialog (JOptionPane), closes the dialog and
     * returns the message.
     */
    static String closeMessage() throws InterruptedException {
        for (int tries = 0; tries < 200; tries++) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i].isShowing() && windows[i] instanceof JDialog
                        && ((JDialog) windows[i]).getContentPane().getComponentCount() > 0
                        && ((JDialog) windows[i]).getContentPane().getComponent(0) instanceof JOptionPane) {
                    final JOptionPane pane = (JOptionPane) ((JDialog) windows[i]).getContentPane().getComponent(0);
                    onScreen(new Runnable() {
                        public void run() {
                            pane.setValue(new Integer(JOptionPane.CLOSED_OPTION));
                        }
                    });
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message shown");
    }

    /**
     * Shows the Terminal Summary, the screen the main window starts on: it sets up the terminal's
     * units, which own the events of the event log and let each module answer.
     */
    ViewPanel home() throws InterruptedException {
        return show("DiagTerminalSummary", null);
    }
}
