/*
 * Keeps one RadioConnection2 per NamedItem2 returned by getItems and folds what each connection
 * reads into an index and a StatusValue for its item. process reconciles the map with the current
 * item list, stopping connections for items that left and creating connections for new ones. Each
 * connection reports to its own EntryCallbacks, which asks for two integers and then updates the
 * item, resumes the group and fires a change. The start, stop, active and rate calls fan out to
 * every connection in the map. Each public static helper forwards to one instance method
 * (setIndex, setState, resume or fireChanged).
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ChannelGroup extends ComponentStatusBase
{    
	/**
	 * Maps each NamedItem2 to the RadioConnection2 that polls it; process keeps its keys in step
	 * with getItems().
	 */
	private Map entries;
	private Context session;
    private Binding context;
    
    public ChannelGroup(String name, Context session, Binding context, Attributes info, NamedSource uiContext)
    {
        super(name, info, uiContext);
        entries = new HashMap();
        this.session = session;
        this.context = context;
    }

    public static void syncHost(ChannelGroup group)
    {
        group.resume();
    }
    
    public static void refreshHost(ChannelGroup group)
    {
        group.fireChanged();
    }
    
    public static void setIndexFor(ChannelGroup group, NamedItem2 item, int i)
    {
        group.setIndex(item, i);
    }
    
    public static void applyIndexFor(ChannelGroup group, NamedItem2 item, int i)
    {
        group.setIndex(item, i);
    }
    
    public static void applyModeFor(ChannelGroup group, NamedItem2 item, StatusValue value)
    {
        group.setState(item, value);
    }
    
    public static void setIndexOf(ChannelGroup group, NamedItem2 item, int i)
    {
        group.setIndex(item, i);
    }
    
    public static void setModeOf(ChannelGroup group, NamedItem2 item, StatusValue value)
    {
        group.setState(item, value);
    }
    
    public static void resetIndexFor(ChannelGroup group, NamedItem2 item, int i)
    {
        group.setIndex(item, i);
    }
    
    public static void setModeFor(ChannelGroup group, NamedItem2 item, StatusValue value)
    {
        group.setState(item, value);
    }
    
    public static void syncHostState(ChannelGroup group)
    {
        group.resume();
    }
    
    public static void refreshHostView(ChannelGroup group)
    {
        group.fireChanged();
    }
    
    public void applyRate(int i)
    {
        Iterator j = entries.values().iterator();
        while (j.hasNext())
        {
        	RadioConnection2 entry = (RadioConnection2)j.next();
            entry.setPriority(getRate());
        }
    }
    
    /**
     * Each entry is set from the group's isActive(), not from the argument.
     */
    public void notifyActive(boolean active)
    {
        Iterator j = entries.values().iterator();
        while (j.hasNext())
        {
			RadioConnection2 entry = (RadioConnection2)j.next();
            entry.setActive(isActive());
        }
    }

    public void startHardware()
    {
        Iterator j = entries.values().iterator();
        while (j.hasNext())
        {
			RadioConnection2 entry = (RadioConnection2)j.next();
            entry.start();
        }
    }
    
    public void stopHardware()
    {
        Iterator j = entries.values().iterator();
        while (j.hasNext())
        {
			RadioConnection2 entry = (RadioConnection2)j.next();
            entry.stop();
        }
    }
    
    /**
     * Worked case: with entries {A, B} and items {B, C}, A's connection is stopped and dropped, B
     * keeps its connection, and C gets a new one.
     */
    public void process()
    {
        clearStates();
        Set incoming = new HashSet(Arrays.asList(getItems()));
        
        // retain buffered listeners that are expected, remove others
        Iterator k = entries.entrySet().iterator();
        while (k.hasNext())
        {
            Map.Entry e = (Map.Entry)k.next();
            // A connection whose item is gone is stopped here, before retainAll below removes it
            // from the map and the map no longer refers to it.
            if (!incoming.contains(e.getKey()))
            {
                ((RadioConnection2)e.getValue()).stop();
            }
        }
        // keySet is a live view of the map, so retainAll removes the map entries whose item is no
        // longer listed, and existing still reflects the map afterwards.
        Set existing = entries.keySet();
        existing.retainAll(incoming);
        
        // subtract out existing - the remaining incoming must be assigned
        incoming.removeAll(existing);
        
        Iterator j = incoming.iterator();
        while (j.hasNext())
        {
			NamedItem2 item = (NamedItem2)j.next();
			RadioConnection2 entry = createEntry(item);
            entries.put(item, entry);
        }
        
        // Runs only after the map holds a connection for every listed item.
        super.process();
    }
    
    /**
     * A new entry starts with the group's current active flag and rate, so an item added later
     * polls like those already present.
     */
    private RadioConnection2 createEntry(NamedItem2 item)
    {
        EntryCallbacks callbacks = new EntryCallbacks(item);
        RadioConnection2 entry = new RadioConnection2(callbacks, callbacks, session, context);
        entry.setActive(isActive());
        entry.setPriority(getRate());
        return entry;
    }
    
    /**
     * One per item. It serves as both the data listener and the transaction listener of that
     * item's connection, so requests, polled values and transaction results all refer back to the
     * same key.
     */
    private class EntryCallbacks implements
    	DataListener, TransactionListener
    {
    	private NamedItem2 key;
    	
    	public EntryCallbacks(NamedItem2 key)
        {
            this.key = key;
        }
    	
        /**
         * Asks for two integers on the port named by the item's template. onValues and onResult
         * read them back in the order they were added: the first as status and the second as
         * quality.
         */
        public void onEvent(Transaction command)
        {
            PortContext state = 
            	PortContext.fromName(key.getTemplate().getName(), true);
            command.add(new IntegerObject(state, 373, 0));
            command.add(new IntegerObject(state, 372, 0));
        }
        
        /**
         * After the result is applied, the group is resumed and fires a change whether or not
         * anything differed.
         */
        public void onValues(Object[] values)
        {
            int status = ((IntegerObject)values[0]).getValue();
            int quality = ((IntegerObject)values[1]).getValue();
            applyResult(key, quality, status);
            syncHost(ChannelGroup.this);
            refreshHost(ChannelGroup.this);
        }
        
        /**
         * A status that StatusValue cannot map becomes UNKNOWN_FAILURE. The index argument, fed
         * from the quality value, is kept only while the state is TRANSFERRING or ACTIVATING; any
         * other state stores -1. For example, a status that maps to TRANSFERRING with quality 7
         * stores index 7.
         */
        private void applyResult(NamedItem2 item, int index, int status)
        {
        	StatusValue value;
            try 
            {
                value = StatusValue.fromMibStatus(status);
            } 
            catch (IllegalArgumentException ex)
            {
                value = StatusValue.UNKNOWN_FAILURE;
            }
            
            if (value != StatusValue.TRANSFERRING && value != StatusValue.ACTIVATING)
            {
                applyIndexFor(ChannelGroup.this, item, -1);
            }
            else
            {
                setIndexFor(ChannelGroup.this, item, index);
            }
            applyModeFor(ChannelGroup.this, item, value);
        }
        
        /**
         * A status of 32 in either slot marks the item AUTO_MANAGED, and any other non-zero status
         * marks it UNREACHABLE; both set the index to -1. The 32 test comes first, so statuses
         * [32, 5] give AUTO_MANAGED. Only when both statuses are 0 are the returned values read,
         * as in onValues.
         */
        public void onResult(Transaction command, Element2 key)
        {
            Object[] results = command.toArray();
            if (command.getStatuses()[0] == 32
                || command.getStatuses()[1] == 32)
            {
                setIndexOf(ChannelGroup.this, this.key, -1);
                setModeOf(ChannelGroup.this, this.key, StatusValue.AUTO_MANAGED);
            }
            else if (command.getStatuses()[0] != 0 || command.getStatuses()[1] != 0)
            {
                resetIndexFor(ChannelGroup.this, this.key, -1);
                setModeFor(ChannelGroup.this, this.key, StatusValue.UNREACHABLE);
            }
            else
            {
                int status = ((IntegerObject)results[0]).getValue();
                int quality = ((IntegerObject)results[1]).getValue();
                applyResult(this.key, quality, status);
            }
            // Resume and fire-change run after every branch, so the host sees the update whichever
            // branch set it.
            syncHostState(ChannelGroup.this);
            refreshHostView(ChannelGroup.this);
        }
    }
}
