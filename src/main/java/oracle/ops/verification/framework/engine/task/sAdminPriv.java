package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the administrative privileges check: on Unix the user doing the
 * operation must belong to the groups it needs on every node: for installing clusterware, the
 * inventory group as primary group; for installing a database, the inventory group as primary
 * group and the OSDBA group; for configuring a database, the OSDBA group.
 */
public class sAdminPriv implements VerificationConstants
{
  private String[] m_nodeList;
  private String m_operation;
  private ResultSet m_resultSet;
  private TaskAdminPrivileges m_task;

  public sAdminPriv(String[] nodeList, String operation, ResultSet resultSet,
                    TaskAdminPrivileges task)
  {
    m_nodeList = nodeList;
    m_operation = operation;
    m_resultSet = resultSet;
    m_task = task;
  }

  /**
   * Checks the memberships the operation needs; each node's result goes into the result set
   * (status 1 when the user is in every group as needed, 3 when not, 2 when it could not be
   * told).
   *
   * @return true when the user has them on every node
   */
  public boolean checkAdminPriv()
  {
    // Memberships are checked for the JVM's user on every node.
    String user = System.getProperty("user.name");
    String oraInv = m_task.getOraInv();
    // An inventory group that is not given falls back to the default group found on the local
    // node.
    if (!VerificationUtil.isStringGood(oraInv))
      oraInv = VerificationUtil.getDefaultOraInvGroup(new Result(VerificationUtil.getLocalNode()));
    String osdba = m_task.getOSDBA();
    // Likewise, a missing OSDBA group falls back to the default one.
    if (!VerificationUtil.isStringGood(osdba))
      osdba = VerificationUtil.getDefaultDbaGroup();

    // group, and PRIMARY_GROUP when it must be the primary group, else 0 (either)
    List<Object[]> needed = new ArrayList<Object[]>();
    if (CRS_INSTALL.equalsIgnoreCase(m_operation) || RDBMS_INSTALL.equalsIgnoreCase(m_operation))
      needed.add(new Object[] { oraInv, PRIMARY_GROUP });
    if (RDBMS_INSTALL.equalsIgnoreCase(m_operation) || DB_CONFIG.equalsIgnoreCase(m_operation))
      needed.add(new Object[] { osdba, 0 });
    Trace.out("Admin privileges for " + m_operation + ": user " + user + ", groups "
              + needed.size());

    GlobalExecution exec = new GlobalExecution();
    for (Object[] group : needed)
    {
      // A group that is still null is skipped and adds no result for any node.
      if (group[0] == null)
        continue;
      ReportUtil.println(Task.s_msgBundle.getMessage("4432", false,
                                                     new String[] { user, (String) group[0] }));
      ResultSet rs = new ResultSet();
      exec.checkUsrInGrp(m_nodeList, user, (String) group[0], (Integer) group[1], rs);
      // Each group's per-node results are merged into the task's set.
      m_resultSet.uploadResultSet(rs);
    }
    // Only an operation that needs no group at all passes every node here. Skipped null groups do
    // not take this path.
    if (needed.isEmpty())
      m_resultSet.addResult(m_nodeList, Result.OPERATION_SUCCESSFUL);
    m_resultSet.setStatus();
    return m_resultSet.allSuccess();
  }
}
