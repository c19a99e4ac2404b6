package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.util.Utils;

/**
 * Runs the helper script of a clusterware home (srvmhelper) for the home provisioning steps it
 * carries out as the home's owner. The script takes the action as its first argument
 * ("-createGHCreds", ...) followed by the action's values.
 */
public class SRVMHELPERUtil implements Constants
{
  /**
   * The platform's file name for the srvmhelper script, looked up once when the class loads.
   */
  private static final String SRVMHELPER =
    new SystemFactory().CreateSystem().getScriptFileName("srvmhelper");

  private final CmdToolUtil m_cmdtool;
  private final String[] m_env;

  /**
   * @throws CmdToolUtilException if the home has no srvmhelper script
   */
  public SRVMHELPERUtil(String crsHome) throws CmdToolUtilException
  {
    CmdToolUtil.assertDir(crsHome, true);
    File script = new File(crsHome + File.separator + "bin", SRVMHELPER);
    if (!script.isFile())
    {
      throw new CmdToolUtilException(PrCtMsgID.SRVMHELPER_SCRIPT_NOT_FOUND, script.getPath());
    }
    m_cmdtool = new CmdToolUtil(SRVMHELPER, script.getParent());
    // ORACLE_HOME is always the home as given, passed to every action.
    m_env = new String[] { "ORACLE_HOME=" + crsHome };
  }

  /**
   * Empties the provisioning repository, as the user.
   */
  public void resetRepos(String user) throws CmdToolUtilException
  {
    CommandResult result = run(LOCALNODE, user, "-resetRepos");
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.SRVMHELPER_RESETREPOS_FAIL, output(result));
    }
  }

  /**
   * Creates the credentials of the provisioning service for the cluster (the local one when
   * clusterName is null), as the user.
   *
   * @param isClient "true" for a client cluster, "false" for the server's
   */
  public void createGHCreds(String user, String clusterName, String isClient)
    throws CmdToolUtilException
  {
    createGHCreds(user, clusterName, isClient, false);
  }

  /**
   * As the current user.
   */
  public void createGHCreds(String clusterName, String isClient) throws CmdToolUtilException
  {
    // A null user runs the script as the current user.
    createGHCreds(null, clusterName, isClient, false);
  }

  /**
   * @param isUpgrade keep credentials that exist from the release upgraded from
   */
  public void createGHCreds(String user, String clusterName, String isClient, boolean isUpgrade)
    throws CmdToolUtilException
  {
    // A null cluster name is passed as "", so isClient and isUpgrade stay in their positions;
    // isUpgrade is sent as "true" or "false".
    CommandResult result = run(LOCALNODE, user, "-createGHCreds",
                               (clusterName == null) ? "" : clusterName, isClient,
                               String.valueOf(isUpgrade));
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.SRVMHELPER_CREATEGHWALLET_FAIL,
                                     (clusterName == null) ? "" : clusterName, output(result));
    }
  }

  /**
   * Runs the management database's configuration assistant, as the user.
   */
  public void runMgmtca(String user) throws CmdToolUtilException
  {
    CommandResult result = run(LOCALNODE, user, "-runMgmtca");
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.SRVMHELPER_RUNMGMTCA_FAIL, user, LOCALNODE,
                                     output(result));
    }
  }

  /**
   * Creates the directory on the host, as the user.
   */
  public void makeDir(String user, String host, String path) throws CmdToolUtilException
  {
    CommandResult result = run(host, user, "-makeDir", path);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.SRVMHELPER_MAKE_DIR_FAIL, path, host,
                                     output(result));
    }
  }

  private CommandResult run(String node, String user, String... args) throws CmdToolUtilException
  {
    // Every action runs on the node as the user, with ORACLE_HOME set.
    return m_cmdtool.execute(node, args, m_env, null, user, true);
  }

  private static String output(CommandResult result)
  {
    return Utils.getString(result.getResultString(), NEWLINE);
  }
}
