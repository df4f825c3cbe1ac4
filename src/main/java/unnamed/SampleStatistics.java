package unnamed;

import java.text.DecimalFormat;

/**
 * Two independent measurement sets, value and second, each with min and max clamped into its [low,
 * high] bounds, plus an unclamped mean.
 */
public class SampleStatistics implements Aggregatable, Formattable
{
    /**
     * One instance is shared by all objects. DecimalFormat is not synchronized, so concurrent use
     * from several threads needs outside locking.
     */
    private static DecimalFormat formatter = new DecimalFormat();


    static
    {
        // Alter the number format so it only shows one digit
        formatter.applyPattern("#0.#");
        // Example: 3.14 formats as "3.1" and 5.0 as "5".
        formatter.setMaximumFractionDigits(1);
    }

    private double minValue = 0.0d;
    private double maxValue = 0.0d;
    private double lowBound = 0.0d;
    private double highBound = 0.0d;
    private double meanValue = 0.0d;

    private double minSecond = 0.0d;
    private double maxSecond = 0.0d;
    private double lowSecondBound = 0.0d;
    private double highSecondBound = 0.0d;
    private double meanSecond = 0.0d;

    /**
     * Creates a new sample statistics fieldset.
     */
    public SampleStatistics()
    {
    }




    /**
     * Creates a new sample statistics fieldset.
     */
    public SampleStatistics(double minValue, double maxValue, double lowBound, double highBound, double meanValue,
                            double minSecond, double maxSecond, double lowSecondBound, double highSecondBound, double meanSecond)
    {
        double value1;
        double value2;

        // The bounds must be ordered
        Preconditions.checkTrue(lowBound <= highBound);

        // Clamp the min and max value into the bounds.
        value1 = Math.min(highBound, Math.max(lowBound, minValue));
        // Example: bounds 0..100, min -5 and max 120 become 0 and 100. Clamping never reorders
        // them, so a min above the max stays above it.
        value2 = Math.max(lowBound, Math.min(highBound, maxValue));

        // Now make sure that has actually happened
        Preconditions.checkTrue(value1 >= lowBound && value1 <= highBound);
        Preconditions.checkTrue(value2 >= lowBound && value2 <= highBound);

        // Save
        this.minValue = value1;
        this.maxValue = value2;
        this.lowBound = lowBound;
        this.highBound = highBound;
        this.meanValue = meanValue;


        // Same for the second value.
        Preconditions.checkTrue(lowSecondBound <= highSecondBound);

        // The second set is clamped the same way, but the result is not checked again.
        value1 = Math.min(highSecondBound, Math.max(lowSecondBound, minSecond));
        value2 = Math.max(lowSecondBound, Math.min(highSecondBound, maxSecond));

        // Save
        this.minSecond = value1;
        this.maxSecond = value2;
        this.lowSecondBound = lowSecondBound;
        this.highSecondBound = highSecondBound;
        this.meanSecond = meanSecond;
    }






    /**
     * Implements a method that will combine all of the source fieldsets
     * and return a new fieldset containing the aggregated value
     */
    public Aggregatable combine(Aggregatable[] aggregatables)
    {
        SampleStatistics stats;
        SampleStatistics lastStats;
        int count;
        double meanValue;
        double minValue;
        double maxValue;
        double meanSecond;
        double minSecond;
        double maxSecond;

        // An empty array gives null. One element is returned as is, not copied. Otherwise a new
        // object is built: bounds come from the first element only, min is the smallest min, max
        // is the largest max, and the mean is the unweighted mean of the means. Every element must
        // be a SampleStatistics.
        count = aggregatables.length;

        if (count < 1)
        {
            // Nothing to combine.
            return null;
        }
        else if (count < 2)
        {
            return aggregatables[0];
        }
        else
        {
            // There are at least two in here, so put the first one
            // in as the statistical reference
            stats = new SampleStatistics();

            lastStats = (SampleStatistics)aggregatables[0];
            meanValue = lastStats.getMeanValue();
            meanSecond = lastStats.getMeanSecond();

            // Seed-them
            maxValue = lastStats.getMaxValue();
            maxSecond = lastStats.getMaxSecond();
            minValue = lastStats.getMinValue();
            minSecond = lastStats.getMinSecond();
            stats.highBound = lastStats.getHighBound();
            stats.lowBound = lastStats.getLowBound();
            stats.highSecondBound = lastStats.getHighSecondBound();
            stats.lowSecondBound = lastStats.getLowSecondBound();

            // Now fold in the rest
            for (int i = 1; i < count; i++)
            {
                lastStats = (SampleStatistics)aggregatables[i];

                // Sum the means, averaged below.
                meanValue = meanValue + lastStats.getMeanValue();
                meanSecond = meanSecond + lastStats.getMeanSecond();

                // Keep the widest range
                maxValue = Math.max(maxValue, lastStats.getMaxValue());
                maxSecond = Math.max(maxSecond, lastStats.getMaxSecond());
                minValue = Math.min(minValue, lastStats.getMinValue());
                minSecond = Math.min(minSecond, lastStats.getMinSecond());
            }

            // Now I compute them and store them
            stats.meanValue = meanValue / (double)count;
            // Example: means 2, 4 and 9 give 5.0, whatever the sample counts behind them.
            stats.meanSecond = meanSecond / (double)count;
            stats.minValue = minValue;
            stats.minSecond = minSecond;
            stats.maxValue = maxValue;
            stats.maxSecond = maxSecond;

            return stats;
        }
    }




    public double getMinValue()
    {
        return minValue;
    }




    public double getMaxValue()
    {
        return maxValue;
    }




    public double getLowBound()
    {
        return lowBound;
    }




    public double getHighBound()
    {
        return highBound;
    }




    public double getMinRatio()
    {
        // Position of min within the bounds, 0..1. Example: bounds 0..50 and min 10 give 0.2.
        // Equal bounds, as in the no-argument constructor, give NaN or an infinite result.
        return (minValue - lowBound) / (highBound - lowBound);
    }




    public double getMaxRatio()
    {
        return (maxValue - lowBound) / (highBound - lowBound);
    }




    public double getMeanValue()
    {
        return meanValue;
    }




    /**
     * Position of the mean within the bounds, 0..1, where the cell draws its line.
     */
    public double getRslFirst()
    {
        return (meanValue - lowBound) / (highBound - lowBound);
    }




    public double getRslSecond()
    {
        return getMinRatio();
    }




    public double getRslThird()
    {
        return getMaxRatio();
    }




    public double getMinSecond()
    {
        return minSecond;
    }




    public double getMaxSecond()
    {
        return maxSecond;
    }




    public double getLowSecondBound()
    {
        return lowSecondBound;
    }




    public double getHighSecondBound()
    {
        return highSecondBound;
    }




    public double getMeanSecond()
    {
        return meanSecond;
    }




    public DecimalFormat getFormatter()
    {
        return formatter;
    }

}
