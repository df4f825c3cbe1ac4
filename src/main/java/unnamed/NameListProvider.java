/*
 * Supplies a list of labels as an event.
 */
package unnamed;

public interface NameListProvider extends Event {
	String[] getLabels();
}
