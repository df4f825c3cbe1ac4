/*
 * A per-port settings interface. Almost every accessor takes a portNumber and reads or writes one
 * port's name, enabled flag, speed, clock filter, mode and limit, profile, capability, options or
 * details. getCount, getEntries and getAll answer for all ports at once, and the interface also
 * extends ChangeSource and StateListener2.
 */
package unnamed;

public interface PortSettings3 extends ChangeSource, StateListener2
{
    void setName(int portNumber, String name);
    
    String getName(int portNumber);
   
    
    void setEnabled(int portNumber, boolean enabled);
    
    boolean isEnabled(int portNumber);
    
    boolean isSelected(int portNumber, int flowControl);
    
    void setSpeed(int portNumber, int speed);
    
    int getSpeed(int portNumber);

    
    ClockSource getFilter(int portNumber);
    
    void setFilter(int portNumber, ClockSource newFilter);
    
    
    ClockPhase getMode(int portNumber);
    
    void setMode(int portNumber, ClockPhase newMode);
    
    ClockPhase getLimit(int portNumber);
    
    void setLimit(int portNumber, ClockPhase newLimit);
    
    
    AsyncPortType getProfile(int portNumber);
    
    void setProfile(int portNumber, AsyncPortType profile);
    
    
    int getCount();

    AsyncCapability[] getEntries();


    void setEntry(int portNumber, AsyncCapability capability);

    AsyncCapability getEntry(int portNumber);
    

    String getDescription(int portNumber);
    

    int[] getValues(int portNumber);


    SyncMode getOptions(int portNumber);

    void setOptions(int portNumber, SyncMode options);

    DataSource[] getAll();

    void setItem(int portNumber, DataSource details);

    DataSource getItem(int portNumber);


}
