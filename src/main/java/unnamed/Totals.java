/*
 * Counter set that can be combined: plus returns a new Totals with each counter summed and value
 * averaged by sample count.
 */
package unnamed;

public class Totals extends G826Counters
{
    private double value = 0;

    public Totals plus(Totals rhs)
    {
        Totals totals = new Totals();

        totals.setCountAlt(getCountAlt() + rhs.getCountAlt());
        totals.setUs(getUs() + rhs.getUs());
        totals.setEs(getEs() + rhs.getEs());
        totals.setRatio(getSamples() + rhs.getSamples());
        totals.setSes(getSes() + rhs.getSes());
        totals.setTotal(getTotal() + rhs.getTotal());

        // Example: 2.0 over 10 samples plus 5.0 over 30 gives (20 + 150) / 40 = 4.25; zero samples
        // on both sides gives 0.0 / 0, which is NaN.
        long samples = getSamples() + rhs.getSamples();

        // value weighted by the number of samples on each side
        totals.setValue((getValue() * getSamples() + rhs.getValue() * rhs.getSamples()) / samples);

        return totals;
    }

    public double getValue()
    {
        return this.value;
    }

    public void setValue(double value)
    {
        this.value = value;
    }
}
