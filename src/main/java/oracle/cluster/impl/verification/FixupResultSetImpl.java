/*
 * Tracks the outcome of a fix-up run over a fixed set of cluster nodes. A table holds one
 * FixupResultImpl per node. Verification Results are merged into the node's entry, while
 * FixupResults replace it unless their status is UNKNOWN. Every add or lookup first converts the
 * node name and rejects names outside the table. A flag set by the first add gates the per-node
 * getters and the overall status, which consolidateOverAllStatus recomputes from the node statuses
 * on each read and each bulk update. Errors not tied to a node are kept in a separate global list.
 */
package oracle.cluster.impl.verification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import oracle.cluster.verification.FixupOverallStatus;
import oracle.cluster.verification.FixupResult;
import oracle.cluster.verification.FixupResultSet;
import oracle.cluster.verification.FixupStatus;
import oracle.cluster.verification.InvalidFixupNodeException;
import oracle.cluster.verification.NodeResultsUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.Assert;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

public class FixupResultSetImpl implements FixupResultSet
{
   /**
    * Source of message 7503, the text of every node-name and results-unavailable exception thrown
    * below.
    */
   private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
   private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");
   
   /**
    * Cached overall status, changed only by consolidateOverAllStatus and updateOverAllStatus;
    * clear resets it to UNKNOWN.
    */
   private FixupOverallStatus m_overAllStatus = FixupOverallStatus.UNKNOWN; 

   private List<VerificationError> m_overallErrors=null;

   /**
    * One entry per node passed to a constructor; the add methods and clear only replace values of
    * existing keys, so the key set does not grow after construction.
    */
   private Hashtable<String, FixupResultImpl> m_resultTable=null;

   /**
    * Set by the first add call, even one whose result is then ignored; until then getNodeResults
    * and getResult throw and the overall status is not recomputed.
    */
   private boolean  m_hasNodeResults = false;


  /*******   Constructors    ******/
   public FixupResultSetImpl(String[] nodeList)
   {
      m_overallErrors = new ArrayList<VerificationError>();
      
      m_resultTable = new Hashtable<String, FixupResultImpl>();
      // Keys are stored exactly as passed, while the add and get methods look names up after
      // Assert.assertAndConvertNodeToLower, so names given here must already be in that form to be
      // reachable. A repeated name yields one entry, and a null name makes Hashtable.put throw
      // NullPointerException.
      for (String node:nodeList)
      {
         m_resultTable.put(node, new FixupResultImpl(node));
      }
   }

   public FixupResultSetImpl(List<String> nodeList)
   {
      // The list is copied into an array, so later changes to it do not alter the node set.
      this(nodeList.toArray(new String[0]));
   }

   /*********   public methods    **********/
   
   public FixupOverallStatus getFixupOverallStatus()
   {
      consolidateOverAllStatus();
      return m_overAllStatus;
   }

   /**
    * Restarting from UNKNOWN discards any status set through updateOverAllStatus. Since
    * updateOverAllStatus only moves away from SUCCESSFUL or UNKNOWN, one ERROR or FAILED node
    * fixes the result at FAILED in any table order: for A=WARNING, B=FAILED, C=UNKNOWN the status
    * is SUCCESSFUL after A, FAILED after B, and C is skipped. If every node is UNKNOWN it stays
    * UNKNOWN; without node results the cached value is kept.
    */
   private void consolidateOverAllStatus()
   {
      if(m_hasNodeResults) 
      {
         m_overAllStatus = FixupOverallStatus.UNKNOWN;
         
         for(String node : m_resultTable.keySet())
         {

           FixupResultImpl nodeResult = m_resultTable.get(node);

           if( (nodeResult.getStatus() == FixupStatus.ERROR) ||
               (nodeResult.getStatus() == FixupStatus.FAILED))
           {
              updateOverAllStatus(FixupOverallStatus.FAILED);
           }
           else if (nodeResult.getStatus() != FixupStatus.UNKNOWN)
           {
              updateOverAllStatus(FixupOverallStatus.SUCCESSFUL);
           }
         }
      }
   }

   /**
    * Returns the Hashtable's live key view, so it follows the table, and removing through it
    * removes nodes.
    */
   public Collection<String> getParticipatingNodes()
   {
      return m_resultTable.keySet();
   }


   public void addNodeResult (String node, FixupResult result) 
      throws InvalidFixupNodeException
   {
      try 
      {
         // The converted name is used for every check and put below; a conversion failure is
         // rethrown as InvalidFixupNodeException with the cause's message on a new line.
         node = Assert.assertAndConvertNodeToLower(node);
      }
      catch (VerificationException e)
      {
         Trace.out(e.getMessage());
         throw new InvalidFixupNodeException(s_msgBundle.getMessage("7503", false) + 
                                               System.getProperty("line.separator") +
                                               e.getMessage());
      }

      if (!m_resultTable.containsKey(node))
      {
         throw new InvalidFixupNodeException(s_msgBundle.getMessage("7503", false));
      }

      hasNodeResults(true);

      // A result with UNKNOWN status leaves the existing entry and its errors untouched, yet the
      // node still counts as having results. Otherwise the given object itself becomes the entry,
      // so it must be a FixupResultImpl or the cast throws ClassCastException, and later changes
      // to it are shared with the caller.
      if(result.getStatus() != FixupStatus.UNKNOWN)
      {
         m_resultTable.put(node, (FixupResultImpl)result);
      }
   }

   public boolean anyFailures()
   {
      return (getFailedNodes().size() > 0);
   }

   public boolean allSuccess()
   {
      // True whenever no node is ERROR or FAILED, including when nothing has been reported and
      // every node is still UNKNOWN.
      return (getFailedNodes().size() == 0);
   }

   public List<String> getSuccessfulNodes()
   {
      List<String> m_succNodes = new ArrayList<String>();
      List<String> m_failedNodes = getFailedNodes();

      for(String node : m_resultTable.keySet())
      {
         // Every node that is not failed counts, so UNKNOWN and WARNING nodes are listed: with
         // A=WARNING, B=FAILED, C=UNKNOWN the result holds A and C.
         if(!(m_failedNodes.contains(node)))
            m_succNodes.add(node);
      }

      return m_succNodes;
   }

   public List<String> getFailedNodes()
   {  
      List<String> m_failedNodes = new ArrayList<String>();

      for(String node : m_resultTable.keySet())
      {
         if(m_resultTable.get(node).getStatus() == FixupStatus.ERROR ||
            m_resultTable.get(node).getStatus() == FixupStatus.FAILED)
         {
            m_failedNodes.add(node);
         }
      }

      return m_failedNodes;
   }

   public List<FixupResult> getNodeResults() throws NodeResultsUnavailableException
   {
      if (!m_hasNodeResults)
      {
         throw new NodeResultsUnavailableException(s_msgBundle.getMessage("7503", false));
      }

      List<FixupResult> nodeResults = new ArrayList<FixupResult>(m_resultTable.size());

      // Order follows the Hashtable's enumeration, not the order of the constructor's node list.
      Enumeration e = m_resultTable.keys();
      while (e.hasMoreElements())
      {
         String node = (String)e.nextElement();
         nodeResults.add(m_resultTable.get(node));
      }
      
      return nodeResults;
   }

   public FixupResult getResult(String node)
      throws InvalidFixupNodeException, NodeResultsUnavailableException
   {
      try 
      {
         node = Assert.assertAndConvertNodeToLower(node);
      }
      catch (VerificationException e)
      {
         Trace.out(e.getMessage());
         throw new InvalidFixupNodeException(s_msgBundle.getMessage("7503", false) + 
                                               System.getProperty("line.separator") +
                                               e.getMessage());
      }

      // Checks run in order: a malformed name, then a name outside the table, then no node results
      // yet, each raising its own exception.
      if (!m_resultTable.containsKey(node))
      {
         throw new InvalidFixupNodeException(s_msgBundle.getMessage("7503", false));
      }

      if (!m_hasNodeResults)
      {
         throw new NodeResultsUnavailableException(s_msgBundle.getMessage("7503", false));
      }

      return m_resultTable.get(node);
   }

   public void addResult (String node, Result nodeResult)
     throws InvalidFixupNodeException
   {
      try 
      {
         node = Assert.assertAndConvertNodeToLower(node);
      }
      catch (VerificationException e)
      {
         Trace.out(e.getMessage());
         throw new InvalidFixupNodeException(s_msgBundle.getMessage("7503", false) + 
                                               System.getProperty("line.separator") +
                                               e.getMessage());
      }  
      
      if (!m_resultTable.containsKey(node))
      {
         throw new InvalidFixupNodeException(s_msgBundle.getMessage("7503", false));
      }

      // The flag is set before the merge, so it holds even when updateResult ignores a Result
      // whose node name differs from the entry's.
      hasNodeResults(true);
      
      //Type cast to FixupResultImpl and call the updateResult (Result) method.
      m_resultTable.get(node).updateResult(nodeResult);
   }


   public void addResult(String node,FixupResult nodeResult)
     throws InvalidFixupNodeException
   {
      try
      {
         node = Assert.assertAndConvertNodeToLower(node);
      }
      catch (VerificationException e)
      {
         Trace.out(e.getMessage());
         throw new InvalidFixupNodeException(s_msgBundle.getMessage("7503", false) +
                                               System.getProperty("line.separator") +
                                               e.getMessage());
      }
      
      if (!m_resultTable.containsKey(node))
      {
         throw new InvalidFixupNodeException(s_msgBundle.getMessage("7503", false));
      }
      
      // Unlike addNodeResult, this merges into the existing entry: statuses combine through
      // FixupResultImpl.setStatus and errors are appended.
      hasNodeResults(true);
      // Type cast to FixupResultImpl and call the updateResult (FixupResult) method.
      m_resultTable.get(node).updateResult(nodeResult);
   }

   public List<VerificationError> getErrors() 
   {
      // Builds a new list of all per-node errors in table order; the global errors from
      // getGlobalErrors are not included.
      List<VerificationError> allErrors = new ArrayList<VerificationError>();
      FixupResultImpl nodeResult = null;

      for(String node : m_resultTable.keySet())
      {
         nodeResult = m_resultTable.get(node); 
         
         if(nodeResult.getErrors().size()>0)
            allErrors.addAll(nodeResult.getErrors());
      }

      return allErrors;
   }
   
   public List<VerificationError> getGlobalErrors()
   {
      // Returns the stored list itself, so callers see later additions until clear replaces it.
      return m_overallErrors;
   }
 
   public void updateOverAllStatus(FixupOverallStatus status)
   {
      // Only SUCCESSFUL or UNKNOWN can be overwritten, so FAILED stays until clear or the next
      // consolidation, which restarts from UNKNOWN.
      if(m_overAllStatus == FixupOverallStatus.SUCCESSFUL ||
         m_overAllStatus == FixupOverallStatus.UNKNOWN)
      {
        m_overAllStatus = status;
      }
   }

   public void addErrorDescription(ErrorDescription errorDesc)
   {
      m_overallErrors.add(errorDesc);
   }

   public void addErrorDescription(List<VerificationError> errorDescList)
   {
      m_overallErrors.addAll(errorDescList);
   }

   public boolean hasNodeResults() 
   {
      return m_hasNodeResults;
   }

   private void hasNodeResults(boolean flag) 
   {
      m_hasNodeResults=flag;
      if (m_hasNodeResults)
      {
         for (String node:m_resultTable.keySet())
         {
            if (!m_resultTable.containsKey(node))
            {
               m_resultTable.put(node, new FixupResultImpl(node));
            }
         }
      }
      else
      {
         m_resultTable.clear();
      }
   }

   public void updateResultSet(FixupResultSet resultSet)
   {
      traceFixupResultSet("<=== BEFORE UPLOAD ===>");
      ((FixupResultSetImpl)resultSet).traceFixupResultSet("<= SOURCE FixupResultSet =>");
      
      FixupResult result = null;
      // The puts below only replace values of existing keys, which is not a structural change to
      // the Hashtable, so iterating this key set while adding stays valid.
      Set <String> nodes = m_resultTable.keySet();

      if(resultSet.hasNodeResults())
      {
         for(String node : nodes)
         {
           try
           {
              // A node missing from the source throws InvalidFixupNodeException and is skipped; a
              // source entry that is not UNKNOWN becomes this set's entry, so both sets then share
              // that object.
              result = resultSet.getResult(node);
              addNodeResult(node,result);
           }
           catch(InvalidFixupNodeException ie)
           {
              Trace.out(5,"Caught InvalidFixupNodeException Skipping the node "+node);
           }
           catch(NodeResultsUnavailableException nrue)
           {
              Trace.out(5,"Caught NodeResultsUnavailableException Skipping the node "+node);
           }
         }
      }

      //update the over all status.
      consolidateOverAllStatus();

      // The source's per-node errors are appended to this set's global errors, even when the
      // source has no node results.
      addErrorDescription(resultSet.getErrors()); 
      
      traceFixupResultSet("<=== FixupResultSet AFTER UPLOAD ===>");
   }

   public void updateResultSet(ResultSet resultSet)
   {
     traceFixupResultSet("<=== BEFORE UPLOAD ===>");
     resultSet.traceResultSet("<= SOURCE ResultSet =>");
     
     Result result = null;
     Set <String> nodes = m_resultTable.keySet();
     
     if(resultSet.hasNodeResults())
     {  
        for(String node : nodes)
        {
           try
           {
             // Each node merges through addResult, so its status is combined with the current one
             // rather than replaced; a null Result is traced and skipped.
             result = resultSet.getResult(node);
            if (result !=null)
            {
             addResult(node,result);
            }else
            {
               Trace.out("Not Adding: Result for fix-up node (" + node + ") is not available inside source resultSet");
            }
           }
           catch(InvalidFixupNodeException ie)
           {
              Trace.out(5,"Caught InvalidFixupNodeException Skipping the node "+node);
           }
        }
     }

     //update the over all status.
     consolidateOverAllStatus();

     addErrorDescription(resultSet.getErrors());

     traceFixupResultSet("<=== FixupResultSet AFTER UPLOAD ===>");
   }

  
   
   public void clear()
   {
      m_overAllStatus = FixupOverallStatus.UNKNOWN;
      // A new list, so lists returned earlier by getGlobalErrors no longer receive additions.
      m_overallErrors = new ArrayList<VerificationError>();
      
      if(m_resultTable != null)
      {
         // Each node gets a fresh entry with UNKNOWN status and no errors; the key set and
         // m_hasNodeResults are kept, so getResult still succeeds if results were added before.
         for(String node:m_resultTable.keySet())
         {
            m_resultTable.put(node, new FixupResultImpl(node));
         }
      }
   }

   /**
    * Writes the header, the cached overall status without recomputing it, and each node's dump to
    * both the trace and the verification log.
    */
   public void traceFixupResultSet(String header)
   { 

     StringBuffer strBuf = new StringBuffer();

     strBuf.append("\n\n" + header + "\n\tOverall Status->"+ m_overAllStatus.toString() + "\n");
     
     FixupResultImpl result = null;
     FixupStatus status = null;
     
     Set <String> nodes = m_resultTable.keySet();

     for(String node : nodes)
     {  
       result = m_resultTable.get(node);
       status = result.getStatus();
       strBuf.append(result.traceFixupResultInfo());
      
       // When trace level 1 is off, a short node-->status line follows the node's dump.
       if(Trace.isLevelEnabled(1))
       { 
         /* Only this trace shall ideally log the debug or complete dump */
         strBuf.append(result.traceFixupResultInfo());
       }
       else
       {
         strBuf.append("\n\t"+node+"-->"+status.toString());
       }
     }

     strBuf.append("\n\n");

     Trace.out(strBuf.toString());
     VerificationLogData.logInfo(strBuf.toString());
   }

}
