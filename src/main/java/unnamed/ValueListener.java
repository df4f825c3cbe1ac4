/*
 * Receives values one at a time, each with a callback, and then a completion signal.
 */
package unnamed;

public interface ValueListener
{
    void onValue(final String p0, final ValueCallback p1);
    
    void onComplete();
}
