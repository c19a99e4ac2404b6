package oracle.ops.verification.framework.config;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * This class represents the constraint for 'OsPatch Applied' parameter.
 */
public class OsPatchConstraint extends Constraint implements PeerCompatible
{

  private static String CONSTRAINT_NAME = s_msgBundle.getMessage("1053",false);

  private String m_reqOsPatch;
  /**
   * Keeps UNKNOWN when the reference node returns no data. Because it is an instance field, a
   * reused instance keeps the previous call's value in that case.
   */
  private String m_refStatus = ReportUtil.UNKNOWN;
  /**
   * Filled lazily by formatOSPatchDisplayString and then cached for the life of the instance.
   */
  private String m_osPatchDisplayTag;
  
  /**
   * Creates an instance of OsPatchConstraint
   * This is typically not an instance that is derived from a configuration file,
   * but a generic instance where specification for constraints are not fully
   * known at this stage
   * Using instances falsely created using this method may result unpredictable
   * behaviour
   *
   * @param quali    Qualifier
   * @param fbaction Fallback action
   * @param val      Required OS patch
   */
  public OsPatchConstraint(String quali,
                           String fbaction,
                           String val)
  {
    super("OSPATCH", quali, fbaction);
    m_reqOsPatch = val;
    setValid(false);
  }
  
  /**
   * Creates an instance of OsPatchConstraint
   *
   * @param dset java.util.Hashtable dataset holding necessary input data
   *             to create an instance. The data in this Hashtable are expected to be
   *             name/value pair. The Hashtable size is fixed and depends on the
   *             parameter and its constraints being handled.
   */
  public OsPatchConstraint(Hashtable dset)
    throws InvalidConstraintDataException
  {
    super("OSPATCH");

    validate(dset);
 
    m_qualifier = (String)dset.get("Qualifier");
    m_fbAction  = (String)dset.get("FallbackAction");
    // This constraint reads its required patch from KeyData, not RefData.
    m_reqOsPatch = (String)dset.get("KeyData");
    setValid(true);   
    
  }

  /**
   * Dump the OsPatchConstraint content. This is mainly for debug purpose 
   *
   * @return java.lang.String
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(getClass().getName());
    sb.append("[Qualifier: " + m_qualifier );
    sb.append(", FallbackAction: " + m_fbAction);
    sb.append(", Required OsPatch: "
              + formatOSPatchDisplayString(m_reqOsPatch) + "]");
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

    if (!((String)dset.get("Type")).equals("OSPATCH"))
      throw new InvalidConstraintDataException(
                                          "Constraint type does not match. Type specified: "+((String)dset.get("Type")));

    int dsetlen = 0;
    String quali = (String)dset.get("Qualifier");

    // KeyData is required for both qualifiers, and both expect exactly 4 entries.
    if(!dset.containsKey("KeyData")) {
      throw new InvalidConstraintDataException("Missing KeyData");
    }

    if(quali.equals("GTE") || quali.equals("COMPARE")) {
      
      dsetlen  = 4; 
    } else {
      throw new InvalidConstraintDataException(
                         "Qualifier '" + quali + "' " 
                        + "is not supported for "
                        + getClass().getName());
    }

    if (dset.size() != dsetlen) {         
      String errtxt = "Invalid data set for " +
                      getClass().getName() + ". " +
                      "EXPECTED: " + dsetlen + " items, " +
                      "FOUND: " + dset.size() + " items.";
    throw new InvalidConstraintDataException(errtxt);
  }
  }


  /**
   * Check to see if the constraint is violated
   *
   * @param nodeList String[] different nodes being checked
   * @param rsltSet  ResultSet containing results from command execution on all the nodes
   *
   * @return boolean true if constraint applies, false otherwise.
   *
   */
  public boolean applyConstraint (String[] nodeList,
                                 ResultSet rsltSet)
    throws InvalidConstraintDataException
  {

    if(!isValid())
      throw new InvalidConstraintDataException(
                                "Can not apply invalid constraint");

    GlobalExecution globalExec = new GlobalExecution();
    boolean cmdStatus = globalExec.checkOSPatch(nodeList,
                                      m_reqOsPatch,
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
    // Unlike a blank reference, the configured patch is passed to the execution even in a
    // compatibility check.
    boolean cmdStatus = globalExec.checkOSPatch(nodeList,
                                      m_reqOsPatch,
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
	    // No result for refNode: mark all nodes as errored
            rsltSet.addResult(nodeList, 2);
            // Recomputes the overall status after every listed node was marked 2.
            rsltSet.setStatus();
            return false;
        } else {
            Result refResult = (Result)ht.get(refNode);
            if(refResult.getStatus() == 2)
            {
                Trace.out("==== ERROR: execution error at refnode");
	            // Marks all listed nodes as errored and recomputes the overall status, as when the
	            // reference node has no result.
	            rsltSet.addResult(nodeList, 2);
                rsltSet.setStatus();
                return false;
            } else {
                if(refResult.getResultInfoSet().size() > 0) {
                    m_refStatus = (String) refResult.getResultInfoSet().elementAt(0);
                    // Both sides go through the same formatting, so the display tag never affects
                    // equality. For example, patch P on both nodes compares as "tag P" against
                    // "tag P".
                    m_refStatus = formatOSPatchDisplayString(m_refStatus);
                }
                Trace.out("==== Reference data: " + m_refStatus);
                
                Enumeration e = ht.keys();
                while (e.hasMoreElements()) {
                    String node = (String)e.nextElement();
                    Result result = (Result)ht.get(node);
                    if(node.equals(refNode)) {
                        // Only reached when the reference node's status is not 2. It is forced to
                        // 1 so it always counts as passing.
                        result.setStatus(1);
                        continue;
                    }

                    if(result.getStatus() == 2) continue;
                    
                    // A node with no data keeps the unformatted UNKNOWN. If the reference node
                    // also had none, both are UNKNOWN and the node counts as a match.
                    String sPatchAppl = ReportUtil.UNKNOWN;
                    if(result.getResultInfoSet().size() > 0) {
                        sPatchAppl = (String) result.getResultInfoSet().elementAt(0);                        
                        sPatchAppl = formatOSPatchDisplayString(sPatchAppl);
                    }
                    
                    Trace.out("==== Refdata:" + m_refStatus + 
                              "Nodedata: " + sPatchAppl);
                    boolean compStatus = m_refStatus.equals(sPatchAppl);
                    if (compStatus) {
                        result.setStatus(1);
                        Trace.out("==== Result status reset to op_successful");
                    } else {
                        result.setStatus(3);
                        Trace.out("==== Result status reset to vf_failed");
                    }
                } // while
                // Recomputes the overall status so it reflects the per-node match results set
                // above.
                rsltSet.setStatus();
            } // else
        } // else                 
    // The reference-node path returns here. The final return covers a null or blank refNode, where
    // statuses stay as the execution left them.
    return cmdStatus;
  } // if
    
  return cmdStatus;
  }

  /**
   * Method to generate constraint report content
   */
  public void report(ResultSet rsltSet)
  {
    ReportUtil.blankln();
    ReportUtil.println(s_msgBundle.getMessage("1012",false,new String[]{CONSTRAINT_NAME,formatOSPatchDisplayString(m_reqOsPatch)}));
    ReportUtil.writeColHeaders(ReportUtil.NODENAME,
                               ReportUtil.APPLIED,
                               ReportUtil.REQUIRED,
                               ReportUtil.COMMENT);
    Hashtable t = rsltSet.getResultTable();
    Enumeration e = t.keys();
    while (e.hasMoreElements()) {
      String node = (String)e.nextElement();
      Result result = (Result)t.get(node);
      // In this report a node without data shows MISSING, while the compatibility reports show
      // UNKNOWN.
      String sPatchAppl = ReportUtil.MISSING;
      if(result.getResultInfoSet().size() > 0) {
          sPatchAppl = (String) result.getResultInfoSet().elementAt(0);           
          sPatchAppl = formatOSPatchDisplayString(sPatchAppl);
      }
        
      // Statuses 1 and 3 show the collected patch. Anything else prints UNKNOWN and counts as
      // failed.
      if(result.getStatus() == 1) {
        ReportUtil.writeRecord(node,
                               sPatchAppl, 
                               formatOSPatchDisplayString(m_reqOsPatch),
                               ReportUtil.PASSED);
      } else if(result.getStatus() == 3) {
        ReportUtil.writeRecord(node,
                               sPatchAppl, 
                               formatOSPatchDisplayString(m_reqOsPatch), 
                               ReportUtil.FAILED);
      } else {
        ReportUtil.writeRecord(node, 
                              ReportUtil.UNKNOWN, // target
                              formatOSPatchDisplayString(m_reqOsPatch), // need
                              ReportUtil.FAILED);
      }

    
    }
    
    // The summary follows the overall status of the set. On failure the error nodes are listed
    // after it.
    if (rsltSet.getStatus() == 1)
    {
      ReportUtil.printResult(s_msgBundle.getMessage("1002",false,new String[]{CONSTRAINT_NAME, formatOSPatchDisplayString(m_reqOsPatch)}));
      
    } else {
      ReportUtil.printResult(s_msgBundle.getMessage("1004",false,new String[]{CONSTRAINT_NAME, formatOSPatchDisplayString(m_reqOsPatch)}));
      ReportUtil.printErrorNodes(rsltSet);
    }
  }

  /**
  * Report for compatibility check where no reference node is specified
  */
  public void reportCompatibility(ResultSet rsltSet)
  {
    ReportUtil.sureblankln();
    ReportUtil.sureprintln(s_msgBundle.getMessage("1006",false,new String[]{CONSTRAINT_NAME,formatOSPatchDisplayString(m_reqOsPatch)}));
    ReportUtil.surewriteColHeaders(ReportUtil.NODENAME,
                               ReportUtil.APPLIED);
                               
    Hashtable t = rsltSet.getResultTable();
    Enumeration e = t.keys();
    while (e.hasMoreElements()) {
      String node = (String)e.nextElement();
      Result result = (Result)t.get(node);
      String sPatchAppl = ReportUtil.UNKNOWN;
      if(result.getResultInfoSet().size() > 0) {
          sPatchAppl = (String) result.getResultInfoSet().elementAt(0);                    
          sPatchAppl = formatOSPatchDisplayString(sPatchAppl);
      }      
      
      String instStatus;
        if(result.getStatus() == 1) {
            instStatus = sPatchAppl;
        } else if(result.getStatus() == 3) {
            instStatus = sPatchAppl;
        } else {
            instStatus = ReportUtil.UNKNOWN;
        }
        ReportUtil.surewriteRecord(node, instStatus);
    }

    // The closing message is printed only when more than one node has a result.
    if (t.size() > 1)
        ReportUtil.sureprintln(s_msgBundle.getMessage("1008",false,new String[]{CONSTRAINT_NAME, formatOSPatchDisplayString(m_reqOsPatch)}));
  }


  /**
  * Report for compatibility check against a reference node
  */
  public void reportCompatibility(String refNode, ResultSet rsltSet)
  {
    ReportUtil.sureblankln();
    ReportUtil.sureprintln(s_msgBundle.getMessage("1010",false,new String[]{CONSTRAINT_NAME,formatOSPatchDisplayString(m_reqOsPatch),refNode}));
    ReportUtil.surewriteColHeaders(ReportUtil.NODENAME,
                               ReportUtil.APPLIED,
                               ReportUtil.REF_STATUS,                               
                               ReportUtil.COMMENT);
    Hashtable ht = rsltSet.getResultTable();
    
    Enumeration e = ht.keys();
    while (e.hasMoreElements()) {
        String node = (String)e.nextElement();
        // The reference node is skipped, because its status was forced to 1 during the check.
        if(node.equals(refNode)) continue;
        Result result = (Result)ht.get(node);
        String sPatchAppl = ReportUtil.UNKNOWN;
        if(result.getResultInfoSet().size() > 0) {
            sPatchAppl = (String) result.getResultInfoSet().elementAt(0);
            sPatchAppl = formatOSPatchDisplayString(sPatchAppl);
        }

        String cnStatus, comment;        
        if(result.getStatus() == 1)
        {
            cnStatus  = sPatchAppl;
            comment = ReportUtil.MATCHED;
        } else if(result.getStatus() == 3) {
            cnStatus = sPatchAppl;            
            comment = ReportUtil.MISMATCHED;
        } else {
            cnStatus  = ReportUtil.UNKNOWN;
            comment = ReportUtil.MISMATCHED;
        }
        
        // m_refStatus is the formatted reference value from checkCompatibility, or UNKNOWN if that
        // never ran or returned no data.
        ReportUtil.surewriteRecord(node, cnStatus, m_refStatus, comment);
      
    }

    if(rsltSet.getStatus() == 1) 
        ReportUtil.sureprintln(s_msgBundle.getMessage("1001",false,new String[]{CONSTRAINT_NAME}));
    else 
         ReportUtil.sureprintln(s_msgBundle.getMessage("1003",false,new String[]{CONSTRAINT_NAME}));
}

  /**
   * Prefixes a patch with a platform tag, chosen by whether the native system is Unix. For
   * example, P1 becomes the tag, a space, then P1. A null patch yields the tag followed by "null".
   * The first call, even from toString, creates a NativeSystem.
   */
  private String formatOSPatchDisplayString(String patch)
  {
      // the display tag depends on the platform and is looked up once
      if(m_osPatchDisplayTag == null)
      {
          NativeSystem nativeSystem = new SystemFactory().CreateSystem();
          if(nativeSystem.isUnixSystem()) {
              m_osPatchDisplayTag = s_msgBundle.getMessage("9694",false);
          } else {
              m_osPatchDisplayTag = s_msgBundle.getMessage("9693",false);
          }
      }

      return m_osPatchDisplayTag + " " + patch;
  }
}
