package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutPanel extends JPanel {

    private final ModeImageLabel logo;

    private final JLabel versionLabel = new JLabel();

    private final JLabel copyrightLabel = new JLabel();

    private final JLabel javaVersionLabel = new JLabel();

    private final JPanel transparentPanel = new JPanel();

    public AboutPanel() {

        // The logo is created here, before buildLayout runs, because buildLayout adds it to the
        // panel and the field is final.
        this.logo = new ModeImageLabel("startup_screen.gif");

        buildLayout();

    }

    private void buildLayout() {

        versionLabel.setText("Version 3.2.325");
        copyrightLabel.setText("\u00a9 2003-2005 Sample Widgets Corp.");
        javaVersionLabel.setText("Java version "
                + System.getProperty("java.version"));

        transparentPanel.setOpaque(false);

        setLayout(new GridBagLayout());

        // The logo goes in row 0 with no insets. Row 1 holds no component, so GridBagLayout gives
        // it no height and the version label follows directly below the logo.
        add(
                logo,
                new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

        add(versionLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        18, 12, 0, 12), 0, 0));

        add(javaVersionLabel, new GridBagConstraints(0, 3, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        6, 12, 0, 12), 0, 0));

        add(copyrightLabel, new GridBagConstraints(0, 4, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        24, 12, 12, 12), 0, 0));

    }

}
