/*
 * Exposes an integer value, a size and an enabled flag.
 */
package unnamed;

public interface ValueSource2 extends Identifiable {
   int getValue();

   int getSize();

   boolean isEnabled();
}
