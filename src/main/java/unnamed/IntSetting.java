/*
 * Contract for an integer setting that can check, store and report its value.
 */
package unnamed;

public interface IntSetting
{
	public boolean isValid(int value);
	public void setValue(int value);
	public int getValue();
}
