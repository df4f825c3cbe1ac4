/*
 * A ConfigurationSink that ignores every listener, item and source passed to it and always reports
 * HealthStatus.ok as its root.
 */
package unnamed;

public class EmptyNodeListener implements ConfigurationSink {
   public void addRetryListener(RetryListener messageReceiver) {
   }

   public void setSource(MessageBuffer source) {
   }

   public void addItem(StateListener2 listener) {
   }

   public void removeItem(StateListener2 listener) {
   }

   public HealthStatus getRoot() {
      return HealthStatus.ok;
   }
}
