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
 * This implements the Architecture type constraint
 */

public class ArchitectureConstraint extends Constraint implements PeerCompatible
{
/**
 * Constants used to generate the report of the collected data
 */
  private static String CONSTRAINT_NAME = s_msgBundle.getMessage("1050", false);

/**
 * Required architecture, or the reference node's architecture after a
 * compatibility check
 */

  private String m_reqArch;

/**
 * This constructor is used when the constraint requirement is defined in the
 * code
 *
 * @param quali Qualifier
 * @param fbaction Fallback action
 * @param val Reference data for the constraint
 */

  public ArchitectureConstraint(String quali, String fbaction, String val)
  {
super("ARCHITECTURE", quali, fbaction);
m_reqArch = val;
// Stays invalid until an explicit validation step; applyConstraint and checkCompatibility throw
// while the constraint is invalid.
setValid(false);
  } //constructor

/**
 * This constructor used when the constraint requirement is defined using an xml
 * file. It validates the supplied data and marks it as valid
 *
 * @param ht Contains the constraint data read from the xml file
 */

  public ArchitectureConstraint(Hashtable ht)
      throws InvalidConstraintDataException
  {
super("ARCHITECTURE");
// Validation runs before the fields are read, so a missing or mistyped Qualifier fails here and is
// never dereferenced below.
validate(ht);
m_qualifier = (String)ht.get("Qualifier");
m_fbAction = (String)ht.get("FallbackAction");
// COMPARE carries no RefData, so m_reqArch stays null until checkCompatibility fills it from the
// reference node.
if (!m_qualifier.equals("COMPARE"))
{
  Vector rdVec = (Vector)ht.get("RefData");
  // Only the first RefData element is used; any further values are ignored.
  m_reqArch = (String)rdVec.firstElement();
}
setValid(true);
  } //constructor

/**
 * Returns the string with constraint information, quali, fallback action, refdata
 *
 *
 */

  public String toString()
  {
StringBuffer sb = new StringBuffer(getClass().getName());
sb.append("[Qualifier: " + m_qualifier);
sb.append(", FallbackAction: " + m_fbAction);
sb.append(", Architecture reqd: " + m_reqArch + "]");
return sb.toString();
  } //toString

/**
 * Validates constraint data. Returns if the data is valid, throws exception
 * if not
 *
 * @param ht Contains the constraint data read from the xml file
 */

  public void validate(Hashtable ht)
      throws InvalidConstraintDataException
  {
// Let the super class do the basic validation
super.validate(ht);
// Throws NullPointerException rather than InvalidConstraintDataException if the Type key is
// absent.
if (!((String)ht.get("Type")).equals("ARCHITECTURE"))
{
  throw new InvalidConstraintDataException("Constraint type does not match");
}
String quali = (String)ht.get("Qualifier");
int dsetlen = 0;
String errtxt = "";
// Check if the required data is available in the hashtable
if (quali.equals("EQUAL"))
{
  if (!ht.containsKey("RefData"))
  {
    throw new InvalidConstraintDataException("Missing RefData");
  }
  // EQUAL expects exactly four entries (Type, Qualifier, FallbackAction, RefData); any extra key
  // is rejected as well as a missing one.
  dsetlen = 4;
  if (ht.size() != dsetlen)
  {
    errtxt = "Invalid data set for " + getClass().getName() + ". EXPECTED: " + dsetlen + ", FOUND: " + ht.size();
    throw new InvalidConstraintDataException(errtxt);
  }
}
else if (quali.equals("COMPARE"))
{
  // COMPARE expects exactly three entries, so a COMPARE definition that also carries RefData fails
  // here.
  dsetlen = 3;
  if (ht.size() != dsetlen)
  {
    errtxt = "Invalid data set for " + getClass().getName() + ". EXPECTED: " + dsetlen + ", FOUND: " + ht.size();
    throw new InvalidConstraintDataException(errtxt);
  }

}
else
{
  throw new InvalidConstraintDataException("Qualifier '" + quali + "' is not supported for " + getClass().getName());
}
  } //validate

/**
 * Applies the constraint on the input nodes. Called by the Engine object
 *
 * @param nodeList Nodes to be verified for the architecture constraint
 * @param rset Storage for the interim results
 * @return true or false depending on whether the constraint check passed or failed
 */


  public boolean applyConstraint(String[] nodeList, ResultSet rset )
      throws  InvalidConstraintDataException
  {
// Check if the constraint has been defined correctly
if(!isValid())
{
  throw new InvalidConstraintDataException("Can not apply invalid constraint");
}
GlobalExecution globalExec = new GlobalExecution();
// m_reqArch is null for a COMPARE constraint that has not yet run checkCompatibility.
return globalExec.checkArchitecture(nodeList, m_reqArch, rset);

  } //applyConstraint

/**
 * This method verifies the compatibility of the architecture on the input nodes
 *
 * @param nodeList Nodes that must be compared for compatibility
 * @param refNode Node used as the reference
 * @param resultSet Storage for the initial architecture collected on the nodes
 * @return true or false depending on whether the constraint check passed or failed
 */

  public boolean checkCompatibility(String[] nodeList, String refNode, ResultSet resultSet)
      throws  InvalidConstraintDataException
  {
boolean compStatus;
Trace.out("Checking compatibility:" + this);
if (!isValid())
{
  throw new InvalidConstraintDataException("Invalid constraint. Compatibility check can not proceed");
}
// First collect the architecture on each node
GlobalExecution globalExec = new GlobalExecution();
// An empty required value makes this a pure collection pass, so the per-node results hold the
// architecture found on each node.
boolean cmdStatus = globalExec.checkArchitecture(nodeList, "", resultSet);
// If no reference data provided, then no comparison need be done
if (refNode==null || refNode.trim().length() == 0) return cmdStatus;
// Get the result table
Hashtable ht = resultSet.getResultTable();
// Now verify the result of the node that is to be used as reference for further comparison
if (!ht.containsKey(refNode))
{
  Trace.out("==== ERROR: refnode data missing");
  // Every node is marked with status 2 because no comparison is possible without the reference
  // data.
  resultSet.addResult(nodeList, 2);
  resultSet.setStatus();
  return false;
}
Result refResult = (Result)ht.get(refNode);
if (refResult.getStatus() == 2)
{
  Trace.out("==== ERROR: execution error at refnode");
  resultSet.addResult(nodeList, 2);
  resultSet.setStatus();
  return false;
}
// Now that we have reference data, we can proceed to check the compatibility
// by comparing the architecture for all the node against the reference data
m_reqArch = (String)refResult.getResultInfoSet().firstElement();
Trace.out("==== Reference data: " + m_reqArch);
Enumeration e = ht.keys();
while (e.hasMoreElements())
{
  String node = (String)e.nextElement();
  Result result = (Result)ht.get(node);
  if (node.equals(refNode)) // Reference node
  {
    // The reference node always matches itself, even though its collection status may have been
    // something other than 1.
    result.setStatus(1);
    continue;
  }
  // Nodes whose collection failed keep status 2 and are reported as unknown.
  if (result.getStatus() == 2) // Result not available
  {
    continue;
  }
  String data = (String)result.getResultInfoSet().firstElement();
  Trace.out("==== Refdata:" + m_reqArch + "Nodedata: " + data);
  // Exact, case-sensitive comparison: "x86_64" and "X86_64" count as a mismatch.
  compStatus = data.equals(m_reqArch);
  if (compStatus)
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
// Recomputes the overall status from the rewritten per-node statuses; the returned value is still
// the collection status, not the comparison outcome.
resultSet.setStatus();
return cmdStatus;
  } //checkCompatibility

/**
 * Report the initial result of the architecture collection
 *
 * @param resultSet Storage for the initial result collected on all the nodes
 */

  public void report(ResultSet resultSet)
  {
// Generate a header
ReportUtil.blankln();
ReportUtil.println(s_msgBundle.getMessage("1000", false, new String[]{CONSTRAINT_NAME}));
// Ready to report the results of this collection
ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.AVAILABLE,
                           ReportUtil.REQUIRED, ReportUtil.COMMENT);
Hashtable t = resultSet.getResultTable();
// check the individual results from each node
Enumeration e = t.keys();
while (e.hasMoreElements())
{
  String node = (String)e.nextElement();
  Result result = (Result)t.get(node);
  // Status 1 is passed, 3 is failed, and any other value means no data was collected, so nothing
  // is read from the result info set.
  if (result.getStatus() == 1)
  {
    ReportUtil.writeRecord(node, (String)result.getResultInfoSet().firstElement(),
                           m_reqArch, ReportUtil.PASSED);
  }
  else if (result.getStatus() == 3)
  {
    ReportUtil.writeRecord(node, (String)result.getResultInfoSet().firstElement(),
                           m_reqArch, ReportUtil.FAILED);
  }
  else
  {
    ReportUtil.writeRecord(node, ReportUtil.UNKNOWN, m_reqArch, ReportUtil.FAILED);
  }
}
// Check the overall result of the collection: Passed or failed
if (resultSet.getStatus() == 1)
{
  ReportUtil.printResult(s_msgBundle.getMessage("1001", false, new String[]{CONSTRAINT_NAME}));
}
else
{
  ReportUtil.printResult(s_msgBundle.getMessage("1003", false, new String[]{CONSTRAINT_NAME}));
  ReportUtil.printErrorNodes(resultSet);
}
return;
  } //report

/**
 * Report the result of the architecture compatibility check
 *
 * @param resultSet Storage for the result of the compatibility check
 */

  public void reportCompatibility(ResultSet resultSet)
  {
String avl;
ReportUtil.sureblankln();
ReportUtil.sureprintln(s_msgBundle.getMessage("1005", false, new String[]{CONSTRAINT_NAME}));
// Now write all the results
ReportUtil.surewriteColHeaders(ReportUtil.NODENAME, CONSTRAINT_NAME);
Hashtable t = resultSet.getResultTable();
Enumeration e = t.keys();
while (e.hasMoreElements())
{
  String node = (String)e.nextElement();
  Result result = (Result)t.get(node);
  if (result.getStatus() == 1)
  {
    avl = (String)result.getResultInfoSet().firstElement();
  }
  else if (result.getStatus() == 3)
  {
    avl = (String)result.getResultInfoSet().firstElement();
  }
  else
  {
    avl =  ReportUtil.UNKNOWN;
  }
  ReportUtil.surewriteRecord(node, avl);
}
// The closing message is printed only when more than one node was collected, because with one node
// there is nothing to compare.
if (t.size()>1)
{
  ReportUtil.sureprintln(s_msgBundle.getMessage("1007", false, new String[]{CONSTRAINT_NAME}));
}
return;
  } //reportCompatibility

/**
 * Report the result of the architecture compatibility check
 *
 * @param refNode Name of the node whose architecture was used by other nodes for comparison
 * @param resultSet Storage for the result of the compatibility check
 */

  public void reportCompatibility(String refNode, ResultSet resultSet)
  {
String avl;
String comment;
String reqd = m_reqArch;
ReportUtil.sureblankln();
ReportUtil.sureprintln(s_msgBundle.getMessage("1009", false, new String[]{CONSTRAINT_NAME, refNode}));
// Write all the result
ReportUtil.surewriteColHeaders(ReportUtil.NODENAME, ReportUtil.AVAILABLE,
                               ReportUtil.REF_STATUS, ReportUtil.COMMENT);
Hashtable t = resultSet.getResultTable();
Enumeration e = t.keys();
while (e.hasMoreElements())
{
  String node = (String)e.nextElement();
  // Do not report for refnode
  if (node.equals(refNode))
  {
    continue;
  }
  Result result = (Result)t.get(node);
  if (result.getStatus() == 1)  // Matched with reference architecture
  {
    avl = (String)result.getResultInfoSet().firstElement();
    comment = ReportUtil.MATCHED;
  }
  else if (result.getStatus() == 3) // Mismatch with reference architecture
  {
    avl = (String)result.getResultInfoSet().firstElement();
    comment = ReportUtil.MISMATCHED;
  }
  else
  {
    // A node without data counts as mismatched against the reference.
    avl =  ReportUtil.UNKNOWN;
    comment = ReportUtil.MISMATCHED;
  }
  ReportUtil.surewriteRecord(node, avl, reqd, comment);
}
if (resultSet.getStatus() == 1)
{
  ReportUtil.sureprintln(s_msgBundle.getMessage("1001", false, new String[]{CONSTRAINT_NAME}));
}
else
{
  ReportUtil.sureprintln(s_msgBundle.getMessage("1003", false, new String[]{CONSTRAINT_NAME}));
}
return;
  } //reportCompatibility

} //class
