/*
 * Lets the user pick one of several report views and run it, saving the result to a named target.
 * setLabel starts the selected report and subscribes to it; the report's change events arrive in
 * handleEvent, which either records its error or, once the report stops running, unsubscribes and
 * saves. inProgress, failed and message form the status, and busy marks a run cancelled by
 * refresh, so nothing is saved for it.
 */
package unnamed;

import java.io.IOException;

public class ReportSelector extends BasePanel implements ConfigurableView, BucketListener {

	/* UI ------------------------------------------------------------------ */

	private NamedPanelView[] reports;

	private int selection;

	/* Initialization ---------------------------------------------------- */

	public ReportSelector(final String title, 
			final NamedPanelView[] reports, final NamedSource source) {
		super(source);

		Preconditions.checkNotNull(reports);
		this.reports = reports;

		registerReports();
	}

	/* ConfigurableView ------------------------------------------------- */

	public javax.swing.JComponent[] getComponents() {
		javax.swing.JComponent[] components = 
			new javax.swing.JComponent[reports.length];
		for(int x=0; x<components.length; x++) {
			components[x] = reports[x].getPanel();
		}
		return components;
	}

	public String getTitle() {
		return message;
	}

	/* Data -------------------------------------------------------------- */

	public int getIndex() {
		return selection;
	}

	public void setIndex(final int index) {
		if(index < 0 || index >= reports.length) {
			throw new IllegalArgumentException("Invalid Selection");
		}
		// The selection changes only when no report is running; passing the current index does
		// nothing even during a run.
		if(index != selection) {
			checkNotInProgress();
			selection = index;
			fireChanged();
		}
	}

	public String getLabel() {
		return currentReport().getName();
	}

	public void setLabel(final String name) {
		target = name;
		checkNotInProgress();
		begin();
		// begin subscribes before reset, so no event from the starting report is missed.
		currentReport().reset();
	}

	public void refresh() {
		if(isEnabled()) {
			// busy is set before the report's own refresh, so the event that refresh fires reaches
			// generate with busy true and the save is skipped.
			setBusy(true);
			currentReport().refresh();
		}
	}

	/* Status -------------------------------------------------------------- */

	public synchronized boolean isEnabled() {
		return inProgress;
	}

	public synchronized boolean isValid() {
		return failed;
	}

	public void handleEvent(final NamedValueEvent event) {
		final NamedPanelView report = currentReport();
		// isOpen on the report means it ended with an error, and !isValid means it is no longer
		// running; while it is still running neither holds and the event is ignored.
		if(report.isOpen()) {
			reportError(report.getTitle());

		} else if(!report.isValid()) {
			generate();
		}

	}

	/* State Management ---------------------------------------------------- */

	private void begin() {
		setBusy(false);
		attach();
		setState(true, false, null);
		fireChanged();
	}

	private void generate() {
		release();
		setState(false, false, null);

		// Only a run that was not cancelled is saved.
		if(!isBusy()) {
			writeReport();
		}
		fireChanged();
	}

	private void writeReport() {
		try {
			currentReport().save(target);

		} catch(final IOException exception) {
			// fail fires no change itself; both callers fire after writeReport returns.
			fail("Error creating report: " + target);
		}
	}

	private void fail(final String error) {
		setState(false, true, error);
	}

	private void reportError(final String title) {
		setState(false, true, title);

		if(!isBusy()) {
			writeReport();
		}
		fireChanged();

		// Unsubscribes after the final fireChanged, while generate unsubscribes first.
		release();
	}

	private synchronized void setState(final boolean running, final boolean failed,
			final String message) {
		this.inProgress = running;
		this.failed = failed;
		this.message = message;
	}

	/* Model --------------------------------------------------------------- */

	// Current
	private void release() {
		currentReport().removeListener(this);
	}

	private void attach() {
		currentReport().addListener(this);
	}

	// Cross-Thread
	private synchronized void setBusy(final boolean busy) {
		this.busy = busy;
	}

	private synchronized boolean isBusy() {
		return busy;
	}

	// State
	private NamedPanelView currentReport() {
		return reports[selection];
	}

	private void registerReports() {
		for(int x=0; x<reports.length; x++) {
			addDependent(reports[x]);
		}
	}

	/* State --------------------------------------------------------------- */

	private boolean inProgress = false;
	private boolean failed = false;

	// Error message of the last report, or null
	private String message;


	private String target;
	/**
	 * begin resets busy to false, and only refresh sets it to true.
	 */
	private boolean busy = false;

	/* Checks -------------------------------------------------------------- */

	private void checkNotInProgress() {
		if(isEnabled()) {
			throw new IllegalStateException("Report is in progress");
		}
	}
}
