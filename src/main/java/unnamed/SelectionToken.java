/*
 * Class with no members; ScreenController passes a null of this type.
 */
package unnamed;

public class SelectionToken {
}
