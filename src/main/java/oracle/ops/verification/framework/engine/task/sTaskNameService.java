package oracle.ops.verification.framework.engine.task;

import java.util.HashSet;
import java.util.TreeSet;

import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the name service check of the SCAN name: the name must resolve through
 * the name service of every node ("getent ahosts"), to the same addresses everywhere. The
 * addresses found are handed to the task.
 */
public class sTaskNameService
{
  private String[] m_nodeList;
  private String m_scanName;
  private TaskNameService m_task;
  private ResultSet m_resultSet = new ResultSet();

  public sTaskNameService(String[] nodeList, String scanName, TaskNameService task)
  {
    m_nodeList = nodeList;
    m_scanName = scanName;
    m_task = task;
  }

  public ResultSet getResultSet()
  {
    return m_resultSet;
  }

  /**
   * Status 1 for the nodes where the name resolves to the same addresses as on the first node
   * that resolved it, 3 where it does not resolve or resolves to others, 2 where it could not
   * be asked.
   *
   * @return true when it passed on every node
   */
  public boolean performTask()
  {
    ReportUtil.sureprintln(Task.s_gMsgBundle.getMessage("13551", false,
                                                        new String[] { m_scanName }));
    ResultSet lookups = new ResultSet();
    new GlobalExecution().runGenericCmd(m_nodeList, "getent ahosts " + m_scanName, lookups);
    TreeSet<String> reference = null;
    for (String node : m_nodeList)
    {
      Result r = lookups.getResult(node);
      // Entry 0 is the helper's answer and entry 1 the output lines. Both are needed, else the
      // node could not be asked (2).
      if (r == null || r.getResultInfoSet().size() < 2
          || !VerificationUtil.fetchExecResult(String.valueOf(r.getResultInfoSet().get(0))))
      {
        m_resultSet.addResult(node, Result.OPERATION_FAILED);
        continue;
      }
      TreeSet<String> addresses = new TreeSet<String>();
      // getent exits non-zero when the name does not resolve. The set then stays empty, and the
      // node fails with 3 rather than 2.
      if (VerificationUtil.fetchVerificationStatus(String.valueOf(r.getResultInfoSet().get(0))))
        for (String line : (String[]) r.getResultInfoSet().get(1))
          if (VerificationUtil.isStringGood(line))
            addresses.add(line.trim().split("\\s+")[0]);
      if (addresses.isEmpty())
      {
        m_resultSet.addResult(node, Result.VERIFICATION_FAILED);
        m_resultSet.addErrorDescription(node, new ErrorDescription(Task.s_gMsgBundle
          .getMessage("13552", true, new String[] { m_scanName, node })));
        continue;
      }
      // Only the first resolving node's addresses go to the task. Every other node is compared
      // with them.
      if (reference == null)
      {
        reference = addresses;
        m_task.setScanVIPAddressListFromDNS(new HashSet<String>(addresses));
      }
      // TreeSet equality ignores order, so the same addresses returned in another order still
      // match.
      if (addresses.equals(reference))
        m_resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
      else
      {
        m_resultSet.addResult(node, Result.VERIFICATION_FAILED);
        m_resultSet.addErrorDescription(node, new ErrorDescription(Task.s_gMsgBundle
          .getMessage("13553", true, new String[] { m_scanName, node,
            VerificationUtil.strCollection2String(addresses, ","),
            VerificationUtil.strCollection2String(reference, ",") })));
      }
    }
    m_resultSet.setStatus();
    return m_resultSet.allSuccess();
  }
}
