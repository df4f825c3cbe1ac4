/*
 * Reads and writes a block of line settings for a MeterSettings object through terminal
 * transactions. prepare queues six integer reads, and onPrepared converts each reply through its
 * enum or threshold mapping into the settings, then finishes. onSend writes five of those values
 * back; the sixth read value has no write. A value that cannot be converted is logged through
 * logChange together with the current setting, which is then kept. Only the transceiver type falls
 * back to NONE instead.
 */
package unnamed;

import java.math.BigDecimal;

public class ViewListener
  extends AbstractTerminalCommand
{
  private final MeterSettings settings;
  
  public ViewListener(String paramString, Context paramContext, Binding paramBinding, MeterSettings paramMeterSettings)
  {
    super(paramString, paramContext, paramBinding);
    Preconditions.checkNotNull(paramMeterSettings);
    settings = paramMeterSettings;
  }
  
  /**
   * The order of these objects is the order onPrepared reads them by index, so the two must
   * change together.
   */
  public void prepare(Transaction paramTransaction)
  {
    paramTransaction.add(new IntegerObject(getReadKey(), 538, 0));
    paramTransaction.add(new IntegerObject(getReadKey(), 539, 0));
    paramTransaction.add(new IntegerObject(getReadKey(), 540, 0));
    paramTransaction.add(new IntegerObject(getReadKey(), 541, 0));
    paramTransaction.add(new IntegerObject(getReadKey(), 542, 0));
    paramTransaction.add(new IntegerObject(getReadKey(), 554, 0));
  }
  
  /**
   * Each written value comes from the enum's getCode, except the threshold, which codeOf turns
   * back into its protocol code.
   */
  public void onSend(Transaction paramTransaction)
  {
    IntegerObject localIntegerObject1 = new IntegerObject(getWriteKey(), 538, 0);
    localIntegerObject1.setValue(settings.getRange().getCode());
    paramTransaction.add(localIntegerObject1);
    IntegerObject localIntegerObject2 = new IntegerObject(getWriteKey(), 539, 0);
    localIntegerObject2.setValue(settings.getUnit().getCode());
    paramTransaction.add(localIntegerObject2);
    IntegerObject localIntegerObject3 = new IntegerObject(getWriteKey(), 540, 0);
    localIntegerObject3.setValue(settings.getFormat().getCode());
    paramTransaction.add(localIntegerObject3);
    IntegerObject localIntegerObject4 = new IntegerObject(getWriteKey(), 541, 0);
    localIntegerObject4.setValue(settings.getScale().getCode());
    paramTransaction.add(localIntegerObject4);
    IntegerObject localIntegerObject5 = new IntegerObject(getWriteKey(), 542, 0);
    localIntegerObject5.setValue(codeOf(settings.getLimitValue()));
    paramTransaction.add(localIntegerObject5);
  }
  
  public void onPrepared(Object[] paramArrayOfObject)
  {
    // Indexes 0 to 5 follow prepare's order. finish runs after all six are applied, since each
    // apply method catches its own conversion failure.
    applyOperationMode((IntegerObject)paramArrayOfObject[0]);
    applyMediaType((IntegerObject)paramArrayOfObject[1]);
    applyFrameType((IntegerObject)paramArrayOfObject[2]);
    applyTransportMode((IntegerObject)paramArrayOfObject[3]);
    applyDegradeThreshold((IntegerObject)paramArrayOfObject[4]);
    applyTransceiverType((IntegerObject)paramArrayOfObject[5]);
    finish();
  }
  
  private void applyOperationMode(IntegerObject paramIntegerObject)
  {
    try
    {
      Baseline localBaseline = Baseline.fromValue(paramIntegerObject.getValue());
      settings.setRange(localBaseline);
    }
    catch (Exception localException)
    {
      // The setting keeps its previous value, and the log shows the unknown code next to it.
      logChange("STM operation mode", new StringBuffer().append("Unknown (").append(paramIntegerObject.getValue()).append(")").toString(), settings.getRange().toString());
    }
  }
  
  private void applyMediaType(IntegerObject paramIntegerObject)
  {
    try
    {
      Limit localLimit = Limit.fromValue(paramIntegerObject.getValue());
      settings.setUnit(localLimit);
    }
    catch (Exception localException)
    {
      logChange("STM media type", new StringBuffer().append("Unknown (").append(paramIntegerObject.getValue()).append(")").toString(), settings.getUnit().toString());
    }
  }
  
  private void applyFrameType(IntegerObject paramIntegerObject)
  {
    try
    {
      FrameType localFrameType = FrameType.fromValue(paramIntegerObject.getValue());
      settings.setFormat(localFrameType);
    }
    catch (IllegalStateException localIllegalStateException)
    {
      // This catch comes first, so an IllegalStateException is logged as an invalid setting rather
      // than as an unknown code.
      logChange("STM frame type", "Invalid setting", settings.getFormat().toString());
    }
    catch (Exception localException)
    {
      logChange("STM frame type", new StringBuffer().append("Unknown (").append(paramIntegerObject.getValue()).append(")").toString(), settings.getFormat().toString());
    }
  }
  
  private void applyTransportMode(IntegerObject paramIntegerObject)
  {
    try
    {
      TransportMode localRange = TransportMode.fromValue(paramIntegerObject.getValue());
      settings.setScale(localRange);
    }
    catch (Exception localException)
    {
      logChange("NMS transport mode", new StringBuffer().append("Unknown (").append(paramIntegerObject.getValue()).append(")").toString(), settings.getScale().toString());
    }
  }
  
  private void applyDegradeThreshold(IntegerObject paramIntegerObject)
  {
    try
    {
      BigDecimal localBigDecimal = thresholdOf(paramIntegerObject.getValue());
      settings.setLimitValue(localBigDecimal);
    }
    catch (Exception localException)
    {
      // The current threshold is formatted with the settings' own decimal format for the log.
      logChange("Signal degrade threshold", new StringBuffer().append("Unknown (").append(paramIntegerObject.getValue()).append(")").toString(), settings.getDecimalFormat().format(settings.getLimitValue()));
    }
  }
  
  private void applyTransceiverType(IntegerObject paramIntegerObject)
  {
    try
    {
      RangeLevel localRangeLevel = RangeLevel.fromValue(paramIntegerObject.getValue());
      settings.setDisplayFormat(localRangeLevel);
    }
    catch (Exception localException)
    {
      // Unlike the other settings, an unknown transceiver type is replaced by NONE rather than
      // kept.
      logChange("Optical Transceiver Type", new StringBuffer().append("Unknown (").append(paramIntegerObject.getValue()).append(")").toString(), RangeLevel.NONE.toString());
      settings.setDisplayFormat(RangeLevel.NONE);
    }
  }
  
  // Maps the protocol code to the signal degrade threshold it stands for.
  private BigDecimal thresholdOf(int paramInt)
  {
    // Example: a read value of 10 gives THRESHOLD_1E7. Any value other than 1, 10 or 100 throws,
    // and applyDegradeThreshold logs it.
    switch(paramInt)
    {
    case 1: 
      return THRESHOLD_1E8;
    case 10: 
      return THRESHOLD_1E7;
    case 100: 
      return THRESHOLD_1E6;
    }
    throw new IllegalArgumentException();
  }
  
  private int codeOf(BigDecimal paramBigDecimal)
  {
    assert (paramBigDecimal != null);
    // BigDecimal.equals compares scale as well as value, so only these exact constant values hit
    // the fixed codes.
    if (paramBigDecimal.equals(THRESHOLD_1E8)) {
      return 1;
    }
    if (paramBigDecimal.equals(THRESHOLD_1E7)) {
      return 10;
    }
    if (paramBigDecimal.equals(THRESHOLD_1E6)) {
      return 100;
    }
    // Any other threshold is divided by THRESHOLD_1E8 and truncated to an int, so its code is its
    // multiple of that threshold.
    return paramBigDecimal.divide(THRESHOLD_1E8, 0).intValue();
  }
  
  /**
   * Built from double literals, so each holds the exact binary value of the double. thresholdOf
   * returns these same objects and codeOf compares against them, so a threshold read as code 10 is
   * written back as 10.
   */
  private static final BigDecimal THRESHOLD_1E8 = new BigDecimal(1.0E-008D);
  private static final BigDecimal THRESHOLD_1E7 = new BigDecimal(1.0E-007D);
  private static final BigDecimal THRESHOLD_1E6 = new BigDecimal(1.0E-006D);
}
