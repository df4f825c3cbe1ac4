/*
 * Declares a store of AlarmEntry values kept per Node3 key that also receives node events.
 */
package unnamed;

public interface AttributeStore extends NodeEventListener {
    AlarmEntry[] getAttributes(Node3 key);

    void setAttribute(Node3 key, AlarmEntry coreAttribute);

    void addAttribute(Node3 key, AlarmEntry attribute);
}
