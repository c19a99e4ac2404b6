/*
 * Sends one local file to a TCP server in a fixed order: a header with the file name, an 8-byte
 * length, then the raw bytes. When target nodes are given, the header also carries them after a
 * pipe so the receiver can pass the file on to them. Every stream and the socket are closed in the
 * finally block, whether or not sending works.
 */
package oracle.cluster.impl.checkpoints;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

import oracle.cluster.checkpoints.CheckPointException;
import oracle.cluster.resources.PrCbMsgID;
import oracle.cluster.resources.PrCnMsgID;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

public class CheckPointTcpClient
{
  static private MessageBundle s_msgbBundle = MessageBundle.getMessageBundle(PrCbMsgID.facility);
  static private MessageBundle s_msgnBundle = MessageBundle.getMessageBundle(PrCnMsgID.facility);

  /**
   * A failed close is only traced, not thrown, so one bad close in send's finally block does not
   * stop the later closes.
   */
  private void closeStream(Closeable stream)
  {
    try
    {
      if (stream != null)
      {
        stream.close();
        stream = null;
      }
    }
    catch (IOException ioe)
    {
      Trace.out("Failed closing " + stream.getClass().getName() + ": " + ioe.getMessage());
    }
  }

  public void send(String host, int port, String filePath, String[] nodes) throws CheckPointException
  {
    Socket socketConnection =null; 
    File myFile = null;
    FileInputStream streamFileInput = null;
    BufferedInputStream streamBufferedInput = null;
    DataInputStream streamDataInput = null;
    DataOutputStream streamDataOutput = null;
    OutputStream streamOutput = null;
    String fileToPropagate = null;
  
    // Zero or negative ports are rejected before the file is checked or a socket is opened.
    if (port <= 0)
    {
      String msg = s_msgnBundle.getMessage(PrCnMsgID.PORT_OUT_OF_RANGE, true, port);
      throw new CheckPointException(msg);
    }
  
    Trace.out("About to send file " + filePath + " to " + host + ":" + port);
    try
    {
      myFile = new File(filePath);
  
      if (!myFile.exists())
      {
        String msg = s_msgbBundle.getMessage(PrCbMsgID.CANNOT_TRANSFER_CKPT_FILE_NOT_EXISTS, true, new Object[]{filePath});
        throw new CheckPointException(msg);
      }
  
      socketConnection = new Socket(host, port);
      streamOutput = socketConnection.getOutputStream();
  
      // The whole file is read into memory at once, so the exact length can be written before the
      // bytes.
      byte[] fileContent = new byte[(int) myFile.length()];
      streamFileInput = new FileInputStream(myFile);
      streamBufferedInput = new BufferedInputStream(streamFileInput);
      streamDataInput = new DataInputStream(streamBufferedInput);
      streamDataInput.readFully(fileContent, 0, fileContent.length);
  
      if ((nodes != null) && (nodes.length > 0))
      {
        // Example: a file named ckpt.xml with nodes {"n1","n2"} gives "[n1, n2]", and removing the
        // brackets and spaces yields "ckpt.xml|n1,n2".
        fileToPropagate = myFile.getName() + "|" + Arrays.toString(nodes).replaceAll("\\[|\\]| ", "");
      }
      else
      {
        fileToPropagate = myFile.getName();
      }
  
      streamDataOutput = new DataOutputStream(streamOutput);
      
      Trace.out("Propagate request: " + fileToPropagate);
      // writeUTF puts a 2-byte length before the modified UTF-8 text, so the receiver must read
      // the header, the long and then the bytes in this order.
      streamDataOutput.writeUTF(fileToPropagate);
      
      Trace.out("Sending file of size: " + fileContent.length);
      streamDataOutput.writeLong(fileContent.length);
      streamDataOutput.write(fileContent, 0, fileContent.length);
      streamDataOutput.flush();
      
      Trace.out("Successfully sent file to server.");
    }
    catch (IOException ex)
    {
      Trace.out(ex.getClass().getSimpleName() + ": " + ex.getMessage());
      // Only IOException is wrapped here, with its cause kept; the missing-file
      // CheckPointException passes through unchanged.
      throw new CheckPointException(ex.getMessage(), ex);
    }
    finally
    {
      closeStream(streamDataOutput);
      closeStream(streamDataInput);
      closeStream(streamBufferedInput);
      closeStream(streamFileInput);
      closeStream(streamOutput);
      closeStream(socketConnection);
    }
}
}
