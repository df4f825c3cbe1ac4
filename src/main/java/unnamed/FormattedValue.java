/*
 * Extends Ranged with a text form of the value, for display.
 */
package unnamed;

public interface FormattedValue extends Ranged {

	String getDisplayText();

}
