package oracle.ops.mgmt.cluster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.trace.Trace;

/**
 * Windows service operations for ClusterWindows' BATCH mode: creating, deleting, starting and
 * stopping services are queued, and run together, in parallel, when execute() is called;
 * checks and states are read at once. The queued operations report success when queued;
 * failures found by execute() are traced.
 */
public class ClusterBatch extends ClusterConfig
{
  private static final int BATCH_THREADS = 8;

  private final List<Command> m_queued = new ArrayList<Command>();

  public ClusterBatch()
  {
    // The eight threads are handed to ClusterConfig.
    super(BATCH_THREADS);
  }

  @Override
  protected boolean change(Command[] commands, boolean blocking, String messageId,
                           String serviceName)
  {
    // change may be called from several threads, so the queue is locked. blocking, messageId and
    // serviceName are ignored here. True comes back before anything has run.
    synchronized (m_queued)
    {
      m_queued.addAll(Arrays.asList(commands));
    }
    return true;
  }

  /**
   * Runs the queued operations and waits for them.
   */
  @Override
  public void execute()
  {
    Command[] commands;
    synchronized (m_queued)
    {
      // The queue is taken and cleared under one lock. Operations queued while this call runs are
      // left for the next execute.
      commands = m_queued.toArray(new Command[m_queued.size()]);
      m_queued.clear();
    }
    try
    {
      // submit is skipped for an empty queue. Failures of single commands are only traced, never
      // thrown.
      if (commands.length > 0 && !submit(commands, true))
      {
        for (Command command : commands)
        {
          if (!command.getCommandResult().getStatus())
          {
            Trace.out(command.getClass().getSimpleName() + " failed on " + nodeName(command)
                      + ": " + command.getCommandResult().getOSString());
          }
        }
      }
    }
    catch (ClusterException e)
    {
      Trace.out("queued service operations did not finish: " + e.getMessage());
    }
    // This runs even when the queued commands failed or did not finish.
    super.execute();
  }
}
