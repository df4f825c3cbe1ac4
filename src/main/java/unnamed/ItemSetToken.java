/*
 * Empty class whose type selects ItemSet's public constructor.
 */
package unnamed;

public class ItemSetToken {
}
