/*
 * A progress dialog for sending changes, which a subclass completes through onSend. It starts in a
 * sending state that blocks closing and offers Stop. showResult ends that state, shows the message
 * and details, and switches the button to OK.
 */
package unnamed;

import javax.swing.JFrame;

public abstract class SendChangesDialog extends MessageDialog
{
    private boolean sending = false;
    
    public SendChangesDialog(final JFrame owner) {
        super(owner, " Send", 1);
        this.setMessage("Sending changes to the terminal...");
        this.setDetailsVisible(false);
        this.setButtonText("Stop", 'S');
        this.sending = true;
    }
    
    public void showResult(final String message, final String[] array) {
        this.setMessage(message);
        this.sending = false;
        this.setType(2);
        this.setButtonText("OK", 'O');
        this.setDefaultCloseOperation(1);
        this.setDetails(array);
        this.setDetailsVisible(true);
    }
    
    @Override
    public void closeDialog() {
        // Closing is ignored while sending.
        if (!this.sending) {
            super.closeDialog();
        }
    }
    
    @Override
    public synchronized void onConfirm() {
        // The flag is cleared before onSend, so onSend runs at most once per sending state; the
        // dialog is hidden in both cases.
        if (this.sending) {
            this.sending = false;
            this.onSend();
        }
        this.hide();
    }
    
    public abstract void onSend();
}
