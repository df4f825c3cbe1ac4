/*
 * Models a link made of a radio access card and an outdoor unit, identified by a link id. The two
 * components go to the base class in the order RAC then ODU, and the private getters read them
 * back from getComponents by that position. The link registers itself with a link registry on
 * activate and unregisters on deactivate. Incoming events become change notifications, and write
 * describes the link with one child view per component.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RacOduLink extends PathConfigNode implements LinkRole {
   private final ConfigRegistry linkRegistry;
   private final String linkId;
   /**
    * Each assertion check in this class is guarded by this flag, so it runs only when assertions
    * are enabled for the class.
    */
   public static final boolean assertionsDisabled = !RacOduLink.class
         .desiredAssertionStatus();

   public RacOduLink(String name, Context context, NamedItem2 rac, NamedItem2 odu,
         String linkId, ModelFactory factory, Session session) {
      super(name, context, new NamedItem2[] { rac, odu },
            factory, session);
      Preconditions.requireNonNull(context, linkId);
      validateLocations(rac, odu);
      this.linkId = linkId;
      // The registry must exist. activate and deactivate register and unregister this link with it.
      linkRegistry = (ConfigRegistry) resolve(CertificateKeys.LINK_REGISTRY,
            BindingTypes.LINK, true);
      if (!assertionsDisabled && linkRegistry == null)
         throw new AssertionError();
      addDependent(linkRegistry, true);
   }

   /**
    * Both components must be non-null, the first keyed RADIO_ACCESS_CARD and the second
    * OUTDOOR_UNIT; otherwise an IllegalArgumentException names the offending component.
    */
   private void validateLocations(NamedItem2 t, NamedItem2 t1) {
      if (t != null && t1 != null) {
         if (t.getKey() != ComponentType2.RADIO_ACCESS_CARD)
            throw new IllegalArgumentException(new StringBuffer()
                  .append("RAC component is not a RAC (").append(t)
                  .append(")").toString());
         if (t1.getKey() != ComponentType2.OUTDOOR_UNIT)
            throw new IllegalArgumentException(new StringBuffer()
                  .append("ODU component is not a ODU (").append(t1)
                  .append(")").toString());
      } else
         throw new IllegalArgumentException(
               "rac and odu components must be set");
   }

   public ComponentType2 getFirstChild() {
      return ComponentType2.RADIO_ACCESS_CARD;
   }

   /**
    * The connection type passed in is not used; the base label is always looked up for STANDARD.
    * For link id 7 this gives "Unknown Link 7" while the id lookup has not succeeded, and the base
    * label followed by " 7" once it has.
    */
   public String lookupValue(ConnectionType h) {
      if (!getId().isSuccess())
         return new StringBuffer().append("Unknown Link ").append(
               linkId).toString();
      return new StringBuffer().append(
            super.lookupValue(ConnectionType.STANDARD)).append(" ").append(
            linkId).toString();
   }

   /**
    * Returns exactly two locations, the RAC template first and then the ODU template.
    */
   public PhysicalLocation[] getChildren() {
      List list = new ArrayList();
      addLocations(list, getRacComponent(), getOduComponent());
      return (PhysicalLocation[]) list
            .toArray(new PhysicalLocation[list.size()]);
   }

   private NamedItem2 getOduComponent() {
      return (NamedItem2) super.getComponents()[1];
   }

   private NamedItem2 getRacComponent() {
      return (NamedItem2) super.getComponents()[0];
   }

   /**
    * Compares the location with the RAC template first and then the ODU template, and returns the
    * key of the first match; a location matching neither throws IllegalArgumentException.
    */
   public ComponentType2 findChild(PhysicalLocation r) {
      Preconditions.requireNonNull(r);
      if (getRacComponent().getTemplate().equals(r))
         return getRacComponent().getKey();
      if (getOduComponent().getTemplate().equals(r))
         return getOduComponent().getKey();
      throw new IllegalArgumentException(new StringBuffer().append(
            "Unknown location ").append(r).toString());
   }

   private void addLocations(List list, NamedItem2 t, NamedItem2 t1) {
      list.add(t.getTemplate());
      list.add(t1.getTemplate());
   }

   public void activate() {
      // Registers before the base activate runs. deactivate unregisters before the base deactivate.
      linkRegistry.register(this);
      super.activate();
   }

   public void deactivate() {
      linkRegistry.unregister(this);
      super.deactivate();
   }

   /**
    * Any named value event, whatever its content, is turned into a change notification for this
    * link's listeners.
    */
   public void handleEvent(NamedValueEvent r) {
      fireChanged();
   }

   /**
    * Equality and ordering are both left to the Comparisons helper.
    */
   public boolean equals(Object o) {
      return Comparisons.equal(this, o);
   }

   public int compareTo(Object o) {
      return Comparisons.compare(this, o);
   }

   public PhysicalLocation getLocation() {
      return getRacComponent().getTemplate();
   }

   /**
    * Joins the base text, the RAC component type, the label and the RAC location, separated by
    * spaces.
    */
   public String toString() {
      return new StringBuffer().append(super.toString()).append(" ")
            .append(getFirstChild()).append(" ").append(getLabel())
            .append(" ").append(getLocation()).toString();
   }

   /**
    * The child views are attached before the base write runs.
    */
   public void write(Descriptive o) {
      o.setChildren(createVisitors());
      super.write(o);
   }

   private ItemView[] createVisitors() {
      // One view per component, RAC first and then ODU. Each adds the component's part number,
      // then the component's own description.
      return new ItemView[] {
            new ItemView() {

               public void write(Descriptive o) {
                  o.addLine(describe(getRacComponent()));
                  getRacComponent().render(o);
               }

               public Selectable getParent() {
                  return RacOduLink.this;
               }
            },
            new ItemView() {

               public void write(Descriptive o) {
                  o.addLine(describe(getOduComponent()));
                  getOduComponent().render(o);
               }

               public Selectable getParent() {
                  return RacOduLink.this;
               }
            } };
   }
}
