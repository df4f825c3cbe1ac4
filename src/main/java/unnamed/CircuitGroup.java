/*
 * Represents a set of ElementModel members, shown as one Tagged entry of a fixed component type.
 * Most lookups return null or nothing. Description, parent and setName all go to the first member,
 * so those calls need at least one member. write copies the type, the name from setGroupName and
 * the members into a Descriptive.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CircuitGroup implements Tagged {
    private final ComponentType2 type;
    private final List members;
    private String name;

    public CircuitGroup(ComponentType2 type) {
        members = new ArrayList();
        this.type = type;
    }

    public void clearMembers() {
        members.clear();
    }

    public String lookupValue(ConnectionType h) {
        return null;
    }

    public String getName() {
        return null;
    }

    /**
     * With no members, first() throws IndexOutOfBoundsException from the underlying list.
     */
    public String getDescription() {
        return first().getDescription();
    }

    public ComponentType2 findChild(PhysicalLocation r) {
        return null;
    }

    public ProtectionType getProtectionType() {
        return ProtectionType.nonProtected;
    }

    public PhysicalLocation[] getChildren() {
        return new PhysicalLocation[0];
    }

    public PhysicalLocation getLocation() {
        return null;
    }

    public HealthStatus getId() {
        return null;
    }

    public ComponentType2 getFirstChild() {
        return null;
    }

    public void write(Descriptive o) {
        o.setType(type);
        // The label is the name given to setGroupName, not getName, which returns null.
        o.setLabel(name);
        o.setDescription(getDescription());
        o.setChildren(
            (Selectable[])members.toArray(
                new Selectable[members.size()]));
    }

    public void add(ElementModel r) {
        members.add(r);
    }

    public ElementModel first() {
        return (ElementModel)members.get(0);
    }

    public Selectable getParent() {
        return first();
    }

    public void setGroupName(String value) {
        name = value;
    }

    /**
     * Renames the first member, not the group; the group's own label comes from setGroupName.
     */
    public void setName(String value) {
        first().setName(value);
    }
}
