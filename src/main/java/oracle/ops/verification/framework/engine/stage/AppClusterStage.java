/*
 * Runs pre- or post-install verification for an application cluster across a node list. The
 * constructor calls init; checkSetup then narrows the valid node list and reports whether every
 * requested node qualified. setTaskList asks TaskFactory for mode-specific tasks on those valid
 * nodes, and postVerify can run a baseline component on them. Mode 1 is the pre check; any other
 * mode is treated as the post check, which also requires nodes with a CRS install and a cluster
 * type of "application".
 */
package oracle.ops.verification.framework.engine.stage;

import java.util.List;

import oracle.cluster.verification.ParamPreReqAppCluster;
import oracle.cluster.verification.PreReqNotSupportedException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.component.BaselineComponent;
import oracle.ops.verification.framework.engine.component.ComponentInitException;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskFactory;
import oracle.ops.verification.framework.engine.task.TaskFactoryException;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * 
 * Stage for pre/post application cluster verification.
 */

public class AppClusterStage extends Stage implements VerificationConstants

{

   /* Constants and private variables */

   private static final String APP_CLUSTER_TYPE = "application";

   @Override
   public void init() throws StageInitException
   {
      super.init();
      Trace.out("Inside AppClusterStage:init()...");

   }

   AppClusterStage(int verificationMode) throws StageInitException
   {
      super(verificationMode);
      init();
   }

   /************************************************* 
    * 
    * Function: checkSetup
    * 
    * Input: None
    * 
    * Description: checks for pre/post application cluster configuration
    * 
    * Known classes referenced/used: VerificationUtil
    * 
    * Return values: boolean
    * 
    *************************************************/
   @Override
   protected boolean checkSetup()
   {
      // Called for its effects on the node lists; its boolean result does not decide what this
      // method returns.
      super.checkSetup();

      String[] validNodesPreCRSchk = getValidNodeList();

      // A null or empty valid list leaves no node to check, so the stage reports that it cannot
      // proceed.
      if ((validNodesPreCRSchk == null) || (validNodesPreCRSchk.length == 0))
         return false;

      // mode 1 is the pre check
      if (m_verificationMode == 1) {

         Trace.out("==== Skipping CRS home check. n/a for pre check");

         // The pre check passes only when no requested node was dropped; for example, 3 valid
         // nodes out of 4 requested gives false.
         return (validNodesPreCRSchk.length == getNodeList().length);
      }

      String[] nodesWithCRSinstall = VerificationUtil.getNodesWithCRSInstall(
               validNodesPreCRSchk, m_resultSet);

      // The valid list is replaced before the null check, so later tasks and postVerify see only
      // CRS-install nodes, even when this method returns false.
      setValidNodeList(nodesWithCRSinstall);

      if (nodesWithCRSinstall == null)
         return false;

      // For example, with 4 nodes requested, all 4 valid and 3 with CRS installed, the valid list
      // becomes those 3 and the result is false.
      return (nodesWithCRSinstall.length == getNodeList().length);
   }

   /************************************************* 
    * 
    * Function: setTaskList
    * 
    * Input: None
    * 
    * Description: add the pre/post application cluster tasks to the task list
    * 
    * Known classes referenced/used: ParamPreReqAppCluster
    * 
    * Return values: None
    * 
    *************************************************/
   @Override
   protected void setTaskList() throws TaskFactoryException,
            PreReqNotSupportedException
   {

      List<Task> appClusterStageTaskList = null;
      ParamPreReqAppCluster param = new ParamPreReqAppCluster();

      if (m_verificationMode == 1) {
         appClusterStageTaskList = TaskFactory.getInstance().getTaskList(
                  VerificationType.PREREQ_APPLICATION_CLUSTER_INST,
                  getValidNodeList(), param, this);

      }
      else {
         // Get the cluster type.
         String clusterType = VerificationUtil.getClusterType();
         // The post check applies only to application clusters; any other type stops task creation
         // with message 13202, which names that type.
         if (!(clusterType.equals(AppClusterStage.APP_CLUSTER_TYPE)))
            throw new TaskFactoryException(s_gMsgBundle.getMessage(
                     "13202", true,
                     new String[] { clusterType }));
         appClusterStageTaskList = TaskFactory.getInstance().getTaskList(
                  VerificationType.POSTREQ_APPLICATION_CLUSTER_INST,
                  getValidNodeList(), param, this);
      }

      addToCurrentTaskSet(appClusterStageTaskList.toArray(new Task[0]));
   }

   @Override
   protected void postVerify()
   {
      // Collect baseline data only when requested.
      String collect = CVUVariables.getValue(CVUVariableConstants.BASELINE_COLLECT);

      // Baseline collection runs only when the BASELINE_COLLECT variable holds a value that
      // isStringGood accepts.
      if (!VerificationUtil.isStringGood(collect)) {
         return;
      }

      BaselineComponent comp = null;
      try {
         comp = new BaselineComponent(VerificationType.COMPONENT_BASELINE,
                  getValidNodeList(), true);
         comp.verify();
      }
      catch (ComponentInitException e) {
         // A failure to build the baseline component is only traced at level 5, so it does not
         // fail the stage.
         Trace.out(5, "IGNORED Exception %s : %s",
                  e.getClass(), e.getMessage());
      }
   }

   public void generateReport()
   {
   }
}
