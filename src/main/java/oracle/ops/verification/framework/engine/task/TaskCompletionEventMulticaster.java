package oracle.ops.verification.framework.engine.task;

/**
 * Chains task completion listeners so that one reference tells them all, in the order they were
 * added.
 */
public class TaskCompletionEventMulticaster implements TaskCompletionListener
{
  private final TaskCompletionListener m_a;
  private final TaskCompletionListener m_b;

  private TaskCompletionEventMulticaster(TaskCompletionListener a, TaskCompletionListener b)
  {
    m_a = a;
    m_b = b;
  }

  /**
   * The listener that tells both; either may be null.
   */
  public static TaskCompletionListener add(TaskCompletionListener a, TaskCompletionListener b)
  {
    // A null side returns the other side unwrapped, so two nulls give null and one listener needs
    // no wrapper.
    if (a == null)
      return b;
    if (b == null)
      return a;
    return new TaskCompletionEventMulticaster(a, b);
  }

  public void taskCompleted(TaskCompletionEvent e)
  {
    // m_a is told first. An exception thrown by m_a keeps m_b from being told.
    m_a.taskCompleted(e);
    m_b.taskCompleted(e);
  }
}
