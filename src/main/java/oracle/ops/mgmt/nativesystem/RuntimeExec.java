package oracle.ops.mgmt.nativesystem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.trace.Trace;

/**
 * Runs a program on this machine and collects its exit value and its standard output and error
 * as lines.
 */
public class RuntimeExec
{
  private final String[] m_cmd;
  private final String[] m_input;
  private final String[] m_env;
  private String[] m_output = new String[0];
  private String[] m_error = new String[0];
  private int m_exitValue = -1;

  /**
   * @param cmd   the program and its arguments
   * @param input lines written to the program's standard input, or null
   * @param env   the program's whole environment as NAME=value entries, or null to inherit this
   *              process's environment
   */
  public RuntimeExec(String[] cmd, String[] input, String[] env)
  {
    m_cmd = cmd;
    m_input = input;
    m_env = env;
  }

  /**
   * Runs the program and waits for it to end.
   *
   * @return its exit value; -1 when it could not be started, with the reason as error output
   */
  public int runCommand()
  {
    Process process;
    try
    {
      process = Runtime.getRuntime().exec(m_cmd, m_env);
    }
    catch (IOException e)
    {
      Trace.out("RuntimeExec: cannot start " + String.join(" ", m_cmd) + ": " + e.getMessage());
      m_error = new String[] { e.getMessage() };
      m_exitValue = -1;
      return m_exitValue;
    }
    LineReader out = new LineReader(process.getInputStream());
    LineReader err = new LineReader(process.getErrorStream());
    out.start();
    err.start();
    try (OutputStream stdin = process.getOutputStream())
    {
      if (m_input != null)
      {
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
      out.join();
      err.join();
    }
    catch (InterruptedException e)
    {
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
      setDaemon(true);
    }

    public void run()
    {
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(m_in)))
      {
        String line;
        while ((line = reader.readLine()) != null)
        {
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
