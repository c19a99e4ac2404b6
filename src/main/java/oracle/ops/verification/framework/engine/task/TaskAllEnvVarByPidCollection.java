/*
 * Collects the full environment of the CRSD process on each node, and runs only when root
 * execution is configured and baseline collection mode is on. It first looks up the CRSD process
 * id per node through ClusterwareUtil. For each node with a pid, it runs the CVU remote-exec
 * helper as root with ARG_RUNEXE and that pid. It parses the first entry of the command's result
 * info into name/value pairs and records each pair as a collection element of the node. A failure
 * at any stage records status 3 and error descriptions; performTask returns true whenever it
 * completes.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.HashMap;
import java.util.Hashtable;

import oracle.cluster.verification.CollectionResult;
import oracle.cluster.verification.CollectionResultSet;
import oracle.cluster.verification.CollectionValueUnavailableException;
import oracle.cluster.verification.NodeResultStatus;
import oracle.cluster.verification.OverallStatus;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.CollectionGroup;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.util.ClusterwareUtil;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootAutomationUtility;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.framework.util.sOSCollectionsCommandHandler;

public class TaskAllEnvVarByPidCollection extends Task {

  /*
   * private constants
   */

  // string constants
  private static String ARG_RUNEXE = "-getallenvvarbypid";

  public TaskAllEnvVarByPidCollection(VerificationTaskContext ctx) {
    super(ctx);
  }

  protected void init() {
  }

  protected boolean isTaskApplicable() throws VerificationException {
    // Both conditions must hold; without root automation the command below could not be run as
    // root.
    return (RootAutomationUtility.isRootExecutionConfigured() && VerificationUtil.isBaselineCollectionMode());
  }

  protected boolean performTask() {

    Trace.out("ENTRY");

    // Per-node pid lookup; each node result carries its own status and, on success, the pid
    // string.
    CollectionResultSet<String> colRes = ClusterwareUtil.getCRSDProcessID(m_nodeList);
    // A lookup that did not fully succeed stops the task: the whole node list gets status 3 and
    // every error of the set, and no environment is fetched even for nodes whose pid was found.
    if (colRes.getOverallStatus() != OverallStatus.SUCCESSFUL) {
      m_resultSet.addResult(m_nodeList, 3);
      for (VerificationError error : colRes.getErrors()) {
        m_resultSet.addErrorDescription((ErrorDescription) error);
      }
      return true;
    }

    // One executor is reused for every node in the loop.
    GlobalExecution globalExec = new GlobalExecution();
    HashMap<String, CollectionResult<String>> nodeResults = colRes.getNodeCollectionResults();

    // fetch the environment of the CRSD process as root
    String exectaskCommand = VerificationUtil.getCVUSubDirPath() + VerificationUtil.FSEP + VerificationUtil.getCmd4RemExec();

    for (String node : nodeResults.keySet()) {
      CollectionResult<String> result = nodeResults.get(node);
      m_resultSet.addResult(node, result.getNodeResultStatus().getResultStatus());
      // A node without a pid gets all errors of the whole lookup set, not only its own, and is
      // skipped.
      if (result.getNodeResultStatus() != NodeResultStatus.SUCCESSFUL) {
        for (VerificationError error : colRes.getErrors()) {
          m_resultSet.addResult(node, result.getNodeResultStatus().getResultStatus());
          m_resultSet.addErrorDescription(node, (ErrorDescription) error);
        }
        continue;
      }

      try {
        // Status 1 is recorded before the fetch; the parse-failure branch and both catch blocks
        // record 3 for this node afterwards.
        m_resultSet.addResult(node, 1);
        String pid = result.getCollectedValue();

        ResultSet getEnvRS = new ResultSet();
        // The command is issued for m_nodeList with this node's pid, using the root credentials
        // and default timeout; only the entry for this node is read below.
        globalExec.runGenericCmdAsRoot(m_nodeList,
                                       exectaskCommand,
                                       null,
                                       new String[] { ARG_RUNEXE, pid },
                                       m_rootCreds,
                                       m_defaultTimeout,
                                       getEnvRS);

        // The first entry of this node's result info holds the helper's raw output, which is what
        // the parser expects.
        String output = (String) getEnvRS.getResult(node).getResultInfoSet().get(0);

        // Turns the raw output into a table of variable name to value, with its own status and
        // errors.
        CollectionResult<Hashtable<String, String>> colResult = sOSCollectionsCommandHandler.parseAllEnvironmentVariablesByPid(node, output);

        if (colResult.getNodeResultStatus() == NodeResultStatus.SUCCESSFUL) {
          try {
            for (String paramName : colResult.getCollectedValue().keySet()) {
              // Each variable becomes an element whose name and display name are the variable name
              // and whose value is the collected value.
              CollectionElement ce = new CollectionElement(paramName,
                                                           colResult.getCollectedValue().get(paramName),
                                                           null,
                                                           null,
                                                           paramName,
                                                           1);
              m_resultSet.addCollectionElement(node, ce);
            }
          } catch (CollectionValueUnavailableException e1) {
            // Elements added before the value became unavailable stay recorded; the node is marked
            // 3 with the exception message.
            m_resultSet.addResult(node, 3);
            m_resultSet.addErrorDescription(node, new ErrorDescription(e1.getMessage()));
          }
        } else {
          // If parsing fails, the node is marked 3 and the parse errors are added.
          m_resultSet.addResult(node, 3);
          for (VerificationError error : colResult.getErrors()) {
            m_resultSet.addErrorDescription(node, (ErrorDescription) error);
          }
        }
      } catch (CollectionValueUnavailableException e) {
        // Covers a value that cannot be read outside the inner loop, such as the pid at the start
        // of this block.
        m_resultSet.addResult(node, 3);
        m_resultSet.addErrorDescription(node, new ErrorDescription(e.getMessage()));
      } catch (RootAutomationNotConfiguredException ex) {
        // Thrown when root execution cannot be used for this node's command; the node is marked 3
        // rather than aborting the other nodes.
        m_resultSet.addResult(node, 3);
        m_resultSet.addErrorDescription(node, new ErrorDescription(ex.getMessage()));
      }
    }

    return true;
  }

  public CollectionGroup getCollectionGroup() {
    return CollectionGroup.ENVIRONMENT_VARIABLES_FOR_CRSD;
  }

  public String getDefaultElementName() {
    return s_gMsgBundle.getMessage("13114", false);
  }

  public String getDefaultDescription() {
    return s_gMsgBundle.getMessage("13115", false);
  }
}
