/*
 * Pulls a zip collection and its two companion files from the remote host that produced it into
 * the local repository, for one Action. run reads the action arguments and looks up the zip by
 * UUID to find the host and short file name. It skips the copy when the target already exists or
 * the repository is closed, and it marks the action complete and stores it whether or not a copy
 * happened. doTransfer uses one SSL connection for three exchanges in a fixed order: the zip, its
 * ".txt" file and a diagcollect log. Each exchange is a request line, a copy of the announced
 * number of bytes, and a delete request. resolveInRepository keeps every local write inside the
 * repository directory.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.ZipEntity;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;
import oracle.rat.tfa.util.StringUtil;

public class DoZipTransfer implements Runnable 
{
    /**
     * The action whose arguments drive the transfer and which is marked complete afterwards; run
     * requires it, so an instance made with the no-argument constructor throws
     * NullPointerException when run.
     */
    private Action callingAction = null;
    
    public DoZipTransfer () {
        callingAction = null;
    }
    
    public DoZipTransfer (Action action) {
      callingAction = action;
    }
    
    @Override
    public void run() 
    {
        String actionArgs = callingAction.getActionRequestArgs();
        Output.printTrace("Args in DoZipTransfer : " + actionArgs, 3);
            
        // Expected tokens are zip UUID, zip size, txt size, log size, request type and an optional
        // repository subdirectory. Fewer than five tokens throw ArrayIndexOutOfBoundsException out
        // of run before the action is marked complete.
        String[] args = actionArgs.split(Properties.getInstance().TFAARGSEP);
            
        // ZIP UUID
        String uuid = args[0];
        String fileSize = args[1];
        String txtSize = args[2];
        String logSize = args[3];
        // actionRequestType
        String actionRequestType = args[4];
        String tracesInfoMapSubDirectory = null;
        if (args.length > 5) {
            tracesInfoMapSubDirectory = args[5];
        }
            
        // The zip record supplies the host the zip came from and its short name; both the local
        // target and the request use that short name.
        ZipEntity zip = ZipEntity.getZipForUUID(uuid);
        String host = zip.getHostname();
        String shortFileName = zip.getFileNameShort();
        String targetFile =
            RepositoryManager.getInstance().getDirectory() + File.separator + shortFileName;
        // With a subdirectory the target becomes <repository>/<subdirectory>/<name> instead of
        // <repository>/<name>; doTransfer repeats the same choice for each file.
        if (tracesInfoMapSubDirectory != null) {
            targetFile =
                    RepositoryManager.getInstance().getDirectory() + File.separator + 
                    tracesInfoMapSubDirectory + File.separator + shortFileName;
        }
            
        File file = new File(targetFile);
        // A file already in the repository is treated as done: the action is completed and stored
        // without contacting the host.
        if(file.exists()) 
        {
            Output.printTrace(targetFile +
                       " already exists in repository. Not copying from " + host,
                       3);
            callingAction.setActionComplete();
            callingAction.store();
            return;
        }
        
        Output.printTrace("Making a request to " + host + " to transfer " +
                   targetFile, 3);
        // When the repository is closed nothing is copied, yet the action is still completed
        // below.
        if(RepositoryManager.getInstance().isRepositoryOpen()) 
        {
          doTransfer(host, shortFileName, uuid, fileSize, txtSize,
                       tracesInfoMapSubDirectory, actionRequestType,
                       logSize);
        }
        else
        {
          Output.printTrace("The Repository is full and closed.", 1);  
        }
        callingAction.setActionComplete();
        callingAction.store();
    }
    
    private void doTransfer(String remotehost, String filename, String uuid,
                            String fileSize, String txtSize,
                            String tracesInfoMapSubDirectory,
                            String actionRequestType, String logSize) 
    {
            
        Host host = new Host();
        String thishost = host.getHostname();
        // Form "<thishost>:doziptransfer:<name>:<uuid>", with ":<subdirectory>" appended when one
        // was given.
        String myRequest =
            thishost + ":doziptransfer:" + filename + ":" + uuid;
        if (tracesInfoMapSubDirectory != null) 
        {
            myRequest =
                    thishost + ":doziptransfer:" + filename + ":" + uuid + ":" +
                    tracesInfoMapSubDirectory;
        }
        Output.printTrace("fileName to be transferred : " + filename, 3);
        int n = 0;
        SSLSocket socket = null;
        InputStream sin = null;
        PrintWriter out = null;
        new CursorConfig().setReadUncommitted(true);
        try 
        {
            
            socket =
                    SocketManager.getSecureSocketConnection(remotehost.trim(),
                                                      Global.getSocketPort(),
                                                      Properties.getInstance().trustStore,
                                                      Properties.getInstance().trustStorePassword);
            // A failed connection is only traced; run still marks the action complete.
            if (socket == null) 
            {
                Output.printTrace("Unable to connect to " + remotehost, 3);
                
            } else 
            {
                sin = socket.getInputStream();
                new BufferedReader(new InputStreamReader(sin));
                Output.printTrace("Remote Request: " + myRequest, 3);
                Output.printTrace("I AM :: " + thishost + "TFAHOST is : " +
                                  remotehost, 3);
                Output.printTrace("Making Socket connection to :" +
                                  remotehost, 3);
                out = new PrintWriter(socket.getOutputStream(), true);
                // The zip request goes out first; nothing else is sent until its bytes have been
                // read.
                out.println(myRequest);
                
                try 
                {   
                    // Read the file and store it locally
                    // totalBytesWritten is used for checking
                    // if the full file was transferred or not
                    long totalBytesWritten=0;
                    byte[] buffer = new byte[8192];
                    
                    // The repository directory is read once here and reused to build all three
                    // local paths.
                    String rep = RepositoryManager.getInstance().getDirectory();
                    String localFile = rep + File.separator + filename;
                    if (tracesInfoMapSubDirectory != null) 
                    {
                        localFile =
                                rep + File.separator + tracesInfoMapSubDirectory +
                                File.separator + filename;
                    }
                    // resolveInRepository throws IOException when the canonical path leaves the
                    // repository. The inner catch then prints it, no later file is requested, and
                    // the socket is still closed.
                    FileOutputStream fileOutputStream = new FileOutputStream(resolveInRepository(rep, localFile));
                    BufferedOutputStream os = new BufferedOutputStream(fileOutputStream);
                    Output.printTrace("Reading from socket input stream of " +
                                      remotehost + " TO " + localFile, 3);
                    Output.printTrace("Transferring file of size : " + Long.valueOf(fileSize), 3);
                    // All three files arrive on this one input stream with no other delimiter, so
                    // the announced sizes are what separate them: each loop must stop at its own
                    // size before the next request's reply is read.
                    while ((n = sin.read(buffer)) != -1) 
                    {
                        // A size of "0" stops at the first read without writing; with fileSize
                        // 20000, reads of 8192, 8192 and 3616 bytes end at exactly 20000.
                        if (Long.valueOf(fileSize) <= totalBytesWritten)
                        {
                          // Breaking out of this loop if reached the expected file size
                          break;
                        }
                        os.write(buffer, 0, n);
                        os.flush();
                        totalBytesWritten = totalBytesWritten + n;
                        // Check to see if the total number of bytes written is same as fileSize
                        // If yes, then break out of the loop
                        if (totalBytesWritten == Long.valueOf(fileSize).longValue())
                        {
                          break;
                        } 
                    }
                    Output.printTrace("Total number of bytes written = " + totalBytesWritten, 3);
                    
                    os.close();
                    // Delete the remote Zip file since myTFA has already transferred it from the remote node
                    doRemoteFileDelete(out, thishost, filename,
                                       tracesInfoMapSubDirectory);
                    // Done删除远程zip文件后，执行获取zipPrefixInfo数据流程
                    // Starting txt file transfer
                    n = 0;
                    // totalBytesWritten is used for checking
                    // if the full file was transferred or not
                    totalBytesWritten=0;
                    byte[] buffer1 = new byte[8192];
                    
                    // The .txt companion is requested only after the zip has been fully read and
                    // its delete request sent, so its bytes follow on the same stream.
                    String serverRequest =
                        thishost + ":transferzipinfo:" + filename;
                    if (tracesInfoMapSubDirectory != null) 
                    {
                        serverRequest =
                                thishost + ":transferzipinfo:" + filename + ":" +
                                tracesInfoMapSubDirectory;
                    }
                    out.println(serverRequest);
                    
                    localFile = rep + File.separator + filename;
                    if (tracesInfoMapSubDirectory != null) 
                    {
                        localFile =
                                rep + File.separator + tracesInfoMapSubDirectory +
                                File.separator + filename;
                    }
                    // The local name is the zip's name plus ".txt", e.g. "coll.zip" becomes
                    // "coll.zip.txt", matching the name sent in the delete request below.
                    localFile = localFile + ".txt";
                    FileOutputStream fileOutputStream1 = new FileOutputStream(resolveInRepository(rep, localFile));
                    BufferedOutputStream os1 = new BufferedOutputStream(fileOutputStream1);
                    Output.printTrace("Reading from socket input stream of " +
                                      remotehost + " TO " + localFile, 3);
                    while ((n = sin.read(buffer1)) != -1) 
                    {
                        // Same loop as for the zip, bounded by txtSize instead.
                        if (Long.valueOf(txtSize) <= totalBytesWritten)
                        {
                          // Breaking out of this loop if reached the expected file size
                          break;
                        }
                        os1.write(buffer1, 0, n);
                        os1.flush();
                        totalBytesWritten = totalBytesWritten + n;
                        // Check to see if the total number of bytes written is same as 
                        // txtSize. If yes, then break out of the loop.
                        if (totalBytesWritten == Long.valueOf(txtSize).longValue())
                        {
                          break;
                        } 
                    }
                    Output.printTrace("Total number of bytes written = " + totalBytesWritten, 3);
                    
                    os1.close();
                    // Delete the remote Zip file(prefix.txt文件) since myTFA has already transferred it from the remote node
                    doRemoteFileDelete(out, thishost, filename + ".txt",
                                       tracesInfoMapSubDirectory);
                    
                    // Starting logs file transfer
                    buffer = new byte[8192];
                    
                    String addr = StringUtil.getReplacementFor(remotehost);
                    
                    // The log name combines the request type with StringUtil's replacement for the
                    // remote host name: type "x" with replacement "y" gives "diagcollect_x_y.log".
                    String tracesInfoMapLogfilename =
                        "diagcollect_" + actionRequestType + "_" + addr + ".log";
                    serverRequest =
                            thishost + ":transferlog:" + tracesInfoMapLogfilename;
                    if (tracesInfoMapSubDirectory != null) 
                    {
                        serverRequest =
                                thishost + ":transferlog:" + tracesInfoMapLogfilename +
                                ":" + tracesInfoMapSubDirectory;
                    }
                    out.println(serverRequest);
                    
                    localFile = rep + File.separator + tracesInfoMapLogfilename;
                    if (tracesInfoMapSubDirectory != null) 
                    {
                        localFile =
                                rep + File.separator + tracesInfoMapSubDirectory +
                                File.separator + tracesInfoMapLogfilename;
                    }
                    FileOutputStream fileOutputStream2 = new FileOutputStream(resolveInRepository(rep, localFile));
                    BufferedOutputStream os2 = new BufferedOutputStream(fileOutputStream2);
                    
                    n = 0;
                    // totalBytesWritten is used for checking
                    // if the full file was transferred or not
                    totalBytesWritten=0;

                    Output.printTrace("Reading from socket input stream of " +
                                      remotehost + " TO " + localFile, 3);
                    while ((n = sin.read(buffer)) != -1) 
                    {
                        if (Long.valueOf(logSize) <= totalBytesWritten)
                        {
                          // Breaking out of this loop if reached the expected file size
                          break;
                        }
                        os2.write(buffer, 0, n);
                        os2.flush();
                        totalBytesWritten = totalBytesWritten + n;
                        // Check to see if the total number of bytes written is same as fileSize
                        // If yes, then break out of the loop
                        if (totalBytesWritten == Long.valueOf(logSize).longValue())
                        {
                          break;
                        } 
                    }
                    Output.printTrace("Total number of bytes written = " + totalBytesWritten, 3);
                    
                    os2.close();
                    // Once the log is copied its remote delete is requested, followed by a delete
                    // request that names the subdirectory itself with no parent.
                    doRemoteFileDelete(out, thishost,
                                       tracesInfoMapLogfilename,
                                       tracesInfoMapSubDirectory);
                        
                    // Delete the directory
                    doRemoteFileDelete(out, thishost,
                                       tracesInfoMapSubDirectory, null);
                
                } catch (Exception e) 
                {
                    e.printStackTrace();
                }
                
                // Close the connection
                if (!socket.isClosed()) 
                {
                    // Reached after the inner try whether or not it failed, so the connection is
                    // closed even when a copy stops early.
                    socket.close();
                } 
            }
        } catch (Exception e) 
        {
            // Failures outside the inner block, such as connection errors, are only printed; run
            // still completes the action.
            e.printStackTrace();
        }
    }
    
    /**
     * Canonicalising both paths resolves "." and ".." and symbolic links before comparing, and
     * Path.startsWith compares whole name elements. With rep "/repo", "/repo/sub/a.zip" passes.
     * "/repo/../etc/a.zip" (canonical "/etc/a.zip") and "/repo2/a.zip" throw IOException.
     */
    private static File resolveInRepository(String rep, String localFile)
        throws IOException
    {
        File base = new File(rep).getCanonicalFile();
        File target = new File(localFile).getCanonicalFile();
        if (!target.toPath().startsWith(base.toPath()))
        {
            throw new IOException("Path is outside the repository directory: " + localFile);
        }
        return target;
    }

    /**
     * Sends "<localhost>:dozipdelete:<name>", with ":<subdirectory>" when given, on the shared
     * writer; it waits for no reply, so the next request follows straight after.
     */
    private void doRemoteFileDelete(PrintWriter out, String localhost,
                                    String fileName,
                                    String tracesInfoMapSubDirectory) 
    {
        String serverRequest =
            localhost + ":dozipdelete:" + fileName;
        if (tracesInfoMapSubDirectory != null) 
        {
            serverRequest =
                    localhost + ":dozipdelete:" + fileName + ":" + tracesInfoMapSubDirectory;
        }
        out.println(serverRequest);
    }    
}
