/*
 * A command that opens help for its component: run shows that component's help, and execute shows
 * help topics along with the command's display strings.
 */
package unnamed;

import java.awt.Component;

public class ValueCommand extends CommandBase {

	public ValueCommand( String id, ConfigSection table, Component source,
			Owner parent, ModelView editor, Message[] args ) {
		super( id, table, source, parent, editor, args );

	}

	public void run( HelpWindowListener viewer ) {
		assert viewer != null;
		viewer.showHelp( getComponent() );
	}

	public void execute( HelpWindowListener viewer, ScreenIdentifier screen ) {
		assert viewer != null;
		viewer.showHelpTopics( getComponent(), getDisplayStrings() );
	}
}
