/*
 * Shared skeleton for single-key constraints: the constructor reads and checks the constraint
 * data, and applyConstraint has the subclass collect per-node results, analyze each reachable
 * node, then recomputes the result set's status. Subclasses supply only the report name, the
 * collecting call and the per-node judgement, which ends in setOutcome. The expected value shown
 * is RefData when present, else KeyData.
 */
package oracle.ops.verification.framework.config;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * A constraint with one key (KeyData: what is checked) and at most one required value (the
 * first RefData), checked by comparing what each node reports with it.
 */
abstract class SimpleConstraint extends Constraint
{
  protected String m_key;
  protected String m_required;

  protected SimpleConstraint(String type, Hashtable ht, boolean keyRequired,
                             boolean refRequired)
    throws InvalidConstraintDataException
  {
    super(type);
    // validate must run first: it rejects data lacking Type, Qualifier or FallbackAction and
    // stores RefData, which getFirstRefData reads below.
    validate(ht);
    // The Type entry must equal this subclass's own type, so SWAP data cannot build a
    // KernelParamConstraint.
    if (!type.equals(ht.get("Type")))
      throw new InvalidConstraintDataException("Constraint type does not match");
    m_qualifier = (String) ht.get("Qualifier");
    m_fbAction = (String) ht.get("FallbackAction");
    m_key = (String) ht.get("KeyData");
    m_required = getFirstRefData();
    if (keyRequired && !VerificationUtil.isStringGood(m_key))
      throw new InvalidConstraintDataException("Missing KeyData");
    if (refRequired && !VerificationUtil.isStringGood(m_required))
      throw new InvalidConstraintDataException("Missing RefData");
    // Only reached when every check has passed; applyConstraint refuses to run otherwise.
    setValid(true);
  }

  /**
   * What the constraint checks (its KeyData), e.g. the kernel parameter's name.
   */
  public String getKey()
  {
    return m_key;
  }

  /**
   * The name of the constraint in the report.
   */
  protected abstract String getConstraintName();

  /**
   * Checks what a node reported (its first result information) and sets the node's status.
   */
  protected abstract void analyze(String node, Result result);

  /**
   * Has the nodes report what the constraint checks.
   */
  protected abstract boolean collect(String[] nodeList, ResultSet resultSet);

  public boolean applyConstraint(String[] nodeList, ResultSet resultSet)
    throws InvalidConstraintDataException
  {
    if (!isValid())
      throw new InvalidConstraintDataException("Can not apply invalid constraint");
    // The boolean returned by collect is ignored; the per-node statuses in the result table decide
    // the outcome.
    collect(nodeList, resultSet);
    Hashtable t = resultSet.getResultTable();
    for (Enumeration e = t.keys(); e.hasMoreElements();)
    {
      String node = (String) e.nextElement();
      Result result = (Result) t.get(node);
      // Nodes whose helper reported any other status, such as an operation failure, are not
      // analyzed and keep that status.
      if (result.getStatus() == Result.OPERATION_SUCCESSFUL
          || result.getStatus() == Result.VERIFICATION_FAILED)
        analyze(node, result);
    }
    // Recomputes the overall status after analyze has changed node statuses, so that allSuccess
    // reflects the comparisons.
    resultSet.setStatus();
    return resultSet.allSuccess();
  }

  /**
   * What the node reported: the value of the helper's answer (a generic command's lines are its
   * second result information), else the first result information.
   */
  protected static String firstInfo(Result result)
  {
    Vector info = result.getResultInfoSet();
    // A generic command's output lines arrive as a String[] in the second slot and are joined with
    // newlines, e.g. {"dba"} gives "dba".
    if (info.size() > 1 && info.get(1) instanceof String[])
      return VerificationUtil.strArr2String((String[]) info.get(1), "\n").trim();
    // With no information this returns "" rather than null.
    return info.isEmpty() ? "" : String.valueOf(info.firstElement()).trim();
  }

  protected void setOutcome(String node, Result result, String actual, boolean ok)
  {
    // Constraints without RefData, such as GROUP, show their key as the expected value.
    String expected = m_required == null ? m_key : m_required;
    result.setHasResultValues(true);
    result.setExpectedValue(expected);
    result.setActualValue(actual);
    result.setStatus(ok ? Result.OPERATION_SUCCESSFUL : Result.VERIFICATION_FAILED);
    // A failing node also gets an error description naming the constraint, node, expected and
    // actual values.
    if (!ok)
      result.addErrorDescription(new ErrorDescription(s_msgBundle.getMessage("1010", true,
        new String[] { getConstraintName(), node, expected,
                       actual })));
  }

  public void report(ResultSet resultSet)
  {
    ReportUtil.blankln();
    ReportUtil.println(s_msgBundle.getMessage("1000", false,
                                              new String[] { getConstraintName() }));
    ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.AVAILABLE, ReportUtil.REQUIRED,
                               ReportUtil.STATUS);
    Hashtable t = resultSet.getResultTable();
    for (Enumeration e = t.keys(); e.hasMoreElements();)
    {
      String node = (String) e.nextElement();
      Result result = (Result) t.get(node);
      // Nodes that were never analyzed have no result values and show as unknown, as does any
      // exception while reading the value.
      String actual = ReportUtil.UNKNOWN;
      try
      {
        if (result.hasResultValues())
          actual = result.getActualValue();
      }
      catch (Exception ex)
      {
        actual = ReportUtil.UNKNOWN;
      }
      ReportUtil.writeRecord(node, actual, m_required == null ? m_key : m_required,
                             result.getStatus() == Result.OPERATION_SUCCESSFUL ? ReportUtil.PASSED
                                                                                : ReportUtil.FAILED);
    }
    // The closing line follows the overall status set in applyConstraint; on failure the failing
    // nodes are also listed.
    if (resultSet.getStatus() == Result.OPERATION_SUCCESSFUL)
      ReportUtil.printResult(s_msgBundle.getMessage("1001", false,
                                                    new String[] { getConstraintName() }));
    else
    {
      ReportUtil.printResult(s_msgBundle.getMessage("1003", false,
                                                    new String[] { getConstraintName() }));
      ReportUtil.printErrorNodes(resultSet);
    }
  }

  public String toString()
  {
    return getClass().getName() + "[Qualifier: " + m_qualifier + ", FallbackAction: " + m_fbAction
           + ", Key: " + m_key + ", Required: " + m_required + "]";
  }
}
