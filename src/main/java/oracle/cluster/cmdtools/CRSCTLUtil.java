package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.util.Utils;

/**
 * Runs the clusterware control tool (crsctl) of a clusterware home.
 */
public class CRSCTLUtil
{
  /**
   * Looked up once per class load, through the native system's naming of executables.
   */
  private static final String CRSCTL = new SystemFactory().CreateSystem().getExeName("crsctl");

  private final CmdToolUtil m_cmdtool;

  /**
   * @param crsHome the clusterware home whose bin directory holds crsctl
   */
  public CRSCTLUtil(String crsHome) throws CmdToolUtilException
  {
    CmdToolUtil.assertDir(crsHome, true);
    m_cmdtool = new CmdToolUtil(CRSCTL, crsHome + File.separator + "bin");
  }

  /**
   * Tells whether the cluster synchronization service has an IPMI device configured for this
   * node: "crsctl query css ipmiconfig" exits with 0 when it has, and with 1 when it has not.
   *
   * @throws CmdToolUtilException if crsctl could not run or failed otherwise
   */
  public boolean isIPMIConfigured() throws CmdToolUtilException
  {
    // This executeLocally overload does not throw on failure, so each exit code can be read here.
    CommandResult result =
      m_cmdtool.executeLocally(new String[] { "query", "css", "ipmiconfig" }, null);
    if (result.getBooleanResult())
    {
      return true;
    }
    // getStatus false means crsctl did not run at all; that, or any exit other than 0 and 1, is an
    // error.
    if (result.getStatus() && result.getOSErrCode() == 1)
    {
      return false;
    }
    throw new CmdToolUtilException(PrCtMsgID.CRSCTL_FAIL,
                                   Utils.getString(result.getResultString(), "\n"));
  }
}
