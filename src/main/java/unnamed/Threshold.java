/*
 * Pair of integer queue limits: a low and a high threshold.
 */
package unnamed;

public interface Threshold
{
   int getLow();

   int getHigh();
}
