package unnamed;

/**
 * One alarm action row: the address it reports to, the action and the action code. Immutable;
 * equality uses all three fields, so it can key a map.
 */
public class Node3 {
    private final IpAddress address;
    private final Action action;
    private final int actionCode;

    public Node3(IpAddress address, Action action, int actionCode) {
        Preconditions.checkNotNull(address, action);
        this.address = address;
        this.action = action;
        this.actionCode = actionCode;
    }

    public IpAddress getAddress() {
        return address;
    }

    public Action getAction() {
        return action;
    }

    public int getActionCode() {
        return actionCode;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Node3)) return false;
        Node3 other = (Node3) o;
        return actionCode == other.actionCode
            && address.equals(other.address)
            && action.equals(other.action);
    }

    public int hashCode() {
        int result = address.hashCode();
        result = 29 * result + action.hashCode();
        result = 29 * result + actionCode;
        return result;
    }

    public String toString() {
        return "Node3[" + address + "," + action + "," + actionCode + "]";
    }
}
