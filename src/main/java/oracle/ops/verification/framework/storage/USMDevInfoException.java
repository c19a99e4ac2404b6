package oracle.ops.verification.framework.storage;

/**
 * The output of the ASM cluster file system device query could not be read.
 */
public class USMDevInfoException extends Exception
{
  /**
   * The cause is kept so the reason the output could not be read is not lost.
   */
  public USMDevInfoException(Throwable cause)
  {
    super(cause);
  }
}
