package oracle.ops.verification.framework.report;

import java.io.File;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * What the reports share: the contexts a report is made for, the cluster details a report's
 * header carries, and where the HTML reports go by default (cv/report of the verifier's home).
 */
public class ReportUtilConstants implements VerificationConstants
{
  /**
   * The contexts a report is made for.
   */
  public enum ReportContext
  {
    BEST_PRACTICE, CLUVFY_COMMANDLINE
  }

  /**
   * The details of the cluster a report's header carries.
   */
  public static class BasicClusterWareDetails
  {
    /**
     * Each field stays null until its setter is called, and the getters return it as it is.
     */
    private String m_clusterName;
    private String m_crsHome;
    private String m_crsUser;
    private String m_oracleBase;
    private String m_clusterwareVersion;
    private String m_date;

    public String getClusterName()
    {
      return m_clusterName;
    }

    public void setClusterName(String clusterName)
    {
      m_clusterName = clusterName;
    }

    public String getCRSHome()
    {
      return m_crsHome;
    }

    public void setCRSHome(String crsHome)
    {
      m_crsHome = crsHome;
    }

    public String getCRSUser()
    {
      return m_crsUser;
    }

    public void setCRSUser(String crsUser)
    {
      m_crsUser = crsUser;
    }

    public String getOracleBase()
    {
      return m_oracleBase;
    }

    public void setOracleBase(String oracleBase)
    {
      m_oracleBase = oracleBase;
    }

    public String getClusterwareVersion()
    {
      return m_clusterwareVersion;
    }

    public void setClusterwareVersion(String version)
    {
      m_clusterwareVersion = version;
    }

    public String getDate()
    {
      return m_date;
    }

    public void setDate(String date)
    {
      m_date = date;
    }
  }

  /**
   * The directory the HTML reports go to by default: cv/report of the verifier's home, made
   * when missing.
   *
   * @throws ClusterException when it cannot be made
   */
  public static String getCvuHtmlReportDefaultDirPath() throws ClusterException
  {
    // The home is joined to "cv" with no separator between them, so it must already end with one.
    // For example, "/u01/grid/" gives "/u01/grid/cv/report".
    String dir = VerificationUtil.getCVHome() + "cv" + FSEP + "report";
    // The directory is made only when it is not already a directory, and only on "localnode".
    if (!new File(dir).isDirectory())
      new ClusterCmd().createDirInNodes(new String[] { "localnode" }, dir);
    return dir;
  }

  /**
   * The path of the report file of that name in the default report directory.
   *
   * @throws ClusterException when the directory cannot be made
   */
  public static String createCvuHtmlReportFileAtDefaultPath(String fileName)
    throws ClusterException
  {
    // This makes the default directory if it is missing. The file name is appended as given and is
    // not checked.
    return getCvuHtmlReportDefaultDirPath() + FSEP + fileName;
  }
}
