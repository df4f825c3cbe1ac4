/*
 * Base for builders that create components named after their type and location. createComponent
 * builds a name from the type, the time source's address and the settings' element, wraps it with
 * the listener in a NamedContext, and passes both to the subclass's build. start only runs the
 * onStart hook. create and createWith resolve through the Session instead of calling build.
 */
package unnamed;

public abstract class AbstractComponentFactory implements Builder {
   private final Session factory;
   private final TerminalType config;
   private final Binding settings;
   private final Context timeSource;
   private final TreeNode2 tracker;
   private final ConfigurationSink listener;

   public AbstractComponentFactory(Session factory, TerminalType config, Context timeSource, Binding settings, TreeNode2 tracker, ConfigurationSink listener) {
      // tracker is not among the values handed to the check.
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
   public final ChangeSource createComponent(CertificateKeys type) {
      String name = this.buildName(type);
      // The subclass receives the NamedContext, so the name and listener travel with it into
      // build.
      return this.build(type, new NamedContext(name, this.listener));
   }

   public TerminalType getConfig() {
      return this.config;
   }

   public final Binding getSettings() {
      return this.settings;
   }

   public final Context getTimeSource() {
      return this.timeSource;
   }

   public final TreeNode2 getTracker() {
      return this.tracker;
   }

   public ChangeSource createWith(CertificateKeys type, BindingTypes icons) {
      return this.factory.resolve(type, icons, true);
   }

   public ChangeSource create(CertificateKeys type) {
      return this.factory.resolve(type, BindingTypes.DEFAULT, true);
   }

   /**
    * Example: a type that prints as T, with address A and element E, gives the name T(A/E).
    */
   public String buildName(CertificateKeys type) {
      return type + "(" + this.getTimeSource().getAddress() + "/" + this.getSettings().getElement() + ")";
   }

   public abstract ChangeSource build(CertificateKeys type, NamedSource context);

   public void onStart() {
   }
}
