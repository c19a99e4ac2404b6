package oracle.cluster.remote;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A handle to a command started without waiting for it: its streams, its end and its exit value.
 */
public class ExecRunTime
{
  /**
   * The process is exposed only through the methods below.
   */
  private final Process m_process;

  public ExecRunTime(Process process)
  {
    m_process = process;
  }

  /**
   * The command's standard input.
   */
  public OutputStream getOutputStream()
  {
    return m_process.getOutputStream();
  }

  /**
   * The command's standard output.
   */
  public InputStream getInputStream()
  {
    return m_process.getInputStream();
  }

  /**
   * The command's standard error. If it is left unread, a full pipe can stall the command.
   */
  public InputStream getErrorStream()
  {
    return m_process.getErrorStream();
  }

  /**
   * Blocks until the command ends and returns its exit value. Throws if the waiting thread is
   * interrupted.
   */
  public int waitFor() throws InterruptedException
  {
    return m_process.waitFor();
  }

  /**
   * @throws IllegalThreadStateException if the command has not ended yet
   */
  public int exitValue()
  {
    return m_process.exitValue();
  }

  /**
   * Kills the command.
   */
  public void terminate()
  {
    // Uses destroyForcibly rather than destroy, so the command cannot ignore the request.
    m_process.destroyForcibly();
  }
}
