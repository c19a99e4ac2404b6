package oracle.ops.verification.util;

public class MultiNodeException extends Exception
{
  public MultiNodeException(String msg)
  {
    super(msg);
  }
}
