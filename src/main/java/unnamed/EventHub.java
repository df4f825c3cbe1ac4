package unnamed;

public class EventHub {

   private static EventHub instance = null;
   private final LoadingCache cache = new LoadingCache(new CacheLoader(this));

   public EventHub() {
      // Clears the cache when the JVM exits, on a thread named "Event Shutdown".
      Runtime.getRuntime().addShutdownHook(
         new Thread(
            new Runnable() {
               public void run() {
                  shutdown();
               }
            }, "Event Shutdown"
         )
      );
   }

   /**
    * Creates the shared hub on first call. Every hub, this one included, registers its own
    * shutdown hook in the constructor.
    */
   public static synchronized EventHub getInstance() {
      if (instance == null) {
         instance = new EventHub();
      }

      return instance;
   }

   /**
    * Returns the cached connection, or null while a new one is loaded in the background.
    */
   public RadioConnection get(IpAddress ip) {
      return (RadioConnection) cache.get(ip);
   }

   /**
    * Connects now when no connection is cached, and adds the listener to the connection. Null
    * when the terminal cannot be reached.
    */
   public RadioConnection get(IpAddress ip, FrameListener listener) {
      return (RadioConnection) cache.getAndBind(ip, listener);
   }

   public boolean contains(IpAddress ip) {
      return cache.contains(ip);
   }

   public void shutdown() {
      cache.clear();
   }

}

/* This is the bottom of EventHub.java */
