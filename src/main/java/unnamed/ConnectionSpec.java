package unnamed;

/**
 * An endpoint together with a connection count.
 */
public final class ConnectionSpec
{
  private final CapacitySetting endpoint;
  private final int connectionCount;

  /**
   * Creates a new connection with the specified settings. The endpoint must
   * not be null and the connection count must not be negative.
   *
   * @param endpoint
   *        The endpoint.
   * @param connectionCount
   *        How many connections the endpoint will have.
   */
  public ConnectionSpec(CapacitySetting endpoint, int connectionCount)
  {
    // The endpoint must not be null. A count of zero is allowed.
    Preconditions.checkNotNull(endpoint);
    Preconditions.checkArgument(
      connectionCount >= 0,
      "Invalid connection count: " + connectionCount);

    this.connectionCount = connectionCount;
    this.endpoint = endpoint;
  }

  /**
   * @return The endpoint.
   */
  public CapacitySetting getEndpoint()
  {
    return endpoint;
  }

  /**
   * @return True if and only if that and this are equal.
   */
  public boolean equals(Object that)
  {
    if (this == that)
    {
      return true;
    }
    // The class is final, so the class check only rejects other types.
    if (that == null || getClass() != that.getClass())
    {
      return false;
    }

    ConnectionSpec thatPort = (ConnectionSpec)that;

    if (connectionCount != thatPort.connectionCount)
    {
      return false;
    }
    if (!endpoint.equals(thatPort.endpoint))
    {
      return false;
    }

    return true;
  }

  /**
   * Gets the hash code of this.
   *
   * @return The hash code.
   */
  public int hashCode()
  {
    // Uses the same two fields that equals compares, so equal specs hash equally. For example,
    // endpoint hash 10 and count 3 give 293.
    int result = endpoint.hashCode();
    result = 29 * result + connectionCount;
    return result;
  }
}
