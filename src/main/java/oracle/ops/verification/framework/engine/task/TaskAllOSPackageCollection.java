/*
 * Collects the installed OS packages on each node. init takes the command id from COMMAND_ID.
 * performTask asks OSCollectionsCommandHandler for every node's package list and records one
 * element per package. The element name is the package name, with the architecture appended in
 * brackets when known, and the value is the version. When package collection is not available,
 * every node gets status 1 and nothing runs; otherwise performTask returns true whenever it
 * completes.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.HashMap;
import java.util.List;

import oracle.cluster.verification.CollectionResult;
import oracle.cluster.verification.CollectionValueUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.util.CollectionGroup;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.CollectionResultSetImpl;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.util.OSCollectionsCommandHandler;
import oracle.ops.verification.framework.util.OSPackageInfo;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskAllOSPackageCollection extends Task {

  /**
   * Set only by init from the COMMAND_ID argument and null if absent; passed to the package query,
   * so init must run before performTask.
   */
  private String m_commandId;

  public TaskAllOSPackageCollection(VerificationTaskContext ctx) {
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
        // Other arguments are traced and otherwise ignored.
        Trace.out("unknown argument. name=" + argName + ". value=" + argVal);
      }
    }
  }

  protected boolean performTask() {

    Trace.out("ENTRY");

    if (!OSCollectionsCommandHandler.osPackagesCollectionAvailable()) {
      // any task that is not applicable by definition passes
      m_resultSet.addResult(m_nodeList, 1);
      return true;
    }

    // Runs the package query for all nodes at once; each node result carries its own status,
    // errors and package list.
    CollectionResultSetImpl<List<OSPackageInfo>> colRes = OSCollectionsCommandHandler.getAllPackages(m_commandId, m_nodeList);

    HashMap<String, CollectionResult<List<OSPackageInfo>>> nodeResults = colRes.getNodeCollectionResults();

    for (String node : nodeResults.keySet()) {
      CollectionResult<List<OSPackageInfo>> result = nodeResults.get(node);
      // The status used here is the node's own status, so only a node that failed is marked
      // failed and given its own errors.
      int status = ((Result) result).getStatus();
      m_resultSet.addResult(node, status);
      if (status != 1) {
        for (VerificationError error : result.getErrors()) {
          m_resultSet.addErrorDescription(node, (ErrorDescription) error);
        }
        continue;
      }

      try {
        for (OSPackageInfo pkg : result.getCollectedValue()) {
          // element name is the package name, qualified by its architecture when known
          String ceName = pkg.getName();
          // For example, a package abc with architecture x86_64 gets the name abc[x86_64]; without
          // an architecture it stays abc, so two architectures of one package do not share a name.
          if (VerificationUtil.isStringGood(pkg.getArchitecture())) {
            ceName += "[" + pkg.getArchitecture() + "]";
          }
          // Version is the element value; the same qualified name is used as display name.
          CollectionElement ce = new CollectionElement(ceName,
                                                       pkg.getVersion(),
                                                       null,
                                                       null,
                                                       ceName,
                                                       1);
          m_resultSet.addCollectionElement(node, ce);
        }
      } catch (CollectionValueUnavailableException e1) {
        // An unreadable package list is only traced; the node keeps the status already recorded
        // and gets no error description.
        Trace.out(e1);
      }
    }

    return true;
  }

  public CollectionGroup getCollectionGroup() {
    return CollectionGroup.OS_PACKAGES;
  }

  public String getDefaultElementName() {
    return s_gMsgBundle.getMessage("13102", false);
  }

  public String getDefaultDescription() {
    return s_gMsgBundle.getMessage("13103", false);
  }
}
