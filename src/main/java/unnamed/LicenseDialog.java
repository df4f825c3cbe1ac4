/*
 * Shows a file chooser that picks files only, opening in the folder saved in the application
 * preferences. An approved file has its folder saved back to the preferences and is handed to the
 * licence file model. If the model cannot read the file, an error box titled like the chooser
 * reports it. setModel must come first: without a model an approved file is ignored and its folder
 * is not saved.
 */
package unnamed;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Picks a new licence file for the licence page. The chosen file becomes the file model's
 * selection; its folder is remembered for the next time. The window exists only while it is shown.
 */
public class LicenseDialog {
    private final Frame parent;
    private final JFileChooser chooser = new JFileChooser();
    private LicenseFileModel model = null;

    public LicenseDialog(Frame parent) {
        this.parent = parent;
        chooser.setDialogTitle("Select a New License");
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    }

    public void setModel(LicenseFileModel model) {
        Preconditions.checkNotNull(model);
        this.model = model;
    }

    public boolean isShowing() {
        return chooser.isShowing();
    }

    /**
     * Cancelling the open chooser makes showOpenDialog return without approval, so show selects
     * nothing.
     */
    public void hide() {
        if (chooser.isShowing())
            chooser.cancelSelection();
    }

    public void show() {
        String directory = AppPreferences.getString(PrefKey.LICENSE_DIRECTORY_PATH);
        if (directory != null)
            chooser.setCurrentDirectory(new File(directory));
        if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
            select(chooser.getSelectedFile());
    }

    private void select(File file) {
        if (file == null || model == null)
            return;
        // A file with no parent path leaves the saved folder unchanged.
        if (file.getParentFile() != null)
            AppPreferences.setString(PrefKey.LICENSE_DIRECTORY_PATH, file.getParentFile().getAbsolutePath());
        try {
            model.selectFile(file);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(parent, "Unable to read license file \"" + file.getName() + "\".",
                    chooser.getDialogTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }
}
