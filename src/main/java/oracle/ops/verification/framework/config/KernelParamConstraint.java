/*
 * KRNPARAM constraint: reads the KeyData kernel parameter with sysctl on each node. A node passes
 * when the first value is at least RefData numerically, or, when either side is not a number, when
 * the two match as text.
 */
package oracle.ops.verification.framework.config;

import java.util.Hashtable;

import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;

/**
 * KRNPARAM: the kernel parameter (KeyData) must be at least RefData.
 */
public class KernelParamConstraint extends SimpleConstraint
{
  public KernelParamConstraint(Hashtable ht) throws InvalidConstraintDataException
  {
    super("KRNPARAM", ht, true, true);
  }

  protected String getConstraintName()
  {
    return s_msgBundle.getMessage("1052", false);
  }

  protected boolean collect(String[] nodeList, ResultSet resultSet)
  {
    return new GlobalExecution().runGenericCmd(nodeList, "/sbin/sysctl -n " + m_key, resultSet);
  }

  protected void analyze(String node, Result result)
  {
    String actual = firstInfo(result);
    boolean ok;
    try
    {
      // Only the first whitespace-separated field counts: output "250 32000 100 128" with RefData
      // "250" compares 250 >= 250 and passes.
      ok = Long.parseLong(actual.split("\\s+")[0]) >= Long.parseLong(m_required.trim());
    }
    catch (NumberFormatException e)
    {
      // Reached when either side is not a whole number; the trimmed strings must then match
      // exactly.
      ok = actual.equals(m_required.trim());
    }
    setOutcome(node, result, actual, ok);
  }
}
