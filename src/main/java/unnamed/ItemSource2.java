/*
 * Declares a Ranged type that also returns an array of Capability items.
 */
package unnamed;

public interface ItemSource2 extends Ranged {

   Capability[] getItems();

}
