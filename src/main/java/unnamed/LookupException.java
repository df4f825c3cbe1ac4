/*
 * Checked exception whose subclasses build a default MessageBuffer or one for a given entry.
 */
package unnamed;

public abstract class LookupException extends Exception {

    public LookupException(final String s) {
        super(s);
    }

    public abstract MessageBuffer createDefault();
    public abstract MessageBuffer createFor(String entry);

}
