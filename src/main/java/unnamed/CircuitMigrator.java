/*
 * Reports, for each circuit in turn, how its protection changes between an old and a new set of
 * pairs. For a circuit it takes the first old pair and the first new pair linked to it, in set
 * iteration order. It then reports one of three transitions to the listener: old only, new only,
 * or both. Matched pairs are then dropped from the working copies, so a later circuit cannot match
 * the same pair again.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CircuitMigrator
{
	private final PhysicalLocation[] circuits;
	private final Set oldPairs;
	private final Set newPairs;

	public CircuitMigrator(PhysicalLocation[] circuits, Set oldPairs, Set newPairs)
	{
		Preconditions.requireAll(circuits, oldPairs, newPairs);
		this.circuits = circuits;
		// The sets are copied because removePairs shrinks them during migrate, and the caller's
		// sets must stay unchanged.
		this.oldPairs = new HashSet(oldPairs);
		this.newPairs = new HashSet(newPairs);
	}

	public void migrate(ModeListener listener)
	{
		for (int c = 0; c < circuits.length; c++)
		{
			PhysicalLocation circuit = circuits[c];
			ProtectionSource oldPair = findPair(circuit, false);
			ProtectionSource newPair = findPair(circuit, true);
			migratePair(oldPair, newPair, listener);
			// The pairs are removed only after they are reported. A pair linked to two circuits is
			// therefore reported only for the first of them in array order.
			removePairs(oldPair, newPair);
		}
	}

	private void removePairs(ProtectionSource oldPair, ProtectionSource newPair)
	{
		if (oldPair != null) oldPairs.remove(oldPair);
		if (newPair != null) newPairs.remove(newPair);
	}

	private ProtectionSource findPair(PhysicalLocation circuit, boolean useNew)
	{
		// HashSet iteration order is not defined, so when several pairs link to one circuit, which
		// one is returned is not fixed.
		Set source = useNew ? newPairs : oldPairs;
		for (Iterator i = source.iterator(); i.hasNext();)
		{
			ProtectionSource pair = (ProtectionSource) i.next();
			if (pair.isLinked(circuit))
			{
				return pair;
			}
		}
		return null;
	}


	private void migratePair(ProtectionSource oldPair, ProtectionSource newPair, ModeListener listener)
	{
		log("Circuit Migration:  oldpair = " + oldPair + "\n" + " newpair = " + newPair + "\n");
		// When neither pair is present, none of the three branches runs and no event is reported
		// for the circuit.
		if (onlyOldPresent(oldPair, newPair)) transferPrevious(oldPair, listener);
		else if (onlyNewPresent(oldPair, newPair)) transferPreviousPrimary(newPair, listener);
		else if (bothPresent(oldPair, newPair)) transferFrom(oldPair, newPair, listener);
	}

	private void transferPrevious(ProtectionSource pair, ModeListener listener)
	{
		ContextId single = pair.getSingleLink();
		ContextId dual = pair.getDualLink();
		ContextId lock = pair.getLockPanel();
		log("TRANSFERING PREVIOUS: " + single + " TO " + dual);
		listener.onModesChanged(single, dual, lock);
	}

	private void transferPreviousPrimary(ProtectionSource pair, ModeListener listener)
	{
		ContextId dual = pair.getDualLink();
		ContextId fxPort = pair.getLockPanel();
		ContextId singleLocation = pair.getSingleLink();
		log("TRANSFERING PREVIOUS PRIMARY: " + dual + " TO " + singleLocation);
		// The argument order differs from transferPrevious: here it is dual, lock panel, single,
		// whereas onModesChanged gets single, dual, lock.
		listener.onModesSet(dual, fxPort, singleLocation);
	}

	private void transferFrom(ProtectionSource oldPair, ProtectionSource newPair, ModeListener listener)
	{
		ContextId from = oldPair.getSingleLink();
		ContextId to = newPair.getSingleLink();
		log("TRANSFERING FROM: " + from + " TO " + to);
		// Only the single links of the two pairs are passed; their dual links and lock panels are
		// not reported.
		listener.onModeChanged(from, to);
	}

	private boolean bothPresent(ProtectionSource oldPair, ProtectionSource newPair)
	{
		return (oldPair != null) && (newPair != null);
	}

	private boolean onlyNewPresent(ProtectionSource oldPair, ProtectionSource newPair)
	{
		return oldPair == null && newPair != null;
	}

	private boolean onlyOldPresent(ProtectionSource oldPair, ProtectionSource newPair)
	{
		return oldPair != null && newPair == null;
	}

	// Does nothing; messages are discarded.
	private void log(String msg)
	{
	}
}
