/*
 * Follows a multi-node collection from the initiating node until every other node has finished or
 * failed. Every ten seconds run looks in the shared list of remote collection messages, of the
 * form collectionId:host:status, for the first entry with its own id. A "donebuildingremotezip"
 * status makes doTransfer pull the zips, info file and log of that node over one SSL socket into
 * the repository. "Zip" and "Total" statuses build up a per-host summary, and "Failed" or
 * "Completed" statuses close out the node. When no message is waiting, each remaining node is
 * asked whether the collection is still running. Outcomes go to messageQueue as host!text.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Collection;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.ZipEntity;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;
import oracle.rat.tfa.util.StringUtil;

public class RemoteCollectionMonitor
implements Runnable
{
private String collectionId;
public void setMessageQueue(LinkedBlockingQueue<String> messageQueue) {this.messageQueue = messageQueue;}

public LinkedBlockingQueue<String> getMessageQueue() {return this.messageQueue;}

public Map<String, String> getRemoteSummary() {return this.remoteSummary;}

private LinkedBlockingQueue<String> messageQueue;
/**
 * The constructor stores the caller's set itself, so every node removed here is also removed from
 * that set. The loop in run ends once it is empty.
 */
private Set<String> nodes = new HashSet();
private String tracefac = "COLLECT";

/**
 * Maps each remote host to its summary of status tokens joined by '!', built from Zip, Total,
 * Failed and Completed messages.
 */
private Map<String, String> remoteSummary = new HashMap();

public RemoteCollectionMonitor()
{
}

public RemoteCollectionMonitor(String collectionId, LinkedBlockingQueue<String> messageQueue, Set<String> nodes) {
  this.collectionId = collectionId;
  this.messageQueue = messageQueue;
  this.nodes = nodes;
}

public String getCollectionId()
{
  return this.collectionId;
}

public void run() {
  // The local host is taken out first, so only other nodes are awaited.
  this.nodes.remove(new Host().getHostname().trim());
  while (this.nodes.size() > 0)
    try {
      // Because the sleep comes first, the first check happens ten seconds after start. At most
      // one message is handled per pass.
      Thread.sleep(10000L);
      CollectionManager.getCollection(this.collectionId);
      Output.printTrace("Start Queue Size : " + Collection.getRemoteCollectionMessages().size(), this.tracefac, 4);

      // Messages have the form collectionId:remoteHost:status
      String message = null;
      // Only the first queued message carrying this collection id is taken in a pass. Later ones
      // wait for following passes.
      for (Object queued : Collection.getRemoteCollectionMessages()) {
        if (this.collectionId.equals(((String)queued).split(":")[0].trim())) {
          message = (String)queued;
          break;
        }
      }
      if (message != null) {
        String[] msgSplit = message.split(":");
        String cId = msgSplit[0].trim();
        String remotehost = msgSplit[1].trim();
        String status = msgSplit[2].trim();
        if (this.collectionId.equals(cId)) {
          Collection.getRemoteCollectionMessages().remove(message);
          Output.printTrace("RemoteMonitor: " + message, this.tracefac, 3);
          // The status has the form "donebuildingremotezip uuid zipLen infoLen logLen parseDate
          // subdir [n len1..lenN]". For example, with n = 2, tokens 8 and 9 become zipLength[0]
          // and zipLength[1].
          if (status.startsWith("donebuildingremotezip")) {
            String[] statSplit = status.split(" ");
            String uuid = statSplit[1];
            String zipLenStr = statSplit[2];
            
            String fileLenStr = statSplit[3];
            String rfileLenStr = statSplit[4];
            String parseDateStr = statSplit[5];
            String subdir = statSplit[6];

            int additionalZipCounter = 0;
            String[] zipLength = null;
            if (statSplit.length > 7) {
              String additionalZipCounterStr = statSplit[7];           
              additionalZipCounter = new Integer(additionalZipCounterStr).intValue();
              zipLength = new String[additionalZipCounter];
              int j = 0; for (int i = 8; j < additionalZipCounter; i++) {
                zipLength[j] = statSplit[i];
                j++;
              }

              Output.printTrace("additionalZipCounter: " + additionalZipCounter, this.tracefac, 3);
              Output.printTrace("zipLength: " + Arrays.asList(zipLength), this.tracefac, 3);
            }
            String zipFileShortName = null;
            String actualHost = null;

            // The host and file name come from the zip entity registered under the uuid, not from
            // the message. The host that sent the message can therefore differ from the host the
            // files are pulled from.
            ZipEntity ze = ZipEntity.getZipForUUID(uuid);
            actualHost = ze.getHostname();
            zipFileShortName = ze.getFileNameShort();
            String path = RepositoryManager.getInstance().getDirectory() + File.separator + subdir + File.separator + zipFileShortName;
            File f = new File(path);
            if (f.exists()) {
              Output.printTrace(path + " already exists in repository. Not copying from " + actualHost, this.tracefac, 3);
              // Only this message is skipped; other nodes stay watched.
              continue;
            }
            Output.printTrace("Making a request to " + actualHost + " to transfer " + path, this.tracefac, 3);

            // A failed transfer reports the failure and stops watching that node. A closed
            // repository only reports the failure, and the node stays in the set.
            if (RepositoryManager.getInstance().isRepositoryOpen()) {
              try {
                doTransfer(actualHost, zipFileShortName, zipLenStr, fileLenStr, subdir, parseDateStr, rfileLenStr, additionalZipCounter, zipLength);
              } catch (Exception e) {
                e.printStackTrace();
                this.messageQueue.put(remotehost + "!" + "Failed to transfer zip");
                this.nodes.remove(remotehost);
              }
            } else {
              this.messageQueue.put(remotehost + 
                "!" + "Failed. Repository is full and closed in inititaing host");
              Output.printTrace("The Repository is full and closed.", this.tracefac, 1);
            }
          } else {
            String summary = this.remoteSummary.get(remotehost);
            String[] statSplit = status.split(" ");
            // Only the last token of a Zip or Total status is kept. For example, a summary of "a"
            // and a status of "Total size b" give "a!b".
            if ((status.startsWith("Zip")) || (status.startsWith("Total"))) {
              if ((summary != null) && (!summary.equals(""))) {
                summary = summary + "!" + statSplit[(statSplit.length - 1)];
              } else {
                summary = statSplit[(statSplit.length - 1)];
              }
              Output.printTrace("RemoteMonitor Summary1: " + summary, this.tracefac, 3);
              this.remoteSummary.put(remotehost, summary);
            } else if ((status.startsWith("Failed")) || (status.equals("Completed"))) {
              this.nodes.remove(remotehost);
              Output.printTrace("RemoteMonitor: " + this.nodes, this.tracefac, 3);
              if ((summary != null) && (!summary.equals(""))) {
                summary = summary + "!" + status;
              } else {
                summary = status;
              }
              this.remoteSummary.put(remotehost, summary);
              Output.printTrace("RemoteMonitor Summary2: " + summary, this.tracefac, 3);
              this.messageQueue.put(remotehost + "!" + summary);
            }
          }
        }
      } else {
        String trustStore = Properties.getInstance().trustStore;
        String trustStorePassword = Properties.getInstance().trustStorePassword;
        SSLSocket socket = null;

        Iterator<String> iter = this.nodes.iterator();
        while (iter.hasNext()) {
          String node = iter.next();
          try
          {
            // With no message waiting, each node is polled instead. A failed connection reports a
            // failed collection and drops the node through the iterator, so the loop can go on
            // over the rest.
            socket = SocketManager.getSecureSocketConnection(node.trim(), Global.getSocketPort(), trustStore, trustStorePassword);
            if (socket == null) {
              String msg = "RemoteMonitor " + node + ":" + "Failed Collection";
              Output.printTrace(msg, this.tracefac, 1);
              this.messageQueue.put(node + "!" + "Failed Collection");
              iter.remove();
            }
            else
            {
              // The request is localHost:isCollectionRunning:collectionId. Boolean.parseBoolean
              // yields true only for "true" in any letter case, so any other reply drops the node.
              // A closed connection makes readLine return null, trim then throws, and the catch
              // reports the node as unreachable.
              String msg = new Host().getHostname().trim() + ":" + "isCollectionRunning:" + this.collectionId;

              PrintWriter tfaout = new PrintWriter(socket.getOutputStream(), true);
              tfaout.println(msg);

              BufferedReader tfain = new BufferedReader(new InputStreamReader(socket.getInputStream()));
              String remoteRunning = tfain.readLine();
              boolean result = Boolean.parseBoolean(remoteRunning.trim());
              Output.printTrace("RemoteMonitor " + node + ": Collection " + this.collectionId + 
                " running status : " + remoteRunning + " " + result, this.tracefac, 3);
              if (!result) {
                msg = "RemoteMonitor " + node + ":" + "Failed RemoteRunning check";

                Output.printTrace(msg, this.tracefac, 1);
                this.messageQueue.put(node + "!" + "Failed Collection");
                iter.remove();
              }
            }
          }
          catch (Exception e) {
            String msg = "RemoteMonitor " + node + ":" + "Failed RemoteRunning check";
            Output.printTrace(msg, this.tracefac, 1);
            this.messageQueue.put(node + "!" + "Failed Unable to connect to Node " + node);
            iter.remove();
          }
          finally {
            // Each polled socket is closed and cleared, so a null check for the next node never
            // sees the previous socket.
            try {
              if (socket != null) {
                socket.close();
              }
            } catch (IOException e) {
              Output.printTrace("RemoteMonitor " + node + ": error closing socket", this.tracefac, 3);
            }
            socket = null;
          }

        }

      }

      Output.printTrace("End Queue Size : " + Collection.getRemoteCollectionMessages().size(), this.tracefac, 4);
    }
    catch (Exception e) {
      e.printStackTrace();
      try {
        this.messageQueue.put("Failed Exception in remote collection monitor");
        Output.printTrace("RemoteMonitor Failed Exception in remote collection monitor", this.tracefac, 1);
      } catch (Exception e1) {
        Output.printTrace("RemoteMonitor Failed Exception in remote collection monitor", this.tracefac, 1);
      }

      Output.printTrace("Exception in RemoteCollectionMonitor: " + e.getMessage(), this.tracefac, 1);
      break;
    }

  Output.printTrace("Closing TFA RemoteMonitor Thread...", this.tracefac, 3);
}

/**
 * Pulls the files of one node over a single socket in a fixed order: the main zip, any extra zips,
 * the zip .txt info file, then the diagcollect log. Each file is requested with doziptransfer,
 * read by exact byte count, then deleted remotely. A null socket returns quietly, so the caller
 * sees no exception.
 */
private void doTransfer(String tfaHost, String zipFileShortName, String zipLength, String fileLength, String subdir, String parseDateStr, String rfileLength, int additionalZipCounter, String[] zL)
  throws Exception
{
  String hostname = new Host().getHostname();
  String dir = RepositoryManager.getInstance().getDirectory();
  FileOutputStream fout = null;

  BufferedOutputStream out = null;
  PrintWriter tfaout = null;
  InputStream tfain = null;

  BufferedOutputStream outputForXtraZip = null;
  CursorConfig cc = new CursorConfig();
  cc.setReadUncommitted(true);
  String trustStore = Properties.getInstance().trustStore;
  String trustStorePassword = Properties.getInstance().trustStorePassword;
  SSLSocket socket = null;
  String remoteVersion = Properties.getRemoteTFAVersion(tfaHost);
  Output.printTrace("TFA Version on " + tfaHost + " : " + remoteVersion, this.tracefac, 3);
  socket = SocketManager.getSecureSocketConnection(tfaHost.trim(), Global.getSocketPort(), trustStore, trustStorePassword);
  if (socket == null) {
    Output.printTrace("Unable to connect to " + tfaHost, this.tracefac, 3);
    return;
  }
  Output.printTrace("I AM :: " + hostname + "TFAHOST is : " + tfaHost, this.tracefac, 3);
  String[] extraZipName = null;
  if (additionalZipCounter > 0) {
    extraZipName = new String[additionalZipCounter];
    for (int i = 0; i < additionalZipCounter; i++) {
      // Extra zip names are numbered from 1 after the base name. For example, abc.zip with two
      // extras gives abc_1.zip and abc_2.zip.
      String zipName = zipFileShortName.replace(".zip", "");
      extraZipName[i] = (zipName + "_" + (i + 1) + ".zip");
    }

  }

  String pathForRemoteZip = null;
  String remoterequest = null;
  Output.printTrace("Making Socket connection to :" + tfaHost, this.tracefac, 3);
  tfaout = new PrintWriter(socket.getOutputStream(), true);
  tfain = socket.getInputStream();
  // Remotes whose version starts with 12.1 are asked by file name and subdir. Newer ones are asked
  // by file kind ("zip", "ziptxt", "log", "extrazip") and collection id.
  if (remoteVersion.startsWith("12.1"))
    remoterequest = hostname + ":" + "doziptransfer" + ":" + zipFileShortName + ":" + subdir;
  else {
    remoterequest = hostname + ":" + "doziptransfer" + ":" + "zip" + ":" + this.collectionId;
  }
  Output.printTrace("remoterequest : " + remoterequest, this.tracefac, 3);
  Output.printTrace("fileName to be transferred : " + zipFileShortName + ":" + zipLength, this.tracefac, 3);

  tfaout.println(remoterequest);

  pathForRemoteZip = dir + File.separator + subdir + File.separator + zipFileShortName;
  // The path check runs before the output file is created. A subdir or file name from the message
  // that resolves outside the repository throws instead of writing.
  checkRepositoryPath(dir, pathForRemoteZip);

  fout = new FileOutputStream(pathForRemoteZip);
  out = new BufferedOutputStream(fout);
  Output.printTrace("Reading from socket input stream of " + tfaHost + " TO " + pathForRemoteZip, this.tracefac, 3);

  // The length strings come from the status message, and each read stops at that count. Several
  // files therefore follow one another on the same input stream without any separator.
  readRemoteFile(tfain, zipLength, out);

  // The delete request is written straight after the read, without waiting for a reply, and before
  // the next transfer request.
  doRemoteFileDelete(tfaout, hostname, zipFileShortName, subdir);

  if (additionalZipCounter > 0) {
    int i = 0;
    for (String xtraZipName : extraZipName) {
      // The request index is zero-based while the local names are one-based. Index 0 fetches the
      // data saved as abc_1.zip.
      remoterequest = hostname + ":" + "doziptransfer" + ":" + "extrazip" + ":" + this.collectionId + ":" + i;
      Output.printTrace("remoterequest : " + remoterequest, this.tracefac, 3);
      Output.printTrace("fileName to be transferred : " + xtraZipName + ":" + zL[i], this.tracefac, 3);
      tfaout.println(remoterequest);
      pathForRemoteZip = dir + File.separator + subdir + File.separator + xtraZipName;
      checkRepositoryPath(dir, pathForRemoteZip);

      fout = new FileOutputStream(pathForRemoteZip);
      outputForXtraZip = new BufferedOutputStream(fout);
      Output.printTrace("Reading from socket input stream of " + tfaHost + " TO " + pathForRemoteZip, this.tracefac, 3);

      readRemoteFile(tfain, zL[i], outputForXtraZip);

      doRemoteFileDelete(tfaout, hostname, xtraZipName, subdir);
      i++;
    }
  }
  String zipTxtFile = zipFileShortName + ".txt";
  Output.printTrace("fileName to be transferred : " + zipTxtFile + ":" + fileLength, this.tracefac, 3);

  if (remoteVersion.startsWith("12.1"))
    remoterequest = hostname + ":" + "doziptransfer" + ":" + zipTxtFile + ":" + subdir;
  else {
    remoterequest = hostname + ":" + "doziptransfer" + ":" + "ziptxt" + ":" + this.collectionId;
  }
  Output.printTrace("remoteRequestForInfoFileTransfer : " + remoterequest, this.tracefac, 3);
  tfaout.println(remoterequest);
  pathForRemoteZip = dir + File.separator + subdir + File.separator + zipTxtFile;
  checkRepositoryPath(dir, pathForRemoteZip);
  fout = new FileOutputStream(pathForRemoteZip);
  out = new BufferedOutputStream(fout);
  Output.printTrace("Reading from socket input stream of " + tfaHost + " TO " + pathForRemoteZip, this.tracefac, 3);

  readRemoteFile(tfain, fileLength, out);
  doRemoteFileDelete(tfaout, hostname, zipTxtFile, subdir);

  String node = StringUtil.getReplacementFor(tfaHost);
  // The log name is diagcollect_<parseDate>_<node>.log, with the node part taken from
  // StringUtil.getReplacementFor on the remote host name.
  String rLogFile = "diagcollect_" + parseDateStr + "_" + node + ".log";
  Output.printTrace("fileName to be transferred : " + rLogFile + ":" + rfileLength, this.tracefac, 3);

  if (remoteVersion.startsWith("12.1"))
    remoterequest = hostname + ":" + "doziptransfer" + ":" + rLogFile + ":" + subdir;
  else {
    remoterequest = hostname + ":" + "doziptransfer" + ":" + "log" + ":" + this.collectionId;
  }
  Output.printTrace("remoteRequestForLogFileTransfer : " + remoterequest, this.tracefac, 3);
  tfaout.println(remoterequest);
  pathForRemoteZip = dir + File.separator + subdir + File.separator + rLogFile;
  checkRepositoryPath(dir, pathForRemoteZip);
  fout = new FileOutputStream(pathForRemoteZip);
  out = new BufferedOutputStream(fout);
  Output.printTrace("Reading from socket input stream of " + tfaHost + " TO " + pathForRemoteZip, this.tracefac, 3);

  readRemoteFile(tfain, rfileLength, out);
  doRemoteFileDelete(tfaout, hostname, rLogFile, subdir);
  // The last delete names the subdir as the file and carries no subdir field, giving
  // host:dozipdelete:subdir.
  doRemoteFileDelete(tfaout, hostname, subdir, null);
  tfaout.close();
  tfain.close();
  if (!socket.isClosed())
    socket.close();
}

/**
 * Canonical paths resolve ".." and symbolic links before comparing. For example, with a repository
 * at /repo, the path /repo/s/../../etc/x becomes /etc/x and is rejected. The repository directory
 * itself is rejected too.
 */
private void checkRepositoryPath(String dir, String path) throws IOException
{
  File base = new File(dir).getCanonicalFile();
  File target = new File(path).getCanonicalFile();
  if (!target.toPath().startsWith(base.toPath()) || target.equals(base)) {
    throw new IOException("Path is outside repository: " + path);
  }
}

private void doRemoteFileDelete(PrintWriter tfaout, String hostname, String fileName, String subdir)
{
  // The request has the form host:dozipdelete:file, with ":subdir" added when a subdir is given.
  String remoterequest = hostname + ":" + "dozipdelete" + ":" + fileName;
  if (subdir != null) {
    remoterequest = hostname + ":" + "dozipdelete" + ":" + fileName + ":" + subdir;
  }
  tfaout.println(remoterequest);
}

/**
 * Copies exactly length bytes, or fewer if the stream ends first, in chunks of up to 8 KB, then
 * closes out along with its file stream. A length of "0" reads nothing and leaves an empty file. A
 * non-numeric length throws NumberFormatException.
 */
private void readRemoteFile(InputStream tfain, String length, BufferedOutputStream out) throws Exception {
  byte[] byte_arr = new byte[8192];
  long byteCount = 0;
  int bytesRead = 0;
  while ((Long.valueOf(length).longValue() > byteCount) && ((bytesRead = tfain.read(byte_arr)) != -1)) {
    out.write(byte_arr, 0, bytesRead);
    out.flush();
    byteCount += bytesRead;
    if (byteCount == Long.valueOf(length).longValue()) {
      break;
    }
  }

  Output.printTrace("Total number of bytes written = " + byteCount, this.tracefac, 3);
  out.close();
}
}
