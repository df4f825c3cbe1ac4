package unnamed;

import java.awt.event.ActionListener;

/**
 * The session a main window opens: its model, its screens, the start-up dialog that asks for the
 * login, and the login given on the command line.
 */
public interface Page {

    ModelView getModel();

    /**
     * Makes the screens of the commands; their own commands (tab and module changes) go to the
     * listener.
     */
    ActionLoader createScreens(MainFrame frame, ActionListener listener);

    DialogContent getStartup();

    /**
     * The role and password to log in with at once, or null to ask for them.
     */
    Access getLoginUser();

    byte[] getLoginPassword();

    /**
     * The start-up is over and the main window takes over; an administrator's window offers the
     * security commands only.
     */
    void onStarted(boolean administrator);

    /**
     * The session ends.
     */
    void close();
}
