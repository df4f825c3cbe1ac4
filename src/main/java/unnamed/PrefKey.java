/*
 * Defines a closed set of preference keys as constants, each wrapping the name that toString
 * returns, such as RecentIpAddress3 for RECENT_IP_ADDRESS_3. The constructor is private, so no
 * keys exist beyond these. Because equals is not overridden, keys compare by identity, and two
 * keys are equal only when they are the same constant.
 */
package unnamed;

public class PrefKey {
    /**
     * Ten recent-address keys, numbered 1 to 10, whose names differ only in that suffix.
     */
    public static final PrefKey RECENT_IP_ADDRESS_1 = new PrefKey("RecentIpAddress1");
    public static final PrefKey RECENT_IP_ADDRESS_2 = new PrefKey("RecentIpAddress2");
    public static final PrefKey RECENT_IP_ADDRESS_3 = new PrefKey("RecentIpAddress3");
    public static final PrefKey RECENT_IP_ADDRESS_4 = new PrefKey("RecentIpAddress4");
    public static final PrefKey RECENT_IP_ADDRESS_5 = new PrefKey("RecentIpAddress5");
    public static final PrefKey RECENT_IP_ADDRESS_6 = new PrefKey("RecentIpAddress6");
    public static final PrefKey RECENT_IP_ADDRESS_7 = new PrefKey("RecentIpAddress7");
    public static final PrefKey RECENT_IP_ADDRESS_8 = new PrefKey("RecentIpAddress8");
    public static final PrefKey RECENT_IP_ADDRESS_9 = new PrefKey("RecentIpAddress9");
    public static final PrefKey RECENT_IP_ADDRESS_10 = new PrefKey("RecentIpAddress10");
    public static final PrefKey RECENT_SOFTWARE_PACK_PATH = new PrefKey("RecentSoftwarePackPath");
    public static final PrefKey LICENSE_DIRECTORY_PATH = new PrefKey("LicenseDirectoryPath");
    public static final PrefKey EXPORT_DIRECTORY_PATH = new PrefKey("ExportDirectoryPath");
    public static final PrefKey PREVIOUS_LOGGED_IN_USER = new PrefKey("PreviousLoggedInUser");
    public static final PrefKey DEFAULT_WINDOW_LAYOUT = new PrefKey("DefaultWindowLayout");
    public static final PrefKey MULTIPLE_WINDOW_LAYOUT_1 = new PrefKey("MultipleWindowLayout1");
    public static final PrefKey MULTIPLE_WINDOW_LAYOUT_2 = new PrefKey("MultipleWindowLayout2");
    public static final PrefKey ADVANCED_DIAGNOSTICS_MODE = new PrefKey("AdvancedDiagnosticsMode");
    public static final PrefKey CONTROL_TIMER_DEFAULT = new PrefKey("ControlTimerDefault");
    public static final PrefKey CONTROL_TIMER_AUTO_SELECT = new PrefKey("ControlTimerAutoSelect");
    public static final PrefKey HIDE_WARNING_DIALOG = new PrefKey("HideWarningDialog");
    public static final PrefKey HIDE_CLOSE_CONFIRMATION_DIALOG = new PrefKey("HideCloseConfirmationDialog");
    public static final PrefKey SHOW_ACTIVE_ALARM_SEVERITY = new PrefKey("ShowActiveAlarmSeverity");
    /**
     * The stored name, returned unchanged by toString.
     */
    private final String key;
    /**
     * True when assertions are disabled for the class named in the expression; it decides whether
     * the constructor's null check runs.
     */
    public static final boolean assertionsDisabled = !AppPreferences.class.desiredAssertionStatus();


    private PrefKey(String key) {
        // With assertions off, a null key passes this check and toString then returns null.
        if (!assertionsDisabled && key == null) {
            throw new AssertionError();
        } else {
            this.key = key;
        }
    }

    public String toString() {
        return key;
    }
}
