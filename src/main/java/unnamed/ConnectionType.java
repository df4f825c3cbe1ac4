/*
 * A fixed set of seven connection kinds, built once as static constants behind a private
 * constructor so that no other instances can exist. Each kind pairs a name, a physical
 * ConnectorType, an excess side code and a BigDecimal factor. The excess east and west kinds point
 * at their base kind as parent, while the three base kinds have a null parent. Only RING carries
 * the 1.0 factor; all others use 0.5.
 */
package unnamed;

import java.math.BigDecimal;

public class ConnectionType 
{   
    //Data
    private static final BigDecimal HALF_FACTOR =
        BigDecimal.valueOf(5, 1);
    
    /**
     * valueOf(10, 1) is 1.0 at scale 1, the same scale as the 0.5 of HALF_FACTOR.
     */
    private static final BigDecimal FULL_FACTOR =
        BigDecimal.valueOf(10, 1);
    
    public static final ConnectionType STANDARD =
        new ConnectionType("Standard", ConnectorType.MAIN, 0, null, HALF_FACTOR);
    
    public static final ConnectionType RING =
        new ConnectionType("Ring", ConnectorType.MAIN, 0, null, FULL_FACTOR);
    
    /**
     * RING must be declared above this line. Static fields initialise in text order, so a RING
     * declared later would still be null here and leave parent null.
     */
    public static final ConnectionType RING_EXCESS_EAST =
        new ConnectionType("RingExcessEast", ConnectorType.MAIN, 1, RING, HALF_FACTOR);
    
    public static final ConnectionType RING_EXCESS_WEST =
        new ConnectionType("RingExcessWest", ConnectorType.MAIN, 2, RING, HALF_FACTOR);
    
    public static final ConnectionType AUXILIARY =
        new ConnectionType("Auxiliary", ConnectorType.AUXILIARY, 0, null, HALF_FACTOR);
    
    public static final ConnectionType AUXILIARY_EXCESS_EAST =
        new ConnectionType("AuxiliaryExcessEast", ConnectorType.AUXILIARY, 1, AUXILIARY, HALF_FACTOR);
    
    public static final ConnectionType AUXILIARY_EXCESS_WEST =
        new ConnectionType("AuxiliaryExcessWest", ConnectorType.AUXILIARY, 2, AUXILIARY, HALF_FACTOR);
    
    
    private final String name;
    
    //Physical connector type
    private final ConnectorType category;
    
    //0 = none, 1 = east, 2 = west
    private final int excessSide;
    
    private ConnectionType parent;
    
    private final BigDecimal factor;
    
    
    //Constructor
    private ConnectionType(String name, ConnectorType category, int excessSide,
        ConnectionType parent, BigDecimal factor)
    {
        Preconditions.checkNotNull(name, category, factor);
        
        this.name = name;
        this.category = category; 
        this.excessSide = excessSide;
        this.parent = parent;
        this.factor = factor;
    }

    
    //Methods
    
    //Getters
    public ConnectorType getCategory() {
        return category;
    }
    
    
    //Predicates
    public String toString() {
        // Yields for example ConnectionType.RingExcessEast.
        return new StringBuffer("ConnectionType." )
            .append(name).toString();
    }
    
    public boolean isExcessEast() {
        return excessSide == 1;
    }
    
    public boolean isExcessWest() {
        return excessSide == 2;
    }
    
    /**
     * Side code 0 means not excess; 1 and 2 count as excess, and any other code counts as neither.
     */
    public boolean isExcess() {
        return isExcessEast() || isExcessWest();
    }
    
    
    public ConnectionType getParent() {
        return parent;
    }
    
    
    public BigDecimal getFactor() {
        return factor;
    }
    
}
