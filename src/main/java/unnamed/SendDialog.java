package unnamed;

import java.awt.Frame;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * A dialog shown while changes are sent to the terminal.
 */
public abstract class SendDialog extends MessageDialog {
   private boolean sending = false;

   /**
    * Creates the dialog.
    *
    * @param parent The parent context for the dialog
    */
   public SendDialog(Frame parent) {
      super(parent, " Send", JOptionPane.INFORMATION_MESSAGE);
      // The dialog starts in the sending state, so closeDialog does nothing until showResult or
      // onConfirm ends it.
      startSending();
   }

   /**
    * Ends sending and shows the given message with its details.
    */
   public void showResult(String message, String[] details) {
      setMessage(message);
      this.sending = false;
      setType(JOptionPane.WARNING_MESSAGE);
      setButtonText("OK", 'O');
      setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
      setDetails(details);
      setDetailsVisible(true);
   }

   /**
    * Starts the dialog sending invokation.
    */
   public void startSending() {
      this.sending = true;
      setMessage("Sending changes to the terminal...");
      setDetailsVisible(false);
      setButtonText("Stop", 'S');
   }

   /**
    * Closes the dialog, unless it is still sending.
    */
   public void closeDialog() {
      // Ignored while sending, so the dialog cannot be closed until sending has ended.
      if (!this.sending) {
         super.closeDialog();
      }
   }

   /**
    * Stops the sending if it is still running, cancels otherwise, and
    * hides the dialog.
    */
   public synchronized void onConfirm() {
      // While sending, the button reads Stop. The first press stops sending, a later press
      // cancels, and both hide the dialog.
      if (this.sending) {
         this.sending = false;
         onStop();
      }
      else {
         onCancel();
      }

      hide();
   }

   /**
    * Called when the dialog is confirmed while still sending.
    */
   public abstract void onStop();

   /**
    * Called when the dialog is confirmed after sending has ended.
    */
   public abstract void onCancel();
}

/* This is the bottom of SendDialog.java */
