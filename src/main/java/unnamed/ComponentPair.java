/*
 * Pairs two components in one panel: the secondary supplies the main component and the active
 * state, and the primary supplies the detail component and the selected state. Both are dependents
 * and change sources, and each event goes first to the base handler and then triggers a refresh.
 */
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

		// Called last, once both fields are set.
		initialize();
	}

	public void handleEvent(NamedValueEvent event)
	{
		super.handleEvent(event);
		refresh();
	}

	public Component getComponent()
	{
		// getComponent shows the secondary component and getDetailComponent the primary one.
		return this.secondary.getComponent();
	}

	public boolean isActive()
	{
		return this.secondary.isEnabled();
	}

	public boolean isSelected()
	{
		return this.primary.isVisibleNow();
	}

	public boolean isReadOnly()
	{
		// True when the secondary is disabled or the primary is enabled.
		return this.secondary.isDisabled() || this.primary.isEnabledNow();
	}

	public Component getDetailComponent()
	{
		return this.primary.getComponent();
	}
}
