package unnamed;

public class Totals extends TrafficStats
{
    private double value = 0;

    public Totals plus(Totals rhs)
    {
        Totals totals = new Totals();

        totals.setMinimum(getMinimum() + rhs.getMinimum());
        totals.setMaximum(getMaximum() + rhs.getMaximum());
        totals.setAverage(getAverage() + rhs.getAverage());
        totals.setValue(getSum() + rhs.getSum());
        totals.setPeak(getPeak() + rhs.getPeak());
        totals.setTotal(getTotal() + rhs.getTotal());

        // If both sides have zero samples, the weighted value below is 0/0 and becomes NaN.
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
