/*
 * Keeps a display label and an alternate label, returned by getTooltip, for each item that an
 * Attributes source currently offers, and restarts processing when that source's item set changes.
 * Items are never stored here: getItems asks the source each time, and every label read or write
 * first checks that the item is among those current items. process records the array it ran on,
 * and handleEvent compares against that record to decide whether to run deactivate and then
 * process again.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractLabeledItem extends Holder implements NameProvider {
    private Attributes source;
    /**
     * Main labels keyed by item; items without an entry read back as "----".
     */
    private Map labels = new HashMap();
    private Map altLabels = new HashMap();
    /**
     * Item array seen at the last process call; it starts empty, so an event arriving before the
     * first process with any items present counts as a change.
     */
    private NamedItem2[] processed = new NamedItem2[ 0 ];


    public AbstractLabeledItem(String name, Attributes attributes, NamedSource context ) {
        super( context );
        if ( attributes == null )
            throw new NullPointerException();
        this.source = attributes;
        addDependent( source );
        addChangeSource( source );
    }

    /**
     * The attributes read their items after this one started: when they change, the work starts
     * again on the new items.
     */
    public void handleEvent( NamedValueEvent event ) {
        // Arrays.equals compares element by element, so the same items in another order also count
        // as a change and restart the work.
        if ( event.getSource() == source && !Arrays.equals( getItems(), processed ) ) {
            deactivate();
            process();
        }
        // Reached for every event, whether or not a restart happened.
        super.handleEvent( event );
    }

    public void process() {
        // Recorded before super.process so that later events are compared with the items this run
        // started from.
        processed = getItems();
        super.process();
    }

    public NamedItem2[] getItems() {
        if ( source.hasItems() )
            return source.getItems();
        // With no items every item is unknown, so checkItem rejects all label calls.
        return new NamedItem2[ 0 ];
    }

    public String getLabel( NamedItem2 item ) {
        checkItem( item );
        if ( !labels.containsKey( item ) )
            return "----";
        return ( String ) labels.get( item );
    }

    public String getTooltip( NamedItem2 item ) {
        checkItem( item );
        if ( !altLabels.containsKey( item ) )
            return "----";
        return ( String ) altLabels.get( item );
    }

    public final void clearLabels() {
        labels.clear();
        altLabels.clear();
    }

    /**
     * A second call for the same item replaces its earlier label.
     */
    public final void setLabel( NamedItem2 item, String s ) {
        checkItem( item );
        if ( s == null )
            throw new NullPointerException();
        labels.put( item, s );
    }

    public final void setAltLabel( NamedItem2 item, String s ) {
        checkItem( item );
        if ( s == null )
            throw new NullPointerException();
        altLabels.put( item, s );
    }

    public void startHardware() {
        refresh11();
        initialize();
    }

    public void stopHardware() {
    }

    public void applyRate( int rate ) {
    }

    public void applyState() {
    }

    private void checkItem( NamedItem2 item ) {
        // Builds a fresh item list and searches it linearly on every label call, using equals.
        if ( !Arrays.asList( getItems() ).contains( item ) )
            throw new IllegalArgumentException();
    }
}
