package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.ThreadInterruptedException;
import com.sleepycat.persist.EntityCursor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.receiver.RGlobal;
import oracle.rat.tfa.receiver.TopicManager;
import oracle.rat.tfa.singletons.DirectoryMappings;
import oracle.rat.tfa.type.Component;
import oracle.rat.tfa.util.DiagcollectLog;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;
import oracle.rat.tfa.util.StringUtil;
import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;

public class DiagCollection
  implements Runnable
{
  private Action callingAction = null;
  private boolean isManualCollection = true;
  private String tracefac = "COLLECT";
  private List<String> pattern;
  private String zipFileShortName;
  private ZipOutputStream out = null;
  private int additionalZipCounter = 0;
  List<Long> zipSizes = new ArrayList<>();
  private String additionalZipShortName = null;
  private String target = null;
  private String replacedHostName = null;
  private String tagForZip = null;
  private int maxZipSize = 4;
  private int convertToGB = 1000000000;
  long totalSizeOfFilesBeforeZip = 0L;
  long zipFileSize = 0L;
  private Set<String> chmNodelist = new HashSet<>();
  boolean getRemoteCHM = false;
  DiagcollectLog diaglogs = null;

  private static String[] c = {"kB", "MB", "GB", "TB"};

  private boolean addRemoteExaDom0(Set<String> nodelist) {
    String master = new Host().getHostname().trim();
    String req = null;
    BufferedReader inputReader = null;
    Properties prop= Properties.getInstance();
    String truststore = prop.trustStore;
    prop= Properties.getInstance();
    String trustStorePassword = prop.trustStorePassword;
    boolean addRemoteDom0 = false;

    // New hosts are gathered apart from nodelist and merged after the loop, because adding to
    // nodelist while iterating over it would break the iteration.
    Set newlist = new HashSet();
    // The request is "<thishost>:printExaDom0". The peer answers with one host per line, ends with
    // "DONE" and sends "NULL" when it has none.
    req = master + ":" + "printExaDom0";

    for (String node : nodelist)
      try {
        if (!node.equalsIgnoreCase(master))
        {
          Output.printTrace("Making Socket connection to :" + node,Integer.valueOf(3));
          SSLSocket socket = (SSLSocket)SocketManager.getSecureSocketConnection(node.trim(), Global.getSocketPort(),truststore,trustStorePassword);
          if (socket == null)
          {
            continue;
          }

          PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
          out.println(req);

          inputReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
          String resp = null;
          while (((resp = inputReader.readLine()) != null) && (!resp.equals("DONE"))) {
            if (!(resp.equals("NULL")))
            {
              newlist.add(resp);
              addRemoteDom0 = true;
            }
          }
          if (inputReader != null) inputReader.close();
          if (!socket.isClosed())
          {
            socket.close();
          }
        } } catch (Exception e) {
      Output.printTrace("Exception in getting ExaDom0 registered with host: " + node, tracefac, Integer.valueOf(3));

      }

    if (0 < newlist.size()) {
      nodelist.addAll(newlist);
    }
    // True only if at least one remote node returned a host.
    return addRemoteDom0;
  }

  private boolean isFileMatchingPattern(FileEntity entity)
  {
    boolean matched = false;
    try {
      // Patterns are compiled on every call. Each must match the whole trimmed file name, ignoring
      // case.
      Pattern[] patterns = new Pattern[this.pattern.size()];
      int index = 0;
      for (String p : this.pattern) {
        patterns[index++] = Pattern.compile(p, Pattern.CASE_INSENSITIVE);
      }
      String fileName = entity.getFileName().trim();
      for (Pattern compiled : patterns) {
        if (compiled.matcher(fileName).matches()) {
          return true;
        }
      }
      return matched;
    } catch (Exception e) {
      // an invalid pattern is treated as no match
    }
    return matched;
  }

  private void addZipSize()
  {
    try
    {
      Output.printTrace("addZipSize target: " + this.target, tracefac, Integer.valueOf(3));
      // List.add(index, value) needs additionalZipCounter to be no larger than the list size, so
      // parts must be recorded in order. Both totals add up across all parts.
      this.zipSizes.add(this.additionalZipCounter, new Long(new File(this.target).length()));
      ZipFile zf = new ZipFile(this.target);
      Enumeration enumeration = zf.entries();
      while (enumeration.hasMoreElements()) {
        ZipEntry ze = (ZipEntry)enumeration.nextElement();
        this.zipFileSize += ze.getCompressedSize();
        this.totalSizeOfFilesBeforeZip += ze.getSize();
      }
      Output.printTrace("zipFileSize: " + this.zipFileSize + " totalSizeOfFilesBeforeZip: " + this.totalSizeOfFilesBeforeZip, tracefac, Integer.valueOf(3));
    } catch (Exception e) {
      Output.printTrace("Exception in calculating zip size for " + this.target, tracefac, Integer.valueOf(1));
    }
  }

  private void splitZip() {
    try {
      // Integer division by 10^9 with maxZipSize 4 means a new part starts only once the current
      // file reaches 5,000,000,000 bytes. Below that the quotient is 4 or less.
      if (new File(this.target).length() / this.convertToGB > this.maxZipSize) {
        // The stream must be closed before addZipSize, because ZipFile can only read the entries
        // once the central directory has been written.
        this.out.close();
        addZipSize();
        // The counter moves up only after addZipSize, so the size just recorded sits at the index
        // of the part it measures. Part names then run _1, _2 and so on.
        this.additionalZipCounter += 1;
        String zipTarget = this.additionalZipShortName + "_" + this.additionalZipCounter + ".zip";
        this.target = getTargetName(this.replacedHostName, zipTarget, this.tagForZip);
        this.out = new ZipOutputStream(new FileOutputStream(this.target));
      } } catch (Exception e) {
      Output.printTrace("Exception in splitting zip " + this.target, tracefac, Integer.valueOf(1));
    }
  }

  public String getclustername(String hostname) {
    String c_name = null;
    // The cluster name comes from properties first, then from the last line printed by cemutlo,
    // then from the hostname. The result is cached in RGlobal.c_name.
    Properties prop = Properties.getInstance();
    c_name = prop.getClusterName();
    if (c_name == null) {
      System.out.println("c_name null from prop");
      String crsHome = Properties.crsHome;
      if ((crsHome == null) || (crsHome.isEmpty())) {
        System.out.println("crs home is null");
        c_name = hostname;
      } else {
        System.out.println("crs_home:" + crsHome);
        crsHome = crsHome.trim();
        String cmd = crsHome + "/bin/cemutlo -n";
        try {
          Runtime rt = Runtime.getRuntime();
          // When the command fails, c_name stays null and the hostname fallback below applies.
          Process proc = rt.exec(cmd);

          BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));

          String s = null;

          while ((s = stdInput.readLine()) != null) {
            System.out.println("new:" + s);
            c_name = s.trim();
          }
        } catch (Exception e) {
          e.printStackTrace();
          System.out.println("Excpetion in getclustername");
        }
      }
    }
    if (c_name == null) {
      c_name = hostname;
    }
    Output.printTrace("final c_name:" + c_name, Integer.valueOf(3));
    RGlobal.c_name = c_name;
    return c_name;
  }

  private void writeToZip(String filePath, String maskDir)
  {
    try {
      FileInputStream stream;
      if (Global.maskingOn) {
        // With masking on, the masked copy is what gets zipped. The entry still takes its
        // timestamp from the original file.
        String maskedFile = maskStringsInFile(filePath, maskDir);
        stream = new FileInputStream(maskedFile);
      } else {
        stream = new FileInputStream(filePath);
      }
      // Entry names use the replaced host name, so the zip does not carry the real host name.
      String fileName = getFileName(filePath, this.replacedHostName);
      ZipEntry entry = new ZipEntry(fileName);
      entry.setTime(new File(filePath).lastModified());
      this.out.putNextEntry(entry);
      if (stream != null) {
        IOUtils.copy(stream, this.out);
      }
      this.out.closeEntry();
      if (stream != null) {
        stream.close();
      }
    } catch (Exception e) {
      // A file that cannot be read is logged and skipped, so the rest of the collection goes on.
      Output.printTrace("Failed to collect file " + filePath, tracefac, Integer.valueOf(1));
    }
  }

  private void remoteZips(Date fromDate, Date toDate, Map<String, List<String>> collectComps, Map<String, List<String>> actionComps, String node, Set<String> selnodeset, boolean copy, String tag, boolean trim, String user, String clusterId, boolean updateendtime, boolean extra, boolean specificDir, List<String> specificDirList, String uid, String command, boolean nocores, Document xmlDoc, String xmlfiltersname)
  {
    EntityCursor cursor = null;
    String remotelocalhostname = new Host().getHostname().trim();

    String request = "";
    SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yyyy.HH.mm");

    // The request is a string of command-line style flags passed to the remote node. Each value
    // must be free of spaces and of ':', because ':' separates the fields of the final command.
    request = request + " -timezone " + Properties.timezone;
    if (selnodeset != null) {
      String nodeSelParam = null;
      for (String nodeSel : selnodeset) {
        if (nodeSelParam == null) nodeSelParam = nodeSel; else {
          // Selected nodes are joined with "_", for example a_b_c.
          nodeSelParam = nodeSelParam + "_" + nodeSel;
        }
      }

      request = request + " -nodelist " + nodeSelParam;
    }
    if (fromDate != null) {
      StringBuilder fromDateStr = new StringBuilder(sdf.format(fromDate));
      request = request + " -s " + fromDateStr;
    }

    if (toDate != null) {
      StringBuilder toDateStr = new StringBuilder(sdf.format(toDate));
      request = request + " -e " + toDateStr;
    }

    if (updateendtime) {
      request = request + " -updateendtime";
    }
    if (this.zipFileShortName != null) {
      request = request + " -z " + this.zipFileShortName;
    }
    if (tag != null) {
      request = request + " -tag " + tag;
    }
    if ((xmlfiltersname != null) && (!xmlfiltersname.trim().isEmpty())) {
      request = request + " -xmlfilters " + xmlfiltersname;
    }
    if (clusterId != null) {
      request = request + " -logid " + clusterId;
    }
    if (this.pattern != null) {
      String patternVal = "";
      // Every pattern is preceded by a comma, so the value starts with ",".
      for (String p : this.pattern) patternVal = patternVal + "," + p;

      request = request + " -pattern " + patternVal;
    }

    if (specificDir) {
      String collectdir = "";
      if ((specificDirList == null) || (specificDirList.size() <= 0))
        request = request + " -collectalldirs";
      else {
        for (String dir : specificDirList) {
          collectdir = collectdir + dir + ",";
        }
        request = request + " -collectdir " + collectdir;
      }
    }
    if (!extra) {
      request = request + " -noextra";
    }

    if (nocores) {
      request = request + " -nocores";
    }
    if (collectComps.size() > 0) {
      for (String comp : collectComps.keySet()) {
        String componentSel = "";
        // A null sublist means the whole component; otherwise the subcomponents follow as a list
        // ending in a comma.
        if (collectComps.get(comp) == null)
          request = request + " -" + comp;
        else {
          for (String csub : collectComps.get(comp)) {
            componentSel = componentSel + csub + ",";
          }
          request = request + " -" + comp + " " + componentSel;
        }
      }
    }
    if (actionComps.size() > 0) {
      for (String comp : actionComps.keySet()) {
        String componentSel = "";
        // Components already sent as collection flags are skipped here, so no flag appears twice.
        if (!collectComps.containsKey(comp)) {
          if (actionComps.get(comp) == null)
            request = request + " -" + comp;
          else {
            for (String csub : actionComps.get(comp)) {
              componentSel = componentSel + csub + ",";
            }
            request = request + " -" + comp + " " + componentSel;
          }
        }
      }
    }
    if (copy) {
      request = request + " -copy";
    }

    if (!trim) {
      request = request + " -notrim";
    }

    // The CHM node list is sent to only one remote node per run, and never to a node inside that
    // list. The flag is reset once it has been sent.
    if ((this.getRemoteCHM) && 
      (this.chmNodelist.size() > 0) && (!this.chmNodelist.contains(node))) {
      String chmNodes = "";
      for (String nd : this.chmNodelist) {
        chmNodes = chmNodes + nd + ",";
      }
      request = request + " -chmNodelist " + chmNodes;
      this.getRemoteCHM = false;
    }

    // No -user flag is sent for root.
    if ((user != null) && 
      (!user.equals("root"))) {
      request = request + " -user " + user;
    }

    String masterName = RepositoryManager.getInstance().getDirectory() + File.separator;

    String replace = StringUtil.getReplacementFor(remotelocalhostname);

    Properties prop = Properties.getInstance();
    String truststore = prop.trustStore;
    prop = Properties.getInstance();
    String trustStorePassword = prop.trustStorePassword;

    CursorConfig conf = new CursorConfig();
    conf.setReadUncommitted(true);

    try
    {
      Output.printTrace("Making Socket connection to :" + node,tracefac,Integer.valueOf(3));

      SSLSocket socket = (SSLSocket)SocketManager.getSecureSocketConnection(node.trim(), Global.getSocketPort(),truststore,trustStorePassword);
      // An unreachable node is written to the diagcollect log as a warning and does not stop
      // collection from other nodes.
      if (socket == null)
      {
        Output.printTrace("Unable to connect to " + node, tracefac, Integer.valueOf(3));
        this.diaglogs.writeLog("WARNING: Unable to connect to Node " + node, Boolean.valueOf(false));
        return;
      }
      String replacedNode = StringUtil.getReplacementFor(node);
      request = request + " -uid " + uid;
      if (!this.isManualCollection) request = request + " -auto";
      // Final form is "<thishost>:startdiagcollection:<flags>:<command>". This is fire-and-forget:
      // no reply is read before the socket closes.
      command = remotelocalhostname + ":startdiagcollection:" + request + ":" + command;
      this.diaglogs.writeLog("Sending diagcollect request to host : " + replacedNode, Boolean.valueOf(false));
      Output.printTrace("Remote Request: " + command, tracefac, Integer.valueOf(3));
      PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
      out.println(command);
      if (!socket.isClosed())
      {
        socket.close();
      }
    } catch (UnknownHostException e) {
      Output.printTrace("UnknownHostException in sending diagcollect to remote host " + node, tracefac, Integer.valueOf(1));
    }
    catch (IOException e) {
      Output.printTrace("IOException in sending diagcollect to remote host  " + node, tracefac, Integer.valueOf(1));
    }
    finally
    {
      try {
        if (cursor != null)
          cursor.close();
      }
      catch (DatabaseException dbe) {
        Output.print("Exception encountered in closing cursor");
      }
    }
  }

  private void sendRequestToMaster(String message, String masterHost) {
    try {
      Output.printTrace("Making Socket connection to :" + masterHost,tracefac,Integer.valueOf(3));
      Properties prop= Properties.getInstance();
      String truststore = prop.trustStore;
      prop= Properties.getInstance();
      String trustStorePassword = prop.trustStorePassword;
      SSLSocket socket = (SSLSocket)SocketManager.getSecureSocketConnection(masterHost, Global.getSocketPort(),truststore,trustStorePassword);
      if ( socket == null ) {
        Output.printTrace("Unable to connect to " + masterHost, tracefac, 1);
        return;
      }
      PrintWriter out = new PrintWriter(socket.getOutputStream(), true); 
      out.println(message);
      Output.printTrace("Sending message : " + message + " to " + masterHost, tracefac, Integer.valueOf(3));
      if (!socket.isClosed()) {
        socket.close();
      }
    } catch (IOException ioe) {
      Output.printTrace("DiagCollection: IOException in sending diagcollect status to Inititating node", tracefac, 1);
    } catch (ThreadInterruptedException ti ) {
      Output.printTrace("DiagCollection: Caught Thread Interruption in sending diagcollect status to Inititating node", tracefac, 1);
      throw ti; 
    } catch (Exception e) {
      Output.printTrace("DiagCollection: Caught Exception in sending diagcollect status to Inititating node " + e.getMessage(), tracefac, 1);
    }
  }

  private void sendToReciever(String host, String filePath, String topicKey)
  {
    String receiver = null;
    String requestHost = this.callingAction.getKey().getActionRequestHost().trim();
    // Streaming to a receiver happens only when r.send.collections is enabled.
    if (!RGlobal.kvBool.get("r.send.collections").booleanValue()) {
      Output.printTrace("Data streaming not enabled on " + host, Integer.valueOf(3));
      return;
    }
    try {
      Socket socket = null;
      receiver = TopicManager.getTopic(topicKey);
      if (null == receiver) {
        Output.printTrace("No receivers available to send data", Integer.valueOf(1));
        return;
      }
      // The receiver's load is raised before the connection is tried, including when the
      // connection then fails.
      TopicManager.updateLoad(requestHost, receiver, "inc");
      Integer port = (Integer)Global.getPortMapping().get(receiver);
      if ((null != port) && (port.intValue() != -1)) {
        TFAReceiverManager.printForDebug();
        Output.printTrace("Receiver " + receiver + "is listening on port " + port, Integer.valueOf(3));
        try {
          // The socket is authenticated with the key stored for this host in
          // RGlobal.collectorKeys.
          socket = SocketManager.getAuthenticatedSocketConnectionR(receiver, port.intValue(), RGlobal.collectorKeys.get(host));
          if (null == socket) {
            Output.printTrace("Receiver " + receiver + " is listening on port " + port, Integer.valueOf(1));
            Output.printTrace("Can't establish connection to R node " + receiver, Integer.valueOf(1));
            return;
          }
        } catch (Exception e) {
          Output.printTrace("Can't establish connection to R node " + receiver, Integer.valueOf(1));
          return;
        }
        OutputStream outputStream = socket.getOutputStream();
        PrintWriter writer = new PrintWriter(outputStream, true);
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        File file = new File(filePath);
        String c_name = RGlobal.c_name;
        if (c_name == null) {
          c_name = getclustername(host);
        }
        // The header is "<host>:transferfile:<path>:<length>:<cluster>". The receiver uses the
        // length to know how many raw bytes come after it.
        String transferRequest = host + ":transferfile:" + filePath + ":" + file.length() + ":" + c_name;
        Output.printTrace("Request to R:" + transferRequest, Integer.valueOf(3));
        writer.println(transferRequest);
        outputStream.flush();
        // wait until the receiver is ready for the file content
        String reply;
        // Content is sent only after "READY_TO_RECIVE_FILE", a spelling the receiver depends on.
        // End of stream also ends the wait.
        while (((reply = reader.readLine()) != null) && (!reply.equals("READY_TO_RECIVE_FILE"))) {}
        byte[] buffer = new byte[8192];
        FileInputStream stream = new FileInputStream(file);
        int total = 0;
        int read;
        while ((read = stream.read(buffer)) != -1) {
          outputStream.write(buffer, 0, read);
          outputStream.flush();
          total += read;
        }
        stream.close();
        Output.printTrace("Total Written to Socket : " + total, Integer.valueOf(3));
        String msg;
        // After the bytes are sent, replies are logged until "SUCCESS" or until the stream ends.
        while ((msg = reader.readLine()) != null) {
          Output.printTrace("Diagcollection: Msg from R is " + msg, Integer.valueOf(3));
          if (msg.equals("SUCCESS")) {
            break;
          }
          Output.printTrace("Diagcollection: Msg from R is " + msg, Integer.valueOf(3));
        }
        if (!socket.isClosed()) {
          socket.close();
        }
        return;
      }
      Output.printTrace("Could not find port mapping for node " + receiver, Integer.valueOf(1));
      return;
    } catch (IOException e) {
      Output.printTrace("Couldn't get I/O for the connection to Receiver : " + receiver, tracefac, Integer.valueOf(1));
      e.printStackTrace();
      return;
    }
  }

  private void buildComponentList(String component, Map<String, List<String>> collectComps, Map<String, List<String>> actionComps, String subcomponent)
  {
    List components = DirectoryMappings.getInstance().getValidComponents();
    Iterator iter = components.iterator();
    while (iter.hasNext()) {
      Component comp = (Component)iter.next();

      // The argument is matched as "-" plus the component name, ignoring case. Map keys are stored
      // lowercase without the dash.
      if (component.equalsIgnoreCase("-" + comp.getComponentName())) {
        component = component.replace("-", "");

        component = component.toLowerCase();

        if (comp.isCollection()) {
          // A null sublist means every subcomponent; "all" below keeps it that way.
          collectComps.put(component, null);

        }

        if (comp.isAction()) {
          actionComps.put(component, null);
        }
        List subCompList = new ArrayList();
        if (subcomponent != null) {
          if (subcomponent.equalsIgnoreCase("all")) {
            if (comp.isCollection()) {
              collectComps.put(component, null);
            }
            if (comp.isAction()) {
              actionComps.put(component, null);
            }
          } else if (!subcomponent.startsWith("-")) {
            String[] subComps = subcomponent.split(",");
            for (String subcmpnent : subComps) {
              subCompList.add(subcmpnent.trim().toLowerCase());
            }
            if (subCompList.size() > 0) {
              if (comp.isCollection()) {
                collectComps.put(component, subCompList);
              }
              if (comp.isAction()) {
                actionComps.put(component, subCompList);
              }
            }

          }

        }

        if ((comp.getAlsocollects() != null) && (comp.getAlsocollects().size() > 0)) {
          Iterator alsoIter = comp.getAlsocollects().iterator();
          while (alsoIter.hasNext()) {
            String also = (String)alsoIter.next();
            Output.printTrace("AlsoCollect: " + also, Integer.valueOf(3));
            Iterator compIter = components.iterator();
            while (compIter.hasNext()) {
              Component comp2 = (Component)compIter.next();
              if (also.equalsIgnoreCase(comp2.getComponentName())) {
                String alsoConfig = comp2.getConfig().toLowerCase();
                String userConfig = Properties.nodeType.toLowerCase();
                // An also-collect component is added when its config is "all", or when the node
                // type contains that config. Only the first component whose name matches is used.
                if (alsoConfig.equals("all")) {
                  if (comp2.isCollection()) {
                    collectComps.put(also.toLowerCase(), null);
                  }
                  if (comp2.isAction()) {
                    actionComps.put(also.toLowerCase(), null);
                  }
                } else {
                  if ((!alsoConfig.equals("all")) && 
                    (!userConfig.contains(alsoConfig))) continue;
                  if (comp2.isCollection()) {
                    collectComps.put(also.toLowerCase(), null);
                  }
                  if (comp2.isAction()) {
                    actionComps.put(also.toLowerCase(), null);
                  }
                }
                break;
              }
            }
          }
        }
        // Processing stops at the first matching component. An unknown argument leaves both maps
        // unchanged.
        return;
      }
    }
  }

  // Scales the value down by 1000 per step and appends the matching unit from c.
  private String numberFormat(double val, int unitIndex)
  {
    // Truncates to one decimal of val/1000: 1234567 becomes 12345 / 10.0 = 1234.5, which is still
    // 1000 or more, so it recurses with unitIndex + 1; 1234.5 then gives 1.2, printed as "1.2MB".
    // Reaching a unitIndex past 3 runs off the end of c.
    double b = (long)val / 100L / 10.0D;

    int isRound = 1;
    if (b * 10.0D % 10.0D != 0.0D) isRound = 0;
    // One decimal is kept only for values up to 9.99 that have a non-zero tenth, so 1.2 prints as
    // "1.2kB". Values of 10 or more, and whole values, drop the fraction, so 12.5 prints as
    // "12kB".
    return (b < 1000.0D) ? ((!(b > 99.9D)) && (isRound == 0) && ((isRound != 0) || (!(b > 9.99D))) ? b + "" + c[unitIndex] : new StringBuilder().append((int)b * 10 / 10).append("").append(c[unitIndex]).toString()) : numberFormat(b, unitIndex + 1);
  }
}
