/*
 * Fetches a URL over HTTP on a daemon thread and passes the text, or a failure message, to the
 * callback. Each onValue starts a new worker and stores it in the shared field. Before reporting,
 * each worker checks under the same lock that it is still the stored worker and that onComplete
 * has not set the cancelled flag.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one file from the terminal's web server in the background and hands its text to the
 * callback. onComplete aborts a fetch that is still outstanding; its callback is then not told.
 */
public class LogValueListener implements ValueListener {

    private Thread worker;
    private volatile boolean cancelled;

    public synchronized void onValue(final String url, final ValueCallback callback) {
        Preconditions.checkNotNull(url, callback);
        // Cleared so that a fetch started after onComplete can report again; an older worker still
        // running becomes stale because the worker field is replaced below.
        cancelled = false;
        worker = new Thread("LogValueListener " + url) {
            public void run() {
                String content;
                try {
                    content = fetch(url);
                } catch (Exception e) {
                    if (!isStale(this)) {
                        // Falls back to toString when the exception has no message, so the
                        // callback never gets null.
                        callback.onFailure(e.getMessage() == null ? e.toString() : e.getMessage());
                    }
                    return;
                }
                if (!isStale(this)) {
                    callback.onSuccess(content);
                }
            }
        };
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized void onComplete() {
        cancelled = true;
        if (worker != null) {
            worker.interrupt();
        }
    }

    private synchronized boolean isStale(Thread thread) {
        return cancelled || worker != thread;
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are in milliseconds: 10 s to connect and 30 s for each read, so a stalled
        // server ends as a failure and does not block the worker.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("File not found.");
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
            // ISO-8859-1 maps each byte to exactly one char, so any content decodes without error.
            return new String(out.toByteArray(), "ISO-8859-1");
        } finally {
            // Runs whether reading succeeded or threw, including for a non-200 response.
            connection.disconnect();
        }
    }
}
