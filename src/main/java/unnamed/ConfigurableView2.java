/*
 * Adds dirty, validity, save, revert and enabled operations to the inherited view interfaces.
 */
package unnamed;

public interface ConfigurableView2 extends Displayable3, Identifiable, Displayable2, Bounded {

	boolean isDirty();
	
	void revert();
	
	boolean isValid();
	
	void save();
	
	boolean isEnabled();
}
