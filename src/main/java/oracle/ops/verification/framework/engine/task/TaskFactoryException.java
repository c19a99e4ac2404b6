package oracle.ops.verification.framework.engine.task;

public class TaskFactoryException extends Exception
{
  public TaskFactoryException(String msg)
  {
    super(msg);
  }
}
