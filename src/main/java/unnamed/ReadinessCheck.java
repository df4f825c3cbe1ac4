/*
 * A single query reporting whether the implementing object is ready.
 */
package unnamed;

public interface ReadinessCheck
{
    boolean isReady();
}
