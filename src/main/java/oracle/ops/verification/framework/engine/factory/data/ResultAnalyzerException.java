/*
 * Checked exception for result analyzers; the optional cause is kept in a private field and traced
 * when constructed.
 */
package oracle.ops.verification.framework.engine.factory.data;

import oracle.ops.mgmt.trace.Trace;

public class ResultAnalyzerException extends Exception
{
  private Throwable m_cause;

  public ResultAnalyzerException(String msg)
  {
    super(msg);
  }

  public ResultAnalyzerException(String msg, Throwable cause)
  {
    super(msg);
    m_cause = cause;
    Trace.stackTrace(cause);
  }
}
