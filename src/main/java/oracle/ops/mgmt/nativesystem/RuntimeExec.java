package oracle.ops.mgmt.nativesystem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import oracle.ops.mgmt.cluster.InvalidNodeListException;

import oracle.ops.mgmt.trace.Trace;

/**
 * Runs a program on this machine and collects its exit value and its standard output and error
 * as lines.
 */
public class RuntimeExec
{
  /**
   * The program and its arguments, passed to the system as they are without a shell. The first
   * element decides whether the node bound applies.
   */
  private final String[] m_cmd;
  private final String[] m_input;
  private final String[] m_env;
  private final String m_dir;
  /**
   * Output and error start empty, so the getters never give null, even before a run.
   */
  private String[] m_output = new String[0];
  private String[] m_error = new String[0];
  /**
   * Stays -1 until the program ends. It is also -1 when the program could not be started, or when
   * the wait for it was interrupted on a first run.
   */
  private int m_exitValue = -1;

  /**
   * @param cmd   the program and its arguments
   * @param input lines written to the program's standard input, or null
   * @param env   the program's whole environment as NAME=value entries, or null to inherit this
   *              process's environment
   */
  public RuntimeExec(String[] cmd, String[] input, String[] env)
  {
    this(null, cmd, input, env);
  }

  /**
   * @param dir the directory the program runs in, or null for this process's
   */
  public RuntimeExec(String dir, String[] cmd, String[] input, String[] env)
  {
    m_dir = dir;
    m_cmd = cmd;
    m_input = input;
    m_env = env;
  }

  /**
   * Bounds the ssh and scp sessions this process runs at once to each node of a parallel
   * transfer, under the connections sshd takes before it refuses (its MaxStartups).
   */
  private static final int MAX_SESSIONS_PER_NODE = 10;
  /**
   * Shared by every instance and thread, keyed by node name as it appears in the command, so the
   * bound counts sessions from the whole process.
   */
  private static final Map<String, Semaphore> s_nodeSemaphores =
    new ConcurrentHashMap<String, Semaphore>();

  /**
   * From now on, runs at most MAX_SESSIONS_PER_NODE ssh or scp sessions to each of the nodes at
   * once.
   *
   * @throws InvalidNodeListException if there is no node list
   */
  public static void updateNodeSemaphoreLookupMap(String[] nodes) throws InvalidNodeListException
  {
    if (nodes == null)
    {
      throw new InvalidNodeListException("null node list");
    }
    for (String node : nodes)
    {
      // putIfAbsent keeps a node's existing semaphore, so permits held by running sessions stay
      // counted when the list is given again. A node listed twice gets one bound.
      s_nodeSemaphores.putIfAbsent(node, new Semaphore(MAX_SESSIONS_PER_NODE));
    }
  }

  /**
   * Lifts the bounds set by updateNodeSemaphoreLookupMap.
   */
  public static void resetNodeSemaphoreLookupMap()
  {
    // Sessions that already hold a permit release it into their own semaphore. Sessions started
    // after this run unbounded.
    s_nodeSemaphores.clear();
  }

  /**
   * @return the bound of the node an ssh or scp command goes to, or null
   */
  private Semaphore getNodeSemaphore()
  {
    // Only a program whose path ends in ssh or scp is bounded, and nothing is bounded while no
    // node is registered.
    if (s_nodeSemaphores.isEmpty() || !(m_cmd[0].endsWith("ssh") || m_cmd[0].endsWith("scp")))
    {
      return null;
    }
    for (String arg : m_cmd)
    {
      // user@node:path gives node:path and then node. An argument without @ is looked up whole,
      // e.g. "node1:/tmp/f" gives "node1". The first argument naming a registered node decides the
      // bound.
      String host = arg.substring(arg.indexOf('@') + 1);
      int colon = host.indexOf(':');
      Semaphore semaphore = s_nodeSemaphores.get((colon > 0) ? host.substring(0, colon) : host);
      if (semaphore != null)
      {
        return semaphore;
      }
    }
    return null;
  }

  /**
   * Runs the program and waits for it to end; an ssh or scp session to a bounded node first
   * waits its turn.
   */
  public int runCommand()
  {
    Semaphore semaphore = getNodeSemaphore();
    if (semaphore == null)
    {
      return run();
    }
    // Waits even when interrupted, so a permit is always held before run() and given back in
    // finally.
    semaphore.acquireUninterruptibly();
    try
    {
      return run();
    }
    finally
    {
      semaphore.release();
    }
  }

  /**
   * Runs the program and waits for it to end.
   *
   * @return its exit value; -1 when it could not be started, with the reason as error output
   */
  private int run()
  {
    Process process;
    try
    {
      process = Runtime.getRuntime().exec(m_cmd, m_env,
                                          m_dir == null ? null : new java.io.File(m_dir));
    }
    catch (IOException e)
    {
      Trace.out("RuntimeExec: cannot start " + String.join(" ", m_cmd) + ": " + e.getMessage());
      m_error = new String[] { e.getMessage() };
      m_exitValue = -1;
      return m_exitValue;
    }
    // Both streams are read on their own threads before any input is written. A program that fills
    // its output pipe while its input is still being written therefore cannot stall.
    LineReader out = new LineReader(process.getInputStream());
    LineReader err = new LineReader(process.getErrorStream());
    out.start();
    err.start();
    // Standard input is closed even when there are no lines, so the program sees end of input.
    try (OutputStream stdin = process.getOutputStream())
    {
      if (m_input != null)
      {
        // PrintStream does not throw on write errors, so only closing the stream can reach the
        // catch below.
        PrintStream ps = new PrintStream(stdin, true);
        for (String line : m_input)
        {
          ps.println(line);
        }
      }
    }
    catch (IOException e)
    {
      Trace.out("RuntimeExec: program closed its input: " + e.getMessage());
    }
    try
    {
      m_exitValue = process.waitFor();
      // Joining the readers after the exit makes sure every line is read before the lists are
      // copied.
      out.join();
      err.join();
    }
    catch (InterruptedException e)
    {
      // The program is ended and the interrupt flag set again. The lines read so far are still
      // kept.
      process.destroy();
      Thread.currentThread().interrupt();
    }
    m_output = out.lines();
    m_error = err.lines();
    return m_exitValue;
  }

  public int getExitValue()
  {
    return m_exitValue;
  }

  public String[] getOutput()
  {
    return m_output;
  }

  public String[] getError()
  {
    return m_error;
  }

  private static class LineReader extends Thread
  {
    private final InputStream m_in;
    private final List<String> m_lines = new ArrayList<String>();

    LineReader(InputStream in)
    {
      m_in = in;
      // A daemon reader never keeps the JVM from exiting.
      setDaemon(true);
    }

    public void run()
    {
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(m_in)))
      {
        String line;
        while ((line = reader.readLine()) != null)
        {
          // lines() may be called from another thread while this one is still adding.
          synchronized (m_lines)
          {
            m_lines.add(line);
          }
        }
      }
      catch (IOException e)
      {
        // the program ended
      }
    }

    String[] lines()
    {
      synchronized (m_lines)
      {
        return m_lines.toArray(new String[m_lines.size()]);
      }
    }
  }
}
