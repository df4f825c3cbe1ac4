/*
 * Downloads an as-built CSV report as text from a host and writes it to a file on request. reset
 * starts a fetch through the provider taken from ModelSource, which answers later through
 * onSuccess or onFailure; refresh abandons a pending fetch. The status is running while a fetch is
 * pending, done with errorText after a failure, and csvContent after a success. Every status
 * change ends in fireChanged so listeners can read the new state.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class CsvReport extends BasePanel
implements NamedPanelView, ValueCallback {
	
	/* Initialization----------------------------------------------------*/
	
	public CsvReport(final String key, final ModelSource source, 
			final Labelled labelled, final NamedSource parent) {
		super(parent);
		Preconditions.checkNotNull(source, labelled);
		this.source = source;
		this.labelled = labelled;
		
		label = new JLabel("As-built report (CSV format)");
		label.setOpaque(true);
		
		addDependent(this.labelled);
		addChangeSource(this.labelled);
	}
	
	/* Notifications-----------------------------------------------------*/
	
	public void handleEvent(final NamedValueEvent event) {
		// host is set only here, from the labelled source's description, so a fetch before any
		// event has no host.
		host = labelled.getDescription();
	}
	
	/* NamedPanelView----------------------------------------------------*/
	
	public JComponent getPanel() {
		return label;
	}
	
	public synchronized String getName() {
		return "CSV";
	}
	
	public synchronized void save(final String outputFile) 
		throws IOException {
		// save holds this object's lock, so both reads of csvContent see the same value; if no
		// report has arrived, or the last fetch failed, no file is created.
		if(getCsvContent() != null) {
			final File file = FileUtils.createFile(outputFile);
			final FileWriter writer = new FileWriter(file);
			try {
				writer.write(getCsvContent());
			} finally {
				writer.close();
			}
		}
	}
	
	private synchronized String getCsvContent() {
		return csvContent;
	}
	
	public synchronized void reset() {
		fetchReport();
	}
	
	public synchronized void refresh() {
		setIdle();
		
		if(writer != null) {
			// writer is non-null only while a fetch is outstanding, because both callbacks clear
			// it.
			writer.onComplete();
		}
		fireChanged();
	}
	
	/* Status ------------------------------------------------------------*/
	
	public synchronized boolean isValid() {
		return running;
	}
	
	public synchronized boolean isOpen() {
		return done;
	}
	
	public synchronized String getTitle() {
		return errorText;
	}
	
	/* Model-------------------------------------------------------------*/
	
	private void fetchReport() {
		// Listeners are told the fetch started before the request is sent, even if the provider
		// answers at once.
		setRunning();
		fireChanged();
		try {
			writer = source.getProvider();
			writer.onValue(buildUrl(), this);
		} catch(final Exception exception) {
			fail("File not found.");
			exception.printStackTrace();
		}
	}
	
	// Creates the URL of the CSV file on the current host
	private String buildUrl() {
		Preconditions.checkNotNull((Object) host);
		final StringBuffer builder = new StringBuffer();
		builder.append("http://"); 
		builder.append(host);
		builder.append("/");
		builder.append(FILE_NAME);
		
		return builder.toString();
	}

	private void succeed(final String csvContent) {
		setCsvContent(csvContent);
		// clearResult leaves csvContent alone, so the downloaded text stays available to save.
		clearResult();
		fireChanged();
	}
	
	public synchronized void setCsvContent(final String csvContent) {
		this.csvContent = csvContent;
	}
	
	private synchronized void setRunning() {
		this.running = true;
		this.done = false;
		setCsvContent(null);
		setErrorText(null);
	}
	
	private synchronized void setIdle() {
		this.running = false;
		this.done = false;
		setCsvContent(null);
		setErrorText(null);
	}
	
	private synchronized void setDone() {
		this.running = false;
		this.done = true;
		// A failure leaves csvContent null, so a later save writes nothing.
		setCsvContent(null);
	}
	
	private synchronized void setErrorText(final String errorText) {
		this.errorText = errorText;
	}

	private synchronized void clearResult() {
		this.running = false;
		this.done = false;
		setErrorText(null);
	}

	public void onSuccess(final String reportData) {
		succeed(reportData);
		
		// Clearing writer records that no fetch is outstanding, which refresh checks.
		writer = null;
	}
	
	public void onFailure(final String message) {
		fail(message);

		writer = null;
	}
	
	private void fail(final String errorText) {
		setErrorText(errorText);
		setDone();
		fireChanged();
	}
	
	/* State--------------------------------------------------------------*/
	
	private boolean running = false;
	private boolean done = false;
	
	private String csvContent = null;
	private String errorText = null;
	
	/* Dependencies */
	private ModelSource source;	
	private JLabel label;
	
	private ValueListener writer;
	
	private Labelled labelled;
	private String host;
	
	private static final String FILE_NAME = "AsBuiltReport.csv";
}
