package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.EntityCursor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.SSLSocket;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.ZipEntityDA;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.AlertClusterEviction;
import oracle.rat.tfa.entity.AlertClusterReconfiguration;
import oracle.rat.tfa.entity.Collection;
import oracle.rat.tfa.entity.DatabaseGeneralError;
import oracle.rat.tfa.entity.DatabaseParameter;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Generic;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.InstanceShutdown;
import oracle.rat.tfa.entity.InstanceStartup;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.entity.TFAReceiver;
import oracle.rat.tfa.entity.ZipEntity;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.DiagcollectLog;
import oracle.rat.tfa.util.FileHelper;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;
import oracle.rat.tfa.util.StringUtil;
import oracle.rat.tfa.util.TimeZoneUtil;
import oracle.rat.tfa.util.Utilities;
import oracle.rat.tfa.xml.InventoryXMLReader;
import org.w3c.dom.Document;
import com.sleepycat.je.ThreadInterruptedException;
import com.sleepycat.je.Transaction;
import java.util.EmptyStackException;
import java.util.zip.ZipException;
import oracle.rat.tfa.browser.Symlink;
import oracle.rat.tfa.entity.AdrIncident;
import oracle.rat.tfa.entity.entitykey.AdrIncidentKey;
import org.apache.commons.io.IOUtils;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.DateFormat;
import java.util.TimeZone;
import java.util.Vector;
import oracle.rat.tfa.entity.ComponentEntity;
import oracle.rat.tfa.singletons.DirectoryMappings;
import oracle.rat.tfa.singletons.MaskStrings;
import oracle.rat.tfa.type.CollectAllDirectoryByFile;
import oracle.rat.tfa.type.DirectoryMappingType;
import oracle.rat.tfa.type.MaskString;
import oracle.rat.tfa.util.FileList;
import org.apache.commons.io.FileUtils;
import java.nio.channels.FileChannel;
import java.util.concurrent.TimeUnit;
import oracle.rat.tfa.db.DataAccessor.FileEntityDA;
import oracle.rat.tfa.db.DataAccessor.InventoryRunDA;
import oracle.rat.tfa.entity.InventoryRun;
import oracle.rat.tfa.singletons.CollectAllDirectories;
import oracle.rat.tfa.util.GenerateUUID;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;
import oracle.rat.tfa.receiver.RGlobal;
import oracle.rat.tfa.receiver.TopicManager;
import oracle.rat.tfa.type.Component;

// Runs a diagnostic collection request: parses the flags, prepares the collection directory
// and entity, and then builds or forwards the zip archives.
public class DiagCollection implements Runnable
{
  /**
   * Set only by the one-argument constructor; run() and createSymlinks read its arguments and
   * metadata and write the final failed or complete status back to it with store().
   */
  private Action callingAction = null;
  /**
   * Written by CollectFilesThread once the collection script has returned, whether or not it
   * threw; zipFilesForDate sleeps in five-second steps until it reads true before adding the
   * script's output.
   */
  private boolean  extraFilesCollected = false;
  /**
   * Starts true and is cleared by the constructor when any metadata map carries
   * collectionType=auto; the flag chooses log lines, is passed to the file-identification thread,
   * and makes remoteZips add -auto to peer requests.
   */
  private boolean  isManualCollection = true;
  /**
   * Taken from the text after the last colon of the request arguments, or built as logid plus the
   * replaced host name when absent; run() parses its first 14 characters as a yyyyMMddhhmmss start
   * time, and it also names the temp directory, the worker threads and every status message.
   */
  private String collectionId;
  /**
   * Stored Collection record for this run; run() and zipFilesForDate update its times, node and
   * component lists, statistics and part count, calling store() after each batch of changes.
   */
  private Collection collEntity;
  /**
   * Started only on the initiating node once peers have been asked to collect; run() keeps
   * draining messageQueue while this thread is alive.
   */
  private Thread remoteMonitor;
  /**
   * Bounded to 2000 entries when created; the RemoteCollectionMonitor thread fills it with peer
   * status lines, and run() polls it until the thread has ended and the queue is empty.
   */
  LinkedBlockingQueue<String> messageQueue;
  /**
   * Trace facility tag passed to most Output.printTrace calls made from this class.
   */
  private String tracefac = "COLLECT";
  // pattern to restrict the diagcollect results to match
  private List<String> pattern = null;
  // Target name for file manipulations
  private String targetName = null;
  /**
   * Base name of the local archive, by default the current epoch milliseconds plus .zip. -z
   * overrides it, with spaces turned into underscores and .zip added when missing, so -z my coll
   * becomes my_coll.zip. The file on disk is this name prefixed with the replaced host name and a
   * dot.
   */
  private String zipFileShortName;
  // Zip stream for diagnostics
  private ZipOutputStream out = null;
  /**
   * Number of extra archive parts opened by splitZip. Part n is named from additionalZipShortName
   * as base_n.zip. A non-zero count changes both the report sent to the initiating node and the
   * monitoring timeout in run().
   */
  private int additionalZipCounter = 0;
  /**
   * Byte length of every finished archive, indexed by part number (0 for the main file) and filled
   * by addZipSize; run() sends the entries from index 1 onward to the initiating node.
   */
  List<Long> zipSizes = new ArrayList<Long>();
  /**
   * zipFileShortName without .zip, so c for c.zip, used to build the part names c_1.zip, c_2.zip
   * and so on.
   */
  private String additionalZipShortName = null;
  /**
   * Full path of the archive that out currently writes to; splitZip replaces it with each new
   * part, while targetName keeps the main file's path.
   */
  private String target = null;
  /**
   * Host name after StringUtil.getReplacementFor, set by zipFilesForDate and used by splitZip and
   * writeToZip for file names and entry prefixes; run() keeps its own local copy of the same
   * value.
   */
  private String replacedHostName = null;
  /**
   * Tag subdirectory passed to getTargetName when splitZip opens a new part, so the parts land
   * next to the main archive.
   */
  private String tagForZip = null;
  /**
   * Roll-over threshold in units of convertToGB. splitZip compares an integer quotient, so a part
   * is closed only once its length reaches 5,000,000,000 bytes (quotient 5 > 4).
   */
  private int maxZipSize = 4;
  /**
   * Decimal gigabyte divisor (10^9) used by splitZip.
   */
  private int convertToGB = 1000000000;
  /**
   * Sum of uncompressed entry sizes over all finished parts, added to by addZipSize and stored on
   * the Collection in thousands of bytes.
   */
  long totalSizeOfFilesBeforeZip = 0;
  /**
   * Sum of compressed entry sizes over all finished parts, filled by addZipSize.
   */
  long zipFileSize = 0;

  /**
   * Requesting user. -user replaces it, and any value other than root triggers a chown of the tag
   * directory and read-access filtering of listed files through checkReadAccess.
   */
  private String user = "root";
  /**
   * Value of -uid. On a peer it is the UUID the initiating node gave the matching ZipEntity; it is
   * reused for the local ZipEntity and echoed in donebuildingremotezip.
   */
  private String uuid="";
  /**
   * Names of nodes whose CHM data must be fetched elsewhere. It is filled from -chmNodelist and
   * with nodes whose isCRSRunning probe failed or could not connect, then passed to
   * collectfiles.pl and forwarded in peer requests.
   */
  private Set<String> chmNodelist = new HashSet<String>();
  /**
   * Set by -chmNodelist or when the local host is in chmNodelist; remoteZips adds the list to the
   * first qualifying peer request and then clears the flag, so only one peer receives it.
   */
  boolean getRemoteCHM = false;
  DiagcollectLog diaglogs = null;
  /**
   * True on a peer that another host asked to collect: set by -uid or -copy when initiatingHost
   * differs from the local short host name. It turns on every status message sent back through
   * sendRequestToMaster.
   */
  boolean isRemoteHost = false;
  /**
   * Set by zipFilesForDate to size!time and wrapped as host!size!time!Completed for the summary
   * line in the diagnostic log.
   */
  String localSummary = "";

  public DiagCollection()
  {
  }

  /**
   * Scans the action's metadata maps and treats the collection as automatic as soon as one has
   * collectionType equal to auto; a null list keeps the manual default.
   */
  public DiagCollection(Action a)
  {
    callingAction = a;

    List metadata = callingAction.getMetadata();
    Output.printTrace("metadata : " + metadata, tracefac, 3);

    if (metadata != null)
    {
      Iterator metadataIterator = metadata.iterator();
      while (metadataIterator.hasNext())
      {
        Map metadataMap = (Map)metadataIterator.next();
        if (metadataMap != null && metadataMap.containsKey("collectionType") && metadataMap.get("collectionType").equals("auto"))
        {
          isManualCollection = false;
          break;
        }
      }
    }
  }

  /**
   * Every failure inside the try marks the action failed, and on a peer also sends a Failed line
   * to the initiating host. In every case the method ends by restarting the inventory thread if
   * Global.inventoryAborted is set.
   */
  public void run()
  {
    Thread inventoryThread = null;
    TFAInventoryManager inventoryManagerThread = null;
    Host h = new Host();
    String hostname = h.getHostname().trim();
    // Host that first received the request; comparing it with the short local host name decides
    // whether this node is the initiator or a peer.
    String initiatingHost = callingAction.getKey().getActionRequestHost().trim();

    try
    {
      // Keeps only the first label, so db01.corp becomes db01, matching the form used in node
      // lists and messages.
      if (hostname.contains("."))
      {
        hostname = hostname.split("\\.")[0];
        Output.printTrace("Adjusted  Hostname : " + hostname, tracefac, 3);
      }

      // Refreshed at the start of each run, because the session time zone feeds every later date
      // conversion and the time arguments written for collectfiles.pl.
      Properties.timezone = TimeZoneUtil.getSessionTimeZone();
      String argsForDiagCollect = callingAction.getActionRequestArgs();
      Output.printTrace("Action args in DiagCollection: " + argsForDiagCollect, tracefac, 3);

      String flagsForDiagCollect = "";
      boolean isClusterRequest = false;
      boolean isDiagScript = false;
      boolean isSymlinkRequest = false;
      boolean extractEvent = true;
      String logid = "";
      String tag = null;
      Set<String> remoteHosts = new HashSet<String>();
      // Set before parsing, so a request without -z still gets a name that differs per run.
      zipFileShortName = new Long(System.currentTimeMillis()).toString() + ".zip";

      if (argsForDiagCollect != null)
      {
        Properties.getInstance();
        // With more than one separator-delimited part, a leading -c means the flags follow the
        // first colon. Otherwise the text before the last colon is the flag string and the text
        // after it is the collection id, so flags:ID gives flags and ID. A single part is taken
        // whole as flags.
        String[] args = argsForDiagCollect.split(Properties.TFAARGSEP);
        if (args.length > 1)
        {
          if (args[0].trim().equalsIgnoreCase("-c"))
          {
            isClusterRequest = true;
            flagsForDiagCollect = argsForDiagCollect.substring(argsForDiagCollect.indexOf(":") + 1);
          }
          else
          {
            flagsForDiagCollect = argsForDiagCollect.substring(0, argsForDiagCollect.lastIndexOf(":"));

            collectionId = argsForDiagCollect.substring(argsForDiagCollect.lastIndexOf(":") + 1);
            collectionId = collectionId.trim();
          }
          Output.printTrace("Flags for diagCollect in first loop: " + flagsForDiagCollect, tracefac, 3);
        }
        else
        {
          flagsForDiagCollect = argsForDiagCollect;
          Output.printTrace("Flags for diagCollect in second loop: " + flagsForDiagCollect, tracefac, 3);
        }
      }

      Output.printTrace("isManual: " + isManualCollection, tracefac, 3);
      Output.printTrace("collectionId: " + collectionId, tracefac, 3);
      Output.printTrace("flagsForDiagCollect: " + flagsForDiagCollect, tracefac, 3);
      String dirSep = File.separator;
      String repo = RepositoryManager.getInstance().getDirectory() + dirSep;
      String replacedHostName = StringUtil.getReplacementFor(hostname);
      // Single-space split for simple switches; options whose values may hold spaces are read
      // again below from the full flag string.
      String[] tokenizedArgs = flagsForDiagCollect.trim().split(" ");
      List xmlStringElements = null;
      Document XMLFiltersDoc = null;

      String retDir = RepositoryManager.getInstance().getDirectory();
      String srdcUserDir = retDir + dirSep + "suptools" + dirSep + "srdc" + dirSep + "user_" + user +dirSep + "tfa_";

      String xmlFiltersFile = null;

      String XMLStringForInventory = "";
      String xmlFiltersName = "";
      int tagAlreadyExists = 0;
      boolean invalidTag = false;
      boolean isSharedRepo = false;
      // Options that carry free text are extracted again by splitting a space-prefixed copy of the
      // flags on ' -', so a value runs up to the next ' -'. For -z my coll -tag t the field is 'z
      // my coll ' and the name becomes my_coll.zip.
      for (int i = 0; i < tokenizedArgs.length; i++)
      {
        String currentToken = tokenizedArgs[i].trim();
        String xmlstring = "";

        if (currentToken.equalsIgnoreCase("-xmlstring"))
        {
          //check if a value for xmlstring is passed
          String[] fields = (" " + flagsForDiagCollect).split(" -");
          for (int j = 0; j < fields.length; j++)
          {
            if (fields[j].startsWith("xmlstring "))
            {
              xmlstring = fields[j].replaceFirst("xmlstring ", "").trim();
              break;
            }
          }

          // The value travels with square brackets in place of angle brackets, so [a]x[/a] becomes
          // <a>x</a> before parsing; the converted text is also passed to the inventory XML
          // builder.
          xmlstring = xmlstring.replaceAll("\\[", "<");
          xmlstring = xmlstring.replaceAll("\\]", ">");
          XMLStringForInventory = xmlstring;
          Output.print("xmlString replaceAll: " + xmlstring);
          // A non-empty element list later forces an inventory run even when no component flag was
          // given.
          xmlStringElements = StringUtil.parseXmlString(xmlstring);
        }
        else if (currentToken.equalsIgnoreCase("-z"))
        {
          xmlstring = "";
          String[] fields = (" " + flagsForDiagCollect).split(" -");
          for (int j = 0; j < fields.length; j++)
          {
            if (fields[j].startsWith("z "))
            {
              xmlstring = fields[j].replaceFirst("z ", "").trim().replaceAll(" ", "_");
              break;
            }
          }
          if (xmlstring.endsWith(".zip"))
          {
            zipFileShortName = xmlstring;
          }
          else
          {
            zipFileShortName = xmlstring + ".zip";
          }
        }
        else if (currentToken.equalsIgnoreCase("-tag"))
        {
          String[] fields = (" " + flagsForDiagCollect).split(" -");
          for (int j = 0; j < fields.length; j++)
          {
            if (fields[j].startsWith("tag "))
            {
              //tag value is received e.g. res
              tag = fields[j].replaceFirst("tag ", "").trim().replaceAll(" ", "_");
              // check if this tag already exists and fail the command with a message if it does
              String tagpath = repo + tag;
              File tagFile = new File(tagpath);
              // Rejects tag values such as ../x whose canonical path leaves the repository; the
              // loop stops without creating anything.
              if (!isInsideDirectory(new File(repo), tagFile))
              {
                invalidTag = true;
                break;
              }
              // An existing directory does not fail at once: a peer sharing the initiator's
              // repository finds the directory the initiator already made, which is checked after
              // parsing.
              if (tagFile.exists())
              {
                tagAlreadyExists = 1;
                break;
              }
              //create a directory if none exist e.g. repository/mytag

              new File(tagpath).mkdir();
              Output.printTrace("Creating collection directory : " + tagpath, tracefac, 3);
              //store zip file in repository / mytag/ replacedHostName.zipFileShortName
              break;
            }
          }
        }
        else if (currentToken.equalsIgnoreCase("-logid"))
        {
          // The value is the next token; a -logid at the very end throws an index exception that
          // the outer catch turns into a failed action.
          logid = tokenizedArgs[i+1];
          Output.printTrace("logid : " + logid, tracefac, 3);
        }
        else if (currentToken.equalsIgnoreCase("-xmlfilters"))
        {
          //check if a value for xmlfilters is passed
          String[] fields = (" " + flagsForDiagCollect).split(" -");

          for (int j = 0; j < fields.length; j++)
          {
            if (fields[j].startsWith("xmlfilters "))
            {
              // Only xmlFiltersName survives this branch; remoteZips forwards it to peers as
              // -xmlfilters.
              xmlFiltersName = fields[j].replaceFirst("xmlfilters ", "").trim();
              xmlFiltersFile   = srdcUserDir + xmlFiltersName+".xml";
              Output.printTrace("Not Using Passed Unsupported XMLFilterFile : " + xmlFiltersFile, tracefac, 1);
              xmlFiltersFile = null;
              break;
            }
          }

          if (!flagsForDiagCollect.contains("-user"))
          {
            if (null!=xmlFiltersFile)
            {
              DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
              DocumentBuilder db = dbf.newDocumentBuilder();
              XMLFiltersDoc = db.parse(new File(xmlFiltersFile));
            }
          }
        }
        else if (currentToken.equalsIgnoreCase("-user"))
        {
          String[] fields = flagsForDiagCollect.split("-");
          for (int j = 0; j < fields.length; j++)
          {
            if (fields[j].startsWith("user "))
            {
              // The user name comes from a split on a bare '-', taking the fragment that starts
              // with 'user '.
              user = fields[j].replaceFirst("user ", "").trim();
              LogFile.writeLog("Current User of Diagcollect Command : " + user);
              if (null!=xmlFiltersFile && xmlFiltersFile.length() > 0)
              {
                srdcUserDir =retDir + dirSep + "suptools" + dirSep + "srdc" + dirSep + "user_" + user +dirSep + "tfa_";
                xmlFiltersFile  = srdcUserDir +  xmlFiltersName+".xml";
                Output.printTrace("xmlFilterFile modified for user " + user,
                                  tracefac, 3);
                Output.printTrace("xmlFilterFile now " + xmlFiltersFile,
                                  tracefac, 3);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                XMLFiltersDoc = db.parse(new File(xmlFiltersFile));
              }
            }
          }
        }
        else if (currentToken.equalsIgnoreCase("-uid"))
        {
          // The next token is the UUID; its presence together with a different initiating host
          // marks this run as a peer run.
          uuid = tokenizedArgs[i+1];
          Output.printTrace("Found the UID flag " + uuid, tracefac, 3);
          if(!initiatingHost.equals(hostname))
          {
            isRemoteHost = true;
          }
        }
      }

      // A tag outside the repository ends the run before any log, entity or zip is created; a peer
      // also reports the failure so the initiator's monitor can record it.
      if (invalidTag)
      {
        String error_tag = "Failed Invalid tag name. Please use a different tag name";
        callingAction.setActionFailed(error_tag);
        callingAction.store();
        Output.printTrace("DiagCollection " + callingAction.getActionStatus(), tracefac, 1);
        if (isRemoteHost)
        {
          String msg = hostname+":" + "remotediagmonitor:"+collectionId+":"+error_tag;
          sendRequestToMaster(msg,initiatingHost);
        }
        return;
      }

      // On the initiator an existing tag is fatal. A peer first asks the initiator for its
      // repository path to learn whether both share one repository.
      if(tagAlreadyExists ==1)
      {
        String error_tag = "Failed Tag already exists. Please use a different tag name";
        if(!isRemoteHost)
        {
          callingAction.setActionFailed(error_tag);
          callingAction.store();

          Output.printTrace("DiagCollection " + callingAction.getActionStatus(), tracefac, 1);
          return;
        }
        else
        {
          SSLSocket s1 = null;
          Properties.getInstance();
          String trustStore = Properties.trustStore;
          Properties.getInstance();
          String trustPasswd = Properties.trustStorePassword;
          // Request line host:printlocationofrepository; the reply is read line by line until
          // DONE, and a null socket counts as a failure.
          String message = hostname+":printlocationofrepository";
          Output.printTrace("Making Socket connection to :" + initiatingHost, tracefac, 3);
          s1 = SocketManager.getSecureSocketConnection(initiatingHost, Global.getSocketPort(),
                                                       trustStore, trustPasswd);
          if (s1 == null)
          {
            callingAction.setActionFailed(error_tag);
            callingAction.store();
            Output.printTrace("DiagCollection " + callingAction.getActionStatus(), tracefac, 1);
            return;
          }
          PrintWriter out1 =  new PrintWriter(s1.getOutputStream(), true);
          out1.println(message);
          BufferedReader in1 = new BufferedReader(new InputStreamReader(s1.getInputStream()));

          String line;
          String masterRepoLocation;
          while ((line = in1.readLine()) != null)
          {
            if (line.equals("DONE"))
              break;
            masterRepoLocation = line.trim() + File.separator;
            Output.printTrace("masterRepo :" + masterRepoLocation, tracefac, 3);
            Output.printTrace("repo :" + repo, tracefac, 3);
            // The reply gets a separator appended so it has the same form as repo, which was built
            // with one, before the case-insensitive comparison.
            if(masterRepoLocation.equalsIgnoreCase(repo))
            {
              isSharedRepo = true;
            }
            Output.printTrace("isSharedRepo :" + isSharedRepo, tracefac, 3);
          }
          in1.close();
          if (!s1.isClosed()){
            s1.close();
          }
          // Without a shared repository the peer cannot reuse the existing directory, so it
          // reports the failure and stops.
          if(!isSharedRepo)
          {
            String msg = hostname+":" + "remotediagmonitor:"+collectionId+":"+error_tag;
            sendRequestToMaster(msg,initiatingHost);
            callingAction.setActionFailed(error_tag);
            callingAction.store();

            Output.printTrace("DiagCollection " + callingAction.getActionStatus(), tracefac, 1);
            return;
          }
        }
      }
      // The diagnostic log and console log are created empty here; later writeLog calls append to
      // them.
      diaglogs = new DiagcollectLog(tag,logid,hostname);
      File zipLogFile = new File(diaglogs.getDiagLog());
      zipLogFile.createNewFile();
      LogFile.writeLog("DiagCollection Log FileName : " + diaglogs.getDiagLog());
      File zipconsoleLog = new File(diaglogs.getConsoleLog());
      zipconsoleLog.createNewFile();
      LogFile.writeLog("DiagCollection Console Log FileName : " + diaglogs.getConsoleLog());

      try
      {
        // For a requester other than root, the tag directory is given to that user, with the
        // user's group when FileHelper finds one. The command string is only traced; the
        // argument-array form is what runs.
        if (!user.equals("root"))
        {
          Properties.getInstance();
          if (!Properties.isWindows())
          {
            String group = FileHelper.getGroupName(user);
            String command;
            if (group != null && group.length() > 0)
            {
              command = "chown -R " + user + ":" + group+ " " + repo+tag;
            }
            else
            {
              command = "chown -R " + user + " " + repo+tag;
            }

            Output.printTrace("Running chown command : " + command, tracefac, 3);
            Runtime rt = Runtime.getRuntime();
            Process pr = rt.exec(new String[] {"chown", "-R", (group != null && group.length() > 0) ? user + ":" + group : user, repo + tag});
            pr.waitFor();
          }
        }
        // Limits the tag directory to its owner; exceptions from chown or chmod are printed and
        // the run continues.
        FileHelper.changePermission("700",repo+File.separator+tag);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      // A request without an id (the cluster form or a single part) gets logid plus the host name
      // as its id.
      if (collectionId == null)
      {
        collectionId = logid + replacedHostName;
      }

      // The id is expected to begin with yyyyMMddhhmmss. A parse failure keeps the current time,
      // while an id shorter than 14 characters throws and ends in the outer catch.
      String str = collectionId.substring(0, 14); //get yyyymmddhhmmss from collectionId
      SimpleDateFormat secFormat = new SimpleDateFormat("yyyyMMddhhmmss");
      Date  collectionInitiationTime = new Date();

      try
      {
        collectionInitiationTime = secFormat.parse(str);
      }
      catch (Exception e)
      {
      }

      // The stored zip name is replacedHost.zipFileShortName and the log name
      // diagcollect_<logid>_<host>.log, matching what zipFilesForDate and DiagcollectLog produce.
      collEntity = new Collection(collectionId, collectionInitiationTime, initiatingHost, hostname, (repo+tag),
                                  (replacedHostName +"." + zipFileShortName), ("diagcollect_" + logid + "_" + replacedHostName +".log"), Properties.tfaVersion, Properties.getTFABuildID(), isManualCollection);

      collEntity.store();

      Map<String ,List<String>> components = new HashMap<String ,List<String>>();
      Map<String ,List<String>> actions = new HashMap<String ,List<String>>();
      // Fills components (files to collect) and actions (items for the collection script) from the
      // flags, and returns the components XML sent to the inventory run.
      String argsForInventory = getArgumentsForInventory(flagsForDiagCollect, components, actions, XMLStringForInventory);
      Output.printTrace("argsForInventory : " + argsForInventory, tracefac, 3);

      boolean isInventoryNeeded = true;

      // skip inventory if no components and no xml string elements were passed
      if ((components.size() == 0) && ((xmlStringElements == null) || (xmlStringElements != null && xmlStringElements.size() == 0)))
      {
        isInventoryNeeded = false;
      }

      //get list of remote hosts
      if (initiatingHost.equals(hostname))
      {

        // On the initiator the node set comes from the flags: -node local means only this host,
        // -node a,B names nodes (lower-cased, giving {a, b}), and -node all reads every stored
        // TFAHost. Without any -node token the middle branch adds nothing and the set stays empty.
        if (flagsForDiagCollect.contains("-node local"))
        {
          remoteHosts.add(hostname);
        }
        else if (!flagsForDiagCollect.contains("-node all"))
        {
          String[] fields = flagsForDiagCollect.split(" ");
          for (int j = 0; j < fields.length; j++)
          {
            if (fields[j].trim().equalsIgnoreCase("-node"))
            {
              String nodeString = fields[j + 1];
              String [] nodes = nodeString.split(",");

              for (String node  : nodes)
              {
                node = node.trim();
                node = node.toLowerCase();
                remoteHosts.add(node);
              }
              break;
            }
          }
        }
        else
        {
          // Read-uncommitted cursor, so the host list is read without waiting on writers; the
          // cursor is closed in finally.
          CursorConfig cc1 = new CursorConfig();
          cc1.setReadUncommitted(true);
          EntityCursor<TFAHost> hostCursor = null;

          try
          {
            hostCursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null, cc1);

            TFAHost h2;
            for (Iterator<TFAHost> it = hostCursor.iterator(); it.hasNext();)
            {
              h2 = it.next();
              String host =  h2.getHostname();
              host = host.trim();
              remoteHosts.add(host);
            }
          }
          catch(DatabaseException e)
          {
            Output.printTrace("DiagCollection: Exception in getting Hosts list", tracefac, 1);
          }
          finally
          {
            if (hostCursor != null)
            {
              hostCursor.close();
            }
          }
        }
        Output.printTrace("List of nodes for diagcollect : " + remoteHosts, tracefac, 3);
      }
      else
      {
        // A peer only ever collects for itself.
        remoteHosts.add(hostname);
      }

      String exadom0Host = null;
      boolean adddom0host = false;
      // When Properties.isExadata() holds, peers are asked for their registered dom0 hosts and the
      // locally registered one is added. Either source sets adddom0host, which later forces
      // copying back and the fan-out path.
      if (initiatingHost.equals(hostname) && Properties.isExadata())
      {

        adddom0host = addRemoteExaDom0(remoteHosts);

        exadom0Host = ExaDom0RegistryManager.getRegisteredExaDom0Host();
        if(exadom0Host != null)
        {
          adddom0host = true;
          remoteHosts.add(exadom0Host);
        }
        Output.printTrace("node : " + remoteHosts, tracefac, 3);

      }

      // Only the initiator records the full node set; a peer stores the list it received through
      // -nodelist further down.
      if(!isRemoteHost)
      {
        collEntity.setNodeList(remoteHosts);
        collEntity.store();
      }

      // Inventory only matters when this host will zip files. The very first run does a
      // synchronous full rediscovery instead of an inventory and records firstDiscovery=1 so this
      // happens once. Otherwise an inventory thread starts, and zipFilesForDate later waits for
      // its InventoryRun to leave RUNNING.
      if (isInventoryNeeded && remoteHosts.contains(hostname)) // check for first discovery
      {

        boolean disablefirst = false;
        Output.printTrace("Diagcollection firstDiscovery " + Global.firstDiscovery, tracefac, 3);
        if (Global.firstDiscovery == 0)
        {
          disablefirst = true;
          // writing the firstDiscovery properties flag to prevent subsequent run of discovery
          try
          {
            Utilities.writeToConfigPropertiesFile("firstDiscovery", "1");
            Global.setFirstDiscovery(1);
          }
          catch (Exception ex)
          {
            Output.print("DiagCollection : " + "Exception while updating config file " + ex.getMessage());
          }

          RediscoveryThread rediscover = new RediscoveryThread("full");
          Output.printTrace("Diagcollection starting rediscovery", tracefac, 3);
          if(!isRemoteHost && isManualCollection){
            diaglogs.writeLog("Running first discovery and inventory" , false);
          }
          rediscover.start();
          rediscover.join();

          Output.printTrace("Diagcollection completed rediscovery", tracefac, 3);
        }
        if (!disablefirst)
        {
          // Start an inventory run to discover logs for the diagcollect
          Action iAction = new Action("runinventory", hostname, "DiagCollectionThread", argsForInventory);

          inventoryManagerThread = new TFAInventoryManager(iAction);
          inventoryThread = new Thread(inventoryManagerThread, ("Inventory_" + collectionId));
          inventoryThread.start();
        }
      }

      // Any node selection other than local turns the request into a cluster request, even one
      // that names only this host.
      if (flagsForDiagCollect.contains("-node") && !flagsForDiagCollect.contains("-node local"))
      {
        isClusterRequest = true;
      }

      Output.printTrace("clusterRequest : " + isClusterRequest, tracefac, 3);

      flagsForDiagCollect = flagsForDiagCollect.trim();

      // -all with no time bound selects script mode, which zips the whole file list from the
      // inventory XML instead of a time window.
      if (flagsForDiagCollect.contains("-all") && !flagsForDiagCollect.contains("-since") && !flagsForDiagCollect.contains("-for") && ! flagsForDiagCollect.contains("-to") && ! flagsForDiagCollect.contains("-from"))
      {
        Output.printTrace("Running diagcollect script", tracefac, 3);
        isDiagScript = true;
      }

      // A -copy request arriving from another host is a peer run that must ship its zip back.
      if(flagsForDiagCollect.contains("-copy")){

        boolean collShipLocally = true;
        if(!initiatingHost.equals(hostname)){
          Output.printTrace("sendToMaster is true in diagcollect", tracefac, 3);
          isRemoteHost = true;
        }
      }

      if (flagsForDiagCollect.contains("-symlink") && flagsForDiagCollect.contains("-for"))
      {
        isSymlinkRequest = true;
      }

      // In script mode the initiator forwards the same flags to every matching peer before zipping
      // locally.
      if (isDiagScript && isClusterRequest && initiatingHost.equals(hostname))
      {
        Output.printTrace("Received cluster request to run diagcollect", tracefac, 3);
        runRemoteDiagCollection(flagsForDiagCollect);
      }

      // Symlink mode needs -for. The link directory is the -z value plus _symlinks, or a name
      // built from the timestamp without zero padding: month index 2, day 3 and 14:05:09 give
      // Mar_3_<year>_14_5_9_symlinks.
      if (isSymlinkRequest)
      {
        extractEvent = false;
        Date eventTime = getTimestampFromFlags(flagsForDiagCollect);
        String symlinkDir = getOutFileFromFlags(flagsForDiagCollect);

        if (eventTime == null)
        {
          Output.printTrace("No timestamp supplied for creating symlinks. Cannot create symlinks.", tracefac, 1);
          // Without a timestamp nothing is linked, and because extractEvent is already false,
          // nothing is zipped either.
          return;
        }
        if (symlinkDir == null)
        {
          Calendar cal = Calendar.getInstance();
          cal.setTime(eventTime);
          String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
                             "Aug", "Sep", "Oct", "Nov", "Dec"
                            };
          int month = cal.get(Calendar.MONTH);
          int day = cal.get(Calendar.DAY_OF_MONTH);
          int year = cal.get(Calendar.YEAR);
          int hour = cal.get(Calendar.HOUR_OF_DAY);
          int minute = cal.get(Calendar.MINUTE);
          int second = cal.get(Calendar.SECOND);

          symlinkDir = months[month]+ "_" +day + "_" + year + "_" + hour + "_" + minute + "_" +second + "_" + "symlinks";
        }
        else
        {
          symlinkDir = symlinkDir + "_" + "symlinks";
        }

        createSymlinks(eventTime, (RepositoryManager.getInstance().getDirectory() + File.separator + symlinkDir + File.separator));

        // Peers are asked only after the local links exist; each peer repeats the symlink request
        // against its own entity store.
        if (isClusterRequest)
        {
          runRemoteDiagCollection(flagsForDiagCollect);
        }
      }

      if (isDiagScript)
      {
        extractEvent = false;

        // A host takes part when no node is named, when local or all is named, or when its name
        // appears anywhere in the flag text.
        if (! flagsForDiagCollect.contains("-node") || flagsForDiagCollect.contains("-node local") || flagsForDiagCollect.contains("-node all") || flagsForDiagCollect.contains(hostname))
        {
          Output.printTrace("Getting list of files from " + Properties.inventoryXMLFile, tracefac, 3);

          List<String> fileNames = InventoryXMLReader.getInstance().getFileNames();
          ZipOutputStream zipStream = null;
          byte[] buffer = new byte[1024];

          String outDir = null;
          if (tag != null )
          {
            outDir = RepositoryManager.getInstance().getDirectory() + File.separator + tag;
          }
          else
          {
            outDir = RepositoryManager.getInstance().getDirectory();
          }

          File retDirDir = new File(outDir);
          if (retDirDir.mkdir())
          {
            Output.printTrace("Successfully created " + outDir, tracefac, 3);
          }

          // The script-mode archive is written without the host prefix that zipFilesForDate uses.
          String target = outDir + File.separator + zipFileShortName;

          Output.printTrace("target : " + target, tracefac, 3);
          try
          {
            zipStream = new ZipOutputStream(new FileOutputStream(target));
          }
          catch (FileNotFoundException e)
          {
            Output.printTrace("DiagCollection : FileNotFoundException for " + target, tracefac, 1);
          }

          // If the archive cannot be opened, the run returns without changing the action status.
          if (zipStream == null)
          {
            return;
          }

          for (String fName : fileNames)
          {
            try
            {
              // The repository check is repeated for every file, so a repository that fills during
              // the loop causes the partial archive to be deleted and the action to fail.
              if (RepositoryManager.getInstance().isRepositoryOpen() == true)
              {
                diaglogs.writeLog("Adding " + fName + " to " + target, false);
                FileInputStream in = new FileInputStream(fName);
                // Entry names are the full source paths; an IOException on one file is logged and
                // the loop moves on to the next.
                zipStream.putNextEntry(new ZipEntry(fName));

                int len;
                while ((len = in.read(buffer)) > 0)
                {
                  zipStream.write(buffer, 0, len);
                }
                zipStream.closeEntry();
                in.close();
              }
              else
              {
                Output.print("Repository is full and closed");
                Output.printTrace("Deleting file " + target, tracefac, 3);
                File del = new File(target);
                if(del.delete())
                  Output.printTrace("Successfully deleted " + target, tracefac, 3);
                callingAction.setActionFailed("Repository is full");
                callingAction.store();
                return;
              }
            }
            catch (IOException e)
            {
              Output.print("DiagCollection : IOException while adding files to zip");
            }
          }
          zipStream.close();

          Output.printTrace("Completed diag collection. Updating action status...", tracefac, 3);
          diaglogs.writeLog("Completed Collection of zip files on local node.", true);
          callingAction.setActionComplete();
          callingAction.store();

          // A peer reports completeddiagcollection with the archive's absolute path and byte
          // length so the initiator can fetch it.
          if (isRemoteHost)
          {
            Output.printTrace("Send back to master: " + initiatingHost, tracefac, 3);
            File lastFile = null;

            File f = new File(target);
            if (f != null)
            {
              lastFile = f;
              String msg = hostname+":" + "completeddiagcollection:" + lastFile.getAbsolutePath() +":" +   lastFile.length();
              try
              {
                Output.printTrace("Making Socket connection to :" + initiatingHost, tracefac, 3);
                Properties.getInstance();
                String trustStore = Properties.trustStore;
                Properties.getInstance();
                String trustPasswd = Properties.trustStorePassword;
                SSLSocket s = SocketManager.getSecureSocketConnection(initiatingHost, Global.getSocketPort(),
                                                                      trustStore, trustPasswd);
                if (s == null)
                {
                  Output.printTrace("Unable to connect to " + initiatingHost, tracefac, 3);
                }
                else
                {
                  PrintWriter out = new PrintWriter(s.getOutputStream(), true);
                  out.println(msg);
                  if (!s.isClosed())
                    s.close();
                }
              }
              catch (IOException e)
              {
                Output.printTrace("DiagCollection : Exception while sending message to initiating host that job is completed", tracefac, 1);
              }
            }
          }
        }
      }

      // Time-window path. A second pass over single-space tokens sets the window and options;
      // tokens are handled in order, so an option that reads another option's value must come
      // after it.
      if (extractEvent)
      {
        String[] fields = flagsForDiagCollect.trim().split(" ");
        // extract startDate and endDate from the flagsForDiagCollect
        Date startDate = null;
        Date endDate = null;

        Date chmosstartDate = null;
        Date chmosendDate = null;
        boolean isTrimOn = true;
        boolean sendToMaster = false;
        // updateEndTime is set by the -since and -updateendtime flags
        boolean updateEndTime = false;
        boolean collectExtraFiles = true;
        boolean isCollectIPSCollDir = false;
        boolean collectLocalCores = false;

        ArrayList collectDirs = null;
        Properties.timezone = TimeZoneUtil.getSessionTimeZone();
        String timezone = null;
        HashSet<String> nodelist = null;
        for (int i = 0; i < fields.length; i++)
        {
          String field = fields[i].trim();

          // Must come before -s and -e, which compare against it; remoteZips always puts -timezone
          // first for that reason.
          if (field.equalsIgnoreCase("-timezone"))
          {
            timezone = fields[i + 1];
          }
          else if (field.equalsIgnoreCase("-nodelist"))
          {
            // Peers receive the node list joined by underscores, so n1_n2 gives {n1, n2}; a value
            // with no underscore leaves the set empty.
            nodelist = new HashSet<String>();
            String nodelists = fields[i+1];
            Output.printTrace("Nodes: " + nodelists, tracefac, 3);
            if (nodelists.contains("_"))
            {
              String[] nodelistArray = nodelists.split("_");
              nodelist = new HashSet<String>(Arrays.asList(nodelistArray));
              Output.printTrace("Nodes: " + nodelist, tracefac, 3);
            }
          }
          else if (field.equalsIgnoreCase("-since"))
          {
            // A value such as 2d moves the start back two days and 5h moves it back five hours,
            // with the end at now. A value with neither letter gives a zero-length window, which
            // updateEndTime later widens by moving the end to after the inventory run.
            String eventTimeString = fields[i + 1];

            Calendar cal = Calendar.getInstance();
            endDate = cal.getTime();

            if (eventTimeString.contains("d"))
            {
              int n = Integer.parseInt(eventTimeString.substring(0, eventTimeString.indexOf("d")));
              cal.add(Calendar.DATE, -n);
            }
            else if(eventTimeString.contains("h"))
            {
              int n = Integer.parseInt(eventTimeString.substring(0, eventTimeString.indexOf("h")));
              cal.add(Calendar.HOUR, -n);
            }

            startDate = cal.getTime();
            updateEndTime = true;
          }
          else if (field.equalsIgnoreCase("-updateendtime"))
          {
            updateEndTime = true;
          }
          else if (field.equalsIgnoreCase("-duration"))
          {
            // -duration only acts together with -event. The event id is looked up in each event
            // entity type in turn until one yields a time, and the window is that time minus and
            // plus the duration.
            if (flagsForDiagCollect.contains("-event"))
            {
              String eventId = null;
              String[] fields2 = (" " + flagsForDiagCollect).split(" -");

              for (int j = 0; j < fields2.length; j++)
              {
                if (fields2[j].startsWith("event "))
                {
                  eventId = fields2[j].replaceFirst("event ", "").trim();
                  break;
                }
              }

              Output.printTrace("eventId : " + eventId, tracefac, 3);
              Date eventTime = null;
              String eventFileName = null;
              InstanceStartup instancestartup = InstanceStartup.getEvent(eventId);

              if (instancestartup != null)
              {
                eventTime = instancestartup.getStartupTime();
                eventFileName = instancestartup.getFileName();
              }

              if (eventTime == null)
              {
                InstanceShutdown instanceshutdown = InstanceShutdown.getEvent(eventId);

                if (instanceshutdown != null)
                {
                  eventTime = instanceshutdown.getShutdownTime();
                  eventFileName = instanceshutdown.getFileName();
                }

              }

              if (eventTime == null)
              {
                AlertClusterEviction alertclustereviction = AlertClusterEviction.getEvent(eventId);

                if (alertclustereviction != null)
                {
                  eventTime = alertclustereviction.getEvictStartTime();
                  eventFileName = alertclustereviction.getFileName();
                }

              }

              if (eventTime == null)
              {
                AlertClusterReconfiguration alertclustereconfig = AlertClusterReconfiguration.getEvent(eventId);

                if (alertclustereconfig != null)
                {
                  eventTime = alertclustereconfig.getreconfigTime();
                  eventFileName = alertclustereconfig.getFileName();
                }

              }

              if (eventTime == null)
              {
                DatabaseGeneralError dbgeneralerror = DatabaseGeneralError.getEvent(eventId);

                if (dbgeneralerror != null)
                {
                  eventTime = dbgeneralerror.getErrorTimeObj();
                  eventFileName = dbgeneralerror.getFileName();
                }
              }

              if (eventTime == null)
              {
                DatabaseParameter dbparam = DatabaseParameter.getEvent(eventId);

                if (dbparam != null)
                {
                  eventTime = dbparam.getSetTime();
                  eventFileName = dbparam.getFileName();
                }

              }

              if (eventTime == null)
              {
                Generic generic = Generic.getEvent(eventId);

                if (generic != null)
                {
                  eventTime = generic.getEventTime();
                  eventFileName = generic.getFileName();
                }
              }

              // An id no event type knows fails the action without zipping anything.
              if (eventTime == null)
              {
                Output.printTrace("No event time found for event id : " + eventId, tracefac, 3);
                callingAction.setActionFailed("Event time could not be determined for event id : " + eventId );
                callingAction.store();
                return;
              }

              Calendar cal = Calendar.getInstance();
              cal.setTime(eventTime);
              // The duration uses the same d/h forms as -since; an event at 10:00 with 3h gives
              // 07:00 to 13:00.
              String eventTimeString = fields[i + 1];
              if (eventTimeString.contains("d"))
              {
                int n = Integer.parseInt(eventTimeString.substring(0, eventTimeString.indexOf("d")));
                cal.add(Calendar.DATE, -n);
              }
              else if(eventTimeString.contains("h"))
              {
                int n = Integer.parseInt(eventTimeString.substring(0, eventTimeString.indexOf("h")));
                cal.add(Calendar.HOUR, -n);
              }
              startDate = cal.getTime();

              cal.setTime(eventTime);

              if (eventTimeString.contains("d"))
              {
                int n = Integer.parseInt(eventTimeString.substring(0, eventTimeString.indexOf("d")));
                cal.add(Calendar.DATE, n);
              }
              else if(eventTimeString.contains("h"))
              {
                int n = Integer.parseInt(eventTimeString.substring(0, eventTimeString.indexOf("h")));
                cal.add(Calendar.HOUR, n);
              }
              endDate = cal.getTime();
              Output.printTrace("startDate : " + startDate + " endDate : " + endDate, tracefac, 3);
              // The file that held the event also selects one component to collect: for RDBMS it
              // is keyed as database with the file's database name, and the other kinds use null,
              // meaning all of that component.
              FileEntity f = TFAInventoryManager.getFileEntity(eventFileName);

              if (f != null)
              {
                String component = f.getComponent();

                if (component.equalsIgnoreCase("RDBMS"))
                {
                  String dbname = f.getDatabase();
                  List<String> value = new ArrayList<String>();
                  value.add(dbname);
                  components.put("database", value);
                }
                else if (component.equals("ASM"))
                {
                  components.put("asm", null);
                }
                else if (component.equals("CRS"))
                {
                  components.put("crs", null);
                }
                else if (component.equals("OS"))
                {
                    components.put("os", null);
                }
                else if (component.equals("INSTALL"))
                {
                    components.put("install", null);
                }
              }
            }
          }
          else if (field.equalsIgnoreCase("-s"))
          {
            // Start date from a peer request, in MM.dd.yyyy.HH.mm form. When the initiator's zone
            // named by -timezone differs from the local session zone, the date is shifted by
            // TimeZoneUtil's hour difference.
            Output.printTrace("Found Start Date Flag", tracefac, 3);
            startDate = getDateFromString(fields[i + 1]);
            Output.printTrace("Start Date: " + startDate.toString(), tracefac, 3);
            Output.printTrace("Remote timezone: " + timezone, tracefac, 3);
            Output.printTrace("Local timezone: " + Properties.timezone, tracefac, 3);
            if(!(timezone.equals(Properties.timezone)))
            {
              int diffInHours = TimeZoneUtil.getDifferenceBetweenLocalAndRemoteTZ(timezone);
              Calendar cal = Calendar.getInstance();
              cal.setTime(startDate);
              Output.printTrace("startDate : " + startDate, tracefac, 4);
              cal.add(Calendar.HOUR_OF_DAY, diffInHours);
              startDate = cal.getTime();
              Output.printTrace("startDate after applying diff between default and session TZ  : " + startDate, tracefac, 3);
            }

          }
          else if (field.equalsIgnoreCase("-e"))
          {
            // The end date follows the same zone rule as -s.
            Output.printTrace("Found End Date Flag", tracefac, 3);
            endDate = getDateFromString(fields[i + 1]);
            Output.printTrace("End Date: " + endDate.toString(), tracefac, 3);
            Output.printTrace("Remote timezone: " + timezone, tracefac, 3);
            Output.printTrace("Local timezone: " + Properties.timezone, tracefac, 3);
            if(!(timezone.equals(Properties.timezone)))
            {
              int diffInHours = TimeZoneUtil.getDifferenceBetweenLocalAndRemoteTZ(timezone);
              Calendar cal = Calendar.getInstance();
              cal.setTime(endDate);
              Output.printTrace("endDate : " + endDate, tracefac, 4);
              cal.add(Calendar.HOUR_OF_DAY, diffInHours);
              endDate = cal.getTime();
              Output.printTrace("endDate after applying diff between default and session TZ  : " + endDate, tracefac, 3);
            }
          }
          else if (field.equalsIgnoreCase("-c"))
          {
            Output.printTrace("Found Cluster Flag", tracefac, 3);
            isClusterRequest = true;
          }
          else if (field.equalsIgnoreCase("-notrim"))
          {
            isTrimOn = false;
          }
          else if (field.equalsIgnoreCase("-chmNodelist"))
          {
            // Comma list of nodes whose CHM data is fetched elsewhere; values are trimmed, and
            // setting getRemoteCHM lets this node pass the list on.
            getRemoteCHM = true;

            List<String> nodeList = new ArrayList<String>();
            String[] nodes = fields[i + 1].split(",");

            for(String node : nodes){
              nodeList.add(node.trim());
            }

            if(nodeList.size()>0)
              chmNodelist = new HashSet<String>(nodeList);
          }
          else if (field.equalsIgnoreCase("-for"))
          {
            //get date and time from the argument
            if (flagsForDiagCollect.contains(":") && fields[i+2].contains(":"))
            {
              // A date with a time builds a 24-hour window and a 4-hour CHM window around it.
              // Setting HOUR_OF_DAY outside 0..23 relies on lenient Calendar rolling, so 05:00
              // minus 12 becomes 17:00 of the previous day. A date alone spans that day from
              // midnight to 23:59:59 for both windows.
              String eventTimeString = fields[i+1] + " " + fields[i+2];
              Date eventTime = getDateFromString(eventTimeString);
              Calendar cal = Calendar.getInstance();
              cal.setTime(eventTime);
              cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) - 12); //go 12 hours back
              Calendar cal1 = Calendar.getInstance();
              cal1.setTime(eventTime);
              cal1.set(Calendar.HOUR_OF_DAY, cal1.get(Calendar.HOUR_OF_DAY) + 12);  //go 12 hours forward

              //chmos 2 hour time interval
              Calendar cal2 = Calendar.getInstance();
              cal2.setTime(eventTime);
              cal2.set(Calendar.HOUR_OF_DAY, cal2.get(Calendar.HOUR_OF_DAY) - 2);   //go 2 hours back

              Calendar cal3 = Calendar.getInstance();
              cal3.setTime(eventTime);
              cal3.set(Calendar.HOUR_OF_DAY, cal3.get(Calendar.HOUR_OF_DAY) + 2);   //go 2 hours forward

              startDate = cal.getTime();
              endDate = cal1.getTime();
              chmosstartDate = cal2.getTime();
              chmosendDate = cal3.getTime();
            }
            else
            {
              Date eventTime = getDateFromString(fields[i + 1]);
              startDate = eventTime;
              chmosstartDate = startDate;
              Calendar cal = Calendar.getInstance();
              cal.setTime(startDate);
              cal.set(Calendar.HOUR_OF_DAY, 23);
              cal.set(Calendar.MINUTE, 59);
              cal.set(Calendar.SECOND, 59);
              endDate = cal.getTime();
              chmosendDate = endDate;
            }

            // All four bounds then move by the hour difference between the default and session
            // zones, which keeps the CHM window aligned with the main one.
            int diffInHours = TimeZoneUtil.getDifferenceBetweenDefaultAndSessionTZ();
            //Adding hours to start date
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            Output.printTrace("startDate : " + startDate, tracefac, 4);
            cal.add(Calendar.HOUR_OF_DAY, diffInHours);
            startDate = cal.getTime();
            Output.printTrace("startDate after applying diff between default and session TZ : " + startDate, tracefac, 3);

            //Adding hours to end date
            cal = Calendar.getInstance();
            cal.setTime(endDate);
            Output.printTrace("endDate : " + endDate, tracefac, 4);
            cal.add(Calendar.HOUR_OF_DAY, diffInHours);
            endDate = cal.getTime();
            Output.printTrace("endDate after applying diff between default and session TZ : " + endDate, tracefac, 3);

            cal = Calendar.getInstance();
            cal.setTime(chmosstartDate);
            Output.printTrace("chmosStartDate : " + chmosstartDate, tracefac, 4);
            cal.add(Calendar.HOUR_OF_DAY, diffInHours);
            chmosstartDate = cal.getTime();
            Output.printTrace("chmosStartDate after applying diff between default and session TZ : " + chmosstartDate, tracefac, 3);

            cal = Calendar.getInstance();
            cal.setTime(chmosendDate);
            Output.printTrace("chmosEndDate : " + chmosendDate, tracefac, 4);
            cal.add(Calendar.HOUR_OF_DAY, diffInHours);
            chmosendDate = cal.getTime();
            Output.printTrace("chmosEndDate after applying diff between default and session TZ : " + chmosendDate, tracefac, 3);
          }
          else if (field.equalsIgnoreCase("-from"))
          {
            // -from and -to accept a date or a date plus time, the latter detected by a colon in
            // the token after the date, and are shifted the same way as -for.
            String eventTimeString;
            if (flagsForDiagCollect.contains(":") && fields[i+2].contains(":"))
            {
              eventTimeString = fields[i+1] + " " + fields[i+2];
            }
            else
            {
              eventTimeString = fields[i + 1];
            }

            Date eventTime = getDateFromString(eventTimeString);
            int diffInHours = TimeZoneUtil.getDifferenceBetweenDefaultAndSessionTZ();

            Calendar cal = Calendar.getInstance();
            cal.setTime(eventTime);
            Output.printTrace("startDate : " + eventTime, tracefac, 4);
            cal.add(Calendar.HOUR_OF_DAY, diffInHours);
            startDate = cal.getTime();
            Output.printTrace("startDate after applying diff between default and session TZ  : " + startDate, tracefac, 3);
          }
          else if (field.equalsIgnoreCase("-to"))
          {
            String eventTimeString;
            if (flagsForDiagCollect.contains(":") && fields[i+2].contains(":"))
            {
              eventTimeString = fields[i+1]+ " " + fields[i+2];
            }
            else
            {
              eventTimeString = fields[i + 1];
            }

            // A literal null value leaves any earlier end date in place.
            if(eventTimeString == null || eventTimeString.equals("null"))
            {
              continue;
            }
            Output.printTrace("endDateString : " + endDate, tracefac, 3);
            Date eventTime = getDateFromString(eventTimeString);
            Output.printTrace("endDate : " + eventTime, tracefac, 3);
            int diffInHours = TimeZoneUtil.getDifferenceBetweenDefaultAndSessionTZ();

            Calendar cal = Calendar.getInstance();
            cal.setTime(eventTime);
            cal.add(Calendar.HOUR_OF_DAY, diffInHours);
            endDate = cal.getTime();
            Output.printTrace("endDate after applying diff between default and session TZ : " + endDate, tracefac, 3);
          }
          else if(field.equalsIgnoreCase("-copy"))
          {
            sendToMaster = true;
          }
          else if (field.equalsIgnoreCase("-collectdir"))
          {
            // -collectdir entries: on the initiator an ipscoll directory is kept only if it is
            // ipscoll_<this host>; directories without ipscoll are always kept; on a peer an
            // ipscoll path has the initiator's name swapped for this host's, so /x/ipscoll_m1
            // becomes /x/ipscoll_n2. Anything else is dropped.
            isCollectIPSCollDir = true;
            String[] CollDirList = fields[i+1].split(",");
            List<String> Dirs = new ArrayList<String>();
            for (String ips: CollDirList)
            {
              if(ips.trim().contains("ipscoll_"+hostname) && !isRemoteHost)
              {
                Dirs.add(ips.trim());
                Output.printTrace("ipscollDir for master host : " + ips.trim(), tracefac, 4);
              }
              else if (!ips.trim().contains("ipscoll"))
              {
                Dirs.add(ips.trim());
              }
              else if (isRemoteHost)
              {
                String newips = ips.trim().replaceAll(initiatingHost, hostname);
                Dirs.add(newips);
                Output.printTrace("ipscollDir for remote host : " + newips, tracefac, 4);
              }
            }
            if (Dirs.size()>0)
            {
              collectDirs = new ArrayList();
              collectDirs = (ArrayList)Dirs;
            }
          }
          else if(field.equalsIgnoreCase("-collectalldirs"))
          {
            // Collects every file of the directories marked collect-all for the chosen components.
            isCollectIPSCollDir = true;
          }
          else if (field.equalsIgnoreCase("-pattern"))
          {
            // Comma list of regular expressions; later only files whose whole trimmed path matches
            // one of them, ignoring case, are zipped.
            pattern = new ArrayList<String>();
            List<String> patterns = new ArrayList<String>();
            String[] patternList = fields[i+1].split(",");

            for(String pattern : patternList){
              patterns.add(pattern.trim());
            }

            if(patterns.size()>0){
              pattern = new ArrayList<String>();
              pattern = patterns;
            }
            Output.printTrace("pattern: " +pattern, 3);
          }
          else if(field.equalsIgnoreCase("-noextra"))
          {
            collectExtraFiles = false;
          }
          else if(field.equalsIgnoreCase("-nocores"))
          {
            // The flag is carried forward as the isFullScan argument of zipFilesForDate and as
            // -nocores in peer requests.
            collectLocalCores   = true;
          }
        }

        // With no end bound the window ends now; a missing start stays null and is passed on as
        // null.
        if (endDate == null)
        {
          Calendar cal = Calendar.getInstance();
          endDate = cal.getTime();
          Output.printTrace("Setting endDate : " + endDate, tracefac, 3);
        }
        /* This has been done here so that the start and end date can be set correctly*/
        collEntity.setStartTime(startDate);
        collEntity.setEndTime(endDate);
        collEntity.setRequestUser(user);
        // Sets the complete list of components on which diag collection needs to be run. They may however be in multiple categories.
        Set<String> compNames = new HashSet<String>(components.keySet());
        // Union of collected and action components, so a component present in both appears once.
        compNames.removeAll(actions.keySet());
        compNames.addAll(actions.keySet());
        collEntity.setComponentList(compNames);

        /* set correct nodelist for the collection*/
        if(isRemoteHost)
        {
          collEntity.setNodeList(nodelist);
        }
        collEntity.store();

        Output.printTrace("startDate : " + startDate + " endDate : " + endDate + " zipFileShortName : " + zipFileShortName + " components : " + components + " actions : " + actions + " remoteHosts : " + remoteHosts  + " chmNodelist : " + chmNodelist + " isClusterRequest : " + isClusterRequest + " isTrimOn : " + isTrimOn + " noCore : " + collectLocalCores +" request user : " +user, tracefac, 3);

        if(!isRemoteHost && isManualCollection)
        {
          diaglogs.writeLog("Collection Name : " + zipFileShortName, true);
        }
        Output.printTrace("clusterRequest: " + isClusterRequest, 3);
        Output.printTrace("isExadataVM: " + adddom0host, 3);
        if(adddom0host == true)
          sendToMaster = true;
        // When CRS is not running here, CHM data for this host must come from elsewhere.
        if(!Utilities.isCRSRunning())
          chmNodelist.add(hostname.toLowerCase());
        //check if CHM can be collected
        SSLSocket s = null;
        PrintWriter out = null;
        BufferedReader in = null;
        String trustStore = Properties.trustStore;
        String trustPasswd = Properties.trustStorePassword;
        String line = "";
        String result = "DONE";
        CursorConfig cc = new CursorConfig();
        cc.setReadUncommitted(true);
        String homeNode = "";
        String message = hostname + ":" + "isCRSRunning";

        // Each peer is asked isCRSRunning, and the reply is read until DONE, SUCCESS or FAIL. An
        // unreachable peer, or a FAIL, adds that node to chmNodelist.
        for (String node : remoteHosts)
        { //loop through remote and local nodes
          try
          {
            if(!node.equalsIgnoreCase(hostname))
            {
              Output.printTrace("Making Socket connection to :" + node, 3);
              s = SocketManager.getSecureSocketConnection(node.trim(),Global.getSocketPort(), trustStore, trustPasswd);

              if (s == null)
              {
                chmNodelist.add(node.toLowerCase());
                continue;
              }

              out = new PrintWriter(s.getOutputStream(), true);
              out.println(message);
              in = new BufferedReader(new InputStreamReader(s.getInputStream()));
              while ((line = in.readLine()) != null)
              {
                if (line.equals("DONE") || line.equals("SUCCESS") || line.equals("FAIL"))
                {
                  Output.printTrace("IsCRSRunning in " + node + " : " + line, 3);
                  result = line;
                  break;
                }
              }
              in.close();
              if (!s.isClosed()){
                s.close();
              }
            }

            if(result.equals("FAIL"))
            {
              chmNodelist.add(node.toLowerCase());
            }

          }
          catch (UnknownHostException e)
          {
            Output.printTrace("DiagCollection : Don't know about host: " + node, 1);
          }
          catch (IOException e)
          {
            Output.printTrace("DiagCollection : Couldn't get I/O for the connection to Host : " + node, 1);
            Output.print("DiagCollection : IOException in getting chmNodelist");
          }
        }
        // If this host must get CHM data elsewhere, getRemoteCHM lets remoteZips forward the list.
        if(chmNodelist.contains(hostname.toLowerCase()))
          getRemoteCHM = true;

        // Only the initiator fans out. For each peer, a remote ZipEntity named
        // replacedPeer.zipFileShortName is stored, then remoteZips sends the request carrying that
        // entity's UUID; afterwards one monitor thread tracks all nodes.
        if (isClusterRequest || adddom0host)
        {
          if (! isRemoteHost)
          {
            ZipEntityDA zipda = new ZipEntityDA();
            diaglogs.writeLog("Collecting diagnostics from hosts : " + remoteHosts.toString(),true);
            for (String node : remoteHosts)
            {
              if (! node.equalsIgnoreCase(hostname))
              {
                // request the zip from the remote node

                replacedHostName = StringUtil.getReplacementFor(node);
                ZipEntity zipe = new ZipEntity(replacedHostName+"." + zipFileShortName,replacedHostName+"." + zipFileShortName,node,startDate,endDate);
                zipe.setIsRemote(true);
                zipe.setEvents(callingAction.getMetadata());
                zipda.pIdx.put(zipe);
                remoteZips(startDate, endDate, components, actions, node, remoteHosts,sendToMaster, tag,isTrimOn,user,logid,updateEndTime,collectExtraFiles,isCollectIPSCollDir,collectDirs,zipe.getUuid(),collectionId,collectLocalCores,XMLFiltersDoc,xmlFiltersName);
              }
            }
            messageQueue = new LinkedBlockingQueue<String>(2000);
            remoteMonitor = new Thread(Thread.currentThread().getThreadGroup(),new RemoteCollectionMonitor(collectionId,messageQueue,remoteHosts) ,"RemoteMonitor_"+collectionId);
            Output.printTrace("Starting TFA RemoteMonitor Thread...", 3);
            remoteMonitor.start();
          }
        }

        // Checked once before local zipping; a full repository fails the action and, on a peer, is
        // reported to the initiator.
        if (! RepositoryManager.getInstance().isRepositoryOpen())
        {
          Output.printTrace("Repository is full and closed.", tracefac, 1);
          diaglogs.writeLog("Repository is full and closed", true);
          callingAction.setActionFailed("Repository is full and closed in node " + hostname);
          callingAction.store();
          if(isRemoteHost)
          {
            String str1 = "Failed Repository is full and closed in node " + hostname;
            String str2 = hostname+":" + "remotediagmonitor:"+collectionId+":"+str1;
            sendRequestToMaster(str2,initiatingHost);
          }
          return;
        }

        if(remoteHosts.contains(hostname))
        {
          // Arguments are positional, and several parameters receive values other than their names
          // suggest: user arrives as exclPatterns, the CHM window as trimStartDate/trimEndDate,
          // isRemoteHost as remoteMonitor, initiatingHost as masterNodeName, collectLocalCores as
          // isFullScan, the xmlstring element list as compEntities and the filter file path as
          // collectorOptions.
          String ret = zipFilesForDate(startDate, endDate, uuid, components, actions, tag, isTrimOn,user,chmosstartDate,chmosendDate,updateEndTime,collectExtraFiles,isCollectIPSCollDir,collectDirs,isRemoteHost,initiatingHost,collectLocalCores,xmlStringElements,XMLFiltersDoc,xmlFiltersFile);

          // A Failed result on a peer is reported and ends the run; on the initiator, execution
          // continues to the status handling below.
          if(ret.startsWith("Failed"))
          {
            String failure = ret.replace("Failed","");
            diaglogs.writeLog(hostname+":Failed -"+failure,false);
            callingAction.setActionFailed(failure);
            callingAction.store();
            Output.printTrace("DiagCollection " + callingAction.getActionStatus(), tracefac, 1);
            if(isRemoteHost)
            {
              String str2 = hostname+":" + "remotediagmonitor:"+collectionId+":"+ret;
              sendRequestToMaster(str2,initiatingHost);
              return;
            }
          }
        }

        // Send the local collection to each registered receiver group
        if (!(Properties.TFARunMode.equalsIgnoreCase("RECEIVER"))) //Send collect to Reciever
        {
          // A node that is not itself a receiver streams the local archive to one receiver per
          // group it belongs to, provided a receiver is registered.
          if (TFAReceiverManager.isReceiverRegistered() == true)
          {
            replacedHostName = StringUtil.getReplacementFor(hostname);
            String localFilename = null;
            localFilename = RepositoryManager.getInstance().getDirectory() + File.separator;
            localFilename += (tag != null ? tag + File.separator : "") + replacedHostName + "." + zipFileShortName;

            Output.printTrace("Manual/AutoDiagCollect File to Send:" + localFilename, 3);

            SSLSocket s1;
            //Make a list of all the groups that are associated with the node
            List<String> groups = new ArrayList<String>();

            groups = TFAReceiver.getGroups();
            Output.printTrace("Diagcollect: groups " + groups , 3);
            for (int k = 0; k < groups.size(); k++)
            {
              Output.printTrace("Sending collection to group " + groups.get(k), 1);
              sendToReciever(hostname, localFilename, groups.get(k));
            }
          }
        }

        // A copying peer without a shared repository tells the initiator its archive is ready:
        // donebuildingremotezip uuid zipBytes infoTxtBytes logBytes logid tag, extended with the
        // part count and the sizes of parts 1 onward when the archive was split.
        if ((isRemoteHost == true) && (sendToMaster == true) && !isSharedRepo)
        {
          Output.printTrace("Send back to master : " + initiatingHost, tracefac, 3);
          replacedHostName = StringUtil.getReplacementFor(hostname);
          File lastFile = new File(RepositoryManager.getInstance().getDirectory() +File.separator+ replacedHostName +"." + zipFileShortName);
          if (tag != null ){
            lastFile = new File(RepositoryManager.getInstance().getDirectory() + File.separator + tag + File.separator + replacedHostName + "." + zipFileShortName);
          }
          File f = new File(lastFile.getAbsolutePath() + ".txt");
          File a = new File(diaglogs.getDiagLog());
          String str1 = "donebuildingremotezip "+uuid+" " +lastFile.length()+" "+ f.length() + " "+ a.length()+ " " + logid +" "+tag;
          String msg = hostname+":" + "remotediagmonitor:"+collectionId+":"+str1;

          if (additionalZipCounter > 0)
          {
            String zip_sizes = "";
            for (int i=1; i<zipSizes.size();i++)
            {
              zip_sizes += " " + zipSizes.get(i);
            }
            collEntity.setAdditionalZipCounter(additionalZipCounter);
            collEntity.setZiplist();
            collEntity.store();
            msg =  hostname+":" + "remotediagmonitor:"+collectionId+":"+"donebuildingremotezip "+uuid+" "+lastFile.length()+" "+ f.length() + " "+ a.length()+ " " + logid +" "+tag+" " +additionalZipCounter + zip_sizes;
          }
          sendRequestToMaster(msg,initiatingHost);
        }

        // The final Completed line lets the initiator's monitor close this node's entry.
        if (isRemoteHost)
          {
            String n = hostname+":" + "remotediagmonitor:"+collectionId+":"+"Completed";
            sendRequestToMaster(n,initiatingHost);

          }

          callingAction.setActionComplete();
          callingAction.store();
          // The initiator waits for the monitor and logs any Failed or Completed summary lines. It
          // gives up after a gap without messages longer than 60 minutes, or 30 when the local
          // archive was split; elapsedTime counts whole minutes.
          if (remoteMonitor != null )
          {
            if(remoteMonitor.isAlive() ||  !messageQueue.isEmpty())
              diaglogs.writeLog("Remote Collection in Progress...", true);

            long starttime = Calendar.getInstance().getTimeInMillis();
            long elapsedTime = 0;
            while (remoteMonitor.isAlive() || !messageQueue.isEmpty())
            {
              String remoteStatus = messageQueue.poll();
              if (remoteStatus != null)
              {
                starttime = Calendar.getInstance().getTimeInMillis();
                Output.printTrace("remoteStatus: " + remoteStatus, tracefac, 3);
                if(remoteStatus.contains("Failed") || remoteStatus.contains("Completed"))
                  diaglogs.writeLog("Summary!"+remoteStatus , true);
              }
              elapsedTime = (Calendar.getInstance().getTimeInMillis()-starttime)/(60*1000);

              long wait = 30;

              if (additionalZipCounter == 0){
                wait = 60;
              }

              if (elapsedTime > wait)
              {
                diaglogs.writeLog("Failed to get remote collection status.",false);
                break;
              }
            }
          }

        if(!isRemoteHost)
        {
          localSummary = hostname + "!" + localSummary + "!" + "Completed";
          diaglogs.writeLog("Summary!"+localSummary , true);
          diaglogs.writeLog("Completed collection of zip files.", true);
        }

        Output.printTrace("DiagCollection[" + hostname + "]: Completed diag collection", tracefac, 3);

        try
        {
          // Automatic collections on ADE nodes hand the files to Properties.adeUser. Ownership is
          // applied again because the archives and logs were created after the first chown.
          if(!isManualCollection && Properties.nodeType.equals("ADE") && Properties.adeUser != null)
          {
            user = Properties.adeUser;
          }
          if (!user.equals("root"))
          {
            Properties.getInstance();
            if (!Properties.isWindows())
            {
              String group = FileHelper.getGroupName(user);
              String command;
              if (group != null && group.length() > 0)
              {
                command = "chown -R " + user + ":" + group + " " + repo+tag;
              }
              else
              {
                command = "chown -R " + user + " " + repo+tag;
              }
              Output.printTrace("Running chown command : " + command, tracefac, 3);
              Runtime rt = Runtime.getRuntime();
              Process pr = rt.exec(new String[] {"chown", "-R", (group != null && group.length() > 0) ? user + ":" + group : user, repo + tag});
              pr.waitFor();
            }
          }
          FileHelper.changePermission("0700",repo+File.separator+tag);
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    catch(InterruptedException e)
    {
      // An interruption is recorded as INTERRUPTED; a peer also tells the initiator.
      Output.printTrace("DiagCollection: " + collectionId + " Interrupted", tracefac, 1);
      callingAction.setActionFailed("INTERRUPTED");
      callingAction.store();
      if (isRemoteHost)
      {
        String n = hostname+":" + "remotediagmonitor:"+collectionId+":"+"Failed Collection Interrupted";
        sendRequestToMaster(n,initiatingHost);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Output.printTrace("DiagCollection: " + collectionId + " Exception " + e.getMessage(), tracefac, 1);
      callingAction.setActionFailed("Collection: " + collectionId + " Exception " + e.getMessage());
      callingAction.store();
      if (isRemoteHost)
      {
        String n = hostname+":" + "remotediagmonitor:"+collectionId+":"+"Failed Exception in Collection";
        sendRequestToMaster(n,initiatingHost);
      }
    }

    // Restart the inventory manager thread if it was stopped
    if (Global.inventoryAborted)
    {
      // Runs after both success and failure: an inventory stopped for this collection is restarted
      // and published through the Global fields.
      h = new Host();
      Action iAction = new Action("runinventory", h.getHostname().trim(), "DiagCollectionThread", "");
      inventoryManagerThread = new TFAInventoryManager(iAction);
      inventoryThread = new Thread(inventoryManagerThread, "InventoryThread");

      Global.inventoryManagerThread = inventoryManagerThread;
      Global.inventoryThread = inventoryThread;
      Global.inventoryAborted = false;

      Output.printTrace("Inventory Thread resuming on Host : " +  new Host().getHostname(), tracefac, 3);
      inventoryThread.start();
    }
  }

  /**
   * Compares canonical paths, which resolves .. and symbolic links; the trailing separator keeps
   * /repo2/x from counting as inside /repo.
   */
  private static boolean isInsideDirectory(File base, File child) throws IOException
  {
    String basePath = base.getCanonicalPath();
    if (!basePath.endsWith(File.separator))
    {
      basePath += File.separator;
    }
    return child.getCanonicalPath().startsWith(basePath);
  }

    /**
     * Sends startdiagcollection with the unchanged flags to each stored host, other than this one,
     * that is named in the flags or covered by -node all; naming is substring containment on the
     * flag text. Requests expect no reply, and a failure with one host moves on to the next,
     * except ThreadInterruptedException, which is rethrown.
     */
    private void runRemoteDiagCollection(String flags) {
        EntityCursor<TFAHost> nodes = DbManager.getInstance().getAllEntities(TFAHost.class)
                .entities();
        for (Iterator<TFAHost> iter = nodes.iterator(); iter.hasNext();) {
            TFAHost node = iter.next();
            String myHost = new Host().getHostname();
            if (node.getHostname().trim().equals(myHost)) {
                continue;
            }

            if (flags.contains("-node all")
                    || flags.contains(node.getHostname().trim())) {
                String requestString = myHost + ":startdiagcollection:"
                        + flags;
                Output.printTrace("Remote request  : " + requestString,
                        tracefac, 3);
                Output.printTrace(
                        "Making Socket connection to :" + node.getHostname(),
                        tracefac, 3);

                String trustStoreFile = Properties.getInstance().trustStore;
                String trustStorePassword = Properties.getInstance().trustStorePassword;

                try {
                    SSLSocket sslSoc = SocketManager.getSecureSocketConnection(
                            node.getHostname().trim(),
                            Global.getSocketPort(), trustStoreFile, trustStorePassword);

                    if (sslSoc == null) {
                        Output.printTrace("Unable to connect to " + node,
                                tracefac, 3);
                        continue;
                    }
                    PrintWriter out = new PrintWriter(
                            sslSoc.getOutputStream(), true);
                    out.println(requestString);

                    // Closing connection
                    if (!sslSoc.isClosed()) {
                        sslSoc.close();
                    }
                } catch (IOException e) {
                    Output.print("DiagCollection : IOException while sending remote diagcollection request to "
                            + node);
                } catch (ThreadInterruptedException e) {
                    Output.print("DiagCollection : ThreadInterruptedException while sending remote diagcollection request to "
                            + node);
                    throw e;
                } catch (Exception e) {
                    Output.print("DiagCollection : Exception while sending remote diagcollection request to "
                            + node + " " + e.getMessage());
                    // continue to ask other nodes
                }
            }
        }
        nodes.close();
    }

    /**
     * Returns the time of the last -for in the flags: date plus time when the flags contain a
     * colon and the token two places after -for does, otherwise the date token alone; null if
     * there is no -for.
     */
    private Date getTimestampFromFlags(String flags) {
        Date ts = null;
        String tokens[] = flags.split(" ");
        String timeString = null;
        for (int i = 0; i < tokens.length; i++) {
            if (tokens[i].equalsIgnoreCase("-for")) {
                // Check if both the date and time is passed in
                if (flags.contains(":") && tokens[i + 2].contains(":")) {
                    timeString = tokens[i + 1] + " " + tokens[i + 2];
                } else {
                    // Only the date is passed in
                    timeString = tokens[i + 1];
                }
            }
        }

        if (timeString != null) {
            ts = StringUtil.getDateFromString(timeString);
        }
        return ts;
    }

    /**
     * Returns the single token after the last -z, or null; unlike run() it does not join a value
     * that contains spaces.
     */
    private String getOutFileFromFlags(String flags) {
        String outFileName = null;
        String tokens[] = flags.split(" ");
        for (int i = 0; i < tokens.length; i++) {
            if (tokens[i].equalsIgnoreCase("-z")) {
                outFileName = tokens[i + 1];
            }
        }

        return outFileName;
    }

    /**
     * Links every stored FileEntity relevant at ts into dstPath, grouped under ASM/<instance>,
     * RDBMS/<instance>, CRS/<cluster>, OS/<cluster value> or the root for other components, then
     * marks the action complete.
     */
    private void createSymlinks(Date ts, String dstPath) {

        Output.printTrace("Inside createSymlinks with timestamp : " + ts
                + " and destination : " + dstPath, tracefac, 3);

        EntityCursor<FileEntity> fileCursor = DbManager.getInstance()
                .getAllEntities(FileEntity.class).entities();
        for (Iterator<FileEntity> iter = fileCursor.iterator(); iter.hasNext();) {
            FileEntity fileEntF = iter.next();
            Date firstTimestamp = fileEntF.getFirstTime();
            Date lastTimestamp = fileEntF.getLastTime();
            String component = fileEntF.getComponent();

            String instance = "";
            String dirName = "";
            if (component.equalsIgnoreCase("ASM")) {
                instance = fileEntF.getInstance();
                dirName = dstPath + "ASM" + File.separator + instance
                        + File.separator;
            } else if (component.equalsIgnoreCase("RDBMS")) {
                instance = fileEntF.getInstance();
                dirName = dstPath + "RDBMS" + File.separator + instance
                        + File.separator;
            } else if (component.equalsIgnoreCase("CRS")) {
                String cluster = fileEntF.getCluster();
                dirName = dstPath + "CRS" + File.separator + cluster
                        + File.separator;
            } else if (component.equalsIgnoreCase("OS")) {
                String host = fileEntF.getCluster();
                dirName = dstPath + "OS" + File.separator + host
                        + File.separator;
            } else {
                dirName = dstPath;
            }

            // if first and last timestamps are not null, then check if given timestamp is in that range
            // then compare given timestamp with the range and link the fileName with all its contents to destination
            if (!(firstTimestamp == null || lastTimestamp == null)) {
                // Both bounds are exclusive: a ts equal to the first or last time does not link.
                if (ts.after(firstTimestamp) && ts.before(lastTimestamp)) {
                    // If inside range, create symlink
                    Output.printTrace("File entity : " + fileEntF.getFileName()
                            + " satisfies range : " + firstTimestamp + " and "
                            + lastTimestamp + " destination : " + dirName,
                            tracefac, 3);
                    Symlink.createSymlink(fileEntF, fileEntF.getFileName(),
                            fileEntF.getShortName(), dirName);
                }

                // if last timestamp is not null, then check if last timestamp is
                // less than 1 hour before the given timestamp, and link the fileName with all its contents to destination
            } else if (!(lastTimestamp == null)) {
                // Files with only a last time qualify when ts falls up to an hour after it: last
                // at 10:00 and ts at 10:45 gives 2700 s and is linked, while ts at 11:30 gives
                // 5400 s and is not. Files without a last time are never linked.
                long diffInSecs = (ts.getTime() - lastTimestamp.getTime())
                        / 1000;
                Output.printTrace(
                        "File entity :" + fileEntF.getFileName()
                                + " lastTimestamp : " + lastTimestamp
                                + " diff : " + diffInSecs, tracefac, 3);
                // if last time is before given time, and last time is less than 1 hour from given time (3600 sec) then create symlink
                if (ts.after(lastTimestamp) && diffInSecs <= 3600) {
                    Output.printTrace(
                            "Conditions satisfied, so creating symlink in : "
                                    + dirName, tracefac, 3);
                    Symlink.createSymlink(fileEntF, fileEntF.getFileName(),
                            fileEntF.getShortName(), dirName);
                }

            }

        }

        Output.printTrace("Done creating symlinks at : " + dstPath, tracefac, 3);

        fileCursor.close();
        callingAction.setActionComplete();
        callingAction.store();

    }

    /**
     * Each token, with database renamed rdbms so -database becomes -rdbms, is passed to
     * buildComponentList together with the next token as its possible value list; the filled maps
     * are then written as XML appended to zipInv.
     */
    private String getArgumentsForInventory(String flags,
            Map<String, List<String>> componentMap,
            Map<String, List<String>> subcomponentMap, String zipInv) {
        String compsAll = zipInv;
        String tokens[] = flags.trim().split(" ");
        for (int i = 0; i < tokens.length; i++) {

            String co = tokens[i].trim();
            if (co.contains("database")) {
                co = co.replace("database", "rdbms");
            }

            String subco = null;
            if (i < tokens.length - 1) {
                subco = tokens[i + 1];
            }

            buildComponentList(co, componentMap, subcomponentMap, subco);
        }

        /* Parse contents of map */
        if (compsAll.contains("</components>")) {
            // An existing closing tag is removed so the new components go inside the caller's
            // block; otherwise a new block is opened.
            compsAll = compsAll.replace("</components>", "");
        } else {
            compsAll += "<components>";
        }
        for (String comp : componentMap.keySet()) {

            if (componentMap.get(comp) != null) {
                for (String sub : componentMap.get(comp)) {
                    String componentName = sub;
                    String instance = "";

                    // db~inst1~inst2 produces one component per instance, each naming database db
                    // and that instance. A plain value becomes the database subcomponent, so
                    // rdbms:[db1] gives <component><name>RDBMS</name><sub-components><subcomponent
                    // name="database">db1</subcomponent></sub-components></component>.
                    if (sub.contains("~")) {
                        String nameTokens[] = sub.split("~");

                        String db = "";
                        String dbi = "";

                        if (nameTokens != null && nameTokens.length > 0) {
                            db = nameTokens[0];
                            for (int j = 1; j < nameTokens.length; j++) {
                                dbi = nameTokens[j];
                                compsAll += "<component><name>"
                                        + comp.toUpperCase() + "</name>";
                                compsAll += "<sub-components>";
                                compsAll += "<subcomponent name=\"database\">"
                                        + db + "</subcomponent>";
                                compsAll += "<subcomponent name=\"instance\">"
                                        + dbi + "</subcomponent>";
                                compsAll += "</sub-components>";
                                compsAll += "</component>";
                            }
                        }

                    } else {
                        compsAll += "<component><name>" + comp.toUpperCase()
                                + "</name>";
                        compsAll += "<sub-components>";
                        compsAll += "<subcomponent name=\"database\">"
                                + componentName + "</subcomponent>";
                        compsAll += "</sub-components>";
                        compsAll += "</component>";
                    }

                }
            } else {
                // A null list means all of the component, so it is written with only its name.
                compsAll += "<component><name>" + comp.toUpperCase()
                        + "</name>";

                compsAll += "</component>";
            }
        }
        // Cell nodes always add CELL to both the XML and componentMap.
        if (Properties.getInstance().getNodeType().equalsIgnoreCase("CELL")) {
            compsAll += "<component><name>" + "CELL" + "</name>";
            compsAll += "</component>";
            componentMap.put("CELL", null);
        }
        if (!compsAll.contains("</components>")) {
            compsAll += "</components>";
        }

        return compsAll;
    }

    /**
     * Accepts dot-separated month-first values such as MM.dd.yyyy.HH.mm, as well as yyyy-MM-dd
     * HH:mm:ss, yyyy-MM-dd, MM/dd/yy HH:mm and MM/dd/yy. Every form is reduced to the tokens
     * month, day, year, hour, minute, second; any other input throws EmptyStackException.
     */
    private Date getDateFromString(String timestamp) {
        String tokenizer = timestamp.trim().replaceAll("\\s+", " ");
        String toks[] = null;
        if (tokenizer.contains(".")) {
            toks = tokenizer.split("\\.");
        } else if (tokenizer.contains("-") && tokenizer.contains(":")) { // yyyy-MM-dd HH:mm:ss
            String[] dateTimeToks = tokenizer.split(" ");
            if (dateTimeToks.length > 1) {

                String[] yyyyMMdd = dateTimeToks[0].trim().split("-");
                String[] HHmmss = dateTimeToks[1].trim().split(":");

                // The year-first date is reordered so the month token comes first, matching the
                // slash and dot forms.
                toks = new String[yyyyMMdd.length + HHmmss.length];

                toks[0] = yyyyMMdd[1].trim();
                toks[1] = yyyyMMdd[2].trim();
                toks[2] = yyyyMMdd[0].trim();

                for (int i = 0; i < HHmmss.length; i++) {
                    toks[yyyyMMdd.length + i] = HHmmss[i].trim();
                }
            }

        } else if (tokenizer.contains("-")) { // yyyy-MM-dd
            toks = tokenizer.split("-");
            String[] mmddyy = new String[toks.length];
            mmddyy[0] = toks[1].trim();
            mmddyy[1] = toks[2].trim();
            mmddyy[2] = toks[0].trim();
            toks = mmddyy;

        } else if (tokenizer.contains("/") && tokenizer.contains(" ")) { // MM/dd/yy HH:mm
            String[] dateTimeToks = tokenizer.split(" ");
            if (dateTimeToks.length > 1) {

                String[] mmddyy = dateTimeToks[0].trim().split("/");
                String[] HHmmss = dateTimeToks[1].trim().split(":");

                toks = new String[mmddyy.length + HHmmss.length];
                for (int i = 0; i < mmddyy.length; i++) {
                    toks[i] = mmddyy[i].trim();
                }

                for (int i = 0; i < HHmmss.length; i++) {
                    toks[mmddyy.length + i] = HHmmss[i].trim();
                }
            }

        } else if (tokenizer.contains("/")) { // MM/dd/yy
            toks = tokenizer.split("/");
        } else {
            throw new EmptyStackException();
        }
        int year, month, day, hourOfDay, minute, second;
        year = month = day = hourOfDay = minute = second = 0;
        Calendar calendar = Calendar.getInstance();
        if (toks.length > 0) {
            String months[] = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
                    "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

            String lMonths[] = { "jan", "feb", "mar", "apr", "may", "jun",
                    "jul", "aug", "sep", "oct", "nov", "dec" };

            List<String> mliSt = Arrays.asList(months);
            List<String> mlist = Arrays.asList(lMonths);

            // The month may be a name (jan..dec, any case) or a 1-based number; a number outside
            // 1..12 throws at the trace lookup below.
            if (mlist.contains(toks[0].toLowerCase())) {
                int idx = mlist.indexOf(toks[0].toLowerCase());
                month = idx;
            } else {
                month = new Integer(toks[0]) - 1;
            }
            Output.printTrace("Setting Month to " + mliSt.get(month), tracefac,
                    4);

            if (toks.length > 1) {
                day = new Integer(toks[1]);
                Output.printTrace("Setting Day to " + toks[1], tracefac, 4);
            } else {
                Output.printTrace("NO DAY FOUND***", tracefac, 1);
                throw new EmptyStackException();

            }

            if (toks.length > 2) {
                year = new Integer(toks[2]);
                // Two-digit years below 30 are read as 20xx, so 25 becomes 2025; other values are
                // taken as they are.
                if (year < 30) {
                    year += 2000;
                }
                Output.printTrace("Setting Year to " + year, tracefac, 4);

            } else {
                Output.printTrace("NO YEAR FOUND***", tracefac, 1);
                throw new EmptyStackException();

            }

            if (toks.length > 3 && toks[3] != null) {
                Output.printTrace("Setting Hour to " + toks[3], tracefac, 4);
                hourOfDay = new Integer(toks[3]);
            }

            if (toks.length > 4 && toks[4] != null) {
                Output.printTrace("Setting Minute to " + toks[4], tracefac, 4);
                minute = new Integer(toks[4]);
            }

            if (toks.length > 5 && toks[5] != null) {
                Output.printTrace("Setting Second to " + toks[5], tracefac, 4);
                second = new Integer(toks[5]);
            }
        } else {
            Output.printTrace("NO MONTH FOUND***", tracefac, 1);
            throw new EmptyStackException();
        }

        // Milliseconds are cleared so equal inputs give equal dates; a missing hour, minute or
        // second defaults to zero, in the JVM's default zone.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        return calendar.getTime();
    }

    /**
     * Selects ADR incidents whose component is null or was requested and whose time lies strictly
     * inside ts..tf. When componentMap has an rdbms list, the incident's database must also be in
     * it in lower or upper case. Matching files are then zipped under pathPrefix, with masked
     * copies written to the flags directory when masking is on.
     */
    private void addAdrIncidentFilesToZip(
            Map<String, List<String>> componentMap, Date ts, Date tf, String pathPrefix, String flags) {

        List<String> dbs = componentMap.get("rdbms");
        List<AdrIncident> incidentList = new ArrayList<AdrIncident>();

        // The scan runs in its own transaction with a read-uncommitted cursor. The cursor is
        // closed and the transaction committed before any file is read, and a DatabaseException
        // aborts it.
        Transaction txn = DbManager.getInstance().getEnvironment()
                .beginTransaction(null, null);
        CursorConfig cc = new CursorConfig();
        cc.setReadUncommitted(true);

        EntityCursor<AdrIncident> inccur = DbManager.getInstance().getEntityStore()
                .getPrimaryIndex(AdrIncidentKey.class, AdrIncident.class)
                .entities(txn, cc);
        try {
            for (Iterator<AdrIncident> it = inccur.iterator(); it.hasNext();) {
                AdrIncident adrInc = it.next();
                if (adrInc.getComponent() == null
                        || componentMap.containsKey(adrInc.getComponent())) {
                    Date inct = adrInc.getIncidentTime();
                    Output.printTrace("Comparing ADR incident time : " + inct
                            + " with : " + ts + " and " + tf, tracefac, 3);

                    if (inct.after(ts) && inct.before(tf)) {
                        Output.printTrace(
                                "Collecting incident with component : "
                                        + adrInc.getComponent(), tracefac, 3);
                        String incdb = adrInc.getDatabase();
                        Output.printTrace("Comparing incident database : "
                                + incdb + " with " + dbs, tracefac, 3);

                        if (dbs == null) {
                            incidentList.add(adrInc);
                        } else if (dbs.contains(incdb.toLowerCase())
                                || dbs.contains(incdb.toUpperCase())) {
                            incidentList.add(adrInc);
                        }

                    }
                }
            }

            inccur.close();
            inccur = null;
            txn.commit();
            txn = null;
        } catch (ThreadInterruptedException tie) {
            Output.print("DiagCollection: ThreadInterruptedException while collecting ADRIncidents");
            throw tie;
        } catch (DatabaseException dbe) {
            if (inccur != null)
                inccur.close();
            if (txn != null) {
                txn.abort();
                txn = null;
            }
            Output.print("DiagCollection: DatabaseException while collecting ADRIncidents");
        } catch (Exception e) {
            Output.print("DiagCollection: Exception while collecting ADRIncidents");
        }
        Output.printTrace("List of incidents satisfying our time range : "
                + incidentList, tracefac, 3);
        for (AdrIncident adrInc : incidentList) {
            String fileName = adrInc.getIncidentFileName();
            Output.printTrace(fileName, tracefac, 3);
            try {
                // splitZip runs before each entry, so a full part is closed between files, never
                // inside one.
                splitZip();
                FileInputStream in = null;
                ZipEntry ze = null;
                String target = getFileName(fileName, pathPrefix);

                if (Global.maskingOn) {
                    String maskedFileName = maskStringsInFile(fileName, flags);
                    in = new FileInputStream(maskedFileName);
                } else {
                    in = new FileInputStream(fileName);
                }
                ze = new ZipEntry(target);
                ze.setTime(new File(fileName).lastModified());
                out.putNextEntry(ze);
                IOUtils.copy(in, out);
                out.closeEntry();
                in.close();
            } catch (ZipException ze) {
                Output.printTrace("ZipException: Failed to zip file: "
                        + fileName, tracefac, 3);
            } catch (IOException ioe) {
                Output.printTrace("IOException: Failed to zip file: "
                        + fileName, tracefac, 3);
            } catch (ThreadInterruptedException tie) {
                Output.printTrace(
                        "ThreadInterruptedException: Failed to zip file: "
                                + fileName, tracefac, 3);
                throw tie;
            } catch (Exception e) {
                Output.printTrace("Exception: " + e.getMessage()
                        + " Failed to zip file: " + fileName, tracefac, 3);
            }
        }
    }

    /**
     * Adds <archive path>.txt, the metadata written by writeZipInfo and extended by
     * zipFilesForDate, at the archive root under its plain file name; a missing file is only
     * logged.
     */
    private void addZipInfoFileToZip(String zipFileName) throws Exception {
        try {
            File file = new File(zipFileName + ".txt");
            FileInputStream in = new FileInputStream(file);

            out.putNextEntry(new ZipEntry(file.getName()));
            IOUtils.copy(in, out);
            out.closeEntry();
            in.close();
        } catch (FileNotFoundException fne) {
            Output.print("DiagCollection : FileNotFoundException in addInfoFileToZip");
        } catch (IOException ie) {
            Output.print("DiagCollection : IOException in addInfoFileToZip");
        } catch (ThreadInterruptedException tie) {
            Output.print("DiagCollection : ThreadInterruptedException in addInfoFileToZip");
            throw tie;
        }
    }

    /**
     * Lists every readable non-empty file under parentDirectory, filtered by read access when
     * userId is not root, applies the -pattern filter, and writes each file under targetParent
     * with its modification time; flags is the directory for masked copies. A file that fails is
     * logged and skipped.
     */
    private void addAllFilesInDirectoryToZip(File parentDirectory,
            String userId, File baseDir, String targetParent, String flags) {
        if (!parentDirectory.exists()) {
            return;
        }
        FileInputStream in = null;
        List<FileEntity> fileEntList = new ArrayList<FileEntity>();
        if (userId.equalsIgnoreCase("root")) {
            fileEntList = listAllFiles(parentDirectory, null);
        } else {
            fileEntList = checkReadAccess(parentDirectory, baseDir, userId,
                    null);
        }

        String fullPath = null;
        for (FileEntity f : fileEntList) {
            try {

                fullPath = f.getFileName();
                String target = "";
                boolean matchesPattern = false;
                if (this.pattern != null && this.pattern.size() > 0) {
                    matchesPattern = isFileMatchingPattern(f);
                } 
                
                if (this.pattern == null || this.pattern.size() <= 0 || matchesPattern ) {
                    ZipEntry ze = null;

                    splitZip();

                    target = getFileName(fullPath, targetParent);

                    if (Global.maskingOn) {
                        fullPath = maskStringsInFile(fullPath, flags);
                        in = new FileInputStream(fullPath);
                    } else { // not masking
                        in = new FileInputStream(fullPath);
                    }
                    ze = new ZipEntry(target);// when target is null, it thrown
                                              // exception
                    ze.setTime(f.getLastModified().getTime());
                    out.putNextEntry(ze);
                    IOUtils.copy(in, out);
                    out.closeEntry();
                    in.close();
                }

            } catch (FileNotFoundException fnf) {
                Output.printTrace("FileNotFoundException: "
                        + fnf.getMessage()
                        + " Failed to zip file: "
                        + f.getFileName(), tracefac, 3);
            } catch (ZipException ze) {
                Output.printTrace("ZipException: "
                        + ze.getMessage()
                        + " Failed to zip file: "
                        + f.getFileName(), tracefac, 3);
            } catch (IOException ioe) {
                Output.printTrace("IOException: "
                        + ioe.getMessage()
                        + " Failed to zip file: "
                        + f.getFileName(), tracefac, 3);
            }
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }
    
  

    /**
     * Works like addAllFilesInDirectoryToZip but for a configured collect-all directory: its
     * exception subdirectories are skipped, each file must pass FileList.checkInDocumentFilter
     * against the XML filter document, and -pattern is not applied.
     */
    private void addNoExclusionsDirectoryToZip(CollectAllDirectoryByFile dir, String filter, File tmpDirectory, String prefix, String maskingParameters, Document filters) {
        
        File f = new File(dir.getDirectory());
        
        if (!f.exists()) {
            return;
        }
        FileInputStream in = null;
        List<FileEntity> tmpFileList = new ArrayList<>();
        if (filter.equalsIgnoreCase("root")) {
            tmpFileList = listAllFiles(f, dir.getExceptions());            
        } else {
            tmpFileList = checkReadAccess(f, tmpDirectory, filter, dir.getExceptions());
        }
        for (FileEntity f1 : tmpFileList) {
            try {
                if(FileList.checkInDocumentFilter(filters, f1)) {
                    splitZip();
                    
                    String fn = getFileName(f1.getFileName(), prefix);
                    if (Global.maskingOn) {
                    	String fileName = maskStringsInFile(f1.getFileName(), maskingParameters);
                    	in = new FileInputStream (fileName);
                    }
                    else
                    {
                    	in = new FileInputStream (f1.getFileName());
                    }
                    
                    ZipEntry entry = new ZipEntry(fn);
                    entry.setTime(f1.getLastModified().getTime());
                    out.putNextEntry(entry);
                    IOUtils.copy(in, out);
                    out.closeEntry();
                    in.close();
                }
            } catch (FileNotFoundException ex) {
                Output.printTrace("FileNotFoundException: "+ex.getMessage()+" Failed to zip file: " + f1.getFileName(),tracefac, 3);
            } catch (ZipException ex) {
                Output.printTrace("ZipException: "+ex.getMessage()+" Failed to zip file: " + f1.getFileName(),tracefac, 3);
            } catch (IOException ex) {
                Output.printTrace("IOException: "+ex.getMessage()+" Failed to zip file: " + f1.getFileName(),tracefac, 3);
            }
        }
        if (in!= null) {
            try {
                in.close();
            } catch (IOException ex) {
            }
        }
    }
    
    /**
     * Recursively returns a FileEntity for each readable file of non-zero length. Directories are
     * entered unless their absolute path is in exceptions, and a plain file passed as dir is
     * returned on its own.
     */
    private List<FileEntity> listAllFiles(File dir,Vector<String> exceptions) {
        List<FileEntity> result = new ArrayList<>();
        
        try {
            if (!dir.exists()) {
                return result;
            }
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                
                if ((files != null) && (files.length > 0)) {
                    for (File file : files) {
                        if (file == null) {
                            continue;
                        }
                        
                        try {
                            
                            // Directories pass the length test through isDirectory, whatever their
                            // length.
                            boolean b = (file.length() != 0 || file.isDirectory()) && file.canRead();
                            if(b) {
                                if (file.isDirectory()) {
                                    // directories listed as exceptions are skipped
                                    if(exceptions == null || !exceptions.contains(file.getAbsolutePath())) {
                                        result.addAll(listAllFiles(file, exceptions));
                                    }
                                } else {
                                    result.add(new FileEntity(file));
                                }
                            }
                        } catch (NullPointerException e0) {
                            Output.printTrace("NullPointerException in listAllFiles for file/directory "+file,1);
                        } catch (SecurityException e1) {
                            Output.printTrace("SecurityException in listAllFiles for file/directory "+file,1);
                        }
                    }
                }
            } else {
                result.add(new FileEntity(dir));
            }
        } catch (SecurityException e) {
            Output.printTrace("Caught Exception in listAllFiles for directory "+dir+" "+e.getMessage(),1);
        }
        
        return result;
    }
    
    /**
     * Same walk as the two-argument form, but it also writes each collected path to the list file
     * for the read-access script, except files whose directory mapping exists with a permission
     * other than private. Here the length test also applies to directories.
     */
    private List<FileEntity> listAllFiles(File dir,File file, BufferedWriter writer,Vector<String> exceptions) {
        List<FileEntity> result = new ArrayList<>();
        
        try {
            if (!dir.exists()) {
                return result;
            }
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                
                if ((files != null) && (files.length > 0)) {
                    for (File f : files) {
                        if (f == null) {
                            continue;
                        }
                        
                        try {
                            
                            boolean b = (f.length() != 0) && f.canRead();
                            if(b) {
                                if (f.isDirectory()) {
                                    // directories listed as exceptions are skipped
                                    if(exceptions == null || !exceptions.contains(f.getAbsolutePath())) {
                                        result.addAll(listAllFiles(f,file,writer,exceptions));
                                    }
                                } else {
                                        DirectoryMappingType dmt = DirectoryMappings.getInstance().lookForDirectory(f.getAbsolutePath());
                                        if(dmt != null) {
                                            if(dmt.permission.equals("private")) {
                                                if(file!= null && file.exists() && writer!=null) {
                                                    writer.write(f.getAbsolutePath()+"\n");
                                                }
                                            }
                                        }
                                        else {
                                            if(file!= null && file.exists() &&  writer!=null) {
                                                writer.write(f.getAbsolutePath()+"\n");
                                            }
                                        }
                                        result.add(new FileEntity(f));
                                } 
                            }
                        } catch (FileNotFoundException fe) {
                            Output.printTrace("FileNotFoundException in listAllFiles for file/directory "+f,1);
                        }catch (IOException e1) {
                            Output.printTrace("IOException in listAllFiles for file/directory "+f,1);
                        } catch (NullPointerException e0) {
                            Output.printTrace("NullPointerException in listAllFiles for file/directory "+f,1);
                        } catch (SecurityException e1) {
                            Output.printTrace("SecurityException in listAllFiles for file/directory "+f,1);
                        }
                    }
                }
            } else {
                try {
                    if(file!= null && file.exists() &&  writer!=null) {
                        writer.write(dir.getAbsolutePath()+"\n");
                    }
                    result.add(new FileEntity(dir));
                }catch (FileNotFoundException fe) {
                    Output.printTrace("FileNotFoundException in listAllFiles for file "+dir,1);
                }catch (IOException e1) {
                    Output.printTrace("IOException in listAllFiles for file "+dir,1);
                }
            }
        } catch (SecurityException e) {
            Output.printTrace("Caught Exception in listAllFiles for directory "+dir+" "+e.getMessage(),1);
        }
        
        return result;
    }
    
    /**
     * Lists the files under f into objectDir/checkFileListAccessCollectdir<millis>.lst, runs the
     * read-access script for roleSeparation, and removes from the result every path the script
     * writes to the matching .out file. Removal relies on FileEntity equality with a new entity
     * for the same path; both temporary files are deleted.
     */
    private List<FileEntity> checkReadAccess(File f, File objectDir, String roleSeparation, Vector<String> exceptions) {
        
        List<FileEntity> tmpFileList = new ArrayList<FileEntity>();
        BufferedWriter out = null;
        File file = null;
        Calendar c = Calendar.getInstance();
        String filename = objectDir.getAbsolutePath()+File.separator+"checkFileListAccess"+"Collectdir"+c.getTimeInMillis();
        try {
            file = new File(filename+".lst");
            if(!file.exists())
            file.createNewFile();
            out = new BufferedWriter(new FileWriter(file,true));
            tmpFileList = listAllFiles(f,file, out, exceptions);
            if(out != null)
                out.close();
            
            // the script writes the entries that cannot be read to the .out file
            FileList.executeReadAccessScript(file, roleSeparation);
            File outFile = new File(filename+".out");
            if(outFile != null && outFile.exists() ){
                BufferedReader readIn  = new BufferedReader(new FileReader(outFile));
                String ss;
                while((ss = readIn.readLine()) != null) {
                    Output.printTrace("Entry to be removed: "+ss, tracefac, 4);
                    FileEntity fe = new FileEntity (new File(ss.trim()));
                    if (fe != null) {
                        Boolean bb = tmpFileList.remove(fe);
                        Output.printTrace("FileEntity removed: "+fe.getFileName() + " "+ bb, tracefac,  4);
                    }
                }
                readIn.close();
            }
            file.delete();
            outFile.delete();
        } catch (FileNotFoundException ex) {
            Output.printTrace("FileNotFoundException in chechReadAccess: "+ex.getMessage(),tracefac, 3);
        } catch (IOException e) {
            Output.printTrace("IOException in checkReadAccess: "+e.getMessage(),tracefac, 1);
        }
        
        return tmpFileList;
        
    }
 
    /**
     * Adds TFA.txt from the process working directory; zipFilesForDate writes that file
     * immediately before calling this.
     */
    private void addTFADummyFileToZip() {
        
        try {
            File f = new File("TFA.txt");
            FileInputStream in = new FileInputStream(f);
            out.putNextEntry(new ZipEntry(f.getName()));
            IOUtils.copy(in, out);
            out.closeEntry();
            in.close();
        } catch (FileNotFoundException ex) {
            Output.print("ZipForDates : FileNotFoundException in adding TFA file to zip");
        } catch (IOException ex) {
            Output.print("ZipForDates : IOException in adding TFA file to zip");
        }
    }
    
    /**
     * Adds only the regular files at the top level of the temp directory, which is the script
     * output, under prefix; the extras subdirectory created first receives the masked copies.
     */
    private void addExtraFilesToZip(String tmpDirectory, String prefix) {
        
        String maskingParametersFile = tmpDirectory+File.separator+"extras";
        File maskingParamDir = new File(maskingParametersFile);
        maskingParamDir.mkdir();
        
        File f1 = new File(tmpDirectory);
        for (File f: f1.listFiles()) {
            try {
                FileInputStream in = null;
                if (f.exists() && !f.isDirectory()) {
                    Output.printTrace("Adding "+f+" to zip file",tracefac, 4);
                    
                    splitZip();
                    
                    String f1tmp = getFileName(f.getName(), prefix);
                    ZipEntry entry = new ZipEntry(f1tmp);
                    entry.setTime(f.lastModified());
                    out.putNextEntry(entry);
                    if (Global.maskingOn) {
                    	String fileName = maskStringsInFile(f.getAbsolutePath(), maskingParametersFile);
                    	in = new FileInputStream (fileName);
                    }
                    else
                    {
                    	in = new FileInputStream(f.getAbsolutePath());
                    }
                    if(in!=null) {
                        IOUtils.copy(in, out);
                        in.close();
                    }
                    out.closeEntry();
                }
            } catch (FileNotFoundException ex) {
                Output.printTrace("FileNotFoundException in adding extra files to zip "+f.getName(),tracefac, 3);
            } catch (IOException ex) {
                Output.printTrace("IOException in adding extra files to zip "+f.getName(),tracefac, 3);
            }
        }
    }
    
    /**
     * Removes the directory itself together with everything in it; an IOException is only traced.
     */
    private void deleteAllFilesFromBucketDirectory(File buckDir) {
        try {
            FileUtils.deleteDirectory(buckDir);
        } catch (IOException ex) {
            Output.printTrace("Exception in deleteAllFilesFromBucketDirectory",tracefac,1);
        }
    }

    /**
     * Runs collectExtraFiles off the zipping thread and sets extraFilesCollected when it returns,
     * also after an IOException, so zipFilesForDate's wait ends once the script ends.
     */
    private class CollectFilesThread extends Thread{

        private String replacedHostName;
        private String tmpDir;
        private Date startDate;
        private Date endDate;
        private Map<String, List<String>> actions;
        private Date chmosStartDate;
        private Date chmosEndDate;
        private String xmlFilterFile;
        private String requestUser;
        
        /**
         * The caller passes the request user as requestUser, the action components as actions,
         * then the CHM window and the filter file path.
         */
        private CollectFilesThread (String replacedHostName, String tmpDir, Date startDate , Date endDate , String requestUser , Map<String, List<String>> actions, Date chmosStartDate, Date chmosEndDate, String xmlFilterFile ) {
            this.replacedHostName = replacedHostName;
            this.tmpDir = tmpDir;
            this.startDate = startDate;
            this.endDate = endDate;
            this.actions = actions;
            this.chmosStartDate = chmosStartDate;
            this.chmosEndDate = chmosEndDate;
            this.xmlFilterFile = xmlFilterFile;
            this.requestUser = requestUser;
        }
        
        @Override
        public void run(){
              Output.printTrace("Started new thread for collecting extra files...",tracefac, 3); 
              
              
              String timezone = Properties.timezone;
              
              Output.printTrace("Session TZ : "+timezone, tracefac, 3);
              // Both formats use the session zone when one is set; the form with an offset is
              // produced only when storagemetrics is requested, for the cell metric arguments.
              DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
              DateFormat sdfS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
              if (timezone != null) {
                  TimeZone tzone = TimeZone.getTimeZone(timezone);
                  sdf.setTimeZone(tzone);
                  sdfS.setTimeZone(tzone);
              }
              
              String sTime = sdf.format(startDate);
              String eTime = sdf.format(endDate);
              
              String startTimeForCellMetrics=null;
              String endTimeForCellMetrics=null;
              
              if(actions.containsKey("storagemetrics")) {
                  startTimeForCellMetrics = sdfS.format(startDate);
                  endTimeForCellMetrics = sdfS.format(endDate);
              }
              Output.printTrace("startTimeForCellMetrics : "+ startTimeForCellMetrics + " endTimeForCellMetrics : "+ endTimeForCellMetrics, tracefac, 3);
              String sTimeForHeartBeat = null;
              String eTimeForHeartBeat = null;
              // The CHM window is passed only when both bounds exist; otherwise collectExtraFiles
              // falls back to the main window.
              if(chmosStartDate != null && chmosEndDate !=null) {
                  sTimeForHeartBeat = sdf.format(chmosStartDate);
                  eTimeForHeartBeat = sdf.format(chmosEndDate);
                  Output.printTrace("For collecting CHMOS data, startTime : "+sTimeForHeartBeat+" endTime : "+ eTimeForHeartBeat, tracefac, 3);
              }
              else {
                  Output.printTrace("For collecting CHMOS data, startTime : "+sTime+" endTime : "+ eTime, tracefac, 3);
              }
              try {
              collectExtraFiles( replacedHostName , tmpDir, sTime ,eTime, requestUser , actions, sTimeForHeartBeat, eTimeForHeartBeat, startTimeForCellMetrics, endTimeForCellMetrics, xmlFilterFile);
              }
              catch (IOException ex) {
              extraFilesCollected=true;
              Output.printTrace("IOException in collect extra files",tracefac, 1);
              }
              //collection completed. write to log
              Output.printTrace("Completed collection of Additional Diagnostic Information...",tracefac, 3);
              diaglogs.writeLog("Completed collection of additional diagnostic information...", true);
              extraFilesCollected=true;
        }
    }
    
    /**
     * Removes the temp directory, the main archive, each split part and the .txt metadata. Parts
     * are found from the main name, so h.c.zip with two parts also removes h.c_1.zip and
     * h.c_2.zip, matching splitZip's naming.
     */
    public void deleteIncompleteZip(File collectDir, String zipFileName) {
        deleteTempFiles(collectDir);
        Output.printTrace("Deleting "+zipFileName,tracefac, 3);
        //delete zip file
        boolean success = (new File(zipFileName).delete());
        if (success) {
            Output.printTrace(zipFileName+" deleted successfully.", tracefac, 3);
        }
        if(additionalZipCounter > 0) {
           String baseFileName = zipFileName.replace(".zip","");

           for ( int i = 0 ; i < additionalZipCounter ; i++ ) {
                String partFileName = baseFileName+"_"+(i+1)+".zip";
                success = (new File(partFileName).delete());
                if (success) {
                    Output.printTrace(partFileName+" deleted successfully.", tracefac, 3);
                }
           }
           
        }
        Output.printTrace("Deleting "+zipFileName+".txt",tracefac, 3);
        success = new File(zipFileName+".txt").delete();
        if (success) {
            Output.printTrace(zipFileName+".txt"+" deleted successfully", tracefac, 3);
        }
        
    }
    
    /**
     * Appends acfsLog to path line by line, dropping lines that begin with either of the two
     * header prefixes; path is opened in append mode, so successive files build up one
     * consolidated trace.
     */
    public void appendAcfsLog(String path, String acfsLog) {
        try {
            String singleLine = null;
            BufferedReader b1 = null;
            BufferedWriter b2 = null;
            b1 = new BufferedReader(new FileReader(acfsLog));
            b2 = new BufferedWriter(new FileWriter(path, true));
            while((singleLine = b1.readLine()) != null) {
                if(singleLine.startsWith("Trace file") || singleLine.startsWith("Oracle Database"))
                    continue;
                else {
                    b2.write(singleLine);
                    b2.write("\n");
                }
            }
            b1.close();
            b2.close();
        } catch (FileNotFoundException ex) {
            Output.print("FileNotFoundException encountered in ACFS log file consolidation");
        } catch (IOException ex) {
            Output.print("IOException encountered in  ACFS log file consolidation");
        }
    }

   /**
    * True for files with component acfs whose name matches one of the listed trace name patterns.
    */
   public boolean isAcfsConsolidationFile(FileEntity fileToBeCollected) {
        
        if( fileToBeCollected.getComponent() != null && fileToBeCollected.getComponent().equalsIgnoreCase("acfs")) {
            if( fileToBeCollected.getFileName().matches("(.*)acfsutil_(.*).trc") 
                    || fileToBeCollected.getFileName().matches("(.*)mkfs_(.*).trc")
                    || fileToBeCollected.getFileName().matches("(.*)mount_(.*).trc")
                    || fileToBeCollected.getFileName().matches("(.*)umount_(.*).trc")
                    || fileToBeCollected.getFileName().matches("(.*)acfsformat(.*).trc")
                    || fileToBeCollected.getFileName().matches("(.*)acfsmountvol(.*).trc")
                    || fileToBeCollected.getFileName().matches("(.*)acfsdismount(.*).trc") 
                ) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Sorts the consolidated trace lines with the system sort command into tmpPath; on non-Windows
     * hosts -- ends option parsing, so a path starting with a dash is read as a file.
     */
    private void sortAcfs(String path, String tmpPath) {
        try {
            Process sort = null;
            ProcessBuilder sortBuilder;
            Properties.getInstance();
            if(Properties.isWindows())
                sortBuilder = new ProcessBuilder("sort", path);
            else
                sortBuilder = new ProcessBuilder("sort", "--", path);
            sortBuilder.redirectOutput(new File(tmpPath));
            sort = sortBuilder.start();
            sort.waitFor();
            sort.destroy();
            
        } catch (IOException ex) {
            Output.printTrace("Exception in sorting acfs consolidated trace: "+ex.getMessage(),tracefac, 3);
        } catch (InterruptedException e) {
            Output.printTrace("Exception in sorting acfs consolidated trace: "+e.getMessage(),tracefac, 3);
        }
    }
    
    
    /**
     * Producer for zipFilesForDate: fills the shared queue from FileList.getFilesForDates and then
     * ends, which tells the consumer loop that no more entries will arrive once the queue is
     * empty.
     */
    public class IdentifyFilesToCollect extends Thread {
        
        private LinkedBlockingQueue files;
        private Date startDate;
        private Date endDate;
        private Map<String, List<String>> components;
        private String requestUser;
        private boolean isManualCollection;
        private File tmp;
        private boolean isCollectAllDirs;
        private boolean noCores;
        private List<ComponentEntity> compEntityList;
        private Document filters;

        public IdentifyFilesToCollect (LinkedBlockingQueue files, Date startDate, Date endDate, Map<String, List<String>> components, boolean isCollectAllDirs, String requestUser, boolean isManualCollection, File tmp, boolean noCores, List<ComponentEntity> compEntityList, Document filters ) {
            this.files=files;
            this.startDate=startDate;
            this.endDate=endDate;
            this.components=components;
            this.requestUser=requestUser;
            this.isManualCollection = isManualCollection;
            this.tmp = tmp;
            this.isCollectAllDirs = isCollectAllDirs;
            this.noCores = noCores;
            this.compEntityList = compEntityList;
            this.filters = filters;
        }
        
        public void run() {
            Output.printTrace("Started new thread for Getting Files to Collect from BDB",tracefac, 3); 
            diaglogs.writeLog("Getting List of Files to Collect ", false);
            FileList.getFilesForDates(files, startDate, endDate, components, isCollectAllDirs, requestUser, isManualCollection, tmp, noCores, compEntityList, filters);
            diaglogs.writeLog("Finished Getting List of Files to Collect", false);
            Output.printTrace("Completed Getting Files to Collect from BDB",tracefac, 3);
                }
    }
    
    /**
     * This method will write entry to the current ZipFile
     * 
     * @param fe : FileEntity
     * @param zip : Handle to ZipOutputStream
     * @param entryName : Name of the file to be added to zip. If file name exists, appends _1.._2
     *                up to 3 times till it succeeds or fails
     * 
     * returns true/false depending on whether write was successful or not
     */
    private static boolean writeNextEntry(FileEntity fe, ZipOutputStream zip, String entryName) {
        // On a ZipException, such as a duplicate entry name, the name gets a numbered suffix and
        // the entry is tried again. Suffixes build up, so x becomes x_1, x_1_2, then x_1_2_3, and
        // a fourth failure returns false. An IOException returns false at once.
        boolean retry = true;
        Integer i = 0;
        while(retry) {
            try {
                ZipEntry ze = new ZipEntry(entryName);
                ze.setTime(fe.getLastModified().getTime());
                zip.putNextEntry(ze);
                retry = false;
                Output.printTrace("Successfully added file to Zip File",3);
            } catch (ZipException ze) {
                if(i < 3) {
                    Output.printTrace("ZipException: " + ze.getMessage(),3);
                    i++;
                    entryName = entryName+ "_"+i;
                    continue;
                } else {
                    Output.printTrace("Failed Adding file to Zip File" + fe.getFileName().trim(),3);
                    retry = false;
                    return false;
                }
            } catch (IOException ioe) {
                Output.printTrace("IO Exception writing Zip File", 1);
                return false;
            }
        }        
        return true;
    }
    
    /**
     * Builds an entry name: paths containing /diag/ keep only the part from the last /diag/,
     * masked originals are replaced when masking is on, a Windows drive prefix is dropped, and
     * prefix is put in front. /u01/base/diag/rdbms/x/a.trc with prefix h1 gives
     * h1/diag/rdbms/x/a.trc.
     */
    private String getFileName(String fileName, String prefix) {
        String fnTmp;
        
        if (fileName.contains(File.separator + "diag" + File.separator)) {
            fnTmp = fileName.substring(fileName.lastIndexOf(File.separator + "diag" + File.separator));
            fileName = fnTmp;
        }
        
        
        MaskStrings ms = null;
        Vector<MaskString> maskStrings = null;
        if(Global.maskingOn) {
            ms = MaskStrings.getInstance();
            maskStrings = ms.getMaskStrings();

            if(maskStrings != null) {
                Iterator iterator = maskStrings.iterator();
                while(iterator.hasNext()) {
                    MaskString toBeMaskedObject = (MaskString)iterator.next();
                    String originalIP = toBeMaskedObject.getOriginal();
                    String replacedIP = toBeMaskedObject.getReplacement();

                    if(fileName.contains(originalIP)){
                        Output.printTrace("Replacing all occurences of "+ originalIP +" with "+replacedIP+" in : "+fileName, tracefac,3);
                        // replaceAll treats the original text as a regular expression.
                        fileName = fileName.replaceAll(originalIP, replacedIP);
                    }
                }
            }
        }
        
                    Properties.getInstance();
                    // Only the text after the first colon is kept, so a drive-letter path loses
                    // its drive part.
                    if (Properties.isWindows() && fileName.contains(":")) {
                        String[] s = fileName.split(":");
                        fileName = s[1];
                    }
                    
                    
        if (fileName.startsWith(File.separator)) {
            fileName = prefix + fileName;
        } else {
            fileName = prefix + File.separator + fileName;
        }

        return fileName;
    }

  /**
   * Returns repo/<filename>.<fileext>, or the same name inside repo/<zipfilebase> when that
   * directory exists or can be created; h1 and c.zip with no tag give repo/h1.c.zip.
   */
  private String getTargetName(String filename, String fileext, String zipfilebase)
  {
    String targetname;
    String dir = RepositoryManager.getInstance().getDirectory();
    targetname = dir + File.separator + filename +"."+ fileext;
    
    if(zipfilebase != null)
    {
      String newtarget = dir + File.separator + zipfilebase;
      if(new File(newtarget).mkdir()) 
      {
        targetname = newtarget + File.separator + filename +"."+ fileext;
      }
      else
      {
        if(new File(newtarget).exists())
        {
          targetname = newtarget + File.separator + filename +"."+ fileext;
        }
      }
    }
    return targetname;
  }

  /**
   * Writes <zipfilebase>.txt with the version, ids, zip location, creation date and window in the
   * session zone, the component list (comps first, then ns keys not already listed) and what
   * triggered it. Automatic collections list each event and save the event strings on collEntity;
   * all others read User initiated.
   */
  private void writeZipInfo(String zipfilebase, ZipEntity zipentity, String zipfilename, Map<String, List<String>> comps, Map<String, List<String>> ns) throws IOException
  {
    String tzname    = Properties.timezone;
    DateFormat df_tz = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss z");
    if(null != tzname)
    {
      df_tz.setTimeZone(TimeZone.getTimeZone( tzname ));
    }
    BufferedWriter ci = new BufferedWriter(new FileWriter(zipfilebase + ".txt"));
    ci.write("TFA Version : " + Properties.tfaVersion + "\n");
    ci.write("Build ID : " + Properties.getTFABuildID() + "\n\n");
    ci.write("Collection ID : " + collectionId + "\n");
    ci.write("Zip file name : " + zipfilename + "\n");
    ci.write("Zip file location : " + (zipentity.getFileNameFull()) + "\n");
    ci.write("Zip file creation date : " + (df_tz.format(zipentity.getDateCreated())) + "\n");
    ci.write("Host name : " + (StringUtil.getReplacementFor( zipentity.getHostname())) + "\n");

    ci.write("Duration of Diagnostics :" + "\n");
    if(zipentity.getStartDate() != null) {
    ci.write("  Start date : " + df_tz.format(zipentity.getStartDate()) + "\n");
    } else {
    ci.write("  Start date : Not specified " + "\n");
    }
    if(zipentity.getEndDate() != null) {
    ci.write("  End date : " + df_tz.format(zipentity.getEndDate()) + "\n");
    } else {
    ci.write("  End date : Not specified " + "\n");
    }

    ci.write("Component(s) in zip file :");
    for(String comname : comps.keySet()){
    if( comps.get(comname) != null && comps.get(comname).size() > 0 ){
      ci.write(" " + comname.toUpperCase() + " = " + comps.get(comname) + " ");
    } else {
      ci.write(" " + comname.toUpperCase() + " ");
    }
    }
    for(String comname : ns.keySet()){
    if( ! comps.containsKey(comname)){
    if( ns.get(comname) != null && ns.get(comname).size() > 0 ){
      ci.write(" " + comname.toUpperCase() + " = " + ns.get(comname) + " ");
    } else {
      ci.write(" " + comname.toUpperCase() + " ");
    }
    }
    }
    ci.write("\n");

    List<Map<String, Object>> metadata = zipentity.getEvents(); 
    Output.printTrace("metadata : " + metadata, tracefac, 3);
    if( metadata != null ){
    // Only the first metadata map decides whether events are listed.
    if( metadata.size() > 0 && metadata.get(0).containsKey("collectionType") && metadata.get(0).get("collectionType").equals("auto") ){

      ci.write("\nEvents triggering collection\n");
      ci.write("-----------------------------\n");
      Set<String> evs = new HashSet<String>();
      for(Map<String, Object> event : metadata ){
        ci.write("Event: " + event.get("searchString") + "\n");
        ci.write("Event time: " + event.get("timestamp") + "\n");
        ci.write("File containing event: " + event.get("fileName") + "\n");
        ci.write("String containing event: " + event.get("str") + "\n\n");
        evs.add(""+event.get("searchString"));
      }

      collEntity.setEvents(evs);
      collEntity.store();
    } else if( metadata.size() == 0 ){
      ci.write("User initiated\n");
    } else {
      ci.write("User initiated\n");
    }
    } else {
      ci.write("User initiated\n");
    }

    ci.close();
  }

  /**
   * Runs collectfiles.pl for the components. allcomp joins component names with their value lists,
   * keeping only the database part of db~inst values, so {rdbms:[db1~i1], crs:null} gives
   * RDBMS=[db1],CRS in map iteration order.
   */
  private void collectExtraFiles( String cmd_hostname, 
      String cmd_reppath, 
      String cmd_instr, 
      String cmd_endtime,
      String cmd_requser,
      Map<String, List<String>> comps,
      String cmd_starttime, 
      String cmd_endtime1, 
      String cmd_cellstarttime, 
      String cmd_cellendtime,
      String cmd_xmlfilters) throws IOException
  {

    Process p = null;
    BufferedReader in = null;
    String allcomp = "" ;

    for(String comname : comps.keySet()){
      if( comps.get(comname) != null && comps.get(comname).size() > 0 ){
        List<String> compval = new ArrayList<String>();
        List<String> newlist = new ArrayList<String>();
        List<String> comlist = comps.get(comname);

        for(String dbname : comlist ){
          String tmpname = dbname;
          if(dbname.contains("~")){
            newlist.add(dbname.split("~")[0]);
          }
        }

        if(newlist.size() > 0){
          comlist = newlist;
        }

        allcomp = allcomp + comname.toUpperCase() + "=" + comlist + "," ;

      } else {
        allcomp = allcomp + comname.toUpperCase() + "," ;
      }
    }

    // Drops the trailing comma.
    allcomp = allcomp.replaceAll(",$","");

    if( Properties.getInstance().getCRSHome() == null )
    {
      Output.printTrace("CRS home is not set.", tracefac, 3);
    }

    String pathToScript = new StringBuilder().append(Properties.getInstance().tfaHome).append(File.separator).append("bin").append(File.separator).append("collectfiles.pl").toString();
    Output.printTrace("pathToScript : " + pathToScript, tracefac, 3);

    // Non-cell nodes run the full script with the perl from Properties.perlexe; cell nodes only
    // gather storage metrics with plain perl.
    if(!Properties.getInstance().getNodeType().equals("CELL") ){

      diaglogs.writeLog("Collecting additional diagnostic information...", true);

      List<String> c = new ArrayList<String>();
      c.add( Properties.perlexe );
      c.add( pathToScript );
      if(( Properties.getInstance().getCRSHome() != null ))
      { 
        c.add( "-crshome" );
        c.add( Properties.getInstance().getCRSHome() );
      }

      c.add( "-hostname" );
      c.add( cmd_hostname );
      c.add( "-repository" );
      c.add( cmd_reppath );
      c.add( "-tfahome" );
      c.add( Properties.getInstance().tfaHome );
      if( Properties.timezone != null )
      {
        c.add( "-TZ" );
        c.add( Properties.timezone );
      }
      c.add( "-actions" );
      c.add( allcomp );


      if(null != cmd_xmlfilters)
      {
        c.add( "-xmlfilters" );
        c.add( cmd_xmlfilters );
      }

      c.add( "-requser" );
      c.add( cmd_requser );

      if( comps.containsKey("chmos") ) {
        c.add( "-chmos" );
      }

      if( comps.containsKey("sundiag") ) {
        c.add( "-sundiag" );
      }
      
      if( comps.containsKey("odastorage") ) {
        c.add( "-odastorage" );
      }


      // rdbms with no list means every database; otherwise the database names are joined with a
      // trailing comma, such as db1,db2,.
      if( comps.containsKey("rdbms") ) {

        String listdb = "";
        if(  comps.get("rdbms") == null ){
          listdb = "all";
        } else {

          for( String db : comps.get("rdbms") ){
            if( db.contains("~") ){
              db = db.split("~")[0];
            }
            listdb = listdb + db + "," ;
          }
        }
        c.add("-database");
        c.add(listdb);
      }

      // Times are wrapped in literal double quotes, which reach the script as part of the argument
      // because exec takes an array; the CHM window wins when both of its bounds were given.
      if( cmd_starttime != null && cmd_endtime1 != null){
        c.add("-starttime");
        c.add("\""+ cmd_starttime +"\"");
        c.add("-endtime");
        c.add("\""+ cmd_endtime1 +"\"");
      } else {
        c.add("-starttime");
        c.add("\""+ cmd_instr +"\"");
        c.add("-endtime");
        c.add("\""+ cmd_endtime +"\"");
      }

      // The CHM node list is passed only when this host is not itself in it.
      if( chmNodelist.size() > 0 && ! chmNodelist.contains(cmd_hostname.toLowerCase())){
        String nodes="";
        for(String node: chmNodelist) nodes+=node+",";
        c.add("-chmNodelist");
        c.add(nodes);
      }

      String cmdargs[] = c.toArray( new String[c.size()]);
      try{
        Output.printTrace("Command to execute : " + Arrays.toString( cmdargs), tracefac, 3);
        p = Runtime.getRuntime().exec( cmdargs );
        in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String scriptLine = null;
        while ((scriptLine = in.readLine()) != null) {
          Output.printTrace("From collectfiles.pl ----->>> " + scriptLine, tracefac, 4);
        }
        int exitValue = p.waitFor();
        Output.printTrace("Command Exit Value : " + exitValue, tracefac, 3);
        // Exit codes 0 and 1 both count as success.
        if(exitValue > 1){
          Output.print("Command : " + c + " FAILED with Exit Code : " + exitValue);
        }
      } catch (IOException e) {
        Output.printTrace("IOException in executing collectfiles.pl", tracefac, 1);
      } catch (InterruptedException e) {
        Output.printTrace("InterruptedException in executing collectfiles.pl", tracefac, 3);
      }
    } else {
      diaglogs.writeLog("Collecting storage metrics...", false);
      // Without cell metric times only -sundiag starts a run; otherwise nothing is executed.
      if( (cmd_cellstarttime != null) && (cmd_cellendtime != null)) {

        if( comps.containsKey("sundiag") ) {
          p = Runtime.getRuntime().exec( new String[] { "perl", pathToScript, "-hostname", cmd_hostname, "-repository", cmd_reppath, "-tfahome", Properties.getInstance().tfaHome, "-starttimeforcellmetrics", ("\""+ cmd_cellstarttime +"\""), "-endtimeforcellmetrics", ("\""+ cmd_cellendtime +"\""), "-sundiag" });
        } else {
          p = Runtime.getRuntime().exec( new String[] { "perl", pathToScript, "-hostname", cmd_hostname, "-repository", cmd_reppath, "-tfahome", Properties.getInstance().tfaHome, "-starttimeforcellmetrics", ("\""+ cmd_cellstarttime +"\""), "-endtimeforcellmetrics", ("\""+ cmd_cellendtime +"\"") });
        }
      } else {

        if( comps.containsKey("sundiag") ) {
          p = Runtime.getRuntime().exec( new String[] { "perl", pathToScript, "-hostname", cmd_hostname, "-repository", cmd_reppath, "-tfahome", Properties.getInstance().tfaHome, "-sundiag" });
        }
      }
    }

    // On the non-cell path the output has already been drained before waitFor. On the cell path
    // there is no waitFor, and reaching end of stream here is what waits for the script.
    if( p != null ){
      in = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String line = null;

      while ((line = in.readLine()) != null) {
        Output.printTrace("From collectfiles.pl ----->>> " + line, tracefac, 4);
      }
      Output.printTrace("Completed execution of script", tracefac, 3);
      in.close();
    }
  }

  /**
   * Applies each mask to destfile in place with a perl substitution, one process per mask in list
   * order, so a later mask sees the earlier replacements; the original text acts as a regular
   * expression.
   */
  private void applyMasksOnFile(String destfile){
    Vector<MaskString> lines = MaskStrings.getInstance().getMaskStrings();
    if(lines != null){
      try{
        for(MaskString maskstr : lines){
          String orignal = maskstr.getOriginal();
          String maskedstr = maskstr.getReplacement();
          String maskstring = "s/" + orignal + "/" + maskedstr + "/g" ;
          Process p = null;
          p = Runtime.getRuntime().exec( new String[] { "perl", "-p", "-i", "-e", maskstring, destfile });
          p.waitFor();
        }
      } catch (IOException e) { 
        Output.printTrace("IOException in applyMasksOnFile " + destfile, tracefac, 1);
      } catch (InterruptedException e) { 
        Output.printTrace("InterruptedException in applyMasksOnFile " + destfile, tracefac, 3);
      }
    }
  }

  /**
   * Copies srcfile to dir/<basename>, masks the copy and returns its path; on a copy error the
   * original path is returned. Two sources with the same base name share one copy path, and each
   * call overwrites it.
   */
  private String maskStringsInFile(String srcfile, String dir)
  {
    String destfile = srcfile;
    try {
      File newfile = new File(srcfile);
      String basename = newfile.getName();
      String maskedfile = dir + File.separator + basename;

      FileChannel in = new FileInputStream(srcfile).getChannel();
      FileChannel out = new FileOutputStream(maskedfile).getChannel();
      Output.printTrace("Transferring from " + srcfile + " to " + maskedfile, tracefac, 3);
      out.transferFrom(in, 0, in.size());
      applyMasksOnFile(maskedfile);
      destfile = maskedfile;
      in.close(); //copy complete
      out.close();
    } catch (FileNotFoundException ex) {
      Output.printTrace("DiagCollection : FileNotFoundException in maskStringsInFile", tracefac, 3);
    } catch (IOException e) {
      Output.printTrace("DiagCollection : IOException in maskStringsInFile", tracefac, 1);
    }
    return destfile;
  }

  /**
   * Removes the temp directory tree; failures are only traced.
   */
  private void deleteTempFiles( File design_dir ) 
  {
    try
    {
      Output.printTrace("Deleting temp files...", tracefac, 3);
      FileUtils.deleteDirectory(design_dir);
    } 
    catch(IOException ex)
    {
      Output.printTrace("Exception in deleteTempFiles", tracefac, 1);
    }
  }
	
	/**
	 * Zips the files of the given components that fall in the given time range
	 * @param startDate
	 * @param endDate
	 * @param zipUuid if not null, the UUID stored with the zip entity
	 * @param componentMap a Hash of the components and their file extensions
	 * @param tagForZip a string to include in the name of the zip file
	 * @param trimAllowed if true excessive files can be trimmed to the Range
	 * @throws Exception 
	 */
	private String zipFilesForDate(Date startDate, Date endDate,String zipUuid, Map<String,List<String>> componentMap,Map<String,List<String>> includeMap, 
			String tagForZip, boolean trimAllowed,String exclPatterns, Date trimStartDate, Date trimEndDate,
			boolean updateEndDateAfterInvRun, boolean collectExtra, boolean collectAllDirs, List<String> collectAllDirList,
			boolean remoteMonitor, String masterNodeName, boolean isFullScan, List<ComponentEntity> compEntities, Document xmlDoc, String collectorOptions)
					throws Exception
	{
		// Seconds since the epoch, used for the total-time figures.
		long startTime = System.currentTimeMillis()/1000;
		String repository = RepositoryManager.getInstance().getDirectory();
		Host h = new Host();
		String hName = h.getHostname().trim();	
		String originalHost = hName;
		
		Output.printTrace("Returned Hostname : "+originalHost, tracefac, 3);

		// Short host name, as in run().
		if (hName.contains("."))
		{
			originalHost = (hName.split("\\."))[0];

			Output.printTrace("Adjusted  Hostname : "+originalHost, tracefac, 3);	
		}

		String replacedHostName = StringUtil.getReplacementFor(originalHost);
		// target, targetName, replacedHostName, tagForZip and additionalZipShortName must all be
		// set before the first splitZip call, which reads them to name new parts.
		target = getTargetName(replacedHostName, zipFileShortName, tagForZip);
		targetName = target;
		this.replacedHostName = replacedHostName;
		this.tagForZip = tagForZip;
		additionalZipShortName = zipFileShortName.replace(".zip", "");
		
		Output.printTrace("Target zip : "+target, tracefac, 3);
				

		// Per-run scratch directory repo/temp_<host><collectionId>, holding the masked copies,
		// trimmed files and script output; leftovers from an earlier run with the same id are
		// removed first.
		String tempPath = repository+File.separator+"temp_"+replacedHostName+collectionId;
		File tempDirectory = new File(tempPath);
		if ( tempDirectory.exists())
		{
			deleteTempFiles(tempDirectory);
		}
		
		if (!isManualCollection)
		{
			diaglogs.writeLog("Collection Name : "+target,true);
		}

		File tempDir = new File(tempPath+File.separator+"collections");
		File trimDir = new File(tempPath+File.separator+"trimmedFiles");
		// The temp path is recorded on the Collection before any work starts.
		collEntity.setTempFile(tempPath);
		collEntity.store();

		try
		{
			tempDirectory.mkdir();
			tempDir.mkdir();
			String tempDirName = tempDir.getAbsolutePath();
			trimDir.mkdir();
			Output.printTrace("Setting 700 perms for : "+tempPath, tracefac, 3);
			FileHelper.changePermission("700",tempPath);

			// Create Zip Entity Object and store to database.....
			ZipEntity zipEntity = new ZipEntity(target, replacedHostName+"."+zipFileShortName, hName, startDate, endDate);
			// The entity carries the request metadata; a UUID from the initiator replaces the
			// generated one so both sides refer to the same entity.
			zipEntity.setEvents(this.callingAction.getMetadata());
			if (zipUuid != null)
			{
				zipEntity.changeUuid(zipUuid);
			}
			ZipEntityDA zipDa = new ZipEntityDA();
			zipDa.pIdx.put(zipEntity);
			
			try 
			{
				// The metadata .txt is written before the archive exists; later sections are
				// appended to it, and it is zipped near the end.
				writeZipInfo(target, zipEntity, zipFileShortName, componentMap, includeMap);
			} catch (IOException e) 
			{
				Output.print("IOException encountered while creating zip metadata file : "+e.getMessage());
			}

			out = new ZipOutputStream(new FileOutputStream(target));

			// A future end date is clamped to now.
			if (endDate.after(Calendar.getInstance().getTime()))
			{
				endDate = Calendar.getInstance().getTime();				
			}
			
			// The collection script runs in parallel and reports back through extraFilesCollected.
			if (collectExtra)
			{
				CollectFilesThread cfo = new CollectFilesThread(replacedHostName,
						tempPath,startDate,endDate,exclPatterns,includeMap,
						trimStartDate, trimEndDate,collectorOptions);
				Thread hilo = new Thread(Thread.currentThread().getThreadGroup(), cfo, "CollectFiles_"+(collectionId));
				hilo.start();
			}

			/*
			 * Check here to see if there is a running inventory. If runing, then wait for inventory to complete
			 */
			InventoryRunDA invRunDA =new InventoryRunDA();
			// If this host's InventoryRun is running, it is polled every five seconds until its
			// status leaves RUNNING; an interruption propagates to the outer handler, which
			// deletes the partial archive.
			InventoryRun invEntity = invRunDA.pIdx.get(hName);
			if (invEntity!=null && invEntity.isRunning())
			{
				diaglogs.writeLog("Scanning of files for Collection in progress...",true);
				while(invEntity.getStatus().equalsIgnoreCase("RUNNING"))
				{
					Output.printTrace("Inside Diagcollection, waiting for inventory to complete", tracefac, 3);
					try
					{
						Thread.sleep(5000);
						invEntity = invRunDA.pIdx.get(hName);
					}
					catch (InterruptedException e) {
						Output.printTrace("DiagCollection : InterruptedException in sleep thread while waiting to check invrun status", tracefac, 3);
						throw e;
					}
				}
				Output.printTrace("Out of while loop, run inventory completed...", tracefac, 3);
			}
			
			// On a peer, the initiator is told the inventory phase is over.
			if (remoteMonitor)
			{
				String msg = hName+":remotediagmonitor:"+collectionId+":"+"Finished Inventory";
				sendRequestToMaster(msg, masterNodeName);
			}
			
			// -since and -updateendtime move the end to now, so files written during the inventory
			// are included.
			if (updateEndDateAfterInvRun )
			{
				endDate = Calendar.getInstance().getTime();
				LogFile.writeLog("Updating endDate after inventory : "+endDate); 
			}
			
			String sessionTZ = Properties.timezone;
			Output.printTrace("Session TZ : "+sessionTZ,tracefac,3);
			if (sessionTZ != null)
			{
				DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z");
				sdf.setTimeZone(TimeZone.getTimeZone(sessionTZ));
				
				
				String printStartDate = sdf.format(startDate);
				String printEndDate = sdf.format(endDate);
				Output.printTrace("startDate: "+printStartDate+" endDate: "+printEndDate, tracefac, 3);
				diaglogs.writeLog("Getting list of files satisfying time range ["+printStartDate+", "+printEndDate+"]",true);
			}
			else
			{
				diaglogs.writeLog("Getting list of files satisfying time range ["+startDate+", "+endDate+"]",true);
			}
			
			/*
			 * check if bucket directory has files to be included
			 */
			
			File diagnosticsToCollectDir = new File(Properties.tfaHome+File.separator+"diagnostics_to_collect");
			// Bucket directory: tfaHome/diagnostics_to_collect, or
			// <getOracleBase()>/tfa/<host>/diagnostics_to_collect for GI and DB installs. Any
			// files there are zipped, and then the directory is deleted.
			if ((Properties.installType.equals("GI")||Properties.installType.equals("DB"))&& Properties.getOracleBase()!=null)
			{
				diagnosticsToCollectDir = new File(Properties.getOracleBase()+ File.separator+"tfa"+ File.separator+ hName + File.separator+"diagnostics_to_collect");
			}
			if (diagnosticsToCollectDir.exists()&& diagnosticsToCollectDir.list().length>0)
			{
				Output.printTrace("Adding all files from bucket directory : "+ diagnosticsToCollectDir.getAbsolutePath() +" to zip...", tracefac, 3);
				
				// Each directory added whole is noted in the metadata file.
				BufferedWriter dirWriter = new BufferedWriter(new FileWriter(target+".txt", true));		
				dirWriter.write("\n"+"Bucket Directory: "+replacedHostName+File.separator+ diagnosticsToCollectDir.getAbsolutePath()+"\n");
				dirWriter.write("\n");
				dirWriter.close();
				addAllFilesInDirectoryToZip(diagnosticsToCollectDir, exclPatterns,tempDirectory,replacedHostName, tempDirName);
				deleteAllFilesFromBucketDirectory(diagnosticsToCollectDir);
			}
			else
			{
				Output.printTrace("No Files in Bucket directory", tracefac, 3);
			}
			
			
			if (collectAllDirs)
			{
				List<String> dirsToCollectAllFiles = collectAllDirList;
				
				Output.printTrace("collectalldirs : "+dirsToCollectAllFiles, tracefac, 3);
				// Without an explicit -collectdir list, the directories come from the component
				// map.
				if (dirsToCollectAllFiles==null)
				{
					dirsToCollectAllFiles = TFADirectoryManager.getDirectoriesWithCollectAll(componentMap);
				}
				
				Output.printTrace("dirsToCollectAllFiles : "+dirsToCollectAllFiles, tracefac, 3);
				
				for (String name: dirsToCollectAllFiles)
				{
					
					File dirToZip = new File(name);
					if (dirToZip.exists())
					{
						Output.printTrace("Adding all files from "+name+" to zip...", tracefac, 3);
						
						BufferedWriter dirWriter = new BufferedWriter(new FileWriter(target+".txt", true));		
						dirWriter.write("\n"+replacedHostName+File.separator+ (new File(name)).getAbsolutePath()+"\n");
						dirWriter.write("\n");
						dirWriter.close();
					
						addAllFilesInDirectoryToZip(dirToZip, exclPatterns,tempDirectory,replacedHostName, tempDirName);
					}
				}
				
			}
			
			
			
			diaglogs.writeLog("Starting Thread to identify stored files to collect",false);
			// The bounded queue links the producer thread to the loop below; files arrive as the
			// producer finds them, so zipping starts before the list is complete.
			LinkedBlockingQueue<FileEntity> seriesFilesQueue = new LinkedBlockingQueue<FileEntity>(20000);
			
			Runnable identifyFiles = new IdentifyFilesToCollect(
					seriesFilesQueue, startDate, endDate,componentMap, 
					collectAllDirs,exclPatterns,isManualCollection,tempDirectory, isFullScan, compEntities, xmlDoc); 
			
			Thread thread=new Thread(Thread.currentThread().getThreadGroup(), identifyFiles, "Identifyfiles_"+(collectionId));
			thread.start();
			
			FileEntity fe = null;
			// Temporary inventory XML under a random name, later added to the archive as
			// <host>.zip_inventory.xml and deleted.
			String inventoryXmlPath = tempPath + File.separator + GenerateUUID.getUUID();
			File inventoryFile = new File(inventoryXmlPath);

			FileInputStream fistream2 = null;
			String trimmedFile = null;
			long totalTrimmedSize = 0;
			int cntr = 0;
			long addedToZip = 0;
			int trimmedFileCount = 0;
			Set<String> directoriesInZip = new HashSet<String>();
			String prunedFileName = null;
			String acfsPruned = null;

			String zipEntryPath = null;	
			Set<String> dirsForReinventory = new HashSet<String>();

			FileWriter xmlInvFstream = new FileWriter(inventoryXmlPath);
			BufferedWriter xmlInvWriter = new BufferedWriter(xmlInvFstream);
			xmlInvWriter.write("<files>\n");

			// Add time zone info to the XML
			String crsTZ = TimeZoneUtil.getCRSTimeZone();
			if (crsTZ!= null)
			{
				xmlInvWriter.write("<CRS_TZ>"+crsTZ+"</CRS_TZ>"+"\n");
			}
			
			if (sessionTZ!=null)
			{
				xmlInvWriter.write("<session_TZ>"+sessionTZ+"</session_TZ>"+"\n");
			}
			xmlInvWriter.write("<system_TZ>"+TimeZone.getDefault().getDisplayName()+"</system_TZ>"+"\n");
			
			String nodeName = (new Host()).getHostname().trim();
			if (thread.isAlive())
			{
				Output.printTrace("iidentifyFiles is Alive : ", tracefac, 3);
				Output.printTrace("Size of Queue : "+seriesFilesQueue.size(), tracefac, 3);
			}

			// Loops until the producer has ended and the queue is drained; the one-second poll
			// lets the loop notice when the producer ends.
			while(thread.isAlive() || !seriesFilesQueue.isEmpty()) 
			{
				try {
		
					fe = seriesFilesQueue.poll(1L, TimeUnit.SECONDS);
					// Entities recorded with size zero are skipped.
					if (fe!=null && !(fe!=null && fe.getFileSize()==0) )
					{
						boolean filePartOfMainAction = false;
						if (pattern!=null && pattern.size()>0)
						{
							filePartOfMainAction = isFileMatchingPattern(fe);
						}

						// With -pattern set, files whose path does not fully match are skipped.
						if (!(pattern!=null && pattern.size()>0 && !filePartOfMainAction))
						{
							// Checked for every file; a repository that fills mid-run causes
							// everything written so far to be deleted and the failure text to be
							// returned.
							if (RepositoryManager.getInstance().isRepositoryOpen() == false)
							{
								Output.print("Cannot complete diagcollection due to insufficient space in repository");
								deleteIncompleteZip(tempDirectory, targetName);
								return "Failed Repository is full and closed in node "+nodeName;
							}

							/*
							 * There may be files with header smaller than filesize
							 * indicating that more data may be coming in at the time
							 * inventory was there. Add the directories for reInventory
							 */
							if( fe.getComponent().equalsIgnoreCase("CRS") && (new File(fe.getFileName())).length() < fe.getFileSize())
							{
								// A CRS file that is shorter on disk than its recorded size is not
								// zipped here; its base directory is inventoried again after the
								// loop.
								dirsForReinventory.add(fe.getBaseDirectory());
							} 
							else
							{
								zipEntryPath = null; 
								// The XML record and counters are updated before the existence
								// check, so files missing on disk still count.
								xmlInvWriter.write(fe.dumpXML());
								cntr++;
								addedToZip += fe.getFileSize();
								long fstart = System.currentTimeMillis()/1000;
								Output.printTrace("Zipping File: "+ fe.getFileName(),tracefac,4);

								// Writes a progress line every 100 files.
								if ( cntr % 100 == 0)							
									diaglogs.writeLog(nodeName+ ": Zipped "+cntr+" Files so Far",false);

								boolean isAcfsDir = isAcfsConsolidationFile(fe);
								boolean isXFile = false;
								/*
								 * Determine if the file is "excessive" and needs to be trimmed.
								 */
								if (!isAcfsDir) 
								{
									// ACFS traces skip the excessive-size check and are always
									// zipped whole.
									isXFile = fe.isExcessive(startDate, endDate);
								}
								fistream2 = null;
								String maskedPath = null;

								String origFileName = fe.getFileName();
								
								int trimmed = 0;
								String zipFile = fe.getFileName();

								if (fe.fileExists())
								{
								 	// Trimming needs all three conditions: the file exceeds the
								 	// window by FileEntity's rule, trimming is on globally, and
								 	// -notrim was not given. The trimmed copy is used only if it
								 	// exists on disk.
								 	if (isXFile && Global.isTrimmingOn() && trimAllowed)
									{
										Output.printTrace("**File Is Excessive *** "+fe.getFileName()+" "+fe.getFileSize(), tracefac, 3);
										trimmedFileCount++;
										FileEntity partialFe= fe.createTrimmedFile(startDate, endDate,trimDir, isManualCollection);
										if (partialFe != null)
										{
											trimmedFile = (partialFe).getFileName();
											File tmpTrim = new File(trimmedFile);
											if (tmpTrim.exists())
											{
                                                zipFile = trimmedFile;
												trimmed = 1;
											}
										}
									}


									if (trimmed != 0)
									{
										diaglogs.writeLog("Trimming file : "+origFileName+" with original file size : "+numberFormat(fe.getFileSize(), 0), false);
									}

									// A full part is closed before this entry starts, so no entry
									// spans two parts.
									splitZip();

                                    if (Global.maskingOn) {
										maskedPath = maskStringsInFile(zipFile, tempDirName);
										fistream2 = new FileInputStream(maskedPath);
                                    } else
									{
										fistream2 = new FileInputStream(zipFile);							
									}	
									// The entry's base directory is noted for the Directory
									// Structure section of the metadata file.
									directoriesInZip.add(getFileName(fe.getBaseDirectory(), replacedHostName));
							 		
									zipEntryPath = getFileName(fe.getFileName(), replacedHostName);
									if (fistream2 != null)
									{
										// The data is copied only when the entry was opened; on
										// failure nothing is written and the loop goes on.
										if (writeNextEntry(fe, out, zipEntryPath))
										{
											IOUtils.copy(fistream2, out);
										}
									}
							 		
									// ACFS traces are also appended to one consolidated file,
									// using the masked copy when masking made one; its entry name
									// uses the directory of the first ACFS entry.
									if (isAcfsDir)
									{	 		
								 		int index1 = zipEntryPath.lastIndexOf(File.separator);		 		
										if (acfsPruned == null)
										{
											acfsPruned = tempDirName+File.separator+"acfs_consolidated.trc";
											Output.printTrace("acfs_consolidated: "+acfsPruned, tracefac, 3);
										}
										if (prunedFileName == null) 
										{
											prunedFileName = zipEntryPath.substring(0, index1) + File.separator + "acfs_consolidated.trc";
		             		            	Output.printTrace("acfs_prunedFileName: "+prunedFileName, tracefac, 3);
										}
										if (acfsPruned != null)
										{
											if (maskedPath != null) 
												appendAcfsLog(acfsPruned, maskedPath);
											else
												appendAcfsLog(acfsPruned, fe.getFileName());
										}
									}

							 		/*
							 		 * Account for the space saved by trimming
							 		 */
									if (trimmedFile != null)
									{
										// The saving is the original length minus the trimmed
										// length, so a 500 MB file trimmed to 20 MB adds 480 MB;
										// the trimmed copy is then deleted.
										File fstlrTmpFile = new File(trimmedFile);
										totalTrimmedSize += (new File(fe.getFileName())).length() - fstlrTmpFile.length();
										// The trimmed copy is no longer needed, so remove it.
										fstlrTmpFile.delete();
										trimmedFile = null;
									}
									out.closeEntry();
										
									try
									{
										if (fistream2 != null)
											fistream2.close();
									}
									catch (IOException ie){}
                                }
							
								long fend = System.currentTimeMillis()/1000;	// Measure the time to collect the file
								Output.printTrace("Time taken to zip in seconds : "+(fend-fstart), tracefac, 4);	

								// With collectTrm on, the .trm file next to a .trc is added as
								// well, without splitting or counting.
								if (Global.collectTrm)
								{
									if ( (FilenameUtils.getExtension(fe.getFileName())).equalsIgnoreCase("trc"))
									{
										String candidateTrmFile = fe.getFileName().replace(".trc", ".trm");
										if ((new File(candidateTrmFile)).exists())
										{
											writeToZip(candidateTrmFile, tempDirName);
										}
									}
								}
							}
						} // file part of pattern
					} //	if fe != null and file size != 0
                } // end of try 
				catch (ZipException e)
				{
					// A failure with one file closes its stream and moves on; an interruption
					// closes it and propagates.
					if (fistream2!=null)
					{
						fistream2.close();
					}
					Output.printTrace("ZipException: "+e.getMessage()+" Failed to zip file: "+ fe.getFileName(),tracefac,3);
				}
				catch (InterruptedException e) 
				{
					if (fistream2!=null)
					{
						fistream2.close();
					}
					Output.printTrace("Collection Interrupted...", tracefac, 1);
					throw e;
				}
				catch (Exception e)
				{
					if (fistream2!=null)
					{
						fistream2.close();
					}
					Output.printTrace("Exception: "+e.getMessage()+" Failed to zip file: "+ fe.getFileName(),tracefac,3);
				}
				
			}
            
			/**
			 * Collect files from the directories where the file header is smaller than actual file
			 */
			if (dirsForReinventory.size() >0)
			{
				// Second inventory pass: TFAInventoryManager.inventoryByDirectory returns a filter
				// for the directory, each file's refreshed FileEntity is fetched by absolute path,
				// and those containing any part of the window are zipped whole.
				for (String dirPath : dirsForReinventory )
				{
					Output.printTrace("reInventoryDirs dirPath: "+dirPath, tracefac, 3);
					
					TFAInventoryManager msm = new TFAInventoryManager(); 
					IOFileFilter filter = msm.inventoryByDirectory(dirPath, true);

					Iterator<File> iter = FileUtils.iterateFiles(new File(dirPath), filter, TrueFileFilter.INSTANCE); 
					
					while (iter.hasNext())
					{
						try
						{
							File test = iter.next();
							fe = (new FileEntityDA()).pIdx.get(test.getAbsolutePath());
							if (fe.doesFileContainDates(startDate, endDate))
							{								
								String file2Zip = fe.getFileName();
								Output.printTrace("Collecting file: "+ file2Zip, tracefac, 3);
								zipEntryPath = null;														
								xmlInvWriter.write(fe.dumpXML());
								writeToZip(file2Zip, tempDirName);
							}
						}
						catch (ZipException e)
						{
							if (fistream2!=null)
							{
								fistream2.close();
							}
							Output.printTrace("ZipException: "+e.getMessage()+" Failed to zip file: "+ fe.getFileName(),tracefac,3);
						}
						catch (Exception  e)
						{
							if (fistream2!=null)
							{
								fistream2.close();
							}
							e.printStackTrace();
						}
					}							
				}				

			}	

			xmlInvWriter.write("</files>");
			xmlInvWriter.close();
			xmlInvFstream.close();

			// Closes a full part before the trailing entries are written.
			splitZip();

			// The consolidated ACFS trace is sorted and added once, under the name computed for
			// the first ACFS entry.
			if (acfsPruned != null)
			{
				if ((new File(acfsPruned)).exists() && prunedFileName != null)
				{
					out.putNextEntry(new ZipEntry(prunedFileName));
					String acfsSorted =   tempDirName+File.separator+"acfs_sorted.trc";
					 sortAcfs(acfsPruned,acfsSorted);
					if ((new File(acfsSorted)).exists())
					{
						fistream2 = new FileInputStream(acfsSorted);
						IOUtils.copy(fistream2,out);
						out.closeEntry();
						fistream2.close();	
					}
				}
			}

			// Collect-all-by-file directories are added when their component was requested; their
			// file lists honour the configured exceptions and the XML filters.
			if (Global.isCollectAllDirsByFile())
			{
				for (CollectAllDirectoryByFile colAllDir : CollectAllDirectories.getInstance().getExclusionDirectories())
				{
					if (componentMap.containsKey(colAllDir.getComponent().toLowerCase()))
					{
						Output.printTrace("Collecting all files from directory: "+colAllDir.getDirectory()+" with component: "+colAllDir.getComponent(), tracefac, 3);
						addNoExclusionsDirectoryToZip(colAllDir, exclPatterns, tempDirectory, replacedHostName, tempDirName, xmlDoc);
					}
				}
			}
			
			

			fistream2 = new FileInputStream(inventoryXmlPath);
			out.putNextEntry(new ZipEntry(replacedHostName+".zip_inventory.xml"));
			IOUtils.copy(fistream2,out);
			out.closeEntry();
			fistream2.close();
			inventoryFile.delete();

						
			// Checked again before the final sections; a failure deletes everything.
			if (RepositoryManager.getInstance().isRepositoryOpen() == false)
			{
				Output.print("Cannot complete diagcollection due to insufficient space in repository");
				deleteIncompleteZip(tempDirectory, targetName);
				return "Failed Repository is full and closed in node "+nodeName;
			}	
			else
			{

				// The directory list is appended to the metadata file before addZipInfoFileToZip
				// copies that file, so the order of these steps matters.
				BufferedWriter dirWriter = new BufferedWriter(new FileWriter(targetName+".txt", true));
				dirWriter.write("\nDirectory Structure in zip file : \n");
				dirWriter.write(replacedHostName+File.separator+"\n");
				for (String dir: directoriesInZip)
				{
					dirWriter.write(dir+"\n");
				}
				dirWriter.write("\nTo check full contents of the zip file, Please run \"unzip -l <zipfile>\"");
				dirWriter.close();
				
				
				// ADR incidents are gathered only when components were named.
				if(componentMap==null||componentMap.size()<=0) ;
				else
				{
					Output.printTrace("Adding ADR incident files to zip ", tracefac, 3);
					diaglogs.writeLog("Collecting ADR incident files...",true);
					addAdrIncidentFilesToZip(componentMap, startDate, endDate, replacedHostName, tempDirName);
				}

				/*
				 * Add a metadata file for the collection
				 */
				Output.printTrace("Adding zip info file to "+targetName, tracefac, 3);
				addZipInfoFileToZip(targetName);
				
				
				Output.printTrace("Adding TFA dummy file to zip "+targetName, tracefac, 3);
				BufferedWriter storeWriter = new BufferedWriter(new FileWriter("TFA.txt"));
				storeWriter.write("This is a TFA collection.\n");
				storeWriter.close();
				addTFADummyFileToZip();
				
				// Waits without a time limit for the collection script thread, then adds its
				// output if the repository still has room.
				if ( collectExtra)
				{
					Output.printTrace("Checking if extra files is collected or not : "+extraFilesCollected, tracefac, 3);
					
					if (!extraFilesCollected)
						diaglogs.writeLog("Waiting for collection of additional diagnostic information",false);
					while(!extraFilesCollected)
					{
						Output.printTrace("Collection of additional diagnostic information is not completed...sleeping for 5 seconds", tracefac, 3);
						Thread.sleep(5000);
					}

					Output.printTrace("Collection of additional diagnostic information is completed...", tracefac, 3);
					
					Output.printTrace("Adding additional diagnostic information to zip...", tracefac, 3);
					if (RepositoryManager.getInstance().isRepositoryOpen() == false)
					{
						Output.print("Could not collect extra files due to insufficient space in repository");
						deleteIncompleteZip(tempDirectory, targetName);
						return "Failed Repository is full and closed in node "+nodeName;
					}	
					addExtraFilesToZip(tempPath, replacedHostName);
				}

				diaglogs.writeLog("Completed Zipping of all files",false);
				diaglogs.writeLog("Cleaning up temporary files",false);
				// delete the temp directory
				Output.printTrace("Deleting temp files and Directory...", tracefac, 3);
				// The temp directory is removed before the stream is closed; every entry has
				// already been written by then.
				FileUtils.deleteDirectory(tempDirectory);	
				diaglogs.writeLog("Finished Cleaning up temporary files",false);	
				diaglogs.writeLog("Finalizing the Collection Zip File",false);	
				out.close(); 
				diaglogs.writeLog("Finished Finalizing the Collection Zip File",false);	

				diaglogs.writeLog("Total Number of Files checked : "+FileList.fileCount,false);
				diaglogs.writeLog("Total Size of all Files Checked : "+numberFormat(FileList.totalFileSize,0),false);
				diaglogs.writeLog("Number of files containing required range : "+cntr,false);
				diaglogs.writeLog("Total Size of Files containing required range : "+numberFormat(addedToZip, 0),false);	
				diaglogs.writeLog("Number of files trimmed : "+trimmedFileCount,false);	
					
				// Measures the last part after it is closed; parts closed earlier were measured by
				// splitZip.
				addZipSize();
			
				Output.printTrace("Total Size of data prior to zip : "+ totalSizeOfFilesBeforeZip, tracefac, 3);
				Output.printTrace("Zip file size : "+ zipFileSize, tracefac, 3);
				Output.printTrace("Total time taken : "+(System.currentTimeMillis()/1000 - startTime), tracefac, 3);				

				diaglogs.writeLog("Total Size of data prior to zip : "+numberFormat(totalSizeOfFilesBeforeZip, 0),false);
				diaglogs.writeLog("Saved " + numberFormat(totalTrimmedSize, 0) + " by trimming files",false);
				String zipFileSizeStr=numberFormat(zipFileSize, 0);
				diaglogs.writeLog("Zip file size : " + zipFileSizeStr,false);
				Long diagCollTime=(System.currentTimeMillis()/1000 - startTime);
				diaglogs.writeLog("Total time taken : "+diagCollTime+"s",false);
				
				diaglogs.writeLog("Completed Local Collection",true);
				localSummary = zipFileSizeStr + "!" + diagCollTime+"s";
				if (remoteMonitor)
				{	
					String msg2 = "Zip file size "+zipFileSizeStr;
					String msg = nodeName+":remotediagmonitor:"+collectionId+":"+msg2;
					sendRequestToMaster(msg, masterNodeName);
					msg2 = "Total time taken "+diagCollTime+"s";
					msg = nodeName+":remotediagmonitor:"+collectionId+":"+msg2;
					sendRequestToMaster(msg, masterNodeName);
				}

				// Sizes are stored in thousands of bytes with integer division, so 1,234,567 bytes
				// becomes 1234. The extra-file size is everything before compression minus the
				// in-window data after trimming, so 900 total, 1000 added and 400 saved give 300.
				collEntity.setFilesInRange(cntr);
				collEntity.setSizeOfFilesInRange(addedToZip/1000);
				collEntity.setNumTrimmedFiles(trimmedFileCount);
				collEntity.setTrimSavings(totalTrimmedSize/1000);	
				long sizeOfExtraFiles = totalSizeOfFilesBeforeZip - (addedToZip-totalTrimmedSize);
				collEntity.setSizeOfExtraFiles(sizeOfExtraFiles/1000);
				collEntity.setSizeOfFilesBeforeZip(totalSizeOfFilesBeforeZip/1000);
				collEntity.setZipFileSize(zipFileSize/1000);
				collEntity.setCollectionTime(diagCollTime);
				collEntity.store();
				
				
				// run() treats any result starting with Failed as a failure and anything else as
				// success.
				return "SUCCESS";
			}
		

		} 
		catch (InterruptedException e)
		{
			// An interruption deletes the partial output and propagates; other errors delete it
			// and return a Failed message.
			Output.print("Cannot complete diagcollection due to interruption.");
			deleteIncompleteZip(tempDirectory, targetName);
			throw e;
		}
		catch (IOException e)
		{
			Output.print("Cannot complete diagcollection due to IOException in execution of Thread. "+e.getMessage());
			deleteIncompleteZip(tempDirectory, targetName);
			return "Failed IOException in Execution";
		}
		catch (Exception e)
		{
			e.printStackTrace();	
			Output.print("Cannot complete diagcollection due to exception in execution of Thread. "+e.getMessage());
			deleteIncompleteZip(tempDirectory, targetName);
			return "Failed Exception in Execution";			
		}

	}

  /**
   * Units for numberFormat, starting at kB because its first step divides bytes by 1000.
   */
  private static String[] c = {"kB", "MB", "GB", "TB"};

  /**
   * Asks each peer for its registered dom0 hosts with printExaDom0. Reply lines up to DONE, other
   * than NULL, are added to nodelist, and the result says whether any were found. Unreachable
   * peers are skipped and errors are only traced.
   */
  private boolean addRemoteExaDom0(Set<String> nodelist) {
    String master = new Host().getHostname().trim();
    String req = null;
    BufferedReader inputReader = null;
    Properties prop= Properties.getInstance();
    String truststore = prop.trustStore;
    prop= Properties.getInstance();
    String trustStorePassword = prop.trustStorePassword;
    boolean addRemoteDom0 = false;

    Set newlist = new HashSet();
    req = master + ":" + "printExaDom0";

    for (String node : nodelist)
      try {
        if (!node.equalsIgnoreCase(master))
        {
          Output.printTrace("Making Socket connection to :" + node,Integer.valueOf(3));
          SSLSocket socket = SocketManager.getSecureSocketConnection(node.trim(), Global.getSocketPort(),truststore,trustStorePassword);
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
    return addRemoteDom0;
  }

  /**
   * Compiles the patterns on every call and needs a whole-path match that ignores case: .*alert.*
   * matches /x/alert_a.log, while alert alone does not. An invalid pattern anywhere in the list
   * makes the check false.
   */
  private boolean isFileMatchingPattern(FileEntity entity)
  {
    boolean matched = false;
    try {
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

  /**
   * Inserts the current part's byte length at index additionalZipCounter, so it must run once per
   * part, in part order. It also adds every entry's compressed and uncompressed size to the
   * running totals; errors are only traced.
   */
  private void addZipSize()
  {
    try
    {
      Output.printTrace("addZipSize target: " + this.target, tracefac, Integer.valueOf(3));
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

  /**
   * Called before an entry is added: when the current part has reached the threshold, it is closed
   * and measured, the counter goes up and a new part opens, so c.zip for host h rolls over to
   * h.c_1.zip, then h.c_2.zip. A part can exceed the threshold by the size of the entry that
   * crossed it.
   */
  private void splitZip() {
    try {
      if (new File(this.target).length() / this.convertToGB > this.maxZipSize) {
        this.out.close();
        addZipSize();
        this.additionalZipCounter += 1;
        String zipTarget = this.additionalZipShortName + "_" + this.additionalZipCounter + ".zip";
        this.target = getTargetName(this.replacedHostName, zipTarget, this.tagForZip);
        this.out = new ZipOutputStream(new FileOutputStream(this.target));
      } } catch (Exception e) {
      Output.printTrace("Exception in splitting zip " + this.target, tracefac, Integer.valueOf(1));
    }
  }

  /**
   * Cluster name from Properties, else the last output line of crsHome/bin/cemutlo -n, else
   * hostname; the result is cached in RGlobal.c_name for sendToReciever.
   */
  public String getclustername(String hostname) {
    String c_name = null;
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

  /**
   * Adds one file without splitting, under the host-prefixed entry name and masked when masking is
   * on; any error is traced and the file is skipped.
   */
  private void writeToZip(String filePath, String maskDir)
  {
    try {
      FileInputStream stream;
      if (Global.maskingOn) {
        String maskedFile = maskStringsInFile(filePath, maskDir);
        stream = new FileInputStream(maskedFile);
      } else {
        stream = new FileInputStream(filePath);
      }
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
      Output.printTrace("Failed to collect file " + filePath, tracefac, Integer.valueOf(1));
    }
  }

  /**
   * Rebuilds the request as flags that a peer's run() parses. -timezone comes first so -s and -e
   * can compare zones, and dates use MM.dd.yyyy.HH.mm, which drops the seconds. The final line is
   * <this host>:startdiagcollection:<flags> -uid <uid>[ -auto]:<collectionId>; the command
   * parameter receives the collection id, and the peer takes the text after the last colon as its
   * id.
   */
  private void remoteZips(Date fromDate, Date toDate, Map<String, List<String>> collectComps, Map<String, List<String>> actionComps, String node, Set<String> selnodeset, boolean copy, String tag, boolean trim, String user, String clusterId, boolean updateendtime, boolean extra, boolean specificDir, List<String> specificDirList, String uid, String command, boolean nocores, Document xmlDoc, String xmlfiltersname)
  {
    EntityCursor cursor = null;
    String remotelocalhostname = new Host().getHostname().trim();

    String request = "";
    SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yyyy.HH.mm");

    request = request + " -timezone " + Properties.timezone;
    // Selected nodes are joined with underscores, so {n1, n2} gives n1_n2, which the peer splits
    // again under -nodelist.
    if (selnodeset != null) {
      String nodeSelParam = null;
      for (String nodeSel : selnodeset) {
        if (nodeSelParam == null) nodeSelParam = nodeSel; else {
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
    // A null list is sent as the bare flag, and a list as comma-joined values with a trailing
    // comma, such as -rdbms db1,db2,; action-only components follow the same rule.
    if (collectComps.size() > 0) {
      for (String comp : collectComps.keySet()) {
        String componentSel = "";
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

    // The CHM list goes only to a peer that is not in it, and only to the first such peer, because
    // the flag is then cleared.
    if ((this.getRemoteCHM) && 
      (this.chmNodelist.size() > 0) && (!this.chmNodelist.contains(node))) {
      String chmNodes = "";
      for (String nd : this.chmNodelist) {
        chmNodes = chmNodes + nd + ",";
      }
      request = request + " -chmNodelist " + chmNodes;
      this.getRemoteCHM = false;
    }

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

      SSLSocket socket = SocketManager.getSecureSocketConnection(node.trim(), Global.getSocketPort(),truststore,trustStorePassword);
      // An unreachable peer gets a warning in the diagnostic log and is not tried again.
      if (socket == null)
      {
        Output.printTrace("Unable to connect to " + node, tracefac, Integer.valueOf(3));
        this.diaglogs.writeLog("WARNING: Unable to connect to Node " + node, Boolean.valueOf(false));
        return;
      }
      String replacedNode = StringUtil.getReplacementFor(node);
      request = request + " -uid " + uid;
      if (!this.isManualCollection) request = request + " -auto";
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

  /**
   * Sends one line to the initiating host over a new secure socket and closes it; failures are
   * traced, except ThreadInterruptedException, which propagates.
   */
  private void sendRequestToMaster(String message, String masterHost) {
    try {
      Output.printTrace("Making Socket connection to :" + masterHost,tracefac,Integer.valueOf(3));
      Properties prop= Properties.getInstance();
      String truststore = prop.trustStore;
      prop= Properties.getInstance();
      String trustStorePassword = prop.trustStorePassword;
      SSLSocket socket = SocketManager.getSecureSocketConnection(masterHost, Global.getSocketPort(),truststore,trustStorePassword);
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

  /**
   * Sends filePath to the receiver chosen for topicKey when r.send.collections is on. The load
   * counter is incremented and an authenticated socket is opened with the key stored for host. The
   * exchange is the request line host:transferfile:path:length:clusterName, a wait for
   * READY_TO_RECIVE_FILE, the raw bytes in 8 KB chunks, then reading lines until SUCCESS.
   */
  private void sendToReciever(String host, String filePath, String topicKey)
  {
    String receiver = null;
    String requestHost = this.callingAction.getKey().getActionRequestHost().trim();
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
      TopicManager.updateLoad(requestHost, receiver, "inc");
      Integer port = Global.getPortMapping().get(receiver);
      if ((null != port) && (port.intValue() != -1)) {
        TFAReceiverManager.printForDebug();
        Output.printTrace("Receiver " + receiver + "is listening on port " + port, Integer.valueOf(3));
        try {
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
        String transferRequest = host + ":transferfile:" + filePath + ":" + file.length() + ":" + c_name;
        Output.printTrace("Request to R:" + transferRequest, Integer.valueOf(3));
        writer.println(transferRequest);
        outputStream.flush();
        // wait until the receiver is ready for the file content
        String reply;
        // Lines before the ready marker are discarded; end of stream also ends the wait, and the
        // file is still sent.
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

  /**
   * Matches one token such as -rdbms against the valid components, ignoring case. A match records
   * the component in the collect and/or action map according to its kind, with null meaning all. A
   * following value of all keeps null; any other value not starting with - becomes a lower-cased
   * list, so -rdbms DB1,db2 gives rdbms:[db1, db2]. Also-collect components are added with null
   * when their config is all or is contained in the node type.
   */
  private void buildComponentList(String component, Map<String, List<String>> collectComps, Map<String, List<String>> actionComps, String subcomponent)
  {
    List components = DirectoryMappings.getInstance().getValidComponents();
    Iterator iter = components.iterator();
    while (iter.hasNext()) {
      Component comp = (Component)iter.next();

      if (component.equalsIgnoreCase("-" + comp.getComponentName())) {
        component = component.replace("-", "");

        component = component.toLowerCase();

        if (comp.isCollection()) {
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
        // Only the first matching component is processed.
        return;
      }
    }
  }

  // Scales the value down by 1000 per step and appends the matching unit from c.
  private String numberFormat(double val, int unitIndex)
  {
    // The first step divides by 1000, truncating to whole hundreds before keeping one decimal:
    // 2,599 gives 2.5, and 150,000,000 gives 150000.0, which recurses to the next unit.
    double b = (long)val / 100L / 10.0D;

    int isRound = 1;
    if (b * 10.0D % 10.0D != 0.0D) isRound = 0;
    // Below 1000, a value under 10 with a non-zero tenth keeps its decimal, and anything else
    // prints as a whole number; so 2,500,000 bytes prints 2.5MB, 150,000,000 prints 150MB and
    // 12,340 prints 12kB.
    return (b < 1000.0D) ? ((!(b > 99.9D)) && (isRound == 0) && ((isRound != 0) || (!(b > 9.99D))) ? b + "" + c[unitIndex] : new StringBuilder().append((int)b * 10 / 10).append("").append(c[unitIndex]).toString()) : numberFormat(b, unitIndex + 1);
  }
}
