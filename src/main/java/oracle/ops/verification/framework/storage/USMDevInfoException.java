package oracle.ops.verification.framework.storage;

public class USMDevInfoException extends Exception
{
  public USMDevInfoException(String msg)
  {
    super(msg);
  }
}
