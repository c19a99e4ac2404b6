/*
 * Runs commands on nodes using a fixed pool of daemon threads, and builds the Windows service
 * operations on top of that pool. Each operation makes one command per node, submits them
 * together, and then either reads their results or turns failures into a ClusterException listing
 * the failed nodes and their OS errors. The cluster-wide variants fetch their node list from
 * GetActiveNodes and then call the per-node variants. A lock-guarded pair of counters, pending and
 * completed, is updated as each command ends, which lets waitToCleanUp and execute() wait for
 * background work. Reads always block; after destroy() the executor rejects new submissions.
 */
package oracle.ops.mgmt.cluster;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.command.service.CheckServiceCommand;
import oracle.ops.mgmt.command.service.CreateServiceCommand;
import oracle.ops.mgmt.command.service.DeleteServiceCommand;
import oracle.ops.mgmt.command.service.StartServiceCommand;
import oracle.ops.mgmt.command.service.StopServiceCommand;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.resources.PrkcMsgID;
import oracle.ops.mgmt.trace.Trace;

/**
 * Runs commands on nodes in parallel, on a pool of worker threads, and carries out the Windows
 * service operations (ClusterService) with them, each at once.
 *
 * Commands submitted without blocking run in the background; waitToCleanUp and execute() wait
 * for them. destroy() lets the pool end once its work is done.
 */
public class ClusterConfig implements ClusterService
{
  /**
   * Message bundle of the Prkc facility; failure() and ClusterRegistry format their exception
   * texts from it.
   */
  protected static final MessageBundle s_msgBundle =
    MessageBundle.getMessageBundle(PrkcMsgID.facility);

  /**
   * Pool size used by init() with no argument; at most this many commands run at once.
   */
  private static final int DEFAULT_THREADS = 8;
  /** The state CheckServiceCommand reads without checking it. */
  private static final int READ_STATE = 11;
  /**
   * Passed to CheckServiceCommand as the wanted state by checkServiceExistOnNodes, and NOT_EXISTS
   * likewise by checkServiceNotExistOnNodes.
   */
  private static final int EXISTS = 1;
  private static final int NOT_EXISTS = 2;
  /**
   * Numbers each pool across all instances, so thread names such as ClusterConfig-2-5 tell pools
   * apart.
   */
  private static final AtomicInteger s_poolNumber = new AtomicInteger();

  private final ExecutorService m_pool;
  /**
   * Guards m_pending and m_completed; run() signals on it each time a command ends.
   */
  private final Object m_lock = new Object();
  /**
   * Commands submitted but not yet ended; waitToCleanUp stops waiting once this reaches zero.
   */
  private int m_pending;
  /**
   * Commands ended since this engine was created; it is never reset, so the counts given to
   * waitToCleanUp are cumulative.
   */
  private int m_completed;

  protected ClusterConfig(int threads)
  {
    final String name = "ClusterConfig-" + s_poolNumber.incrementAndGet() + "-";
    final AtomicInteger threadNumber = new AtomicInteger();
    // Math.max keeps at least one thread: init(0) or init(-3) gives a single-thread pool, where
    // newFixedThreadPool would reject the count. Daemon threads do not keep the JVM alive if
    // destroy() is never called.
    m_pool = Executors.newFixedThreadPool(Math.max(1, threads), r -> {
      Thread t = new Thread(r, name + threadNumber.incrementAndGet());
      t.setDaemon(true);
      return t;
    });
  }

  public static ClusterConfig init()
  {
    return new ClusterConfig(DEFAULT_THREADS);
  }

  /**
   * @param threads how many commands may run at the same time
   */
  public static ClusterConfig init(int threads)
  {
    return new ClusterConfig(threads);
  }

  /**
   * Runs the commands on the pool. A command that throws counts as failed, with the exception
   * in its result.
   *
   * @param blocking wait for the commands
   * @return when blocking, whether every command succeeded; else true
   * @throws ClusterException if the wait is interrupted
   */
  public boolean submit(Command[] commands, boolean blocking) throws ClusterException
  {
    // Futures are kept in submission order so that a blocking call can wait for each one in turn.
    List<Future<Boolean>> futures = new ArrayList<Future<Boolean>>();
    for (final Command command : commands)
    {
      synchronized (m_lock)
      {
        // Counted before the task is handed over, since run() may end and decrement before submit
        // returns, and a waiter must not see zero while a command is queued.
        m_pending++;
      }
      futures.add(m_pool.submit(() -> run(command)));
    }
    if (!blocking)
    {
      // Non-blocking callers get true at once; failures then show only in each command's own
      // result.
      return true;
    }
    boolean all = true;
    for (Future<Boolean> future : futures)
    {
      try
      {
        // run() returns a plain boolean, so get() never yields null here, and one false makes the
        // whole answer false. Example: results true, false, true give false, and all three are
        // still waited for.
        all &= future.get();
      }
      catch (InterruptedException e)
      {
        // Restores the interrupt flag before wrapping the exception; commands already handed to
        // the pool keep running.
        Thread.currentThread().interrupt();
        throw new ClusterException(e.toString(), e);
      }
      catch (ExecutionException e)
      {
        // Reached for throwables that run() does not catch, such as an Error; the command then
        // counts as failed.
        all = false;
      }
    }
    return all;
  }

  private boolean run(Command command)
  {
    try
    {
      // The command records its own outcome in its CommandResult; the boolean is what submit
      // combines.
      return command.execute();
    }
    catch (RuntimeException e)
    {
      Trace.out(command.getClass().getName() + " broke off: " + e);
      // A command without a result object gets no record of the exception, only the trace line.
      CommandResult result = command.getCommandResult();
      if (result != null)
      {
        result.setStatus(false);
        result.setOSString(e.toString());
        result.setException(e);
      }
      return false;
    }
    finally
    {
      // Runs on success, on a caught exception and on an escaping Error alike, so the counters
      // always balance.
      synchronized (m_lock)
      {
        m_pending--;
        m_completed++;
        // notifyAll rather than notify, since several threads may be waiting with different
        // counts.
        m_lock.notifyAll();
      }
    }
  }

  /**
   * Waits until count commands have ended, or none is left running.
   */
  public void waitToCleanUp(int count) throws InterruptedException
  {
    synchronized (m_lock)
    {
      // Rechecked after each wake-up. It returns at once when nothing is pending, even if fewer
      // than count commands ever ended: with two commands done and none running, waitToCleanUp(5)
      // returns.
      while (m_completed < count && m_pending > 0)
      {
        m_lock.wait();
      }
    }
  }

  /**
   * Waits for the commands still running.
   */
  public void execute()
  {
    try
    {
      // The completed count does not reach Integer.MAX_VALUE in practice, so this waits until no
      // command is pending.
      waitToCleanUp(Integer.MAX_VALUE);
    }
    catch (InterruptedException e)
    {
      // An interrupt ends the wait early; only the flag is restored and no exception is thrown.
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Takes no more commands; those submitted still run.
   */
  public void destroy()
  {
    // Queued and running commands still finish; a later submit is rejected by the executor.
    m_pool.shutdown();
  }

  /**
   * Runs commands that change services. When blocking, a failure on some node throws the
   * message with the service name, the failed nodes and their OS errors.
   */
  protected boolean change(Command[] commands, boolean blocking, String messageId,
                           String serviceName) throws ClusterException
  {
    if (commands.length == 0)
    {
      // An empty command list, for example after every node was filtered out, counts as success
      // without touching the pool.
      return true;
    }
    // When blocking is false, submit returns true anyway, so this throws only for a blocking run
    // with a failed command.
    if (submit(commands, blocking) || !blocking)
    {
      return true;
    }
    throw failure(messageId, new Object[] { serviceName }, commands);
  }

  /**
   * The exception for the commands that failed: the message takes the given arguments, then the
   * failed nodes (comma-separated) and their OS errors (one a line).
   */
  static ClusterException failure(String messageId, Object[] leading, Command[] commands)
  {
    return failure(s_msgBundle, messageId, leading, commands);
  }

  static ClusterException failure(MessageBundle bundle, String messageId, Object[] leading,
                                  Command[] commands)
  {
    // Only commands whose result reports failure are listed; commands with no result are skipped.
    List<String> nodes = new ArrayList<String>();
    StringBuilder errors = new StringBuilder();
    for (Command command : commands)
    {
      CommandResult result = command.getCommandResult();
      if (result != null && !result.getStatus())
      {
        nodes.add(nodeName(command));
        errors.append(result.getOSString()).append('\n');
      }
    }
    // Example: leading {svc} with nodes n1 and n2 failing gives {svc, "n1,n2", "e1", newline,
    // "e2"} as the last two arguments' text; trim drops the final newline.
    Object[] args = new Object[leading.length + 2];
    System.arraycopy(leading, 0, args, 0, leading.length);
    args[leading.length] = String.join(",", nodes);
    args[leading.length + 1] = errors.toString().trim();
    return new ClusterException(bundle.getMessage(messageId, true, args));
  }

  static String nodeName(Command command)
  {
    // A command with no node runs on this machine and is reported under the local node name.
    return (command.getNode() == null) ? Constants.LOCALNODE : command.getNode();
  }

  static String[] activeNodes() throws ClusterException
  {
    // A fresh node list is fetched on each cluster-wide call.
    return GetActiveNodes.create().getNodeNames();
  }

  /**
   * Reads the service on the nodes against the state (see CheckServiceCommand); a node where it
   * cannot be read throws Prkc 1138.
   */
  protected CheckServiceCommand[] check(String serviceName, String[] nodeNames, int state)
    throws ClusterException
  {
    // The returned array is in nodeNames order, so callers match commands[i] to nodeNames[i].
    CheckServiceCommand[] commands = new CheckServiceCommand[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      commands[i] = new CheckServiceCommand(serviceName, nodeNames[i], state);
    }
    // Any node whose read fails aborts the whole check with an exception rather than a false
    // answer.
    if (!submit(commands, true))
    {
      throw failure(PrkcMsgID.CHECK_SVC_FAILED, new Object[] { serviceName }, commands);
    }
    return commands;
  }

  private boolean allValid(String serviceName, String[] nodeNames, int state)
    throws ClusterException
  {
    // Stops at the first node not in the wanted state; an empty node list yields true.
    for (CheckServiceCommand command : check(serviceName, nodeNames, state))
    {
      if (!command.isValidState())
      {
        return false;
      }
    }
    return true;
  }

  /**
   * The nodes where the service's state is not one of the given ones.
   */
  private String[] nodesNotIn(String serviceName, String[] nodeNames, int... states)
    throws ClusterException
  {
    List<String> nodes = new ArrayList<String>();
    // The state is only read here; the comparison with the wanted states happens below.
    CheckServiceCommand[] commands = check(serviceName, nodeNames, READ_STATE);
    for (int i = 0; i < commands.length; i++)
    {
      boolean in = false;
      for (int state : states)
      {
        in |= (commands[i].getCurrentState() == state);
      }
      // Example: with states SERVICE_INVALID and SERVICE_STOPPED and nodes reading RUNNING,
      // STOPPED and INVALID, only the first node is kept.
      if (!in)
      {
        nodes.add(nodeNames[i]);
      }
    }
    return nodes.toArray(new String[nodes.size()]);
  }

  public boolean createServiceCluster(String serviceName, String exeLocation, int mode)
    throws ClusterException
  {
    return createServiceOnNodes(serviceName, exeLocation, mode, activeNodes());
  }

  public boolean createServiceCluster(String serviceName, String exeLocation, int mode,
                                      String domainName, String userName, String password)
    throws ClusterException
  {
    return createServiceOnNodes(serviceName, exeLocation, mode, domainName, userName, password,
                                activeNodes());
  }

  public boolean createServiceOnNodes(String serviceName, String exeLocation, int mode,
                                      String[] nodeNames) throws ClusterException
  {
    // Null domain, user and password are passed straight to CreateServiceCommand for each node.
    return createServiceOnNodes(serviceName, exeLocation, mode, null, null, null, nodeNames);
  }

  public boolean createServiceOnNodes(String serviceName, String exeLocation, int mode,
                                      String domainName, String userName, String password,
                                      String[] nodeNames) throws ClusterException
  {
    Command[] commands = new Command[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      commands[i] = new CreateServiceCommand(serviceName, exeLocation, mode, domainName,
                                             userName, password, nodeNames[i]);
    }
    // Creation always blocks, so a failure on any node throws.
    return change(commands, true, PrkcMsgID.CREATE_SVC_FAILED, serviceName);
  }

  public boolean deleteServiceCluster(String serviceName) throws ClusterException
  {
    return deleteServiceOnNodes(serviceName, activeNodes());
  }

  public boolean deleteServiceOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException
  {
    return deleteServiceOnNodes(serviceName, nodeNames, true, false);
  }

  public boolean deleteServiceOnNodes(String serviceName, String[] nodeNames,
                                      boolean isBlocking, boolean ignoreNotExist)
    throws ClusterException
  {
    // With ignoreNotExist, nodes where the service reads as SERVICE_INVALID are dropped first,
    // which costs a blocking read on every node; if all are dropped, change() succeeds with
    // nothing to run.
    String[] nodes = ignoreNotExist
                     ? nodesNotIn(serviceName, nodeNames, ClusterWindows.SERVICE_INVALID)
                     : nodeNames;
    Command[] commands = new Command[nodes.length];
    for (int i = 0; i < nodes.length; i++)
    {
      commands[i] = new DeleteServiceCommand(serviceName, nodes[i]);
    }
    return change(commands, isBlocking, PrkcMsgID.DELETE_SVC_FAILED, serviceName);
  }

  public boolean startServiceCluster(String serviceName) throws ClusterException
  {
    return startServiceOnNodes(serviceName, activeNodes());
  }

  public boolean startServiceOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException
  {
    Command[] commands = new Command[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      commands[i] = new StartServiceCommand(serviceName, nodeNames[i]);
    }
    return change(commands, true, PrkcMsgID.START_SVC_FAILED, serviceName);
  }

  public boolean stopServiceCluster(String serviceName) throws ClusterException
  {
    return stopServiceOnNodes(serviceName, activeNodes());
  }

  public boolean stopServiceOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException
  {
    return stopServiceOnNodes(serviceName, nodeNames, true, false);
  }

  public boolean stopServiceOnNodes(String serviceName, String[] nodeNames, boolean isBlocking,
                                    boolean bypassStopAttemptIfNotRunning)
    throws ClusterException
  {
    // Skips nodes where the service reads as SERVICE_INVALID or SERVICE_STOPPED, after a blocking
    // state read on every node.
    String[] nodes = bypassStopAttemptIfNotRunning
                     ? nodesNotIn(serviceName, nodeNames, ClusterWindows.SERVICE_INVALID,
                                  ClusterWindows.SERVICE_STOPPED)
                     : nodeNames;
    Command[] commands = new Command[nodes.length];
    for (int i = 0; i < nodes.length; i++)
    {
      commands[i] = new StopServiceCommand(serviceName, nodes[i]);
    }
    return change(commands, isBlocking, PrkcMsgID.STOP_SVC_FAILED, serviceName);
  }

  public boolean checkServiceCluster(String serviceName) throws ClusterException
  {
    // The plain check tests for the running state.
    return checkServiceRunningCluster(serviceName);
  }

  public boolean checkServiceOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException
  {
    return checkServiceRunningOnNodes(serviceName, nodeNames);
  }

  public boolean checkServiceRunningCluster(String serviceName) throws ClusterException
  {
    return checkServiceRunningOnNodes(serviceName, activeNodes());
  }

  public boolean checkServiceRunningOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException
  {
    return allValid(serviceName, nodeNames, ClusterWindows.SERVICE_RUNNING);
  }

  public boolean checkServiceStoppedCluster(String serviceName) throws ClusterException
  {
    return checkServiceStoppedOnNodes(serviceName, activeNodes());
  }

  public boolean checkServiceStoppedOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException
  {
    return allValid(serviceName, nodeNames, ClusterWindows.SERVICE_STOPPED);
  }

  public boolean checkServiceExistCluster(String serviceName) throws ClusterException
  {
    return checkServiceExistOnNodes(serviceName, activeNodes());
  }

  public boolean checkServiceExistOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException
  {
    return allValid(serviceName, nodeNames, EXISTS);
  }

  public boolean checkServiceNotExistCluster(String serviceName) throws ClusterException
  {
    return checkServiceNotExistOnNodes(serviceName, activeNodes());
  }

  public boolean checkServiceNotExistOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException
  {
    return allValid(serviceName, nodeNames, NOT_EXISTS);
  }

  public int getServiceStateCluster(String serviceName) throws ClusterException
  {
    return getServiceStateOnNodes(serviceName, activeNodes());
  }

  public int getServiceStateOnNodes(String serviceName, String[] nodeNames)
    throws ClusterException
  {
    // Kept only when nodeNames is empty, in which case SERVICE_INVALID is returned.
    int state = ClusterWindows.SERVICE_INVALID;
    CheckServiceCommand[] commands = check(serviceName, nodeNames, READ_STATE);
    for (int i = 0; i < commands.length; i++)
    {
      // The first node sets the state, and any later node that differs ends the loop. Example:
      // RUNNING, RUNNING, STOPPED returns SERVICE_STATE_DIFFERENT at the third node, while three
      // RUNNING nodes return RUNNING.
      if (i > 0 && commands[i].getCurrentState() != state)
      {
        return ClusterWindows.SERVICE_STATE_DIFFERENT;
      }
      state = commands[i].getCurrentState();
    }
    return state;
  }
}
