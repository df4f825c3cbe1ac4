package unnamed;

import java.awt.Component;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JOptionPane;

/**
 * The warnings that stand while some work must not be cut short by closing the program. A warning
 * added twice is held once.
 */
public final class ExitGuard {
    private static final Set warnings = new LinkedHashSet();

    private ExitGuard() {
    }

    public static synchronized void addWarning(ExitWarning warning) {
        warnings.add(warning);
    }

    public static synchronized void removeWarning(ExitWarning warning) {
        warnings.remove(warning);
    }

    public static synchronized ExitWarning[] getWarnings() {
        return (ExitWarning[]) warnings.toArray(new ExitWarning[warnings.size()]);
    }

    /**
     * True when nothing stands against closing, or when the user, shown the warnings, still
     * chooses to exit.
     */
    public static boolean confirmExit(Component parent) {
        ExitWarning[] standing = getWarnings();
        if (standing.length == 0)
            return true;
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < standing.length; i++)
            text.append(standing[i].getMessage()).append("\n\n");
        text.append("Exit anyway?");
        return JOptionPane.showConfirmDialog(parent, text.toString(), "Exit",
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
    }
}
