/*
 * Holds a component's type, name, location, event range and enabled flag in final fields, exposed
 * under the NamedItem2 accessor names. Equality and hashing use all five fields, while ordering
 * uses location alone.
 */
package unnamed;

public class PhysicalComponent implements NamedItem2 {
    private final ComponentType2 type;
    private final String name;
    private final PhysicalLocation location;
    private final boolean enabled;
    private final EventOidRange details;

    public PhysicalComponent(ComponentType2 type, String name, PhysicalLocation location, EventOidRange details, boolean enabled) {
        // Rejects a null type, name, location or details; enabled is a primitive.
        Preconditions.checkNotNull(type, name, location, details);

        this.type = type;
        this.name = name;
        this.location = location;
        this.enabled = enabled;
        this.details = details;
    }

    public ComponentType2 getKey() {
        return type;
    }
        
    public String getName() {
        return name;
    }
        
    public PhysicalLocation getTemplate() {
        return location;
    }
        
    public EventOidRange getHandle() {
        return details;
    }
        
    public boolean isValid() {
        return enabled;
    } 

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhysicalComponent)) return false;
            
        final PhysicalComponent d = (PhysicalComponent) o;
            
        // Compares the same five fields that hashCode combines, so equal components hash alike.
        if (enabled != d.enabled) return false;
        if (name != null ? !name.equals(d.name) : d.name != null) return false;
        if (details != null ? !details.equals(d.details) : d.details != null) return false;
        if (location != null ? !location.equals(d.location) : d.location != null) return false;
        if (type != null ? !type.equals(d.type) : d.type != null) return false;
            
        return true;
    }
        
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        // Folds each field's hash in with multiplier 29, in the order type, name, location,
        // details, enabled.
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (location != null ? location.hashCode() : 0);
        result = 29 * result + (details != null ? details.hashCode() : 0);
        result = 29 * result + (enabled ? 1 : 0);
        return result;
    }
        
    public int compareTo(Object o) {
        if (!(o instanceof PhysicalComponent)) return 1;
        final PhysicalComponent d = (PhysicalComponent) o;
        // Two components at the same location compare as 0 even when equals is false; for any
        // other kind of object it returns 1.
        return location.compareTo(d.location);
    }
        
    public String toString() {
        // Leaves out details and enabled.
        return "PhysicalComponent@" + hashCode() +
            "[" + 
            type + ";" +
            name + ";" +
            location +
            "]";
    }
        
    public void render(Descriptive box) {
        box.setType(type);
        // The label is the type and the location's kind, separated by a space.
        box.setLabel(getKey() + " " + getTemplate().getKind());
        box.setLocation(getTemplate());
    }

    public NamedItem2 asEntry() {
        return this;
    }
}
