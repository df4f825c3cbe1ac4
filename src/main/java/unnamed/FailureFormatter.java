package unnamed;

/**
 * Lays out a failure report for the console, one indented line per line of the report.
 */
public class FailureFormatter {

    public static String format(MessageBuffer buffer) {
        if (buffer == null)
            return "";
        String[] lines = buffer.toLines();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0)
                text.append('\n');
            text.append("    ").append(lines[i]);
        }
        return text.toString();
    }
}
