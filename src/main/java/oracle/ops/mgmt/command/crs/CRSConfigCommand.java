/*
 * Asks the native layer whether CRS is configured on one node and records the answer as the status
 * of a fresh command result. The Version handed over is either the caller's or a new default one.
 */
package oracle.ops.mgmt.command.crs;

import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.trace.Trace;

public class CRSConfigCommand extends Command
{
  private Version  m_version;

  public CRSConfigCommand(String node, Version version)
  {
    m_node = node;
    m_version = version;
  }

  public CRSConfigCommand(String node)
  {
    m_node = node;
    m_version = new Version();
  }

  public boolean execute()
  {
    boolean retVal = false;

    try
    {
      // If this call throws, retVal is still false, so the catch records a failed status together
      // with the exception.
      retVal = nativeSystem.isCRSConfigured(m_node, m_version);
      commandResult = new CommandResult();
      commandResult.setStatus(retVal);

      Trace.out("CRS Configured = " + retVal + " on node: " + m_node);
    }
    catch (NativeException ne)
    {
      commandResult = new CommandResult();
      commandResult.setStatus(retVal);
      commandResult.setException(ne);
    }

    return commandResult.getStatus();
  }
}
