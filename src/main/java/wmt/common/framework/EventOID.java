package wmt.common.framework;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * The EventOID class provides a wrapper to give a more convenient programming interface to an
 * event's OID (object identifier).
 */
public class EventOID
    implements Cloneable, Comparable {

    public static final String INU_TERMINAL_PREFIX = "7.3.1.1";
    public static final String INU_NCC_PREFIX = "7.3.1.2";
    public static final String INU_RAC_PREFIX = "7.3.1.3";
    public static final String INU_DAC_PREFIX = "7.3.1.4";
    public static final String INU_AUX_PREFIX = "7.3.1.5";
    public static final String INU_DAC_ES_PREFIX = "7.3.1.7";
    public static final String IDU_TERMINAL_PREFIX = "7.4.1.1";
    public static final String IDU_NCC_PREFIX = "7.4.1.2";
    public static final String IDU_RAC_PREFIX = "7.4.1.3";
    public static final String IDU_DAC_PREFIX = "7.4.1.4";
    public static final String IDU_AUX_PREFIX = "7.4.1.5";
    public static final String IDU_DAC_ES_PREFIX = "7.4.1.7";
    public static final String INU_DAC_GE_PREFIX = "7.3.1.12";
    /**
     * Set by the text constructor; when built from ints it stays null until getDotString fills it.
     */
    private String _dotString = null; // Numbers concatenated into a String with dots.
    /**
     * Stored by reference in the int constructor; null when the text constructor met a non-numeric
     * part.
     */
    private final int[] _intArray; // Numbers.
    private EventOID _parent = null;
    /**
     * Needed because null is a valid cached parent for one-part identifiers, so a null _parent
     * alone cannot show whether the parent was computed.
     */
    private boolean _parentDetermined = false;

    public EventOID(String dotString) {
        _dotString = dotString;
        _intArray = convertDotStringToArray(dotString);
    }

    public EventOID(int[] intArray) {
        _intArray = intArray;
    }

    private String convertIntsToDotString(int[] ints) {

        StringBuffer sBuffer = new StringBuffer();
        int lastIndex = ints.length - 1;

        for (int i = 0; i < ints.length; i++) {
            sBuffer.append(ints[i]);
            if (i < lastIndex) {
                sBuffer.append(".");
            }
        }
        return sBuffer.toString();
    }

    public String getDotString() {
        if (_dotString == null) {
            _dotString = convertIntsToDotString(_intArray);
        }
        return _dotString;
    }

    public EventOID getParent() {
        if (!_parentDetermined) {
            _parent = null;

            int lastIndex = _intArray.length - 1;
            if (lastIndex > 0) {
                int[] parentArray = new int[lastIndex];
                System.arraycopy(_intArray, 0, parentArray, 0, lastIndex);

                _parent = new EventOID(parentArray);
            }
            _parentDetermined = true;
        }
        return _parent;
    }

    public String toString() {

        return "EventOID[" + getDotString() + "]";
    }

    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        EventOID oid = (EventOID) obj;

        // Compares the numbers part by part, so text and array construction of the same parts are
        // equal.
        if (!Arrays.equals(_intArray, oid._intArray)) {
            return false;
        }

        return true;
    }

    /**
     * Generate a hashcode. The method uses the sum all the integer values.
     */
    public int hashCode() {
        if (_intArray == null) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < _intArray.length; i++) {
            sum += _intArray[i];
        }
        return (sum * 23);
    }

    /**
     * Compare this object with another.
     * @param obj The object to compare to.
     * @return Zero if the the objects equal, -1 if this object is less than <code>obj</code>,
     * or 1 if this object is greater.
     */
    public int compareTo(Object obj) {

        if ((obj instanceof EventOID) == false) {
            throw(new ClassCastException());
        }
        EventOID so = (EventOID) obj;

        int[] us;
        int[] them;
        us = _intArray;
        them = so._intArray;
        // A side whose text failed to parse is reported with the same exception as a wrong type.
        if ((us == null) || (them == null)) {
            throw(new ClassCastException());
        }
        int minLen = Math.min(us.length, them.length);
        for (int i = 0; i < minLen; ++i) {
            if (us[i] < them[i]) {
                return( - 1);
            }
            if (us[i] > them[i]) {
                return (1);
            }
        }
        // All shared parts are equal here, so the shorter one is a prefix and sorts first: 7.3.1
        // is below 7.3.1.1.
        if (us.length < them.length) {
            return( - 1);
        }
        if (us.length > them.length) {
            return (1);
        }
        return (0);
    }

    /**
     * Clone this object.
     * @return The cloned object.
     */
    public Object clone() {
        // The copy shares this object's int array and rebuilds its own text and parent caches on
        // demand.
        return new EventOID(_intArray);
    }

    private int[] convertDotStringToArray(String dotString) {

        // The tokenizer skips empty tokens, so consecutive dots collapse; countTokens sizes the
        // array before any part is parsed.
        StringTokenizer token = new StringTokenizer(dotString, ".");
        int nTokens = token.countTokens();
        int[] result = new int[nTokens];
        Integer i;

        for (int j = 0; token.hasMoreTokens(); j++) {
            try {
                // One bad part abandons the whole conversion instead of leaving a partly filled
                // array.
                i = new Integer(token.nextToken());
            }
            catch (NumberFormatException n) {

                // One of the tokens is not a number.
                return null;
            }

            result[j] = i.intValue();
        }
        return result;
    }

    /**
     * Same parts as getDotString but comma-separated and rebuilt on every call, e.g. 7,3,1,1.
     */
    public String getIntsList() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < _intArray.length; i++) {
            buffer.append(_intArray[i]);
            if (i < _intArray.length - 1) {
                buffer.append(",");
            }
        }

        return buffer.toString();
    }
}
