/*
 * Collects every environment variable on each node through OSCollectionsCommandHandler and records
 * each name/value pair as a collection element. Each node's status comes from its own collection
 * result. A failed node gets the errors of the whole set and no elements. A value that cannot be
 * read is only traced, so that node keeps the status it already got. performTask returns true
 * whenever it completes.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.HashMap;
import java.util.Hashtable;

import oracle.cluster.verification.CollectionResult;
import oracle.cluster.verification.CollectionResultSet;
import oracle.cluster.verification.CollectionValueUnavailableException;
import oracle.cluster.verification.NodeResultStatus;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.util.CollectionGroup;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.util.OSCollectionsCommandHandler;

public class TaskAllEnvironmentVariableCollection extends Task {

  public TaskAllEnvironmentVariableCollection(VerificationTaskContext ctx) {
    super(ctx);
  }

  protected void init() {
  }

  protected boolean performTask() {

    Trace.out("ENTRY");

    // One call gathers the variables of all nodes; each node result holds a table of name to
    // value.
    CollectionResultSet<Hashtable<String, String>> colRes = OSCollectionsCommandHandler.getAllEnvironmentVariables(m_nodeList);

    HashMap<String, CollectionResult<Hashtable<String, String>>> nodeResults = colRes.getNodeCollectionResults();

    for (String node : nodeResults.keySet()) {
      CollectionResult<Hashtable<String, String>> result = nodeResults.get(node);
      // Recorded before the elements, so a node that later hits an unreadable value still reports
      // its collection status.
      m_resultSet.addResult(node, result.getNodeResultStatus().getResultStatus());
      if (result.getNodeResultStatus() != NodeResultStatus.SUCCESSFUL) {
        // Errors are taken from the whole set, so a failed node may also carry errors that belong
        // to other nodes.
        for (VerificationError error : colRes.getErrors()) {
          m_resultSet.addErrorDescription(node, (ErrorDescription) error);
        }
        continue;
      }

      try {
        // Element name and display name are both the variable name; the value is the variable's
        // value.
        for (String paramName : result.getCollectedValue().keySet()) {
          CollectionElement ce = new CollectionElement(paramName,
                                                       result.getCollectedValue().get(paramName),
                                                       null,
                                                       null,
                                                       paramName,
                                                       1);
          m_resultSet.addCollectionElement(node, ce);
        }
      } catch (CollectionValueUnavailableException e1) {
        // Elements added before the exception remain, and no error description is added for the
        // node.
        Trace.out(e1);
      }
    }

    return true;
  }

  public CollectionGroup getCollectionGroup() {
    return CollectionGroup.ENVIRONMENT_VARIABLES;
  }

  public String getDefaultElementName() {
    return s_gMsgBundle.getMessage("13108", false);
  }

  public String getDefaultDescription() {
    return s_gMsgBundle.getMessage("13109", false);
  }
}
