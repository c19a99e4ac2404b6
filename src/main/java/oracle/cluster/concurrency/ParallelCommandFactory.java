/*
 * Runs a batch of commands at once, one daemon thread per command, and waits for all of them
 * before reporting. Threads record runtime failures in a shared map keyed by node name. After
 * every thread is joined, any failures become one composite exception.
 */
package oracle.cluster.concurrency;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCfMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.ConcurrencyException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.trace.Trace;

/**
 * Makes the ParallelCommand that runs a set of commands.
 */
public class ParallelCommandFactory
{
  /**
   * @param commands the commands, each bound to its node
   * @param version  the version of the software the commands belong to
   */
  public static ParallelCommand getParallelCommand(final Command[] commands, Version version)
  {
    return new ParallelCommand()
    {
      public void submit() throws ConcurrencyException, CompositeOperationException
      {
        // Concurrent because several workers write at once; two commands on the same node keep
        // only the last failure.
        final Map<Object, Exception> exceptions = new ConcurrentHashMap<Object, Exception>();
        Thread[] threads = new Thread[commands.length];
        for (int i = 0; i < commands.length; i++)
        {
          final Command command = commands[i];
          threads[i] = new Thread("ParallelCommand-" + command.getNode())
          {
            public void run()
            {
              try
              {
                command.execute();
              }
              catch (RuntimeException e)
              {
                // Only runtime exceptions are caught, so one failing command does not stop the
                // others.
                Trace.out(e);
                exceptions.put(String.valueOf(command.getNode()), e);
              }
            }
          };
          // Daemon threads will not keep the JVM alive once the caller stops waiting.
          threads[i].setDaemon(true);
          threads[i].start();
        }
        for (Thread thread : threads)
        {
          try
          {
            thread.join();
          }
          catch (InterruptedException e)
          {
            // Restores the interrupt flag; threads not yet joined keep running unsupervised.
            Thread.currentThread().interrupt();
            throw new ConcurrencyException(PrCcMsgID.CMD_HANGED, e, thread.getName());
          }
        }
        if (!exceptions.isEmpty())
        {
          // The TreeSet sorts the node names, so failures on node2 and node1 read "node1,node2".
          // commands[0] exists because a failure implies at least one command.
          throw new CompositeOperationException(exceptions, PrCfMsgID.COMMAND_FAILED_NODES,
                                                commands[0].getClass().getSimpleName(),
                                                String.join(",", new TreeSet<String>(
                                                  (Set) exceptions.keySet())));
        }
      }
    };
  }
}
