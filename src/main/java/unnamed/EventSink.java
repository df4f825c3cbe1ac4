/*
 * Callback that TrapRegistration.update uses to hand over each decoded alarm entry with its
 * fields.
 */
package unnamed;

public interface EventSink {

	void onEventAdded(AlarmEntry entry, String severity, String source, boolean suppressEmailPage, String message, DateValue timestamp, int number4, int number5, String text);

}
