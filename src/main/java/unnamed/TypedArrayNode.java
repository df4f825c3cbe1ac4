/*
 * Holds a PathLicense array for subclasses. It shares the hardware hooks of EntryHolder: refresh
 * and resume on start, restart on applyState, and no action for stop or rate.
 */
package unnamed;

/**
 * Holds an array of items for subclasses.
 */
public abstract class TypedArrayNode
    extends Holder 
{
    
    /**
     * Null until setItems is called; setItems rejects null and stores the caller's array itself.
     */
    private PathLicense[] items = null;

    public TypedArrayNode( String name, NamedSource src ) {
        super( src );
    }
    
    public PathLicense[] getItems() {
        return items;
    }
    
    public void setItems( PathLicense[] items ) {
        Preconditions.requireNonNull((Object) items);
        this.items = items;
    }

    public void startHardware() {
        refresh11();
        resume();
    }
    
    public void stopHardware() {
    }
    
    public void applyRate(int interval) {
        // no effect
    }
    
    public void applyState() {
        restart();
    }

}
