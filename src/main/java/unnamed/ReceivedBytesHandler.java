/*
 * Reads octet-string results into a ResultSink. onReceive sets state code 2, resets sequence to 0,
 * empties the sink and requests object 570 at that sequence. onValues adds the reply's bytes to
 * the sink as an OptionSet.
 */
package unnamed;

public class ReceivedBytesHandler extends AbstractTerminalCommand
{
    private ResultSink sink;


    private int sequence;


    public ReceivedBytesHandler(String name, Context ctx,
            Binding binding, ResultSink sink)
    {
        super(name, ctx, binding);
        Preconditions.checkNotNull(sink);
        this.sink = sink;
    }


    public void onReceive(Transaction portTransaction) {
        setStateCode(2);

        // Emptying the sink before the request means earlier results are not mixed with this
        // read's.
        sequence = 0;
        sink.clear();
        sendSequence(portTransaction);
    }


    private void sendSequence(Transaction portTransaction) {
        portTransaction.add(new OctetString(getReadKey(), 570, sequence));
    }


    public void onValues(Object[] objects)
    {
        byte[] bs = ((OctetString)objects[0]).getOctets();
        // An empty reply adds nothing, so the sink stays as it was.
        if(bs.length != 0)
            sink.add(new OptionSet(boxBytes(bs)));
    }


    private Byte[] boxBytes(byte[] bs)
    {
        Byte[] result = new Byte[bs.length];

        for(int i = 0; i < bs.length; i++)
        {
            result[i] = new Byte(bs[i]);
        }

        return result;
    }

}
