/*
 * Keeps two arrays of ChannelConfig4, the current entries and a backup set. Both start empty,
 * never null. Each setter stores a clone of every element, but the getters return the stored
 * arrays themselves. The hardware hooks only refresh and resume on start, restart on applyState,
 * and do nothing on stop or rate changes.
 */
package unnamed;

/**
 * Provides read/write access to entries.
 */
public abstract class EntryHolder 
    extends Holder
    implements EntryProvider, StatusProvider {

    private ChannelConfig4[] entries = new ChannelConfig4[0];
    private ChannelConfig4[] backupEntries = new ChannelConfig4[0];

    public EntryHolder( String name, NamedSource src ) {
        super( src );
    }
    
    public ChannelConfig4[] getEntries() {
        return entries;
    }
    
    public ChannelConfig4[] getBackupEntries() {
        return backupEntries;
    }
    
    public final void setEntries( ChannelConfig4[] entries ) {
        // A null array is rejected, and a null element inside it throws NullPointerException at
        // clone, before the field is replaced.
        if (entries == null) {
            throw new NullPointerException();
        }
        ChannelConfig4[] n = new ChannelConfig4[entries.length];
        for (int i = 0; i < entries.length; i++) {
            n[i] = (ChannelConfig4) entries[i].clone();    
        }
        // The new array is assigned only after every element has been cloned, so a failure
        // part-way leaves the previous entries in place.
        this.entries = n;
    }
    
    public final void setBackupEntries( ChannelConfig4[] backup ) {
        if (backup == null) {
            throw new NullPointerException();
        }
        ChannelConfig4[] n = new ChannelConfig4[backup.length];
        for (int i = 0; i < backup.length; i++) {
            n[i] = (ChannelConfig4) backup[i].clone();    
        }
        this.backupEntries = n;
    }
    
    public void startHardware() {
        // Refreshes before resuming, so the first cycle after start works on current data.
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
