package oracle.ops.verification.framework.engine.task;

import java.util.EventListener;

/**
 * Told when a task it waits for has completed.
 */
public interface TaskCompletionListener extends EventListener
{
  /**
   * Called with the event whose source is the completed task.
   */
  void taskCompleted(TaskCompletionEvent e);
}
