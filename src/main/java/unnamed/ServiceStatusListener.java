/*
 * Routes a dependent's status events into the owning service's change tracker: code 1 retracts the
 * source, code 2 retracts it with messages, code 3 commits with messages, and code 0 does nothing.
 * Each event, whatever its code, then triggers the service's change notification.
 */
package unnamed;

public class ServiceStatusListener implements Callback2 {
   private final Service service;

   public ServiceStatusListener(Service service) {
      this.service = service;
   }

   public void onStatusEvent(ModuleStatusEvent event) {
      switch(event.getStatusCode()) {
      case 0:
         break;
      case 1:
         Service.changeTrackerOf(this.service).retract(event.getSource());
         break;
      case 2:
         Service.changeTrackerOf(this.service).retractWith(event.getSource(), event.getMessages());
         break;
      case 3:
         assert false : "We dont fail anymore";

         Service.changeTrackerOf(this.service).commitWith(event.getMessages());
         break;
      default:
         assert false : this + Service.describeServiceOf(this.service) + " received unexpected service status event " + event.getStatusCode();
         break;
      }

      Service.notifyChangedOf(this.service);
   }
}
