package oracle.ops.verification.framework.engine.task;

import java.util.Vector;

import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the ASM cluster file system driver checks: acfsdriverstate of the
 * clusterware home says on each node whether the drivers are installed and whether they are
 * loaded.
 */
public class sTaskUSMDriverChecks
{
  /**
   * Status 1 for the nodes where the drivers are installed, 3 where not, 2 where this could not
   * be told.
   *
   * @return true when it could be told on at least one node that they are installed
   */
  public boolean checkDriversInstalled(String[] nodeList, ResultSet resultSet)
  {
    return driverState(nodeList, "installed", resultSet);
  }

  /**
   * As checkDriversInstalled, for the drivers being loaded.
   */
  public boolean checkDriversLoaded(Vector<String> nodeList, ResultSet resultSet)
  {
    return driverState(nodeList.toArray(new String[nodeList.size()]), "loaded", resultSet);
  }

  private boolean driverState(String[] nodes, String state, ResultSet resultSet)
  {
    String home = VerificationUtil.getCRSHome();
    if (home == null)
    {
      // Without a clusterware home nothing is run. Every node gets 2, with one error not tied to a
      // node.
      resultSet.addResult(nodes, Result.OPERATION_FAILED);
      resultSet.addErrorDescription(new ErrorDescription(Task.s_msgBundle.getMessage("5301",
                                                                                     true)));
      return false;
    }
    ResultSet runs = new ResultSet();
    // The command is the AFD driver tool's path with the program name swapped, so acfsdriverstate
    // is run from the same directory. The state word is its argument.
    new GlobalExecution().runGenericCmd(nodes, VerificationUtil.getAFDDriverCommandPath(home)
      .replace("afddriverstate", "acfsdriverstate") + " " + state, runs);
    for (String node : nodes)
    {
      Result r = runs.getResult(node);
      String out = (r == null || r.getResultInfoSet().isEmpty()) ? null
        : String.valueOf(r.getResultInfoSet().firstElement());
      // Only a helper failure gives 2. A command that ran but reported failure means the drivers
      // are not in that state (3).
      if (out == null || !VerificationUtil.fetchExecResult(out))
        resultSet.addResult(node, Result.OPERATION_FAILED);
      else
        resultSet.addResult(node, VerificationUtil.fetchVerificationStatus(out)
                                  ? Result.OPERATION_SUCCESSFUL : Result.VERIFICATION_FAILED);
    }
    resultSet.setStatus();
    // anySuccess makes the return true when one node passes, even if the others fail or could not
    // be asked.
    return resultSet.anySuccess();
  }
}
