/*
 * Polls two display strings through one RadioConnection2, parses each into an IpAddress, and
 * exposes them as the primary and secondary key. onEvent requests both values, onValues stores
 * whichever changed and fires a change only then, and applyState clears both keys. The start,
 * stop, active and rate calls go straight to the connection.
 */
package unnamed;

public class KeyAssignmentView extends Holder
    implements DataListener, KeyProvider
{
    private RadioConnection2 controller;
    private IpAddress keyA;
    private IpAddress keyB;
    
    public KeyAssignmentView(Context info, Binding context, NamedSource ctx)
    {
        super(ctx);
        this.controller = new RadioConnection2(this, 
            getStatusListener(), info, context);
    }
    
    public void startHardware()
    {
        controller.start();
    }
    
    public void stopHardware()
    {
        controller.stop();
    }
    
    public void applyRate(int i)
    {
        controller.setPriority(i);
    }
    
    public void applyState()
    {
        keyA = null;
        keyB = null;
    }
    
    public void notifyActive(boolean active)
    {
        controller.setActive(active);
    }
    
    public void onEvent(Transaction command)
    {
        // Requests items 162 and 163 in that order; onValues reads them back as values[0] and
        // values[1].
        command.add(new DisplayString(
            controller.getSchema(), 162, 1));
        command.add(new DisplayString(
            controller.getSchema(), 163, 1));
    }
    
    public void onValues(Object[] values)
    {
        IpAddress a = toKey(values[0]);
        IpAddress b = toKey(values[1]);
        
        boolean changed = false;
        if (Preconditions.equal(a, keyA) == false)
        {
            keyA = a;
            changed = true;
        }
        if (Preconditions.equal(b, keyB) == false)
        {
            keyB = b;
            changed = true;
        }
        
        // resume runs on every reading; a change is fired only when at least one key differs from
        // the one stored.
        resume();
        if (changed)
            fireChanged();
    }
    
    /**
     * Any failure to cast or parse yields null, so a bad reading clears that key instead of
     * stopping the update.
     */
    private IpAddress toKey(Object value)
    {
        try
        {
            return IpAddress.parse(
                ((DisplayString)value).getValue());
        }
        catch (Exception ex)
        {
            return null;
        }
    }
    
    public IpAddress getPrimaryKey()
    {
        return keyA;
    }
    
    public IpAddress getSecondaryKey()
    {
        return keyB;
    }
}
