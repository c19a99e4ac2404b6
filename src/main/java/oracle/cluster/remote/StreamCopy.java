package oracle.cluster.remote;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import oracle.cluster.common.ProgressListener;
import oracle.ops.mgmt.trace.Trace;

/**
 * Class which is used to copy streams.
 */
public class StreamCopy implements Runnable {

  /**
   * Instantiates and works on the java Streams specified in params.
   * 
   * @param is
   * @param os
   */
  public StreamCopy(InputStream is, OutputStream os) {
    // The last write time starts at Long.MAX_VALUE so the subtraction in isTimedOut stays negative
    // until the first packet is written.
    m_inputStream = is;
    m_outputStream = os;
    m_hangTimeOutLock = new Object();
    m_bufferSize = BUF_SIZE;
    m_isSenderReceiver = false;
    setException(null);
    setSuccess(false);
    setLastPacketWriteTime(Long.MAX_VALUE);
  }

  /**
   * Instantiates and works on the java Streams specified in params.
   * 
   * @param is
   * @param os
   * @param bufferSize
   */
  public StreamCopy(InputStream is, OutputStream os, int bufferSize) {
    m_inputStream = is;
    m_outputStream = os;
    m_hangTimeOutLock = new Object();
    m_bufferSize = bufferSize;
    m_isSenderReceiver = false;
    setException(null);
    setSuccess(false);
    setLastPacketWriteTime(Long.MAX_VALUE);
  }

  /**
   * Instantiates a Stream object for publishing progress and other
   * status updates.
   * 
   * @param is
   *          Associated input stream
   * @param plsnr
   *          The object which can be used to publish progress and
   *          other status updates
   */
  public StreamCopy(InputStream is, ProgressListener plsnr) {
    // No output stream is set here, so run() would fail on its first write; this form is only for
    // progress reporting.
    m_inputStream = is;
    m_outputStream = null;
    m_hangTimeOutLock = new Object();
    m_bufferSize = BUF_SIZE;
    m_isSenderReceiver = false;
    setException(null);
    setSuccess(false);
    setLastPacketWriteTime(Long.MAX_VALUE);

    // Associate the provided Progress Listener to this object.
    m_plsnr = plsnr;
  }

  /**
   * Instantiates and works on the java Streams specified in params, as
   * either the sender or the receiver of the EOF code.
   * 
   * @param is
   * @param os
   * @param isSender
   */
  public StreamCopy(InputStream is, OutputStream os, boolean isSender) {
    // Paired mode: the sender appends EOF_CODE after its data and the receiver stops once it sees
    // it, since the underlying channel may not close the stream itself.
    this(is, os, BUF_SIZE);
    m_isSenderReceiver = true;
    m_isSender = isSender;
  }

  /**
   * Instantiates and works on the java Streams specified in params, as
   * either the sender or the receiver of the EOF code.
   * 
   * @param is
   * @param os
   */
  public StreamCopy(InputStream is, OutputStream os, boolean isSender,
      Semaphore sema) throws InterruptedException {
    // Acquires the semaphore before the copy starts; run() releases it in its finally block, so a
    // copy built this way must be run or the permit is held forever.
    this(is, os, BUF_SIZE);
    m_isSenderReceiver = true;
    m_isSender = isSender;
    m_sema = sema;
    try {
      m_sema.acquire();
    } catch (InterruptedException e) {
      Trace.out("InterruptedException caught in constructor: "
          + e.getMessage());
      setException(e);
      // Rethrown as a new exception after recording it, so getException also reports the failure.
      throw new InterruptedException(e.getMessage());
    }
  }

  /**
   * Instantiates and works on the java Streams specified in params.
   * 
   * @param is
   * @param os
   * @param bufferSize
   * @param isSender
   */
  public StreamCopy(InputStream is, OutputStream os, int bufferSize,
      boolean isSender) {
    this(is, os, bufferSize);
    m_isSenderReceiver = true;
    m_isSender = isSender;
  }

  /**
   * Instantiates and works on the java Streams specified in params.
   * 
   * @param is
   * @param os
   * @param bufferSize
   * @param isSender
   * @param sema
   * @throws InterruptedException
   */
  public StreamCopy(InputStream is, OutputStream os, int bufferSize,
      boolean isSender, Semaphore sema) throws InterruptedException {
    this(is, os, bufferSize);
    m_isSenderReceiver = true;
    m_isSender = isSender;
    m_sema = sema;
    try {
      m_sema.acquire();
    } catch (InterruptedException e) {
      Trace.out("InterruptedException caught in constructor: "
          + e.getMessage());
      setException(e);
      throw new InterruptedException(e.getMessage());
    }

  }

  /**
   * Whether the copy finished without exceptions.
   * 
   * @return whether copy was successful.
   */
  public synchronized boolean isSuccess() {
    return m_isSuccess;
  }

  /**
   * If an exception occurs this object will return the exception.
   * Otherwise null
   * 
   * @return exception if one occurred, otherwise null
   */
  public synchronized Exception getException() {
    return m_exception;
  }

  /**
   * Determines whether we are tired of waiting to write data due to
   * poor connectivity.
   * 
   * @return whether or not stream is hanging and should be canceled
   */
  public boolean isTimedOut() {
    // Once a read has timed out the flag stays set, whatever the write time says later.
    if (m_isTimedOut) {
      return true;
    }
    boolean ret;
    synchronized (m_hangTimeOutLock) {
      // Times out when more than HANG_TIMEOUT (5000 ms) has passed since the last write; with
      // Long.MAX_VALUE stored the difference is negative and never times out.
      ret = System.currentTimeMillis() - m_lastPacketWriteTime > HANG_TIMEOUT;
    }
    return ret;
  }

  /**
   * This class will be used as a Callable task submitted to the executor
   * in run method. The call() method returns the number of bytes read.
   */
  private class ReadTask implements Callable<Integer> {
    private byte[] m_buf;

    ReadTask(byte[] buf) {
      m_buf = buf;
    }

    public Integer call() throws IOException {

      return m_inputStream.read(m_buf, 0, m_buf.length);

    }

  }

  /**
   * Reads bytes from in stream and writes to out stream until it
   * encounters error or EOF.
   */
  public void run() {

    byte[] buf = new byte[m_bufferSize];

    int i = 1;

    boolean foundEOFcodeFlag = false;

    // A one-thread executor runs each read, so a blocked read can be abandoned after HANG_TIMEOUT
    // when a semaphore is present.
    ExecutorService executor = Executors.newFixedThreadPool(1);

    Future<Integer> future = null;

    int codeindex = 0;

    byte[] eofBytes = EOF_CODE.getBytes();

    byte[] pending = new byte[eofBytes.length];

    int pendingLen = 0;

    try {
      while (i > -1) {
        if (foundEOFcodeFlag) {
          break;
        }

        // Without a semaphore the read blocks directly and can wait indefinitely.
        if (m_sema == null) {
          i = m_inputStream.read(buf, 0, buf.length);
        } else {

          // Read in a separate task so that a hanging read times out.
          Callable<Integer> readTask = new ReadTask(buf);
          future = executor.submit(readTask);
          // Throws TimeoutException when no data arrives within 5000 ms, ending the copy.
          i = future.get(HANG_TIMEOUT, TimeUnit.MILLISECONDS);
        }
        Trace.out("Read length in bytes= " + i);

        byte[] outBuf = buf;
        int outLen = i;
        // Only the receiver scans for the marker, in the bytes held back from the previous read
        // followed by this read, so a marker split across two reads is still found.
        if (m_isSenderReceiver && i > -1) {
          if (!m_isSender) {
            byte[] data = new byte[pendingLen + i];
            System.arraycopy(pending, 0, data, 0, pendingLen);
            System.arraycopy(buf, 0, data, pendingLen, i);
            int codePos = indexOfCode(data, eofBytes);
            if (codePos > -1) {
              Trace.out("EOF code read");
              foundEOFcodeFlag = true;
              // Only the bytes before the marker are written.
              codeindex = codePos;
              Trace.out("Copy will copy up to index: "
                  + codeindex);
            } else {
              // A tail that may begin the marker is held back until the next read.
              pendingLen = partialCodeLength(data, eofBytes);
              System.arraycopy(data, data.length - pendingLen, pending, 0, pendingLen);
            }
            outBuf = data;
            outLen = data.length - pendingLen;
          }
        }

        if (i > -1) {
          if (!foundEOFcodeFlag) {
            Trace.out("No. of bytes written: " + outLen);
            m_outputStream.write(outBuf, 0, outLen);
          } else if (foundEOFcodeFlag && codeindex > 0) {
            Trace.out("No. of bytes written: " + codeindex);
            m_outputStream.write(outBuf, 0, codeindex);
          }
          // Any successful read, even of zero bytes, resets the hang clock.
          setLastPacketWriteTime(System.currentTimeMillis());
        }
      }

      // sender writes the EOF code, receiver closes its stream
      if (m_isSenderReceiver) {
        if (m_isSender) {
          Trace.out("EOF code written");
          // sender will first flush out the output stream
          m_outputStream.flush();
          // sender will write EOF code
          m_outputStream.write(EOF_CODE.getBytes());
          m_outputStream.flush();
        } else if (!m_isSender) {
          if (!foundEOFcodeFlag) {
            m_outputStream.write(pending, 0, pendingLen);
          }
          // receiver will close its writing stream
          if (foundEOFcodeFlag) {
            Trace.out("Closing output stream");
            m_outputStream.flush();
            m_outputStream.close();
          }
        }

      }
      Trace.out("StreamCopy End: no exceptions");
      setSuccess(true);
      // Resetting to Long.MAX_VALUE keeps a finished copy from ever reporting a timeout.
      setLastPacketWriteTime(Long.MAX_VALUE);
    } catch (IOException e) {
      Trace.out("IOException caught in StreamCopy.run(): "
          + e.getMessage());
      setException(e);
    } catch (TimeoutException e) {
      Trace.out("TimeoutException caught in StreamCopy.run(): "
          + e.getMessage());
      setException(e);
      m_isTimedOut = true;
      if (future != null) {

        if (!future.isDone()) {

          // interrupt if the thread is not finished
          future.cancel(true);
        }
      }
    } catch (InterruptedException e) {
      Trace.out("InterruptedException caught in StreamCopy.run(): "
          + e.getMessage());
      setException(e);
    } catch (ExecutionException e) {
      Trace.out("ExecutionException caught in StreamCopy.run(): "
          + e.getMessage());
      setException(e);
    } finally {
      if (m_sema != null) {
        // Always released, even after a failure, so the next waiting StreamCopy can go ahead.
        m_sema.release();
      }

      if (executor != null) {
        executor.shutdown();
      }
    }
  }

  /**
   * Sets the success flag.
   * 
   * @param isSuccess
   */
  private synchronized void setSuccess(boolean isSuccess) {
    m_isSuccess = isSuccess;
  }

  /**
   * Records the exception and clears the success flag.
   * 
   * @param exception
   */
  private synchronized void setException(Exception exception) {
    // Recording any exception, including null, also clears success.
    setSuccess(false);
    m_exception = exception;
  }

  private void setLastPacketWriteTime(long time) {
    synchronized (m_hangTimeOutLock) {
      m_lastPacketWriteTime = time;
    }
  }

  private static int indexOfCode(byte[] data, byte[] code) {
    for (int s = 0; s + code.length <= data.length; s++) {
      int k = 0;
      while (k < code.length && data[s + k] == code[k]) {
        k++;
      }
      if (k == code.length) {
        return s;
      }
    }
    return -1;
  }

  private static int partialCodeLength(byte[] data, byte[] code) {
    for (int n = Math.min(data.length, code.length - 1); n > 0; n--) {
      int k = 0;
      while (k < n && data[data.length - n + k] == code[k]) {
        k++;
      }
      if (k == n) {
        return n;
      }
    }
    return 0;
  }

  /**
   * Input Stream object associated with this Stream Copy.
   */
  private InputStream m_inputStream;

  /**
   * Output stream object associated with this Stream Copy
   */
  private OutputStream m_outputStream;

  /**
   * This is used to indicate whether the copy was successful.
   */
  private boolean m_isSuccess;

  /**
   * This indicates the exception in case the copy failed
   */
  private Exception m_exception;

  private Object m_hangTimeOutLock;

  private int m_bufferSize;

  private boolean m_isSender;

  private boolean m_isSenderReceiver;

  private Semaphore m_sema = null;

  /** true if Stream Copy has timed out, without actually finishing. */
  private boolean m_isTimedOut = false;

  /**
   * Default buffer size.
   */
  private final static int BUF_SIZE = 8192;

  /**
   * Milliseconds allowed between writes, and the wait for each read when a semaphore is used.
   */
  private final static long HANG_TIMEOUT = 5000;

  private final static String EOF_CODE = "ZKee3Z8K6VAV";

  private final static String CHARSET = Charset.defaultCharset()
      .toString();

  /** Associated Progress Listener. */
  private ProgressListener m_plsnr;

  private long m_lastPacketWriteTime;

}
