package oracle.cluster.impl.deployment.acfsclone;

import java.io.Closeable;
import java.io.IOException;

import oracle.ops.mgmt.trace.Trace;

/**
 * What the two ends of a snapshot clone share: the key every client request must carry, and
 * quiet closing of sockets and streams.
 *
 * The key is the system property oracle.cluster.acfsclone.key where it is set (both ends must
 * be given the same one), else a built-in one.
 */
abstract class ACFSCloneSnapshot
{
  static final String KEY_PROPERTY = "oracle.cluster.acfsclone.key";

  /** The keys a request may carry; KEYS[0] is the current one. */
  static final String[] KEYS = { System.getProperty(KEY_PROPERTY, "acfsclone-snapshot-v1") };

  static final String LINE_SEPARATOR = System.getProperty("line.separator");

  static void closeSocket(Closeable socket)
  {
    close(socket);
  }

  static void closeInputStream(Closeable stream)
  {
    close(stream);
  }

  static void closeOutputStream(Closeable stream)
  {
    close(stream);
  }

  /**
   * Null is ignored, and close failures are only traced. Callers can close in finally blocks
   * without masking an earlier exception.
   */
  private static void close(Closeable closeable)
  {
    if (closeable == null)
    {
      return;
    }
    try
    {
      closeable.close();
    }
    catch (IOException e)
    {
      Trace.out("ACFSCloneSnapshot: close failed: " + e);
    }
  }
}
