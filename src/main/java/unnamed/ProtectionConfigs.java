/*
 * Resolves the main, backup and third path configurations for one side (TX or RX) of the checker's
 * interface. Each is registered with the checker as a dependent and change source. checkProtection
 * compares the TX and RX instances in pairs, and only in tributary modes.
 */
package unnamed;

public class ProtectionConfigs
{
  private Named2 mainPath;
  private Named2 backupPath;
  private Named2 thirdPath;
  private final PathMatchChecker owner;

  public ProtectionConfigs(PathMatchChecker master, BindingTypes bind)
  {
    owner = master;
    mainPath = (Named2)
        PathMatchChecker.getSource(master).resolve(CertificateKeys.MAIN_PATH, bind, true);
    backupPath = (Named2)
        PathMatchChecker.getSource(master).resolve(CertificateKeys.BACKUP_PATH, bind, true);
    thirdPath = (Named2)
        PathMatchChecker.getSource(master).resolve(CertificateKeys.THIRD_PATH, bind, true);
    master.addDependent(mainPath, true);
    master.addDependent(backupPath, true);
    master.addDependent(thirdPath, true);
    master.addChangeSource(mainPath);
    master.addChangeSource(backupPath);
    master.addChangeSource(thirdPath);
  }

  public Named2 getMainPath()
  {
    return mainPath;
  }

  public Named2 getBackupPath()
  {
    return backupPath;
  }

  public Named2 getThirdPath()
  {
    return thirdPath;
  }
}
