/*
 * Takes the user through resetting one target using two cards. runReset() stores the target, fills
 * in the header and shows the "preReset" card, which has a warning and Reset and Cancel buttons.
 * Pressing Reset switches to the "postReset" card and calls begin() on the panel's module. After
 * that, ModuleResetPanel.onChange() calls updateStatus(), which copies the module's status into
 * the card. closeDialog() cancels the module's work while it is still saving.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ResetProgressDialog extends Dialog {
    private final JProgressBar progressBar;

    private final StatusLabel preResetMessage;
    private final JTextArea statusText;
    private final StatusLabel postResetMessage;
    private final JButton resetConfirmButton;
    private final JButton cancelButton;
    private final JButton closeButton;
    private final JPanel preResetPanel;
    private final JPanel postResetPanel;
    private final JLabel headerLabel;
    private final JPanel headerPanel;

    private final CardLayout cards;
    private final JPanel cardPanel;
    private NamedItem2 target;
    private JScrollPane scrollPane;

    /**
     * Gives access to the module through panel.module, which bind() must have set before any reset
     * runs.
     */
    private final ModuleResetPanel panel;

    /**
     * Creates a new dialog.
     */
    public ResetProgressDialog(final ModuleResetPanel panel) {
        super(MainFrame.findMainFrame(), "Software Reset", true);

        this.progressBar = new JProgressBar();
        this.preResetMessage = new StatusLabel();
        this.statusText = new JTextArea();
        this.postResetMessage = new StatusLabel();
        this.resetConfirmButton = new JButton("Reset");
        this.cancelButton = new JButton("Cancel");
        this.closeButton = new JButton("Close");
        this.preResetPanel = new DisableablePanel(new GridBagLayout());
        this.postResetPanel = new DisableablePanel(new GridBagLayout());
        this.headerLabel = new JLabel();
        this.headerPanel = new JPanel(new GridBagLayout());
        this.cards = new CardLayout();
        this.cardPanel = new JPanel(this.cards);

        this.panel = panel;

        setResizable(false);
        // Reset is the default button, so pressing Enter on the first card starts the reset.
        this.getRootPane().setDefaultButton(resetConfirmButton);
        resetConfirmButton.setName("ResetConfirmButton");

        // One listener serves both Cancel and Close, so both go through closeDialog(), which
        // cancels a save that is still running.
        ActionListener cancelListener = new ActionListener() {
            private final ResetProgressDialog dialog = ResetProgressDialog.this;

            public void actionPerformed(final ActionEvent event) {
                dialog.closeDialog();
            }
        };

        cancelButton.addActionListener(cancelListener);
        closeButton.addActionListener(cancelListener);
        resetConfirmButton.addActionListener(new ActionListener() {
            private final ResetProgressDialog dialog = ResetProgressDialog.this;

            public void actionPerformed(final ActionEvent event) {
                dialog.startReset();
            }
        });

        preResetMessage.setFont(Fonts.getDefaultFont());
        statusText.setFont(Fonts.getDefaultFont());
        postResetMessage.setFont(Fonts.getDefaultFont());

        preResetMessage.setStatusText("Resetting the module will affect traffic and clear important log information. "
                  + "Portal will automatically download and save the Helpdesk Data File before performing the reset.");
        statusText.setText("Portal is downloading the Helpdesk Data File and resetting the module. "
                + "You may cancel the process during the download.");

        // The bar shows activity but no percentage; updateStatus() hides it whenever the module is
        // not busy.
        progressBar.setIndeterminate(true);
        progressBar.setPreferredSize(new Dimension(200, 12));
        statusText.setFocusable(true);
        statusText.setWrapStyleWord(true);
        statusText.setLineWrap(true);
        statusText.setOpaque(false);
        statusText.setEditable(false);
        this.setSize(450, 280);

        buildPreResetPanel();
        buildPostResetPanel();
        // The card names used here and in startReset() must match the names each build method uses
        // when it adds its panel. The first card stays until Reset is pressed.
        cards.show(cardPanel, "preReset");
        ComponentUtil2.centerOnScreen(this);

        headerPanel.add(headerLabel,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        headerPanel.add(new Spacer(), new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        this.getContentPane().setLayout(new GridBagLayout());
        this.getContentPane().add(headerPanel,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(12, 12, 0, 18), 0, 0));
        this.getContentPane().add(cardPanel,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    private void buildPreResetPanel() {
        preResetPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        cardPanel.add(preResetPanel, "preReset");

        preResetPanel.add(preResetMessage,
          new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                 GridBagConstraints.BOTH,
                                 new Insets(0, 0, 0, 0), 0, 0));

        preResetPanel.add(new Spacer(),
                new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        preResetPanel.add(resetConfirmButton,
                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
                        GridBagConstraints.NONE, new Insets(18, 0, 0, 12), 0, 0));

        preResetPanel.add(cancelButton,
                new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
                        GridBagConstraints.NONE, new Insets(18, 0, 0, 0), 0, 0));
    }

    private void buildPostResetPanel() {
        postResetPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        cardPanel.add(postResetPanel, "postReset");

        // The status text wraps by words inside a borderless scroll pane with a small preferred
        // viewport, so long messages scroll inside the fixed-size dialog.
        scrollPane = new JScrollPane(statusText);
        scrollPane.setBorder(null);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));

        postResetPanel.add(scrollPane,
                new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        postResetPanel.add(postResetMessage,
                new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));

        postResetPanel.add(progressBar,
                new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
        postResetPanel.add(new Spacer(), new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        postResetPanel.add(closeButton,
                new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
    }

    /**
     * Runs from the Reset button. The confirm button is disabled so it cannot start begin() again,
     * and the bar is shown before the module starts.
     */
    private void startReset() {
        cards.show(cardPanel, "postReset");
        resetConfirmButton.setEnabled(false);
        progressBar.setVisible(true);

        panel.module.begin(target);
    }

    /**
     * Must run before startReset(), which passes the stored target to the module; a null target
     * fails here at getTemplate().
     */
    public void runReset(final NamedItem2 target) {
        this.target = target;
        headerLabel.setText("Resetting " + this.target.getTemplate().getDescription());
        headerLabel.setIcon(this.target.getKey().getIcon());
        this.show();
    }

    /**
     * Called by ModuleResetPanel.onChange() on each model change while the dialog is showing.
     */
    public void updateStatus() {
        if (!this.isShowing()) {
            return;
        }

        postResetMessage.setStatusIcon(panel.module.getStatusIcon());
        postResetMessage.setStatusText(panel.module.getStatusText());
        // An empty module message leaves the previous text in place, which at first is the
        // explanation set in the constructor.
        if (panel.module.getStatusMessage().length() > 0) {
            statusText.setText(panel.module.getStatusMessage());
        }

        // While the module is saving the button reads Cancel, which matches closeDialog(): in that
        // state it cancels, otherwise it only closes.
        closeButton.setText(panel.module.isSaving() ? "Cancel" : "Close");
        progressBar.setVisible(panel.module.isBusy());
        // Focus moves to this button on each update, so the keyboard acts on it.
        closeButton.requestFocusInWindow();
    }

    @Override
    public void closeDialog() {
        // Checked before closing, so a save that is still running is stopped whichever caller
        // closes the dialog through this method.
        if (panel.module.isSaving()) {
            panel.module.cancel();
        }
        super.closeDialog();
    }
}
