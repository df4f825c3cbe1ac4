/*
 * An event carrying a name plus named values kept two ways. A list in insertion order backs size,
 * nameAt and valueAt, and a map backs get. Both are created on the first put; until then size is 0
 * and every lookup returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NamedValueEvent extends EventObject
{
	private final String name;
	private List entries;
	private Map map;

	public NamedValueEvent(Object source, String name)
	{
		super(source);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void put(String name, Object value)
	{
		if (entries == null)
		{
			entries = new ArrayList();
			map = new HashMap();
		}
		entries.add(new Entry(name, value));
		// Repeated names all stay in the list while the map keeps the last one. After put("a", 1)
		// and put("a", 2), size is 2, valueAt(0) is 1 and get("a") is 2.
		map.put(name, value);
	}

	public Object get(String name)
	{
		return map != null ? map.get(name) : null;
	}

	public int size()
	{
		return entries != null ? entries.size() : 0;
	}

	public String nameAt(int index)
	{
		Entry entry = entryAt(index);
		return entry != null ? entry.getKey() : null;
	}

	public Object valueAt(int index)
	{
		Entry entry = entryAt(index);
		return entry != null ? entry.getValue() : null;
	}

	public void putAll(NamedValueEvent event)
	{
		int count = event.size();
		// count is read once, so putAll(this) copies each existing pair once instead of looping
		// over the pairs it adds.
		for (int i = 0; i < count; i++)
			put(event.nameAt(i), event.valueAt(i));
	}

	private Entry entryAt(int index)
	{
		// Before any put, every index gives null; afterwards an index outside the list throws from
		// List.get.
		return entries != null ? (Entry) entries.get(index) : null;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if ((obj == null) || (getClass() != obj.getClass()))
			return false;

		// The event source is not compared, only name, list and map; hashCode uses the same three.
		NamedValueEvent that = (NamedValueEvent) obj;

		if (entries != null ? !(entries.equals(that.entries)) : that.entries != null)
			return false;
		if (map != null ? !(map.equals(that.map)) : that.map != null)
			return false;
		if (name != null ? !(name.equals(that.name)) : that.name != null)
			return false;

		return true;
	}

	public int hashCode()
	{
		int result = name != null ? name.hashCode() : 0;
		result = 29 * result + (entries != null ? entries.hashCode() : 0);
		result = 29 * result + (map != null ? map.hashCode() : 0);
		return result;
	}

	private static class Entry
	{
		private final String key;
		private final Object value;

		Entry(String key, Object value)
		{
			this.key = key;
			this.value = value;
		}

		public String getKey()
		{
			return key;
		}

		public Object getValue()
		{
			return value;
		}

		public boolean equals(Object obj)
		{
			if (!(obj instanceof Entry))
				return false;
			Entry that = (Entry) obj;
			return Preconditions.equal(key, that.key) && Preconditions.equal(value, that.value);
		}

		public int hashCode()
		{
			return 29 * (key != null ? key.hashCode() : 0) + (value != null ? value.hashCode() : 0);
		}
	}
}
