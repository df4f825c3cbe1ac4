package unnamed;

import java.awt.Component;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.KeyEventPostProcessor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import wmt.common.app.HelpSubsystem;

/**
 * Runs the main window of a session. It asks for a login where the terminal's security is on and
 * no login was given, then shows the screen of each command, keeps the back and forward history,
 * refreshes and sends the changes.
 * <p>
 * Events: 120 the access and security state are read, 121 they cannot be read, 131 a login
 * succeeded, 132 the login was cancelled.
 */
public class ProtectionView implements ActionListener, BucketListener {

    private static final PropertyKey accessKey = new PropertyKey(CertificateKeys.SECURITY_MODE, BindingTypes.DEFAULT);
    private static final PropertyKey conditionKey = new PropertyKey(CertificateKeys.SECURITY_SETTING, BindingTypes.DEFAULT);
    private static final PropertyKey protectionKey = new PropertyKey(CertificateKeys.PROTECTION_UNIT, BindingTypes.DEFAULT);

    /**
     * The screen shown first, and the status bar shown under every screen.
     */
    private static final String HOME = "DiagTerminalSummary";
    private static final String STATUS_BAR = "SpecEnvironmentBar";

    final Access loginContext;
    final byte[] loginOptions;

    private final MainFrame frame;
    private final Page page;
    private final NavigationStack history = new NavigationStack();
    private ModelBinding login;
    private ActionCache screens;
    private ActionItem current;
    private ScreenIdentifier shown;
    private boolean showing;
    private StatusDialog statusDialog;
    private boolean started = false;

    public ProtectionView(MainFrame frame, Page page) {
        Preconditions.checkNotNull(frame, page);
        this.frame = frame;
        this.page = page;
        this.loginContext = page.getLoginUser();
        this.loginOptions = page.getLoginPassword();
    }

    public static PropertyKey getAccessKey() {
        return accessKey;
    }

    public static PropertyKey getConditionKey() {
        return conditionKey;
    }

    public static PropertyKey getProtectionKey() {
        return protectionKey;
    }

    public static Frame getOwner(ProtectionView view) {
        return view.frame;
    }

    /**
     * Events may come from any thread; they are handled on the event dispatch thread.
     */
    public static void sendEvent(final ProtectionView view, final int event) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                view.onEvent(event);
            }
        });
    }

    public void start() {
        Navigator actions = Navigator.getInstance();
        actions.addActionListener(this);
        history.addListener(actions);
        history.addProgressListener(frame);
        history.onStart();
        screens = new ActionCache(page.createScreens(frame, this));
        statusDialog = new StatusDialog(frame, "Eclipse Portal");
        if (page.getModel() instanceof ChangeSource) {
            ((ChangeSource) page.getModel()).addListener(this);
        }
        login = new ModelBinding(this, page.getModel());
        login.bind();
        // A key typed in a cell of the window's tables may leave an edit to send in its editor, one
        // typed in a spinner's field an edit to send in that field.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(new KeyEventPostProcessor() {
            public boolean postProcessKeyEvent(KeyEvent e) {
                if (e.getID() == KeyEvent.KEY_RELEASED && SwingUtilities.isDescendingFrom(e.getComponent(), frame)) {
                    updateStates();
                }
                return false;
            }
        });
    }

    private void onEvent(int event) {
        switch (event) {
        case 120:
            // A login is asked for only where security is on and no role is logged in yet.
            if (login.isConditionActive() && !login.hasFullAccess() && !login.hasLimitedAccess()) {
                login.openLogin(page.getStartup());
            } else {
                openScreens();
            }
            break;
        case 131:
            openScreens();
            break;
        case 121:
        case 132:
            if (!started) {
                page.close();
            }
            break;
        }
    }

    private void openScreens() {
        if (started) {
            return;
        }
        started = true;
        page.onStarted(login.hasFullAccess());
        // The status bar is a toggle screen, shown under every page while it is enabled.
        screens.getAction(new ScreenIdentifier(STATUS_BAR));
        SubscriptionManager subscriptions = new SubscriptionManager(history, statusDialog);
        List bars = screens.getToggleActions();
        for (int i = 0; i < bars.size(); i++) {
            ActionItem bar = (ActionItem) bars.get(i);
            frame.addFooter(bar.getComponent());
            subscriptions.addSubscriptionJob2((ViewPanel) bar);
        }
        subscriptions.subscribeAll();
        show(new ScreenIdentifier(HOME), true);
    }

    public void actionPerformed(ActionEvent e) {
        if (e instanceof ActionCommand) {
            ScreenIdentifier screen = ((ActionCommand) e).getScreen();
            // A module screen shown without a module names the module it picked, and one being shown
            // names the module it shows: the same visit.
            show(screen, !showing && (shown == null || shown.getData() != null || !shown.getName().equals(screen.getName())));
            return;
        }
        String command = e.getActionCommand();
        if ("FileBackPage".equals(command)) {
            showAgain(history.backScreen2());
        } else if ("FileForwardPage".equals(command)) {
            showAgain(history.forwardScreen2());
        } else if ("FileRefreshAll".equals(command)) {
            page.getModel().refresh();
            if (current != null) {
                current.refresh();
            }
        } else if ("FileCommitAll".equals(command)) {
            sendChanges();
        } else if ("HelpPortalManual".equals(command) || "HelpEclipseManual".equals(command)) {
            showManual("HelpPortalManual".equals(command));
        } else if ("FileExit".equals(command)) {
            // A running software load warns before the program closes.
            if (ExitGuard.confirmExit(frame))
                page.close();
        }
    }

    private void showAgain(ScreenIdentifier screen) {
        if (screen != null) {
            show(screen, false);
        }
    }

    /**
     * A screen in a window of its own is shown beside the current page; any other screen replaces
     * the current page and becomes part of the history.
     */
    private void show(ScreenIdentifier screen, boolean remember) {
        ActionItem item = screens.getAction(screen);
        // A screen asks again for itself (a module screen for the module it shows): it is shown.
        if (item == null || (item == current && screen.equals(shown))) {
            return;
        }
        Component component = item.getComponent();
        if (item == current) {
            // Another module on the same page: the edit held for the one shown goes to its part first.
            handOverEdit(frame);
        }
        if (!(component instanceof Window)) {
            if (current != null && current != item) {
                current.setTarget(frame);
                current.close();
            }
            current = item;
            shown = screen;
            history.setCurrentScreen(screen, remember);
            history.notifyState(StateKey.REFRESH, true);
        }
        boolean outer = showing;
        showing = true;
        try {
            item.setValue(frame, screen);
            SubscriptionManager subscriptions = new SubscriptionManager(history, statusDialog);
            subscriptions.addSubscriptionJob2((ViewPanel) item);
            subscriptions.subscribeAll();
        } finally {
            showing = outer;
        }
        updateStates();
    }

    /**
     * Where the help set is not installed, the help subsystem says so instead of showing a manual.
     */
    private void showManual(boolean portal) {
        HelpSubsystem help = HelpSubsystemLoader.getHelpSubsystem();
        if (!help.doesHelpSetExist()) {
            help.showWarningMessage();
        } else if (portal) {
            help.showPortalManual();
        } else {
            help.showEclipseManual();
        }
    }

    /**
     * An edit still held in the focused field (the caret in it, F7 or the toolbar's Send) or in a
     * table cell of the window goes to its model first, as when the focus leaves it, so the send
     * takes it.
     */
    private void sendChanges() {
        handOverEdit(frame);
        SendChangesDialog dialog = new SendChangesDialog(frame) {
            public void onSend() {
                page.getModel().reset();
            }
        };
        page.getModel().addValidator(new RadioCommitDialogHandler(history, dialog));
    }

    /**
     * Hands the edit held in the focused field, and that of every cell the window's tables are
     * editing, to its model; the caret of a spinner is in its editor's field, inside the spinner
     * (a value a cell refuses stays in its editor).
     */
    static void handOverEdit(Component window) {
        Component editing = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        for (Iterator i = editingTables(window).iterator(); i.hasNext();) {
            ((JTable) i.next()).getCellEditor().stopCellEditing();
        }
        if (!(editing instanceof StateToggle)) {
            editing = SwingUtilities.getAncestorOfClass(StateToggle.class, editing);
        }
        if (editing instanceof StateToggle) {
            ((StateToggle) editing).toggle();
        }
    }

    /**
     * The tables of the window editing a cell, whether or not the caret is still in it.
     */
    private static List editingTables(Component window) {
        List tables = new ArrayList();
        for (Iterator i = ComponentUtil.getAllComponents(window).iterator(); i.hasNext();) {
            Component component = (Component) i.next();
            if (component instanceof JTable && ((JTable) component).isEditing()) {
                tables.add(component);
            }
        }
        return tables;
    }

    /**
     * Changes of the model decide whether there is anything to send.
     */
    public void handleEvent(NamedValueEvent event) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                updateStates();
            }
        });
    }

    /**
     * Send is on while there is a change to send, in the model, in the editor of a table cell of
     * the window or in the focused field of a spinner.
     */
    private void updateStates() {
        boolean dirty = page.getModel().isDirty() || !editingTables(frame).isEmpty() || typedInSpinner();
        history.notifyState(StateKey.COMMIT, dirty);
        history.notifyState(StateKey.UNSENT_CHANGES, dirty);
    }

    /**
     * A spinner's field holds the text typed in it until Enter or the focus leaving it commits it
     * to the spinner's value.
     */
    private static boolean typedInSpinner() {
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (!(focused instanceof JFormattedTextField) || !(focused.getParent() instanceof JSpinner.DefaultEditor)) {
            return false;
        }
        JFormattedTextField field = (JFormattedTextField) focused;
        try {
            return !field.getText().equals(field.getFormatter().valueToString(field.getValue()));
        } catch (ParseException e) {
            return true;
        }
    }
}
