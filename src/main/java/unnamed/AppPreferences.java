/*
 * Keeps user settings as strings in one per-user java.util.prefs node, looked up afresh on each
 * call, and notifies every registered listener after each write. Booleans go through setString as
 * "On" or "Off", and the integer value goes through it as decimal text. Ten tracked keys hold a
 * most-recent-first list of distinct values that setSharedValue rotates. The single, lazily made
 * instance exists only to hold one flag, which is read once and then reset in the store.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public final class AppPreferences {

    private AppPreferences() {
        oduAlwaysReady = false;
        initialize();
    }

    /**
     * Reads the stored flag and at once writes false back, so a true value takes effect for one
     * run only; later runs see false unless something sets it again.
     */
    private void initialize() {
        oduAlwaysReady = prefsNode().getBoolean("EngOduIsAlwaysReady", false);
        prefsNode().putBoolean("EngOduIsAlwaysReady", false);
    }

    /**
     * Created on the first isOduAlwaysReady call, which is when initialize reads and resets the
     * flag.
     */
    private static AppPreferences getInstance() {
        if (instance == null)
            instance = new AppPreferences();
        return instance;
    }

    private static final Preferences prefsNode() {
        return Preferences.userRoot().node("/com/stratexnet/portal/prefs");
    }

    public static String getString(PrefKey key) {
        return prefsNode().get(key.toString(), null);
    }

    public static String getStringOrDefault(PrefKey key, String s) {
        return prefsNode().get(key.toString(), s);
    }

    /**
     * Every write notifies all listeners with the key, including each of the up to ten writes that
     * setSharedValue makes.
     */
    public static void setString(PrefKey key, String s) {
        prefsNode().put(key.toString(), s);
        notifyListeners(key);
    }

    public static boolean isOduAlwaysReady() {
        return getInstance().oduAlwaysReady;
    }

    /**
     * Walks the ten tracked keys in order and drops missing (null) values and repeats, e.g. slots
     * A, B, A, missing give A, B.
     */
    public static Iterator uniqueValues() {
        List list = new ArrayList();
        for (int i = 0; i < trackedKeys.length; i++) {
            String s = getString(trackedKeys[i]);
            if (s != null && !list.contains(s))
                list.add(s);
        }

        return Collections.unmodifiableList(list).iterator();
    }

    /**
     * The iterator is taken before index 0 is overwritten, so it lists the old values. s goes to
     * index 0, then the old values other than s fill indexes 1 to 9; i stops at ten, so the oldest
     * distinct value falls off. Example: old A, B, C with s = B gives B, A, C.
     */
    public static void setSharedValue(String s) {
        Iterator iterator = uniqueValues();
        Preconditions.checkNotNull((Object) s);
        setString(PrefKey.RECENT_IP_ADDRESS_1, s);
        int i = 1;
        while (iterator.hasNext() && i < trackedKeys.length) {
            String s1 = (String) iterator.next();
            if (!ASSERTIONS_DISABLED && s1 == null)
                throw new AssertionError();
            if (s1.equals(s))
                continue;
            setString(trackedKeys[i++], s1);
        }

    }

    public static boolean isIntValueSet() {
        try {
            getIntValue();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * A missing key reads as the empty string, which fails to parse; any non-numeric text likewise
     * becomes IllegalStateException, which isIntValueSet turns into false.
     */
    public static int getIntValue() {
        String s = getStringOrDefault(PrefKey.CONTROL_TIMER_DEFAULT, "");
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new IllegalStateException();
        }
    }

    public static void setIntValue(int i) {
        setString(PrefKey.CONTROL_TIMER_DEFAULT, (new StringBuffer()).append(i).append("").toString());
    }

    /**
     * Only the exact text "On" is true; a missing key defaults to "Off", so unset keys read false.
     */
    public static boolean getBoolean(PrefKey key) {
        return getStringOrDefault(key, "Off").equals("On");
    }

    public static void setBoolean(PrefKey key, boolean flag) {
        setString(key, flag ? "On" : "Off");
    }

    public static void disable(PrefKey key) {
        setBoolean(key, false);
    }

    /**
     * A BackingStoreException becomes an AssertionError only when assertions are on; otherwise it
     * is ignored. Listeners then get a null key, meaning any setting may have changed.
     */
    public static void clearAll() {
        try {
            prefsNode().clear();
        } catch (BackingStoreException e) {
            if (!ASSERTIONS_DISABLED)
                throw new AssertionError((new StringBuffer()).append("Clear failed - ").append(e.getMessage()).toString());
        }
        notifyListeners(null);
    }

    /**
     * The HashSet keeps one entry per listener, so adding the same one twice still notifies it
     * once; listeners are called in no set order.
     */
    public static void addChangeListener(PrefChangeListener listener) {
        if (!ASSERTIONS_DISABLED && listener == null)
            throw new AssertionError();
        else
            listeners.add(listener);
    }

    private static void notifyListeners(PrefKey key) {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((PrefChangeListener) iterator.next()).onPreferenceChanged(key))
            ;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError and rethrows it unchecked through
     * rethrow, so callers need no throws clause.
     */
    public static Class classForName(String s) {
        try {
            try {
                return Class.forName(s);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static AppPreferences instance;
    private static final Set listeners = new HashSet();
    private boolean oduAlwaysReady;
    private static final PrefKey trackedKeys[];
    public static final boolean ASSERTIONS_DISABLED = !(AppPreferences.preferencesClass == null ? (AppPreferences.preferencesClass = classForName("unnamed.AppPreferences")) : AppPreferences.preferencesClass).desiredAssertionStatus();
    public static Class preferencesClass;

    static {
        // Order matters: index 0 holds the most recent value and index 9 the oldest.
        trackedKeys = (new PrefKey[]{
                PrefKey.RECENT_IP_ADDRESS_1, PrefKey.RECENT_IP_ADDRESS_2, PrefKey.RECENT_IP_ADDRESS_3, PrefKey.RECENT_IP_ADDRESS_4, PrefKey.RECENT_IP_ADDRESS_5,
                PrefKey.RECENT_IP_ADDRESS_6, PrefKey.RECENT_IP_ADDRESS_7, PrefKey.RECENT_IP_ADDRESS_8, PrefKey.RECENT_IP_ADDRESS_9, PrefKey.RECENT_IP_ADDRESS_10
        });
    }
}
