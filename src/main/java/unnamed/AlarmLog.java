/*
 * Keeps an ordered log of event entries, fed through onEventAdded, and rewrites each entry's
 * context text to show a name looked up from contextLookup. A new entry is dropped when an entry
 * with the same level, OID and time to the second is already indexed. Otherwise it is appended and
 * indexed, tracked as active for its level when raising and active, and may clear earlier active
 * entries according to its result code. Additions only set a dirty flag, which a background timer
 * checks each second before posting one refresh to the Swing event thread. A change in
 * contextLookup re-annotates every entry and refreshes at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

public class AlarmLog extends BasePanel implements SourceListener, EventSink
{
    /**
     * Resolves the owning component for each new entry from its tag and event id; a failed lookup
     * aborts the addition.
     */
    private PortTableService owner = null;

    /**
     * Entries in arrival order, without duplicates; getLastEntry reads the newest from the end and
     * getEntries hands out copies.
     */
    private List entries = new ArrayList();

    /**
     * Maps each accepted entry's key to the entry; nothing in this class removes from it, so every
     * accepted entry keeps blocking later duplicates.
     */
    private Map entriesByKey = new HashMap();

    /**
     * Active entries keyed by level, so there is at most one per level; a later active entry with
     * the same level replaces the earlier one here without changing that entry's mode.
     */
    private Map activeEntries = new HashMap();

    /**
     * Set by markDirty and cleared by flushDirty, both under this object's lock.
     */
    private boolean dirty = false;

    private final PropertyAccessor contextLookup;

    /**
     * Sequence number given to each built entry; it advances before the duplicate check, so a
     * dropped duplicate also uses up a number.
     */
    private int nextIndex = 0;

    public AlarmLog(NamedSource source, PortTableService owner, EditListenable listenable, PropertyAccessor contextLookup)
    {
        super(source);

        Preconditions.checkNotNull(owner, contextLookup);

        this.owner = owner;
        this.contextLookup = contextLookup;

        addDependent(owner);
        addDependent(contextLookup);
        addDependent(listenable);

        // Registers this log as the event sink of listenable.
        listenable.setEventSink(this);

        // Makes contextLookup changes reach handleEvent, which reacts only to that source.
        addChangeSource(contextLookup);

        // Runs every 1000 ms, starting immediately, on the timer's own thread, which does not keep
        // the program running. Many additions within one tick lead to a single refresh.
        new Timer(true).scheduleAtFixedRate(new TimerTask()
        {
            public void run()
            {
                AlarmLog.this.flushDirty();
            }
        }, 0, 1000);
    }

    public void handleEvent(NamedValueEvent event)
    {
        // Events from other sources are ignored here; only a context change requires the labels to
        // be rebuilt.
        if (event.getSource() == this.contextLookup)
        {
            refreshEntries();
        }
    }

    private void refreshEntries()
    {
        for (Iterator iterator = this.entries.iterator(); iterator.hasNext();)
        {
            EventEntry entry = (EventEntry) iterator.next();

            // Rebuilds the label from the entry's tag, so a new name for the same id replaces the
            // old one.
            entry.setText(annotateSource(entry.getTag()));
        }

        // Refreshes right away instead of waiting for the timer, because no dirty flag is set on
        // this path.
        scheduleRefresh();
    }

    /**
     * Looks for "Prot" first and then "Ring". The six characters starting at the match, trimmed
     * and lowercased, form the id. For example, "Ring1 down" gives the id "ring1". Fewer
     * characters are taken if the text ends sooner.
     */
    private String annotateSource(String text)
    {
        if (text == null)
        {
            return null;
        }

        int loc = text.indexOf("Prot");

        if (loc == -1)
        {
            loc = text.indexOf("Ring");
        }

        if (loc != -1)
        {
            String id = text.substring(loc, Math.min(loc + 6, text.length())).trim().toLowerCase();

            String value = this.contextLookup.getValue(ContextId.lookup(id));

            // A missing name shows as Unknown and an empty one as Unnamed, so the quotes in the
            // label are never empty.
            if (value == null)
            {
                value = "Unknown";
            }
            else if (value.length() == 0)
            {
                value = "Unnamed";
            }

            return this.rewriteLabel(text, loc, value, id);
        }
        else
        {
            return text;
        }
    }

    private String rewriteLabel(String text, int loc, String value, String id)
    {
        StringBuffer buffer = new StringBuffer();

        // Puts the quoted name and the bracketed id in place of the match; for example, "Ring1
        // down" with id ring1 and name Site A becomes "Site A" [ring1] down.
        buffer.append(text.substring(0, loc));
        buffer.append("\"");
        buffer.append(value);
        buffer.append("\" [");
        buffer.append(id);
        buffer.append("] ");
        // Skips the id plus one following character and clamps to the text length, so "xRing1"
        // (loc 1, 1 + 5 + 1 = 7 > 6) leaves an empty tail.
        buffer.append(text.substring(Math.min(loc + id.length() + 1, text.length())));

        return buffer.toString();
    }

    public List getEntries()
    {
        assert entries != null;
        // Returns a copy, so changes the caller makes to the list do not touch the log.
        return new ArrayList(this.entries);
    }

    public synchronized EventEntry getLastEntry()
    {
        if (this.entries.size() > 0)
        {
            return (EventEntry) this.entries.get(this.entries.size() - 1);
        }
        else
        {
            return null;
        }
    }

    public void onEventAdded(AlarmEntry def,
                             String tag,
                             String description,
                             boolean copy,
                             String level,
                             DateValue timeStamp,
                             int index,
                             int subIndex,
                             String context)
    {
        NamedItem2 owner = null;

        try
        {
            // An IllegalArgumentException from the lookup is replaced by one that names the index,
            // tag and definition.
            owner = this.owner.readByName(tag, def.getEventId());
        }
        catch (IllegalArgumentException e)
        {
            throw new IllegalArgumentException("Can't get or create the owning component for event log" +
                    " index: " + index + ", context: " + tag + ", alarm definition: " + def);
        }

        assert owner != null;

        // The context goes in twice, once annotated for display and once raw.
        final EventEntry entry = new EventEntry(def, owner, description, copy, level, timeStamp, index, subIndex, annotateSource(context), context, this.nextIndex++);

        assert entry.getRange() != timeStamp : "AlarmLogEntry should clone the radioDateTime!";

        // duplicates are ignored
        if (isDuplicate(entry))
        {
            return;
        }

        // add, but do not refresh
        this.entries.add(entry);
        // Must use the same key fields as isDuplicate, or later duplicates of this entry would not
        // be found.
        indexEntry(entry);

        // Tracking runs before the action, so an active entry whose result is 3, or 2 for its own
        // template, clears itself at once.
        trackActive(entry);
        applyEventAction(entry);

        // Only flags the change; the timer turns it into a refresh within about a second.
        markDirty();
    }

    private boolean isDuplicate(EventEntry entry)
    {
        // Time counts only to the second, so two events half a second apart with the same level
        // and OID are duplicates.
        Calendar cal = entry.getRange().getCalendar();

        EntryKey key = new EntryKey(this,
                                    entry.getLevel(),
                                    entry.getOid(),
                                    cal.get(Calendar.YEAR),
                                    cal.get(Calendar.MONTH),
                                    cal.get(Calendar.DAY_OF_MONTH),
                                    cal.get(Calendar.HOUR_OF_DAY),
                                    cal.get(Calendar.MINUTE),
                                    cal.get(Calendar.SECOND),
                                    cal.getTimeZone().getRawOffset()
        );

        return entriesByKey.containsKey(key);
    }

    private void indexEntry(EventEntry entry)
    {
        Calendar cal = entry.getRange().getCalendar();
        EntryKey key = new EntryKey(this,
                                    entry.getLevel(),
                                    entry.getOid(),
                                    cal.get(Calendar.YEAR),
                                    cal.get(Calendar.MONTH),
                                    cal.get(Calendar.DAY_OF_MONTH),
                                    cal.get(Calendar.HOUR_OF_DAY),
                                    cal.get(Calendar.MINUTE),
                                    cal.get(Calendar.SECOND),
                                    cal.getTimeZone().getRawOffset()
        );

        entriesByKey.put(key, entry);
    }

    private void trackActive(EventEntry entry)
    {
        // Only entries that are raising and active are tracked, keyed by level.
        if (entry.getMode() == EventState.RAISING_AND_ACTIVE)
        {
            Integer priority = new Integer(entry.getLevel());

            this.activeEntries.put(priority, entry);
        }
    }

    private void untrackActive(EventEntry entry)
    {
        Integer priority = new Integer(entry.getLevel());

        // Removes whatever entry is stored under this level, which may be a newer one than the
        // entry passed in.
        this.activeEntries.remove(priority);
    }

    private EventEntry findActive(int priority)
    {
        Integer key = new Integer(priority);

        // Returns null when no active entry has this level; clearEntry accepts null.
        return (EventEntry) this.activeEntries.get(key);
    }

    private void applyEventAction(EventEntry entry)
    {
        // 1: clear this event, 2: clear the entire component, 3: clear the entire log
        if (entry.getResult() == 1)
        {
            // For result 1, the entry's priority gives the level of the active entry to clear, and
            // -1 means none.
            int priority = entry.getPriority();

            if (priority != -1)
            {
                this.clearEntry(this.findActive(priority));
            }
        }
        else if (entry.getResult() == 2)
        {
            this.clearFor(entry.getOwner());
        }
        else if (entry.getResult() == 3)
        {
            this.clearAllActive();
        }
    }

    private void clearAllActive()
    {
        // Iterates over a copy because clearEntry removes from activeEntries, which would break an
        // iterator over the live map.
        for (Iterator iterator = new ArrayList(this.activeEntries.values()).iterator(); iterator.hasNext();)
        {
            this.clearEntry((EventEntry) iterator.next());
        }
    }

    private void clearFor(NamedItem2 owner)
    {
        for (Iterator iterator = new ArrayList(this.activeEntries.values()).iterator(); iterator.hasNext();)
        {
            EventEntry entry = (EventEntry) iterator.next();

            // Matches by template equality, so active entries of every component that shares the
            // template are cleared, not just this owner's.
            if (entry.getOwner().getTemplate().equals(owner.getTemplate()))
            {
                this.clearEntry(entry);
            }
        }
    }

    private void clearEntry(EventEntry entry)
    {
        if (entry != null)
        {
            // Entries that are no longer raising and active are left alone, so clearing the same
            // entry twice advances its mode only once.
            if (entry.getMode() == EventState.RAISING_AND_ACTIVE)
            {
                entry.advanceMode();
                this.untrackActive(entry);
            }
        }
    }

    private void markDirty()
    {
        synchronized (this)
        {
            this.dirty = true;
        }
    }

    private void flushDirty()
    {
        boolean work = false;

        // Reads and resets the flag in one locked step, so an addition made between the check and
        // the reset is not lost.
        synchronized (this)
        {
            if (this.dirty)
            {
                work = true;
            }

            this.dirty = false;
        }

        if (work)
        {
            // Posted outside the lock; refresh itself runs later on the Swing event thread.
            scheduleRefresh();
        }
    }

    private void scheduleRefresh()
    {
        // invokeLater keeps refresh on the Swing event thread whether the call comes from the
        // timer or from a change event.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                AlarmLog.this.refresh();
            }
        });
    }
}
