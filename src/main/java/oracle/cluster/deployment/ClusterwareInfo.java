package oracle.cluster.deployment;

import java.util.List;

import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.OIFCFGResult;
import oracle.cluster.cmdtools.OIFCFGUtil;
import oracle.cluster.install.InstallException;
import oracle.cluster.util.NotExistsException;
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
    // A null node means the command runs on this machine.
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
    // The tool is taken from the home's bin directory, so the reported base belongs to that home.
    String tool = crsHome + "/bin/" + system.getExeName("orabase");
    CommandResult result = new CommandResult();
    // The tool takes no arguments. ORACLE_HOME is set so it answers for this home, not for
    // whatever the environment holds.
    system.runRemoteExecCmd(node, tool, new String[0], new String[] { "ORACLE_HOME=" + crsHome },
                            result);
    String[] output = result.getResultString();
    // A failed run or an empty output both throw. Only the first line is used, trimmed.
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
      // Arrays.asList gives a fixed-size list, so callers cannot add to it or remove from it.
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
    // Runs on this machine, with the home found through its local registry location file.
    system.runRemoteExecCmd(null, crsHome + "/bin/" + system.getExeName("crsctl"),
                            new String[] { "get", "cluster", "class" },
                            new String[] { "ORACLE_HOME=" + crsHome }, result);
    String[] output = result.getResultString();
    // Empty output is not an error here; it gives false.
    if (!result.getBooleanResult() || output == null)
    {
      throw new InstallException(result.getErrorString());
    }
    for (String line : output)
    {
      // Any line containing the phrase counts, wherever it appears in the line.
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
    // Only the run status is checked here, so a tool that ran is read even when it reported false.
    if (!result.getStatus() || output == null)
    {
      throw new InstallException(result.getErrorString());
    }
    for (String line : output)
    {
      // Case-insensitive and anchored at the line end: "... TRUE" counts, "true ..." does not.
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
      // Takes the bin directory itself, not the home.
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
    // Only the file's existence is checked, not whether it can run.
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
    // ocr.loc is looked up in the directory of the local registry location file. For example, a
    // location file at /etc/oracle/olr.loc gives /etc/oracle/ocr.loc.
    java.io.File ocrLoc = new java.io.File(new java.io.File(
      oracle.ops.mgmt.nativesystem.UnixSystem.getOLRLocFile()).getParentFile(), "ocr.loc");
    java.util.Properties props = new java.util.Properties();
    try (java.io.InputStream in = new java.io.FileInputStream(ocrLoc))
    {
      props.load(in);
    }
    catch (java.io.IOException e)
    {
      // A missing or unreadable ocr.loc throws, whereas isHAConfigured treats the same case as
      // false.
      throw new InstallException(e);
    }
    String loc = props.getProperty("ocrconfig_loc");
    // Leading spaces are ignored, so "+DATA" gives true. A file path or a missing key gives false.
    return loc != null && loc.trim().startsWith("+");
  }

  /**
   * True when the cluster stack is configured on this machine (not a single-node stack).
   *
   * @throws InstallException if this cannot be told
   */
  public boolean isCRSConfigured() throws InstallException
  {
    return isCRSConfiguredOnNode(null);
  }

  /**
   * True when the cluster stack is configured on the node: its registry location file names a
   * home, and the home is not one of a single-node stack.
   *
   * @param node the node, or null for this machine
   * @throws InstallException if the node cannot be asked
   */
  public boolean isCRSConfiguredOnNode(String node) throws InstallException
  {
    try
    {
      // The single-node check runs only when the node reports a configured stack. It always reads
      // this machine's file, whichever node is asked.
      return new SystemFactory().CreateSystem().isCRSConfigured(node, new Version())
             && !isHAConfigured();
    }
    catch (oracle.ops.mgmt.nativesystem.NativeException e)
    {
      throw new InstallException(e);
    }
  }

  /**
   * True when a single-node stack (Oracle Restart) is configured on this machine: its registry
   * location file says local_only=true.
   */
  public boolean isHAConfigured() throws InstallException
  {
    java.util.Properties props = new java.util.Properties();
    try (java.io.FileInputStream in =
           new java.io.FileInputStream(oracle.ops.mgmt.nativesystem.UnixSystem.getOLRLocFile()))
    {
      props.load(in);
    }
    catch (java.io.IOException e)
    {
      // A missing or unreadable location file counts as not configured.
      return false;
    }
    // A missing key defaults to "", which gives false. "TRUE" and " true " also count as true.
    return "true".equalsIgnoreCase(props.getProperty("local_only", "").trim());
  }

  /**
   * The clusterware home of the node as its registry location file names it, or null when
   * none is configured there.
   *
   * @throws InstallException if the node cannot be asked
   */
  public String getCRSHome(String node, Version version) throws InstallException
  {
    NativeSystem system = new SystemFactory().CreateSystem();
    CommandResult result = new CommandResult();
    // The file is read on the node itself with cat, with no environment set.
    system.runRemoteExecCmd(node, "/bin/cat",
                            new String[] { oracle.ops.mgmt.nativesystem.UnixSystem.getOLRLocFile() },
                            null, result);
    // Only a failed run throws. A false boolean result skips the loop and gives null.
    if (!result.getStatus())
      throw new InstallException(result.getErrorString());
    String[] lines = result.getResultString();
    for (int i = 0; result.getBooleanResult() && lines != null && i < lines.length; i++)
    {
      String l = lines[i].trim();
      // The first crs_home line wins, and its value is trimmed: "crs_home= /x " gives "/x".
      if (l.startsWith("crs_home="))
        return l.substring("crs_home=".length()).trim();
    }
    return null;
  }

  /**
   * True when the path is on an ASM cluster file system of the node: "acfsutil info fs path"
   * of the clusterware home answers for it.
   *
   * @throws InstallException if the tool cannot run
   */
  public boolean isPathOnACFS(String crsHome, String path, String node) throws InstallException
  {
    NativeSystem system = new SystemFactory().CreateSystem();
    CommandResult result = new CommandResult();
    // Null and LOCALNODE both run the tool on this machine.
    system.runRemoteExecCmd(isLocal(node) ? null : node,
                            crsHome + "/bin/" + system.getExeName("acfsutil"),
                            new String[] { "info", "fs", path }, null, result);
    if (!result.getStatus())
      throw new InstallException(result.getErrorString());
    // Once the tool has run, its boolean result is the answer. A path that is not on ACFS gives
    // false rather than an exception.
    return result.getBooleanResult();
  }

  /**
   * The volume device of the ASM cluster file system the path is on, from the "Volume:" line of
   * "acfsutil info fs path".
   *
   * @throws InstallException if no home is configured or the tool fails
   * @throws NotExistsException if the tool names no volume for the path
   */
  public String getVolumeDevice(String path) throws InstallException, NotExistsException
  {
    // Always runs on this machine, using this machine's clusterware home.
    String out = runHomeTool(null, crsHome(), "acfsutil", new String[] { "info", "fs", path });
    for (String line : out.split("\\r?\\n"))
    {
      String l = line.trim();
      // The prefix match is case-insensitive and the first match wins: "Volume: /dev/asm/v1" gives
      // "/dev/asm/v1".
      if (l.toLowerCase().startsWith("volume:"))
        return l.substring("volume:".length()).trim();
    }
    throw new NotExistsException(new InstallException(path));
  }

  /**
   * The interfaces of the node as oifcfg of the bin directory lists them there (the flag asks
   * whether the node's own view is wanted; oifcfg gives only that one).
   */
  public List<OIFCFGResult> listInterfaces(String node, String binDir, boolean all)
    throws InstallException
  {
    return listInterfaces(node, binDir);
  }

  /**
   * The cluster interfaces (see listClusterInterfaces(String)); the version of the home does
   * not change how they are read.
   */
  public List<OIFCFGResult> listClusterInterfaces(String binDir, Version version)
    throws InstallException
  {
    return listClusterInterfaces(binDir);
  }

  /**
   * The private host names of the nodes ("olsnodes -p" of the home: node name and private name
   * on each line).
   */
  public java.util.HashMap<String, String> getClusterPrivateHostnames(String crsHome)
    throws InstallException
  {
    // A HashMap, so the order of the olsnodes output is not kept.
    java.util.HashMap<String, String> map = new java.util.HashMap<String, String>();
    String out = runHomeTool(null, crsHome, "olsnodes", new String[] { "-p" });
    for (String line : out.split("\\r?\\n"))
    {
      // Fields are split on runs of whitespace. Lines with fewer than two fields are skipped,
      // fields after the second are ignored, and a repeated node name keeps its last private name.
      String[] f = line.trim().split("\\s+");
      if (f.length >= 2)
        map.put(f[0], f[1]);
    }
    return map;
  }

  private static boolean isLocal(String node)
  {
    // The comparison with LOCALNODE is exact and case-sensitive.
    return node == null || oracle.ops.mgmt.cluster.Constants.LOCALNODE.equals(node);
  }

  private static String crsHome() throws InstallException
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
   * Runs a tool of the home's bin directory on the node and gives what it wrote.
   */
  private static String runHomeTool(String node, String home, String tool, String[] args)
    throws InstallException
  {
    NativeSystem system = new SystemFactory().CreateSystem();
    CommandResult result = new CommandResult();
    system.runRemoteExecCmd(node, home + "/bin/" + system.getExeName(tool), args,
                            new String[] { "ORACLE_HOME=" + home }, result);
    // Any failed result throws before the output is read.
    if (!result.getBooleanResult())
      throw new InstallException(result.getErrorString());
    StringBuilder sb = new StringBuilder();
    String[] lines = result.getResultString();
    // Each line gets a trailing '\n', and null output gives "". Callers split on \r?\n.
    for (int i = 0; lines != null && i < lines.length; i++)
      sb.append(lines[i]).append('\n');
    return sb.toString();
  }
}
