package unnamed;

/**
 * The circuits of the terminal as seen from their end points. Its change events name what changed
 * ("AddConnection", "RemoveConnection", "ChangeConnection", "ConnectionMove", "RefreshAll",
 * "RecreateAll"); an event without names means everything changed.
 */
public interface ConnectionModel extends ChangeSource, StateListener2 {

    /**
     * The circuits with one end at this pole.
     */
    Circuit[] getCircuits(Pole pole);

    /**
     * Renames the circuit; the change is told as "ChangeConnection".
     */
    void setName(Circuit circuit, String name);

    /**
     * Frees the circuit: its ports are free again; the change is told as "RemoveConnection".
     */
    void disconnect(Circuit circuit);
}
