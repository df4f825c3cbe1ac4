/*
 * Reads and writes a terminal's ATPC power settings through keyed integer objects. prepare queues
 * five reads, and onPrepared turns each reply into a one-decimal BigDecimal. It then copies the
 * values into the shared AtpcSettings, clamping and logging any value a setter refuses, and calls
 * finish. onSend goes the other way: it multiplies each setting by ten, writes it, and ends with a
 * write of 1 to key 133.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public class AtpcSettingsTask extends AbstractTerminalCommand
{
    /**
     * Set once by the constructor, which throws NullPointerException on null. Both onSend and
     * onPrepared read and change this object.
     */
    private AtpcSettings settings = null;
    /**
     * Unscaled 500 at scale 1 is 50.0. With 0.0 and 0.1 below, it becomes the fixed adjustment
     * range and step whenever ATPC is active.
     */
    private final BigDecimal highLimit = new BigDecimal(BigInteger.valueOf(500L), 1);
    private final BigDecimal lowLimit = new BigDecimal(BigInteger.valueOf(0L), 1);
    private final BigDecimal step = new BigDecimal(BigInteger.valueOf(1L), 1);
    private final BigDecimal defaultMargin = new BigDecimal(BigInteger.valueOf(50L), 1);

    public AtpcSettingsTask(String title, Context context, Binding bindingProvider, AtpcSettings settings)
    {
        super(title, context, bindingProvider);
        if (settings == null)
            throw new NullPointerException();
        this.settings = settings;
    }

    /**
     * Responses come back in this order, and onPrepared reads them by position, args[0] to
     * args[4]. Reordering these lines breaks that mapping.
     */
    public void prepare(Transaction transaction)
    {
        transaction.add(new IntegerObject(getReadKey(), 131, 0));
        transaction.add(new IntegerObject(getReadKey(), 130, 0));
        transaction.add(new IntegerObject(getReadKey(), 135, 0));
        transaction.add(new IntegerObject(getReadKey(), 134, 0));
        transaction.add(new IntegerObject(getReadKey(), 132, 0));
    }

    public void onSend(Transaction transaction)
    {
        // Values carry one decimal place, so times 10 gives the integer written: 25.5 becomes 255.
        // Further digits are dropped, so 25.57 also gives 255.
        BigDecimal factor = new BigDecimal(BigInteger.valueOf(10L), 0);

        IntegerObject request = new IntegerObject(getWriteKey(), 131, 0);
        request.setValue(DataConverter.fromBoolean(settings.isAtpcEnabled()));
        transaction.add(request);

        request = new IntegerObject(getWriteKey(), 134, 0);
        request.setValue((int) settings.getMaxPower().multiply(factor).longValue());
        transaction.add(request);

        request = new IntegerObject(getWriteKey(), 135, 0);
        request.setValue((int) settings.getMinPower().multiply(factor).longValue());
        transaction.add(request);

        request = new IntegerObject(getWriteKey(), 132, 0);
        request.setValue((int) settings.getTargetFadeMargin().multiply(factor).longValue());
        transaction.add(request);

        request = new IntegerObject(getWriteKey(), 133, 0);
        request.setValue(1);
        transaction.add(request);
    }

    public void onPrepared(Object[] args)
    {
        IntegerObject request;

        request = (IntegerObject) args[0];
        // args[0] is the reply for key 131, the key onSend fills from isAtpcEnabled.
        boolean enabled = DataConverter.toTruthValue(request.getValue());
        request = (IntegerObject) args[1];
        boolean useTargetMargin = DataConverter.toTruthValue(request.getValue());

        request = (IntegerObject) args[2];
        // Reading at scale 1 undoes onSend's multiply by ten: 255 becomes 25.5.
        BigDecimal minPower = new BigDecimal(BigInteger.valueOf(request.getValue()), 1);

        request = (IntegerObject) args[3];
        BigDecimal maxPower = new BigDecimal(BigInteger.valueOf(request.getValue()), 1);

        request = (IntegerObject) args[4];
        BigDecimal targetMargin = new BigDecimal(BigInteger.valueOf(request.getValue()), 1);

        settings.setAtpcEnabled(enabled);
        // The enable flag is always stored; the values below are applied only when the settings
        // then report ATPC as active.
        if (settings.isAtpcActive())
        {
            BigDecimal param = null;
            String title = null;
            String s1, s2;
            BigDecimal limit;

            param = maxPower;
            try
            {
                settings.setMaxPower(param);
            }
            catch (Exception e)
            {
                // A refused value is clamped into getMinPowerLimit to getMaxPowerLimit. With
                // bounds 10.0 and 30.0, a reply of 35.0 is logged as changed to 30.0, and 30.0 is
                // stored.
                limit = param.min(settings.getMaxPowerLimit()).max(settings.getMinPowerLimit());
                s1 = param.toString();
                s2 = limit.toString();
                title = "ATPC Maximum Power";
                logChange(title, s1, s2);
                settings.setMaxPower(limit);
            }

            param = minPower;
            try
            {
                settings.setMinPower(param);
            }
            catch (Exception e)
            {
                // Minimum power is clamped against its own bounds, not the maximum power limits
                // above.
                limit = param.min(settings.getMinPowerUpperBound()).max(settings.getMinPowerLowerBound());
                s1 = param.toString();
                s2 = limit.toString();
                title = "ATPC Minimum Power";
                logChange(title, s1, s2);
                settings.setMinPower(limit);
            }

            param = highLimit;
            settings.setMaxAdjustment(param);

            param = lowLimit;
            settings.setMinAdjustment(param);

            param = step;
            settings.setAdjustmentStep(param, 1);

            param = targetMargin;
            try
            {
                settings.setTargetFadeMargin(param);
            }
            catch (Exception e)
            {
                limit = param.min(settings.getTargetFadeMarginUpperBound()).max(settings.getTargetFadeMarginLowerBound());
                s1 = param.toString();
                s2 = limit.toString();
                title = "ATPC Target Fade Margin";
                logChange(title, s1, s2);
                settings.setTargetFadeMargin(limit);
            }

            // This flag is args[1], the reply for key 130.
            settings.setTargetFadeEnabled(useTargetMargin);
        }
        // Reached whether or not ATPC is active.
        finish();
    }
}
