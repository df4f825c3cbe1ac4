/*
 * Holds per-link data for a view and answers queries for the mux mode currently reported by the
 * VlanEventSink source. Links are grouped by mux mode in typeToIds, and the modes are kept sorted
 * for getColumns and getDefault. Impedances, encodings, capacity ranges, port mappings and slot
 * numbers are kept in separate collections keyed by link.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Collects tributary, handler, sink, capacity, port and slot data keyed by link; every mutator
 * except setFlags reports a change through stopWithState(true).
 */
public class DetailView extends BaseView implements ProtectionPolicy, ConfigListener {
   /**
    * Sorted by MuxMode's natural ordering, so getColumns lists modes in that order and getDefault
    * returns the smallest.
    */
   private final Set sortedTributaries = new TreeSet();
   private final ListIndex handlerIndex = new ListIndex();
   private final ListIndex sinkIndex = new ListIndex();
   private final Map capacities = new HashMap();
   private final Map portMap = new HashMap();
   private final Map typeToIds = new HashMap();
   private final Map backplanePorts = new HashMap();
   private final VlanEventSink source;
   private final Map slotIndexes = new HashMap();

   public DetailView(VlanEventSink source, NamedSource context) {
      super(context);
      Preconditions.checkNotNull(source);
      this.source = source;
      // The view depends on the sink, whose mux mode selects the units getRows returns.
      this.addDependency(source);
   }

   public CapacitySetting[] getRows() {
      // Requires that a link of the sink's current mode was added; otherwise getUnitList returns
      // null and this throws NullPointerException, as isSupported does.
      List units = this.getUnitList();
      return (CapacitySetting[])units.toArray(new CapacitySetting[units.size()]);
   }

   private List getUnitList() {
      return (List)this.typeToIds.get(this.getSourceType());
   }

   public ImpedanceType[] impedancesFor(Link link) {
      List handlers = this.handlerIndex.getList(link);
      if (handlers == null) {
         return new ImpedanceType[0];
      } else {
         return (ImpedanceType[])handlers.toArray(new ImpedanceType[handlers.size()]);
      }
   }

   public LineEncoding[] encodingsFor(Link link) {
      Preconditions.checkNotNull(link);
      List sinks = this.sinkIndex.getList(link);
      if (sinks == null) {
         return new LineEncoding[0];
      } else {
         return (LineEncoding[])sinks.toArray(new LineEncoding[sinks.size()]);
      }
   }

   /**
    * Throws for links that have no capacity entry, so check isAvailable first.
    */
   public int indexFor(Link link) {
      if (!this.isAvailable(link)) {
         throw new IllegalArgumentException("TributaryCapacityType " + link + " not known.");
      } else {
         // Returns the range's max; channelFor returns its min.
         return this.getCapacityEntry(link).getMax();
      }
   }

   public int channelFor(Link link) {
      if (!this.isAvailable(link)) {
         throw new IllegalArgumentException("TributaryCapacityType " + link + " not known.");
      } else {
         return this.getCapacityEntry(link).getMin();
      }
   }

   public boolean isAvailable(Link link) {
      return this.getCapacityEntry(link) != null;
   }

   public void reset() {
      this.capacities.clear();
      this.handlerIndex.clear();
      this.sinkIndex.clear();
      this.typeToIds.clear();
      this.portMap.clear();
      this.backplanePorts.clear();
      this.sortedTributaries.clear();
      this.slotIndexes.clear();
      this.stopWithState(true);
   }

   /**
    * Each source appears once per mode, in the order first added, and getRows returns them in that
    * order.
    */
   public void addLink(Link link) {
      MuxMode type = link.getType();
      if (!this.typeToIds.containsKey(type)) {
         this.typeToIds.put(type, new ArrayList());
      }

      List units = (List)this.typeToIds.get(type);
      if (!units.contains(link.getSource())) {
         units.add(link.getSource());
      }

      this.sortedTributaries.add(type);
      this.stopWithState(true);
   }

   public void setImpedance(Link link, ImpedanceType handler) {
      this.handlerIndex.add(link, handler);
      this.handlerIndex.register(link, handler);
      this.stopWithState(true);
   }

   public void setEncoding(Link link, LineEncoding sink) {
      this.sinkIndex.add(link, sink);
      this.sinkIndex.register(link, sink);
      this.stopWithState(true);
   }

   public void setRange(Link link, int first, int second) {
      // Removing before putting makes the map hold the new Link object as its key, since
      // HashMap.put keeps an existing equal key.
      this.capacities.remove(link);
      this.capacities.put(link, new CapacityRange(first, second));
      this.stopWithState(true);
   }

   public void setSecondary(Link link, CapacitySetting unit, int ports) {
      assert this.portMap.get(link) == null || this.portMap.get(link) == unit;

      // The target is stored under a copy of the link whose target is UNKNOWN, the same key shape
      // resolve builds, so resolve(source, type) finds it.
      this.portMap.put(new Link(link.getSource(), CapacitySetting.UNKNOWN, link.getType()), link.getTarget());
      // The same link may be set again only with the same port count.
      assert this.backplanePorts.get(link) == null || this.backplanePorts.get(link).equals(new Integer(ports)) : "For key: " + link + " and backplane ports: " + ports + " found: " + this.backplanePorts.get(link);

      this.backplanePorts.put(link, new Integer(ports));
      this.stopWithState(true);
   }

   public void setFlags(Link link, int slot) {
      // A repeated call must give the same slot.
      assert this.slotIndexes.get(link) == null || this.slotIndexes.get(link).equals(new Integer(slot));

      this.slotIndexes.put(link, new Integer(slot));
   }

   private CapacityRange getCapacityEntry(Link link) {
      return (CapacityRange)this.capacities.get(link);
   }

   public CapacitySetting getCapacity() {
      // Needs at least one unit for the current mode.
      return this.getRows()[0];
   }

   public MuxMode[] getColumns() {
      return (MuxMode[])this.sortedTributaries.toArray(new MuxMode[this.sortedTributaries.size()]);
   }

   public boolean supportsMode(MuxMode type) {
      return this.sortedTributaries.contains(type);
   }

   public MuxMode getDefault() {
      // Throws NoSuchElementException when no link has been added.
      return (MuxMode)this.sortedTributaries.iterator().next();
   }

   public CapacitySetting resolve(CapacitySetting unit, MuxMode type) {
      CapacitySetting mapped = (CapacitySetting)this.portMap.get(new Link(unit, CapacitySetting.UNKNOWN, type));
      if (mapped == null) {
         return CapacitySetting.UNKNOWN;
      } else {
         return mapped;
      }
   }

   public int lengthFor(Link link) {
      // Requires a prior setSecondary for this link; a missing entry unboxes null and throws
      // NullPointerException, as codeFor does without a prior setFlags.
      return (Integer)this.backplanePorts.get(link);
   }

   public int codeFor(Link link) {
      return (Integer)this.slotIndexes.get(link);
   }

   public boolean isSupported(CapacitySetting unit) {
      return this.getUnitList().contains(unit);
   }

   private MuxMode getSourceType() {
      return this.source.getValue();
   }
}
