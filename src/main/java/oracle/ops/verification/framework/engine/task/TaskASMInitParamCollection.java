/*
 * Collects each ASM instance's initialization parameters by running one SQL query as sysdba and
 * storing each returned row as a collection element under that instance's name. performTask calls
 * executeSQL, which first records a result keyed by the ASM instance type name and then walks the
 * row set. A SQLException instead marks that key with status 2 and attaches the exception message
 * as its error description. The task applies only in baseline collection mode or when running as a
 * CVU resource.
 */
package oracle.ops.verification.framework.engine.task;

import java.sql.SQLException;

import javax.sql.rowset.CachedRowSet;

import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.CollectionGroup;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultKeyType;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.InstanceType;
import oracle.ops.verification.framework.util.CVUHelperUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskASMInitParamCollection extends Task
{
   // SQL used to get parameter names and values of every ASM instance
   private static String m_initParamQuery = 
      "select i.instance_name, p.name, p.value " +
      "from gv$parameter p," +
      "gv$instance I "+
      "where p.inst_id = i.inst_id " +
      "order by i.inst_id ";
   
   public TaskASMInitParamCollection(VerificationTaskContext ctx)
   {
      super(ctx);
   }

   public TaskASMInitParamCollection(String [] nodeList)
   {
      super(nodeList);
   }

   @Override
   protected boolean isTaskApplicable() throws VerificationException {
      return (VerificationUtil.isBaselineCollectionMode() || VerificationUtil.isCVUResource()); 
   }

   
   @Override
   public boolean performTask()
   {
      // retVal is never changed, so the task returns true whatever executeSQL records; query
      // failures show up only in the result set.
      boolean retVal = true;
      Trace.out("Performing ASMInit Param Collection");
      executeSQL();
      return retVal;

   }

   /**
    * CollectionGroup will be propagated to collected data
    * @return CollectionGroup
    */
   @Override
   public CollectionGroup getCollectionGroup() {
      return CollectionGroup.ASM_INIT_PARAMETER_COLLECTION;
   }

   private void executeSQL() {
      InstanceType insType = InstanceType.ASM;
      String roleASM = "sysdba"; 
      String asmName = insType.toString();
      try {
         // This summary result is keyed by the instance type name rather than a node, and it is
         // added to the result set whether or not any rows come back.
         Result asmRes = new Result(asmName, 1, ResultKeyType.ASMPARAMETERS);
         Trace.out("executing query: "+m_initParamQuery);
         CachedRowSet rs = CVUHelperUtil.runASMQuery(m_initParamQuery, roleASM, asmRes);
         m_resultSet.addResult(asmName, asmRes);
         
         if(rs != null) { 
            while(rs.next()) {
               // Get the parameter 
               String instanceName = rs.getString(1); // instanceName
               String paramName  = rs.getString(2);  // paramName
               String paramValue = rs.getString(3);  // paramValue
               // A Result for the instance is added again on every row, and the parameter name
               // serves as both the element's name and its fifth argument.
               asmRes = new Result(instanceName, 1, ResultKeyType.ASMINSTANCE);
               m_resultSet.addResult(instanceName,asmRes);
               CollectionElement CE = new CollectionElement(paramName,paramValue,null,null,paramName,1);
               m_resultSet.addCollectionElement(instanceName,CE);
            }
            rs.close();
         }
      } catch(SQLException e) {
         // The failure is recorded under the type name, because no row was read that could name a
         // specific instance.
         Result asmRes = new Result(asmName, 2, ResultKeyType.ASMINSTANCE);
         m_resultSet.addResult(asmName,asmRes);
         m_resultSet.addErrorDescription(asmName, new ErrorDescription(e.getMessage()));
         Trace.out("SQLException occured. message:"+e.getMessage());
         Trace.out(e);
      }
   }

   @Override
   public String getTaskID() {
      return "ASM_INIT_PARAMETER_COLLECTION";
   }   

   @Override
   public String getDefaultElementName()
   {
      return s_gMsgBundle.getMessage("11204", false);
   }
   
   @Override
   public String getDefaultDescription()
   {
      return s_gMsgBundle.getMessage("11205", false);
   } 
}
