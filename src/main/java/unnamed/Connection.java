/*
 * Stands for one connection type on a node that a TributaryHost registry finds by id. The node is
 * never stored: each call to getNode asks the registry again, so the results follow changes in the
 * registry. Excess east and west types act through the east or west node of a RingPanel for
 * naming, enabled state and the connected name. They also report a LINK signal and map their port
 * indices backward through toOppositeIndex. Equality and hashing use only the node id and the
 * connection type.
 */
package unnamed;

import java.math.BigDecimal;

public class Connection implements Pole {

	/**
	 * Set only by the three-argument constructor, after the node confirms it supports the type.
	 */
	private ConnectionType connector;
	private String name;
	private TributaryHost registry;

	public Connection( ConnectionType connectionType, String name,
			TributaryHost registry ) {
		Preconditions.checkNotNull( connectionType, name, registry );

		this.name = name;
		this.registry = registry;

		// name and registry must be assigned before this line, because getNode looks the node up
		// through them.
		if ( !getNode().supports( connectionType ) ) {
			throw new IllegalArgumentException(
					( new StringBuffer() )
							.append( "Connection Type not supported: " )
							.append( connectionType )
							.toString() );
		} else {
			connector = connectionType;
			return;
		}
	}

	public Connection( ) {
	}

	public ConnectionType getOwner() {
		return connector;
	}

	public CapacitySetting getStatus() {
		// Auxiliary connections report AUXILIARY whatever capacity the node has.
		if ( connector.getCategory() == ConnectorType.AUXILIARY ) {
			return CapacitySetting.AUXILIARY;
		}
		return getNode().getCapacity();
	}

	public int getPortCount() {
		return getNode().getPortCount( connector );
	}

	public String getLabel( int port ) {
		return getNode().getPortLabel( connector, port );
	}

	public boolean isConnected( int port ) {
		// Ports are numbered 1 to getPortCount inclusive; with four ports, 0 gives false, 4 gives
		// true and 5 gives false.
		return port > 0 && port <= getPortCount();
	}

	public boolean matchesName( String name, ConnectorType category ) {
		if ( name == null || category == null ) {
			return false;
		} else {
			// The name is matched against the active node, which is the east or west node for
			// excess types, while the category comes from the connection type.
			return ContextId.isSameName( getNodeName(), name )
					&& category.equals( getOwner().getCategory() );
		}
	}

	public boolean accept( Capability capacity ) {
		// True if the status supports the capability and the active node is not
		// administratively locked.
		return getStatus().supportsType( capacity ) && isEnabled();
	}

	/**
	 * Ordering looks only at port count, so two connections that are not equal can still compare
	 * as 0.
	 */
	public int compareTo( Pole connectable ) {
		if ( getPortCount() < connectable.getPortCount() ) {
			return -1;
		} else if ( getPortCount() > connectable.getPortCount() ) {
			return 1;
		} else {
			return 0;
		}
	}

	public BigDecimal getRate() {
		return getOwner().getFactor();
	}

	public Displayable getSignal() {
		// An unavailable node and an excess type both report LINK, and only other types ask the
		// node.
		if ( !isAvailable() ) {
			return ComponentType2.LINK;
		} else if ( connector.isExcess() ) {
			return ComponentType2.LINK;
		} else {
			return getNode().getSignalType();
		}
	}

	public String getDescription() {
		if ( !isAvailable() ) {
			return "Unknown";
		}

		String text;
		if ( connector.isExcessEast() ) {
			text = ( new StringBuffer() )
					.append( getNode().getDisplayName() )
					.append( " East" )
					.toString();
		} else if ( connector.isExcessWest() ) {
			text = ( new StringBuffer() )
					.append( getNode().getDisplayName() )
					.append( " West" )
					.toString();
		} else {
			text = getNode().getDisplayName();
		}

		return text;
	}

	public String getType() {
		if ( !isAvailable() ) {
			return "Unknown";
		} else {
			return getNode().getTypeName();
		}
	}

	/**
	 * Unlike getDescription, this method does not check availability before it uses the node.
	 */
	public String getName() {
		String name;
		if ( connector.isExcessEast() ) {
			final StringBuffer buffer = buildDescriptionBuffer();
			buffer.append( " East" );
			name = buffer.toString();
		} else if ( connector.isExcessWest() ) {
			final StringBuffer buffer = buildDescriptionBuffer();
			buffer.append( " West" );
			name = buffer.toString();
		} else {
			name = getNode().getConnectionName( connector );
		}
		return stripPrefix( name );
	}

	private String stripPrefix( String description ) {
		// Drops everything before the first space (char 32) and trims; "2xA Point-to-Point
		// Capacity over N East" becomes "Point-to-Point Capacity over N East". A name with no
		// space makes indexOf return -1, and substring then throws
		// StringIndexOutOfBoundsException.
		return description.substring( description.indexOf( 32 ) ).trim();
	}

	private StringBuffer buildDescriptionBuffer() {
		final StringBuffer buffer = new StringBuffer();
		// Builds the text "<ports>x<capacity> Point-to-Point Capacity over <node name>", whose
		// first word stripPrefix later removes.
		buffer.append( getPortCount() );
		buffer.append( "x" );
		buffer.append( getNode().getCapacity() );
		buffer.append( " Point-to-Point Capacity over " );
		buffer.append( getNode().getDisplayName() );
		return buffer;
	}

	public Element2 getElement() {
		return getNode().getMetadata();
	}

	public String toString() {
		if ( isAvailable() ) {
			return ( new StringBuffer() )
					.append( "Connectable" )
					.append( hashCode() )
					.append( "[" )
					.append( getDescription() )
					.append( ";" )
					.append( getNode() )
					.append( ";" )
					.append( connector )
					.append( "]" )
					.toString();
		} else {
			return "Unknown";
		}
	}

	public boolean equals( Object obj ) {
		if ( this == obj ) {
			return true;
		}
		if ( !( obj instanceof Connection ) ) {
			return false;
		}
		final Connection that = (Connection) obj;

		// getNodeId returns the name given to the constructor, so two connections on the same node
		// id with equal types are equal.
		if ( !getNodeId().equals( that.getNodeId() ) ) {
			return false;
		}
		if ( !connector.equals( that.connector ) ) {
			return false;
		} else {
			return true;
		}
	}

	public int hashCode() {
		// Uses the same two fields as equals, so equal connections get equal hashes.
		return 29 * connector.hashCode()
				+ getNodeId().hashCode();
	}

	public int toOppositeIndex( int index ) {
		if ( connector.isExcess() ) {
			// Excess types count their indices back from the end of the parent's range
			final ConnectionType parent = connector.getParent();
			assert getNode().supports( parent );
			// With a parent of 8 ports and this type of 4, index 1 gives 8+4+1-1 = 12 and index 4
			// gives 9, so indices 1 to 4 map to 12 down to 9.
			return getNode().getPortCount( parent ) + getPortCount() + 1
					- index;
		} else {
			return index;
		}
	}

	public boolean isAvailable() {
		// An IllegalArgumentException from the lookup counts as not available rather than reaching
		// the caller.
		try {
			return getNode() != null;
		} catch ( IllegalArgumentException e ) {
			return false;
		}
	}

	public String getNodeId() {
		return name;
	}

	public String getNodeName() {
		final ConnectionNode node = getActiveNode();
		if ( node == null ) {
			return null;
		} else {
			return node.getMetadata().getString();
		}
	}

	public ConnectionNode getNode() {
		return (ConnectionNode) registry.findPort( getNodeId() );
	}

	public ConnectionNode getActiveNode() {
		if ( connector.isExcessEast() ) {
			// Excess types need the node to be a RingPanel; any other node makes this cast throw
			// ClassCastException.
			return (ConnectionNode) ( (RingPanel) getNode() ).getEastNode();
		}
		if ( connector.isExcessWest() ) {
			return (ConnectionNode) ( (RingPanel) getNode() ).getWestNode();
		} else {
			return getNode();
		}
	}

	public boolean isEnabled() {
		final ConnectionNode node = getActiveNode();
		// A missing active node counts as disabled, so accept returns false for it.
		if ( node == null ) {
			return false;
		} else {
			return !node.isDisabled();
		}
	}
}
