/*
 * Requests four fixed files by http URL from the host named by hostInfo and zips the ones that
 * arrived into one file. reset clears the bookkeeping and calls startDownloads, which creates one
 * DownloadEntry per file and hands it, with a URL built from hostName, to the data source's
 * provider. Each entry reports through onSuccess or onFailure into addSuccess or addFailure, which
 * file it, under this object's lock, in the saved or failed set. Once four results are counted,
 * checkCompletion sets running, failed and errorMessage and calls fireChanged. handleEvent must
 * have set hostName before reset runs, and save writes only the saved entries.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class DebugLogDownload extends BasePanel implements NamedPanelView {

    // status
    private boolean running = false;
    /**
     * running and failed are never both true: markStarted sets only running, markFailed only
     * failed, and markIdle and markComplete clear both.
     */
    private boolean failed = false;
    /**
     * Null while idle, running or complete; set by failWith or checkCompletion and returned by
     * getTitle.
     */
    private String errorMessage = null;

    // downloads
    private ModelSource dataSource;

    // view stuff
    private JLabel label;

    // configuration
    private String hostName; // to build download urls
    /**
     * Its description is copied into hostName by handleEvent.
     */
    private Labelled hostInfo;

    // downloaded file bookkeeping
    private final TreeSet savedEntries = new TreeSet();
    /**
     * These TreeSets order entries by name through DownloadEntry.compareTo, so save writes them
     * alphabetically (cfg-active, cfg-inactive, logread, syslst), and two entries with the same
     * name count once.
     */
    private final TreeSet failedEntries = new TreeSet();
    /**
     * Holds every entry started so far; refresh calls cancel on each, and cancel skips entries
     * that already have a result.
     */
    private final TreeSet pendingEntries = new TreeSet();

    public DebugLogDownload(String fileName, ModelSource dataSource, Labelled hostInfo, NamedSource context) {
        super(context);
        Preconditions.checkNotNull(dataSource, hostInfo);

        // configuration
        this.dataSource = dataSource;
        this.hostInfo = hostInfo;

        // view stuff
        label = new JLabel("Helpdesk Data File");
        // Opaque so the label paints its own background.
        label.setOpaque(true);

        // hostName stays null until handleEvent runs, and buildUrl needs it.
        addChangeSource(hostInfo);
        addDependent(hostInfo);
    }

    public void handleEvent(NamedValueEvent ne) {
        // Copies the host that buildUrl puts in front of every file name; this must happen before
        // reset starts downloads.
        hostName = hostInfo.getDescription();
    }

    public JComponent getPanel() {
        return label;
    }

    public synchronized String getName() {
        return "DAT";
    }

    /**
     * Clearing first makes checkCompletion count only this round's four results rather than
     * finding old ones already there.
     */
    public synchronized void reset() {
        failedEntries.clear();
        savedEntries.clear();
        pendingEntries.clear();
        startDownloads();
    }

    /**
     * Sets the status back to idle, then asks the provider, through each unanswered entry, to
     * stop, and tells listeners.
     */
    public synchronized void refresh() {
        markIdle();
        Iterator it = pendingEntries.iterator();
        while (it.hasNext()) {
            DownloadEntry entry = (DownloadEntry)it.next();
            entry.cancel();
        }
        fireChanged();
    }

    /**
     * True from startDownloads until the last result arrives or refresh runs.
     */
    public synchronized boolean isValid() {
        return running;
    }

    /**
     * True after a round ended with at least one failed file, or after a start error.
     */
    public synchronized boolean isOpen() {
        return failed;
    }

    /**
     * Returns the failure text, or null when idle, running or complete.
     */
    public synchronized String getTitle() {
        return errorMessage;
    }

    public synchronized void save(String filePathString) throws IOException {
        // With nothing saved, the method returns before any file is created.
        if (savedEntries.isEmpty()) {
            return;
        }
        FileOutputStream fileOut = new FileOutputStream(filePathString);
        // Closing the zip stream finishes the archive; the outer finally still closes the file
        // stream if creating the zip stream throws.
        try {
            ZipOutputStream zOut = new ZipOutputStream(fileOut);
            try {
                Iterator it = savedEntries.iterator();
                while (it.hasNext()) {
                    DownloadEntry entry = (DownloadEntry)it.next();
                    zOut.putNextEntry(new ZipEntry(entry.getName()));
                    // Content becomes bytes in the platform default charset.
                    zOut.write(entry.getContent().getBytes());
                    zOut.closeEntry();
                }
            } finally {
                zOut.close();
            }
        } finally {
            fileOut.close();
        }
    }

    // start helper methods

    private void startDownloads() {
        // Status turns to running, and listeners hear of it, before any request goes out, so a
        // result that arrives during the calls below already sees running set.
        markStarted();
        fireChanged();

        // An exception from any start skips the files after it and marks the round failed with
        // "File not found."; entries that were already started can still report.
        try {
            downloadFile("cfg-active");
            downloadFile("cfg-inactive");
            downloadFile("logread");
            downloadFile("syslst");
        } catch(Exception e) {
            failWith("File not found.");
            e.printStackTrace();
        }
    }

    private void downloadFile(String fileName) {
        // The entry joins pendingEntries before start, so refresh can reach it even if it never
        // answers.
        DownloadEntry entry = new DownloadEntry(dataSource.getProvider(), fileName);
        pendingEntries.add(entry);
        entry.start();
    }

    private void failWith(String reason) {
        // Reached only from startDownloads, which runs under reset's lock.
        setErrorMessage(reason);
        markFailed();
        fireChanged();
    }

    private synchronized void setErrorMessage(String reason) {
        errorMessage = reason;
    }

    private String buildUrl(String within) {
        Preconditions.checkNotNull((Object) hostName);
        return new StringBuffer().append("http://")
                .append(hostName)
                .append("/")
                .append(within).toString();
    }

    private synchronized void markStarted() {
        running = true;
        failed = false;
        setErrorMessage(null);
    }

    private synchronized void markIdle() {
        running = false;
        failed = false;
        setErrorMessage(null);
    }

    private synchronized void markFailed() {
        running = false;
        failed = true;
    }

    private synchronized void markComplete() {
        running = false;
        failed = false;
        setErrorMessage(null);
    }

    /**
     * The four files download at once, each on its own thread: their results are counted one at a
     * time.
     */
    private synchronized void addSuccess(DownloadEntry entry) {
        savedEntries.add(entry);
        // checkCompletion runs while this lock is still held, so the count and the status change
        // happen together.
        checkCompletion();
    }

    private synchronized void addFailure(DownloadEntry entry) {
        failedEntries.add(entry);
        checkCompletion();
    }

    /**
     * Does nothing until four distinct entries have reported, then picks a status: 4 saved gives
     * complete; 4 failed gives "could not be saved"; any mix, such as 3 saved and 1 failed, gives
     * "maybe incomplete". Both failure cases end in markFailed.
     */
    private void checkCompletion() {
        if (!allEntriesReported()) {
            return;
        }
        if (allSucceeded()) {
            markComplete();
        } else {
            setErrorMessage(allFailed() ? "Errors occurred during download, the debug log could not be saved." :
                "Errors occurred during download, the resulting debug log maybe incomplete.");
            markFailed();
        }
        fireChanged();
    }

    private boolean allFailed() {
        assert allEntriesReported();
        // 4 matches the four downloadFile calls in startDownloads.
        return failedEntries.size() == 4;
    }

    private boolean allSucceeded() {
        assert allEntriesReported();
        return savedEntries.size() == 4;
    }

    private boolean allEntriesReported() {
        // DownloadEntry defines no equals, so this HashSet matches entries by identity; an entry
        // in both sets counts once.
        Set entries = new HashSet(savedEntries);
        entries.addAll(failedEntries);
        return entries.size() == 4;
    }

    // start inner class
    private class DownloadEntry implements ValueCallback, Comparable {

        /**
         * The provider this entry is handed to as its callback.
         */
        private final ValueListener owner;

        // data states
        private final String name;
        private String content;

        /**
         * These flags record that a result arrived; cancel contacts the provider only while both
         * are false.
         */
        private boolean done = false;
        private boolean failed = false;

        public DownloadEntry(ValueListener owner, String name) {
            this.owner = owner;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
        public void start() {
            // Passes itself as the callback, so the result comes back through onSuccess or
            // onFailure.
            owner.onValue(buildUrl(name), this);
        }

        /**
         * Content is stored before addSuccess, so save can read it as soon as the entry is in
         * savedEntries.
         */
        public void onSuccess(String content) {
            done = true;
            this.content = content;
            addSuccess(DownloadEntry.this);
        }

        public void onFailure(String error) {
            failed = true;
            DebugLogDownload.this.addFailure(DownloadEntry.this);
        }

        // aborts an outstanding entry
        public void cancel() {
            if (!done && !failed) {
                owner.onComplete();
            }
        }

        /**
         * Orders by name only, which is what the TreeSets use to tell entries apart; an object of
         * any other type always compares as greater.
         */
        public int compareTo(Object o) {
            if (!(o instanceof DownloadEntry)) {
                return -1;
            }
            return name.compareTo(((DownloadEntry)o).name);
        }
    }
    // end inner class
}
