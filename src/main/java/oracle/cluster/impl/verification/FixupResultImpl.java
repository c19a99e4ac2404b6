package oracle.cluster.impl.verification;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.verification.FixupResult;
import oracle.cluster.verification.FixupStatus;
import oracle.cluster.verification.VerificationError;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;

/**
 * Holds the outcome of a corrective action on one node: its status, merged by the precedence rules
 * in setStatus, and the errors collected for it.
 */
public class FixupResultImpl implements FixupResult
{
   /** Full qualified name of the node, for which this object will
    * represent the result of the corrective action. 
    */ 
   private String m_node=null;

   /** Status of the corrective action performed */
   private FixupStatus m_status=FixupStatus.UNKNOWN;

   /** errors reported for the corrective action on this node */
   private List<VerificationError> m_errorList=null;

   /*********   constructors ******/
   // No default constructor.
   
   public FixupResultImpl (String node)
   {
      this.m_node = node;
      m_errorList = new ArrayList<VerificationError>();
   }

  
   /*********   public methods    ************/
   //getter
   public FixupStatus getStatus()
   {
      return m_status;
   }

   /**
    * Returns the live list, not a copy, so callers that add to it change this result.
    */
   public List<VerificationError> getErrors()
   {
      return m_errorList;
   }

   /**
    * updates the status.
    * - Ignores UNKNOWN status.
    * - Overrides the current status only if it is SUCCESSFUL, WARNING or UNKNOWN;
    *   a WARNING is not replaced by SUCCESSFUL.
    * @param status FixupStatus
    */
   public void setStatus(FixupStatus status)
   {
      // UNKNOWN never overwrites a status, so a source with no verdict cannot erase an earlier
      // one.
      if(status == FixupStatus.UNKNOWN)
        return;

      // ERROR and FAILED are terminal: once set, no later status replaces them.
      if(m_status == FixupStatus.SUCCESSFUL || 
         m_status == FixupStatus.WARNING    ||
         m_status == FixupStatus.UNKNOWN)
      {
        // A WARNING can still be raised to ERROR or FAILED but never lowered back to SUCCESSFUL.
        if(m_status == FixupStatus.WARNING &&
           status   == FixupStatus.SUCCESSFUL)
        {
          return;
        }
        
        m_status = status;
      }
   }

   public String getNode()
   { 
      return m_node;
   }   


   public void addErrorDescription(ErrorDescription errorDesc)
   {
      m_errorList.add(errorDesc);
   }

   /**
    * Appends to its existing errors.
    */
   public void addErrorDescription(List<VerificationError> errorDescList)
   {
      m_errorList.addAll(errorDescList);
   }

   
   /**
    * Updates the fix up result with the incomming result.
    * - Takes care of status update, 
     * - takes care of adding new errors
    */
   public void updateResult(FixupResult result)
   {
      Trace.out(1, "<==Before Upload ==>" + traceFixupResultInfo());

      // Results for a different node are ignored silently; a null node on either side throws here.
      if(!result.getNode().equals(m_node))
         return;
      
      setStatus(result.getStatus());
      if(result.getErrors().size() > 0)
         addErrorDescription(result.getErrors());
      
      Trace.out(1, "<==After Upload ==>" + traceFixupResultInfo());
   }

   /* update the fix up result from a verification result */ 
   public void updateResult (Result result)
   {

      Trace.out(1, "<==Before Upload ==>" + traceFixupResultInfo());
      Trace.out(1, "<==Source Result ==>" + result.traceResultInfo());
      
      
      if(!result.getNode().equals(m_node))
        return;

      FixupStatus toUpdateStatus = FixupStatus.UNKNOWN;
      
      // verification statuses 5 and 6 leave the fix up status unknown
      if((result.getStatus() == 5) ||
         (result.getStatus() == 6) )
      {
         toUpdateStatus = FixupStatus.UNKNOWN;
      }
      else if(result.getStatus() == 2)
      {
         toUpdateStatus = FixupStatus.ERROR;
      }
      else if(result.getStatus() == 3)
      {
         toUpdateStatus = FixupStatus.FAILED;
      }
      else if(result.getStatus() == 4)
      {
         toUpdateStatus = FixupStatus.WARNING;
      }
      else
      {
         toUpdateStatus = FixupStatus.SUCCESSFUL;
      }
      
      // Because UNKNOWN is ignored by setStatus, statuses 5 and 6 leave the current status as it
      // was.
      setStatus(toUpdateStatus);
      
      if(result.getErrors().size() > 0)
         addErrorDescription(result.getErrors());

      Trace.out(1, "<==After Upload ==>" + traceFixupResultInfo());
   }
  
   public String traceFixupResultInfo()
   {
     StringBuffer buffer = new StringBuffer();
     
     buffer.append("\nDumping FixupResult data.\n");
     buffer.append("  Status     : "+ m_status.toString()+"\n");
     buffer.append("  Node       : "+ m_node+"\n");

     // Only the header line depends on this check; the loop runs either way and adds nothing for
     // an empty list.
     if(m_errorList.size() > 0)
        buffer.append("Node Error :");
      for(VerificationError error : m_errorList)
      {
        buffer.append(error.getErrorMessage()+"\n");
      }

     return buffer.toString();
   }
}
