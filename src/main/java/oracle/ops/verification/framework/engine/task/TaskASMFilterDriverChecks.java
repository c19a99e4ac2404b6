package oracle.ops.verification.framework.engine.task;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import oracle.cluster.verification.NodeRoleCapability;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.storage.StorageUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Wrapper Task class invoking Storage layer APIs to perform ASM filter driver consistency check across provided nodes
 * Installation, loading and disk label consistency is checked
 *
 */
public class TaskASMFilterDriverChecks extends Task
{
   public TaskASMFilterDriverChecks(VerificationTaskContext ctx)
   {
      super(ctx);
   }

   public TaskASMFilterDriverChecks(String [] nodeList)
   {
      super(nodeList);
   }

   /* (non-Javadoc)
    * @see oracle.ops.verification.framework.engine.task.Task#isTaskApplicable()
    */
   @Override
   protected boolean isTaskApplicable() throws VerificationException
   {
      VerificationType vType = m_globalContext.getVerificationType();
      switch(vType)
      {
         case PREREQ_CRS_INST:
            // for CRS install prerequisites the check applies on Linux only
            return VerificationUtil.isPlatformLinux() && StorageUtil.isAFDSupported() ;

         default:
            return StorageUtil.isAFDSupported() ;
      }
   }

   /**
    * Hub capable only verification action, no usage of Leaf capable or Transparent nodes
    */
   @Override
   public NodeRoleCapability getApplicableNodeRoleCapability()
   {
      return NodeRoleCapability.HUB_CAPABLE;
   }
   
   /**
    * Wrapper method
    * calls the isASMFilterDriverInstallConsistent & isASMFilterDriverLoadedConsistently methods in storage layer
    * and construct the result set and error/warning descriptions
    * @return boolean result of operation - success or failure
    */
   @Override
   public boolean performTask()
   {
      // Before CRS is installed no AFD install, load or label check runs; the whole task reduces
      // to refusing ASMLib. Any node with ASMLib fails the task with status 3 on those nodes only,
      // while a clean cluster marks every node status 1.
      if (m_globalContext.isPreCRS()) {
           ResultSet asmLibInstallRsltSet = new ResultSet();
           List<String> asmLibNodes = VerificationUtil.getASMLibInstalledNodes(m_nodeList, asmLibInstallRsltSet);
           if (!asmLibNodes.isEmpty()) {
               VerificationUtil.traceAndLog("ASMLib was found installed on the nodes"+ VerificationUtil.strList2List(asmLibNodes));
               String errMsg = s_gMsgBundle.getMessage("12808", true, new String[]{VerificationUtil.strList2List(asmLibNodes)});
               m_resultSet.addErrorDescription(new ErrorDescription(errMsg));
               m_resultSet.addResult(asmLibNodes, 3);
               return false;
           } else {
               m_resultSet.addResult(m_nodeList, 1);
               return true;
           }
       }

      // AFD nodes contains all the nodes where ASM Filter Driver is installed (but modules may not have got loaded)
      // AFD loaded node list contains all the node where ASM Filter Driver is installed & modules loaded
      Vector<String> afdInstalledNodes = new Vector<String>();
      // Filled only by isLoadedConsistently, and only with nodes already in afdInstalledNodes, so
      // it is always a subset of the installed list.
      Vector<String> afdLoadededNodes = new Vector<String>();

      // First check for installation consistency on all nodes, if no installation or installation consistent then
      // check loading consistency
      // Report installation consistency first
      ReportUtil.sureprintln(LSEP + s_gMsgBundle.getMessage("6071", false));
      // first getting the active CRS home & active version, if either is not found, report error and return
      Result result = new Result (m_localNode);
      // The CRS home lookup records its own outcome in result; that result is attached to the
      // local node only when the lookup fails.
      String crsHome = VerificationUtil.getCRSHome(m_localNode, result);

      if (VerificationUtil.isStringGood(crsHome))
      {
         Version activeCRSVer = VerificationUtil.getCRSActiveVersionObj();
         if (activeCRSVer != null)
         {
            // Besides returning its own result set, this call fills afdInstalledNodes as a side
            // effect; the load check below depends on that list.
            ResultSet afdResultSet = isInstallConsistent (crsHome, activeCRSVer, afdInstalledNodes);

            // Add resultset found by isASMFilterDriverInstallConsistent call to task resultset
            m_resultSet.addResultSetData(afdResultSet);

            // continue loading check only if there is no error
            // Report loading consistency
            if (m_resultSet.allSuccess() && !afdInstalledNodes.isEmpty())
            {
               afdResultSet = isLoadedConsistently (afdInstalledNodes, crsHome, activeCRSVer, afdLoadededNodes);

               // Add resultset found by isASMFilterDriverLoadedConsistently call to task resultset
               m_resultSet.addResultSetData(afdResultSet);
               
               // continue checking disk label consistency on all nodes where AFD is loaded
               if(m_resultSet.allSuccess() && !afdLoadededNodes.isEmpty()) {
                  afdResultSet = checkAFDDiskListConsistency(afdLoadededNodes, crsHome, activeCRSVer);
                  
                  // Add resultset found by checkAFDDiskListConsistency call to task resultset
                  m_resultSet.addResultSetData(afdResultSet);
               }
            }
         }
         else
         {
            String errMsg = s_msgBundle.getMessage("5300", true);
            ErrorDescription errorDesc = new ErrorDescription(errMsg);
            m_resultSet.addErrorDescription(errorDesc);
            // Status 2 is set directly because no per-node result exists when the active version
            // cannot be found.
            m_resultSet.setStatus (2) ;
            
            ReportUtil.printError(errMsg) ;
         }
      } else
      {
         m_resultSet.addResult(m_localNode, result);
         String errMsg = s_msgBundle.getMessage("5301", true);
         ErrorDescription errorDesc = new ErrorDescription(errMsg);
         m_resultSet.addErrorDescription(errorDesc);
         m_resultSet.setStatus (2) ;
         
         ReportUtil.printError(errMsg) ;
      }

      // Both error branches above set status 2, so they always end in the failure message here.
      if (m_resultSet.allSuccess())
      {
         ReportUtil.printResult(s_gMsgBundle.getMessage("6072", false));
         return true ;
      }
      
      ReportUtil.printResult(s_gMsgBundle.getMessage("6073", false));
      return false ;
   }

   /**
    * Wrapper method invoking the isASMFilterDriverInstallConsistent API of storage layer
    * @param crsHome
    * @param activeCRSVer
    * @param afdInstalledNodes
    * @return ResultSet
    */
   private ResultSet isInstallConsistent(String crsHome, Version activeCRSVer, Vector<String> afdInstalledNodes)
   {
      ResultSet afdInstallRsltSet = new ResultSet();
      Vector<String> afdNotInstallNodes = new Vector<String> ();
      Vector<String> operationFailedNode = new Vector<String> ();

      // get the data from Storage layer
      StorageUtil.isASMFilterDriverInstallConsistent (m_nodeList, crsHome, activeCRSVer, afdInstallRsltSet, afdNotInstallNodes, operationFailedNode);

      // A node counts as installed only if the storage layer listed it neither as not installed
      // nor as failed. A node that appears in neither list is therefore treated as installed by
      // default.
      for (String node : m_nodeList) {
         if (!afdNotInstallNodes.contains(node) && !operationFailedNode.contains(node)){
            afdInstalledNodes.add(node);
         }
      }

      if (afdInstallRsltSet.anyFailure())
      {
         // print all errors reported by the installation check
         List<VerificationError> errors = afdInstallRsltSet.getErrors();
         for (VerificationError err : errors)
         {
            ReportUtil.printError(err.getErrorMessage());
         }

      }
      else
      {
         // A consistent result with no installed nodes prints a different message than one with
         // AFD present, even though both pass.
         if (afdInstalledNodes.isEmpty()) {
            ReportUtil.printResult(s_gMsgBundle.getMessage("6082", false));
         } else {
            ReportUtil.printResult(s_gMsgBundle.getMessage("6076", false));   
         }
      }

      return afdInstallRsltSet;
   }

   /**
    * wrapper method invoking isASMFilterDriverLoadedConsistently API of storage layer
    * 
    * @param nodeList
    * @param crsHome
    * @param activeCRSVer
    * @param afdLoadededNodes
    * @return ResultSet
    */
   private ResultSet isLoadedConsistently(Vector<String> nodeList, String crsHome, Version activeCRSVer, Vector<String> afdLoadededNodes)
   {
      ResultSet afdLoadedRsltSet = new ResultSet();
      Vector<String> afdLibNotConfiguredNodes = new Vector<String> ();
      Vector<String> operationFailedNode = new Vector<String> ();

      // get the data from Storage layer
      StorageUtil.isASMFilterDriverLoadedConsistently (nodeList.toArray(new String[0]), crsHome, activeCRSVer, afdLoadedRsltSet, 
                                                       afdLibNotConfiguredNodes, operationFailedNode);
      // Only nodes from the installed list are considered here. A node whose AFD library is not
      // configured, or whose query failed, is left out of the disk label comparison.
      for (String node : nodeList) {
         if (!afdLibNotConfiguredNodes.contains(node) && !operationFailedNode.contains(node)){
            // IF AFD library was not configured on a node, we should not consider this node for further checks 
            afdLoadededNodes.add(node);
         }
      }

      if (afdLoadedRsltSet.anyFailure())
      {
         List<VerificationError> errors = afdLoadedRsltSet.getErrors();
         for (VerificationError err : errors)
         {
            ReportUtil.printError(err.getErrorMessage());
         }
      }
      else
      {
         ReportUtil.printResult(s_gMsgBundle.getMessage("6077", false));
      }

      return afdLoadedRsltSet;
   }
   
   /**
    * Compares AFD disk labels across nodes where AFD is loaded. A label reported on any node must
    * be visible on every node in nodeList. For example, if node n1 lists labels A and B and node
    * n2 lists only A, n2 is reported as missing B.
    */
   private ResultSet checkAFDDiskListConsistency(Vector<String> nodeList, String crsHome, Version activeCRSVer) {
      ResultSet afdListDiskRsltSet = new ResultSet();
         // get the data from Storage layer
      Hashtable<String, Hashtable<String,String>> nodeWiseAFDLabelPathTable = 
            StorageUtil.getAFDDiskList(nodeList.toArray(new String[0]), crsHome, activeCRSVer, afdListDiskRsltSet);

      // This inverts the per-node table into label -> set of nodes that list it. Nodes absent from
      // the storage layer's table contribute no labels, so they show up as missing every label.
      Hashtable<String,Set<String>> labelWiseNodeListTable = new Hashtable<String,Set<String>>();
      for(String node : nodeList) {
         if (nodeWiseAFDLabelPathTable.containsKey(node)) {
            Hashtable<String,String> labelPathTableOnNode  = nodeWiseAFDLabelPathTable.get(node);
            for (String label : labelPathTableOnNode.keySet())  {
               if (labelWiseNodeListTable.containsKey(label)) {
                  labelWiseNodeListTable.get(label).add(node);
               } else {
                  Set<String> nodeListForLabel = new HashSet<String>();
                  nodeListForLabel.add(node);
                  labelWiseNodeListTable.put(label, nodeListForLabel);
               }
            }
         }
      }

      // nodeWiseMissingLabelList table stores the list of missing disk labels on node
      Hashtable<String,Set<String>> nodeWiseMissingLabelList = new Hashtable<String, Set<String>>();
      for(String label : labelWiseNodeListTable.keySet()) {
         // check disk label visibility on all the nodes
         for(String node : nodeList) {
            // If the label is on all nodes, the check simply traces and passes. That trace is
            // repeated once for each node in the inner loop.
            if (labelWiseNodeListTable.get(label).containsAll(nodeList)) {
               Trace.out("Disk label ("+label+") is visible on all the nodes ("+nodeList+")");
            } else if (labelWiseNodeListTable.get(label).contains(node)) {
               // disk label is visible on this node. no need to report label missing here
            } else {
               Trace.out("Disk label ("+label+") is not listed/visible on node ("+node+") by afdtool");
               if (nodeWiseMissingLabelList.containsKey(node)) {
                  nodeWiseMissingLabelList.get(node).add(label);
               } else {
                  Set<String> labelSet= new HashSet<String>();
                  labelSet.add(label);
                  nodeWiseMissingLabelList.put(node, labelSet);
               }
            }
         }
      }
      
      // Each node with missing labels gets one error that lists all its missing labels, plus
      // status 3 for that node.
      for(String node : nodeWiseMissingLabelList.keySet()) {
         if (!nodeWiseMissingLabelList.get(node).isEmpty()) {
            String errMsg = s_gMsgBundle.getMessage("6083", true, new String[]{VerificationUtil.strCollection2String(nodeWiseMissingLabelList.get(node)), node});
            ErrorDescription errorDesc = new ErrorDescription(errMsg);
            afdListDiskRsltSet.addErrorDescription(node,errorDesc);
            afdListDiskRsltSet.addResult(node,3);
            ReportUtil.printError(errMsg);
         }
      }      

      return afdListDiskRsltSet;
   }

   @Override
   public String getDefaultElementName()
   {
      return s_gMsgBundle.getMessage("6079", false);
   }

   @Override
   public String getDefaultDescription()
   {
      return s_gMsgBundle.getMessage("6080", false);
   }
}
