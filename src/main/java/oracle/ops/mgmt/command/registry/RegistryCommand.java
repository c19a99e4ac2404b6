package oracle.ops.mgmt.command.registry;

import oracle.ops.mgmt.command.util.WindowsToolCommand;

/**
 * A registry operation on a node, done by the reg tool (see WindowsToolCommand). Keys are full
 * paths from a root, such as HKEY_LOCAL_MACHINE\SOFTWARE\ORACLE.
 */
public abstract class RegistryCommand extends WindowsToolCommand
{
  protected static final String REG = "reg";

  protected RegistryCommand(String node)
  {
    super(node);
  }

  /**
   * key\subKey, or key alone when subKey is empty.
   */
  protected static String path(String key, String subKey)
  {
    // A null or blank subKey counts as none.
    if (subKey == null || subKey.trim().isEmpty())
    {
      return key;
    }
    // Avoids a doubled backslash: "HKLM\A\" and "B" give "HKLM\A\B".
    return key.endsWith("\\") ? key + subKey : key + "\\" + subKey;
  }

  /**
   * Tells whether the last reg query failed because the key or value does not exist (reg ends
   * with code 1 and says it cannot find it).
   */
  protected boolean notFound()
  {
    // Only exit code 1 with reg's "unable to find" message counts; other codes, or a tool that
    // never ran, are real failures.
    if (!toolRan() || toolExitCode() != 1)
    {
      return false;
    }
    for (String line : toolOutput())
    {
      if (line.toLowerCase().contains("unable to find"))
      {
        return true;
      }
    }
    return false;
  }
}
