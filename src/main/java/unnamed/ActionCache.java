/*
 * Caches ActionItem objects by name, loading each one on first request from the ActionLoader given
 * to the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ActionCache {

	private final HashMap entries = new HashMap();
	private final ActionLoader loader;

	public ActionCache(ActionLoader loader) {
		Preconditions.checkNotNull(loader);
		this.loader = loader;
	}

	/**
	 * On a miss it asks the loader and caches a non-null result under the item's own title, so
	 * later hits need that title to equal the requested name. Null results are not cached.
	 */
	public ActionItem getAction(ScreenIdentifier actionKey) {
		final String title = actionKey.getName();
		final ActionItem item = (ActionItem) entries.get(title);
		if (item == null) {
			final ActionItem newItem = loader.getScreen(title);
			if (newItem != null) register(newItem);
			return newItem;
		} else
			return item;
	}

	private Iterator entryIterator() {
		return entries.values().iterator();
	}

	/**
	 * Collects the enabled ToggleItem entries in HashMap iteration order, which is unspecified.
	 */
	public List getToggleActions() {
		final List workList = new ArrayList();
		for (final Iterator i = entryIterator(); i.hasNext(); ) {
			final ActionItem t = (ActionItem) i.next();
			if ((t instanceof ToggleItem)) {
				final ToggleItem ta = (ToggleItem) t;
				if (ta.isEnabled()) workList.add(ta);
			}
		}
		return workList;
	}

	private void register(ActionItem action) {
		entries.put(action.getTitle(), action);
	}
}
