package unnamed;

import javax.swing.JFrame;

public class StatusDialog extends MessageDialog {
    /**
     * StatusDialog constructor.
     * @param parent the owning frame
     * @param title java.lang.String
     */
    public StatusDialog(JFrame parent, String title)
    {
        super(parent, title, 2);

        // modified behaviour of a modeless dialog
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        // modified text
        setButtonText("Close", 'C');

        // reset suppress button
        AppPreferences.disable(PrefKey.HIDE_WARNING_DIALOG);
    }

    public void showWarnings(String[] message)
    {
        // swallow multiple dialogs
        if (AppPreferences.getBoolean(
            PrefKey.HIDE_WARNING_DIALOG)) return;

        applyWindowStyle(2);
        // reset message
        showMessage("Operation completed "
           +"with warnings:", message);
        // show button
        setSuppressVisible(true);

        // modeless display
        setLocationRelativeTo(getOwner());
        show();

        if (isSuppressed()) {
            AppPreferences.setBoolean(
                PrefKey.HIDE_WARNING_DIALOG, true);
        }
    }

    public void showFailure(String[] message)
    {
        applyWindowStyle(3);
        // reset message
        showMessage("Operation failed:", message);
        // hide button
        setSuppressVisible(false);

        // modeless display
        setLocationRelativeTo(getOwner());
        show();
    }

    public void onConfirm()
    {
        hide();
    }

    /***** BEGIN PRIVATE *****/

    private void showMessage(String context, String[] rows)
    {
        setMessage(context);
        // generate report
        setDetails(TextUtil.toLines(rows));
        // show details
        setDetailsVisible(true);
    }
}
