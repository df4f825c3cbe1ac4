/*
 * Panel with a status label and one button that turns a bound security flag on and off. bind takes
 * a LoginSession and a FlagSetting from the binding map under the two property keys, and onChange
 * refreshes the texts whenever the flag itself changes. When the session is in state 2 with
 * administrator access, a click toggles the flag after a one-second one-shot timer. Otherwise it
 * opens a login dialog whose LoginPanel is given this panel as its listener. Administrator access
 * in onAccess sets the flag active and closes the dialog, and any other access keeps the dialog
 * open with an error message.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class SecurityActivationPanel
  extends ConfigurablePanel
  implements LoginListener
{
  private final Frame frame;
  private LoginSession mode;
  private FlagSetting setting;
  public static final PropertyKey settingKey = new PropertyKey(CertificateKeys.SECURITY_SETTING, BindingTypes.DEFAULT);
  public static final PropertyKey modeKey = new PropertyKey(CertificateKeys.SECURITY_MODE, BindingTypes.DEFAULT);
  private LoginPanel loginPanel;
  private JPanel securityPanel;
  private Dialog loginDialog;
  private ValidityGroup validityGroup;
  private ActionButton securityButton;
  private JLabel messageLabel;
  private Timer timer;
  
  public SecurityActivationPanel(Frame paramFrame)
  {
    // These components are created before buildLayout, which places them and wires their
    // listeners.
    validityGroup = new ValidityGroup();
    securityButton = new ActionButton();
    messageLabel = new JLabel();
    frame = paramFrame;
    buildLayout();
    // The group stays disabled until setWaitCursor is called with true.
    validityGroup.setGroupEnabled(false);
  }
  
  public PropertyKey[] getItems()
  {
    return new PropertyKey[] { settingKey, modeKey };
  }
  
  public void bind(BindingMap paramBindingMap)
  {
    // Must run before any label update or click, since both use mode and setting.
    mode = ((LoginSession)paramBindingMap.get(modeKey));
    setting = ((FlagSetting)paramBindingMap.get(settingKey));
    applyBindings(paramBindingMap);
  }
  
  public void onChange(Event paramEvent, NamedValueEvent paramNamedValueEvent)
  {
    // Compared by identity, so only events from the bound flag refresh the texts.
    if (paramEvent == setting) {
      updateLabels();
    }
  }
  
  private void updateLabels()
  {
    if (setting.isActive())
    {
      securityButton.setText("Deactivate security");
      messageLabel.setText("Security is now active.");
    }
    else
    {
      securityButton.setText("Activate security");
      messageLabel.setText("Security is now inactive.");
    }
    // Checked last, so when isRejected is true its error text replaces either status message.
    if (setting.isRejected()) {
      messageLabel.setText("Error! Unable to set security status");
    }
  }
  
  public void onAccess(Access paramAccess)
  {
    if (paramAccess == Access.ADMIN)
    {
      // Administrator access sets the flag active rather than toggling it, then closes the dialog.
      setting.setActive(true);
      hideLoginDialog();
    }
    else
    {
      // The dialog stays open so the user can try again.
      loginPanel.showMessage("Administrator rights required", Color.RED);
      updateLabels();
    }
  }
  
  public void onRefresh()
  {
    super.onRefresh();
    updateLabels();
  }
  
  public void onCancelled()
  {
    hideLoginDialog();
    validityGroup.setGroupVisible(true);
    updateLabels();
  }
  
  public void onReset() {}
  
  private void hideLoginDialog()
  {
    loginDialog.hide();
    loginDialog.removeAll();
    loginDialog.dispose();
  }
  
  // An administrator in this mode toggles security directly after a short delay.
  private void requestLogin()
  {
    if ((mode.getState() == 2) && (mode.getAccess() == Access.ADMIN))
    {
      // The button stays disabled until toggleSecurity re-enables it, so no second click can
      // arrive during the delay.
      securityButton.setEnabled(false);
      timer.start();
    }
    else
    {
      showLoginDialog();
    }
  }
  
  private void showLoginDialog()
  {
    loginDialog = new Dialog(frame, "Login", true)
    {
      // Closing through the dialog and closing the window both go to onCancelled.
      public void closeDialog()
      {
        onCancelled();
      }
    };
    loginDialog.getRootPane().setWindowDecorationStyle(1);
    loginDialog.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent paramAnonymousWindowEvent)
      {
        onCancelled();
      }
    });
    loginDialog.setSize(300, 200);
    loginDialog.setName("loginDialog");
    // The login panel gets the session, the flag and this panel as its listener.
    loginPanel = new LoginPanel(frame, mode, setting, this);
    loginPanel.attach(loginDialog.getRootPane());
    loginDialog.getContentPane().add(loginPanel);
    ComponentUtil2.packAndCenter(loginDialog);
    loginDialog.show();
  }
  
  public void setWaitCursor(boolean paramBoolean)
  {
    super.setWaitCursor(paramBoolean);
    // The same flag drives both the enabling and the visibility of the group.
    validityGroup.setGroupEnabled(paramBoolean);
    validityGroup.setGroupVisible(paramBoolean);
  }
  
  private void buildLayout()
  {
    messageLabel.setText("Security is now ...");
    messageLabel.setName("messageLabel");
    securityButton.setMnemonic('s');
    securityButton.setName("securityButton");
    securityButton.setText("...");
    securityButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramAnonymousActionEvent)
      {
        onSecurityClicked(SecurityActivationPanel.this);
      }
    });
    securityPanel = new JPanel();
    securityPanel.setLayout(new GridBagLayout());
    // Label above button, in one column inside a titled panel.
    securityPanel.add(messageLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(6, 12, 12, 12), 0, 0));
    securityPanel.add(securityButton, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(6, 12, 12, 12), 0, 0));
    securityPanel.setBorder(BorderFactory.createTitledBorder("Security Activation"));
    setLayout(new GridBagLayout());
    add(securityPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 12, 12, 12), 0, 0));
    // The spacer takes all the extra weight, so the security panel keeps its preferred size.
    add(new Spacer(), new GridBagConstraints(1, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    validityGroup.add(securityButton);
    validityGroup.add(messageLabel);
    validityGroup.add(securityPanel);
    timer = new Timer(1000, new ActionListener()
    {
      public void actionPerformed(ActionEvent paramAnonymousActionEvent)
      {
        SecurityActivationPanel.onToggleTimer(SecurityActivationPanel.this);
      }
    });
    // One shot, so each accepted click toggles once.
    timer.setRepeats(false);
  }
  
  private void toggleSecurity()
  {
    // Inverts the current flag, then re-enables the button that requestLogin disabled.
    setting.setActive(!setting.isActive());
    securityButton.setEnabled(true);
  }
  
  /**
   * Static entry points called by the anonymous button and timer listeners.
   */
  public static void onSecurityClicked(SecurityActivationPanel paramSecurityActivationPanel)
  {
    paramSecurityActivationPanel.requestLogin();
  }
  
  public static void onToggleTimer(SecurityActivationPanel paramSecurityActivationPanel)
  {
    paramSecurityActivationPanel.toggleSecurity();
  }
}
