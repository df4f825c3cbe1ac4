/*
 * Panel that watches one settings source and refreshes on every event it receives, without passing
 * events to the base handler.
 */
package unnamed;

public class SourceMonitor extends BasePanel implements ChangeWatcher
{
	private final SettingsSource source;

	public SourceMonitor(String name, SettingsSource source, NamedSource context)
	{
		super(context);

		Preconditions.checkNotNull(source);

		this.source = source;

		addDependent((StateListener2) this.source, true);
		addChangeSource(this.source);
	}

	public void handleEvent(NamedValueEvent event)
	{
		refresh();
	}
}
