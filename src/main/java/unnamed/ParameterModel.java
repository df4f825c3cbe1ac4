/*
 * Declares a parameter model's named fields and slots, its running and enabled flags, and its
 * start, flush and validation calls.
 */
package unnamed;

public interface ParameterModel extends Event, Identifiable {
   ParameterField[] getFields();

   ParameterField getField(String name);

   PortBase getSlot(String name);

   boolean isRunning();
   boolean isEnabled();

   void start();

   void flush();

   void validate();

   boolean isValid();
}
