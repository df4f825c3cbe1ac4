/*
 * Couples two endpoints into one protection setting: the first holds the operation mode, and the
 * second holds the protection scheme and decides whether the whole setting is enabled. Both are
 * registered as dependents and change sources, and each successful setter or incoming event ends
 * with refresh().
 */
package unnamed;

public class LinkedProtectionSetting 
	extends BasePanel 
	implements TreeSource, ProtectionHolder, ProtectionSetting {

    private VlanPortModel firstEndpoint;
    private ProtectionHolder secondEndpoint;

    public LinkedProtectionSetting(String string, VlanPortModel first, 
    		LinkAggregationModel second, NamedSource context) 
    		{
        super(context);
        Preconditions.checkNotNull(first, second);
        firstEndpoint = first;
        secondEndpoint = second;
        addDependent((StateListener2)first);
        addDependent((StateListener2)second);
        addChangeSource((ChangeSource)first);
        addChangeSource((ChangeSource)second);
    }

    @Override
	public void handleEvent(NamedValueEvent ev) {
        super.handleEvent(ev);
        refresh();
    }

    @Override
	public OperationMode getValue() {
        return firstEndpoint.getValue();
    }

    @Override
	public void setValue(OperationMode value) {
        // Only while enabled does a mode change reset the protection; when disabled the mode is
        // stored as given and the protection is left alone.
        if (isEnabled())
            value = normalize(value);
        firstEndpoint.setVlanMode(value);
        refresh();
    }

    // any mode other than STANDARD disables the protection
    private OperationMode normalize(OperationMode mode) {
        // Any mode except OperationMode.DISABLED resets the second endpoint's protection to
        // DISABLED, so an active mode is not left paired with active protection here.
        if (!mode.equals(OperationMode.DISABLED))
            secondEndpoint.setProtection(ProtectionScheme.DISABLED);
        return mode;
    }

    @Override
	public ProtectionScheme getProtection() {
        if (isEnabled())
            return secondEndpoint.getProtection();
        else
            return ProtectionScheme.DISABLED;
    }

    @Override
	public void setProtection(ProtectionScheme type) {
        // While disabled the call is silently ignored, which matches getProtection reporting
        // DISABLED in that state.
        if (!isEnabled())
            return;
        // Counterpart of normalize: a real protection scheme is accepted only while the mode is
        // DISABLED, otherwise InvalidLevelException is thrown before anything changes.
        if (!type.equals(ProtectionScheme.DISABLED)
                && !firstEndpoint.getValue().equals(OperationMode.DISABLED))
            throw new InvalidLevelException();
        secondEndpoint.setProtection(type);
        refresh();
    }


	@Override
	public boolean isEnabled() {
		return secondEndpoint.isEnabled();
	}
}
