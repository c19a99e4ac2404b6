package oracle.ops.verification.framework.engine.task;

import java.util.EventObject;

/**
 * A task has completed; the id tells what kind of completion it was.
 */
public class TaskCompletionEvent extends EventObject
{
  private int m_id;

  /**
   * The task is the event's source, and getTask casts it back.
   */
  public TaskCompletionEvent(Task task, int id)
  {
    super(task);
    m_id = id;
  }

  public Task getTask()
  {
    return (Task) getSource();
  }

  public int getID()
  {
    return m_id;
  }
}
