package oracle.cluster.impl.deployment.acfsclone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oracle.ops.mgmt.trace.Trace;

/**
 * Reads a stream to its end, as a thread of its own, so that a process never blocks on a full
 * pipe; getString() gives what was read.
 */
class StreamReader implements Runnable
{
  private final InputStream m_in;
  /**
   * Guarded by its own lock, since run() writes on another thread while getString() reads.
   */
  private final ByteArrayOutputStream m_read = new ByteArrayOutputStream();
  private final CountDownLatch m_done = new CountDownLatch(1);

  /** How long getString() waits for a started reader to reach the end of its stream. */
  private static final long END_WAIT_MILLIS = 5000;

  StreamReader(InputStream in)
  {
    m_in = in;
  }

  public void run()
  {
    byte[] buffer = new byte[8192];
    try
    {
      int n;
      while ((n = m_in.read(buffer)) != -1)
      {
        synchronized (m_read)
        {
          m_read.write(buffer, 0, n);
        }
      }
    }
    catch (IOException e)
    {
      // A read error ends the reading, and what was read up to then is kept.
      Trace.out("StreamReader: read stopped: " + e);
    }
    finally
    {
      // Counted down in finally so a failed read does not make getString() wait out its timeout.
      m_done.countDown();
    }
  }

  /**
   * What was read: the whole stream once the process behind it has ended (this waits a little
   * for the reader to catch up), else what has been read so far.
   */
  String getString()
  {
    try
    {
      // Waits at most five seconds and then returns whatever has been read. A reader that was
      // never started always costs the full wait.
      m_done.await(END_WAIT_MILLIS, TimeUnit.MILLISECONDS);
    }
    catch (InterruptedException e)
    {
      // The interrupt flag is restored, and the partial contents are still returned.
      Thread.currentThread().interrupt();
    }
    synchronized (m_read)
    {
      // Decoded with the platform's default charset.
      return m_read.toString();
    }
  }
}
