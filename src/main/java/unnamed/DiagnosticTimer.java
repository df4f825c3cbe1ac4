/*
 * Holds a diagnostic timer value where 0 means off and -1 means always on; of accepts only those
 * two values and setEnabled switches between them. A real change first notifies the single
 * TimerListener, unless set silently, and then every registered SwitchListener through the shared
 * notifier. Setting the current value again notifies nobody.
 */
package unnamed;

public class DiagnosticTimer implements Switchable2 {
	
	/* Initialization */
	
	public DiagnosticTimer() {
		this(0);
	}
	
	private DiagnosticTimer(final int value) {
		this.value = value;
	}
	
	/* Switchable2 */
	
	public boolean isEnabled() {
		// Any nonzero value counts as enabled, though the public paths only ever store -1 or 0.
		return value != 0;
	}

	public void setEnabled(final boolean enable) {
		applyEnabled(enable, true);
	}

	public void setEnabledSilently(final boolean enable) {
		applyEnabled(enable, false);	// the timer listener is not notified
	}

	public String describe() {
		return isEnabled() ? "Always on" : "Off";
	}
	
	private void applyEnabled(final boolean enable, final boolean notify) {
		if(enable) {
			applyValue(-1, notify);
			
		} else {
			applyValue(0, notify);
		}
	}
	
	/* Value */
	
	public int getValue() {
		return value;
	}
	
	/* State */

	private void applyValue(final int seconds, final boolean notify) {
		if(seconds != value) {
			value = seconds;
			if(notify){
				notifyListener();
			}
			// Change listeners are told even on the silent path; only the TimerListener is skipped
			// there.
			fireChanged();
		}
	} 
	
	/* Detecting Change */
	
	public void addChangeListener(final SwitchListener listener) {
		listeners.add(listener);
	} 
	
	private void fireChanged() {
		listeners.fire(notifier);
	}
	
	private final NoticeList listeners = new NoticeList();
	
	private final SwitchNotifier notifier = new SwitchNotifier(this);
	
	/* TimerListener */
	
	public void setListener(final TimerListener listener) {
		this.listener = listener;
	}
	
	private void notifyListener() {
		if(listener != null) {	// Since listener is set later, may not hold a value
			listener.onTimerChanged(this);
		}
	}

	private TimerListener listener = null;

	/* Classifiable */
	
	public String toString() {
		// A timer that is on prints as DiagnosticControlTimer[-1].
		return new StringBuffer()
		.append("DiagnosticControlTimer[")
		.append(value)
		.append("]")
		.toString();
	}
	
	// Only -1 (always on) and 0 (off) are supported
	public static DiagnosticTimer of(final int value) throws InvalidLevelException {
		switch(value) {
			case -1:
				return new DiagnosticTimer(-1);
			case 0:
				return new DiagnosticTimer(0);
			default:
				throw new InvalidLevelException("Duration '" 
					+ value + "' not currently supported");
		}
	}
	
	/* State -----------------------------------------------------------*/
	
	private int value;	// AKA timer value
}
