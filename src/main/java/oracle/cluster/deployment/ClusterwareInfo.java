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
   * @return the clusterware home of this machine (from its local registry's location file)
   */
  public String getCRSHome(Version version) throws InstallException
  {
    try
    {
      return new Util().getCRSHome();
    }
    catch (UtilException e)
    {
      throw new InstallException(e);
    }
  }

  /**
   * The nodes whose cluster stack is up, as the stack of the clusterware home reports them.
   *
   * @param crsHome the clusterware home
   */
  public List<String> getActiveClusterNodes(String crsHome) throws InstallException
  {
    try
    {
      return java.util.Arrays.asList(new oracle.ops.mgmt.has.ClusterUtil().getActiveNodes());
    }
    catch (oracle.ops.mgmt.has.ClusterUtilException e)
    {
      throw new InstallException(e);
    }
  }

  /**
   * An application cluster runs the clusterware for applications only. The home's crsctl tells
   * the cluster's class ("crsctl get cluster class" prints CRS 'Application Cluster' for one).
   *
   * @throws InstallException if the tool fails
   */
  public boolean isApplicationCluster() throws InstallException
  {
    NativeSystem system = new SystemFactory().CreateSystem();
    String crsHome = getCRSHome(null);
    CommandResult result = new CommandResult();
    system.runRemoteExecCmd(null, crsHome + "/bin/" + system.getExeName("crsctl"),
                            new String[] { "get", "cluster", "class" },
                            new String[] { "ORACLE_HOME=" + crsHome }, result);
    String[] output = result.getResultString();
    if (!result.getBooleanResult() || output == null)
    {
      throw new InstallException(result.getErrorString());
    }
    for (String line : output)
    {
      if (line != null && line.contains("Application Cluster"))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Tells whether the cluster file system's drivers are installed on this machine, as the
   * acfsdriverstate tool of the clusterware home reports ("... true").
   *
   * @throws InstallException if the tool cannot be run or fails
   */
  public boolean isACFSDriversConfigured(String crsHome) throws InstallException
  {
    NativeSystem system = new SystemFactory().CreateSystem();
    String tool = crsHome + "/bin/" + system.getExeName("acfsdriverstate");
    CommandResult result = new CommandResult();
    system.runRemoteExecCmd(null, tool, new String[] { "-orahome", crsHome, "installed" },
                            new String[] { "ORACLE_HOME=" + crsHome }, result);
    String[] output = result.getResultString();
    if (!result.getStatus() || output == null)
    {
      throw new InstallException(result.getErrorString());
    }
    for (String line : output)
    {
      if (line.trim().toLowerCase().endsWith("true"))
      {
        return true;
      }
    }
    return false;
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

  /**
   * The network interfaces of the node, as the oifcfg tool of the clusterware home lists them
   * there.
   *
   * @param node the node, or null for this machine
   * @param binDir the bin directory of the clusterware home
   */
  public List<OIFCFGResult> listInterfaces(String node, String binDir) throws InstallException
  {
    try
    {
      return new OIFCFGUtil(binDir).getInterfaces(node);
    }
    catch (CmdToolUtilException e)
    {
      throw new InstallException(e);
    }
  }

  /**
   * @return whether this machine is a database appliance (its manager's tool is installed)
   */
  public boolean isODAEnv() throws InstallException
  {
    return new java.io.File("/opt/oracle/oak/bin/oakcli").exists();
  }

  /**
   * @return whether this machine is a database appliance of the lite models
   */
  public boolean isODALiteEnv() throws InstallException
  {
    return new java.io.File("/opt/oracle/dcs/bin/odacli").exists();
  }

  /**
   * @return whether this machine is a database appliance set up with a single public address
   */
  public boolean isODASingleIPEnv() throws InstallException
  {
    return new java.io.File("/opt/oracle/oak/conf/singleip").exists();
  }

  /**
   * @return whether this machine is a node of a cloud database service
   */
  public boolean isOPCEnv() throws InstallException
  {
    return new java.io.File("/var/opt/oracle/cprops/cprops.ini").exists();
  }

  /**
   * @return whether the cluster registry is kept in ASM: the location file beside the local
   *         registry's (ocr.loc) names a disk group (+DATA...)
   */
  public boolean isOCROnASM() throws InstallException
  {
    java.io.File ocrLoc = new java.io.File(new java.io.File(
      oracle.ops.mgmt.nativesystem.UnixSystem.getOLRLocFile()).getParentFile(), "ocr.loc");
    java.util.Properties props = new java.util.Properties();
    try (java.io.InputStream in = new java.io.FileInputStream(ocrLoc))
    {
      props.load(in);
    }
    catch (java.io.IOException e)
    {
      throw new InstallException(e);
    }
    String loc = props.getProperty("ocrconfig_loc");
    return loc != null && loc.trim().startsWith("+");
  }
}
