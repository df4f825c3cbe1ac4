package unnamed;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import wmt.common.app.HelpSubsystem;
import wmt.common.framework.EventOID;

/**
 * Help subsystem used when help is not installed.
 */
public class DisabledHelpSubsystem implements HelpSubsystem {

    private static final String HELP_NOT_INSTALLED_TITLE = "Help not installed.";
    private static final String MESSAGE_HELP_NOT_INSTALLED = "Eclipse Help not installed.\n\nPlease install 'Eclipse Help Rev 014' or higher\nfrom the Eclipse Setup CD.\n\n";

    /**
     * Outside code must use the token constructor; the loader passes null, and the token is
     * ignored.
     */
    private DisabledHelpSubsystem() {
    }

    /**
     * Should not be called on the disabled subsystem. {@inheritDoc}
     */
    public void showEventOID(EventOID oid) {
        // The assertions fire only with -ea; otherwise these methods do nothing or return false.
        assert (false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
    }

    /**
     * Should not be called on the disabled subsystem. {@inheritDoc}
     */
    public boolean doesTopicIdExist(EventOID oid) {
        assert (false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
        return false;
    }

    /**
     * Should not be called on the disabled subsystem. {@inheritDoc}
     */
    public boolean doesTopicIdExist(EventOID oid, boolean usePortalHelpset) {
        assert (false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
        return false;
    }

    /**
     * Should not be called on the disabled subsystem. {@inheritDoc}
     */
    public void showEventOID(boolean usePortalHelpset, EventOID oid) {
        assert (false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
    }

    /**
     * Should not be called on the disabled subsystem. {@inheritDoc}
     */
    public void showPortalManual() {
        assert (false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
    }

    /**
     * Should not be called on the disabled subsystem. {@inheritDoc}
     */
    public void showEclipseManual() {
        assert (false) : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
    }

    /**
     * Shows a message that help is not installed.
     */
    public void showWarningMessage() {
        JOptionPane pane = new JOptionPane(MESSAGE_HELP_NOT_INSTALLED, JOptionPane.INFORMATION_MESSAGE);
        JDialog dialog = pane.createDialog(null, HELP_NOT_INSTALLED_TITLE);
        // createDialog returns a modal dialog, so show() blocks until it is closed; a null parent
        // centers it on screen.
        dialog.show();
        dialog.dispose();
    }

    public boolean doesHelpSetExist() {
        // Always false, since no help set is loaded.
        return false;
    }

    public DisabledHelpSubsystem(HelpSubsystemLoaderToken token) {
        this();
    }
}
