/*
 * Node event listener that stores and returns an AlarmSeverity for each Node3 model.
 */
package unnamed;

public interface PortResolver
   extends NodeEventListener, Component2
{
   void setPort(Node3 model, AlarmSeverity portCount);

   AlarmSeverity getPort(Node3 model);
}
