package unnamed;

/**
 * The value of a "ConnectionMove" change: a circuit moved at one of its poles from one port to
 * another.
 */
public class ConnectionMove {
    public final Circuit connection;
    public final Pole tributary;
    public final int first;
    public final int second;

    public ConnectionMove(Circuit connection, Pole tributary, int first, int second) {
        Preconditions.checkNotNull(connection, tributary);
        this.connection = connection;
        this.tributary = tributary;
        this.first = first;
        this.second = second;
    }
}
