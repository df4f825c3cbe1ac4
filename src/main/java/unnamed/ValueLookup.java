/*
 * Ranged source of Circuit children with two checks by qualified name.
 */
package unnamed;

public interface ValueLookup extends Ranged {

    Circuit[] getChildren();

    boolean isPresent(String fqName);

    boolean contains(String fqName);
}
