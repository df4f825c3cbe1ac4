/*
 * Synchronizes one numeric device field with a shared ValueHolder. prepare queries field 757 under
 * the read key, and onPrepared turns the reply into a MuxMode, stores it and calls finish. onSend
 * writes the holder's current mode code back under the write key.
 */
package unnamed;

/**
 * Command which queries and sets the value held by the source holder.
 */
public class ClockSourceCommand
   extends AbstractTerminalCommand
{
   private final ValueHolder source;

   public ClockSourceCommand(String terminalId, Context nodeContext, Binding target, ValueHolder source)
   {
      super(terminalId, nodeContext, target);
      this.source = source;
   }

   public void onSend(Transaction request)
   {
      IntegerObject field = new IntegerObject(getWriteKey(), 757, 0);

      field.setValue(source.getValue().getCode());
      request.add(field);
   }

   public void prepare(Transaction request)
   {
      IntegerObject clockSource = new IntegerObject(getReadKey(), 757, 0);
      request.add(clockSource);
   }

   public void onPrepared(Object[] responses)
   {
      IntegerObject clockSource = (IntegerObject)responses[0];

      MuxMode mode = MuxMode.fromValue(clockSource.getValue());
      source.setValue(mode);
      finish();
   }
}
