/*
 * Keeps a terminal's protection settings: either a list of plug-in protection pairs or one unit
 * protection type, never both, since setProtection requires the type to be nonProtected and
 * setType requires an empty list. Adding, removing or swapping a pair, a new unit type and a new
 * name call stopWithState(true); weight changes do not, and a change from the tributary source
 * calls stopWithState(false). Pairs are found by their primary unit. addListener replays the unit
 * type or one pair's data to a ProtectionCallback. onRefresh resets both kinds, and onSetup drops
 * pairs when the location container is not active.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProtectionPairModel extends BaseView
    implements ProtectionTableListener, RouteSet, ProtectionProvider
{


    /**
     * Listens to the tributary source, whose changes cause stopWithState(false).
     */
    public ProtectionPairModel(String terminalName, ComponentSource2 tributarySource, LocationContainer contextSource, NamedSource context)
    {
        super(context);
        pairs = new ArrayList();
        protectionType = ProtectionType.nonProtected;
        unitMessages = new HashMap();
        Preconditions.checkBothNotNull(tributarySource, contextSource);
        componentSource = tributarySource;
        locationContainer = contextSource;
        addDependency(componentSource);
        addDependency(locationContainer);
        addChangeSource(componentSource);
    }

    /**
     * Removing through the returned iterator also calls stopWithState(true).
     */
    public Iterator iterator()
    {
        return new PairIterator(this, null);
    }

    /**
     * Only a pair for which isPrimary(key) holds counts, so a unit that is only a secondary reads
     * as nonProtected.
     */
    public ProtectionType getState(Element2 key)
    {
        Preconditions.checkNotNull(key);
        ProtectionPair pair = findPair(key);
        if(pair == null)
            return ProtectionType.nonProtected;
        else
            return pair.getStatusModel();
    }

    /**
     * Needs an active location container, otherwise IllegalStateException. The pair gets the first
     * free ring context for ringProtection and the first free prot context for any other type,
     * then goes through setProtection's checks.
     */
    public void addEntry(Element2 primary, Element2 secondary, ProtectionType model)
    {
        checkProtectionSupported();
        setProtection(new ProtectionPair(findFreeRingUnit(model), primary, secondary, model));
    }

    /**
     * Finds the pair the same way getState does, so a key matched only as a secondary throws
     * IllegalArgumentException.
     */
    public void remove(Element2 key)
    {
        Preconditions.checkNotNull(key);
        ProtectionPair pair = findPair(key);
        if(pair == null)
        {
            throw new IllegalArgumentException((new StringBuilder("Attempting to remove non-existent pairing ")).append(key).toString());
        } else
        {
            pairs.remove(pair);
            stopWithState(true);
            return;
        }
    }

    /**
     * Each pair is checked first against its dual link, giving the primary weight, then its lock
     * panel, giving the secondary weight; the first pair to match wins, and no match throws.
     */
    public BigDecimal getValue(Element2 key)
    {
        Iterator i = pairs.iterator();
        do
        {
            if(!i.hasNext())
                break;
            ProtectionPair pair = (ProtectionPair)i.next();
            if(pair.getDualLink().equals(key))
                return pair.getPrimaryWeight();
            if(pair.getLockPanel().equals(key))
                return pair.getSecondaryWeight();
        } while(true);
        throw new IllegalArgumentException((new StringBuilder("Can't find protection pair for: ")).append(key).toString());
    }

    /**
     * Same matching as getValue; the weight is replaced without calling stopWithState.
     */
    public void setValue(Element2 key, BigDecimal value)
    {
        Iterator i = pairs.iterator();
        do
        {
            if(!i.hasNext())
                break;
            ProtectionPair pair = (ProtectionPair)i.next();
            if(pair.getDualLink().equals(key))
            {
                pair.setPrimaryWeight(value);
                return;
            }
            if(pair.getLockPanel().equals(key))
            {
                pair.setSecondaryWeight(value);
                return;
            }
        } while(true);
        throw new IllegalArgumentException((new StringBuilder("Can't find protection pair for: ")).append(key).toString());
    }

    public PhysicalLocation[] getPorts()
    {
        return locationContainer.getItems();
    }

    /**
     * Swaps the pair's two weights, e.g. primary 3 and secondary 1 become 1 and 3, then notifies;
     * the key must match a pair's primary.
     */
    public void clear(Element2 key)
    {
        Preconditions.checkNotNull(key);
        ProtectionPair pair = findPair(key);
        if(pair == null)
            throw new IllegalArgumentException("Can only modify pairings that already exist.");
        ContextId first = pair.getDualLink();
        ContextId second = pair.getLockPanel();
        BigDecimal wHigh = pair.getPrimaryWeight();
        BigDecimal wLow = pair.getSecondaryWeight();
        pair.replaceSecondary(second);
        pair.replacePrimary(first);
        pair.setPrimaryWeight(wLow);
        pair.setSecondaryWeight(wHigh);
        stopWithState(true);
    }

    /**
     * Resets both kinds of protection without calling stopWithState; unitMessages is kept.
     */
    public void onRefresh()
    {
        pairs.clear();
        protectionType = ProtectionType.nonProtected;
    }

    public void setContextRoute(ContextId path, ProtectionType model)
    {
        // Both checks are asserts; when assertions are off only setType's checks apply.
        assert model.isSecondaryTributary();
        assert ContextId.PROT0.equals(path) : "Unit protection should be in the prot0 context";
        setType(model);
    }

    public void setProtection(ProtectionPair pair)
    {
        // The exclusivity and duplicate checks throw before the list is touched, and notification
        // comes only after the insert.
        Preconditions.checkState(getType() == ProtectionType.nonProtected, "Plug-in protection cannot co-exist with unit protection");
        validatePair(pair);
        pairs.add(computeIndex(pair), pair);
        stopWithState(true);
    }

    private int computeIndex(ProtectionPair pair)
    {
        // Inserts after the later of the entries whose element is either unit's context, or at 0
        // when neither has one. Example: a match at index 2 for the primary and none for the
        // secondary gives max(2, -1) + 1 = 3.
        return Math.max(indexOf(pair.getDualLink()), indexOf(pair.getLockPanel())) + 1;
    }

    /**
     * Compares the key's context from ContextId.from with each pair's element and returns the
     * first matching index, or -1.
     */
    private int indexOf(Element2 key)
    {
        ContextId path = ContextId.from(key);
        for(int i = 0; i < pairs.size(); i++)
        {
            ProtectionPair pair = (ProtectionPair)pairs.get(i);
            if(path.equals(pair.getElement()))
                return i;
        }

        return -1;
    }

    public int pairCount()
    {
        return pairs.size();
    }

    public ProtectionPair getPair(int index)
    {
        return (ProtectionPair)pairs.get(index);
    }

    public void onSetup()
    {
        super.onSetup();
        syncPairs();
    }

    public boolean canRun()
    {
        // Runnable when the location container is active or only loaded; adding pairs needs it
        // active.
        return locationContainer.isActive() || locationContainer.isLoaded();
    }

    public void onSourceChanged(NamedValueEvent event)
    {
        super.onSourceChanged(event);
        // Other sources reach listeners only through super.onSourceChanged.
        if(event.getSource() == componentSource)
            stopWithState(false);
    }

    private void validatePair(ProtectionPair pair)
    {
        // Rejects nonProtected, and any unit already linked to an existing pair on either side;
        // the message reports which of the two was in use.
        if(pair.getStatusModel() == ProtectionType.nonProtected)
            throw new IllegalArgumentException((new StringBuilder("Protection type ")).append(pair.getStatusModel()).append(" is not allowed!").toString());
        boolean primaryUsed = containsUnit(pair.getDualLink());
        boolean secondaryUsed = containsUnit(pair.getLockPanel());
        if(primaryUsed || secondaryUsed)
            throw new IllegalArgumentException((new StringBuilder("Protection pair already exists for either ")).append(pair.getDualLink()).append(" (").append(primaryUsed).append(") or ").append(pair.getLockPanel()).append(" (").append(secondaryUsed).append(")!").toString());
        else
            return;
    }

    public boolean containsUnit(Element2 key)
    {
        Iterator i = pairs.iterator();
        do
        {
            if(!i.hasNext())
                break;
            ProtectionPair pair = (ProtectionPair)i.next();
            if(pair.isLinked(key))
                return true;
        } while(true);
        return false;
    }

    private void syncPairs()
    {
        clearIfUnsupported();
    }

    private void checkProtectionSupported()
    {
        if(!locationContainer.isActive())
            throw new IllegalStateException("Cannot add protection pair! Protection is not supported by this terminal.");
        else
            return;
    }

    private void clearIfUnsupported()
    {
        // Pairs survive setup only while the location container is active.
        if(!locationContainer.isActive())
            pairs.clear();
    }

    // First "ringN" or "protN" context (N from 0 to 9) not yet used by a pair of the same kind, or null.
    private ContextId findFreeRingUnit(ProtectionType type)
    {
        List ringPaths = new ArrayList();
        List protPaths = new ArrayList();
        for(int i = 0; i < pairCount(); i++)
            if(getPair(i).getStatusModel() == ProtectionType.ringProtection)
                ringPaths.add(getPair(i).getElement().getString());
            else
                protPaths.add(getPair(i).getElement().getString());

        // The number is the fifth character of each element name, e.g. "ring3" gives 3, so with
        // ring0 and ring2 taken a ringProtection request gets ring1. Pairs of every type other
        // than ringProtection share the prot numbers.
        for(int i = 0; i < 10; i++)
            if(type == ProtectionType.ringProtection)
            {
                boolean pathFound = false;
                for(int j = 0; j < ringPaths.size(); j++)
                    if(Integer.parseInt(((String)ringPaths.get(j)).substring(4, 5)) == i)
                        pathFound = true;

                if(!pathFound)
                    return ContextId.lookup((new StringBuilder("ring")).append(i).toString());
            } else
            {
                boolean pathFound = false;
                for(int j = 0; j < protPaths.size(); j++)
                    if(Integer.parseInt(((String)protPaths.get(j)).substring(4, 5)) == i)
                        pathFound = true;

                if(!pathFound)
                    return ContextId.lookup((new StringBuilder("prot")).append(i).toString());
            }

        return null;
    }

    /**
     * A key naming prot0 while unit protection is set gets the unit type; a key whose context is
     * some pair's primary gets that pair's data; any other key gets no callback.
     */
    public void addListener(String key, ProtectionCallback callback)
    {
        Preconditions.checkBothNotNull(key, callback);
        if(isUnitKey(key))
            visitUnitProtection(callback);
        else
        if(isPairKey(key))
            visitPair(key, callback);
    }

    private boolean isUnitKey(String key)
    {
        return ContextId.isSameName("prot0", key) && protectionType != ProtectionType.nonProtected;
    }

    private void visitUnitProtection(ProtectionCallback callback)
    {
        callback.onRoute(protectionType);
    }

    private boolean isPairKey(String key)
    {
        return findPairByKey(key) != null;
    }

    /**
     * Returns the pair whose primary matches, or null.
     */
    public ProtectionSource find(Element2 key)
    {
        return findPair(key);
    }

    private ProtectionPair findPairByKey(String key)
    {
        return findPair(ContextId.lookup(key));
    }

    /**
     * Returns the first pair in list order for which isPrimary holds.
     */
    private ProtectionPair findPair(Element2 key)
    {
        Iterator i = pairs.iterator();
        do
        {
            if(!i.hasNext())
                break;
            ProtectionPair p = (ProtectionPair)i.next();
            if(p.isPrimary(key))
                return p;
        } while(true);
        return null;
    }

    private void visitPair(String key, ProtectionCallback callback)
    {
        ProtectionPair item = findPairByKey(key);
        if(item == null)
        {
            assert false;
        } else
        {
            // Callbacks arrive in this order: contexts, route, weights, then name.
            callback.onContexts(item.getDualLink(), item.getLockPanel());
            callback.onRoute(item.getStatusModel());
            callback.onWeights(item.getPrimaryWeight(), item.getSecondaryWeight());
            // The name kept for the pair's own context, null when none was read or set.
            callback.onName(getValue(item.getSingleLink()));
        }
    }

    public ProtectionType getType()
    {
        return protectionType;
    }

    /**
     * Accepts only nonProtected or a secondary tributary type (the types setContextRoute and the
     * unit protection screen use), and notifies only on an actual change.
     */
    public void setType(ProtectionType protection)
    {
        Preconditions.checkState(pairCount() == 0, "Unit protection cannot co-exist with plug-in protection");
        Preconditions.checkArgument(protection == ProtectionType.nonProtected || protection.isSecondaryTributary(), (new StringBuilder("Invalid unit protection type: ")).append(protection).append("!").toString());
        // Setting the current type again passes the checks but does not notify.
        boolean changed = protectionType != protection;
        protectionType = protection;
        if(changed)
            stopWithState(true);
    }

    public String getValue(ContextId key)
    {
        return (String)unitMessages.get(key);
    }

    /**
     * Null is stored as an empty string, and only a differing value is stored and notified:
     * setting null where nothing is stored puts "" and notifies, and a second null does nothing.
     */
    public void setValue(ContextId key, String value)
    {
        if(value == null)
            value = "";
        if(!value.equals(unitMessages.get(key)))
        {
            unitMessages.put(key, value);
            stopWithState(true);
        }
    }


    private final List pairs;
    private final ComponentSource2 componentSource;
    private final LocationContainer locationContainer;
    private ProtectionType protectionType;
    /**
     * Name string per ContextId, read by visitPair through getValue(ContextId).
     */
    private Map unitMessages;

	/**
	 * Returns the live list, which PairIterator iterates and removes from.
	 */
	public static List getPairList(ProtectionPairModel model)
	{
		return model.pairs;
	}

	/**
	 * Lets PairIterator trigger the model's stopWithState.
	 */
	public static void fireChange(ProtectionPairModel model,boolean isChanged)
	{
		 model.stopWithState(isChanged);
	}
}
