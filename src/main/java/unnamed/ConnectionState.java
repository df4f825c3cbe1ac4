/*
 * A closed set of connection states. The private constructor allows only the eight static
 * instances, so they can be compared with ==. Each instance carries a fixed message that toString
 * returns.
 */
package unnamed;

public final class ConnectionState {

  private ConnectionState( String desc) {
		description = desc;
  }

  public String toString() {
    return description;
  }

  /**
   * Set once in the constructor; it is the text toString returns.
   */
  private final String description;

  public final static ConnectionState UP = new ConnectionState("Connection is up");
  public final static ConnectionState DOWN = new ConnectionState("Connection is down");
  public final static ConnectionState COMM_FAILED = new ConnectionState("Communications with the node has failed");
  public final static ConnectionState OUT_OF_RESOURCES = new ConnectionState( "Communications with the node has failed - Out of resources");
  public final static ConnectionState DISRUPTED = new ConnectionState("Communications with the nodes was disrupted");
  public final static ConnectionState TIMED_OUT = new ConnectionState("Communications with the node timed out");
  public final static ConnectionState WAITING = new ConnectionState("Waiting for a connection");
  public final static ConnectionState CORRUPT_INFO = new ConnectionState("Portal has received corrupt information from the node");

}
