/*
 * Gathers, for one side of the checker's interface, the five configuration objects that
 * PathMatchChecker compares when both ends carry a radio access card. The binding passed in (TX or
 * RX) picks which end's objects are resolved from the checker's interface configuration. Each
 * object is then registered with the checker as a dependent and as a change source. The getters
 * hand the same instances back to the checker's frequency, path, power, ATPC and polarity checks.
 */
package unnamed;

public class EndpointConfigs
{
  private Named2 pathConfig;
  private ProtectionLinkData radioConfig;
  private DecimalSettings powerConfig;
  private AtpcSettings atpcConfig;
  private ChoiceEditor alarmConfig;
  private final PathMatchChecker owner;

  public EndpointConfigs(PathMatchChecker master, BindingTypes bind)
  {
    owner = master;
    radioConfig = (ProtectionLinkData)
                  PathMatchChecker.getSource(master).resolve(CertificateKeys.RADIO_CONFIG, bind, true);
    pathConfig = (Named2)
                  PathMatchChecker.getSource(master).resolve(CertificateKeys.PATH_CONFIG, bind, true);
    powerConfig = (DecimalSettings)
                  PathMatchChecker.getSource(master).resolve(CertificateKeys.POWER_CONFIG, bind, true);
    atpcConfig = (AtpcSettings)
                  PathMatchChecker.getSource(master).resolve(CertificateKeys.ATPC_CONFIG, bind, true);
    // The object resolved under the polarity key is the one checkPolarity and applyPolarity read
    // and set, although the field is named for alarms.
    alarmConfig = (ChoiceEditor)
                  PathMatchChecker.getSource(master).resolve(CertificateKeys.POLARITY_CONFIG, bind, true);
    // Registration happens only after all five resolves have returned, so no object is registered
    // before the set is complete.
    master.addDependent(radioConfig, true);
    master.addDependent(pathConfig, true);
    master.addDependent(powerConfig, true);
    master.addDependent(atpcConfig, true);
    master.addDependent(alarmConfig, true);
    master.addChangeSource(radioConfig);
    master.addChangeSource(pathConfig);
    master.addChangeSource(powerConfig);
    master.addChangeSource(atpcConfig);
    master.addChangeSource(alarmConfig);
  }

  public Named2 getPathConfig()
  {
    return pathConfig;
  }

  public ProtectionLinkData getRadioConfig()
  {
    return radioConfig;
  }

  public DecimalSettings getPowerConfig()
  {
    return powerConfig;
  }

  public AtpcSettings getAtpcConfig()
  {
    return atpcConfig;
  }

  public ChoiceEditor getAlarmConfig()
  {
    return alarmConfig;
  }
}
