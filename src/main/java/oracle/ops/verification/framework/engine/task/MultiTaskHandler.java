package oracle.ops.verification.framework.engine.task;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs tasks side by side: a task put in the current set (because the tasks it waited for have
 * completed) is performed in its own thread, and leaves the set when it has completed.
 */
public class MultiTaskHandler
{
  private Set<Task> m_currentTaskSet = new HashSet<Task>();

  public synchronized void addToCurrentTaskSet(final Task task)
  {
    // A task already in the set is not started a second time.
    if (!m_currentTaskSet.add(task))
      return;
    Thread thread = new Thread(new Runnable()
    {
      public void run()
      {
        task.perform();
      }
    }, "Task-" + task.getTaskID());
    thread.start();
  }

  public synchronized void removeFromCurrentTaskSet(Task task)
  {
    m_currentTaskSet.remove(task);
    // Wakes waitForCompletion so it can check again whether the set is empty.
    notifyAll();
  }

  /**
   * Waits until no task of the current set is running.
   */
  public synchronized void waitForCompletion() throws InterruptedException
  {
    // Waits in a loop, since one removal may leave other tasks running.
    while (!m_currentTaskSet.isEmpty())
      wait();
  }
}
