/*
 * Terminal view that exposes three protection source readings and runs only while the portal model
 * reports that it is protected. Each reading is converted from an integer through
 * Source.fromValue, and any failure gives Source.UNKNOWN. process refreshes the flag that canRun
 * returns and then hands over to the base processing.
 */
package unnamed;

public class ProtectionStatusPage extends AbstractTerminalView implements ParentControl
{
	private final PortalConfig model;
	
	/**
	 * Starts false, so canRun refuses until the first process call has read the model.
	 */
	private boolean secured = false;
	
	public ProtectionStatusPage(NamedSource source, Context context, Binding binding, PortalConfig model)
	{
		super(context, binding, source);
		Preconditions.checkNotNull(context, binding, model);
		this.model = model;
		addDependent(model);
		ValueConverter sourceReader = new ValueConverter()
		{
            public Object convert(ProtocolObject object)
            {
                try
                {
                    return Source.fromValue(((IntegerObject)object).getValue());
                }
                catch (Exception ex)
                {
                    return Source.UNKNOWN;
                }
            }	    
		};
		addProperty(PropertyBinding.create(Resources.FIRST_SOURCE, 248, 249, sourceReader));
		addProperty(PropertyBinding.create(Resources.SECOND_SOURCE, 250, 251, sourceReader));
        addProperty(PropertyBinding.create(Resources.THIRD_SOURCE, 252, 253, sourceReader));
	}

	/**
	 * The protection state is cached before each start decision, so canRun sees it.
	 */
	public void process()
	{
		updateSecured();
		super.process();
	}
	
	private void updateSecured()
	{
		secured = model.isProtected();
	}

	public boolean canRun()
	{
		return secured;
	}
}
