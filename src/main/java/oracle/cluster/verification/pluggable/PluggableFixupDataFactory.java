package oracle.cluster.verification.pluggable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.cluster.verification.ResultValuesUnavailableException;
import oracle.cluster.verification.fixup.FixupConstants;
import oracle.cluster.verification.fixup.FixupData;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.PluggableTaskContext;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Factory class to obtain fixup data for the Pluggable Tasks.
 * 
 */
public abstract class PluggableFixupDataFactory
{
  /**
   * Messages for fixup generation failures come from this facility bundle.
   */
  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf"); //$NON-NLS-1$
  
  /**
   * Returns fixup data for the pluggable tasks that support it.
   * 
   * @param taskID task ID
   * @param pluggableCtx Pluggable task context
   * @param resultSet result set from the execution of the pluggable task
   * 
   * @return fix up data corresponding to the pluggable task
   */
  public static FixupData getFixupData(String taskID,
                                PluggableTaskContext pluggableCtx,
                                ResultSet resultSet)
  {
    FixupData fixupData = null;
    String fixableNodes[] = null;
    
    // first get the set of fixable nodes
    if (resultSet.anyFailure())
    {
      fixableNodes = resultSet.getNodesWithStatus(3);
    }
    else
    {
      fixableNodes = resultSet.getNodesWithStatus(4);
    }
    
    // if there are any fixable nodes, handle fixup
    if ((null != fixableNodes) && (fixableNodes.length > 0))
    {
      // Tasks outside the fixup list still get fixup data, but it lists only the fixable nodes.
      if (PluggableTasksWithFixupData.contains(taskID))
      {
        fixupData = generateFixupForPluggableTask( PluggableTasksWithFixupData.valueOf(taskID),
                                                   resultSet,
                                                   pluggableCtx,
                                                           fixableNodes );
      }
      else
      {
        // if not a task with fixup support, just add the fixable nodes
        fixupData = new FixupData(Arrays.asList(fixableNodes));
      }
    }
    return fixupData;
  }

  /**
   * Generates fixup data for the specific tasks which supports fixup.
   * 
   * @param task Pluggable task instance
   * @param resultSet Pluggable task resultset containing result of the execution
   * @param pluggableCtx Pluggable task context
   * @return fixup data for the task
   */
  private static FixupData generateFixupForPluggableTask(PluggableTasksWithFixupData task,
                                                  ResultSet resultSet,
                                                  PluggableTaskContext pluggableCtx,
                                                          String[] fixableNodes)
  {
    // create instance of FixupData for later use within this method. 
    FixupData fixupData = new FixupData(Arrays.asList(fixableNodes));
    
    // Fixup details are gathered on the local node.
    String localNode = VerificationUtil.getLocalNode();
    Result result = new Result(localNode);
    List<String> scriptArgsList = new ArrayList<String>();
  
    switch (task)
    {
      case ENABLED_HUGE_PAGE:
        scriptArgsList.add("-getfixupdata");		//$NON-NLS-1$
        fixupData.addFixupScript(FixupConstants.ScriptType.SHELL,
                                               "checkhugepage.sh",       //$NON-NLS-1$
                                               scriptArgsList);
        break;
      
      case CHECK_ZEROCONF: 										   
        scriptArgsList.add("-getfixupdata");                                             //$NON-NLS-1$
        fixupData.addFixupScript(FixupConstants.ScriptType.SHELL,
                                               "zeroconf.sh",            //$NON-NLS-1$
                                               scriptArgsList);
        break;

      case CHECK_GSD_RESOURCE:
        // get grid home
        String crsHome = VerificationUtil.getCRSHome(localNode, result);
        // Status 1 with a usable home records the grid home; otherwise the local node is marked as
        // failed for fixup generation.
        if(result.getStatus() == 1 &&
           VerificationUtil.isStringGood(crsHome))
        {
          fixupData.addFixupInstruction("CRSHOME", crsHome);                     //$NON-NLS-1$
        }
        else
        {
          ErrorDescription fixupGenFailedErrorDesc
          = new ErrorDescription(s_msgBundle.getMessage("5301", true));    //$NON-NLS-1$
          fixupData.addFixupGenerationFailedNode(localNode,
                                                 fixupGenFailedErrorDesc);
        }
        break;
        
      case CHECK_DAX_ACCESS:
        scriptArgsList.add("-getfixupdata");		//$NON-NLS-1$
        scriptArgsList.add(CVUVariables.getValue(CVUVariableConstants.RAC_USER));
        fixupData.addFixupScript(FixupConstants.ScriptType.SHELL,
                                               "check_dax_access.sh",       //$NON-NLS-1$
                                               scriptArgsList);
        break;
        
      case MAX_LOCKED_MEM:
      case MEMLOCK_LIMIT:
        // add previous collected and expected values
        loadExpectedAndActualValueFromResultSet(fixableNodes, resultSet, fixupData);        
        // Records the account running this process as the user to fix up.
        fixupData.addFixupInstruction("USER", System.getProperty("user.name")); 
        break;
      
      case REVERSE_PATH_FILTER:
        // add the list of interface argument for rp_filter.sh
        scriptArgsList.add(CVUVariables.getValue(CVUVariableConstants.PVT_NETWORKS_LIST));
        scriptArgsList.add("-getfixupdata");		//$NON-NLS-1$
        fixupData.addFixupScript(FixupConstants.ScriptType.SHELL,
                                               "check_rp_filter.sh",       //$NON-NLS-1$
                                               scriptArgsList);
        break;
    }

    return fixupData;
  }

  /**
   * Copies the actual and expected values of each fixable node from the
   * result set into the fixup data.
   *
   * @param fixableNodes nodes to copy the values for
   * @param resultSet result set holding the node results
   * @param fixupData fixup data to fill in
   * @return the given fixup data
   */
  private static FixupData loadExpectedAndActualValueFromResultSet(String[] fixableNodes,
                                           ResultSet resultSet,
                                           FixupData fixupData)
  {
    // Every fixable node gets an entry; missing results, unavailable values or nulls are stored as
    // empty strings.
    for (String node : fixableNodes)
    {
      Result nodeResult = resultSet.getResult(node);
      String actualValue = "";
      String expectedValue = "";
      if(nodeResult != null) {
        try {
          actualValue = nodeResult.getActualValue();
          expectedValue = nodeResult.getExpectedValue();
        } catch (ResultValuesUnavailableException e) {
          Trace.out("Ignoring : Expected or Actual value is not available for node " + node);
        }
      }
      fixupData.setActualValue(node, (actualValue == null ? "" : actualValue));
      fixupData.setExpectedValue(node, (expectedValue == null ? "" : expectedValue));
    }
    return fixupData;
  }
}

// end PluggableFixupDataFactory
