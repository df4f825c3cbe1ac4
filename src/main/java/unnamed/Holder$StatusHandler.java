/*
 * Listens to transaction results for a Holder. For results whose context id is 71, it sets the
 * holder's status to a failure report saying the module is not responding, then fires a status
 * change.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class Holder$StatusHandler
  implements TransactionListener
{
  private final Holder holder;
  
  private Holder$StatusHandler(Holder paramHolder)
  {
    holder = paramHolder;
  }
  
  public void onResult(Transaction paramTransaction, Element2 paramElement2)
  {
    if (paramTransaction.getContextId() == 71)
    {
      List localList = Arrays.asList(new String[] { "Module is not responding." });
      holder.setStatus(MessageBuffer.failureReport(true, paramElement2.toString(), localList));
      holder.fireStatusChanged();
    }
  }
  
  public Holder$StatusHandler(Holder paramHolder, Holder$AccessTag paramAccessTag)
  {
    this(paramHolder);
  }
}
