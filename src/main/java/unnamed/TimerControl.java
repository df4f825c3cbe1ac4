/*
 * Gives a named component access to its DiagnosticTimer; the name can be read and changed.
 */
package unnamed;

public interface TimerControl extends Component2 {
	
	public DiagnosticTimer getTimer();
	
	public String getName();
	
	public void setName(final String name);
}
