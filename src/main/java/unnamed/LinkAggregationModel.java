/*
 * Holds a link aggregation group setting and a separate revertible flag, translating between
 * protection schemes and group values.
 */
package unnamed;

public class LinkAggregationModel extends BaseView implements AuxPortViewListener, ProtectionHolder
{
    /**
     * The current group starts as DEFAULT and is never null, since both setters reject null.
     */
    private EthernetLinkAggGroup mode3;
    private boolean revertible;
    
    public LinkAggregationModel(final String s, final NamedSource primary) {
        super(primary);
        this.mode3 = EthernetLinkAggGroup.DEFAULT;
    }
    
    public ProtectionScheme getProtection() {
        return this.mode3.getMode();
    }
    
    public Level getAuxPort(final int i) {
        // Indexes above 7 are rejected here, while lower values, negative ones included, go
        // straight to the group.
        if (i > 7) {
            throw new IllegalArgumentException();
        }
        return this.mode3.getPort(i);
    }
    
    public void setProtection(final ProtectionScheme protectionScheme) {
        if (protectionScheme == null) {
            throw new NullPointerException();
        }
        // Four schemes map to four groups, e.g. C1_C2_P1 gives FIRST_PORT; any other scheme throws
        // and leaves the group unchanged.
        if (protectionScheme == ProtectionScheme.DISABLED) {
            this.mode3 = EthernetLinkAggGroup.DEFAULT;
        }
        else if (protectionScheme == ProtectionScheme.C1_AND_C2) {
            this.mode3 = EthernetLinkAggGroup.ENDPOINTS;
        }
        else if (protectionScheme == ProtectionScheme.C1_C2_P1) {
            this.mode3 = EthernetLinkAggGroup.FIRST_PORT;
        }
        else {
            if (protectionScheme != ProtectionScheme.C1_C2_P4) {
                throw new IllegalArgumentException("Unrecognised Link Aggregation Group mode!");
            }
            this.mode3 = EthernetLinkAggGroup.FOURTH_PORT;
        }
        // Only this setter calls stopWithState(true); applySettings stores the group without it.
        this.stopWithState(true);
    }
    
    public void applySettings(final EthernetLinkAggGroup ethernetLinkAggGroup) {
        if (ethernetLinkAggGroup == null) {
            throw new NullPointerException();
        }
        this.mode3 = ethernetLinkAggGroup;
    }
    
    public boolean isEnabled() {
        return this.revertible;
    }
    
    public void setEnabled(final boolean revertible) {
        this.revertible = revertible;
    }
}
