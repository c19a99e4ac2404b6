package oracle.ops.verification.framework.engine.task;

import oracle.ops.verification.framework.VerificationConstants;

/**
 * The tasks of a verification could not be built.
 */
public class TaskFactoryException extends Exception implements VerificationConstants
{
  public TaskFactoryException(String msg)
  {
    super(msg);
  }

  public TaskFactoryException(String msg, Throwable cause)
  {
    super(msg, cause);
  }

  /**
   * The message followed by those of its causes, one per line.
   */
  public String getCompleteMessage()
  {
    // A null message shows as "null" rather than failing.
    StringBuilder sb = new StringBuilder(String.valueOf(getMessage()));
    for (Throwable cause = getCause(); cause != null; cause = cause.getCause())
    {
      // Causes without a message are skipped, and so are those whose message already appears, as
      // when a wrapper's message repeats its cause's.
      if (cause.getMessage() != null && sb.indexOf(cause.getMessage()) < 0)
        sb.append(LSEP).append(cause.getMessage());
    }
    return sb.toString();
  }
}
