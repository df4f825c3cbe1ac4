package unnamed;

import java.awt.Frame;

import wmt.common.app.RadioVersionReader;

/**
 * Runs beside the start-up of the session the version file named: once the main window shows,
 * the start-up window of the version check is put away.
 */
public class UpdateTask implements Runnable {

    private static final long POLL = 500;

    private final RadioVersionReader reader;

    public UpdateTask(RadioVersionReader reader) {
        this.reader = reader;
    }

    public void run() {
        try {
            while (!isMainWindowShowing()) {
                Thread.sleep(POLL);
            }
            RadioVersionReader.hideWindow(reader);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static boolean isMainWindowShowing() {
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] instanceof MainFrame && frames[i].isShowing()) {
                return true;
            }
        }
        return false;
    }
}
