/*
 * Lets an implementer report a single yes-or-no checked state.
 */
package unnamed;

public interface Checkable {
	
	public boolean isChecked();
}
