package oracle.ops.mgmt.nativesystem;

/**
 * Names the platform this JVM runs on.
 */
public class DeterminePlatform
{
  /**
   * The OS name as the JVM reports it, e.g. "Linux", "SunOS", "AIX", "Windows Server 2016".
   */
  public static String getOSName()
  {
    return System.getProperty("os.name");
  }

  /**
   * "WINDOWS" on any Windows version, "UNIX" on every other system.
   */
  public static String getOSGroup()
  {
    // Only the prefix counts, so every Windows release maps to WINDOWS; every other system, macOS
    // included, is UNIX.
    return getOSName().startsWith("Windows") ? "WINDOWS" : "UNIX";
  }
}
