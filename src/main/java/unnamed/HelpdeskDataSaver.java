/*
 * Drives a two-step module reset from a panel. It first has a data source produce a helpdesk data
 * file, then asks a selectable state object to reset the chosen target. Progress is reported
 * through status text, an icon and change events. The int phase carries the sequence: 0 idle, 1
 * saving, 2 reset sent. begin moves to phase 1; a saver event during phase 1 runs performReset and
 * moves to phase 2; a resetter event that finds it no longer active returns to phase 0 and sets
 * the final status.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class HelpdeskDataSaver extends BasePanel implements Runnable {
    private final Attributes tableSource;
    private final NamedPanelView saver;
    private final SelectableState resetter;
    private boolean pendingReset = false;
    private NamedItem2 target;
    private File savedFile;
    private Icon statusIcon = null;
    private String statusText = "Ready to start";
    private boolean saveFailed = false;
    /**
     * Starts at 0. Only run, performReset, cancel and handleEvent change it, while isSaving,
     * isBusy and getStatusMessage read it.
     */
    private int phase;

    public HelpdeskDataSaver(String string, Attributes attributes, NamedPanelView poller, SelectableState switcher, NamedSource namedSource) {
        super(namedSource);
        tableSource = attributes;
        saver = poller;
        this.resetter = switcher;
        addChangeSource(saver);
        addChangeSource(resetter);
        addDependent(saver);
        addDependent(resetter);
        addDependent(tableSource);
        addChangeSource(tableSource);
    }

    /**
     * The modules that can be reset; none until the table source has read them.
     */
    public List getTargets() {
        List targets = new ArrayList();
        // When the table source reports no items an empty array is used, so callers get an empty
        // list rather than null.
        NamedItem2[] items = tableSource.hasItems() ? tableSource.getItems() : new NamedItem2[0];
        for (int i = 0; i < items.length; i++) {
            targets.add(items[i]);
        }
        return targets;
    }

    public void begin(NamedItem2 target) {
        // Once the file is saved, startResetRequest selects the target: the reset (1, true).
        pendingReset = true;
        startSave(target);
    }

    public boolean isResetSupported() {
        return resetter.isAvailable();
    }

    public boolean isSaving() {
        return phase == 1;
    }

    public void cancel() {
        // Only a save in progress can be cancelled. Once the reset request is out (phase 2) this
        // does nothing.
        if (phase == 1) { // if saving
            phase = 0;
            saver.refresh();
        }
    }

    private void startSave(NamedItem2 target) {
        this.target = target;
        run();
    }

    public void run() {
        // Phase is set before saver.reset, so a saver event arriving during or after the reset is
        // recognised by handleEvent as part of this save.
        phase = 1;
        setStatus(null, "Saving Helpdesk Data File");
        saver.reset();
        fireChanged();
    }

    private void performReset() {
        // A fresh timestamped path is made for each attempt. savedFile is replaced even if the
        // save below fails; saveFailed records the failure for getStatusMessage.
        savedFile = createDataFile();
        saveFailed = false;
        try {
            saver.save(getSavedFile().getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            saveFailed = true;
        }
        // The reset is requested whether or not the save succeeded. A failed save only changes the
        // text from getStatusMessage.
        phase = 2;
        setStatus(null, "Reset sent, waiting for response");
        startResetRequest();
        fireChanged();
    }

    private File createDataFile() {
        File outdir = new File("Reset Logs");
        if (!outdir.exists()) {
            outdir.mkdir();
        }
        assert outdir.isDirectory();
        // Dots instead of colons keep the time valid in file names on systems that reject ':'. Two
        // saves within the same second produce the same name.
        DateFormat format = new SimpleDateFormat("yy-MM-dd HH.mm.ss");
        String name = "Helpdesk Data File " +
                format.format(new Date(System.currentTimeMillis())) + ".dat";
        // The directory is relative to the working directory, so the absolute path depends on
        // where the program was started.
        return new File(outdir, name).getAbsoluteFile();
    }

    public File getSavedFile() {
        return savedFile;
    }

    private void startResetRequest() {
        if (pendingReset) {
            // Selecting the target is the reset request this class makes. Its outcome comes back
            // as a resetter event, which handleEvent handles.
            resetter.select(target);
        } else {
            resetter.unselect(target);
        }
    }

    public boolean isBusy() {
        return phase == 1 || phase == 2;
    }

    public Icon getStatusIcon() {
        return statusIcon;
    }

    public String getStatusText() {
        return statusText;
    }

    private void setStatus(Icon statusIcon, String statusText) {
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    public String getStatusMessage() {
        if (phase == 1) { // if saving
            return "";
        } else {
            String msg = "";
            // An open saver is reported as a failed save, the same as an IOException recorded in
            // saveFailed.
            if (saver.isOpen() || saveFailed) {
                msg = "Unable to save Helpdesk Data File.";
            } else {
                msg += "Helpdesk Data File saved as:\n" +
                        getSavedFile() + "\n\n" +
                        "This should be sent to a Contoso Radio Helpdesk " +
                        "(See Help > Customer Support for contact information).";
            }
            return msg;
        }
    }


    public void handleEvent(NamedValueEvent evt) {
        if (evt.getSource() == tableSource) {
            // The modules were read or changed.
            fireChanged();
        } else if (evt.getSource() == saver) {
            // Acts only while saving. Once the saver reports not valid, performReset runs and
            // moves the sequence to phase 2.
            if (phase == 1 && !saver.isValid()) {
                performReset();
            }
        } else if (evt.getSource() == resetter) {
            // Ignored until the reset request is out and the resetter is no longer active. Then
            // isResolved and isRejected pick the message: resolved and rejected gives the
            // unsupported text, resolved alone gives "Reset failed.", and unresolved gives the
            // success text.
            if (phase == 2 && !resetter.isActive()) {
                phase = 0;
                if (resetter.isResolved()) {
                    ImageIcon errormark = IconLoader.loadIcon(this, "warning24.gif");
                    if (resetter.isRejected()) {
                        setStatus(errormark, "The module does not support software reset.");
                    } else {
                        setStatus(errormark, "Reset failed.");
                    }
                } else {
                    setStatus(null, "Reset successful. The module may take a few minutes to restart.");
                }

                fireChanged();
            }
        }
    }
}
