package unnamed;

/**
 * Text helpers.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * Hex dump of the bytes, 16 to a line, each line starting with its offset: "0000: 00 1f ...".
     */
    public static String format(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            if (i % 16 == 0) {
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(pad(Integer.toHexString(i), -4, '0')).append(':');
            }
            sb.append(' ').append(pad(Integer.toHexString(bytes[i] & 0xff), -2, '0'));
        }
        return sb.toString();
    }

    /**
     * The first letter upper case: "slot" gives "Slot".
     */
    public static String capitalize(String s) {
        if (s.length() == 0) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * Pads s with c to the given width: on the right for a positive width, on the left for a
     * negative one. pad("7", 3, '.') gives "7..", pad("7", -3, '0') gives "007". Longer text is
     * kept whole.
     */
    public static String pad(String s, int width, char c) {
        StringBuffer sb = new StringBuffer(s);
        int n = Math.abs(width);
        while (sb.length() < n) {
            if (width > 0) {
                sb.append(c);
            } else {
                sb.insert(0, c);
            }
        }
        return sb.toString();
    }
}
