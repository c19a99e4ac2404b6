package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.util.Utils;

/**
 * Runs the server control tool (srvctl) of a home to read its version.
 */
public class SRVCTLUtil implements Constants
{
  /**
   * The platform's file name for the srvctl script, looked up once when the class loads.
   */
  private static final String SRVCTL =
    new SystemFactory().CreateSystem().getScriptFileName("srvctl");
  private static final String VERSION_OPTION = "-V";

  private final String m_home;
  private final CmdToolUtil m_cmdtool;

  /**
   * @param oHome the home whose bin directory holds srvctl
   * @throws CmdToolUtilException if the home has no srvctl
   */
  public SRVCTLUtil(String oHome) throws CmdToolUtilException
  {
    CmdToolUtil.assertDir(oHome, true);
    String binDir = oHome + File.separator + "bin";
    // The script is checked up front, so a failing run later is never for lack of it.
    if (!new File(binDir, SRVCTL).isFile())
    {
      throw new CmdToolUtilException(PrCtMsgID.INVALID_HOME_NO_SRVCTL, oHome, SRVCTL);
    }
    m_home = oHome;
    m_cmdtool = new CmdToolUtil(SRVCTL, binDir);
  }

  /**
   * The version srvctl -V prints on this machine, the last word of its first line (as in
   * "srvctl version: 19.0.0.0.0").
   */
  public Version getSRVCTLVersion() throws CmdToolUtilException
  {
    return getVersion(LOCALNODE, false);
  }

  public Version getSRVCTLVersion(String node) throws CmdToolUtilException
  {
    return getVersion(node, false);
  }

  /**
   * The version srvctl -V prints in the language of the machine: the first word of its output
   * that is a dotted number.
   */
  public Version getSRVCTLVersionNLS() throws CmdToolUtilException
  {
    return getVersion(LOCALNODE, true);
  }

  public Version getSRVCTLVersionNLS(String node) throws CmdToolUtilException
  {
    return getVersion(node, true);
  }

  private Version getVersion(String node, boolean nls) throws CmdToolUtilException
  {
    // Only LOCALNODE runs locally; every other value, null included, goes to execute.
    boolean local = LOCALNODE.equals(node);
    CommandResult result = local ? m_cmdtool.executeLocally(new String[] { VERSION_OPTION }, null)
                                 : m_cmdtool.execute(node, new String[] { VERSION_OPTION });
    // Captured before the check so both failure messages can carry the output.
    String output = Utils.getString(result.getResultString(), NEWLINE);
    if (!result.getBooleanResult())
    {
      throw local ? new CmdToolUtilException(PrCtMsgID.SRVCTL_VERSION_FAILED, m_home, output)
                  : new CmdToolUtilException(PrCtMsgID.SRVCTL_VERSION_FAILED_NODE, node, m_home,
                                             output);
    }
    String version = null;
    String[] lines = result.getOutputString();
    // Stops at the first line that yields a version.
    for (int i = 0; lines != null && i < lines.length && version == null; i++)
    {
      String[] words = lines[i].trim().split("\\s+");
      if (!nls)
      {
        // Taken as is, even when it is not a number; "srvctl version: 19.0.0.0.0" gives
        // "19.0.0.0.0".
        version = words[words.length - 1];
      }
      for (int w = 0; nls && w < words.length && version == null; w++)
      {
        // The first dotted number, so translated words around it do not matter.
        version = words[w].matches("\\d+(\\.\\d+)+") ? words[w] : null;
      }
    }
    try
    {
      if (version == null)
      {
        // No version found is reported as the same parse failure as a version that does not parse.
        throw new ConfigurationException(output);
      }
      return Version.getVersion(version);
    }
    catch (ConfigurationException e)
    {
      throw local ? new CmdToolUtilException(PrCtMsgID.SRVCTL_GET_VERSION_PARSE_OUTPUT_FAIL, m_home)
                  : new CmdToolUtilException(PrCtMsgID.SRVCTL_GET_VERSION_PARSE_OUTPUT_FAIL_NODE,
                                             node, m_home);
    }
  }
}
