package oracle.ops.verification.framework.config;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * Checks the OS version on cluster nodes, either against a required value (EQUAL) or against a
 * reference node (COMPARE). Result statuses used here: 1 passed (op_successful), 3 failed
 * (vf_failed), 2 execution error at the node; any other value reports as unknown.
 */
public class OsVerConstraint extends Constraint implements PeerCompatible
{
   private static String CONSTRAINT_NAME = s_msgBundle.getMessage("1054", false);

   private String m_reqOsVer;

   public OsVerConstraint(String quali, String fbaction, String val)
   {
      super("OSVER", quali, fbaction);
      m_reqOsVer = val;
      // Built this way the constraint stays invalid, so applyConstraint and checkCompatibility
      // throw until something marks it valid.
      setValid(false);
   }

	/**
	 * A constructor for the OSVER Class.
	 * The OSVER Class represents the <code>Constraint</code> definition for the constraint
	 * <code>OSVER</code>. It is used to verify the operating system version among the cluster nodes.
	 * @param ht Hashtable having attributes for the constraint <code>OSVER</code>
	 * The Hashtable key value pairs used by the constructor are described below.
	 * <p><table border="1" cellpadding="2" cellspacing="0">
	 * <tr><td>Key</td><td>Value(s)</td></tr>
	 * <tr><td><code>FallbackAction</code></td><td>fallback action</td></tr>
	 * <tr><td><code>Qualifier</code></td><td><code>EQUAL</code>/<code>COMPARE</code>(For Peer compatibility check)</td></tr>
	 * <tr><td><code>RefData</code></td><td>ExpectedOSVersion, required if Qualifier is EQUAL</td></tr>
	 * </table></p>
	 */
   public OsVerConstraint(Hashtable ht) throws InvalidConstraintDataException
   {
      super("OSVER");
      
      // Validation runs first so the reads below can rely on a known qualifier and, for EQUAL, a
      // RefData entry.
      validate(ht);

		m_qualifier = (String)ht.get("Qualifier");
		m_fbAction  = (String)ht.get("FallbackAction");
      // assign what is available
      if(!m_qualifier.equals("COMPARE"))
      {
         // Only EQUAL reaches here; for COMPARE m_reqOsVer stays null until checkCompatibility
         // takes it from the reference node.
         Vector rdVec = (Vector)ht.get("RefData");
         // Only the first RefData entry is used; an empty vector makes firstElement throw
         // NoSuchElementException.
         m_reqOsVer   = (String)rdVec.firstElement();
      }

      // validation completed, mark this a 'valid'
      setValid(true);
   }

   
   /*
   ***********************************************************************
   *  inherited functionality
   ***********************************************************************
   */


   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer(getClass().getName());
      sb.append("[Qualifier: " + m_qualifier);
      sb.append(", FallbackAction: " + m_fbAction);
      sb.append(", Os Version reqd: " + m_reqOsVer + "]");
      
      return sb.toString();
   }


   
   /**
    * validates a hashtable
    */
   @Override
   public void validate(Hashtable ht) throws InvalidConstraintDataException
   {
      super.validate(ht);

      String entryType = (String)ht.get("Type");
      if(!entryType.equals("OSVER"))
         throw new InvalidConstraintDataException("Constraint type does not match");

      int dsetlen    = 0;
		String   quali = (String)ht.get("Qualifier");

      // The key count must match exactly: EQUAL needs 4 entries including RefData, COMPARE needs
      // 3, so a missing or extra key is rejected.
      if(quali.equals("EQUAL"))
	   {
		   if(!ht.containsKey("RefData"))
			   throw new InvalidConstraintDataException("Missing RefData");
         
         dsetlen = 4;
			if(ht.size() != dsetlen)
			{
				String errtxt = "Invalid data set for " + getClass().getName() +
								". EXPECTED: " + dsetlen + 
								", FOUND: " + ht.size(); 
				throw new InvalidConstraintDataException(errtxt);
			}
			
			return;
		}
		else 
      if(quali.equals("COMPARE"))
      {
         dsetlen = 3;
   		if(ht.size() != dsetlen)
   		{
   			String errtxt = "Invalid data set for " + getClass().getName() +
   							". EXPECTED: " + dsetlen + 
   							", FOUND: " + ht.size(); 
   			throw new InvalidConstraintDataException(errtxt);
   		}
   		
   		return;
      }
      else
      {
         throw new InvalidConstraintDataException("Qualifier '" + quali + "' is not supported for " +
                                                  getClass().getName());
      }
   }

   
   /**
    * Applies this constraint on the cluster represented by given node list. The result 
    * is returned in the given 'ResultSet'.
    * @param nodeList - an array of nodenames, representing the cluster
    * @param rset - A preallocated 'ResultSet' object
    * @return the status returned by the OS version check
    */
   @Override
   public boolean applyConstraint( String[]     nodeList,
                                   ResultSet    rset     ) throws InvalidConstraintDataException
   {
      if(!isValid())
         throw new InvalidConstraintDataException("Can not apply invalid constraint");
         
      // now forward it to execution module
      GlobalExecution globalExec = new GlobalExecution();
      // For EQUAL this is the version from RefData, and each node is checked against it.
      return globalExec.checkOSVersion(nodeList, m_reqOsVer, rset);
      
   }

   
   /**
    * checks compatibility of the constraint among the given nodes.
    * <br> The method compares the OsVer constraint across the nodes listed in the given nodelist and
    * returns the results in the resultSet.
    * @param nodeList - array of nodes listed for compatibility check
    * @param refNode - the node with which the compatibility should be checked.
    * @see ResultSet
    */
   @Override
   public boolean checkCompatibility(String[]     nodeList, 
                                     String    refNode, 
                                     ResultSet    resultSet   ) throws InvalidConstraintDataException
   {
      Trace.out("Checking compatibility:" + this);
      
      if(!isValid())
            throw new InvalidConstraintDataException("Invalid constraint. Compatibility check can not proceed");
      
      // first get data from all of them
      GlobalExecution globalExec = new GlobalExecution();
      // An empty expected version only gathers each node's version; the statuses are rewritten
      // below from the reference comparison.
      boolean cmdStatus =  globalExec.checkOSVersion(nodeList, "", resultSet);
      
      // without a reference node there is nothing to compare against
      if(refNode == null || refNode.trim().length() == 0)
         return cmdStatus;
      
      // data collected, now do the analysis
      Hashtable ht = resultSet.getResultTable();
      
      // check if the refnode result is avail
      if(!ht.containsKey(refNode))
      {
         Trace.out("==== ERROR: refnode data missing");
         // Every listed node is marked status 2 and the overall status is recomputed, since
         // without reference data no node can be judged.
         resultSet.addResult(nodeList, 2);
         resultSet.setStatus();
         
         return false;
      }

      // check if refnode could not be retrieved
      Result refResult = (Result)ht.get(refNode);
      if(refResult.getStatus() == 2)
      {
         Trace.out("==== ERROR: execution error at refnode");
         resultSet.addResult(nodeList, 2);
         resultSet.setStatus();
         
         return false;
      }
      
      // get the reference data
      m_reqOsVer = (String)refResult.getResultInfoSet().firstElement();
      Trace.out("==== Reference data: " + m_reqOsVer);

      // now go around and compare each
      Enumeration e = ht.keys();
      while(e.hasMoreElements())
      {
	     String node   = (String)e.nextElement();
		 Result result = (Result)ht.get(node);

         // no need to compare for refnode
         if(node.equals(refNode))
         {
            // The reference node always passes against itself.
            result.setStatus(1);
            continue;
         }

         // check if the node execution status is failed. 
         // If so, no need to do a compat check.
         if(result.getStatus() == 2)
            continue;

         // A node outside status 2 must carry at least one info entry; firstElement throws on an
         // empty set.
         String data = (String) result.getResultInfoSet().firstElement();

         Trace.out("==== Refdata:" + m_reqOsVer + "Nodedata: " + data);
         // Exact string match, so "5.4" and "5.4.0" count as different versions.
         boolean compStatus = data.equals(m_reqOsVer);
         if(compStatus)
         {
            result.setStatus(1);
            Trace.out("==== Result status reset to op_successful");
         }
         else
         {
            result.setStatus(3);
            Trace.out("==== Result status reset to vf_failed");
         }
      }

      // now set the global result status again
      resultSet.setStatus();
      // The return value is the collection status, not the match outcome; mismatches show only in
      // the node statuses and the overall status of resultSet.
      return cmdStatus;
   }

   
   // reporting methods
   @Override
   public void report(ResultSet resultSet)
   {
      // Print headers
      ReportUtil.blankln();
      ReportUtil.println(s_msgBundle.getMessage("1000", false, new String[] {CONSTRAINT_NAME}));
      ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.AVAILABLE, 
                                 ReportUtil.REQUIRED, ReportUtil.COMMENT);

      // Print the values obtained and its status in each node
      Hashtable t = resultSet.getResultTable();
      // Hashtable keys come in no fixed order, so rows are not sorted by node name.
      Enumeration e = t.keys();
      while(e.hasMoreElements())
      {
         String node   = (String)e.nextElement();
		   Result result = (Result)t.get(node);

         if(result.getStatus() == 1)
         {
            ReportUtil.writeRecord(node, (String)result.getResultInfoSet().firstElement(),
                                m_reqOsVer, ReportUtil.PASSED);
         }
         else
         {
            if(result.getStatus() == 3)
            {
               ReportUtil.writeRecord(node, (String)result.getResultInfoSet().firstElement(),
                           m_reqOsVer, ReportUtil.FAILED);
            }
            else
            {
               // Status 2 or any other value prints the version as unknown and counts as failed.
               ReportUtil.writeRecord(node, ReportUtil.UNKNOWN, m_reqOsVer, ReportUtil.FAILED);
            }
         }
      }

      if(resultSet.getStatus() == 1)
         ReportUtil.printResult(s_msgBundle.getMessage("1001", false, new String[] {CONSTRAINT_NAME}));
      else
      {
         // Print the final status
         ReportUtil.printResult(s_msgBundle.getMessage("1003", false, new String[] {CONSTRAINT_NAME}));

         // print the list of nodes for which the verification failed
         ReportUtil.printErrorNodes(resultSet);
      }

   }


   @Override
   public void reportCompatibility(ResultSet resultSet)
   {
      // Print headers
      ReportUtil.sureblankln();
      ReportUtil.sureprintln(s_msgBundle.getMessage("1005", false, new String[] {CONSTRAINT_NAME}));

      // Print the headers and their values
      ReportUtil.surewriteColHeaders(ReportUtil.NODENAME, ReportUtil.OSVER);

      // Print the constraint value in each node
      Hashtable t = resultSet.getResultTable();
      Enumeration e = t.keys();

      while(e.hasMoreElements())
      {
         String node   = (String)e.nextElement();
		   Result result = (Result)t.get(node);

         String avl;
         // Statuses 1 and 3 both carry a collected version; only the other statuses hide it.
         if(result.getStatus() == 1)
            avl = (String)result.getResultInfoSet().firstElement();
         else if(result.getStatus() == 3)
            avl = (String)result.getResultInfoSet().firstElement();
         else
            avl = ReportUtil.UNKNOWN;

         ReportUtil.surewriteRecord(node, avl);
      }

      // The summary line is printed only when there is more than one node to compare.
      if(t.size() > 1)
         ReportUtil.sureprintln(s_msgBundle.getMessage("1007", false, new String[] {CONSTRAINT_NAME}));
   }

   @Override
   public void reportCompatibility(String refNode, ResultSet resultSet)
   {
      // Print the headers
      ReportUtil.sureblankln();
      ReportUtil.sureprintln(s_msgBundle.getMessage("1009", false, new String[] {CONSTRAINT_NAME, refNode}));
      ReportUtil.surewriteColHeaders(ReportUtil.NODENAME, ReportUtil.AVAILABLE, 
                                 ReportUtil.REF_STATUS, ReportUtil.COMMENT);

      // Print the constraint value in each node
      Hashtable t = resultSet.getResultTable();
      // Holds the reference version only after checkCompatibility has run; before that it is the
      // EQUAL value or null.
      String reqd = m_reqOsVer;

      // now go around and compare each
      Enumeration e = t.keys();
      while(e.hasMoreElements())
      {
         String node = (String)e.nextElement();
         // no need to print for reference node
 		 if(node.equals(refNode))
            continue;

         Result result = (Result)t.get(node);
         String avl, comment;
         if(result.getStatus() == 1)
         {
            avl = (String)result.getResultInfoSet().firstElement();
            comment = ReportUtil.MATCHED;
         }
         else if(result.getStatus() == 3)
         {
            avl = (String)result.getResultInfoSet().firstElement();
            comment = ReportUtil.MISMATCHED;
         }
         else
         {
            avl = ReportUtil.UNKNOWN;
            comment = ReportUtil.MISMATCHED;
         }
         ReportUtil.surewriteRecord(node, avl, reqd, comment);
      }

      if(resultSet.getStatus() == 1)
         ReportUtil.sureprintln(s_msgBundle.getMessage("1001", false, new String[] {CONSTRAINT_NAME}));
      else
         ReportUtil.sureprintln(s_msgBundle.getMessage("1003", false, new String[] {CONSTRAINT_NAME}));
   }   
}
