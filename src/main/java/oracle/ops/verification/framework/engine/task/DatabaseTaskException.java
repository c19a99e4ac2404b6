package oracle.ops.verification.framework.engine.task;

public class DatabaseTaskException extends Exception
{
  public DatabaseTaskException(String msg)
  {
    super(msg);
  }
}
