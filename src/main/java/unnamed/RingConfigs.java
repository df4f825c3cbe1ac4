/*
 * Resolves one side's ring path under the same MAIN_PATH key that ProtectionConfigs uses for its
 * main path, and registers it with the checker.
 */
package unnamed;

public class RingConfigs
{
  private Named2 path;
  private final PathMatchChecker owner;

  public RingConfigs(PathMatchChecker master, BindingTypes bind)
  {
    owner = master;
    path = (Named2)
        PathMatchChecker.getSource(master).resolve(CertificateKeys.MAIN_PATH, bind, true);
    master.addDependent(path, true);
    master.addChangeSource(path);
  }

  public Named2 getPath()
  {
    return path;
  }
}
