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
 * This class represents the constraint for 'Kernel Version' parameter.
 */
public class KernelVersionConstraint extends Constraint implements PeerCompatible
{
  /**
   * Looked up once when the class loads and passed as the constraint name into every report
   * message of this class.
   */
  private static String CONSTRAINT_NAME = s_msgBundle.getMessage("1062",false);

  /**
   * Stays null for a COMPARE constraint built from a dataset. checkCompatibility overwrites it
   * with the reference node's value, so later reports show that value as the required one.
   */
  private String m_reqKrnVer;

  /**
   * Creates an instance of KernelVersionConstraint
   * This is typically not an instance that is derived from a configuration file,
   * but a generic instance where specification for constraints are not fully
   * known at this stage
   * Using instances falsely created using this method may result unpredictable
   * behaviour
   *
   * @param quali    Qualifier
   * @param fbaction Fallback action
   * @param val      Required kernel version
   */
  public KernelVersionConstraint(String quali,
                                 String fbaction,
                                 String val)
  {
    super("KRNVER", quali, fbaction);
    m_reqKrnVer = val;
    // An instance built here is never marked valid, so applyConstraint and checkCompatibility
    // throw InvalidConstraintDataException on it.
    setValid(false);
  }
  /**
   * Creates an instance of KernelVersionConstraint
   *
   * @param dset java.util.Hashtable dataset holding necessary input data
   *             to create an instance. The data in this Hashtable are expected to be
   *             name/value pair. The Hashtable size is fixed and depends on the
   *             parameter and its Qualifier being handled.
   */
  public KernelVersionConstraint(Hashtable dset)
    throws InvalidConstraintDataException
  {
    super("KRNVER");
    // Validation runs before any field is read, so a dataset with the wrong type, qualifier or
    // entry count never produces a constraint.
    validate(dset);

    m_qualifier = (String)dset.get("Qualifier");
    m_fbAction  = (String)dset.get("FallbackAction");
    // A COMPARE dataset carries no RefData, so the required version stays null until
    // checkCompatibility fills it in.
    if (!m_qualifier.equals("COMPARE"))
    {
	Vector rdVec = (Vector)dset.get("RefData");
    
    // Only the first RefData element is used. An empty Vector makes firstElement throw
    // NoSuchElementException.
    m_reqKrnVer = (String)rdVec.firstElement();
    }

    setValid(true);
  }

  /**
   * Dump the KernelVersionConstraint content. This is mainly for debug purpose
   *
   * @return java.lang.String
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(getClass().getName());
    sb.append("[Qualifier: " + m_qualifier );
    sb.append(", FallbackAction: " + m_fbAction);
    sb.append(", Kernel Version reqd: " + m_reqKrnVer + "]");
    return sb.toString();
  }


  /**
   * Perform specific constraint data validation
   *
   * @param dset Hashtable containing constraint data
   */
  public void validate(Hashtable dset)
    throws InvalidConstraintDataException
  {
    super.validate(dset);
    if (!((String)dset.get("Type")).equals("KRNVER"))
      throw new InvalidConstraintDataException(
                                          "Constraint type does not match");

    String quali = (String)dset.get("Qualifier");
    int dsetlen  = 0;

    // GTE needs RefData and exactly 4 entries, for example Type, Qualifier, FallbackAction and
    // RefData. COMPARE needs exactly 3. Any extra key fails the size check, and any other
    // qualifier is rejected.
    if (quali.equals("GTE")) {
        if(!dset.containsKey("RefData"))
           throw new InvalidConstraintDataException("Missing RefData");
        
        dsetlen  = 4;
        if (dset.size() != dsetlen) {         
             String errtxt = "Invalid data set for " +
                              getClass().getName() + ". " +
                              "EXPECTED: " + dsetlen + ", " +
                              "FOUND: "    + dset.size();
             throw new InvalidConstraintDataException(errtxt);
        } 
    } else if (quali.equals("COMPARE")) {
        dsetlen  = 3;
        if (dset.size() != dsetlen)
        {
            String errtxt = "Invalid data set for " +
                             getClass().getName() + ". " +
                             "EXPECTED: " + dsetlen + ", " +
                             "FOUND: "    + dset.size();
            throw new InvalidConstraintDataException(errtxt);
        }
    } else {
        throw new InvalidConstraintDataException("Qualifier '" + quali +
                           "' is not supported for " + getClass().getName());
    }
  }


  /**
   * Check to see if the constraint is violated
   *
   * @param nodeList String[] different nodes being checked
   * @param rsltSet  ResultSet containing results 
   *
   * @return boolean true if constraint applies, false otherwise.
   *
   */
  public boolean applyConstraint(String[] nodeList, ResultSet rsltSet)
    throws InvalidConstraintDataException
  {
    if(!isValid())
      throw new InvalidConstraintDataException(
                                "Can not apply invalid constraint");

    GlobalExecution globalExec = new GlobalExecution();
    // Returns the execution outcome as checkKernelVersion reports it. No status is adjusted here.
    boolean cmdStatus = globalExec.checkKernelVersion(nodeList,
                                                      m_reqKrnVer,
                                                      rsltSet);
    return cmdStatus;
  }

  /**
   * Check to see if the constraint is violated
   *
   * @param nodeList String[] different nodes being checked
   * @param refNode  String 
   * @param rsltSet  ResultSet containing results 
   *
   * @return boolean true if constraint applies, false otherwise.
   *
   */
  public boolean checkCompatibility(String[] nodeList, 
                                    String refNode, 
                                    ResultSet rsltSet)
    throws InvalidConstraintDataException
  {
    Trace.out("Checking compatibility:" + this);
    if(!isValid())
      throw new InvalidConstraintDataException(
                                "Invalid constraint. " +
                                "Compatibility check can not proceed");

    GlobalExecution globalExec = new GlobalExecution();
    // The required version is left blank. Nodes are compared below against the reference node's
    // own collected value, not against m_reqKrnVer.
    boolean cmdStatus = globalExec.checkKernelVersion(nodeList, 
                                                      "",
                                                      rsltSet);

    // Need to change status of each node result depending on whether their
    // values are the same as that of the referenced node
    // since the main result should reflect the status of command execution 
    // only, a new boolean variable is declared to return the command
    // status alone.
    if ((refNode != null) && (refNode.trim().length() != 0)) {
        Hashtable ht = rsltSet.getResultTable();
        if(ht.containsKey(refNode) == false) {
            Trace.out("==== ERROR: refnode data missing");
            // Returns false without touching any node status or the overall status of rsltSet.
            return false;
        } else {
            Result refResult = (Result)ht.get(refNode);
            // Status 2 is treated as an execution error. The reference node needs usable data
            // before anything can be compared with it.
            if(refResult.getStatus() == 2) 
            {
                Trace.out("==== ERROR: execution error at refnode");
                return false;
            } else {
		// This replaces the required version for this instance, so report and toString afterwards
		// show the reference node's value. An empty result info set throws NoSuchElementException.
		m_reqKrnVer = (String)refResult.getResultInfoSet().firstElement();
               
		Trace.out("==== Reference data: " + m_reqKrnVer);

                Enumeration e = ht.keys();
                while (e.hasMoreElements()) {
                    String node = (String)e.nextElement();
                    // The reference node's own status is left unchanged.
                    if(node.equals(refNode)) continue;
                    Result result = (Result)ht.get(node);
		    // Nodes with status 2 keep it and are not compared.
		    if(result.getStatus() == 2) continue;
                    String data = (String)
                                   result.getResultInfoSet().firstElement();
                    Trace.out("==== Refdata:" + m_reqKrnVer + 
                              "Nodedata: " + data);
                    // Exact, case- and whitespace-sensitive string match. Status 1 marks a match
                    // and status 3 a mismatch.
                    boolean compStatus = data.equals(m_reqKrnVer);
                    if (compStatus) {
                        result.setStatus(1);
                        Trace.out("==== Result status reset to op_successful");
                    } else {
                        result.setStatus(3);
                        Trace.out("==== Result status reset to vf_failed");
                    }
                } // while
            } // else
        } // else
    } // if

    // Per-node statuses may have changed, but the overall status of rsltSet is not recomputed
    // here.
    return cmdStatus;
  }

  /**
   * Method to generate constraint report content
   */
  public void report(ResultSet rsltSet)
  {
    ReportUtil.blankln();
    ReportUtil.println(s_msgBundle.getMessage("1000",false,new String[]{CONSTRAINT_NAME}));
    ReportUtil.writeColHeaders(ReportUtil.NODENAME,
                               ReportUtil.AVAILABLE,
                               ReportUtil.REQUIRED,
                               ReportUtil.COMMENT);

    Hashtable t = rsltSet.getResultTable();
    // Hashtable key order is unspecified, so row order in the report can differ between runs.
    Enumeration e = t.keys();
    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      Result result = (Result)t.get(node);
      // Only statuses 1 and 3 show collected data. Any other status, including 2, prints UNKNOWN
      // and counts as failed.
      if(result.getStatus() == 1) {
        ReportUtil.writeRecord(node,
                              (String)result.getResultInfoSet().
                                              firstElement(),
                              m_reqKrnVer,
                              ReportUtil.PASSED);
      } else if(result.getStatus() == 3) {
        ReportUtil.writeRecord(node,
                              (String)result.getResultInfoSet().
                                              firstElement(),
                              m_reqKrnVer,
                              ReportUtil.FAILED);
      }
      else
      {
        ReportUtil.writeRecord(node,
                                ReportUtil.UNKNOWN, // target
                                m_reqKrnVer, // need
                                ReportUtil.FAILED);
      }
        
    }

    // The summary follows the overall status of the set, not the per-row verdicts printed above.
    if (rsltSet.getStatus() == 1)
    {
      ReportUtil.printResult(s_msgBundle.getMessage("1001",false,new String[]{CONSTRAINT_NAME}));
    } else {
      ReportUtil.printResult(s_msgBundle.getMessage("1003",false,new String[]{CONSTRAINT_NAME}));
      ReportUtil.printErrorNodes(rsltSet);
    }
  }

/**
* Report for compatibility check where no reference node is specified
*/
public void reportCompatibility(ResultSet rsltSet)
{
      ReportUtil.sureblankln();
      ReportUtil.sureprintln(s_msgBundle.getMessage("1005",false,new String[]{CONSTRAINT_NAME}));

      ReportUtil.surewriteColHeaders(ReportUtil.NODENAME,
                               ReportUtil.KRNVER);
                               
    Hashtable t = rsltSet.getResultTable();
    Enumeration e = t.keys();
    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      Result result = (Result)t.get(node);
      String avl;
      if(result.getStatus() == 1) {
          avl  = (String)result.getResultInfoSet().
                                              firstElement();
      } else if(result.getStatus() == 3) {
          avl  = (String)result.getResultInfoSet().
                                              firstElement();
      } else 
          avl  = ReportUtil.UNKNOWN;
          
      ReportUtil.surewriteRecord(node, avl);
        
    }
    // The closing message is printed only when more than one node has a result.
    if (t.size() > 1)
        ReportUtil.sureprintln(s_msgBundle.getMessage("1007",false,new String[]{CONSTRAINT_NAME}));
}

/**
* Report for compatibility check against a reference node
*/
public void reportCompatibility(String refNode, ResultSet rsltSet)
{
      ReportUtil.sureblankln();
      ReportUtil.sureprintln(s_msgBundle.getMessage("1009",false,new String[]{CONSTRAINT_NAME,refNode}));
      ReportUtil.surewriteColHeaders(ReportUtil.NODENAME,
                               ReportUtil.AVAILABLE,
                               ReportUtil.REF_STATUS,
                               ReportUtil.COMMENT);
      Hashtable t = rsltSet.getResultTable();
      // This is the reference node's value if checkCompatibility ran on this instance first,
      // otherwise the configured value.
      String reqd = m_reqKrnVer;
      Enumeration e = t.keys();
      while (e.hasMoreElements())
      {
        String node = (String)e.nextElement();
        // The reference node gets no row of its own.
        if(node.equals(refNode)) continue;
        Result result = (Result)t.get(node);
        String avl, comment;
        if(result.getStatus() == 1) {
          avl  = (String)result.getResultInfoSet().
                                              firstElement();
          comment = ReportUtil.MATCHED;
        } else if(result.getStatus() == 3) {
          avl  = (String)result.getResultInfoSet().
                                              firstElement();
          comment = ReportUtil.MISMATCHED;
        } else {
          // A node without usable data is reported as mismatched.
          avl  = ReportUtil.UNKNOWN;
          comment = ReportUtil.MISMATCHED;
        }
          
        ReportUtil.surewriteRecord(node, avl, reqd, comment);
        
      }
      if(rsltSet.getStatus() == 1) 
         ReportUtil.sureprintln(s_msgBundle.getMessage("1001",false,new String[]{CONSTRAINT_NAME}));
      else 
         ReportUtil.sureprintln(s_msgBundle.getMessage("1003",false,new String[]{CONSTRAINT_NAME}));
}
}
