/*
 * Declares integer-indexed flags that can be set, cleared and counted.
 */
package unnamed;

public interface IndexedFlags
{
	public void setFlag(int index, boolean flagged);
	
	public void clearFlag(int index);
	
	public int getFlagCount();
}
