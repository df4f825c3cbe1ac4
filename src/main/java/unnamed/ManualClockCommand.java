/*
 * Reads and writes a node's manual clock through three numeric fields. prepare queries them, and
 * onPrepared copies the replies into the Configurable3 holder, replacing out-of-range values with
 * fallbacks and logging each replacement, then calls finish. onSend writes the holder's index and
 * mode code, in an order that depends on the index.
 */
package unnamed;

/**
 * Reads or writes the manual clock settings of a node.
 */
public class ManualClockCommand
   extends AbstractTerminalCommand
{
   private final Configurable3 clock;

   public ManualClockCommand(String terminalId, Context nodeContext, Binding target, Configurable3 clock)
   {
      super(terminalId, nodeContext, target);
      Preconditions.checkNotNull(clock);
      this.clock = clock;
   }

   public void prepare(Transaction l)
   {
      PortContext context = getReadKey();

      // Query order is state, source mode, then available flag, and onPrepared reads responses
      // in that order.
      l.add(new IntegerObject(context, 526, 0));
      l.add(new IntegerObject(context, 527, 0));
      l.add(new IntegerObject(context, 566, 0));
   }

   public void onSend(Transaction request)
   {
      int kind = clock.getIndex();

      IntegerObject stateφ = new IntegerObject(getWriteKey(), 526, 0);
      stateφ.setValue(kind);

      IntegerObject modeCφ = new IntegerObject(getWriteKey(), 527, 0);
      modeCφ.setValue(clock.getMode().getCode());

      // When the index equals the PRIMARY code, the index field is sent before the mode field; for
      // any other index the mode field goes first.
      if (kind == ClockKind.PRIMARY.getCode())
      {
         request.add(stateφ);
         request.add(modeCφ);
      }
      else
      {
         request.add(modeCφ);
         request.add(stateφ);
      }
   }

   public void onPrepared(Object[] responses)
   {
      // Get the Online Clock Timer State
      IntegerObject stateφ = (IntegerObject)responses[0];

      try
      {
         clock.setIndex(stateφ.getValue());
      }
      catch (IllegalArgumentException e)
      {
         // An index the holder rejects with IllegalArgumentException falls back to 0, and the
         // change from the received value to 0 is logged.
         clock.setIndex(0);
         logChange("Manual Clock Online Timer", Integer.toString(stateφ.getValue()), "0");
      }

      // Get the Online Clock Source Mode
      IntegerObject modeCφ = (IntegerObject)responses[1];
      try
      {
         Mode mode = Mode.fromValue(modeCφ.getValue());
         clock.setMode(mode);
      }
      catch (IllegalArgumentException e)
      {
         // An unrecognised mode code becomes Mode.UNKNOWN, and the change is logged as
         // Unknown(code).
         clock.setMode(Mode.UNKNOWN);
         logChange("Manual Online Clock Source",
            "Unknown(" + modeCφ.getValue() + ")", Mode.UNKNOWN.toString());
      }

      // Get the Online Clock Source Available flag
      IntegerObject aFlag = (IntegerObject)responses[2];
      int flagValue = aFlag.getValue();

      // Only 0 and 1 are valid; any other value, for example 2, clears the active flag and is
      // logged as Unknown(2).
      if ((flagValue != 0) && (flagValue != 1))
      {
         clock.setActive(false);
         logChange("Manual Online Clock Source Available",
            "Unknown(" + flagValue + ")", "false");
      }
      else
      {
         clock.setActive(flagValue == 1);
      }

      finish();
   }
}
