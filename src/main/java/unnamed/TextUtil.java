package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers for the dialogs.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * Splits every row at its line breaks, so each element of the result is one line. A null array
     * stays null.
     */
    public static String[] toLines(String[] rows) {
        if (rows == null) {
            return null;
        }
        List lines = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            String[] parts = rows[i].split("\r?\n", -1);
            for (int j = 0; j < parts.length; j++) {
                lines.add(parts[j]);
            }
        }
        return (String[]) lines.toArray(new String[lines.size()]);
    }
}
