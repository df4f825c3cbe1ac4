package unnamed;

/**
 * Mirrors a peer's polarity and partner info between the port transaction and resettable.
 * onPrepared decides whether the polarity and partner-info exchange runs at all.
 */
public class PeerPolarityHandler extends AbstractTerminalCommand
{
    private final ModeSelector2 resettable;


    public PeerPolarityHandler(String name, Context ctx,
            Binding binding, ModeSelector2 resettable)
    {
        super(name, ctx, binding);
        Preconditions.checkNotNull(resettable);
        this.resettable = resettable;
    }


    public void prepare(Transaction portTransaction)
    {
        portTransaction.add(new IntegerObject(getReadKey(), 571, 0));
    }


    public void onPrepared(Object[] objects)
    {
        // Only a value of exactly 1 counts as enabled. When disabled, the command finishes here
        // and the polarity and partner info are never read.
        boolean enabled = ((IntegerObject)objects[0]).getValue() == 1;
        resettable.setEnabled(enabled);

        if(!enabled)
            finish();
    }


    public void onReceive(Transaction portTransaction)
    {
        portTransaction.add(new IntegerObject(getReadKey(), 572, 0));
        portTransaction.add(new DisplayString(getReadKey(), 587, 0));
    }


    public void onSend(Transaction portTransaction)
    {
        // Written in the same order that onReceive asks for them and onValues reads
        // them: polarity first, partner info second.
        IntegerObject intObj = new IntegerObject(getWriteKey(), 572, 0);
        intObj.setValue(resettable.getSelection().getCode());
        portTransaction.add(intObj);

        DisplayString s = new DisplayString(getWriteKey(), 587, 0);
        s.setValue(resettable.getLabel());
        portTransaction.add(s);
    }

    public void onValues(Object[] objects)
    {
        int polarity = ((IntegerObject)objects[0]).getValue();

        try {
            // An unknown polarity code does not abort the response. It falls back to
            // ModeType.DEFAULT and is reported.
            resettable.setSelection(ModeType.fromCode(polarity));
        }
        catch(IllegalArgumentException e) {
            resettable.setSelection(ModeType.DEFAULT);
            logChange("Peer Polarity", "Unknown", ModeType.DEFAULT.toString());
        }


        DisplayString displayString = (DisplayString)objects[1];
        try {
            resettable.setLabel(displayString.getValue());
        }
        catch(InvalidNameException e) {
            //A partner info we can not handle, so write some substitute
            resettable.setLabel(truncate("Peer Partner Info",
                    displayString.getValue(), 64));
        }

        finish();
    }

}
