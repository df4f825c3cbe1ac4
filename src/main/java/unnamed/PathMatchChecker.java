/*
 * Compares the settings of the two ends of an interface, with the primary end as TX and the
 * secondary end as RX, and copies TX values onto RX wherever they differ. initSets creates only
 * the holders (EndpointConfigs, RingConfigs, ProtectionConfigs) that fit each end's card type. It
 * has to run before runChecks, whose asserts expect them. runChecks picks path, ring or protection
 * comparison by card type, gathers one message per copied or failed value, and returns a report or
 * null. handleEvent reruns the checks and fires a change when there is a report. reportAll shows
 * the report as a warning.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PathMatchChecker extends BasePanel
    implements Validator
{
  /**
   * Cleared at the start of each runChecks, filled by addMatch and addMismatch, then turned into
   * the report by collectMessages.
   */
  private final List messages = new ArrayList();
  private final InterfaceConfig config;
  private boolean txSetCreated;
  private boolean rxSetCreated;
  private EndpointConfigs txSet;
  private EndpointConfigs rxSet;
  private RingConfigs txRing;
  private RingConfigs rxRing;
  private ProtectionConfigs txProtection;
  private ProtectionConfigs rxProtection;
  /**
   * Java monitors are reentrant, so synchronized does not stop a same-thread call back into
   * runChecks while a check is running. This flag makes such an inner call return null.
   */
  private boolean checking = false;

  public PathMatchChecker(String name, InterfaceConfig iface, NamedSource ma)
  {
    super(ma);

    Preconditions.checkNotNull(iface);
    config = iface;
  }

  public void initSets()
  {
    // With no secondary end nothing is created, and runChecks returns null for the same reason.
    if (!config.hasSecondary()) return;
    // Each need method is true only while its holder is still null, so repeated initSets calls
    // create each holder at most once.
    if (needTxSet())
    {
      txSet = new EndpointConfigs(this, BindingTypes.TX);
      txSetCreated = true;
    }
    if (needRxSet())
    {
      rxSet = new EndpointConfigs(this, BindingTypes.RX);
      rxSetCreated = true;
    }
    // Each end gets only the holder kind that matches its card. For example, a primary with a
    // DATA_ACCESS_CARD gets txRing but no txSet and no txProtection.
    if(needTxRing())
    {  txRing = new RingConfigs(this, BindingTypes.TX);  }
    if(needRxRing())
    {  rxRing = new RingConfigs(this, BindingTypes.RX);  }
    if(needTxProtection())
    {
      txProtection = new ProtectionConfigs(this, BindingTypes.TX);
    }
    if(needRxProtection())
    {
      rxProtection = new ProtectionConfigs(this, BindingTypes.RX);
    }
  }

  public void reportAll()
  {
    String[] report = runChecks();

    if (report != null)
    {
      showWarning(report);
    }
  }

  public void handleEvent(NamedValueEvent event)
  {
    super.handleEvent(event);
    // A change is fired only when the checks recorded at least one message.
    String[] report = runChecks();

    if (report != null)
    {
      fireChanged();
    }
  }

  private boolean needTxSet()
  {
    return (txSet == null) && txPathUsable();
  }

  private boolean txPathUsable()
  {
    // The primary can be null and is tested first. The secondary side relies on hasSecondary
    // instead.
    return config.getPrimary() != null && isPathType(config.getPrimary());
  }

  private boolean needRxSet()
  {
    return (rxSet == null) && rxPathUsable();
  }

  private boolean rxPathUsable()
  {
    return config.hasSecondary() && isPathType(config.getSecondary());
  }

  private boolean isPathType(TreeNode2 compInfo)
  {
    // Card types are compared by identity with ==.
    return compInfo.getFirstChild() ==
           ComponentType2.RADIO_ACCESS_CARD;
  }

  private boolean needTxRing()
  {
    return (txRing == null) && txRingPresent();
  }

  private boolean needTxProtection()
  {
    return (txProtection == null) && txProtectionPresent();
  }

  private boolean needRxProtection()
  {
    return (rxProtection == null) && rxProtectionPresent();
  }

  private boolean txProtectionPresent()
  {
    return config.getPrimary() != null && isProtectionType(config.getPrimary());
  }

  private boolean rxProtectionPresent()
  {
    return config.hasSecondary() && isProtectionType(config.getSecondary());
  }

  private boolean txRingPresent()
  {
    return config.getPrimary() != null && isRingType(config.getPrimary());
  }

  private boolean needRxRing()
  {
    return (rxRing == null) && rxRingPresent();
  }

  private boolean rxRingPresent()
  {
    return config.hasSecondary() && isRingType(config.getSecondary());
  }

  private boolean isProtectionType(TreeNode2 compInfo)
  {
    return compInfo.getFirstChild() ==
           ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD;
  }

  private boolean isRingType(TreeNode2 compInfo)
  {
    return compInfo.getFirstChild() ==
        ComponentType2.DATA_ACCESS_CARD;
  }

  public synchronized String[] runChecks()
  {
    // Returns null both without a secondary and during a nested call, the same value as "no
    // messages", so callers cannot tell these cases apart.
    if (checking || !config.hasSecondary())
    {
      return null;
    }
    checking = true;
    try
    {
    clearMessages();

    // Only the first branch whose condition holds on both ends runs. Mixed ends, such as a radio
    // card against a data card, run no comparison and return null.
    if (txPathUsable() && rxPathUsable())
    {
      assert txSet != null && rxSet != null;
      // The mode is read again in each check and message, and messages appear in this call order.
      ProtectionType mode = currentMode();
      checkFrequency(mode);
      checkPathSettings(mode);
      checkPower(mode);
      checkAtpc(mode);
      checkPolarity(mode);
    }
    else if(txRingPresent() && rxRingPresent())
    {
      assert txRing != null && rxRing != null;
      checkRings();
    }
    else if(txProtectionPresent() && rxProtectionPresent())
    {
      assert txProtection != null && rxProtection != null;
      checkProtection();
    }
    String[] report = collectMessages();

    return report;
    }
    finally
    {
      // The flag is reset even when a check throws, so later calls are not blocked for good.
      checking = false;
    }
  }

  private void checkRings()
  {
    compareConfigs(
        txRing.getPath(),
        rxRing.getPath());
  }

  private void checkProtection()
  {
    // The protection paths are compared only in tributaryAlwaysOn or tributaryProtection mode.
    // Other modes produce no messages here.
    if(isLinkMode(currentMode()))
    {
      compareConfigs(txProtection.getMainPath(),
          rxProtection.getMainPath());
      compareConfigs(txProtection.getBackupPath(),
          rxProtection.getBackupPath());
      compareConfigs(txProtection.getThirdPath(),
          rxProtection.getThirdPath());
    }
  }

  private void compareConfigs(Named2 src, Named2 target)
  {
    try
    {
      // Each string in the returned array becomes a "Set ... to match" message. A
      // MismatchException becomes a single failure message naming its parameter.
      String[] result = src.matchTo(target, currentMode());
      if(result != null && result.length > 0)
      {
        reportMatches(result);
      }
    }
    catch(MismatchException me)
    {
      addMismatch(me.getParameterName());
    }
  }

  private boolean isLinkMode(ProtectionType pt)
  {
    return (pt == ProtectionType.tributaryAlwaysOn ||
        pt == ProtectionType.tributaryProtection);
  }

  private void checkPolarity(ProtectionType mode)
  {
    assert mode != null;

    if (mode.isHotStandbyOrSpaceDiversity() &&
        txSet.getAlarmConfig().isConfigured() &&
        rxSet.getAlarmConfig().isConfigured())
    {
      applyPolarity();
    }
  }

  private void applyPolarity()
  {
    ModeType txPolarity =
        txSet.getAlarmConfig().getSelection();
    // TX is the reference. RX takes TX's selection, and any exception from the setter turns into a
    // failure message instead of stopping the check.
    if (!txPolarity.equals(rxSet.getAlarmConfig().getSelection()))
    {
      try
      {
        rxSet.getAlarmConfig().setSelection(
            txPolarity);
        addMatch("Peer Polarity");
      }
      catch (Exception e)
      {
        addMismatch("Peer Polarity");
      }
    }
  }

  private void checkFrequency(ProtectionType mode)
  {
    assert mode != null;

    if (isApplicable(mode) &&
        txSet.getRadioConfig().isEnabled() && rxSet.getRadioConfig().isEnabled())
    {
      checkTxRxSpacing();
      checkTxFrequency();
    }
  }

  private boolean isApplicable(ProtectionType mode)
  {
    // Only hotStandby and spaceDiversity qualify for the frequency, power and ATPC checks.
    return mode.equals(
        ProtectionType.hotStandby) ||
        mode.equals(ProtectionType.spaceDiversity);
  }

  private void checkTxRxSpacing()
  {
    BigDecimal txGain = txSet.getRadioConfig().getGain();
    ProtectionLinkData radioRef = rxSet.getRadioConfig();
    // BigDecimal.equals also compares scale, so 1.0 and 1.00 count as different here and lead to a
    // write and a message.
    if (!txGain.equals(radioRef.getGain()))
    {
      try
      {
        radioRef.setPower(txGain);
        addMatch("Tx/Rx spacing");
      }
      catch (Exception e)
      {
        addMismatch("Tx/Rx spacing");
      }
    }
  }

  private void checkTxFrequency()
  {
    BigDecimal capacity = txSet.getRadioConfig().getRate();
    ProtectionLinkData rxRadio = rxSet.getRadioConfig();
    if (!capacity.equals(rxRadio.getRate()))
    {
      try
      {
        rxRadio.setCapacity(capacity);
        addMatch("Tx frequency");
      }
      catch (Exception e)
      {
        addMismatch("Tx frequency");
      }
    }
  }

  private void checkPathSettings(ProtectionType mode)
  {
    assert mode != null;
    compareConfigs(txSet.getPathConfig(),
        rxSet.getPathConfig());
  }

  private void checkPower(ProtectionType mode)
  {
    assert mode != null;

    // Both ends must report isFixed. Otherwise neither the power nor the mute comparison runs.
    if (isApplicable(mode) &&
        txSet.getPowerConfig().isFixed() &&
        rxSet.getPowerConfig().isFixed())
    {
      checkTxPower();
      checkFactoryMute();
    }
  }

  private void checkTxPower()
  {
    BigDecimal txSetPower = txSet.getPowerConfig().getMinimum();
    final DecimalSettings rxPowerConfig = rxSet.getPowerConfig();
    if (!rxPowerConfig.getMinimum().equals(txSetPower))
    {
      try
      {
        rxPowerConfig.setLimit(txSetPower);
        addMatch("Tx power");
      }
      catch (Exception e)
      {
        addMismatch("Tx power");
      }
    }
  }

  // On a mismatch, mute whichever end is not muted yet
  private void checkFactoryMute()
  {
    DecimalSettings txDecim = txSet.getPowerConfig();
    boolean state = txDecim.isEnabled();
    DecimalSettings rxDecim = rxSet.getPowerConfig();
    boolean rxState = rxDecim.isEnabled();
    // Because this runs only when the two states differ, exactly one setter is called. For
    // example, TX true and RX false sets only RX to true, leaving both true.
    if (rxState != state)
    {
      try
      {
        if (!state)
        {
          txDecim.setEnabled(true);
        }
        if (!rxState)
        {
          rxDecim.setEnabled(true);
        }
        addMatch("Factory Tx Mute");
      }
      catch (Exception e)
      {
        addMismatch("Factory Tx Mute");
      }
    }
  }

  private void checkAtpc(ProtectionType mode)
  {
    assert mode != null;

    AtpcSettings interPie = txSet.getAtpcConfig();
    AtpcSettings rxAtpcConfig = rxSet.getAtpcConfig();

    if (isApplicable(mode) &&
        interPie.isReady() && rxAtpcConfig.isReady())
    {
      checkAtpcEnabled();
      // The limits are compared only when TX has ATPC enabled. checkAtpcEnabled has just tried to
      // give RX the same state.
      if (interPie.isAtpcEnabled())
      {
        checkAtpcMax();
        checkAtpcMin();
        checkAtpcFade();
      }
    }
  }

  private void checkAtpcEnabled()
  {
    boolean state = txSet.getAtpcConfig().isAtpcEnabled();
    AtpcSettings rxAtpcConfig = rxSet.getAtpcConfig();
    if (rxAtpcConfig.isAtpcEnabled() != state)
    {
      try
      {
        rxAtpcConfig.setAtpcEnabled(state);        
        addMatch("ATPC enabled state");
      }
      catch (Exception e)
      {
        addMismatch("ATPC enabled state");
      }
    }
  }
  
  private void checkAtpcMax()
  {
    BigDecimal txAtpcMax = txSet.getAtpcConfig().getMaxPower();
    AtpcSettings rxAtpcSettings =
        rxSet.getAtpcConfig();
    if (!rxAtpcSettings.getMaxPower().equals(txAtpcMax))
    {
      try
      {
        rxAtpcSettings.setMaxPower(txAtpcMax);        
        addMatch("ATPC maximum power");
      }
      catch (Exception e)
      {
        addMismatch("ATPC maximum power");
      }
    }
  }

  private void checkAtpcMin()
  {
    BigDecimal txAtpMin = txSet.getAtpcConfig().getMinPower();
    AtpcSettings atpcConfig = rxSet.getAtpcConfig();
    if (!atpcConfig.getMinPower().equals(txAtpMin))
    {
      try
      {
        atpcConfig.setMinPower(txAtpMin);        
        addMatch("ATPC minimum power");
      }
      catch (Exception e)
      {
        addMismatch("ATPC minimum power");
      }
    }
  }

  private void checkAtpcFade()
  {
    BigDecimal atpcTarget = txSet.getAtpcConfig().getTargetFadeMargin();
    AtpcSettings rxAtpc = rxSet.getAtpcConfig();
    if (!rxAtpc.getTargetFadeMargin().equals(atpcTarget))
    {
      try
      {
        rxAtpc.setTargetFadeMargin(atpcTarget);        
        addMatch("ATPC target fade margin");
      }
      catch (Exception e)
      {
        addMismatch("ATPC target fade margin");
      }
    }
  }

  private void clearMessages()
  {
    messages.clear();
  }

  private void reportMatches(String[] items)
  {
    for (int i = 0; i < items.length; i++)
    {
      addMatch(items[i]);
    }
  }

  private void addMatch(String item)
  {
    Preconditions.checkNotNull((Object) item);

    // With primary label X, secondary label Y and item "Tx power" in hotStandby, this builds "Set
    // X path and Y path Tx power to match for protected configuration".
    ProtectionType mode = currentMode();
    StringBuffer msg = new StringBuffer();
    msg.append("Set ");
    msg.append(txSideName(mode));
    msg.append(" and ");
    msg.append(rxSideName(mode));
    msg.append(" ");
    msg.append(item);
    msg.append(" to match for ");
    msg.append(kindName(mode));
    messages.add(msg.toString());
  }

  private void addMismatch(String item)
  {
    Preconditions.checkNotNull((Object) item);

    // The same inputs give "Failed to match Y path Tx power to X path Tx power for protected
    // configuration".
    ProtectionType mode = currentMode();
    StringBuffer msg = new StringBuffer();
    msg.append("Failed to match ");
    msg.append(rxSideName(mode));
    msg.append(" ");
    msg.append(item);
    msg.append(" to ");
    msg.append(txSideName(mode));
    msg.append(" ");
    msg.append(item);
    msg.append(" for ");
    msg.append(kindName(mode));
    messages.add(msg.toString());
  }

  private String txSideName(ProtectionType mode)
  {
    // A null mode trips the assert when assertions are enabled. Otherwise the side is named just
    // "path".
    if (mode == null)
    {
      assert false;
      return "path";
    }
    return mode.getPrimaryLabel() + " path";
  }

  private String rxSideName(ProtectionType mode)
  {
    if (mode == null)
    {
      assert false;
      return "path";
    }

    return mode.getSecondaryLabel() + " path";
  }

  private String kindName(ProtectionType mode)
  {
    // Only ringProtection reads "ring configuration". Every other mode, null included, reads
    // "protected configuration".
    return (mode == ProtectionType.ringProtection)
           ? ("ring configuration")
           : ("protected configuration");
  }

  private String[] collectMessages()
  {
    // An empty list gives null. Otherwise the report is built from the interface name and the
    // collected messages.
    return (messages.isEmpty()) ? (null) :
           (MessageBuffer.inconsistencyReport(config.getName(),
                                             messages));
  }

  private ProtectionType currentMode()
  {
    return config.getProtectionType();
  }

  /**
   * Static access to the interface configuration, from which the holder classes resolve their
   * objects.
   */
  public static InterfaceConfig getSource(PathMatchChecker checker)
  {
    return checker.config;
  }
}
