/*
 * Collects all OS kernel parameters on each node. init takes the command id from the COMMAND_ID
 * executable argument. performTask builds a discovery command from that id, runs it on all nodes
 * and parses each node's raw result into a table of parameter name to value. Each pair is recorded
 * as a collection element. When kernel parameter collection is not available on this platform,
 * every node gets status 1 and nothing runs.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.cluster.verification.CollectionValueUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.util.CollectionGroup;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.CollectionResultImpl;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.util.OSCollectionsCommandHandler;

public class TaskAllKernelParamCollection extends Task {

  /**
   * Set only by init from the COMMAND_ID argument and null if that argument is absent; both
   * command generation and parsing depend on it, so init must run before performTask.
   */
  private String m_commandId;

  public TaskAllKernelParamCollection(VerificationTaskContext ctx) {
    super(ctx);
  }

  protected void init() {
    ExecutableInfo execInfo = m_ctx.getExecInfo();
    for (ExecutableArgument arg : execInfo.getExecutableArgs()) {
      String argName = arg.getArgName();
      String argVal = arg.getArgVal(true);

      if ("COMMAND_ID".equals(argName)) {
        m_commandId = argVal;
      } else {
        // Any other argument is traced and ignored, not rejected.
        Trace.out("unknown argument. name=" + argName + ". value=" + argVal);
      }
    }
  }

  protected boolean performTask() {

    Trace.out("ENTRY");

    if (!OSCollectionsCommandHandler.kernelParamCollectionAvailable()) {
      // any task that is not applicable by definition passes
      m_resultSet.addResult(m_nodeList, 1);
      return true;
    }

    String command = null;
    ResultSet rsltSet = new ResultSet();

    GlobalExecution globalExec = new GlobalExecution();
    // fetch the kernel params from use of GlobalExecution class
    command = OSCollectionsCommandHandler.genKernelParamDiscoveryCommand(m_commandId);
    Trace.out(5, "Executing command=>" + command);
    // One run over all nodes; results land in rsltSet keyed by node name.
    globalExec.runGenericCmd(m_nodeList, command, rsltSet);

    Hashtable nodeResults = rsltSet.getResultTable();
    Enumeration nodeKeys = nodeResults.keys();
    // Only nodes that returned a result are visited, so a node with no entry gets no status from
    // this loop.
    while (nodeKeys.hasMoreElements()) {
      String node = (String) nodeKeys.nextElement();
      Result result = (Result) nodeResults.get(node);
      CollectionResultImpl<Hashtable<String, String>> colRes = OSCollectionsCommandHandler.parseKernelParamCollection(m_commandId, node, command, result);
      // The node's status is the one decided by the parser; any status other than 1 attaches that
      // parse's errors and skips element creation.
      m_resultSet.addResult(node, colRes.getStatus());
      if (colRes.getStatus() != 1) {
        for (VerificationError error : colRes.getErrors()) {
          m_resultSet.addErrorDescription(node, (ErrorDescription) error);
        }
        continue;
      }

      try {
        for (String kernelParamName : colRes.getCollectedValue().keySet()) {
          // Parameter name serves as both element name and display name; its value is the
          // collected value.
          CollectionElement ce = new CollectionElement(kernelParamName,
                                                       colRes.getCollectedValue().get(kernelParamName),
                                                       null,
                                                       null,
                                                       kernelParamName,
                                                       1);
          m_resultSet.addCollectionElement(node, ce);
        }
      } catch (CollectionValueUnavailableException e1) {
        // An unreadable value is only traced; the node keeps the status recorded above.
        Trace.out(e1);
      }
    }

    return true;
  }

  public CollectionGroup getCollectionGroup() {
    return CollectionGroup.OS_KERNEL_PARAMS;
  }

  public String getDefaultElementName() {
    return s_gMsgBundle.getMessage("13000", false);
  }

  public String getDefaultDescription() {
    return s_gMsgBundle.getMessage("13101", false);
  }

}
