package unnamed;

import java.awt.Component;

public class ComponentPair extends BasePanel implements ComponentProvider
{
	private ComponentHolder primary;

	private RouteConfig secondary;

	public ComponentPair(String name, ComponentHolder primary, RouteConfig secondary, NamedSource source)
	{
		super(source);

		Preconditions.checkNotNull(secondary, primary);

		this.primary = primary;
		this.secondary = secondary;

		addDependent(this.secondary);
		addDependent(this.primary);

		addChangeSource(this.secondary);
		addChangeSource(this.primary);

		initialize();
	}

	public void handleEvent(NamedValueEvent event)
	{
		super.handleEvent(event);
		// Refreshes after the base handler has processed the event.
		refresh();
	}

	public Component getView()
	{
		// getView shows the secondary component and getAltView the primary one.
		return this.secondary.getComponent();
	}

	public boolean isActive()
	{
		return this.secondary.isEnabled();
	}

	public boolean isReady()
	{
		return this.primary.isVisibleNow();
	}

	public boolean needsAttention()
	{
		// True when the secondary has changed or the primary is enabled.
		return this.secondary.hasChanged() || this.primary.isEnabledNow();
	}

	public Component getAltView()
	{
		return this.primary.getComponent();
	}
}
