package oracle.ops.verification.framework.engine.task;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.cluster.verification.NodeRoleCapability;
import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * 
 * This class extends Task class and is the wrapper task for 
 * TaskASMLibChecks
 *
 */
public class TaskASMLibChecks extends Task
{
   /**
    * Specifies about ASMLib is Consistent or not
    */
   protected boolean isASMLibInstallConsistent = false;

   /**
    * Specifies about asmLib command path is consistent or not
    */
   protected boolean isASMLibCommandPathConsistent = false;

   /**
    * Specifies about asmLib config is consistent or not
    */
   protected boolean isASMLibConfigConsistent = false;

   /**
    * Specifies about asmLib disks are consistent or not
    */
   protected boolean isASMLibDisksConsistent = false;

   protected final String m_ASMLibCommandPath = "/usr/sbin/oracleasm";

   public TaskASMLibChecks(VerificationTaskContext ctx)
   {
      super(ctx);
   }

   /**
    * This method is overridden so as to set the node list
    * accordingly before the actual taskOperation is done
    * For the node add operation we need to have the local node
    * included in the node list
    */
   @Override
   protected void init() {
     // Node add validates the new nodes against the existing cluster, so the local node must be
     // part of the comparison.
     VerificationType vType = m_globalContext.getVerificationType();

     switch (vType) {
     case PREREQ_NODE_ADD:
     {
       Trace.out("Setting node list accordingly for node add operation");
       setNodeList(VerificationUtil.addLocalNodeToNodeList(m_nodeList));
       break;
     }
     default:
       //do nothing
       break;
     }
   }

   /**
    * This method decides whether the task should be added to the framework
    * This is decided by checking if there exist any ASMLib installation software or not.
    *  If the softwares doesn't exist, then return false 
    */
   @Override
   protected boolean isTaskApplicable() throws VerificationException
   {
     VerificationType vType = m_globalContext.getVerificationType();

     switch (vType) {
     case PREREQ_CRS_INST:
       // A software-only CRS install has no ASMLib disks or configuration to compare, so the check
       // is dropped.
       if (m_globalContext.isCRSSoftwareOnlyInstall())
       {
         VerificationUtil.traceAndLog("Skipping ASMLib check as this is a software only install.");
         return false;
       }
       break;
     default:
     	break;
     }

     ResultSet asmLibInstalledResulSet = new ResultSet();
     // The task is added only if at least one node has ASMLib installed, so the consistency check
     // never runs on a cluster without ASMLib.
     List<String> asmLibInstalledNodes = VerificationUtil.getASMLibInstalledNodes(m_nodeList, asmLibInstalledResulSet);

     if (!asmLibInstalledNodes.isEmpty())
     {
       VerificationUtil.traceAndLog("Adding ASMLib consistency check as ASMLib installation found on nodes "+ asmLibInstalledNodes);
       return true;
     }
     else {
       VerificationUtil.traceAndLog("Not Adding ASMLib consistency check as ASMLib installation was not found on any of the nodes");
       return false;
     }
   }
   
   /**
    * Constructor taking an explicit node list
    */
   public TaskASMLibChecks(String [] nodeList)
   {
      super(nodeList);
   }


   /**
    * This method runs the task.
    * Calls the sTaskASMLibChecks method to check for ASMlib consistency across the specified set of nodes.
    */
   @Override
   public boolean performTask()
   {
      // Any failure from this task is reported as ignorable, not fatal.
      setSeverity(SeverityType.IGNORABLE);
      String errMsg = null;
      Vector<String> asmLibConfigNotConsistentNodes = new Vector<String>();
      Vector<String> asmLibNotInstallNodes = new Vector<String>();
      Vector<String> asmLibDiskNotConsistentNodes = new Vector<String>();

      // This vector is to store the nodes, where the asmLibCommandPath 
      // is not consistent with other nodes
      Vector<String> asmLibCommandPathInconsistentNodes = new Vector<String>();

      // This vector is to store the nodes where getASMLibConfigConsistent API failed to execute
      // on those for reasons other than ASMLib configuration not consistent
      Vector<String> operationFailedNode = new Vector<String>();

      // This table stores, for each node, the disks missing on that node
      Hashtable<String, Vector<String>> nodeAbsentDisksPair= new Hashtable<String, Vector<String>>();

      // The flags start out true and the sub-task clears them. A flag still true after
      // performVerification means that aspect was consistent.
      isASMLibInstallConsistent = true;
      isASMLibConfigConsistent = true;
      isASMLibCommandPathConsistent = true;
      isASMLibDisksConsistent = true;

      ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("10100", false));

      sTaskASMLibChecks sTask=new sTaskASMLibChecks(this);

      // The sub-task fills all six output collections and the per-node results in m_resultSet; all
      // the reporting below reads only these.
      sTask.performVerification(
               asmLibNotInstallNodes,
               asmLibConfigNotConsistentNodes, 
               asmLibCommandPathInconsistentNodes, 
               asmLibDiskNotConsistentNodes, 
               operationFailedNode,
               nodeAbsentDisksPair);

      if (Trace.isLevelEnabled(5))
      {
         Trace.out(
               "TaskASMLibChecks::performTask"
               + "The status is isASMLibInstallConsistent :"
               + isASMLibInstallConsistent
               + " isASMLibConfigConsistent:"
               + isASMLibConfigConsistent
               + " isASMLibDisksConsistent: "
               + isASMLibDisksConsistent);
      }

      //Print the nodenames and the status
      ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.STATUS);


      String []succNodes = m_resultSet.getSuccNodes();
      for(int i=0; i< succNodes.length; i++)
      {
         ReportUtil.writeRecord(succNodes[i], ReportUtil.PASSED);
      }

      // With every flag true, operationFailedNode is never reported even if it holds entries.
      if (isASMLibInstallConsistent
            && isASMLibConfigConsistent
            && isASMLibCommandPathConsistent
            && isASMLibDisksConsistent)
      {
         // return early if everything is fine.
         ReportUtil.printResult(s_msgBundle.getMessage("10102", false));
         return true;
      }

      //asmLib install not consistent                                                                                                          
      if ((!isASMLibInstallConsistent) && (asmLibNotInstallNodes.size() > 0))
      {

         /* the hierachical rollup of the messages is done in the tabular format so we will keep the negative scenarios 
          * as single level nodes. The hierachy we will have is PASS/FAIL ->Multiple nodes with same FAIL/PASS message(one record per node)
          */
         for(int i=0; i<asmLibNotInstallNodes.size(); i++)
         {
            ReportUtil.writeRecord(asmLibNotInstallNodes.elementAt(i), s_msgBundle.getMessage("10115", false));
         }

         //ERROR 
         errMsg = s_msgBundle.getMessage("10105", true);
         ReportUtil.printErrorWithNodes(errMsg,asmLibNotInstallNodes);                              
      }

      //ASM config not consistent after initial ASM setup
      if ((!isASMLibConfigConsistent)  && (asmLibConfigNotConsistentNodes.size() > 0))
      {
         // print out the specific nodes which did not satisfy a particular requirement

         for(int i=0; i<asmLibConfigNotConsistentNodes.size(); i++)
         {
            ReportUtil.writeRecord(asmLibConfigNotConsistentNodes.elementAt(i),s_msgBundle.getMessage("10114", false));
         }

         //ERROR
         errMsg = s_msgBundle.getMessage("10109", true);
         ReportUtil.printErrorWithNodes(errMsg,asmLibConfigNotConsistentNodes);                                                   

         // Per-node config errors from the sub-task are joined into one message separated by LSEP,
         // so the details appear once after the summary.
         String configErrorMsg = "";
         for (String node: asmLibConfigNotConsistentNodes)
         {
            Result nodeRes = m_resultSet.getResult(node);
            for (VerificationError error: nodeRes.getErrors())
            {
               if (VerificationUtil.isStringGood(configErrorMsg)) {
                  configErrorMsg += LSEP + error.getErrorMessage();
               }
               else {
                  configErrorMsg += error.getErrorMessage();
               }
            }
         }
         if (VerificationUtil.isStringGood(configErrorMsg)) {
            ReportUtil.printError(configErrorMsg);
         }
      }

      //asmLib command path not consisent across nodes
      if((!isASMLibCommandPathConsistent) && (asmLibCommandPathInconsistentNodes.size() > 0))
      {
         for(int i=0; i<asmLibCommandPathInconsistentNodes.size(); i++) {
            ReportUtil.writeRecord(asmLibCommandPathInconsistentNodes.elementAt(i),
                  s_gMsgBundle.getMessage("10123", false, new String[]{ m_ASMLibCommandPath,
            asmLibCommandPathInconsistentNodes.get(i) }));
         }

         //ERROR
         errMsg  = s_gMsgBundle.getMessage("10123", true, new String[]{ m_ASMLibCommandPath, 
                                                      VerificationUtil.strCollection2String(asmLibCommandPathInconsistentNodes)});
         ReportUtil.printErrorWithNodes(errMsg,asmLibCommandPathInconsistentNodes);    
      }

      //disks not consistent                                                                              
      if ((!isASMLibDisksConsistent)  && (asmLibDiskNotConsistentNodes.size() > 0))
      {

         // This builds the union of missing disks without duplicates. For example, n1 missing
         // [d1,d2] and n2 missing [d2,d3] gives [d1,d2,d3].
         Vector<String> allmissingDisks = new Vector<String>();
         for (int i=0; i<asmLibDiskNotConsistentNodes.size(); i++) {
            // This assumes every node in the inconsistent list has an entry in nodeAbsentDisksPair
            // filled by the sub-task.
            Vector<String> missingDisksOnNode = nodeAbsentDisksPair.get(asmLibDiskNotConsistentNodes.elementAt(i));


            for(int cnt=0; cnt<missingDisksOnNode.size(); cnt++)
            {
               if ((allmissingDisks.size() <= 0) || (!allmissingDisks.contains(missingDisksOnNode.elementAt(cnt)))) {
                  allmissingDisks.add(missingDisksOnNode.elementAt(cnt));
               }
            }

            //Details contains all the nodes together
            String comment = s_msgBundle.getMessage("10113", false, new String[]{missingDisksOnNode.toString()});
            ReportUtil.writeRecord(asmLibDiskNotConsistentNodes.elementAt(i), comment);
         }

         //ERROR
         errMsg = s_msgBundle.getMessage("10111", true, new String[]{allmissingDisks.toString()});
         ReportUtil.printErrorWithNodes(errMsg,asmLibDiskNotConsistentNodes);
      }

      //Node(s) on which asmlib checks could not be performed
      if(operationFailedNode.size() > 0)
      {
         for(int i=0; i<operationFailedNode.size(); i++)
         {
            ReportUtil.writeRecord(operationFailedNode.elementAt(i), s_msgBundle.getMessage("10116", false));
         }

         errMsg = s_msgBundle.getMessage("10107", true);
         ReportUtil.printErrorWithNodes(errMsg,operationFailedNode);
      }

      ReportUtil.printResult(s_msgBundle.getMessage("10101", false));
      // Reaching here means at least one flag was cleared, so the task fails even if no section
      // above printed anything.
      return false;

   }

   /**
    * This method specifies the default list of NodeRoleCapabilities this task
    * can support. Currently this task is restricted to be applied on Hub-capable nodes only.
    *
    * @return default node role capability
    */
   @Override
   public NodeRoleCapability getApplicableNodeRoleCapability()
   {
     return NodeRoleCapability.HUB_CAPABLE;
   }

   /**
    * Outside Linux this always returns false without consulting the sub-task.
    */
   public boolean isASMLIBPath(String path)
   {
     if (VerificationUtil.isPlatformLinux()) {
       sTaskASMLibChecks sTask=new sTaskASMLibChecks(this);
       return sTask.isASMLIBPath(path);
     }
     return false;
   }

   @Override
   public String getDefaultElementName()
   {
      return s_msgBundle.getMessage("10103", false);
   }

   @Override
   public String getDefaultDescription()
   {
      return s_msgBundle.getMessage("10104", false);
   }
}
