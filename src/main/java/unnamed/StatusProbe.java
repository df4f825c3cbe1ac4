package unnamed;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Asks the user how long a diagnostic control is to stay on. Each read shows a modal question; a
 * cancelled question throws ProbeException.
 */
public class StatusProbe {

    /**
     * The time-outs offered, in seconds; -1 is always on.
     */
    private static final int[] TIMEOUTS = {60, 300, 600, 1800, 3600, 7200, 14400, 28800, 86400, -1};

    private JDialog dialog;

    /**
     * Asks for the time-out of a newly chosen state.
     */
    public int readNext() throws ProbeException {
        return read("Turn on for:");
    }

    /**
     * Asks for a new time-out of the chosen state.
     */
    public int readValue() throws ProbeException {
        return read("Change the time out to:");
    }

    private int read(String question) throws ProbeException {
        String[] choices = new String[TIMEOUTS.length];
        for (int i = 0; i < TIMEOUTS.length; i++) {
            choices[i] = new StatusSnapshot(null, TIMEOUTS[i], null).describe();
        }
        JOptionPane pane = new JOptionPane(question, JOptionPane.QUESTION_MESSAGE,
            JOptionPane.OK_CANCEL_OPTION);
        pane.setWantsInput(true);
        pane.setSelectionValues(choices);
        pane.setInitialSelectionValue(choices[1]);
        close();
        dialog = pane.createDialog(null, "Time out");
        dialog.setVisible(true);
        Object answer = pane.getValue();
        Object choice = pane.getInputValue();
        if (!(answer instanceof Integer) || ((Integer) answer).intValue() != JOptionPane.OK_OPTION) {
            throw new ProbeException("No time out chosen");
        }
        for (int i = 0; i < choices.length; i++) {
            if (choices[i].equals(choice)) {
                return TIMEOUTS[i];
            }
        }
        throw new ProbeException("No time out chosen");
    }

    public void close() {
        if (dialog != null) {
            dialog.dispose();
        }
    }
}
