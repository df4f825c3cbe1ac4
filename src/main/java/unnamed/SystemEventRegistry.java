/*
 * Fills an AlarmList with a fixed catalogue of system events at construction. The list is cleared
 * first. It then gets one Terminal entry of severity NONE and 28 entries of severity EVENT, each
 * with an OID, a display name and a numeric code.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class SystemEventRegistry extends AlarmBase
{
	/**
	 * Set once by the constructor, which throws NullPointerException on null before anything is
	 * registered.
	 */
	private AlarmList registry = null;

	public SystemEventRegistry(String name, AlarmList registry)
	{
		super(name);
		if (registry == null)
			throw new NullPointerException();
		this.registry = registry;
		// Called from the constructor, so every instance starts with the full catalogue.
		registerDefaults();
	}

	private void registerDefaults()
	{
		AlarmList registrar = registry;

		// Whatever the list already held is discarded, so registering again on the same list
		// leaves one copy of each entry.
		registrar.clear();

		// The only entry under the 7.3.1 branch and the only one with severity NONE; its code is
		// 0.
		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 1 }), "Terminal", 0, AlarmSeverity.NONE, null));

		// From here each OID is 7.3.2.n with code n, running 1 to 28 without gaps. Severity EVENT
		// makes EventEntry give these the NONE state.
		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 1 }), "Event system restart", 1, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 2 }), "Portal user logged on", 2, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 3 }), "Portal user logged off", 3, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 4 }), "Unsuccessful access attempt", 4, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 5 }), "Terminal accessed by Acme key", 5, AlarmSeverity.EVENT, null));

		// Codes 6 and 7, like 19 and 20 and like 24 and 25, record a success and its failure as
		// two separate events rather than as a raise and a clear.
		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 6 }), "Licence entered", 6, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 7 }), "Incorrect licence entered", 7, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 8 }), "Software reset", 8, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 9 }), "Software file received", 9, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 10 }), "Software changed", 10, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 11 }), "Configuration auto reverted", 11, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 12 }), "Configuration user reverted", 12, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 13 }), "Configuration changed", 13, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 14 }), "Watch dog expired", 14, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 15 }), "Power on", 15, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 16 }), "POST failed", 16, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 17 }), "Generic Trap", 17, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 18 }), "Date / time changed", 18, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 19 }), "Protection switch", 19, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 20 }), "Protection switch failure", 20, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 21 }), "Low memory", 21, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 22 }), "Event Action created", 22, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 23 }), "Event Action accepted", 23, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 24 }), "User authentication successful", 24, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 25 }), "User authentication failed", 25, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 26 }), "User password admin reset", 26, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 27 }), "User authentication enabled", 27, AlarmSeverity.EVENT, null));

		registrar.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 28 }), "User authentication disabled", 28, AlarmSeverity.EVENT, null));
	}
}
