/*
 * Reads the auxiliary async capabilities one step at a time and hands the complete list to an
 * AsyncCapabilitySink. Each request asks for four integer values at lastId. onValues turns the
 * reply into an AsyncCapability, stores it and advances lastId. complete passes the gathered array
 * to the sink and empties the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AsyncCapabilityList
  extends AbstractTerminalCommand
{
  private final AsyncCapabilitySink sink;
  /**
   * Index of the last capability received; the next request reads from it.
   */
  private int lastId;
  private final List capabilities = new ArrayList();
  
  public AsyncCapabilityList(String paramString, Context paramContext, Binding paramBinding, AsyncCapabilitySink paramAsyncCapabilitySink)
  {
    super(paramString, paramContext, paramBinding);
    Preconditions.checkNotNull(paramAsyncCapabilitySink);
    sink = paramAsyncCapabilitySink;
  }
  
  /**
   * A query restarts from id 0 with an empty list. onRead continues from lastId, so each
   * step reads the capability after the last one received.
   */
  public void onReceive(Transaction paramTransaction)
  {
    setStateCode(2);
    lastId = 0;
    capabilities.clear();
    addSettings(paramTransaction);
  }
  
  public void onRead(Transaction paramTransaction)
  {
    addSettings(paramTransaction);
  }
  
  public void addValues(Transaction paramTransaction) {}
  
  private void addSettings(Transaction paramTransaction)
  {
    // These four reads come back in this order, which onValues relies on. Slot 0 gives the last
    // AsyncCapability argument and the capability index, slots 1 and 2 give its first two
    // arguments, and slot 3 gives the parity code.
    paramTransaction.add(new IntegerObject(getReadKey(), 519, lastId));
    paramTransaction.add(new IntegerObject(getReadKey(), 521, lastId));
    paramTransaction.add(new IntegerObject(getReadKey(), 520, lastId));
    paramTransaction.add(new IntegerObject(getReadKey(), 522, lastId));
  }
  
  public void onValues(Object[] paramArrayOfObject)
  {
    // The index comes from the attributes of the first reply object, and it becomes lastId only
    // after the capability has been built.
    int capabilityId = ((ProtocolObject)paramArrayOfObject[0]).getAttributes().getIndex();
    int j = ((IntegerObject)paramArrayOfObject[0]).getValue();
    int k = ((IntegerObject)paramArrayOfObject[1]).getValue();
    int m = ((IntegerObject)paramArrayOfObject[2]).getValue();
    IntegerObject localIntegerObject = (IntegerObject)paramArrayOfObject[3];
    ParityType localParityType;
    // On an unknown parity code, or a combination AsyncCapability rejects below, three error lines
    // are added and the command finishes without storing anything or moving lastId.
    try
    {
      localParityType = ParityType.fromCode(localIntegerObject.getValue());
    }
    catch (RuntimeException localRuntimeException1)
    {
      String[] arrayOfString1 = { "Software failure:", new StringBuffer().append("Auxiliary async capability ").append(capabilityId).append(" is using an unsupported ").append(" parity type (").append(localIntegerObject.getValue()).append(").").toString(), "Cannot interpret the settings." };
      addErrors(arrayOfString1);
      finish();
      return;
    }
    AsyncCapability localAsyncCapability;
    try
    {
      localAsyncCapability = new AsyncCapability(k, m, localParityType, j);
    }
    catch (RuntimeException localRuntimeException2)
    {
      String[] arrayOfString2 = { "Software failure:", new StringBuffer().append("Auxiliary async capability ").append(capabilityId).append(" is unsupported.").toString(), "Cannot interpret the settings." };
      addErrors(arrayOfString2);
      finish();
      return;
    }
    capabilities.add(localAsyncCapability);
    lastId = capabilityId;
  }
  
  public void complete()
  {
    // After handing the array to the sink, the list is emptied so a later query starts fresh.
    AsyncCapability[] arrayOfAsyncCapability = (AsyncCapability[])capabilities.toArray(new AsyncCapability[capabilities.size()]);
    sink.setCapacities(arrayOfAsyncCapability);
    capabilities.clear();
  }
}
