/*
 * Keeps the terminal's interfaces as InterfaceEntry objects in two maps: ethernetPorts, looked up
 * by Instance, and maintPorts, looked up by name. refresh rebuilds both by mark and sweep. It
 * clears every used mark, re-adds the two fixed entries and walks each tributary port module from
 * settings, then drops any entry still unmarked. Ports of a LinkedPortGroup come from portSource
 * through the group's configuration name and go to maintPorts; other port groups supply their own
 * labels and kinds and go to ethernetPorts. Lookups scan both maps merged into one sorted set, and
 * every handled event triggers a full refresh.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class RecordSet extends BasePanel
    implements InterfaceSource
{
    private final PortSource portSource;
    private final TributaryHost settings;
    
    /**
     * Filled by addEthernetPort, which looks entries up by kind and stores them under getKey().
     */
    private final Map ethernetPorts = new HashMap();
    
    /**
     * Filled by addMaintPort, which looks entries up by name and stores them under getKey().
     */
    private final Map maintPorts = new HashMap();

    
    public RecordSet(String title, PortSource portSource,
            TributaryHost settings, NamedSource ma)
    {
        super(ma);
        
        this.portSource = portSource;
        this.settings = settings;
                
        addDependent(this.portSource);
        addDependent(this.settings);
        
        addChangeSource(this.portSource);
        addChangeSource(this.settings);
    }
    
    
    
    
    //Methods
    public InterfaceType getInterfaceFor(Instance kind)
    {
        // Scans both maps in sorted order and returns the first entry whose instance is the same
        // object as kind, or null when none matches.
        Iterator itr = collectAll().iterator();
        
        while(itr.hasNext())
        {
            InterfaceType elem = (InterfaceEntry)itr.next();
            
            if(elem.getInstance() == kind)
                return elem;
        }
        
        //Not found
        return null;
    }
   
    
    
    public InterfaceType[] getInterfaces()
    {
        // The array follows the TreeSet's order, not insertion order, and is empty when both maps
        // are empty.
        return (InterfaceType[])collectAll().toArray(new InterfaceType[0]);
    }
    
    
    //Low-level logic
    public void refresh()
    {
        setUpdating(true);
        // Marks must be cleared before any port is re-added. Re-adding an existing entry sets used
        // to true, and removeUnused keeps only marked entries.
        clearMarks();
        addDefaults();
        
        TreeNode2[] modules = settings.getTributaryPorts();
        
        
        for(int i = 0; i < modules.length; i++)
            syncGroup(modules[i]);
        
        // Removal goes through the values() iterator, which removes the entry from the map itself;
        // each removed entry fires its own change.
        removeUnused(ethernetPorts.values());
        removeUnused(maintPorts.values());
        
        setUpdating(false);
    }
    
    
    private void clearMarks()
    {
        Iterator itr = collectAll().iterator();
        
        while(itr.hasNext())
        {
            ((InterfaceEntry)itr.next()).setUsed(false);
        }
    }
    
    
    private void removeUnused(Collection items)
    {
        Iterator itr = items.iterator();
        
        while(itr.hasNext())
        {
            if(!((InterfaceEntry)itr.next()).isUsed())
            {
                itr.remove();
                fireChanged();
            }
        }
    }
    
    
    private Set collectAll()
    {
        // A fresh TreeSet is built on each call, so entries need a natural ordering, and two
        // entries that compare equal appear only once in the result.
        TreeSet set = new TreeSet(ethernetPorts.values());
        set.addAll(maintPorts.values());
        
        return set;
    }
    
    
    private void addDefaults()
    {
        // These two entries go to ethernetPorts on every refresh, before any module is read.
        addEthernetPort(Instance.PRIMARY, "Ethernet Port");
        addEthernetPort(Instance.MAINT_PORT, "Maint V.24 Port");
    }
    
    
    
    private void addEthernetPort(Instance kind, String name)
    {
        if(ethernetPorts.containsKey(kind))
        {
            InterfaceEntry port = (InterfaceEntry)ethernetPorts.get(kind);
            port.setUsed(true);
        
            // An existing entry with the same name is only re-marked; a changed name is updated
            // and fires one change.
            if(!port.getName().equals(name))
            {
                port.setName(name);
                fireChanged();
            }
        }
        else
        {
            InterfaceEntry port =
                new InterfaceEntry(kind, name, new StandardPortDetails());
            
            ethernetPorts.put(port.getKey(), port);
            fireChanged();
        }
    }
    
    
    private void addMaintPort(Instance kind, String name)
    {
        // Here the name is the lookup key and the kind is what gets updated, the reverse of
        // addEthernetPort.
        if(maintPorts.containsKey(name))
        {
            InterfaceEntry port = (InterfaceEntry)maintPorts.get(name);
            port.setUsed(true);
           
            if(port.getKind() != kind)
            {
                port.setKind(kind);
                fireChanged();
            }
        }
        else
        {
            InterfaceEntry port =
                new InterfaceEntry(kind, name, new LinkedPortDetails());
            
            maintPorts.put(port.getKey(), port);
            fireChanged();
        }
    }
    
    
    private void syncGroup(TreeNode2 module) {

        // Modules that are not PortGroups add nothing.
        if(!(module instanceof PortGroup))
            return;
        
        PortGroup group = (PortGroup)module;

        
        int numPorts = countEntries(group);
        
        for(int i = 0; i < numPorts; i++)
        {
            Instance kind = getEntryKind(group, i);
            String name = getEntryName(group, i);
            
            if(isLinked(group))
                addMaintPort(kind, name);
            else
                addEthernetPort(kind, name);
        }
    }
    
    
    
    private boolean isLinked(PortGroup group)
    {
        return group instanceof LinkedPortGroup;
    }
    
    
    private int countEntries(PortGroup group)
    {
        if(isLinked(group))
        {
            LinkedPortGroup mod = (LinkedPortGroup)group;
            
            // The count is the length of the row array that portSource returns for the
            // configuration name, and getEntryName and getEntryKind index into that same array.
            // For example, rows {4, 7} give two entries, and i = 1 reads the label and type of row
            // 7.
            return portSource.getPorts(mod.getConfiguration().getName()).length;
        }
        else
            return group.getPortCount();
    }
    
    
    
    private String getEntryName(PortGroup group, int i)
    {
        if(isLinked(group))
        {
            String cfgName = ((LinkedPortGroup)group).getConfiguration().getName();
            int row = portSource.getPorts
                (cfgName)[i];
            
            return portSource.getPortLabel(cfgName, row);
        }
        else
        {   
            return group.getLabel(i);
        }
    }
    
    
    
    private Instance getEntryKind(PortGroup group, int i)
    {
        if(isLinked(group))
        {
            String cfgName = ((LinkedPortGroup)group).getConfiguration().getName();
            int row = portSource.getPorts
                (cfgName)[i];

            return portSource.getPortType(cfgName, row);
        }
        else
        {   
            return group.getInstance(i);
        }
    }
    
    
    //-------------- Message Methods -------------
    public void handleEvent(NamedValueEvent event)
    {
        // Every event, whatever it holds, rebuilds all entries.
        refresh();
    }

}
