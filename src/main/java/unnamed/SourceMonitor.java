package unnamed;

public class SourceMonitor extends BasePanel implements ChangeWatcher
{
	private final SettingsSource source;

	public SourceMonitor(String name, SettingsSource source, NamedSource context)
	{
		super(context);

		Preconditions.checkNotNull(source);

		this.source = source;

		register((StateListener2) this.source, true);
		unregister(this.source);
	}

	public void onSourceChanged(NamedValueEvent event)
	{
		// Refreshes on every change without calling the base handler.
		refresh();
	}
}
