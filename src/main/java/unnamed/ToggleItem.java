/*
 * A command whose execute and run do nothing. Its enabled state is fixed by the constructor flag
 * and reported unchanged by isEnabled.
 */
package unnamed;

import java.awt.Component;

public class ToggleItem extends CommandBase {
	private final boolean enabled;
	
	public ToggleItem( String desc, ConfigSection section, Component parent, Owner owner, ModelView binder, Message[] managers, boolean enabled ) {
		super( desc, section, parent, owner, binder, managers );
		this.enabled = enabled;
	}
	
	public void execute( HelpWindowListener target, ScreenIdentifier id ) {}
	public void run( HelpWindowListener target ) {}
	public boolean isEnabled() { return this.enabled; }
}
