package oracle.ops.verification.framework.param;

/**
 * No command line has been parsed for this run.
 */
public class UninitializedParamManagerException extends Exception
{
  /**
   * Thrown by ParamManager.getInstance() when no command line has been parsed yet.
   */
  public UninitializedParamManagerException(String msg)
  {
    super(msg);
  }
}
