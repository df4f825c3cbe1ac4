/*
 * Tracks one selected object across groups of objects, each group keyed by the Selectable2
 * indicator that shows it. select marks each indicator selected when its group holds the object,
 * then notifies the listeners. refreshStates and resetAll set the separate highlighted flag
 * instead. Values stored by addWithValue are kept apart from the groups and are looked up only by
 * object.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectionGroup {
	private final Map groups = new HashMap();
	private final Map values = new HashMap();
	private final List listeners = new ArrayList();
	private Object selected;
	/**
	 * The first object ever added, so that selectFirst has a target; null until then.
	 */
	private Object first;
	
	public void addWithValue(Object obj, Selectable2 tri, Object value) {
		values.put(obj, value);
		addToGroup(obj, tri);
	}
	
	public void addToGroup(Object obj, Selectable2 tri) {
		if (null == first)
			first = obj;
		// Lists accept duplicates, so adding the same object twice for one indicator stores it
		// twice.
		if (!groups.containsKey(tri))
			groups.put(tri, new ArrayList());
		getGroup(tri).add(obj);
	}
	
	private List getGroup(Selectable2 tri) {
		return (List)groups.get(tri);
	}
	
	public void refreshStates(Object selected) {
		for (Iterator iter = groups.keySet().iterator(); iter.hasNext();) { 
			Selectable2 type = (Selectable2) iter.next();
			type.setHighlighted(getGroup(type).contains(selected));
		}
	}
	
	/**
	 * The argument is ignored; every indicator is unhighlighted.
	 */
	public void resetAll(Object selected) {
		deselectAll();
	}
	
	private void deselectAll() {
		for (Iterator iter = groups.keySet().iterator(); iter.hasNext();) { 
			Selectable2 type = (Selectable2) iter.next();
			type.setHighlighted(false);
		}
	}
	
	public void handleClick(Object obj, MouseEvent event) {
		// Only single clicks of the first mouse button select anything.
		if ((1 == event.getClickCount()) && (MouseEvent.BUTTON1 == event.getButton())) {
			select(obj);
		}
	}
	
	public void select(Object obj) {
		// Compared by reference. Selecting the current object again changes no indicator and
		// notifies no listener.
		if (obj == selected)
			return;
		selected = obj;
		for (Iterator iter = groups.keySet().iterator(); iter.hasNext();) { 
			Selectable2 type = (Selectable2) iter.next();
			type.setSelected(getGroup(type).contains(obj));
		}
		notifyListeners();
	}
	
	public Object getSelected() {
		return selected;
	}

	public Object getValue(Object type) {
		return values.get(type);
	}
	
	public void addListener(SelectionChangeListener listener) {
		listeners.add(listener);
	}

	private void notifyListeners() {
		for (Iterator iter = listeners.iterator(); iter.hasNext();) { 
			SelectionChangeListener listener = (SelectionChangeListener) iter.next();
			listener.selectionChanged();
		}
	}

	public void selectFirst() {
		select(first);
	}
}
