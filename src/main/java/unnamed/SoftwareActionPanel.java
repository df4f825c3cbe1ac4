/*
 * Swing panel that lets the user choose a software action, pick a software pack file and start or
 * stop the run, through the controller returned by SoftwareLoadView.getController(outer). A
 * Standard tab offers Transfer and Activate, Transfer Only and Activate as one radio group, and an
 * Advanced tab offers Rollback alone. A radio click updates the enabled states, pushes the
 * matching ActivationMode to the controller and refreshes the info text, in that order. Switching
 * tabs only pushes the mode. refresh() pulls controller state back into the version field, the
 * Start and Stop buttons and the controls.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

public class SoftwareActionPanel extends DisableablePanel
{
    private final JLabel statusLabel = new JLabel();
    private final JLabel packLabel = new JLabel();
    private final JTextField versionField = new JTextField();
    private final JButton changeButton = new JButton();
    /**
     * Start and Stop are ButtonMirror objects: listeners and enabled state go on the template from
     * getTemplate(), and createButtonPanel adds what createButton() returns to each tab.
     */
    private final ButtonMirror startButton = new ButtonMirror();
    private final ButtonMirror stopButton = new ButtonMirror();
    private final StatusLabel infoPane = new StatusLabel();

    private final JRadioButton transferRadio = new JRadioButton();
    private final JRadioButton transferOnlyRadio = new JRadioButton();
    private final JRadioButton activateRadio = new JRadioButton();
    private final JRadioButton rollbackRadio = new JRadioButton();
    /**
     * Heading of the Advanced tab; it is enabled along with the other controls in
     * updateControlStates.
     */
    private JLabel rollbackLabel = new JLabel("Select an action:");

    /**
     * Holds the version field and the Select... button; it is built in createStandardPanel and
     * enabled only in the transfer modes.
     */
    private DisableablePanel packPanel;
    /**
     * Tab index 0 is Standard and 1 is Advanced; applySelectedAction and updateInfoText branch on
     * it.
     */
    private JTabbedPane modeTabs;

    private final SoftwareLoadView outer;

    public SoftwareActionPanel(SoftwareLoadView outer)
    {
        super(new GridBagLayout());
        this.outer = outer;

        // One listener serves the radios and the Select button; handleAction tells them apart by
        // event source.
        ActionListener actionListener = new ActionListener()
        {

            public void actionPerformed(ActionEvent actionEvent)
            {
                handleAction(actionEvent);
            }
        };

        statusLabel.setText("Select an action:");
        packLabel.setText("Select a software pack:");

        // Only the three Standard radios are exclusive. transferRadio starts selected, so the
        // Standard tab always has a choice and applySelectedAction finds a mode there.
        ButtonGroup actionGroup = new ButtonGroup();
        actionGroup.add(transferRadio);
        actionGroup.add(transferOnlyRadio);
        actionGroup.add(activateRadio);

        transferRadio.setSelected(true);
        transferRadio.setText("Transfer and Activate");
        // Tooltips show the info text up to its first period, e.g. "Transfers the software pack to
        // the node and activates it", while the full text goes to infoPane.
        transferRadio
            .setToolTipText(this
                .firstSentence("Transfers the software pack to the node and activates it. The node will soft-reset during the activation. The soft-reset takes a few minutes and may affect customer traffic."));
        transferRadio.setName("loadRadio");
        transferRadio.addActionListener(actionListener);
        transferRadio.setMnemonic('t');

        activateRadio.setText("Activate Transferred Software");
        activateRadio
            .setToolTipText(this
                .firstSentence("Activates a previously transferred software pack. The node will soft-reset during the activation. The soft-reset takes a few minutes and may affect customer traffic."));
        activateRadio.setName("activateOnlyRadio");
        activateRadio.addActionListener(actionListener);
        activateRadio.setMnemonic('A');

        rollbackRadio.setText("Rollback Software");
        rollbackRadio
            .setToolTipText(this
                .firstSentence("Rollback to the previously installed software version. The node will soft-reset during the rollback. The soft-reset takes a few minutes and may affect customer traffic."));
        rollbackRadio.setName("rollbackRadio");
        rollbackRadio.addActionListener(actionListener);
        rollbackRadio.setMnemonic('R');
        // Rollback sits alone in its own group and is selected at once, so on the Advanced tab it
        // stays selected and applySelectedAction yields ROLLBACK.
        ButtonGroup rollbackGroup = new ButtonGroup();
        rollbackGroup.add(rollbackRadio);
        rollbackRadio.setSelected(true);

        transferOnlyRadio.setText("Transfer Only");
        transferOnlyRadio
            .setToolTipText(this
                .firstSentence("Transfers the software pack to the node but will not activate it. This will not affect customer traffic. The software pack can be activated after the transfer has finished."));
        transferOnlyRadio.setName("preloadOnlyRadio");
        transferOnlyRadio.addActionListener(actionListener);
        transferOnlyRadio.setMnemonic('n');

        infoPane.setStatusIcon(IconLoader.loadIcon(this, "information24.gif"));
        // Fixed preferred height of 50 pixels; a width of 0 leaves the width to the grid layout.
        infoPane.setPreferredSize(new Dimension(0, 50));
        infoPane.setFont(Fonts.getInfoFont());

        versionField.setColumns(10);
        // Read-only display of the controller's pack version text, filled in by refresh(); the
        // pack is changed only through the Select... button.
        versionField.setEditable(false);
        versionField.setFocusable(false);
        versionField.setName("SoftwareVersionText");

        changeButton.setText("Select...");
        changeButton.addActionListener(actionListener);
        changeButton.setMnemonic('l');
        changeButton.setName("ChangeButton");
        changeButton.setToolTipText("Select the software pack to be transferred.");

        JButton startBtn = startButton.getTemplate();
        startBtn.setText("Start");
        startBtn.setIcon(IconLoader.loadIcon(this, "play16.gif"));
        startBtn.setFocusable(false);
        startBtn.setMnemonic('s');
        startBtn.setName("StartButton");
        startBtn.setToolTipText("Start the selected action.");
        startBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                // If the confirmation is declined, this returns before the controller is started.
                // Without a pack there is nothing to compare, as for activate and rollback.
                if (SoftwareLoadView.getController(outer).isPackValid() && isNewerPackAvailable())
                {
                    if (!confirmDowngrade())
                    {
                        return;
                    }
                }
                SoftwareLoadView.getController(outer).start();
            }
        });

        JButton stopBtn = stopButton.getTemplate();
        stopBtn.setText("Stop");
        stopBtn.setIcon(IconLoader.loadIcon(this, "stop16.gif"));
        stopBtn.setFocusable(false);
        stopBtn.setMnemonic('p');
        stopBtn.setName("StopButton");
        stopBtn.setToolTipText("Stop the current process.");
        stopBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                SoftwareLoadView.getController(outer).stop();
            }
        });

        this.transferRadio.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
        this.transferOnlyRadio.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
        this.activateRadio.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
        this.rollbackRadio.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));

        DisableablePanel standardPanel = createStandardPanel();
        DisableablePanel advancedPanel = createAdvancedPanel();

        // Tabs sit at the bottom. The change listener is added after both tabs, so adding them
        // does not push a mode.
        this.modeTabs = new JTabbedPane(JTabbedPane.BOTTOM);
        modeTabs.addTab("Standard", standardPanel);
        modeTabs.addTab("Advanced", advancedPanel);
        modeTabs.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent changeEvent)
            {
                applySelectedAction();
            }
        });

        this.add(modeTabs, new GridBagConstraints(0, 3, 1, 2, 1.0D, 0.0D, 17, 1, new Insets(0, 0,
            0, 0), 0, 0));
        // Runs last because it reads modeTabs. With the Standard tab and transferRadio selected at
        // start, it shows the Transfer and Activate text.
        this.updateInfoText();
    }

    private boolean confirmDowngrade()
    {
        // showOptionDialog returns the index of the chosen option, with index 1 of
        // getDowngradeOptions() preselected. Only index 0 confirms; closing the dialog returns -1
        // and cancels.
        int result = JOptionPane.showOptionDialog(this.outer, "You are performing a software downgrade.\n"
            + "\n" + "This is not recommended and you should not\n"
            + "attempt it unless instructed to do so by\n" + "Acme Radio Systems.\n" + "\n",
            "Confirm Downgrade", -1, 2, null, SoftwareLoadView.getDowngradeOptions(),
            SoftwareLoadView.getDowngradeOptions()[1]);
        return result == 0;
    }

    /**
     * Scans the pack table for selected rows, reading a Boolean from column 0 and a version string
     * from column 3. If the current version compares below a selected row's version, compareTo is
     * negative and the scan stops with true. Column 0 must hold a non-null Boolean, and a table
     * with no selected rows gives false.
     */
    private boolean isNewerPackAvailable()
    {
        VersionNumber currVersion = SoftwareLoadView.getController(outer).getCurrentVersion();
        TableModel model = SoftwareLoadView.getPackTable(outer).getModel();
        for (int i = 0; i < model.getRowCount(); i++)
        {
            Boolean selected = (Boolean) model.getValueAt(i, 0);
            if (selected.booleanValue())
            {
                String packVersionString = (String) model.getValueAt(i, 3);
                VersionNumber packVersion = new VersionNumber(packVersionString);
                if (currVersion.compareTo(packVersion) < 0)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called once for each tab, each time placing what the start and stop createButton() calls
     * return side by side with a 6-pixel gap.
     */
    private JPanel createButtonPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.add(this.startButton.createButton(), new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D,
            18, 0, new Insets(0, 0, 0, 6), 0, 0));
        panel.add(this.stopButton.createButton(), new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D,
            18, 0, new Insets(0, 0, 0, 0), 0, 0));

        return panel;
    }

    /**
     * Returns the text before the first '.', without the period. The text must contain a period,
     * or indexOf gives -1 and substring throws.
     */
    private String firstSentence(String sentence)
    {
        int firstStop = sentence.indexOf('.');
        return sentence.substring(0, firstStop);
    }

    /**
     * Version field with the Select... button to its right; the panel is enabled or disabled as
     * one unit in updateControlStates.
     */
    private DisableablePanel createVersionPanel()
    {
        DisableablePanel panel = new DisableablePanel(new GridBagLayout());
        panel.add(versionField, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 3, new Insets(0,
            0, 0, 6), 0, 0));
        panel.add(changeButton, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0,
            0, 0, 0), 0, 0));
        return panel;
    }

    /**
     * Assigns packPanel as a side effect, and updateControlStates uses that field afterwards.
     */
    private DisableablePanel createStandardPanel()
    {
        packPanel = createVersionPanel();

        DisableablePanel panel = new DisableablePanel(new GridBagLayout());

        Fonts.applyDefaultStyle(panel);

        panel.add(statusLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0,
            0, 6, 0), 0, 0));
        panel.add(transferRadio, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(
            0, 0, 6, 0), 0, 0));
        panel.add(transferOnlyRadio, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 17, 0,
            new Insets(0, 0, 6, 0), 0, 0));
        panel.add(activateRadio, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(
            0, 0, 0, 0), 0, 0));
        // The spacer's weights of 1.0 absorb extra width and height in the grid.
        panel.add(new Spacer(), new GridBagConstraints(1, 4, 1, 1, 1.0D, 1.0D, 17, 0, new Insets(0,
            0, 0, 0), 0, 0));

        panel.add(packLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0,
            6, 0), 0, 0));
        // The 84-pixel right inset separates the pack selector from the Start and Stop buttons in
        // column 3.
        panel.add(packPanel, new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0,
            0, 84), 0, 0));
        panel.add(createButtonPanel(), new GridBagConstraints(3, 1, 1, 1, 0.0D, 0.0D, 18, 0,
            new Insets(0, 0, 0, 0), 0, 0));

        // The info pane spans all four columns below the controls.
        panel.add(infoPane, new GridBagConstraints(0, 5, 4, 1, 0.0D, 0.0D, 18, 1, new Insets(12, 0,
            0, 0), 0, 0));

        return panel;
    }

    private DisableablePanel createAdvancedPanel()
    {
        DisableablePanel panel = new DisableablePanel(new GridBagLayout());

        Fonts.applyDefaultStyle(panel);

        StatusLabel rollbackInfo = new StatusLabel();
        rollbackInfo.setPreferredSize(new Dimension(0, 50));
        rollbackInfo.setFont(Fonts.getInfoFont());
        rollbackInfo.setStatusIcon(IconLoader.loadIcon(this, "warning24.gif"));
        // Fixed warning text; unlike infoPane, it never changes with the selection.
        rollbackInfo
            .setStatusText("Software Rollback will attempt to activate the inactive version of software. "
                + "The node will soft-reset during the rollback. The soft-reset takes a few minutes and may affect customer traffic."
                + "This will not work if the inactive version is incomplete, for example due to a cancelled software load.");

        panel.add(rollbackLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(
            0, 0, 6, 84), 0, 0));

        panel.add(rollbackRadio, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 1, new Insets(
            0, 0, 6, 0), 0, 0));
        panel.add(new Spacer(), new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, 17, 1, new Insets(0,
            0, 0, 0), 0, 0));
        panel.add(rollbackInfo, new GridBagConstraints(0, 3, 3, 1, 1.0D, 0.0D, 17, 1, new Insets(
            12, 0, 0, 0), 0, 0));
        panel.add(createButtonPanel(), new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, 12, 1,
            new Insets(0, 0, 0, 0), 0, 0));

        return panel;
    }

    /**
     * The Select... button opens a file chooser that starts in the previous pack's folder when
     * that file still exists. A radio click updates the states, then the mode, then the info text.
     */
    private void handleAction(ActionEvent actionEvent)
    {
        if (actionEvent.getSource() == changeButton)
        {
            File oldFile = SoftwareLoadView.getController(this.outer).getPackFile();
            if ((oldFile != null) && (oldFile.exists()))
            {
                SoftwareLoadView.getFileChooser(this.outer).setCurrentDirectory(oldFile.getParentFile());
            }

            // showOpenDialog returns 0 when the user approves a file; cancelling leaves the
            // controller's pack unchanged.
            if (SoftwareLoadView.getFileChooser(this.outer).showOpenDialog(this) == 0)
            {
                File newFile = SoftwareLoadView.getFileChooser(this.outer).getSelectedFile();
                SoftwareLoadView.getController(this.outer).setPackFile(newFile);
            }
        }
        else if ((actionEvent.getSource() == transferRadio)
            || (actionEvent.getSource() == activateRadio)
            || (actionEvent.getSource() == transferOnlyRadio)
            || (actionEvent.getSource() == rollbackRadio))
        {
            updateControlStates();
            applySelectedAction();
            updateInfoText();
        }
    }

    /**
     * Every control follows the controller's isEditable. The pack selector and its label also need
     * Transfer and Activate or Transfer Only, so choosing Activate disables them. This check reads
     * the Standard radios even when the Advanced tab is showing.
     */
    private void updateControlStates()
    {
        boolean enabled = SoftwareLoadView.getController(this.outer).isEditable();

        boolean transferMode = (this.transferRadio.isSelected())
            || (this.transferOnlyRadio.isSelected());

        setExcludedEnabled(this.transferOnlyRadio, enabled);
        setExcludedEnabled(this.packPanel, enabled && (transferMode));
        setExcludedEnabled(this.packLabel, enabled && (transferMode));

        setExcludedEnabled(this.transferRadio, enabled);
        setExcludedEnabled(this.activateRadio, enabled);
        setExcludedEnabled(this.rollbackRadio, enabled);
        setExcludedEnabled(this.statusLabel, enabled);
        setExcludedEnabled(this.rollbackLabel, enabled);
    }

    /**
     * Maps the selection on the visible tab to an ActivationMode and sends it to the controller;
     * null is sent if nothing matches.
     */
    private void applySelectedAction()
    {
        ActivationMode mode = null;

        if (this.modeTabs.getSelectedIndex() == 0)
        {
            if (this.activateRadio.isSelected())
            {
                mode = ActivationMode.ACTIVATE;
            }
            else if (this.transferOnlyRadio.isSelected())
            {
                mode = ActivationMode.LOAD;
            }
            else if (this.transferRadio.isSelected())
            {
                assert this.transferRadio.isSelected();
                mode = ActivationMode.LOAD_AND_ACTIVATE;
            }
        }
        else if (this.rollbackRadio.isSelected())
        {
            mode = ActivationMode.ROLLBACK;
        }

        SoftwareLoadView.getController(this.outer).setAction(mode);
    }

    /**
     * Only the Standard tab's infoPane changes. Each call sets the text for whichever of the three
     * radios is selected, and nothing changes on the Advanced tab.
     */
    private void updateInfoText()
    {
        if (this.modeTabs.getSelectedIndex() == 0)
        {
            showInfoIfSelected(
                this.infoPane,
                this.transferRadio,
                "Transfers the software pack to the node and activates it. The node will soft-reset during the activation. The soft-reset takes a few minutes and may affect customer traffic.");

            showInfoIfSelected(
                this.infoPane,
                this.transferOnlyRadio,
                "Transfers the software pack to the node but will not activate it. This will not affect customer traffic. The software pack can be activated after the transfer has finished.");

            showInfoIfSelected(
                this.infoPane,
                this.activateRadio,
                "Activates a previously transferred software pack. The node will soft-reset during the activation. The soft-reset takes a few minutes and may affect customer traffic.");
        }
    }

    private void showInfoIfSelected(StatusLabel infoPane, JRadioButton radio, String text)
    {
        if (radio.isSelected())
        {
            infoPane.setStatusText(text);
        }
    }

    /**
     * Pulls controller state into the panel: the version text, its color by pack validity, Start
     * and Stop enablement, control states and info text. It does not push the action mode.
     */
    public void refresh()
    {
        this.versionField.setText(SoftwareLoadView.getController(this.outer).getPackVersionText());

        if (SoftwareLoadView.getController(this.outer).isPackValid())
        {
            this.versionField.setForeground(Color.black);
        }
        else
        {
            this.versionField.setForeground(Color.darkGray);
        }

        updateStartButton();
        updateStopButton();
        updateControlStates();
        updateInfoText();
    }

    /**
     * Start is enabled only when the controller's canStart() allows it.
     */
    private void updateStartButton()
    {
        boolean canStart = SoftwareLoadView.getController(this.outer).canStart();
        setExcludedEnabled(this.startButton.getTemplate(), canStart);
    }

    /**
     * Stop follows the controller's canStop().
     */
    private void updateStopButton()
    {
        boolean running = SoftwareLoadView.getController(this.outer).canStop();
        setExcludedEnabled(this.stopButton.getTemplate(), running);
    }
}
