package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

public class StartupDialog extends Dialog implements DialogContent {

    private final ModeImageLabel logo = new ModeImageLabel("startup_screen.gif");

    /**
     * Callback of the view currently shown. The constructor's first showContent sets it, so
     * closeContent's null check only matters before that call.
     */
    private ContentCallback content = null;

    // layout components
    private final JPanel contentPanel = new JPanel();
    private final JPanel footerPanel = new JPanel();
    private final JLabel copyrightLabel = new JLabel();
    private final JLabel versionLabel = new JLabel();
    /**
     * A version string ending in this suffix turns the version label red.
     */
    private final String devSuffix = ".dev";

    public StartupDialog(Frame parentFrame) throws HeadlessException {
        super(parentFrame, "Eclipse Portal - Start up", false);

        buildLayout();

        // EmptyPanel is passed as both view and callback, so the first showContent gets non-null
        // arguments whose attach and detach do nothing.
        final EmptyPanel emptyView = new EmptyPanel();
        showContent(emptyView, emptyView);

        // Packing after the placeholder and footer are in place sizes and centres the dialog
        // around them.
        ComponentUtil2.packAndCenter(this);

        // Keep the parent frame at the location of this dialog.
        addComponentListener(new ComponentAdapter() {
            public void componentMoved(ComponentEvent e) {
                // Each move of the dialog copies its location to the parent frame, keeping the two
                // windows at the same spot.
                parentFrame.setLocation(getLocation());
            }
        });

    }

    /**
     * Builds the dialog layout.
     */
    private void buildLayout() {

        // Since the dialog cannot be resized, its size comes only from pack in the constructor and
        // in each showContent.
        setResizable(false);

        // Turn off the default close button action.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // With DO_NOTHING_ON_CLOSE, the close button only delivers this windowClosing event. The
        // handler detaches the content callback and leaves the dialog itself open.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                assert false : "Window closing.  Does this ever get called?";
                StartupDialog.this.closeContent();
            }
        });

        setName("StartupDialog");

        int escapeKey = KeyEvent.VK_ESCAPE;
        // Escape is bound on the root pane and only detaches the current callback. It neither
        // hides nor disposes the dialog.
        ComponentUtil2.bindKeyAction(getRootPane(), escapeKey,
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        StartupDialog.this.closeContent();
                    }
                });

        Color grayColor = Color.gray.darker();

        copyrightLabel.setFont(new Font("Arial", Font.BOLD, 10));
        copyrightLabel.setForeground(grayColor);

        String c = "\u00a9 2003-2005 Sample Widgets Corp.";
        copyrightLabel.setText(c);

        versionLabel.setFont(new Font("Arial", Font.BOLD, 10));
        versionLabel.setForeground(grayColor);

        String version = "3.2.325";
        versionLabel.setText("Version " + version);

        // The shown version string does not end with the suffix, so the label keeps the darker
        // gray colour.
        if (version.endsWith(devSuffix)) {
            versionLabel.setForeground(Color.RED);
        }

        footerPanel.setLayout(new GridBagLayout());

        footerPanel.add(versionLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0,
                        0, 0, 18), 0, 0));

        footerPanel
                .add(
                        copyrightLabel,
                        new GridBagConstraints(1, 0, 1, 1, 0, 0,
                                GridBagConstraints.NORTH,
                                GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                                0, 0));

        // The logo takes the top edge and the content panel fills the rest. The footer lives
        // inside the content panel, not in the content pane.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(logo, BorderLayout.NORTH);
        getContentPane().add(contentPanel, BorderLayout.CENTER);

        contentPanel.setLayout(new GridBagLayout());

    }

    private void closeContent() {
        if (content != null) {
            content.detach();
        }
    }

    // DialogContent API

    public void showContent(JComponent view, ContentCallback c) {

        Preconditions.check(view, c);

        // Both the old view and the footer are removed here. Re-adding the footer at row 1 keeps
        // it below whichever view is current.
        contentPanel.removeAll();

        contentPanel.add(view, new GridBagConstraints(0, 0, 1, 1, 1, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(12, 0, 0, 0), 0, 0));

        contentPanel.add(footerPanel, new GridBagConstraints(0, 1, 1, 1, 1, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 3, 0), 0, 0));

        // Invalidating and then packing resizes the non-resizable dialog to the new view's
        // preferred size.
        invalidate();
        pack();

        // The previous callback is replaced here without a detach call. Only the new one is
        // attached, and it receives the root pane so it can bind to the dialog.
        content = c;
        content.attach(getRootPane());
    }

    /**
     * Placeholder that is both the initial view and a callback whose attach and detach do nothing.
     */
    private static class EmptyPanel extends JPanel implements ContentCallback {

        private EmptyPanel() {
            super();
        }

        public void attach(JRootPane rootPane) {
            // do nothing
        }

        public void detach() {
            // do nothing
        }

    }

}
