package oracle.ops.verification.framework.config;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * A requirement of the constraint data file on the nodes: its type (PACKAGE, OSVER, ...), a
 * qualifier that says how the data is read (EXIST, GTE, COMPARE, ...), the action to take when it
 * fails, its key data and its reference data. A constraint is applied to nodes and reports
 * what it found on each.
 */
public abstract class Constraint implements VerificationConstants
{
  protected static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");

  /**
   * A directive of reference data: an operator followed by a value, e.g. "&gt;=2.6.9".
   */
  private static final Pattern DIRECTIVE = Pattern.compile("^\\s*(>=|<=|!=|=|>|<)\\s*\\S+.*$");

  protected String m_type;
  protected String m_qualifier;
  protected String m_fbAction;
  protected Vector m_refData;
  /**
   * False until a subclass constructor finishes its checks; applyConstraint refuses a constraint
   * that is not valid.
   */
  private boolean m_valid = false;

  protected Constraint(String type)
  {
    m_type = type;
  }

  protected Constraint(String type, String qualifier, String fbAction)
  {
    m_type = type;
    m_qualifier = qualifier;
    m_fbAction = fbAction;
  }

  public String getType()
  {
    return m_type;
  }

  public String getQualifier()
  {
    return m_qualifier;
  }

  public String getFallbackAction()
  {
    return m_fbAction;
  }

  public boolean isValid()
  {
    return m_valid;
  }

  protected void setValid(boolean valid)
  {
    m_valid = valid;
  }

  /**
   * Checks the data set has the entries every constraint needs (Type, Qualifier,
   * FallbackAction) and keeps its reference data.
   */
  public void validate(Hashtable ht) throws InvalidConstraintDataException
  {
    // Only the presence of these entries is checked, not their values.
    for (String key : new String[] { "Type", "Qualifier", "FallbackAction" })
    {
      if (!ht.containsKey(key))
        throw new InvalidConstraintDataException("Missing " + key);
    }
    // RefData is optional, so m_refData stays null when the entry is absent.
    m_refData = (Vector) ht.get("RefData");
  }

  /**
   * The first reference data entry, or null when there is none.
   */
  protected String getFirstRefData()
  {
    // Entries must be Strings. Only the first entry is used, and it is trimmed.
    return (m_refData == null || m_refData.isEmpty()) ? null
                                                       : ((String) m_refData.get(0)).trim();
  }

  /**
   * A directive must be an operator (=, !=, &gt;, &gt;=, &lt;, &lt;=) followed by a value.
   */
  protected void validateDirective(String directive) throws InvalidConstraintDataException
  {
    // A null directive fails too, and the message then shows 'null'.
    if (directive == null || !DIRECTIVE.matcher(directive).matches())
      throw new InvalidConstraintDataException("Invalid directive '" + directive + "' for "
                                               + getClass().getName());
  }

  /**
   * Checks the constraint on the nodes; each node's result goes into the result set.
   *
   * @return true when it holds on every node
   */
  public abstract boolean applyConstraint(String[] nodeList, ResultSet resultSet)
    throws InvalidConstraintDataException;

  /**
   * Reports the results of applying the constraint.
   */
  public abstract void report(ResultSet resultSet);
}
