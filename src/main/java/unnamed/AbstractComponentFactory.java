package unnamed;

/**
 * Holds the shared collaborators and builds named views; subclasses implement build and may hook
 * onStart.
 */
public abstract class AbstractComponentFactory implements Builder {
   private final Session factory;
   private final FactoryContext config;
   private final Config settings;
   private final NodeInfo timeSource;
   private final Formatter tracker;
   private final NodeListener listener;

   public AbstractComponentFactory(Session factory, FactoryContext config, NodeInfo timeSource, Config settings, Formatter tracker, NodeListener listener) {
      Preconditions.checkNotNull(new Object[]{factory, config, timeSource, settings, listener});
      this.factory = factory;
      this.config = config;
      this.settings = settings;
      this.timeSource = timeSource;
      this.tracker = tracker;
      this.listener = listener;
   }

   public Session getFactory() {
      return this.factory;
   }

   @Override
   public final void start() {
      this.onStart();
   }

   @Override
   public final View createComponent(ComponentTypes type) {
      // The name is built first so the context handed to build carries it; for example, type T on
      // node "n1" with config "c" gives "T(n1/c)".
      String name = this.buildName(type);
      return this.build(type, new Settings(name, this.listener));
   }

   public FactoryContext getConfig() {
      return this.config;
   }

   public final Config getSettings() {
      return this.settings;
   }

   public final NodeInfo getTimeSource() {
      return this.timeSource;
   }

   public final Formatter getTracker() {
      return this.tracker;
   }

   public View createWith(ComponentTypes type, ComponentIcons icons) {
      return this.factory.createView(type, icons, true);
   }

   /**
    * Same as createWith with the DEFAULT icons.
    */
   public View create(ComponentTypes type) {
      return this.factory.createView(type, ComponentIcons.DEFAULT, true);
   }

   public String buildName(ComponentTypes type) {
      return type + "(" + this.getTimeSource().getNodeName() + "/" + this.getSettings().getConfigName() + ")";
   }

   public abstract View build(ComponentTypes type, Context context);

   public void onStart() {
   }
}
