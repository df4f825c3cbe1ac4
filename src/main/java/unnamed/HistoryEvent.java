/*
 * Registers history event kinds in a static map keyed by their integer code, so that fromCode can
 * look them up; fromCode returns null for an unknown code.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HistoryEvent {
	/**
	 * Must be declared before historyResetDate, because static initializers run in textual order
	 * and the constructor puts each new instance into this map.
	 */
	private final static Map byCode = new HashMap();

	public final static HistoryEvent historyResetDate = new HistoryEvent(1, "History reset date");

	private final int code;
	private final String label;

	private HistoryEvent(int code, String label) {
		assert label.length() <= 20;

		assert !byCode.containsKey(new Integer(code));

		this.label = label;
		this.code = code;

		byCode.put(new Integer(this.code), this);
	}

	public String getLabel() {
		return label;
	}

	public int getCode() {
		return code;
	}

	public static HistoryEvent fromCode(int e) {
		Integer code = new Integer(e);

		if (byCode.containsKey(code))
			return (HistoryEvent) byCode.get(code);
		else
			return null;
	}

	public static Iterator iterateValues() {
		return byCode.values().iterator();
	}

}
