/*
 * Callback told when a resize starts and given two int values on each resize.
 */
package unnamed;

public interface ResizeListener
{

    public abstract void onStart();

    public abstract void onResize(int i, int j);
}
