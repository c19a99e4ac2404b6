package oracle.cluster.concurrency;

import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.ConcurrencyException;

/**
 * A set of commands run at the same time, each in its own thread.
 */
public interface ParallelCommand
{
  /**
   * Runs every command and returns when all of them have ended; each command keeps its result.
   *
   * @throws ConcurrencyException         if the waiting thread is interrupted
   * @throws CompositeOperationException if a command broke off with an exception; it holds the
   *                                     exception of each such command, by its node
   */
  void submit() throws ConcurrencyException, CompositeOperationException;
}
