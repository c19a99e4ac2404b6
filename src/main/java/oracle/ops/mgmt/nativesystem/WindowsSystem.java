package oracle.ops.mgmt.nativesystem;

import oracle.ops.mgmt.cluster.RemoteDirException;

/**
 * The native system of Windows machines. This project carries no implementation of it:
 * SystemFactory makes the Unix system, so code that casts the system to WindowsSystem works
 * only where a Windows implementation is supplied. The registry, service and Windows utility
 * commands do not need it; they run the Windows tools on their nodes.
 */
public abstract class WindowsSystem extends NativeSystem
{
  /**
   * Callers test this before casting the system to WindowsSystem; the Unix system answers true.
   */
  public boolean isUnixSystem()
  {
    return false;
  }

  /**
   * The directory of a node that programs for remote execution are copied to.
   *
   * @throws RemoteDirException if the node has none or cannot be reached
   */
  public abstract String getDestLoc(String node) throws RemoteDirException;
}
