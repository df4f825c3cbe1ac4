/*
 * Builds and holds, as one shared instance, a set of named Swing actions: menu actions, toolbar
 * actions and text editing actions. The constructor registers each action under a string key. It
 * sets a label and mnemonic, and where given an accelerator, icon and initial enabled or visible
 * flag. Menu and toolbar actions are created with the shared dispatcher, which also carries events
 * raised through fireAction, so listeners added with addActionListener receive both.
 * updateActionStates maps GUI state events onto the enabled, visible, icon and description
 * settings of a few fixed actions.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public final class Navigator implements ActionSource, Listenable {
	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static Navigator instance = null;
	/**
	 * Maps string keys to MenuAction, ToolbarAction or DefaultEditorKit actions; a repeated key
	 * replaces the earlier entry.
	 */
	private final HashMap actions = new HashMap();
	/**
	 * Shared by every MenuAction and ToolbarAction built here and by fireAction, so one listener
	 * registration hears all of them.
	 */
	private final ActionDispatcher eventListeners = new ActionDispatcher();
	/**
	 * Field initializers run before the constructor body, so this icon is ready when the Send
	 * action is given it. updateActionStates swaps it with saveReadyIcon.
	 */
	private final Icon saveIcon = IconLoader.loadIcon(this, "save16.gif");
	private final Icon saveReadyIcon = IconLoader.loadIcon(this, "save_ready16.gif");

	public static Navigator getInstance() {
		if (instance == null) {
			instance = new Navigator();
		}
		return instance;
	}

	private Navigator() {
		// Refresh starts disabled; a REFRESH state event sets its enabled flag.
		addMenuAction("FileRefreshAll", "Refresh", "Refresh", "Refresh from the terminal", KeyEvent.VK_R);
		getMenuAction("FileRefreshAll").setEnabled(false);
		getMenuAction("FileRefreshAll").setAccelerator(KeyEvent.VK_F5, 0);
		getMenuAction("FileRefreshAll").setIcon(IconLoader.loadIcon(this, "refresh16.gif"));

		// Send starts disabled and hidden. COMMIT events set its enabled flag, and UNSENT_CHANGES
		// events set its visibility, icon and description.
		addMenuAction("FileCommitAll", "Send", "Send", "Send to the terminal", KeyEvent.VK_S);
		getMenuAction("FileCommitAll").setEnabled(false);
		getMenuAction("FileCommitAll").setAccelerator(KeyEvent.VK_F7, 0);
		getMenuAction("FileCommitAll").setIcon(saveIcon);
		getMenuAction("FileCommitAll").setVisible(false);

		// Back and forward start disabled until BACK and FORWARD state events enable them.
		addMenuAction("FileBackPage", "Back Page", "Back", null, KeyEvent.VK_B);
		getMenuAction("FileBackPage").setAccelerator(KeyEvent.VK_LEFT, InputEvent.ALT_MASK);
		getMenuAction("FileBackPage").setIcon(IconLoader.loadIcon(this, "back16.gif"));
		getMenuAction("FileBackPage").setEnabled(false);

		addMenuAction("FileForwardPage", "Forward Page", "Forward", null, KeyEvent.VK_F);
		getMenuAction("FileForwardPage").setAccelerator(KeyEvent.VK_RIGHT, InputEvent.ALT_MASK);
		getMenuAction("FileForwardPage").setIcon(IconLoader.loadIcon(this, "forward16.gif"));
		getMenuAction("FileForwardPage").setEnabled(false);

		// Exit gets only a label and mnemonic, with no icon or accelerator.
		addMenuAction("FileExit", "Exit", "", null, KeyEvent.VK_X);

		// Cut, copy and paste reuse the standard DefaultEditorKit actions, which act on the
		// focused text component, rather than MenuAction objects.
		configureAction(new javax.swing.text.DefaultEditorKit.CutAction(), "EditCut", "Cut", "", null,
				KeyEvent.VK_T, IconLoader.loadIcon(this, "cut16.gif"), KeyEvent.VK_X, InputEvent.CTRL_MASK);
		configureAction(new javax.swing.text.DefaultEditorKit.CopyAction(), "EditCopy", "Copy", "", null,
				KeyEvent.VK_C, IconLoader.loadIcon(this, "copy16.gif"), KeyEvent.VK_C, InputEvent.CTRL_MASK);
		configureAction(new javax.swing.text.DefaultEditorKit.PasteAction(), "EditPaste", "Paste", "", null,
				KeyEvent.VK_P, IconLoader.loadIcon(this, "paste16.gif"), KeyEvent.VK_V, InputEvent.CTRL_MASK);

		// Toolbar actions wrap their key in a ScreenIdentifier, while menu actions receive the key
		// string itself.
		addToolbarAction("EditPreferences", "Preferences", "", null, KeyEvent.VK_F);
		getMenuAction("EditPreferences").setIcon(IconLoader.loadIcon(this, "preferences16.gif"));

		addToolbarAction("InstLicensing", "Licensing", "", null, KeyEvent.VK_L);

		addToolbarAction("AsBuiltReport", "Reports", "", null, KeyEvent.VK_R);
		// Configuration screens use Ctrl+Alt accelerators; the diagnostic screens below use
		// Shift+Ctrl.
		getMenuAction("AsBuiltReport").setAccelerator(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("ConfEditInformation", "Information", "", null, KeyEvent.VK_I);
		getMenuAction("ConfEditInformation").setAccelerator(KeyEvent.VK_I, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("ConfEditLayout", "Layout", "", null, KeyEvent.VK_L);
		getMenuAction("ConfEditLayout").setAccelerator(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("ConfEditPlugins", "Plug-ins", "", null, KeyEvent.VK_U);
		getMenuAction("ConfEditPlugins").setAccelerator(KeyEvent.VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("ConfEditCircuits", "Circuits", "", null, KeyEvent.VK_C);
		getMenuAction("ConfEditCircuits").setAccelerator(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("ConfEditAuxCircuits", "Aux Circuits", "", null, KeyEvent.VK_X);
		getMenuAction("ConfEditAuxCircuits").setAccelerator(KeyEvent.VK_X, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("ConfEditNetworking", "Networking", "", null, KeyEvent.VK_N);
		getMenuAction("ConfEditNetworking").setAccelerator(KeyEvent.VK_N, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("ConfEditProtection", "Protection", "", null, KeyEvent.VK_P);
		getMenuAction("ConfEditProtection").setAccelerator(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("ConfEditUnitProtection", "Protection", "", null, KeyEvent.VK_P);
		getMenuAction("ConfEditUnitProtection").setAccelerator(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("ConfEditTime", "Date/Time", "", null, KeyEvent.VK_T);
		getMenuAction("ConfEditTime").setAccelerator(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("ConfAlarmActions", "Alarm Actions", "", null, KeyEvent.VK_A);
		getMenuAction("ConfAlarmActions").setAccelerator(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("ConfEditEvents", "Events", "", null, KeyEvent.VK_V);
		getMenuAction("ConfEditEvents").setAccelerator(KeyEvent.VK_V, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
		getMenuAction("ConfEditEvents").setEnabled(false);

		addToolbarAction("ConfEditEnableSecurity", "Security", "", null, KeyEvent.VK_Y);
		getMenuAction("ConfEditEnableSecurity").setAccelerator(KeyEvent.VK_Y, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("ConfEditSecurity", "Security Accounts", "", null, KeyEvent.VK_U);
		getMenuAction("ConfEditSecurity").setAccelerator(KeyEvent.VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		// Stop starts disabled, shows an icon and answers F9; STOP state events set its enabled
		// flag.
		addMenuAction("ConfStop", "Stop", null, null, KeyEvent.VK_T);
		getMenuAction("ConfStop").setEnabled(false);
		getMenuAction("ConfStop").setIcon(IconLoader.loadIcon(this, "stop16.gif"));
		getMenuAction("ConfStop").setEnabled(false);
		getMenuAction("ConfStop").setAccelerator(KeyEvent.VK_F9, 0);

		// Opening and saving config files start disabled; updateActionStates has no case that
		// enables them.
		addMenuAction("ConfOpenScript", "Open Config File...", "", null, KeyEvent.VK_L);
		getMenuAction("ConfOpenScript").setEnabled(false);
		addMenuAction("ConfSaveScript", "Save Config File...", "", null, KeyEvent.VK_S);
		getMenuAction("ConfSaveScript").setEnabled(false);

		addToolbarAction("ConfSoftwareManagement", "Software Management", "", null, KeyEvent.VK_O);
		getMenuAction("ConfSoftwareManagement").setAccelerator(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

		addToolbarAction("DiagTerminalSummary", "System Summary", "System Summary", null, KeyEvent.VK_S);
		getMenuAction("DiagTerminalSummary").setAccelerator(KeyEvent.VK_S, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK);
		getMenuAction("DiagTerminalSummary").setIcon(IconLoader.loadIcon(this, "summary16.gif"));

		addToolbarAction("DiagSystemControls", "System / Controls", "", null, KeyEvent.VK_C);
		getMenuAction("DiagSystemControls").setAccelerator(KeyEvent.VK_C, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK);

		addToolbarAction("DiagHistory", "History", "", null, KeyEvent.VK_H);
		getMenuAction("DiagHistory").setAccelerator(KeyEvent.VK_H, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK);

		addToolbarAction("DiagPerformanceMonitor", "Performance", "", null, KeyEvent.VK_P);
		getMenuAction("DiagPerformanceMonitor").setAccelerator(KeyEvent.VK_P, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK);

		addToolbarAction("DiagProblemsActiveAlarms", "Alarms", "", null, KeyEvent.VK_A);
		getMenuAction("DiagProblemsActiveAlarms").setEnabled(true);
		getMenuAction("DiagProblemsActiveAlarms").setAccelerator(KeyEvent.VK_A, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK);

		addToolbarAction("DiagProblemsEventBrowser", "Event Browser", "", null, KeyEvent.VK_E);
		getMenuAction("DiagProblemsEventBrowser").setAccelerator(KeyEvent.VK_E, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK);

		addToolbarAction("DiagParts", "Parts", "", null, KeyEvent.VK_R);
		getMenuAction("DiagParts").setAccelerator(KeyEvent.VK_R, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK);

		addToolbarAction("DiagCircuitLoopbacks", "Circuit Loopbacks", "", null, KeyEvent.VK_I);
		getMenuAction("DiagCircuitLoopbacks").setAccelerator(KeyEvent.VK_I, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK);

		addToolbarAction("DiagSoftwareReset", "Advanced Management", "", null, KeyEvent.VK_M);
        getMenuAction("DiagSoftwareReset").setAccelerator(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK);
        
		addToolbarAction("DiagHistoryReset", "History Reset", "", null, KeyEvent.VK_H);

		addMenuAction("HelpContents", "Help Contents", "Help", null, KeyEvent.VK_C);
		getMenuAction("HelpContents").setIcon(IconLoader.loadIcon(this, "help16.gif"));

		addToolbarAction("HelpCustomerSupport", "Customer Support", "", null, KeyEvent.VK_P);

		addToolbarAction("HelpAboutWMT", "About Eclipse Portal", "", null, KeyEvent.VK_A);
		getMenuAction("HelpAboutWMT").setIcon(IconLoader.loadIcon(this, "about16.gif"));

		addMenuAction("HelpEclipseManual", "Eclipse Manual", "", null, KeyEvent.VK_E);
		addMenuAction("HelpPortalManual", "Portal Manual", "", null, KeyEvent.VK_M);
		getMenuAction("HelpPortalManual").setEnabled(true);
		getMenuAction("HelpPortalManual").setAccelerator(KeyEvent.VK_F1, 0);
	}

	/**
	 * Returns null for an unregistered key; the assert fires only when assertions are enabled.
	 */
	public Action getAction(final String key) {
		assert key != null;
		return (Action) actions.get(key);
	}

	/**
	 * Keys from configureAction hold DefaultEditorKit actions, so this cast throws
	 * ClassCastException for them; use getAction there.
	 */
	public MenuAction getMenuAction(String key) {
		return (MenuAction) getAction(key);
	}

	/**
	 * Throws IllegalArgumentException unless actionId is registered. It does not run the action
	 * itself: it builds an ActionCommand from newValue and a ScreenIdentifier of actionId and
	 * value, and hands it to the shared dispatcher.
	 */
	public void fireAction(String actionId, Object value, Object newValue) {
		Preconditions.checkNotNull(actionId, newValue);
		if (getAction(actionId) == null) throw new IllegalArgumentException("Action ID not known");
		final ActionCommand event = new ActionCommand(newValue,
				ActionEvent.ACTION_PERFORMED, new ScreenIdentifier(actionId, value));
		eventListeners.dispatch(event);
	}

	public void addActionListener(ActionListener listener) {
		eventListeners.add(listener);
	}

	/**
	 * Each StateKey drives one action; keys not listed here are ignored.
	 */
	public void updateActionStates(GuiStateEvent e) {
		if (e.getItem() == StateKey.BACK) {
			getAction("FileBackPage").setEnabled(e.isActive());
		} else if (e.getItem() == StateKey.FORWARD) {
			getAction("FileForwardPage").setEnabled(e.isActive());
		} else if (e.getItem() == StateKey.REFRESH) {
			getAction("FileRefreshAll").setEnabled(e.isActive());
		} else if (e.getItem() == StateKey.COMMIT) {
			getAction("FileCommitAll").setEnabled(e.isActive());
		} else if (e.getItem() == StateKey.STOP) {
			getAction("ConfStop").setEnabled(e.isActive());
        } else if (e.getItem() == StateKey.REMOTE_OPERATION) {
            // The null check skips the update when no action is registered under this key.
            if (getMenuAction("ConfOperateOnRemote") != null) {
                getMenuAction("ConfOperateOnRemote").setChecked(e.isActive());
            }
		} else if (e.getItem() == StateKey.UNSENT_CHANGES) {
			// An active event shows Send with the ready icon and the new-changes text; an inactive
			// one hides it and restores the plain icon and text.
			getMenuAction("FileCommitAll").setVisible(e.isActive());
			getMenuAction("FileCommitAll").setIcon((e.isActive()) ? saveReadyIcon : saveIcon);
			getMenuAction("FileCommitAll").setDescription((e.isActive()) ? "Send new changes to terminal" : "Send to terminal");
		}
	}

	/**
	 * Menu actions keep the raw key and share the dispatcher, so their events reach the listeners
	 * added through addActionListener.
	 */
	private void addMenuAction(String key, String name, String shortName, String description, int mnemonic) {
		MenuAction action = new MenuAction(eventListeners, key);
		action.setLabel(name);
		action.setShortName(shortName);
		action.setDescription(description);
		action.setMnemonic(mnemonic);
		putAction(key, action);
	}

	private void putAction(String key, Action action) {
		actions.put(key, action);
	}

	private void addToolbarAction(String key, String name, String shortName, String description, int mnemonic) {
		ToolbarAction action = new ToolbarAction(eventListeners, new ScreenIdentifier(key));
		action.setLabel(name);
		action.setShortName(shortName);
		action.setDescription(description);
		action.setMnemonic(mnemonic);
		putAction(key, action);
	}

	/**
	 * Editor kit actions are not MenuAction objects, so their properties are set through the
	 * standard Swing Action keys. The accelerator fires on key press because onKeyRelease is
	 * false.
	 */
	private void configureAction(Action action, String key,
	                             String name, String shortName, String description, int mnemonic,
	                             Icon icon, int acceleratorKey, int acceleratorModifiers) {
		action.putValue(Action.NAME, name);
		// ShortName is a custom property key, not one of the Action constants.
		action.putValue("ShortName", shortName);
		action.putValue(Action.MNEMONIC_KEY, new Integer(mnemonic));
		action.putValue(Action.SMALL_ICON, icon);
		action.putValue(Action.ACCELERATOR_KEY,
		                KeyStroke.getKeyStroke(acceleratorKey, acceleratorModifiers, false));
		action.putValue(Action.SHORT_DESCRIPTION, description);
		putAction(key, action);
	}
}
