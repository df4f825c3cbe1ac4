/*
 * Fills a supplied AlarmList with a fixed catalogue of alarm and event definitions as soon as it
 * is constructed. The constructor rejects a null list and then calls registerEvents. That method
 * clears the list and adds one AlarmEntry per definition, each pairing an EventOID with a display
 * text, a running number and an AlarmSeverity. The list belongs to whoever passed it in, so its
 * earlier contents are lost.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class EventRegistry extends AlarmBase {
    /**
     * The list being filled. It is set once in the constructor and is not null once the
     * constructor returns.
     */
    private AlarmList table = null;

    public EventRegistry(String name, AlarmList table) {
        super(name);
        // Checked after super(name) because the call to super must come first. A null list fails
        // here rather than inside registerEvents.
        if (table == null) {
            throw new NullPointerException();
        }
        this.table = table;
        // Registration happens during construction, so the list is populated by the time the
        // constructor returns. A second EventRegistry over the same list clears it and refills it
        // with the same entries.
        registerEvents();
    }

    private void registerEvents() {
        // Clearing first means repeated registration never stacks duplicate entries on top of
        // whatever the list held before.
        table.clear();
        //
        // Terminal Alarms
        //
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 1, 1}),
                "Terminal", 0, AlarmSeverity.NONE, null));
        //
        // Events
        //
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 1}),
                "Event system restart", 1, AlarmSeverity.EVENT, null));
        // From here each event's last identifier component equals its running number: {7, 4, 2, 2}
        // pairs with 2, and so on up to {7, 4, 2, 29} with 29. The first two entries are
        // exceptions: the terminal entry {7, 4, 1, 1} pairs with 0 and severity NONE, and {7, 4,
        // 2, 1} pairs with 1.
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 2}),
                "Portal user logged on", 2, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 3}),
                "Portal user logged off", 3, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 4}),
                "Unsuccessful access attempt", 4, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 5}),
                "Terminal accessed by Contoso key", 5, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 6}),
                "Software reset", 6, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 7}),
                "Software file received", 7, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 8}),
                "Software changed", 8, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 9}),
                "Configuration auto reverted", 9, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 10}),
                "Configuration user reverted", 10, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 11}),
                "Configuration changed", 11, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 12}),
                "Watch dog expired", 12, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 13}),
                "Power on", 13, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 14}),
                "POST failed", 14, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 15}),
                "Generic Trap", 15, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 16}),
                "Date / time changed", 16, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 17}),
                "Low memory", 17, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 18}),
                "Event Action created", 18, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 19}),
                "Event Action accepted", 19, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 20}),
                "User authentication successful", 20, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 21}),
                "User authentication failed", 21, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 22}),
                "User password admin reset", 22, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 23}),
                "User authentication enabled", 23, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 24}),
                "User authentication disabled", 24, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 25}),
                "Prot partner sw version mismatch", 25, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 26}),
                "Protection switch", 26, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 27}),
                "Protection switch failure", 27, AlarmSeverity.EVENT, null));
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 28}),
                "Licence entered", 28, AlarmSeverity.EVENT, null));
        // The last entry. There are 30 addItem calls in total: one NONE-severity terminal entry
        // followed by 29 EVENT entries numbered 1 to 29.
        table.addItem(new AlarmEntry(new EventOID(new int[]{7, 4, 2, 29}),
                "Incorrect licence entered", 29, AlarmSeverity.EVENT, null));
    }


}
