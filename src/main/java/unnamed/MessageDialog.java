/*
 * Builds a modal message dialog with an icon chosen by type, an optional scrollable detail area
 * and an optional "do not show further warnings" checkbox. The OK button, Enter (through the
 * default button) and Escape all call the abstract onConfirm, so closing is left to the subclass.
 * The window's own close control does nothing because of DO_NOTHING_ON_CLOSE. Icons are loaded
 * before setType runs in the constructor, and buildUi lays out every component once. Later setters
 * change only text, icon, size or visibility.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public abstract class MessageDialog
    extends Dialog
    implements ActionListener
{
  /**
   * Holds -1 only until the constructor's setType call, which replaces it with the constructor's
   * type.
   */
  private int messageType = -1;
  private Icon infoIcon = null;
  private Icon warningIcon = null;

  // Gui Components
  private JPanel contentPanel = new JPanel();
  private GridBagLayout contentLayout = new GridBagLayout();
  private JLabel messageLabel = new JLabel();
  private JPanel detailPanel = new JPanel();
  private JButton okButton = new JButton();
  private BorderLayout detailLayout = new BorderLayout();
  private JScrollPane detailScroll = new JScrollPane();
  private JTextArea detailText = new JTextArea();
  private ActionCheckBox suppressBox = new ActionCheckBox();

  public MessageDialog(Frame owner, String title, int type)
  {
    super(owner, title, true);

    // These must be loaded before setType below, which puts one of them on the label.
    infoIcon = IconLoader.loadIcon(this, "information24.gif");
    warningIcon = IconLoader.loadIcon(this, "warning24.gif");

    // The constructor accepts only 1 and 2. setType on its own also accepts 3, so type 3 can be
    // set only after construction.
    checkType(type);
    setType(type);
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setSize(500, 150);
    setLocationRelativeTo(owner);
    buildUi();
  }

  private void checkType(int type)
  {
    final boolean ok =
        type == 1 ||
        type == 2;
    if (!ok)
    {
      throw new IllegalArgumentException("Unknown type " + type);
    }
  }

  public void applyWindowStyle(int style)
  {
    // Values other than 1 and 2, including 3 from setType, leave the current decoration style as
    // it is.
    switch (style)
    {
      case 1:
        getRootPane().setWindowDecorationStyle(JRootPane.INFORMATION_DIALOG);
        break;
      case 2:
        getRootPane().setWindowDecorationStyle(JRootPane.WARNING_DIALOG);
        break;
    }
  }

  public void setMessage(String message)
  {
    messageLabel.setText(message);
  }

  public void setButtonText(String text, char mnemonic)
  {
    okButton.setText(text);
    okButton.setMnemonic(mnemonic);
  }

  /**
   * Type 1 shows the information icon, 2 and 3 show the warning icon, and any other value reaches
   * Preconditions.fail.
   */
  public void setType(int type)
  {
    messageType = type;
    switch (messageType)
    {
      case 1:
          messageLabel.setIcon(infoIcon);
          break;
      case 2:
      case 3:
          messageLabel.setIcon(warningIcon);
          break;
      default:
          Preconditions.fail();
    }
    applyWindowStyle(type);
  }

  public void setDetails(String[] details)
  {
    StringBuffer sb = new StringBuffer();

    // A null array gives the fixed fallback line. An empty array gives empty text. Otherwise each
    // entry is followed by a newline, so {"a","b"} becomes "a\nb\n".
    if(details == null)
    {
      sb.append("Unkown error\n");
    }
    else
    {
      for(int i = 0; i < details.length; i++)
      {
        sb.append(details[i]);
        sb.append('\n');
      }
    }
    detailText.setText(sb.toString());
  }

  public void setDetailsVisible(boolean isVisible)
  {
    if (isVisible)
    {
      // The height doubles from 150 to 300 to make room for the detail area. Moving the caret to 0
      // scrolls the text back to its first line.
      setSize(500, 300);
      detailText.setCaretPosition(0);
    }
    else
    {
      setSize(500, 150);
    }
    detailScroll.setVisible(isVisible);
    // validate re-lays out the content after the scroll pane's visibility and the window size
    // change.
    validate();
  }

  private void buildUi()
  {
    // Setup how the ESC and ENTER key work
    getRootPane().setDefaultButton(okButton);
    // Escape runs the same onConfirm as OK, so the dialog offers no separate cancel path.
    ComponentUtil2.bindKeyAction(contentPanel, KeyEvent.VK_ESCAPE,
        new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        onConfirm();
      }
    });

    contentPanel.setLayout(contentLayout);
    // These defaults hold until setButtonText replaces both the text and the mnemonic.
    okButton.setMnemonic('C');
    okButton.setText("OK");
    okButton.addActionListener(this);
    contentPanel.setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
    messageLabel.setForeground(Color.black);
    detailPanel.setLayout(detailLayout);
    detailText.setWrapStyleWord(true);
    detailText.setLineWrap(true);
    detailText.setMargin(new Insets(0,2,0,2));
    detailText.setText("");
    detailText.setEditable(false);
    detailScroll.setVisible(false);

    // Display additional checkbox for suppressing warnings
    suppressBox.setLabelText("Do not show further warnings during this session");
    suppressBox.setMnemonicChar('D');
    suppressBox.setFont(Fonts.getLabelFont());

    // Row 0 holds the message across both columns. Row 1 holds the detail panel, which takes all
    // extra space (weights 1.0, fill BOTH). Row 2 holds the checkbox on the left and the button at
    // the bottom right.
    contentPanel.add(messageLabel,
        new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(0, 0, 11,0), 0, 0));
    contentPanel.add(detailPanel,
        new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
        new Insets(0, 0, 5, 0), 0, 0));
    contentPanel.add(suppressBox,
        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(12, 0, 0, 0), 0, 0));
    contentPanel.add(okButton,
        new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
        new Insets(12, 0, 0, 0), 0, 0));
    // The checkbox stays hidden until setSuppressVisible(true) is called.
    suppressBox.setVisible(false);
    detailPanel.add(detailScroll, BorderLayout.CENTER);
    detailScroll.getViewport().add(detailText, null);
    getContentPane().add(contentPanel, BorderLayout.CENTER);
  }

  public final void actionPerformed(ActionEvent e)
  {
    // Only the OK button leads to onConfirm here. Events from any other source are ignored.
    if (e.getSource() == okButton)
    {
      onConfirm();
    }
  }

  public abstract void onConfirm();

  public void setSuppressVisible(boolean isVisible)
  {
    suppressBox.setVisible(isVisible);
  }

  public boolean isSuppressed()
  {
    // Returns the checkbox state whether or not the box is visible.
    return suppressBox.isChecked();
  }
}
