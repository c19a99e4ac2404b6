package oracle.ops.verification.framework.config;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.task.TaskPackage;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * Checks that a package is present on cluster nodes, or compares its reported status across nodes
 * against a reference node. Status 1 passed, 3 failed, 2 execution error at the node.
 */
public class PackageConstraint extends Constraint implements PeerCompatible
{
	private static String CONSTRAINT_NAME   = s_msgBundle.getMessage("1055", false);
    private String m_reqPackage  = null; // ver or version range
    private String m_pkgName     = null;
    /**
     * Stays UNKNOWN until a reference node reports a value, and is not reset between
     * checkCompatibility calls on the same instance.
     */
    private String m_refStatus   = ReportUtil.UNKNOWN;
    private boolean m_isFixupReqd = false;
    private TaskPackage m_task;
    
    public PackageConstraint(String quali, String fbaction, String val)
    {
        super("PACKAGE", quali, fbaction);
       
        m_reqPackage = val;       
        // Built this way the constraint stays invalid, so applyConstraint and checkCompatibility
        // throw until something marks it valid.
        setValid(false);
    }

	
    /**
	 * A constructor for the Package Class.
	 * The Package Class represents the {@link Constraint} definition for the constraint
	 * <code>PACKAGE</code>. It is used to verify that a package exists 
	 * in the cluster nodes. The values allowed for Qualifier are:
	 * EXIST/COMPARE(For Peer compatibility check)/GTE/INRANGE
	 * <p>Based on the qualifier used, the keys KeyData/RefData are to be used as follows.
	 * <br>EXIST -- KeyData
	 * <br>COMPARE -- KeyData
 	 * <br>GTE -- KeyData and RefData; the first RefData entry is the required package.
     * <br>INRANGE -- KeyData and RefData; each RefData entry is validated as a directive.
     * </p>  
	 * @param ht Hashtable having attributes for the constraint <code>PACKAGE</code>
	 */
    public PackageConstraint(Hashtable ht) throws InvalidConstraintDataException
    {
	   super("PACKAGE");
      
	    // validate also stores the package name in m_pkgName, so it must run before the report
	    // methods use that field.
	    validate(ht);
	    
	   m_qualifier = (String)ht.get("Qualifier");
	   m_fbAction  = (String)ht.get("FallbackAction");
       
       // Only GTE takes the first RefData entry as the required package; for EXIST, COMPARE and
       // INRANGE the required value is the KeyData package name, and INRANGE directives are
       // validated but not stored here.
       if(m_qualifier.equals("GTE"))
       {
          m_reqPackage = getFirstRefData();
       }
       else
       {
          m_reqPackage = (String)ht.get("KeyData");
       }

       setValid(true);
    }
    
    /**
     * This method is used to convey whether fixup is required or not
     * @param isFixupReqd boolean true if fixup , else false
     */
    
    public void setFixupReqd(boolean isFixupReqd)
    {
       m_isFixupReqd = isFixupReqd;
    }
    
    /**
     * This method is used to set the Task 
     * @param task The task associated with this constraint   
     */
    public void setTask(TaskPackage task)
    {
       m_task = task;
    }
    
    /**
     * The name of the package (the KeyData).
     */
    public String getPackageName()
    {
       return m_pkgName != null ? m_pkgName : m_reqPackage;
    }

    /**
     * The package required: the package name, or for GTE the minimum "name-version".
     */
    public String getRequiredPackage()
    {
       return m_reqPackage;
    }

    /**
     * The INRANGE directives (an operator and a version each), empty for other qualifiers.
     */
    public String[] getDirectives()
    {
       if (!"INRANGE".equals(m_qualifier) || m_refData == null)
          return new String[0];
       String[] d = new String[m_refData.size()];
       for (int i = 0; i < d.length; i++)
          d[i] = ((String) m_refData.get(i)).trim();
       return d;
    }

    /**
     * Compares two package versions part by part (parts split at dots, dashes, underscores and
     * colons; numeric parts as numbers, others as text); a missing part counts as less.
     *
     * @return negative, zero or positive as v1 is lower than, equal to or higher than v2
     */
    public static int compareVersions(String v1, String v2)
    {
       String[] a = v1.trim().split("[.\\-_:+~]");
       String[] b = v2.trim().split("[.\\-_:+~]");
       for (int i = 0; i < Math.max(a.length, b.length); i++)
       {
          if (i >= a.length)
             return -1;
          if (i >= b.length)
             return 1;
          int c;
          if (a[i].matches("\\d+") && b[i].matches("\\d+"))
             c = new java.math.BigInteger(a[i]).compareTo(new java.math.BigInteger(b[i]));
          else
             c = a[i].compareTo(b[i]);
          if (c != 0)
             return c;
       }
       return 0;
    }

    /**
     * Whether the version holds the directive (an operator: =, !=, &gt;, &gt;=, &lt;, &lt;=,
     * then a version).
     */
    public static boolean meetsDirective(String version, String directive)
    {
       java.util.regex.Matcher m =
          java.util.regex.Pattern.compile("\\s*(!=|>=|<=|=|>|<)\\s*(\\S+)\\s*").matcher(directive);
       if (!m.matches())
          return false;
       int c = compareVersions(version, m.group(2));
       String op = m.group(1);
       if (op.equals("="))  return c == 0;
       if (op.equals("!=")) return c != 0;
       if (op.equals(">"))  return c > 0;
       if (op.equals(">=")) return c >= 0;
       if (op.equals("<"))  return c < 0;
       return c <= 0;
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
        sb.append(", Package reqd: " + m_reqPackage + "]");
	
	   	return sb.toString();

    }

    @Override
    public void validate(Hashtable ht) throws InvalidConstraintDataException
    {
       	super.validate(ht);

       	String entryType = (String)ht.get("Type");
       
        if(!entryType.equals("PACKAGE"))
             throw new InvalidConstraintDataException("Constraint type does not match");
       
	    String   quali = (String)ht.get("Qualifier");
        if(!quali.equals("EXIST") && !quali.equals("COMPARE")
	 	&&    !quali.equals("GTE") && !quali.equals("INRANGE"))
	    {
	        throw new InvalidConstraintDataException("Qualifier '" + quali + "' is not supported for " +
	                                                        getClass().getName());	  	       
	    }

        if(!ht.containsKey("KeyData"))
		      throw new InvalidConstraintDataException("Missing KeyData");
        // Set before the count check, so the field keeps this value even when validation then
        // throws.
        m_pkgName = (String)ht.get("KeyData");
        
        if(quali.equals("INRANGE"))
        {
           if(!ht.containsKey("RefData"))
              throw new InvalidConstraintDataException("Missing RefData");
        
           Vector rfVec = (Vector)ht.get("RefData");
        
           // Each RefData entry must be a String; toArray into a String array throws
           // ArrayStoreException otherwise.
           String[] directives = (String[])rfVec.toArray(new String[rfVec.size()]);

           // validate each data
           for(int i = 0; i < directives.length; i ++)
              validateDirective(directives[i]);
        }

        // set expected data set length
        // 5 - for qualifiers INRANGE and GTE, reference data is mandatory
        // 4 - for qualifiers EXIST and COMPARE
        int dsetlen = 4;
        // The count is exact, so INRANGE and GTE need exactly one key more than EXIST and COMPARE,
        // and any extra key fails.
        if( quali.equals("INRANGE") || quali.equals("GTE") )
           dsetlen = 5;

        if(ht.size() != dsetlen)
        {
            String errtxt = "Invalid data set for " + getClass().getName() +
                                    ". EXPECTED: " + dsetlen +
                                    ", FOUND: " + ht.size();
           throw new InvalidConstraintDataException(errtxt);
        }

     }

        
	 @Override
	 public boolean applyConstraint( String[]     nodeList,
		 	   					     ResultSet    resultSet     ) throws InvalidConstraintDataException
 	 {
  	 	if(!isValid())
   	  		throw new InvalidConstraintDataException("Can not apply invalid constraint");

 	  	GlobalExecution globalExec = new GlobalExecution();
 	  	// The constraint itself is passed so the check can read its package name and required
 	  	// value.
 	  	return globalExec.checkPackage(nodeList, this, resultSet);
 	 }
    
    /**
     * checks compatibility of the constraint among the given nodes.
     * <br> The method compares the package constraint across the nodes listed in the given nodelist and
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
      if(Trace.isLevelEnabled( 1 ))
         Trace.out("Checking compatibility:" + this);
      
      if(!isValid())
            throw new InvalidConstraintDataException("Invalid constraint. Compatibility check can not proceed");
      
      // first get data from all of them
      GlobalExecution globalExec = new GlobalExecution();
      // Same collection as applyConstraint; the statuses are then overwritten by the reference
      // comparison.
      boolean cmdStatus = globalExec.checkPackage(nodeList, this, resultSet);
      
      // without a reference node there is nothing to compare against
      if(refNode == null || refNode.trim().length() == 0)
         return cmdStatus;
      
      // now do the analysis
      Hashtable ht = resultSet.getResultTable();
      
      // check if the refnode result is avail
      if(!ht.containsKey(refNode))
      {
    	  if(Trace.isLevelEnabled( 1 ))
    		  Trace.out("==== ERROR: refnode data missing");
         resultSet.addResult(nodeList, 2);
         resultSet.setStatus();
         
         return false;
      }

      // check if refnode could not be retrieved
      Result refResult = (Result)ht.get(refNode);
      if(refResult.getStatus() == 2)
      {
    	 if(Trace.isLevelEnabled( 1 ))
    		 Trace.out("==== ERROR: execution error at refnode");
         resultSet.addResult(nodeList, 2);
         resultSet.setStatus();
         
         return false;
      }
      
      // get the reference data
      if (refResult.getResultInfoSet().size() > 0)
    	  m_refStatus = (String)refResult.getResultInfoSet().elementAt(0);
      if(Trace.isLevelEnabled( 1 ))
    	  Trace.out("==== Reference data: " + m_refStatus);

      // now go around and compare each
      Enumeration e = ht.keys();
      while(e.hasMoreElements())
      {
    	 String node   = (String)e.nextElement();
		 Result result = (Result)ht.get(node);

         // no need to compare for refnode
         if(node.equals(refNode))
         {
            result.setStatus(1);
            continue;
         }

         // check if the node execution status is failed. 
         // If so, no need to do a compat check.
         if(result.getStatus() == 2)
            continue;
         
         // A node with no info entry compares as UNKNOWN. If the reference is also empty on a
         // fresh instance, m_refStatus is still UNKNOWN, so both match and the node passes.
         String sPkgFound = ReportUtil.UNKNOWN;
         if (result.getResultInfoSet().size() > 0)
        	 sPkgFound = (String) result.getResultInfoSet().elementAt(0);

         if(Trace.isLevelEnabled( 1 ))
        	 Trace.out("==== Refdata:" + m_refStatus + "Nodedata: " + sPkgFound);
         // Plain string equality of the first info entries; the reference node's own result was
         // forced to 1 above.
         boolean compStatus = m_refStatus.equals(sPkgFound);
         if(compStatus)
         {
            result.setStatus(1);
            if(Trace.isLevelEnabled( 1 ))
            	Trace.out("==== Result status reset to op_successful");
         }
         else
         {
            result.setStatus(3);
            if(Trace.isLevelEnabled( 1 ))
            	Trace.out("==== Result status reset to vf_failed");
         }
      }

      // now set the global result status again
      resultSet.setStatus();
      return cmdStatus;
   }

        
	/*
	***********************************************************************
	*  Report functionality
	***********************************************************************
	*/

   @Override
   public void report(ResultSet rsltSet)
   {
	  // Print headers
      ReportUtil.blankln();

      ReportUtil.println(s_msgBundle.getMessage("1012", false, new String[] {CONSTRAINT_NAME, m_reqPackage}));

      ReportUtil.writeColHeaders_2eq(ReportUtil.NODENAME, ReportUtil.STATUS, ReportUtil.COMMENT);


      // Print the constraint values in each node
      Hashtable ht = rsltSet.getResultTable();
	  
      // go through the list of nodes and print the results
	  Enumeration e = ht.keys();
      while(e.hasMoreElements())
      {
         String node   = (String)e.nextElement();
		 Result result = (Result)ht.get(node);
	
		 String pkgStatus = null;
		 String comment   = null;

         if(result.getStatus() == 1)
         {
            // Status 1 must carry at least one info entry; elementAt(0) throws on an empty set.
            pkgStatus = (String)result.getResultInfoSet().elementAt(0);
			comment = ReportUtil.PASSED;
		 	// Expected and actual values are recorded on the result only for statuses 1 and 3; an
		 	// unknown status gets just an error description.
		 	rsltSet.getResult(node).setHasResultValues(true);
		 	rsltSet.getResult(node).setExpectedValue(m_reqPackage);
		 	rsltSet.getResult(node).setActualValue(pkgStatus);
         }
         else
         if(result.getStatus() == 3)
         {
         	Vector vec = result.getResultInfoSet();
            // With status 3, an empty info set means the package was not found, while a non-empty
            // one holds the package found, which did not meet the requirement.
            if(vec.isEmpty()) 
         	{
                // no result info, so package is missing
                pkgStatus = ReportUtil.MISSING;
				String errMsg = s_msgBundle.getMessage("7532", true, new String[] {m_pkgName, node});
				String causeMsg = s_msgBundle.getCause("7532", false);
				String actionMsg = s_msgBundle.getAction("7532", false);
				ErrorDescription errDesc = new ErrorDescription(errMsg,causeMsg,actionMsg);
				rsltSet.getResult(node).addErrorDescription(errDesc);
				rsltSet.getResult(node).setHasResultValues(true);
				rsltSet.getResult(node).setExpectedValue(m_reqPackage);
				rsltSet.getResult(node).setActualValue(pkgStatus);
				}
				else // vector is not empty, 
                {
					// the first item in the info set is the package found
					pkgStatus = (String)result.getResultInfoSet().elementAt(0);
	         	 
					String errMsg = s_msgBundle.getMessage("7533", true, new String[] {m_pkgName, node,m_reqPackage,pkgStatus});
					String causeMsg = s_msgBundle.getCause("7533", false);
					String actionMsg = s_msgBundle.getAction("7533", false);
					ErrorDescription errDesc = new ErrorDescription(errMsg,causeMsg,actionMsg);
					rsltSet.getResult(node).addErrorDescription(errDesc);
					rsltSet.getResult(node).setHasResultValues(true);
					rsltSet.getResult(node).setExpectedValue(m_reqPackage);
					rsltSet.getResult(node).setActualValue(pkgStatus);
                            
                }
                comment = ReportUtil.FAILED;
            }
            else // status unknown
            {
                pkgStatus = ReportUtil.UNKNOWN;
				ErrorDescription errDesc = new ErrorDescription(s_msgBundle.getMessage("7534", false, new String[] {m_pkgName, node}));
				rsltSet.getResult(node).addErrorDescription(errDesc);
				comment = ReportUtil.UNKNOWN;
			}

	        ReportUtil.writeRecord_2eq(node, pkgStatus, comment);
		 }

      if(rsltSet.getStatus() == 1)
         ReportUtil.printResult(s_msgBundle.getMessage("1002", false, new String[] {CONSTRAINT_NAME, m_reqPackage}));
      else
      {
         // Print the final status
         ReportUtil.printResult(s_msgBundle.getMessage("1004", false, new String[] {CONSTRAINT_NAME, m_reqPackage}));

         // print the list of nodes for which the verification failed
         ReportUtil.printErrorNodes(rsltSet);
      }

   }

   @Override
   public void reportCompatibility(ResultSet resultSet)
   {
      // Print headers
      ReportUtil.sureblankln();
      ReportUtil.sureprintln(s_msgBundle.getMessage("1006", false, new String[] {CONSTRAINT_NAME, m_reqPackage}));

      // Print the headers and their values
      ReportUtil.surewriteColHeaders(ReportUtil.NODENAME, ReportUtil.STATUS);

      // Print the constraint value in each node
      Hashtable t = resultSet.getResultTable();
      Enumeration e = t.keys();

      while(e.hasMoreElements())
      {
         String node   = (String)e.nextElement();
		 Result result = (Result)t.get(node);

         String instStatus;
         if(result.getStatus() == 1)
         {
            instStatus = (String)result.getResultInfoSet().elementAt(0);
         }
         else if(result.getStatus() == 3) 
         {
            // In this summary any status 3 shows as missing, even when a package value was
            // collected.
            instStatus = ReportUtil.MISSING;
         }
         else
            instStatus = ReportUtil.UNKNOWN;

         ReportUtil.surewriteRecord(node, instStatus);
      }

      // The summary line is printed only when there is more than one node to compare.
      if(t.size() > 1)
    	  ReportUtil.sureprintln(s_msgBundle.getMessage("1008", false, new String[] {CONSTRAINT_NAME, m_reqPackage}));

   }

   @Override
   public void reportCompatibility(String refNode, ResultSet resultSet)
   {
      // Print the headers
      ReportUtil.sureblankln();
      ReportUtil.sureprintln(s_msgBundle.getMessage("1010", false, new String[] {CONSTRAINT_NAME, m_reqPackage, refNode}));
      ReportUtil.surewriteColHeaders(ReportUtil.NODENAME, ReportUtil.STATUS, 
                                 ReportUtil.REF_STATUS, ReportUtil.COMMENT);

      // Print the constraint value in each node
      Hashtable ht = resultSet.getResultTable();

      // go through the list of nodes and print the results
	  Enumeration e = ht.keys();
      while(e.hasMoreElements())
      {
         String node = (String)e.nextElement();
         // no need to print for reference node
 		 if(node.equals(refNode))
            continue;

         Result result  = (Result)ht.get(node);
         String sPkgFound = ReportUtil.UNKNOWN;
         // The found value is shown for statuses 1 and 3; other statuses print unknown and count
         // as mismatched.
         if (result.getResultInfoSet().size() > 0)
        	 sPkgFound = (String) result.getResultInfoSet().elementAt(0);

         String cnStatus, comment;
         if(result.getStatus() == 1)
         {
            cnStatus = sPkgFound ;
            comment = ReportUtil.MATCHED;
         }
         else if(result.getStatus() == 3)
         {
            cnStatus   = sPkgFound;
            comment    = ReportUtil.MISMATCHED;
         }
         else
         {
            cnStatus  = ReportUtil.UNKNOWN;
            comment   = ReportUtil.MISMATCHED;
         }

         // The reference column is m_refStatus from the last checkCompatibility on this instance.
         ReportUtil.surewriteRecord(node, cnStatus, m_refStatus, comment);
      }

      if(resultSet.getStatus() == 1)
         ReportUtil.sureprintln(s_msgBundle.getMessage("1001", false, new String[] {CONSTRAINT_NAME}));
      else
         ReportUtil.sureprintln(s_msgBundle.getMessage("1003", false, new String[] {CONSTRAINT_NAME}));
   }


}
