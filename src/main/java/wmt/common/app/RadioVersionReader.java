/*
 * Startup for a launcher that checks the required version before continuing. checkVersion fetches
 * a version document from the configured host, parses and validates it, then creates a
 * PortalSession and adds the parsed arguments. Any failure shows an error dialog and ends the
 * process with status 1, so the update thread and the rest of startup run only after a successful
 * check. Each known failure type gets its own message, with a generic fallback at the end.
 */
package wmt.common.app;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketException;

import javax.swing.JOptionPane;

import unnamed.PortalFailureException;
import unnamed.PortalException;
import unnamed.PortalSession;
import unnamed.MissingFileException;
import unnamed.VersionFetcher;
import unnamed.VersionInfo;
import unnamed.UpdateTask;

import wmt.radiodist.app.RadioWmtBuilder;

public class RadioVersionReader extends RadioWmtBuilder {

    public RadioVersionReader() { super(); }
    public static void main(String args[]) { (new RadioVersionReader()).launch(args); }

    /**
     * Order matters: startUpdateThread and finishStartUp run only if checkVersion returned without
     * exiting.
     */
    public void startUp() {    
        setProgress(0, 0, "Checking the Portal version required...");
        
        checkVersion();
        
        startUpdateThread();
        
        finishStartUp();
    }

    /**
     * Always true, so no terminal connection is attempted here.
     */
    public boolean connectTerminal() { return true; }
    
	private void startUpdateThread() {
		try {
			// The task gets this reader, which it can pass to hideWindow to close the splash
			// window.
			Thread updateThread = new Thread(new UpdateTask(this));
			updateThread.start();
		}
		catch (Exception e) {
		} 
	}

	private void disposeWindow() {
		// The splash window is hidden before its resources are released.
		getSplashWindow().hide(); 
		getSplashWindow().dispose();
    }

    private void checkVersion() {
        String msg;

        // The specific catches come before the general one, so each known failure gets its own
        // message. NoClassDefFoundError is an Error, so catch (Exception) would not reach it.
        try {
            performVersionCheck();
        }
        catch (PortalException e) {
            showDownloadError(e.getMessage());
        }
        catch (MissingFileException e) {
            // Uses the exception's own message unless it is null or blank, and a default text
            // otherwise.
            msg = (e.getMessage()!=null && e.getMessage().trim().length()>0) ? e.getMessage() :
                "Portal cannot locate a file; essential files are missing.\nPlease contact your Northwind Radio Technical Help Desk."; 
            showDownloadError(msg);
        }
        catch (FileNotFoundException e){
            msg = "Portal cannot connect to Eclipse because the software in\nuse does not support Auto-version.\nPlease contact your Northwind Radio Technical Help Desk.";
            showDownloadError(msg);
        }
        catch (ConnectException e) {
            showDownloadError(getNoResponseMessage());
        }
        catch (NoClassDefFoundError e) {    
            msg = "Portal has detected an internal error.\n" + 
                "Clas" + "spath incorrect (" + e.getMessage() + ").\n" +
                "Please contact your Northwind Radio Technical Help Desk.";
            showDownloadError(msg);
        }
        catch (PortalFailureException e) {    
            showDownloadError(e.getMessage());
        }
        catch (SocketException e) {
            msg = "Portal has detected a communications failure.\n" +
                  "(Possibly caused by a failure in the underlying networking protocol.)\n" +
                  "Please try again later, or if the problem persists,\n" +
                  "contact your Northwind Radio Technical Help Desk.";
                showDownloadError(msg);
        }
        catch (Exception e) {
            // Any other exception is printed and its message shown, which may be null.
            e.printStackTrace();
            msg = e.getMessage();
            showDownloadError(msg);
        }
    }
        
    private void performVersionCheck() throws Exception {
		// The same base URL is used to fetch the version document and is handed to the parser as
		// its base.
		String Url = "http://" + getHost() + "/";
		String versionFile = Url + "version.xml";
		VersionFetcher Fetcher = new VersionFetcher();
		
		// attempt to get a copy of the version file from elcipse
		String xml = Fetcher.fetch(versionFile);
		
		// Parse the xml file
		setProgress( 1, 10, "Checking if a Portal update required...");
		VersionInfo XMLParser = new VersionInfo(xml);
		
		// check the arguments are not null
		XMLParser.validate();
		
		setProgress( 1, 15, XMLParser.getStatusText());
		
		XMLParser.setBaseUrl(Url);

		setProgress( 1, 45, "Starting updated Portal session...");
        
	    // The portal field is set only here, and toString relies on it being set.
	    portal = new PortalSession(getHost().toString(), XMLParser.getArguments());
	    addArguments(XMLParser.getArguments());
    }
    
    private void showDownloadError(String errorText) {
        JOptionPane.showMessageDialog(null, errorText, "Download Error", JOptionPane.ERROR_MESSAGE);
        // Every error path goes through this method, so no failure lets startup continue.
        System.exit(1);
    }

    public String toString() { return portal.toString(); }

	private PortalSession portal;

	/**
	 * Static entry point for closing the splash window of a given reader.
	 */
	public static void hideWindow(RadioVersionReader handle) {
		handle.disposeWindow();
	}
}
