package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 Combines protection items in the tree as single items if protection is set up on them.

 */
public class ProtectionPairer extends BasePanel
   implements ItemPairer
{

   private final RouteSet pairingSource;
   private PropertyAccessor nameProvider;
   private final TerminalHandler nameFormatter;
   private final Context deviceFactory;
   private final ModelFactory eventTable;
   private final Session ruleFactory;
   private final RouteResolver pairingValidator;

   /**
    * Rebuilt on every call to processPairings.
    */
   private List invalidPairings;  // invalid pairings, in text form
   private Map byKey;
   private Set unprocessed;
   private List results;


   public ProtectionPairer (final String name,
         final RouteSet pairingSource,
         final PropertyAccessor nameProvider,
         final RouteResolver pairingValidator,
         final TerminalHandler nameFormatter,
         final Context deviceFactory,
         final ModelFactory modelFactory,
         final Session ruleFactory,
         final NamedSource context)
   {
      super(context);
      Preconditions.checkNotNull(new Object[]{
            pairingSource,
            nameProvider,
            pairingValidator,
            nameFormatter,
            deviceFactory,
            modelFactory,
            ruleFactory});

      this.pairingSource = pairingSource;
      this.nameProvider = nameProvider;
      this.pairingValidator = pairingValidator;
      this.nameFormatter = nameFormatter;
      this.deviceFactory = deviceFactory;
      this.eventTable = modelFactory;
      this.ruleFactory = ruleFactory;

      addDependent(pairingSource);  // register for protection pairings
      addDependent(pairingValidator);  // register the pairing validator

   }


   /**
    Combines pairable items if available.
    Original items will be in the list once if not pairable. Two items which
    are paired will be given as a single item with the two in a property.

    @return a list of combined items or original items for subsequent processing
    */
   public TreeNode2[] processPairings (TreeNode2[] source) {
      Preconditions.checkArray(source, false);

      // The order matters. Units are cleared and reset first. unprocessed and byKey must be filled
      // before rebuildList, and addPairedResults runs last because it adds what pairing left over.
      clearTargets(source); // clear any previous pairings on the original item

      resetAll(source);

      // createPairedItem removes both units of each successful pairing from this set.
      unprocessed = new HashSet(Arrays.asList(source)); // items left to process
      indexAll(source);

      rebuildList();

      addPairedResults();

      // Paired nodes come first, then the leftover units. Leftovers follow HashSet iteration
      // order, not the order of source.
      return (TreeNode2[])results.toArray(new TreeNode2[results.size()]);
   }


   private void resetAll (TreeNode2[] source) {
      for (int i = 0; i < source.length; i++) {
         TreeNode2 unit = source[i];
         unit.reset();
      }
   }


   private void clearTargets (TreeNode2[] source) {
      for (int i = 0; i < source.length; i++) {
         TreeNode2 unit = source[i];
         unit.addChild((TreeNode2) null);
      }
   }


   /**
    Groups items with the protection pairs of the pairing source.

    Protected units are removed from the unprocessed list. Non-protected
    modules are only added to the results if still in the unprocessed
    list after all pairing has been done.

    */
   private void rebuildList () {
      results = new ArrayList();

      // Keep a record of the invalid pairings for errors
      invalidPairings = new ArrayList();

      // A pairing that cannot be made is removed from pairingSource itself, so later calls will
      // not retry it.
      for (Iterator i = pairingSource.iterator(); i.hasNext(); ) {
         ProtectionSource system = (ProtectionSource)i.next();

         try {
            TreeNode2 item = createPairedItem(system);

            // Remove the protected items from results
            results.remove( lookup( system.getDualLink() ));
            results.remove( lookup( system.getLockPanel() ));
            byKey.remove( system.getElement() );

            // Index the paired unit and add it
            results.add(item);
            indexItem(item);

         } catch (LookupException mz) {
            // Remove the protection from the list
            i.remove();

            // getErrorMessage casts each entry to MessageBuffer, so createDefault must return one.
            invalidPairings.add( mz.createDefault() );
         }
      }
   }


   private void indexAll (TreeNode2[] source) {
      byKey = new HashMap();
      for (int i = 0; i < source.length; i++) {
         TreeNode2 unit = source[i];
         indexItem(unit);
      }
   }


   private void addPairedResults () {
      // Add unprocessed items, which are not paired
      for (Iterator i = unprocessed.iterator(); i.hasNext(); ) {
         TreeNode2 unit = (TreeNode2)i.next();
         unit = resolveItem(unit);
         results.add(unit);
      }
   }


   private void indexItem (TreeNode2 unit) {
      // Keys are stored in ContextId form, and lookup expects the same form.
      byKey.put( ContextId.from( unit.getElement() ), unit);
   }


   /**
    Groups together two units which share a pairing.

    @return a unit representing the tree only if its source items
    can be paired
    @exception LookupException if the pairing is not possible
    */
   private TreeNode2 createPairedItem (final ProtectionSource system)
   throws LookupException {
      // Get the source items referred to by the pairing
      Item unit1 = (Item)lookup( system.getDualLink() );
      Item unit2 = (Item)lookup( system.getLockPanel() );

      InterfaceConfig paired;
      ProtectionType type = system.getStatusModel();

      // The originals are kept because a ring and dualDiversity replace unit1 and unit2 with
      // wrapped nodes, while unprocessed holds the unwrapped units.
      Item originalUnit1 = unit1;
      Item originalUnit2 = unit2;

      // Validate the protection
      if (!pairingValidator.isRouteAllowed(unit1, unit2, type)) {
         MessageBuffer message = describePairingError(system);
         throw new NamedText("Protection not possbile", message);
      }

      // Ring protection wraps the resolved unit1 as a ring: its east and west are the units'
      // links. Dual diversity wraps the already resolved unit1 in a plain node. The tributary
      // types choose the wrapper by module type. Every other type requires unit1 to be a Item.
      if (type == ProtectionType.ringProtection) {
         unit1 = (Item)resolveItem(unit1);
         unit2 = (Item)resolveItem(unit2);

         paired = wrapQuaternary(unit1);
      } else if (type == ProtectionType.dualDiversity) {
         unit1 = (Item)resolveItem(unit1);
         unit2 = (Item)resolveItem(unit2);

         paired = wrapPlain(unit1);
      } else if (type == ProtectionType.tributaryAlwaysOn
            || type == ProtectionType.tributaryProtection)
      {
         if (unit1.getFirstChild() == ComponentType2.DATA_ACCESS_CARD) {
            paired = wrapSecondary(unit1);
         } else if (unit1.getFirstChild() == ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD) {
            paired = wrapTertiary(unit1);
         } else {
            assert false : "Invalid protection configuration";
            paired = null;
         }
      } else {
         paired = wrapPrimary((Item)unit1);
      }

      if (paired != null) {
         // The secondary is unit2, which is already resolved for a ring and dual diversity. It is
         // keyed by the single link, whose name becomes the node's property.
         paired.setSecondary( system.getSingleLink(), unit2 );
         paired.setLabel(
            nameProvider.getValue( system.getSingleLink() ) );
      }

      unprocessed.remove(originalUnit1);
      unprocessed.remove(originalUnit2);

      return paired;
   }


   private MessageBuffer describePairingError (final ProtectionSource system)
   {
      final MessageBuffer message = new MessageBuffer();
      message.append((Object) ContextId.from( system.getDualLink() ).getDisplayName() );
      message.append((Object) " and ");
      message.append((Object) ContextId.from( system.getLockPanel() ).getDisplayName() );
      message.append((Object) " - ");
      message.append(system.getStatusModel() );
      message.appendChar('\n');
      return message;
   }


   private TreeNode2 lookup (Element2 index) {
      return (TreeNode2)byKey.get(index);
   }


   /**
    Returns an error message detailing any problems during the last pairing.
    @return a message of invalid protection pairings
    */
   public String getErrorMessage () {
      // Valid only after processPairings has run. Returns null, not an empty string, when nothing
      // was removed.
      if ( invalidPairings.isEmpty() )
         return null;
      else {
         StringBuffer message = new StringBuffer();

         message.append("Invalid protection pairings were removed:\n");
         for (Iterator i = invalidPairings.iterator(); i.hasNext(); ) {
            MessageBuffer m = (MessageBuffer)i.next();
            message.append(m);
         }

         return message.toString();
      }
   }


   /**
    Wraps the item in a node for its module type. Already paired items
    and items of other types are returned unchanged.

    @param model the item to check
    @return the item, or a wrapping node
    */
   private TreeNode2 resolveItem (TreeNode2 model) {
      // An InterfaceConfig is returned unchanged, so resolving a unit twice does not wrap it
      // twice.
      if (model instanceof InterfaceConfig)
         // Already paired
         return model;
      else if ( model.getFirstChild() == ComponentType2.RADIO_ACCESS_CARD )
         return wrapPrimary((Item)model);
      else if ( model.getFirstChild() == ComponentType2.DATA_ACCESS_CARD)
         return wrapSecondary((Item)model);
      else if ( model.getFirstChild() == ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD)
         return wrapTertiary((Item)model);
      else
         return model;
   }


   /**
    * Each wrap method names the node from its module type and the unit's location, then makes the
    * unit its primary.
    */
   private InterfaceConfig wrapPrimary (Item model) {
      NmsPortAdapter post = new NmsPortAdapter(
         resolveName(ComponentType2.LINK, model.getLocation()),
         deviceFactory,
         eventTable,
         ruleFactory);

      post.setPrimary((Item)model);

      return post;
   }


   private InterfaceConfig wrapSecondary (Item model) {
      UnknownTributaryGroup atp = new UnknownTributaryGroup(
         resolveName(ComponentType2.TRIBUTARY, model.getLocation()),
         deviceFactory,
         eventTable,
         ruleFactory);

      atp.setPrimary((Item)model);

      return atp;
   }


   private InterfaceConfig wrapTertiary (Item model) {
      UnknownUnitHandler atm = new UnknownUnitHandler(
         resolveName(ComponentType2.MULTIPLEXED_TRIBUTARY, model.getLocation()),
         deviceFactory,
         eventTable,
         ruleFactory);

      atm.setPrimary((Item)model);

      return atm;
   }


   private InterfaceConfig wrapQuaternary (Item model) {
      RingPanel ring = new RingPanel(
         resolveName(ComponentType2.RING, model.getLocation()),
         deviceFactory,
         eventTable,
         ruleFactory);

      ring.setPrimary((Item)model);

      return ring;
   }


   private InterfaceConfig wrapPlain (Item model) {
      ModuleNode atu = new ModuleNode(
         resolveName(ComponentType2.DUAL_PROTECTED_LINK, model.getLocation()),
         deviceFactory,
         eventTable,
         ruleFactory);

      atu.setPrimary(model);

      return atu;
   }


   public String resolveName (
         final ComponentType2 type,
         final PhysicalLocation location)
   {
      return nameFormatter.getRoleName(type, location);
   }

}
