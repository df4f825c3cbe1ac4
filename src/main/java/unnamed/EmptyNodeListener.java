package unnamed;

/**
 * Sink that ignores everything it is given and always reports an ok root status.
 */
public class EmptyNodeListener implements ConfigurationSink {
   public void setHandler(RetryListener messageReceiver) {
   }

   public void setSource(MessageBuffer source) {
   }

   public void addItem(NodeStateListener listener) {
   }

   public void removeItem(NodeStateListener listener) {
   }

   public HealthStatus getRoot() {
      return HealthStatus.ok;
   }
}
