/*
 * Swing panel that collects a user name and password, hands them to a login session, and then
 * reacts to that session's state changes. An attempt disables the buttons and registers the panel
 * as a listener, and handleEvent passes each session event to handleStatus. Depending on the
 * state, handleStatus either succeeds (saving the user name and notifying the navigator), reports
 * a rejected login, or, for an unknown error, disables the whole form until a timer fires and
 * shows a failure message. The panel unregisters itself after each outcome, so it only hears
 * events while an attempt is running.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.Timer;

public class LoginPanel extends JPanel
  implements ActionListener, BucketListener, ContentCallback
{
  private final JLabel userNameLabel = new JLabel("User name:");
  private final JLabel passwordLabel = new JLabel("Password:");
  private final JLabel messageLabel = new JLabel("Please enter your login information below:");
  private final LimitedTextField userNameField = new LimitedTextField();
  private final JPasswordField passwordField = new JPasswordField();
  private final FormButton loginButton = new FormButton();
  private final FormButton cancelButton = new FormButton();
  private final FormButton optionsButton = new FormButton();
  private final LoginSession loginController;
  private final FlagSetting radio;
  private final LoginListener navigator;
  /**
   * Static, and read when the field initialiser below builds failureTimer, so changing it later
   * does not alter an existing panel's timer.
   */
  private static int timeoutMillis = 3000;

  /**
   * buildLayout puts every label, field and button of the form into this group, so that
   * setGroupEnabled switches the whole form at once.
   */
  private ValidityGroup busyState = new ValidityGroup();

  /**
   * Assigned only in resetState, always to true; isReset returns it.
   */
  private boolean reset;

  private Frame parentFrame;

  /**
   * Fires actionPerformed with itself as the event source, which is how actionPerformed tells it
   * apart from the buttons.
   */
  private Timer failureTimer = new Timer(timeoutMillis, this);
  private OptionsDialog optionsDialog;

  public LoginPanel(Frame frame, LoginSession loginController, FlagSetting radio, LoginListener navigator)
  {
    this(frame, loginController, radio, navigator, null, null);
  }

  /**
   * When both access and credentials are given, login starts at once with the buttons disabled. If
   * either is null, the panel resets instead and pre-fills the last saved user name.
   */
  public LoginPanel(Frame frame, LoginSession loginController, FlagSetting radio, LoginListener navigator, Access access, byte[] credentials)
  {
    this.parentFrame = frame;
    this.loginController = loginController;
    this.radio = radio;
    this.navigator = navigator;

    buildLayout();

    if ((access != null) && (credentials != null))
      loginWithState(access, credentials);
    else
    {
      resetState();
      loadSavedUsername();
    }
  }

  private void resetState()
  {
    this.reset = true;
    this.navigator.onReset();
  }

  private void loginWithState(Access access, byte[] credentials)
  {
    // The listener goes on before login is called, so a state change reported during that call
    // still reaches handleStatus.
    this.loginController.addListener(this);

    this.loginButton.setEnabled(false);
    this.optionsButton.setEnabled(false);
    this.cancelButton.setEnabled(false);

    this.loginController.login(access, credentials);
  }

  private void loadSavedUsername()
  {
    // Falls back to an empty field when no earlier user was saved. Selecting all lets typing
    // replace the pre-filled name.
    String userName = AppPreferences.getStringOrDefault(PrefKey.PREVIOUS_LOGGED_IN_USER, "");

    this.userNameField.setText(userName);
    this.userNameField.selectAll();
  }

  public void attach(JRootPane rootPane)
  {
    // As the root pane's default button, the login button is pressed when the user hits Enter.
    rootPane.setDefaultButton(this.loginButton);
  }

  public void detach() {
    // Leaving the panel is reported to the navigator as a cancel.
    closeLogin();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    // JPanel.setEnabled does not reach child components, so the form's children are switched
    // through the group to keep them in step with the panel.
    this.busyState.setGroupEnabled(enabled);
  }

  private void openOptions()
  {
    // A fresh dialog is built on every click, sharing this panel's radio setting and login
    // session.
    this.optionsDialog = new OptionsDialog(this.parentFrame, this.radio, this.loginController);

    ComponentUtil2.packAndCenter(this.optionsDialog);
    this.optionsDialog.setVisible(true);
  }

  private void closeLogin()
  {
    this.navigator.onCancelled();
  }

  private void attemptLogin()
  {
    this.loginController.addListener(this);
    this.loginButton.setEnabled(false);
    this.cancelButton.setEnabled(false);
    this.optionsButton.setEnabled(false);

    // Only a user name that parses to a real Access, together with a password of at most eight
    // characters, goes to the session. For example, a nine-character password skips the session
    // and takes the timed error path, which also removes the listener just added.
    if ((hasValidUserName()) && (getPassword().length() <= 8))
      this.loginController.login(Access.parse(this.userNameField.getText()), getPassword());
    else
      showUnknownError();
  }

  private boolean hasValidUserName()
  {
    Access access = Access.parse(this.userNameField.getText());

    return (access != null) && (access != Access.INVALID);
  }

  private String getPassword()
  {
    return new String(this.passwordField.getPassword());
  }

  private void handleStatus()
  {
    // State 1 keeps the buttons disabled and the listener attached while it waits for a later
    // event. States 2, 4 and 3 each end the attempt, and any other state is ignored.
    switch (this.loginController.getState())
    {
    case 1:
      disableButtons();
      break;
    case 2:
      onLoginSuccess();
      break;
    case 4:
      showLoginFailure(); break;
    case 3:
      showUnknownError();
    }
  }

  private void showLoginFailure()
  {
    // Unlike showUnknownError, this path leaves the form enabled, shows its message at once and
    // re-enables the buttons.
    resetState();

    this.loginController.removeListener(this);

    showMessage("Unable to login to radio. Please try again.", Color.RED);
    this.loginButton.setEnabled(true);
    this.cancelButton.setEnabled(true);
    this.optionsButton.setEnabled(true);

    clearPassword();
    this.userNameField.requestFocusInWindow();
  }

  private void showUnknownError()
  {
    resetState();

    this.loginController.removeListener(this);
    // The form stays disabled for timeoutMillis (3000 ms unless changed before construction); only
    // then does showAuthFailed enable it again and show the message.
    startFailureTimer();
    clearPassword();
    this.userNameField.requestFocusInWindow();
  }

  private void clearPassword()
  {
    this.passwordField.setText("");
    this.passwordField.setCaretPosition(0);
  }

  private void disableButtons()
  {
    this.loginButton.setEnabled(false);
    this.cancelButton.setEnabled(false);
    this.optionsButton.setEnabled(false);
  }

  private void onLoginSuccess()
  {
    Access access = this.loginController.getAccess();

    // An INVALID result is neither saved nor passed to the navigator, yet the buttons are
    // re-enabled and the listener removed just as for a valid one.
    if (access != Access.INVALID)
    {
      AppPreferences.setString(PrefKey.PREVIOUS_LOGGED_IN_USER, access.toString());

      this.navigator.onAccess(access);
    }

    this.loginButton.setEnabled(true);
    this.cancelButton.setEnabled(true);
    this.optionsButton.setEnabled(true);

    this.loginController.removeListener(this);
  }

  public void showMessage(String message, Color color)
  {
    // A message over 45 characters is cut to its first 46 characters, and the before and after
    // text is printed to standard output; for example, a 50-character message shows only its first
    // 46.
    if (message.length() > 45)
    {
      System.out.print(new StringBuffer().append("Truncating: ").append(message).append(" to ").toString());
      message = message.substring(0, 46);
      System.out.println(message);
    }

    this.messageLabel.setText(message);
    this.messageLabel.setForeground(color);
  }

  private void startFailureTimer()
  {
    this.busyState.setGroupEnabled(false);
    // restart begins the delay from zero, even if a timer from an earlier failure is still
    // running.
    this.failureTimer.restart();
  }

  private void showAuthFailed()
  {
    // A Swing Timer repeats by default, so stopping it here makes the message appear once per
    // failure.
    this.failureTimer.stop();
    this.busyState.setGroupEnabled(true);
    showMessage("Authentication failed. Please try again.", Color.RED);
  }

  private void buildLayout()
  {
    this.userNameField.setName("usernameField");
    this.userNameLabel.setName("usernameLabel");
    this.passwordField.setName("passwordField");
    this.passwordLabel.setName("passwordLabel");
    this.messageLabel.setName("loginMessageLabel");
    this.loginButton.setName("loginButton");
    this.cancelButton.setName("cancelButton");
    this.optionsButton.setName("optionsButton");
    this.busyState.add(this.userNameField);
    this.busyState.add(this.userNameLabel);
    this.busyState.add(this.passwordField);
    this.busyState.add(this.passwordLabel);
    this.busyState.add(this.messageLabel);
    this.busyState.add(this.loginButton);
    this.busyState.add(this.cancelButton);
    this.busyState.add(this.optionsButton);
    this.userNameField.setColumns(15);
    this.userNameField.setMaxLength(15);
    this.passwordField.setColumns(15);
    // Selecting all on focus lets a retyped password replace the old one.
    this.passwordField.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event) {
        LoginPanel.this.passwordField.selectAll();
      }

      public void focusLost(FocusEvent event)
      {
      }
    });
    // Focus given to the panel itself is passed on to the user name field.
    addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event) {
        LoginPanel.this.userNameField.requestFocusInWindow();
      }

      public void focusLost(FocusEvent event)
      {
      }
    });
    this.messageLabel.setFocusable(false);

    this.userNameLabel.setDisplayedMnemonic('U');
    this.userNameLabel.setLabelFor(this.userNameField);
    this.passwordLabel.setDisplayedMnemonic('W');
    this.passwordLabel.setLabelFor(this.passwordField);
    this.loginButton.setText("Login");
    this.cancelButton.setText("Cancel");
    this.optionsButton.setText("Options >>");
    this.optionsButton.setMnemonic('O');
    this.loginButton.addActionListener(this);
    this.cancelButton.addActionListener(this);
    this.optionsButton.addActionListener(this);

    JPanel buttonPanel = new JPanel();

    buttonPanel.setLayout(new GridBagLayout());
    // In the button row, the spacer at column 0 takes all extra width (weightx 1.0) and pushes the
    // three buttons to the right. Anchor 18 is NORTHWEST and 14 is SOUTHEAST; fill 1 is BOTH, 0 is
    // NONE and 2 is HORIZONTAL.
    buttonPanel.add(new Spacer(), new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));

    buttonPanel.add(this.loginButton, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 14, 0, new Insets(0, 0, 0, 6), 0, 0));

    buttonPanel.add(this.cancelButton, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, 14, 0, new Insets(0, 0, 0, 6), 0, 0));

    buttonPanel.add(this.optionsButton, new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D, 14, 0, new Insets(0, 0, 0, 0), 0, 0));

    setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    setLayout(new GridBagLayout());

    // In the main grid, the message spans three columns on row 0 and the user name and password
    // pairs take rows 1 and 2. A spacer on row 3 absorbs extra height, and the button row on row 4
    // stretches across the full width.
    add(this.messageLabel, new GridBagConstraints(0, 0, 3, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));

    add(this.userNameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));

    add(this.userNameField, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));

    add(this.passwordLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));

    add(this.passwordField, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

    add(new Spacer(), new GridBagConstraints(0, 3, 3, 1, 0.0D, 1.0D, 14, 1, new Insets(0, 0, 0, 0), 0, 0));

    add(buttonPanel, new GridBagConstraints(0, 4, 3, 1, 1.0D, 0.0D, 14, 2, new Insets(18, 0, 0, 0), 0, 0));
  }

  public void actionPerformed(ActionEvent event)
  {
    // The three buttons and the failure timer all report here, and each is told apart by its event
    // source.
    if (event.getSource() == this.loginButton)
      attemptLogin();
    else if (event.getSource() == this.cancelButton)
      closeLogin();
    else if (event.getSource() == this.optionsButton)
      openOptions();
    else if (event.getSource() == this.failureTimer)
      showAuthFailed();
  }

  public void handleEvent(NamedValueEvent event)
  {
    // Events from any source other than the login session are ignored.
    if (event.getSource() == this.loginController)
      handleStatus();
  }

  public boolean isReset()
  {
    return this.reset;
  }
}
