package oracle.ops.verification.framework.storage;

public class NotFileSystemException extends Exception
{
  public NotFileSystemException(String msg)
  {
    super(msg);
  }
}
