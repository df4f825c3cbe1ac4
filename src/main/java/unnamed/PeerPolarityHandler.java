package unnamed;

/**
 * Mirrors a peer's polarity and partner info between the port transaction and resettable.
 * handleResponse decides whether the polarity and partner-info exchange runs at all.
 */
public class PeerPolarityHandler extends AbstractTerminalCommand
{
    private final Resettable resettable;


    public PeerPolarityHandler(String name, Context ctx,
            Binding binding, Resettable resettable)
    {
        super(name, ctx, binding);
        Preconditions.checkNotNull(resettable);
        this.resettable = resettable;
    }


    public void encodeRequest(Transaction portTransaction)
    {
        portTransaction.add(new IntegerObject(getReadKey(), 571, 0));
    }


    public void handleResponse(Object[] objects)
    {
        // Only a value of exactly 1 counts as enabled. When disabled, the command finishes here
        // and the polarity and partner info are never read.
        boolean enabled = ((IntegerObject)objects[0]).getValue() == 1;
        resettable.setEnabled(enabled);

        if(!enabled)
            finish();
    }


    public void encodePartnerRequest(Transaction portTransaction)
    {
        portTransaction.add(new IntegerObject(getReadKey(), 572, 0));
        portTransaction.add(new DisplayString(getReadKey(), 587, 0));
    }


    public void encodeState(Transaction portTransaction)
    {
        // Written in the same order that encodePartnerRequest asks for them and handleState reads
        // them: polarity first, partner info second.
        IntegerObject intObj = new IntegerObject(getWriteKey(), 572, 0);
        intObj.setValue(resettable.getPolarity().getCode());
        portTransaction.add(intObj);

        DisplayString s = new DisplayString(getWriteKey(), 587, 0);
        s.setValue(resettable.getPartnerInfo());
        portTransaction.add(s);
    }

    public void handleState(Object[] objects)
    {
        int polarity = ((IntegerObject)objects[0]).getValue();

        try {
            // An unknown polarity code does not abort the response. It falls back to
            // ModeType.DEFAULT and is reported.
            resettable.setPolarity(ModeType.fromCode(polarity));
        }
        catch(IllegalArgumentException e) {
            resettable.setPolarity(ModeType.DEFAULT);
            reportInvalidValue("Peer Polarity", "Unknown", ModeType.DEFAULT.toString());
        }


        DisplayString displayString = (DisplayString)objects[1];
        try {
            resettable.setPartnerInfo(displayString.getValue());
        }
        catch(InvalidNameException e) {
            //A partner info we can not handle, so write some substitute
            resettable.setPartnerInfo(toValidValue("Peer Partner Info",
                    displayString.getValue(), 64));
        }

        finish();
    }

}
