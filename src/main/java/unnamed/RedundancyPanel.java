/*
 * Tracks whether this unit runs alone or as the primary or secondary of a redundant pair. It keeps
 * the protection provider, a partner parameter row and the label listeners in step with that
 * state. setState is the path that changes the state: it checks that the monitor is loaded, sets
 * the protected flag on ComponentType2, aligns the protection type, pushes the redundant flag to
 * the partner row, and then stops and renames the labels. The peer supplies the two pair
 * addresses, and getActiveAddress picks from them. Address changes from the context fire a change
 * and rename the labels.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class RedundancyPanel extends BaseView implements ProtectionModule, UnitNaming, LinkProvider, PortalConfig, ProtectionState
{
    private final Context context;
    private ProtectionProvider protection;
    private KeyProvider peer;
    private final LocationContainer monitor;
    private RedundancyState state = RedundancyState.NONE;
    /**
     * Closeable listeners that receive the unit name; because this is a set, adding the same
     * listener twice keeps one entry.
     */
    private final Set labelListeners = new HashSet();
    /**
     * Null until connect runs while the monitor is loaded; until then updatePartner does nothing.
     */
    private ParameterListener partnerRow = null;

    public RedundancyPanel( String name, Context context,
    						ProtectionProvider protection,
                            KeyProvider peer,
                            LocationContainer monitor,
                            NamedSource source )
    {
        super( source );
        Preconditions.checkNotNull( context, protection, peer, monitor );
        this.context = context;
        this.protection = protection;
        this.peer = peer;
        this.monitor = monitor;

        addDependency( this.protection );
        addDependency( this.peer );
        addDependency( this.monitor );
        addChangeSource( this.peer );
        
        // The unit name begins with the local address, so an address change must rename every
        // label.
        this.context.addAddressListener( new AddressListener(){
            public void addressChanged(IpAddress address) {
                refreshView( RedundancyPanel.this );
                notifyLabels( RedundancyPanel.this );
            }
        });
    }

    public void connect( final ParameterListener listener, final ResultListener result ) {
        if ( !isActive() )
            return;
        this.partnerRow = listener;
        this.partnerRow.onParamChanged( "IDU Partner", LaunchMode.iduLaunch, new ParameterKind(){
            
            public void invoke( Object value ) {
                
                // Redundancy is checked when the callback runs, not when it is registered; outside
                // a pair, result gets no value.
                if ( !isActiveOf( RedundancyPanel.this ) ) {
                    assert false;
                } else
                    result.onValue( getActiveAddress() );
            }
            
        }, null );
        // Sends the current redundant flag right after registering, so the row starts in step.
        updatePartner();
    }
    
    private void updatePartner(){
        if ( partnerRow == null )
            return;
        partnerRow.onFlagChanged( "IDU Partner", isRedundant() );
    }

    public void onSourceChanged( final NamedValueEvent event ) {
        if ( event.getSource() == peer )
            fireChanged();
    }

    public void addListener( final ProtectionListener listener ) {
        listener.onPowerChanged( isActive() );
        listener.onEnabled( isRedundant() );
        // The remaining calls need a pair state, because isLocked asserts PRIMARY or SECONDARY.
        if ( isRedundant() ) {
            listener.onProperty( getRouting() );
            listener.onLocked( isLocked() );
            listener.onRemoved( context.getAddress() );
            listener.onAdded( getActiveAddress() );
        }
    }

    public void setPowered( boolean primary ) {
        setState( primary ? RedundancyState.PRIMARY : RedundancyState.SECONDARY );
    }
    /**
     * The protection type is reset even when the state is already NONE, because setState returns
     * early in that case.
     */
    public void reset(){
        protection.setType( ProtectionType.nonProtected );
        setState( RedundancyState.NONE );
    }

    public void setProperty( ProtectionType type ) {
        // Only the two secondary protection types are accepted, and the state must already be
        // redundant. A type change stops with active false and does not rename the labels.
        Preconditions.checkArgument(
                type == ProtectionType.tributaryProtectionSecondary || type == ProtectionType.tributaryAlwaysOnSecondary,
                "Invalid Protection Type" );
        assert isRedundant();
        final boolean changed = protection.getType() != type;
        protection.setType( type );
        applyChange( changed, false, false );
    }

    /**
     * Returns the peer key that differs from the local address; when both
     * differ, the lock state decides which one.
     */
    public IpAddress getActiveAddress() {
        // Example: local A, primary A and secondary B gives B. Local A, primary B and secondary C
        // gives C when PRIMARY and B otherwise. A null primary returns the secondary as it stands,
        // even if that is null.
        final IpAddress local = context.getAddress();
        final IpAddress primaryKey = peer.getPrimaryKey();
        final IpAddress secondaryKey = peer.getSecondaryKey();
        if ( primaryKey == null || primaryKey.equals( local ) ) {
            return secondaryKey;
        }
        if ( secondaryKey == null || secondaryKey.equals( local ) )
            return primaryKey;
        if ( isLocked() )
            return secondaryKey;
        return primaryKey;
    }


    public boolean isAvailable() {
        return isRedundant();
    }

    public void addListener( Closeable listener ) {
        if ( listener == null )
            return;
        labelListeners.add( listener );
        // The new listener gets the current name at once, without waiting for the next change.
        listener.setUnitName( buildName() );
    }

    public boolean isActive() {
        return monitor.isLoaded();
    }

    public RedundancyState getState() {
        return state;
    }

    public void setState( RedundancyState state ) {
        // Setting the same state again is a no-op, so nothing below runs and no listener is told.
        final boolean changed = this.state != state;
        if ( !changed )
            return;
        // Leaving NONE needs a loaded monitor; going back to NONE is always allowed.
        checkState( state );
        this.state = state;
        // Static call on ComponentType2: true for PRIMARY or SECONDARY, false for NONE.
        ComponentType2.setProtected( this.state != RedundancyState.NONE );
        // Runs after the field is set, because syncProtection, updatePartner and buildName all
        // read the new state.
        syncProtection();
        updatePartner();
        applyChange( changed, true, true );
    }

    private void checkState( RedundancyState state ) {
        if ( !monitor.isLoaded() && state != RedundancyState.NONE )
            throw new IllegalStateException();
    }

    public void onStarted() {
        super.onStarted();
        syncProtection();
    }

    private void syncProtection() {
        // A redundant unit left at nonProtected moves to tributaryProtectionSecondary. A lone unit
        // with any other type goes back to nonProtected. Any other type while redundant is kept.
        if ( isRedundant() && protection.getType() == ProtectionType.nonProtected )
            protection.setType( ProtectionType.tributaryProtectionSecondary );
        else if ( !isRedundant() && protection.getType() != ProtectionType.nonProtected )
            protection.setType( ProtectionType.nonProtected );
    }

    private String buildName() {
        final StringBuffer b = new StringBuffer();
        // Example: the address text, then " Primary Unit" in PRIMARY or " Secondary Unit" in
        // SECONDARY; in NONE nothing is added.
        b.append( context.getAddress().getText() );
        if ( isRedundant() )
            b.append( isLocked() ? " Primary Unit" : " Secondary Unit" );
        return b.toString();
    }

    private boolean isRedundant() {
        return state != RedundancyState.NONE;
    }

    public boolean isLocked() {
        assert state == RedundancyState.PRIMARY || state == RedundancyState.SECONDARY;
        // Locked means PRIMARY; with assertions enabled, calling this in NONE fails.
        return state == RedundancyState.PRIMARY;
    }

    public ProtectionType getRouting() {
        if ( isRedundant() )
            return protection.getType();
        // A lone unit always reports nonProtected, whatever the provider holds.
        assert protection.getType() == ProtectionType.nonProtected;
        return ProtectionType.nonProtected;
    }

    public boolean isProtected() {
        return isActive();
    }

    public String getName() {
        return "Primary Unit";
    }

    public String getLabel() {
        return "Secondary Unit";
    }

    public ComponentType2 getFirstLink() {
        return ComponentType2.NODE_CONTROLLER_CARD;
    }

    public ComponentType2 getSecondLink() {
        return ComponentType2.NODE_CONTROLLER_CARD;
    }

    private void notifyListeners() {
        final String name = buildName();
        Closeable listener;
        for ( Iterator i = labelListeners.iterator(); i.hasNext(); ) {
            listener = ( Closeable )i.next();
			listener.setUnitName( name );
        }
    }

    private void applyChange( final boolean changed, boolean notify, boolean active ) {
        // stopWithState runs only on a change, and the labels are renamed only when notify is also
        // set.
        if ( changed )
            stopWithState( active );
        if ( changed && notify )
            notifyListeners();
    }
    
    public static void refreshView( RedundancyPanel panel ){
        panel.fireChanged();
    }
    
    public static void notifyLabels( RedundancyPanel panel ){
        panel.notifyListeners();
    }
    
    public static boolean isActiveOf( RedundancyPanel panel ){
        return panel.isRedundant();
    }
    
}
