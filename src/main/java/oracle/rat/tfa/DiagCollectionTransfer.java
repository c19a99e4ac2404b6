/*
 * Copies one file from a remote host over an SSL socket. run splits the action arguments into the
 * remote source path and its expected size. doTransfer sends one request line naming the path,
 * then copies bytes into a local file until the expected size is reached or the stream ends. In
 * RECEIVER run mode the file goes into the repository directory under the remote file's base name,
 * and the request asks the remote side to delete it. Otherwise the local path is the same as the
 * remote one.
 */
package oracle.rat.tfa;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class DiagCollectionTransfer implements Runnable {

    private String hostname = null;
    private String actionArgs = null;

    public DiagCollectionTransfer() {
    }

    public DiagCollectionTransfer(String tfahost, String args) {
        hostname = tfahost;
        actionArgs = args;
    }

    @Override
    public void run() {
        new Host().getHostname();
        Output.printTrace("Args in DiagCollectionTransfer: " + actionArgs, 3);

        // The first two tokens must be the source path and the size in bytes; fewer tokens throw
        // ArrayIndexOutOfBoundsException out of run.
        String[] args = actionArgs.split(Properties.getInstance().TFAARGSEP);

        // Source directory on remote host
        String sourcedir = args[0];
        String fileSize = args[1];

        Output.printTrace("Remote host : " + hostname, 3);
        doTransfer(hostname, sourcedir, fileSize);

    }

 
    private void doTransfer(String remotehost, String sourcedir,
                            String fileSize) 
    {
        Host host = new Host();
        String thishost = host.getHostname();
        // The request has the form "<thishost>:dodiagcollectiontransfer:<path>".
        String myRequest =
            thishost + ":dodiagcollectiontransfer:" + sourcedir;
        int n = 0;
        long totalBytesWritten=0;
        SSLSocket socket = null;
        InputStream sin = null;
        PrintWriter out = null;
        try 
        {
          if (Properties.TFARunMode.equalsIgnoreCase("RECEIVER")) 
          {
            // it is in Receiver mode
            // request the remote host to send the file contents
            // retain the name of the file, store it in the same directory
            // as other collection files
            String[] tokens = sourcedir.split("/");
            sourcedir =RepositoryManager.getInstance().getDirectory() + File.separator + tokens[tokens.length-1];
            myRequest = myRequest + ":delete";
          }
            socket =
                    SocketManager.getSecureSocketConnection(remotehost.trim(),
                                                      Global.getSocketPort(),
                                                      Properties.getInstance().trustStore,
                                                      Properties.getInstance().trustStorePassword);
            if (socket != null) 
            {
                sin = socket.getInputStream();
                new BufferedReader(new InputStreamReader(sin));
                out = new PrintWriter(socket.getOutputStream(), true);
                // The PrintWriter was created with autoflush, so println sends the request at
                // once.
                out.println(myRequest);
                // Read the file and store it locally
                byte[] buffer = new byte[8192];
                FileOutputStream fileOutputStream = new FileOutputStream(sourcedir);
                BufferedOutputStream os = new BufferedOutputStream(fileOutputStream);

                Output.printTrace("Reading from socket input stream of " +
                                  remotehost + " to " + sourcedir, 3);
                Output.printTrace("Transferring file of size : " + Long.valueOf(fileSize), 3);
                while ((n = sin.read(buffer)) != -1) 
                {
                  // This pre-check stops before writing anything when the expected size is "0"; a
                  // size that is not a number throws NumberFormatException here, reported by the
                  // catch below.
                  if (Long.valueOf(fileSize) <= totalBytesWritten)
                  {
                    break;
                  }
                  os.write(buffer, 0, n);
                  os.flush();
                  // For a size of 10000, reads of 8192 and 1808 bytes bring the total to exactly
                  // 10000, and the loop ends without waiting for the remote side to close the
                  // stream.
                  totalBytesWritten = totalBytesWritten+n;
                  // Check to see if the total number of bytes written is same as fileSize
                  // If yes, then break out of the loop
                  if (totalBytesWritten == Long.valueOf(fileSize).longValue())
                  {
                    break;
                  } 

                }
                Output.printTrace("Total number of bytes written : " + totalBytesWritten, 3);
                os.close();
                
                // Close the connection
                if(!socket.isClosed()) {
                    socket.close();
                } 
            } else 
            {
                Output.printTrace("Unable to connect to " + remotehost, 3);
            }
        } catch (Exception e) 
        {
            // All failures, including connection and file errors, are only printed; run has no
            // result through which to report them.
            e.printStackTrace();
        }
    }
}
