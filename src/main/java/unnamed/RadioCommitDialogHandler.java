/*
 * The constructor queues showing the SendChangesDialog on the Swing event thread. handleEvent then
 * sorts each ExecutionEvent by its type code. Type 0 reports progress as a percentage. Types 2 and
 * 3 mark the progress window with (2, 100), and types 4 and 5 mark it with (-1, 0). Types 2 and 4
 * hide the dialog, while 3 and 5 show a result text. Every Swing call except the first onResize(0,
 * 0) goes through invokeLater, and both flags are changed only on the calling thread. After any
 * event of type 2 to 5, failed is true and every later event trips the requireFalse check.
 */
package unnamed;

import javax.swing.SwingUtilities;

/**
 * Follows up the progress of a radio commit by updating
 * a progress window. When the commit is finished the
 * dialog is hidden or shows the result.
 */
public class RadioCommitDialogHandler implements EventHandler 
{
    /**
     * Set by the first event of any type. It records that the progress window was started, not
     * that the commit is done.
     */
    private boolean finished = false;
    /**
     * Set after every event of type 2 to 5, including the warning type 3, not only after a
     * failure.
     */
    private boolean failed = false;
        
        
    private final SendChangesDialog dialog;
    private final ResizeListener progressWindow;
    
    
    
    //Constructor
    public RadioCommitDialogHandler(
        ResizeListener progressWindow, SendChangesDialog dialog)
    {   
        Preconditions.notNull(dialog);
        Preconditions.notNull(progressWindow);
        
        this.dialog = dialog;
        this.progressWindow = progressWindow;
        
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                getDialogWindow(RadioCommitDialogHandler.this).show();
            }
        });
    }

    
    
    /**
     * Receives the progress of the commit and forwards
     * it to the progress window and the dialog on the
     * event dispatching thread.
     */
    public void handleEvent(ExecutionEvent event) {
    
        Preconditions.requireFalse(failed);
    
        //Start the progress window on the first event
        if(!finished)
        {
            // Called directly on the event's thread, unlike all later Swing work, and only for the
            // first event.
            progressWindow.onResize(0, 0);
            finished = true;
        }
        
        if(event.getType() == 0)
        {
            final int percent;
            // Guards against division by zero. Otherwise integer division rounds down: for
            // example, 3 of 8 gives 300 / 8 = 37.
            if(event.getTotal() == 0)
                percent = 0;
            else
                percent = event.getCompleted()*100 / event.getTotal();
            
            SwingUtilities.invokeLater(new IndexedRunnable(percent) {
                public void run()
                {
                    // run reads, as code, the value handed to the IndexedRunnable constructor.
                    getDialog(RadioCommitDialogHandler.this)
                        .onResize(1, code);
                }
            });
        }
        else if(event.getType() == 2)
        {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    getDialog(RadioCommitDialogHandler.this).onStart();
                    getDialog(RadioCommitDialogHandler.this).onResize
                        (2, 100);
                    
                    getDialogWindow(RadioCommitDialogHandler.this).hide();
                }
            });
            // Set at once on this thread, before the queued runnable has run.
            failed = true;
        }
        else if(event.getType() == 3)
        {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    getDialog(RadioCommitDialogHandler.this).onStart();
                    getDialog(RadioCommitDialogHandler.this).onResize
                        (2, 100);

                    // With no details the warning case returns here, so the dialog is neither
                    // hidden nor given a result.
                    if(event.getDetails() == null)
                        return;
                    
                    getDialogWindow(RadioCommitDialogHandler.this).showResult
                        ("Radio commit completed with warnings:", event.getDetails());
                }
            });
            failed = true;
        }
        else if(event.getType() == 4)
        {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    getDialog(RadioCommitDialogHandler.this).onStart();
                    getDialog(RadioCommitDialogHandler.this).onResize
                        (-1, 0);
                    
                    getDialogWindow(RadioCommitDialogHandler.this).hide();
                }
            });
            failed = true;
        }
        else if(event.getType() == 5)
        {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    getDialog(RadioCommitDialogHandler.this).onStart();
                    getDialog(RadioCommitDialogHandler.this).onResize
                        (-1, 0);
                    
                    getDialogWindow(RadioCommitDialogHandler.this).showResult
                        ("Radio commit failed:", event.getDetails());
                }
            });
            failed = true;
        }
    }
  
    
    //Static
    
    public static SendChangesDialog getDialogWindow(RadioCommitDialogHandler dialogHandler)
    {
        // Returns the SendChangesDialog, while getDialog below returns the progress window; the
        // anonymous runnables reach both fields through these static helpers.
        return dialogHandler.dialog;
    }
    
    
    public static ResizeListener getDialog(RadioCommitDialogHandler dialogHandler)
    {
        return dialogHandler.progressWindow;
    }


    
    
    
}
