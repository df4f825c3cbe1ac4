/*
 * Holds one occurrence of an alarm or event. The constructor checks its inputs, picks a state from
 * the entry's severity and the startingUp flag, and derives a fixed kind number from that state
 * and the event OID. Afterwards only the state can advance and the text can change.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class EventEntry
{
	private static final EventOID SPECIAL_OID = new EventOID("2.1");

	private final AlarmEntry entry;
	private final NamedItem2 owner;
	private final String title;
	private final DateValue range;
	private final String label;
	private String text;
	private final int level;
	private final int priority;
	private final int result;
	private EventState mode = EventState.NONE;
	private final String tag;
	private final int index;

	public EventEntry(AlarmEntry entry, NamedItem2 owner, String title, boolean startingUp, String label, DateValue range,
		int level, int priority, String text, String tag, int index)
	{
		Preconditions.checkAllNotNull(new Object[] { entry, owner, title, label, range });
		// Level must be at least 0, and priority at least 0 or exactly -1: -1 passes, -2 throws.
		if (level < 0 || priority < 0 && priority != -1)
			throw new IllegalArgumentException();
		this.entry = entry;
		this.owner = owner;
		this.tag = tag;
		this.title = title;
		this.label = label;
		this.range = ((DateValue) range.clone());
		this.level = level;
		this.priority = priority;
		this.text = normalizeText(text);
		this.index = index;

		// Severity EVENT gets NONE whatever startingUp says. Other severities start as
		// RAISING_AND_ACTIVE when starting up and CLEARING otherwise.
		if (this.entry.getSeverity() == AlarmSeverity.EVENT)
			mode = EventState.NONE;
		else if (startingUp)
			mode = EventState.RAISING_AND_ACTIVE;
		else
			mode = EventState.CLEARING;

		result = computeKind(entry, mode);
	}

	public EventOID getOid()
	{
		return entry.getEventId();
	}

	public String getName()
	{
		return entry.getName();
	}

	public AlarmSeverity getState()
	{
		// A clearing entry reports CLEARED instead of its alarm's own severity.
		return mode == EventState.CLEARING ? AlarmSeverity.CLEARED : entry.getSeverity();
	}

	public int getLevel()
	{
		return level;
	}

	public int getPriority()
	{
		return priority;
	}

	public String getTitle()
	{
		return title;
	}

	public DateValue getRange()
	{
		return range;
	}

	public NamedItem2 getOwner()
	{
		return owner;
	}

	public boolean hasText()
	{
		// Empty is checked as well as null, because setText stores its argument without the
		// constructor's normalising.
		return (text != null) && (!(text.equals("")));
	}

	public String getText()
	{
		if (!hasText())
			return null;
		return text;
	}

	public EventState getMode()
	{
		return mode;
	}

	public int getResult()
	{
		return result;
	}

	public void advanceMode()
	{
		if (mode == EventState.RAISING_AND_ACTIVE)
			mode = EventState.RAISING;
		else
			throw new IllegalStateException();
	}

	public String toString()
	{
		return getName();
	}

	private int computeKind(AlarmEntry entry, EventState mode)
	{
		int kind;
		// Clearing is tested first, so a clearing entry for OID 2.1 gets 1, not 3. advanceMode
		// never moves into or out of CLEARING, so the stored result stays valid.
		if (mode == EventState.CLEARING)
			kind = 1;
		else if (entry.getEventId().equals(SPECIAL_OID))
			kind = 3;
		else if (ComponentType2.hasEventOid(entry.getEventId()))
			kind = 2;
		else
			kind = 0;
		return kind;
	}

	private static String normalizeText(String text)
	{
		return text == null ? null : (text.length() < 1) ? null : text;
	}

	public String getTag()
	{
		return tag;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public int getIndex()
	{
		return index;
	}
}
