/*
 * Callback interface for anything that accepts an integer level value.
 */
package unnamed;

public interface LevelSink
{
    public void setLevel(int level);
}
