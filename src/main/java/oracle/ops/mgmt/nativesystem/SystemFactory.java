package oracle.ops.mgmt.nativesystem;

/**
 * Gives the native system of the platform this JVM runs on.
 */
public class SystemFactory
{
  /**
   * Always the Unix system, whatever the platform.
   */
  public NativeSystem CreateSystem()
  {
    return new UnixSystem();
  }
}
