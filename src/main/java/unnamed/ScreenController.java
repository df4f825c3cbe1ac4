/*
 * A ViewPanel that forwards title, component, value, enable and close calls to an inner
 * ValueCommand and also keeps one ComponentScreen per ComponentType2. When the current unit
 * changes, the screen is chosen by the unit's first child type, falling back to the default screen
 * and then to a placeholder. The host then enables that screen's component according to its
 * editable flag. addListener sets up a ProgressTracker with two trackables: one goes to the inner
 * view at once, and the other is kept until detachTracker hands it to the active screen.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ScreenController implements ViewPanel {
   private final Owner owner;
   private final ModelView modelView;
   /**
    * Set from the selected identifier's data on each unit change, and read by
    * ComponentScreen.getNode.
    */
   private TreeNode2 currentUnit = null;
   private final ComponentHost host;
   /**
    * Route screens keyed by ComponentType2, one screen per type.
    */
   private final Map unitsByKey = new HashMap();
   private ComponentScreen activeScreen;
   private ComponentScreen defaultScreen;
   /**
    * Placeholder screen, used when no route matches and no default is set.
    */
   private final ComponentScreen fallbackScreen;
   private final ViewPanel inner;
   private ScreenIdentifier selectedUnit;
   /**
    * Trackable kept for the active screen until detachTracker.
    */
   private EventHandler tracker;
   private final ScreenSelectionListener listener = new ScreenSelectionListener(this, (SelectionToken)null);

   public ScreenController(String title, ConfigSection section, Component component, Owner owner, ModelView modelView, Message[] messages, ComponentHost host) {
      Preconditions.checkNotNull(owner, modelView, host);
      this.owner = owner;
      this.modelView = modelView;
      this.host = host;
      this.inner = new ValueCommand(title, section, component, owner, modelView, messages);
      this.fallbackScreen = this.createFallback();
   }

   public String getTitle() {
      return this.inner.getTitle();
   }

   public Component getComponent() {
      return this.inner.getComponent();
   }

   /**
    * Each call builds a new ProgressTracker reporting to handler and starts it before the inner
    * view receives its trackable.
    */
   public void addListener(EventHandler handler) {
      this.host.addHandler(this.listener);
      ProgressTracker progressTracker = new ProgressTracker();
      progressTracker.addTrackerListener2(handler);
      EventHandler innerTracker = progressTracker.createTrackable();
      this.tracker = progressTracker.createTrackable();
      progressTracker.startTracking2();
      this.selectedUnit = null;
      this.inner.addListener(innerTracker);
   }

   /**
    * Needs a prior unit change, since activeScreen stays null until onUnitChanged sets it.
    */
   private void detachTracker() {
      this.host.removeHandler(this.listener);
      this.activeScreen.addListener(this.tracker);
   }

   /**
    * Refreshes every screen, not only the active one, as well as the inner view.
    */
   public void refresh() {
      this.inner.refresh();
      this.fallbackScreen.refresh();
      if (this.defaultScreen != null) {
         this.defaultScreen.refresh();
      }
      Iterator iterator = this.unitsByKey.values().iterator();

      while(iterator.hasNext()) {
         ViewPanel panel = (ViewPanel)iterator.next();
         panel.refresh();
      }

   }

   public void addAll(ComponentType2[] types, ConfigurablePanel panel) {
      this.addAll(types, panel, false);
   }

   public void addAll(ComponentType2[] types, ConfigurablePanel panel, boolean editable) {
      Preconditions.checkNotNull(types);

      for(int index = 0; index < types.length; ++index) {
         this.addRoute(types[index], panel, editable);
      }

   }

   public void addRoute(ComponentType2 type, ConfigurablePanel panel) {
      this.addRoute(type, panel, false);
   }

   /**
    * A ConfigurablePanel serves as both the component and the message of its screen.
    */
   public void addRoute(ComponentType2 type, ConfigurablePanel panel, boolean editable) {
      this.addRoute(type, panel, panel, editable);
   }

   public void addRoute(ComponentType2 type, Component component, Message message) {
      this.addRoute(type, component, message, false);
   }

   public void addRoute(ComponentType2 type, Component component, Message message, boolean editable) {
      Preconditions.checkNotNull(type, component, message);

      // With assertions off, a repeated type replaces the earlier screen.
      assert !this.unitsByKey.containsKey(type);

      this.unitsByKey.put(type, this.createScreen(component, message, editable));
   }

   public void setDefault(ConfigurablePanel panel) {
      Preconditions.checkNotNull(panel);
      this.defaultScreen = this.createScreen(panel, panel);
   }

   /**
    * The host selects the page before the inner view receives the value.
    */
   public void setValue(HelpWindowListener decorator, ScreenIdentifier identifier) {
      this.host.selectPage(identifier);
      this.inner.setValue(decorator, identifier);
   }

   /**
    * The identifier's data must be a TreeNode2, or the cast throws. Example: a node whose first
    * child is a registered type gets that type's screen; any other node, or null data, gets the
    * default or the placeholder screen.
    */
   private void onUnitChanged(ScreenIdentifier identifier) {
      this.currentUnit = (TreeNode2)identifier.getData();
      ComponentScreen screen = this.findScreen(this.currentUnit);
      this.activeScreen = screen;
      this.host.setComponentEnabled(screen.getComponent(), screen.isEditable());
      screen.onShow();
   }

   private ComponentScreen findScreen(TreeNode2 node) {
      ComponentScreen screen = null;
      if (node != null) {
         // Looked up through the map's equals and hashCode, while hasRoute compares keys by
         // identity.
         screen = (ComponentScreen)this.unitsByKey.get(node.getFirstChild());
      }

      if (screen == null) {
         screen = this.defaultOrFallbackScreen();
      }

      assert screen != null;

      return screen;
   }

   private ComponentScreen defaultOrFallbackScreen() {
      ComponentScreen screen;
      if (this.defaultScreen != null) {
         screen = this.defaultScreen;
      } else {
         screen = this.fallbackScreen;
      }

      return screen;
   }

   public void setTarget(HelpWindowListener decorator) {
      this.inner.setTarget(decorator);
   }

   /**
    * Only the inner view and the active screen are affected; other route screens keep their state.
    */
   public void setEnabled(boolean enabled) {
      this.inner.setEnabled(enabled);
      if (this.activeScreen != null) {
         this.activeScreen.setEnabled(enabled);
      }

   }

   public void close() {
      this.inner.close();
      if (this.activeScreen != null) {
         this.activeScreen.close();
      }

   }

   /**
    * Linear scan using ==; node must not be null.
    */
   private boolean hasRoute(TreeNode2 node) {
      boolean found = false;
      Iterator iterator = this.unitsByKey.keySet().iterator();

      while(iterator.hasNext()) {
         ComponentType2 type = (ComponentType2)iterator.next();
         if (node.getFirstChild() == type) {
            found = true;
            break;
         }
      }

      return found;
   }

   private ComponentScreen createFallback() {
      PlaceholderPanel panel = new PlaceholderPanel();
      return this.createScreen(panel, panel);
   }

   private ComponentScreen createScreen(Component component, Message message) {
      return this.createScreen(component, message, false);
   }

   /**
    * Wraps message in a one-element array for the screen.
    */
   private ComponentScreen createScreen(Component component, Message message, boolean editable) {
      assert component != null && message != null;

      return new ComponentScreen(this, component, this.owner, this.modelView, new Message[]{message}, editable);
   }

   // Access to private state for ComponentScreen and SelectionListener.
   public static TreeNode2 currentUnitOf(ScreenController controller) {
      return controller.currentUnit;
   }

   public static boolean hasRouteFor(ScreenController controller, TreeNode2 node) {
      return controller.hasRoute(node);
   }

   public static ScreenIdentifier selectedUnitOf(ScreenController controller) {
      return controller.selectedUnit;
   }

   public static void changeUnit(ScreenController controller, ScreenIdentifier identifier) {
      controller.onUnitChanged(identifier);
   }

   public static void detachTrackerOf(ScreenController controller) {
      controller.detachTracker();
   }

   public static ScreenIdentifier setSelectedUnit(ScreenController controller, ScreenIdentifier identifier) {
      controller.selectedUnit = identifier;
      return identifier;
   }

}
