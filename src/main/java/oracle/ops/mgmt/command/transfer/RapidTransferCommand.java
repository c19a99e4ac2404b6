/*
 * Runs one share of a parallel copy: execute() hands every setting given to the constructor to a
 * new RACTransfer's transferDirStructureToNodes, which copies what the include-list file names
 * under the top-level directory to the remote nodes. The two checked failures are caught, not
 * thrown, so a caller reads getStatus() and, when it is false, whichever exception getter is set,
 * with getIncludeListFile() telling which share failed.
 */
package oracle.ops.mgmt.command.transfer;

import oracle.cluster.deployment.ractrans.RACTransfer;
import oracle.cluster.deployment.ractrans.RapidTransfer;
import oracle.cluster.deployment.ractrans.RemoteFileOpException;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.trace.Trace;

/**
 * One of the parallel transfers of a RapidTransfer: sends the contents its include-list file
 * names (a part of the tree) to the nodes with a RACTransfer of its own.
 */
public class RapidTransferCommand extends Command
{
  private final RapidTransfer m_transferProgressMonitor;
  private final String m_oracleHome;
  private final String[] m_remoteNodeNames;
  private final String m_topLevelDir;
  private final String m_includeListFile;
  private final boolean m_includePathnamesCanBeRegex;
  private final String m_excludeListFile;
  private final boolean m_excludePathnamesCanBeRegex;
  private final String m_remoteNodeTempDir;
  private final String[] m_remoteNodeDestDirs;
  private final RemoteUserInfo m_remoteUserInfo;
  private final String m_asUser;
  /**
   * Set only when transferDirStructureToNodes returns normally; it stays false when either caught
   * exception is thrown.
   */
  private boolean m_status;
  private RemoteFileOpException m_remoteFileOpException;
  /**
   * Set by the catch that handled the failure, so the cause survives although execute() itself
   * only returns false.
   */
  private ClusterException m_clusterException;

  /**
   * @param transferProgressMonitor told of the bytes sent, or null
   * @param name                    names the command in traces
   */
  public RapidTransferCommand(RapidTransfer transferProgressMonitor, String oracleHome,
                              String[] remoteNodeNames, String topLevelDir,
                              String includeListFile, boolean includePathnamesCanBeRegex,
                              String excludeListFile, boolean excludePathnamesCanBeRegex,
                              String remoteNodeTempDir, String[] remoteNodeDestDirs,
                              RemoteUserInfo remoteUserInfo, String asUser, String name)
  {
    m_transferProgressMonitor = transferProgressMonitor;
    m_oracleHome = oracleHome;
    m_remoteNodeNames = remoteNodeNames;
    m_topLevelDir = topLevelDir;
    m_includeListFile = includeListFile;
    m_includePathnamesCanBeRegex = includePathnamesCanBeRegex;
    m_excludeListFile = excludeListFile;
    m_excludePathnamesCanBeRegex = excludePathnamesCanBeRegex;
    m_remoteNodeTempDir = remoteNodeTempDir;
    m_remoteNodeDestDirs = remoteNodeDestDirs;
    m_remoteUserInfo = remoteUserInfo;
    m_asUser = asUser;
    // The command's name is kept in m_node, a field inherited from Command.
    m_node = name;
  }

  public boolean execute()
  {
    try
    {
      // A new RACTransfer on each call means parallel commands share no transfer object; the
      // monitor, when not null, is told of the bytes sent.
      new RACTransfer(false, m_transferProgressMonitor).transferDirStructureToNodes(
        m_oracleHome, m_remoteNodeNames, m_topLevelDir, m_includeListFile,
        m_includePathnamesCanBeRegex, m_excludeListFile, m_excludePathnamesCanBeRegex,
        m_remoteNodeTempDir, m_remoteNodeDestDirs, m_remoteUserInfo, m_asUser);
      m_status = true;
    }
    catch (RemoteFileOpException e)
    {
      // Only the include-list file is traced, which marks which share of the tree failed.
      Trace.out("Transfer of " + m_includeListFile + " failed: " + e.getMessage());
      m_remoteFileOpException = e;
    }
    catch (ClusterException e)
    {
      Trace.out("Transfer of " + m_includeListFile + " failed: " + e.getMessage());
      m_clusterException = e;
    }
    // False after either caught exception; any other exception propagates unchanged.
    return m_status;
  }

  public boolean getStatus()
  {
    return m_status;
  }

  public RemoteFileOpException getRemoteFileOpException()
  {
    return m_remoteFileOpException;
  }

  public ClusterException getClusterException()
  {
    return m_clusterException;
  }

  public String getIncludeListFile()
  {
    return m_includeListFile;
  }
}
