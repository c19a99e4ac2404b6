package oracle.cluster.concurrency;

import oracle.cluster.util.ConcurrencyException;

/**
 * A set of commands run at the same time, each in its own thread.
 */
public interface ParallelCommand
{
  /**
   * Runs every command and returns when all of them have ended; each command keeps its result.
   *
   * @throws ConcurrencyException if the waiting thread is interrupted
   */
  void submit() throws ConcurrencyException;
}
