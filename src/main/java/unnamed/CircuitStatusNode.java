/*
 * Fetches a string and a number for this node through a RadioConnection2 and applies them as the
 * node's name and binding. onEvent adds the two requests to a transaction, and onValues receives
 * the results in that order. onResult resets the node to "Unknown" with no binding. Lifecycle
 * calls are forwarded to the handler.
 */
package unnamed;

public class CircuitStatusNode extends NamedEntity implements DataListener, TransactionListener
{
    private RadioConnection2 handler = null;

    public CircuitStatusNode(String name, Context ctx, Binding binding, NamedSource parent)
    {
        super(name, parent);
        handler = new RadioConnection2(this, this, ctx, binding);
    }

    public void applyRate(int newRate)
    {
        handler.setPriority(getRate());
    }

    public void notifyActive(boolean active)
    {
        handler.setActive(active);
    }

    public void startHardware()
    {
        handler.start();
    }

    public void stopHardware()
    {
        handler.stop();
    }

    public void onEvent(Transaction tx)
    {
        tx.add(new DisplayString(handler.getSchema(), 306, 0));
        tx.add(new IntegerObject(handler.getSchema(), 308, 0));
    }

    public void onValues(Object[] values)
    {
        String s = ((DisplayString)values[0]).getValue();
        // A null or empty string becomes "Unknown".
        if (s == null || s.length() <= 0) s = "Unknown";
        IntegerObject modulation = (IntegerObject)values[1];
        Binding2 b;
        try
        {
            b = Binding2.fromValue(modulation.getValue());
        }
        catch (Exception e)
        {
            b = Binding2.DEFAULT;
        }

        setName(s);
        setBinding(b);
        resume();
        refresh();
    }

    public void onResult(Transaction tx, Element2 key)
    {
        setName("Unknown");
        setBinding((Binding2)null);
        resume();
        refresh();
    }
}
