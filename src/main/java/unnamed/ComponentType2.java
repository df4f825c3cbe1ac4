/*
 * Defines a fixed set of component kinds, each a menu node with a short name, icon file and
 * tooltip, plus an optional location group, an event flag and an optional event OID range. The
 * constructor adds each non-null event OID to the shared static EVENT_OIDS set, which hasEventOid
 * queries. Static fields are initialized in textual order, so EVENT_OIDS has to exist before the
 * constants are built, and EVENTFUL_CARDS, CARDS and SPECIAL_CARDS are built only after every
 * constant exists. setProtected changes the icon and tooltip of LINK and TRIBUTARY for every user
 * and clears their cached scaled icons.
 */
package unnamed;

import java.awt.Image;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;

import wmt.common.framework.EventOID;

public final class ComponentType2 extends MenuItemNode {
    /**
     * Declared ahead of all constants because each constructor call adds to it; placed below them,
     * it would still be null while the constants are built.
     */
    private static final Set EVENT_OIDS = new HashSet();

    /**
     * Each card constant passes its four range strings to EventOidRange in order, plus one
     * EventOID that the constructor adds to EVENT_OIDS.
     */
    public static final ComponentType2 NODE_CONTROLLER_CARD = new ComponentType2("NCC", "comp_ncc.png", "Node Controller Card",
                                                                                 LocationKind.NCC, true,
                                                                                 new EventOidRange("1.2", "1.2.999",
                                                                                                   "2.0", "2.999"),
                                                                                 new EventOID("2.2.1")
    );
    public static final ComponentType2 RADIO_ACCESS_CARD = new ComponentType2("RAC", "comp_rac.png", "Radio Access Card",
                                                                              LocationKind.SLOT, false,
                                                                              new EventOidRange("1.3", "1.3.999",
                                                                                                "2.3", "2.3.999"),
                                                                              new EventOID("2.3.1")
    );
    public static final ComponentType2 DATA_ACCESS_CARD = new ComponentType2("DAC", "comp_dac.png", "Data Access Card",
                                                                             LocationKind.SLOT, false,
                                                                             new EventOidRange("1.4", "1.4.999",
                                                                                               "2.4", "2.4.999"),
                                                                             new EventOID("2.4.1")
    );
    /**
     * Reuses the "DAC" name and icon of DATA_ACCESS_CARD and differs only by tooltip, OID range
     * and event OID.
     */
    public static final ComponentType2 ETHERNET_DATA_ACCESS_CARD = new ComponentType2("DAC", "comp_dac.png",
                                                                                      "Ethernet Data Access Card",
                                                                                      LocationKind.SLOT, false,
                                                                                      new EventOidRange("1.7", "1.7.999",
                                                                                                        "2.7", "2.7.999"),
                                                                                      new EventOID("2.7.1")
    );
    /**
     * Has the same name, icon and tooltip as ETHERNET_DATA_ACCESS_CARD; only the OID range and
     * event OID tell the two apart.
     */
    public static final ComponentType2 ETHERNET_DATA_ACCESS_CARD_12 = new ComponentType2("DAC", "comp_dac.png",
                                                                                         "Ethernet Data Access Card",
                                                                                         LocationKind.SLOT, false,
                                                                                         new EventOidRange("1.12", "1.12.999",
                                                                                                           "2.12", "2.12.999"),
                                                                                         new EventOID("2.12.1")
    );
    public static final ComponentType2 SDH_MULTIPLEX_DATA_ACCESS_CARD = new ComponentType2("DAC", "comp_dac.png",
                                                                                           "SDH-Multiplex Data Access Card",
                                                                                           LocationKind.SLOT, false,
                                                                                           new EventOidRange("1.10", "1.10.999",
                                                                                                             "2.10", "2.10.999"),
                                                                                           new EventOID("2.10.1")
    );
    /**
     * Event-enabled, with the same string pair given twice to its range, but its event OID is
     * null, so nothing is added to EVENT_OIDS for it.
     */
    public static final ComponentType2 OUTDOOR_UNIT = new ComponentType2("ODU", "comp_odu.png", "Outdoor Unit", LocationKind.ODU,
                                                                         true, new EventOidRange("8", "8.999",
                                                                                                 "8", "8.999"), null);
    /**
     * Like every constant built with a null group and null range, getGroup returns null and
     * getEventOidRange throws IllegalStateException.
     */
    public static final ComponentType2 IDU = new ComponentType2("IDU", "comp_idu.png", "IDU", null, false, null, null);
    public static final ComponentType2 NODE_PROTECTION_CARD = new ComponentType2("NPC", "comp_npc.png", "Node Protection Card",
                                                                                 LocationKind.SLOT, false,
                                                                                 new EventOidRange("1.6", "1.6.999",
                                                                                                   "2.6", "2.6.999"),
                                                                                 new EventOID("2.6.1")
    );
    public static final ComponentType2 FAN_CARD = new ComponentType2("FAN", "comp_fan.png", "Fan Card", LocationKind.FAN, false,
                                                                     new EventOidRange("1.9", "1.9.999",
                                                                                       "2.9", "2.9.999"),
                                                                     new EventOID("2.9.1")
    );
    public static final ComponentType2 RING = new ComponentType2("RING", "comp_ring.png", "Ring", null, false, null, null);
    public static final ComponentType2 PROTECTED_LINK = new ComponentType2("LINK", "comp_prot_link.png", "Protected Link", null,
                                                                           false, null, null);
    public static final ComponentType2 DUAL_PROTECTED_LINK = new ComponentType2("DUAL LINK", "comp_super_prot_link.png", "Dual Protected Link", null,
                                                                                false, null, null);
    /**
     * One of the two constants that setProtected rewrites; the values given here are the same ones
     * setProtected(false) restores.
     */
    public static final ComponentType2 LINK = new ComponentType2("LINK", "comp_link.png", "Link", null, false, null, null);
    public static final ComponentType2 MULTIPLEXED_TRIBUTARY = new ComponentType2("DATA", "comp_dac.png", "Multiplexed Tributary",
                                                                                  null, false, null, null);
    public static final ComponentType2 PROTECTED_MULTIPLEXED_TRIBUTARY = new ComponentType2("DATA", "comp_prot_dac.png",
                                                                                            "Protected Multiplexed Tributary", null,
                                                                                            false, null, null);
    public static final ComponentType2 AUXILIARY_CARD = new ComponentType2("AUX", "comp_aux.png", "Auxiliary Card", LocationKind.SLOT, false,
                                                                     new EventOidRange("1.5", "1.5.999",
                                                                                       "2.5", "2.5.999"),
                                                                     new EventOID("2.5.1"));


    public static final ComponentType2 TRIBUTARY = new ComponentType2("DATA", "comp_dac.png", "Tributary", null, false, null, null);
    public static final ComponentType2 PROTECTED_TRIBUTARY = new ComponentType2("DATA", "comp_prot_dac.png", "Protected Tributary",
                                                                                 null, false, null, null);

    public static final ComponentType2 PATH = new ComponentType2( "PATH", "comp_link.png", "Path", null, false, null, null );

    public static final ComponentType2 TERMINAL = new ComponentType2( "TERMINAL", "comp_ncc.png", "Terminal", null, false, null, null );

    /**
     * Every card listed here has a non-null range, so getEventOidRange never throws for a type
     * whose isCard is true; OUTDOOR_UNIT is included even though it registers no event OID.
     */
    private static final ComponentType2[] EVENTFUL_CARDS = new ComponentType2[] {
            OUTDOOR_UNIT, RADIO_ACCESS_CARD, DATA_ACCESS_CARD, ETHERNET_DATA_ACCESS_CARD, ETHERNET_DATA_ACCESS_CARD_12,
            SDH_MULTIPLEX_DATA_ACCESS_CARD, FAN_CARD, NODE_CONTROLLER_CARD, NODE_PROTECTION_CARD, AUXILIARY_CARD
    };
    private static final Set CARDS = new HashSet( Arrays.asList( EVENTFUL_CARDS ) );
    /**
     * Subset of CARDS holding only FAN_CARD and NODE_PROTECTION_CARD.
     */
    private static final Set SPECIAL_CARDS = new HashSet( Arrays.asList( new ComponentType2[] { FAN_CARD, NODE_PROTECTION_CARD } ) );

    private final LocationKind group;
    private final boolean eventEnabled;
    private final EventOidRange eventOidRange;
    /**
     * Lazily filled by getScaledIcon; not final because setProtected resets it after changing the
     * icon.
     */
    private ImageIcon scaledIcon;

    private ComponentType2( String name, String icon, String tooltip, LocationKind group, boolean eventEnabled,
                         EventOidRange eventOidRange, EventOID eventOid ) {
        super( name, icon, tooltip );
        this.group = group;
        this.eventEnabled = eventEnabled;
        this.eventOidRange = eventOidRange;

        if ( eventOid != null )
            EVENT_OIDS.add( eventOid );
    }

    /**
     * Returns a new array of twelve kinds on each call; it includes IDU and LINK, which are not in
     * CARDS, and leaves out RING, the tributaries, PATH and TERMINAL.
     */
    public Displayable[] getChildren() {
        return new Displayable[] { NODE_CONTROLLER_CARD, RADIO_ACCESS_CARD, DATA_ACCESS_CARD,
                                   ETHERNET_DATA_ACCESS_CARD, ETHERNET_DATA_ACCESS_CARD_12,
                                   SDH_MULTIPLEX_DATA_ACCESS_CARD, OUTDOOR_UNIT, IDU, NODE_PROTECTION_CARD, FAN_CARD,
                                   LINK, AUXILIARY_CARD
        };
    }

    public boolean isCard() {
        return CARDS.contains( this );
    }

    public boolean isSpecialCard() {
        return SPECIAL_CARDS.contains( this );
    }

    public boolean isEventEnabled() {
        return eventEnabled;
    }

    public EventOidRange getEventOidRange() {
        // The message uses the node's label, so a failing call on IDU names that component in the
        // exception text.
        if ( eventOidRange == null )
            throw new IllegalStateException( getLabel() + " component does not have an event OID range!" );
        return eventOidRange;
    }

    public LocationKind getGroup() {
        return group;
    }


    /**
     * Mutates shared constants, so every view that shows LINK or TRIBUTARY sees the change; the
     * protected icons are the same files PROTECTED_LINK and PROTECTED_TRIBUTARY use.
     */
    public static void setProtected( boolean protect ) {
        if ( protect ) {
            LINK.setIconAndTooltip( "comp_prot_link.png", "Unit Protected Link" );
            TRIBUTARY.setIconAndTooltip( "comp_prot_dac.png", "Unit Protected Tributary" );
        } else {
            LINK.setIconAndTooltip( "comp_link.png", "Link" );
            TRIBUTARY.setIconAndTooltip( "comp_dac.png", "Tributary" );
        }
        // Without clearing, getScaledIcon would keep returning the image scaled from the previous
        // icon.
        LINK.scaledIcon = null;
        TRIBUTARY.scaledIcon = null;
    }

    /**
     * Scaled on first call and then reused until setProtected changes the icon.
     */
    public ImageIcon getScaledIcon() {
        if ( scaledIcon == null )
            scaledIcon = scaleIcon( 0.7f );
        return scaledIcon;
    }

    public ImageIcon scaleIcon( float scale ) {
        Image image = getImageIcon().getImage();
        // Each side is rounded separately, so a 25-pixel side becomes round(17.5) = 18.
        Image scaledInstance = image.getScaledInstance( Math.round( image.getWidth( null ) * scale ),
                                                        Math.round( image.getHeight( null ) * scale ), Image.SCALE_SMOOTH );

        // Builds a new icon on every call; caching only happens in getScaledIcon.
        return new ImageIcon( scaledInstance );
    }

    public static boolean hasEventOid( EventOID oid ) {
        // Only the single OIDs passed as the last constructor argument are present; OIDs that
        // merely fall inside a range are not found here.
        return EVENT_OIDS.contains( oid );
    }
}
