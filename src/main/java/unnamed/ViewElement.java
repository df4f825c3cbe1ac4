package unnamed;

/**
 * Something shown as an element of a view: a titled panel, a status panel host, a record set or an
 * interface of the node tree. It declares no members of its own.
 */
public interface ViewElement {
}
