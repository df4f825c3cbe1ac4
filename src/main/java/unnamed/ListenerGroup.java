/*
 * Keeps a set of RadioLink objects and applies one shared priority level and active flag to all of
 * them. addListener gives each new member the current values before storing it. activate and
 * deactivate start or stop every member, and clear stops them before emptying the set. Being a
 * HashSet, it keeps one entry for a duplicate add and visits members in no set order.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ListenerGroup {

	private Set listeners;
	private int level;
	private boolean enabled;

	public ListenerGroup() {
		listeners = new HashSet();
	}

	public void setLevel(int newLevel) {
		level = newLevel;
		Iterator iterator = listeners.iterator();

		while (iterator.hasNext()) {
			RadioLink listener = (RadioLink) iterator.next();
			listener.setPriority(level);
		}
	}

	public void setEnabled(boolean status) {
		enabled = status;
		Iterator iterator = listeners.iterator();

		while (iterator.hasNext()) {
			RadioLink listener = (RadioLink) iterator.next();
			listener.setActive(enabled);
		}
	}

	public void activate() {
		Iterator iterator = listeners.iterator();

		while (iterator.hasNext()) {
			RadioLink e =  (RadioLink) iterator.next();
			e.start();
		}
	}

	public void deactivate() {
		Iterator iterator = listeners.iterator();

		while (iterator.hasNext()) {
			RadioLink listener = (RadioLink) iterator.next();
			listener.stop();
		}
	}

	public void clear() {
		deactivate();
		listeners.clear();
	}

	/**
	 * Before any setter call, a new member gets level 0 and inactive, the field defaults.
	 */
	public void addListener(RadioLink listener) {
		listener.setActive(enabled);
		listener.setPriority(level);
		listeners.add(listener);
	}
}
