/*
 * Callback that receives one IP address result through onValue.
 */
package unnamed;

public interface ResultListener
{
	void onValue(IpAddress ip);
}
