/*
 * Sends a local file to a copy listener, or fetches one from it, over a single TCP socket. The
 * client first writes the action line built by CopyListenerImpl.generateClientMsg, then moves the
 * file bytes through StreamCopy on the same socket. Sending waits for the listener's
 * READYTORECEIVE line before it writes any data. Receiving starts reading right after the request.
 * I/O errors, interruption, a copy timeout and an unexpected reply all reach the caller as
 * CopyListenerException.
 */
package oracle.cluster.impl.remote;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.concurrent.Semaphore;

import oracle.cluster.remote.CopyClient;
import oracle.cluster.remote.CopyListener.ActionType;
import oracle.cluster.remote.CopyListenerException;
import oracle.cluster.remote.StreamCopy;
import oracle.cluster.resources.PrCcMsgID;
import oracle.ops.mgmt.trace.Trace;

/**
 * Connects to a CopyListener, asks it for an action in the first line (as
 * CopyListenerImpl.generateClientMsg writes it) and then sends or receives the file over the same
 * socket, in the paired StreamCopy mode the listener uses.
 */
class CopyClientImpl implements CopyClient
{
  /** The line the listener writes when it is ready to receive the file. */
  private static final String READY_TO_RECEIVE = "READYTORECEIVE";

  public void copyToListener(String host, int port, String localFile)
    throws CopyListenerException
  {
    // try-with-resources closes the socket and the file when the copy ends or fails, so a failed
    // handshake still releases both.
    try (Socket socket = new Socket(host, port);
         InputStream fileStream = new FileInputStream(localFile))
    {
      PrintWriter writer = new PrintWriter(socket.getOutputStream(), true);
      writer.println(CopyListenerImpl.generateClientMsg(ActionType.COPYTOME, new String[0]));
      String reply = new BufferedReader(new InputStreamReader(socket.getInputStream()))
                       .readLine();
      // A null reply, when the listener closed the socket, fails here just like any other line,
      // before any file byte is sent.
      if (!READY_TO_RECEIVE.equals(reply))
      {
        throw new CopyListenerException(PrCcMsgID.INVALID_VALUE_FOR_PARAM, reply, "COPYTOME");
      }
      // The PrintWriter was built with autoflush, so println already pushed the action line out
      // before these raw bytes follow on the same stream.
      copy(fileStream, socket.getOutputStream(), true);
    }
    catch (IOException | InterruptedException e)
    {
      throw new CopyListenerException(e);
    }
  }

  public void copyFromListener(String host, int port, String localFile)
    throws CopyListenerException
  {
    try (Socket socket = new Socket(host, port);
         OutputStream fileStream = new FileOutputStream(localFile))
    {
      PrintWriter writer = new PrintWriter(socket.getOutputStream(), true);
      writer.println(CopyListenerImpl.generateClientMsg(ActionType.COPYFROMME, new String[0]));
      // No ready line is awaited here: everything the listener sends after the request goes into
      // the local file.
      copy(socket.getInputStream(), fileStream, false);
    }
    catch (IOException | InterruptedException e)
    {
      throw new CopyListenerException(e);
    }
  }

  private static void copy(InputStream in, OutputStream out, boolean isSender)
    throws CopyListenerException, InterruptedException
  {
    Semaphore done = new Semaphore(1);
    StreamCopy copy = new StreamCopy(in, out, isSender, done);
    // run is called on this thread, so the checks below see a finished copy. A timeout is reported
    // before a general failure.
    copy.run();
    if (copy.isTimedOut())
    {
      throw new CopyListenerException(PrCcMsgID.CMD_HANGED, "COPY");
    }
    if (!copy.isSuccess())
    {
      throw new CopyListenerException(copy.getException());
    }
    Trace.out("File copy successful ...");
  }
}
