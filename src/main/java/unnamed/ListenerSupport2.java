/*
 * Keeps Callback2 listeners and sends them ModuleStatusEvents carrying the given source and the
 * current name. fireEvent() sends type 1 with no arguments; fireEvent(String[]) sends type 2 with
 * them.
 */
package unnamed;

import javax.swing.event.EventListenerList;

public class ListenerSupport2
{
    private EventListenerList listeners = new EventListenerList();
    private final Object source;
    private String name;

    public ListenerSupport2(Object source, String name)
    {
        this.source = source;
        setName(name);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void addListener(Callback2 listener)
    {
        assert listener != null;
        // Removing first means adding the same listener twice leaves a single registration.
        listeners.remove(Callback2.class, listener);
        listeners.add(Callback2.class, listener);
    }

    public void removeListener(Callback2 listener)
    {
        assert listener != null;
        listeners.remove(Callback2.class, listener);
    }

    public void fire(ModuleStatusEvent event)
    {
        Object[] listenerArray = listeners.getListenerList();
        // The array holds class and listener pairs, and walking from the end calls the most
        // recently added listener first.
        for (int i = listenerArray.length - 2; i >= 0; i -= 2)
        {
            if (listenerArray[i] == Callback2.class)
            {
                ((Callback2) listenerArray[(i + 1)]).onStatusEvent(event);
            }
        }
    }

    public void clearListeners()
    {
        // Replacing the list leaves any array already taken by a running fire untouched.
        listeners = new EventListenerList();
    }

    public void fireEvent()
    {
        fire(createEvent(1, null));
    }

    public void fireEvent(String[] args)
    {
        fire(createEvent(2, args));
    }

    private ModuleStatusEvent createEvent(int type, String[] args)
    {
        return new ModuleStatusEvent(source, name, type, args);
    }
}
