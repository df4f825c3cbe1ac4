/*
 * Tracks a software status and an index for each component of an attributes model, in two maps
 * keyed by component. The valid components are whatever getItems returns at the time, and every
 * getter and setter throws for any other. process records the array it worked on; a later model
 * event with a different array deactivates and reprocesses. filter uses the stored states to
 * choose which components an activation or rollback may act on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the software load state and progress of each component of the model.
 */

public abstract class ComponentStatusBase extends Holder implements ItemCollection {

	private final Attributes model;
	private final Map indexes;
	private final Map states;
	/**
	 * Snapshot taken by process; handleEvent compares it element by element with Arrays.equals.
	 */
	private NamedItem2[] processed = new NamedItem2[0];

	public ComponentStatusBase(String endName, Attributes model, NamedSource context) {
		super( context );
		this.indexes = new HashMap();
		this.states = new HashMap();
		Preconditions.checkAll( model);
		this.model = model;
		addDependent( model);
		addChangeSource( model);
	}

	/**
	 * The model reads its components after this one started: when they change, the work starts
	 * again on the new components.
	 */
	public void handleEvent(NamedValueEvent event) {
		if (event.getSource() == model && !Arrays.equals(getItems(), processed)) {
			deactivate();
			process();
		}
		super.handleEvent(event);
	}

	public void process() {
		processed = getItems();
		super.process();
	}

	/**
	 * Returns a new empty array when the model reports no items, without asking the model for
	 * them.
	 */
	public NamedItem2[] getItems() {
		if (model.hasItems())
			return model.getItems();
		else
			return new NamedItem2[ 0];
	}

	/**
	 * Returns -1 both for an index stored as -1 and for one never set; an unknown component throws
	 * before that.
	 */
	public int indexOf(NamedItem2 component ) {
		requireKnown( component);
		if (!indexes.containsKey( component))
			return -1;
		else
			return ((Integer) indexes.get( component)).intValue();
	}

	/**
	 * A known component with nothing stored reads as CHECKING, for example right after
	 * clearStates.
	 */
	public StatusValue getState(NamedItem2 ni) {
		requireKnown( ni);
		if (!states.containsKey( ni))
			return StatusValue.CHECKING;
		else
			return (StatusValue) states.get( ni);
	}

	/** True while any component is transferring, activating or rolling back. */
	public boolean isEmpty() {
		// Stops at the first busy state found; an empty map returns false.
		Iterator iterator = states.values().iterator();
		StatusValue statusvalue;
		do {
			if (!iterator.hasNext())
				return false;

			statusvalue = (StatusValue) iterator.next();
		} while (statusvalue != StatusValue.TRANSFERRING
						 && statusvalue != StatusValue.ACTIVATING
						 &&
						 statusvalue != StatusValue.ROLLBACK_IN_PROGRESS);

		return true;
	}

	/**
	 * True when none of the given components is workable, each being UNREACHABLE, CHECKING or
	 * AUTO_MANAGED; an empty array gives true.
	 */
	public boolean containsAll(NamedItem2[] components) {
		for (int i = 0; i < components.length; i++)
			if (getState( components[i]).isWorkable())
				return false;

		return true;
	}

	public NamedItem2[] filter(NamedItem2[] components, ActivationMode activationMode) {
		NamedItem2[] empty = new NamedItem2[ 0];

		// Nothing is offered while any component is busy, or when none of the given ones is
		// workable.
		if (isEmpty() || containsAll(components))
			return empty;
		else
			return selectMatching(components, activationMode);
	}

	/**
	 * Keeps input order: ACTIVATE keeps PRELOADED, ROLLBACK keeps OK, and any other mode keeps
	 * all.
	 */
	private NamedItem2[] selectMatching(NamedItem2[] components, ActivationMode activationMode) {
		List list = new ArrayList();

		for (int i = 0; i < components.length; i++)
			if (getState( components[i]).appliesTo(activationMode))
				list.add(components[i]);

		return (NamedItem2[]) list.toArray(new NamedItem2[list.size()]);
	}

	public void clearStates() {
		states.clear();
		indexes.clear();
	}

	public final void setIndex(NamedItem2 ni, int value) {
		requireKnown(ni);

		// Accepts -1 through 100 inclusive; for example 101 or -2 throws.
		if (value < -1 || value > 100)
			throw new IllegalArgumentException();
		else
			indexes.put(ni, new Integer(value));
	}

	public final void setState(NamedItem2 ni, StatusValue statusValue) {
		requireKnown(ni);

		if (statusValue == null)
			throw new NullPointerException();
		else
			states.put(ni, statusValue);
	}

	public void startHardware() {
		refresh11();
		resume();
	}

	public void stopHardware() {
	}

	public void applyRate(int rate) {
	}

	public void applyState() {
		restart();
	}

	/**
	 * Builds a fresh array and list on each call and searches it with equals.
	 */
	private void requireKnown(NamedItem2 ni) {
		List list = Arrays.asList(getItems());
		if (!list.contains(ni))
			throw new IllegalArgumentException("Component '" + ni + "' not known.");
	}
}
