package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * Displays a dialog box prompting the user to restart the Portal.
 * Allows the user to choose between closing the Portal or ignoring it for the time being.
 */
public class RestartPortalDialog extends JDialog implements ActionListener {
    private final JPanel panel = new JPanel();
    private final JLabel restartLabel = new JLabel();
    private final JLabel warningLabel = new JLabel();
    private final JTextArea descriptionText = new JTextArea();
    private final JButton okButton = new JButton();
    private final JRadioButton closeRadio = new JRadioButton();
    private final JRadioButton ignoreRadio = new JRadioButton();

    /**
     * Stays true unless OK is pressed while Ignore is selected.
     */
    private boolean closeRequested = true;

    /**
     * Constructs a RestartPortalDialog instance.
     *
     * @param description Description to show on the Dialog for why the Portal should restart.
     */
    public RestartPortalDialog(Frame parent, String description) {
        // The dialog is modal, so show() blocks until setCloseRequested hides it.
        super(parent, "Restart Portal", true);

        // Closing from the title bar is ignored, which leaves OK to dismiss the dialog and record
        // a choice.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        descriptionText.setText(description);

        buildLayout();

        pack();
    }

    private void buildLayout() {
        setResizable( false ) ;
        // Enter activates OK.
        getRootPane().setDefaultButton(okButton);

        restartLabel.setText("Portal must be restarted");
        restartLabel.setIcon( IconLoader.loadIcon( this, "information24.gif" ) ) ;
        warningLabel.setText("Portal may behave unreliably if not restarted.");
        warningLabel.setIcon( IconLoader.loadIcon( this, "warning24.gif" ) ) ;

        descriptionText.setOpaque(false);
        descriptionText.setFocusable(false);
        descriptionText.setEditable(false);
        descriptionText.setLineWrap(true);
        descriptionText.setWrapStyleWord(true);
        descriptionText.setName("closeDescriptionText");

        final ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(closeRadio);
        buttonGroup.add(ignoreRadio);

        // Close is preselected to match the initial closeRequested value and the disabled warning.
        closeRadio.setSelected(true);
        closeRadio.setText("Close Portal (recommended)");
        closeRadio.setMnemonic('C');
        closeRadio.addActionListener(this);
        closeRadio.setName("closeRadio");

        ignoreRadio.setText("Ignore");
        ignoreRadio.setMnemonic('I');
        ignoreRadio.addActionListener(this);
        ignoreRadio.setName("ignoreRadio");

        okButton.setText("OK");
        okButton.addActionListener(this);
        okButton.setName("okButton");

        panel.setLayout(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        // Insert components
        panel.add(restartLabel, new GridBagConstraints(
                0, 0, 3, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,6,0), 0, 0));
        panel.add(descriptionText, new GridBagConstraints(
                0, 1, 3, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,12,0), 0, 0));

        panel.add(closeRadio, new GridBagConstraints(
                0, 2, 3, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
        panel.add(ignoreRadio, new GridBagConstraints(
                0, 3, 3, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
        // The row 5 spacer takes the extra height and adds 450 pixels of padding to the minimum
        // width.
        panel.add(new Spacer(), new GridBagConstraints(
                0, 5, 3, 1, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,18,0), 450, 0));

        panel.add(warningLabel, new GridBagConstraints(
                0, 6, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
        // This spacer takes the extra width in row 6, which pushes OK to the right of the warning.
        panel.add(new Spacer(), new GridBagConstraints(
                1, 6, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
        panel.add(okButton, new GridBagConstraints(
                2, 6, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        // Disabled at start because Close is selected. updateCloseEnabled enables it when Ignore
        // is selected.
        warningLabel.setEnabled( false ) ;
    }

    /**
     * Handles events from buttons.
     *
     * OK Button: closes the dialog
     * Close/Ignore radios: enables/disables warning text appropriately
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            // Only OK records a choice. Selecting a radio button changes the warning but not
            // closeRequested.
            setCloseRequested(!ignoreRadio.isSelected());
        }
        else if (e.getSource() == closeRadio || e.getSource() == ignoreRadio) {
            updateCloseEnabled();
        }
    }


    /**
     * Shows the dialog, aligning it to the parent Frame.
     */
    public void show() {
        // Packs again before positioning so the size reflects the current content, then centers
        // the dialog on its owner.
        pack();
        setLocationRelativeTo(getOwner());

        super.show();
    }

    /**
     * Gets whether the user wants the parent Controller to close the Portal.
     *
     * @return boolean telling caller whether to close the Portal.
     */
    public boolean isCloseRequested() {
        return closeRequested;
    }

    /**
     * Enables the warning text when the Ignore radio is selected.
     */
    private void updateCloseEnabled() {
        warningLabel.setEnabled( ignoreRadio.isSelected() );

        // Repacks so the layout follows the changed label state.
        pack();
    }

    /**
     * Sets whether the portal should be closed, then hides the dialog.
     *
     * @param b boolean for whether the user wants the Portal closed
     */
    private void setCloseRequested(boolean b) {
        closeRequested = b;

        hide();
    }
}
