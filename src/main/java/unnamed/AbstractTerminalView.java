/*
 * Base for views that read their values through one RadioConnection2. The connection is built with
 * this view as its data listener and with the holder's status listener, and the start, stop,
 * active and priority calls are passed straight to it. When the connection asks for a request,
 * onEvent lets the ListenerList fill the transaction against the connection's schema. When values
 * arrive, onValues hands them to the same list, resumes the holder, and fires a change only if the
 * list reports one. Properties declared with addProperty are looked up by key in register and
 * handed to the list as handlers.
 */
package unnamed;

public abstract class AbstractTerminalView
    extends Holder
    implements ListenerHost, DataListener
{
    private final RadioConnection2 controller;
    private final ListenerList listeners;
    /**
     * Maps each property's key to its PropertyBinding; both addProperty and register synchronize
     * on this map.
     */
    private final java.util.Map properties = new java.util.HashMap();
    
    public AbstractTerminalView(Context info, Binding context, NamedSource ctx)
    {
        super(ctx);
        this.listeners = new ListenerList();
        controller = new RadioConnection2(this, getStatusListener(), 
            info, context);
    }
    
    public void addListener(ChangeSource listener)
    {
        addChangeSource(listener);
    }
    
    public void registerHandler(HandlerType handlerType, 
        Resources resources)
    {
        listeners.registerHandler(handlerType, resources);
    }
    
    /**
     * Declares a lock this view reads; it is read once a control registers for its key.
     */
    public void addProperty(PropertyBinding property)
    {
        synchronized (properties)
        {
            properties.put(property.getKey(), property);
        }
    }
    
    /**
     * Gives the callback what is read for the property declared under the key (ProbeRegistry). A
     * key with no property declared gets nothing.
     */
    public void register(TimerCallback callback, Resources key)
    {
        // Only the lookup is done under the lock; the callback is set and the handler registered
        // after the lock is released.
        PropertyBinding property;
        synchronized (properties)
        {
            property = (PropertyBinding) properties.get(key);
        }
        if (property == null)
        {
            return;
        }
        property.setCallback(callback);
        registerHandler(property, key);
    }
    
    public void applyRate(int i)
    {
        controller.setPriority(getRate());
    }
    
    public void applyState()
    {
    }
    
    public void notifyActive(boolean active)
    {
        controller.setActive(active);
    }
    
    public void startHardware()
    {
        controller.start();
    }
    
    public void stopHardware()
    {
        controller.stop();
    }
    
    public void onEvent(Transaction command)
    {
        listeners.dispatch(command, getState());
    }
    
    public PortContext getState()
    {
        return controller.getSchema();
    }
    
    public void onValues(Object[] values)
    {
        boolean changed = listeners.handleValues(values);
        resume();
        if (changed)
            fireChanged();
    }
}
