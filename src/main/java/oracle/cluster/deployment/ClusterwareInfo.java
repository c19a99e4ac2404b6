package oracle.cluster.deployment;

import java.util.List;

import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.OIFCFGResult;
import oracle.cluster.cmdtools.OIFCFGUtil;
import oracle.cluster.install.InstallException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;

/**
 * Facts about the clusterware installed on the nodes.
 */
public class ClusterwareInfo
{
  /**
   * @return the Oracle base of the clusterware home on this machine
   */
  public String getCRSHomeOracleBase(Version version) throws InstallException
  {
    return getCRSHomeOracleBase(null, version);
  }

  /**
   * The Oracle base of the clusterware home, as the home's orabase tool reports it on the node.
   *
   * @param node the node, or null for this machine
   * @throws InstallException if the home is not known or the tool fails
   */
  public String getCRSHomeOracleBase(String node, Version version) throws InstallException
  {
    String crsHome;
    try
    {
      crsHome = new Util().getCRSHome();
    }
    catch (UtilException e)
    {
      throw new InstallException(e);
    }
    NativeSystem system = new SystemFactory().CreateSystem();
    String tool = crsHome + "/bin/" + system.getExeName("orabase");
    CommandResult result = new CommandResult();
    system.runRemoteExecCmd(node, tool, new String[0], new String[] { "ORACLE_HOME=" + crsHome },
                            result);
    String[] output = result.getResultString();
    if (!result.getBooleanResult() || output == null || output.length == 0)
    {
      throw new InstallException(result.getErrorString());
    }
    return output[0].trim();
  }

  /**
   * The network interfaces configured for the cluster, as the oifcfg tool of the clusterware
   * home lists them on this machine.
   *
   * @param binDir the bin directory of the clusterware home
   */
  public List<OIFCFGResult> listClusterInterfaces(String binDir) throws InstallException
  {
    try
    {
      return new OIFCFGUtil(binDir).getClusterInterfaces();
    }
    catch (CmdToolUtilException e)
    {
      throw new InstallException(e);
    }
  }
}
