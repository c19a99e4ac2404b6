package oracle.cluster.install;

/**
 * How the configuration steps that need the privileged user are run.
 */
public class ConfigurationSetup
{
  /**
   * ROOT logs in as the privileged user with its password; SUDO and PBRUN run the steps through
   * the sudo or pbrun program as a user allowed to.
   */
  public enum ConfigMethod
  {
    ROOT,
    SUDO,
    PBRUN
  }
}
