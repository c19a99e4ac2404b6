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

// Runs a diagnostic collection request: parses the flags, prepares the collection directory
// and entity, and then builds or forwards the zip archives.
public class DiagCollection implements Runnable
{
  private Action callingAction = null;
  private boolean  extraFilesCollected = false;
  private boolean  isManualCollection = true;
  private String collectionId;
  private Collection collEntity;
  private Thread remoteMonitor;
  LinkedBlockingQueue<String> messageQueue;
  private String tracefac = "COLLECT";
  // pattern to restrict the diagcollect results to match
  private List<String> pattern = null;
  // Target name for file manipulations
  private String targetName = null;
  private String zipFileShortName;
  // Zip stream for diagnostics
  private ZipOutputStream out = null;
  private int additionalZipCounter = 0;
  List<Long> zipSizes = new ArrayList<Long>();
  private String additionalZipShortName = null;
  private String target = null;
  private String replacedHostName = null;
  private String tagForZip = null;
  private int maxZipSize = 4;
  private int convertToGB = 1000000000;
  long totalSizeOfFilesBeforeZip = 0;
  long zipFileSize = 0;

  private String user = "root";
  private String uuid="";
  private Set<String> chmNodelist = new HashSet<String>();
  boolean getRemoteCHM = false;
  DiagcollectLog diaglogs = null;
  boolean isRemoteHost = false;
  String localSummary = "";

  public DiagCollection()
  {
  }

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

  public void run()
  {
    Thread inventoryThread = null;
    TFAInventoryManager inventoryManagerThread = null;
    Host h = new Host();
    String hostname = h.getHostname().trim();
    String initiatingHost = callingAction.getKey().getActionRequestHost().trim();

    try
    {
      if (hostname.contains("."))
      {
        hostname = hostname.split("\\.")[0];
        Output.printTrace("Adjusted  Hostname : " + hostname, tracefac, 3);
      }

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
      zipFileShortName = new Long(System.currentTimeMillis()).toString() + ".zip";

      if (argsForDiagCollect != null)
      {
        Properties.getInstance();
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

          xmlstring = xmlstring.replaceAll("\\[", "<");
          xmlstring = xmlstring.replaceAll("\\]", ">");
          XMLStringForInventory = xmlstring;
          Output.print("xmlString replaceAll: " + xmlstring);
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
              if (!isInsideDirectory(new File(repo), tagFile))
              {
                invalidTag = true;
                break;
              }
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
          uuid = tokenizedArgs[i+1];
          Output.printTrace("Found the UID flag " + uuid, tracefac, 3);
          if(!initiatingHost.equals(hostname))
          {
            isRemoteHost = true;
          }
        }
      }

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
      diaglogs = new DiagcollectLog(tag,logid,hostname);
      File zipLogFile = new File(diaglogs.getDiagLog());
      zipLogFile.createNewFile();
      LogFile.writeLog("DiagCollection Log FileName : " + diaglogs.getDiagLog());
      File zipconsoleLog = new File(diaglogs.getConsoleLog());
      zipconsoleLog.createNewFile();
      LogFile.writeLog("DiagCollection Console Log FileName : " + diaglogs.getConsoleLog());

      try
      {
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
        FileHelper.changePermission("700",repo+File.separator+tag);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      if (collectionId == null)
      {
        collectionId = logid + replacedHostName;
      }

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

      collEntity = new Collection(collectionId, collectionInitiationTime, initiatingHost, hostname, (repo+tag),
                                  (replacedHostName +"." + zipFileShortName), ("diagcollect_" + logid + "_" + replacedHostName +".log"), Properties.tfaVersion, Properties.getTFABuildID(), isManualCollection);

      collEntity.store();

      Map<String ,List<String>> components = new HashMap<String ,List<String>>();
      Map<String ,List<String>> actions = new HashMap<String ,List<String>>();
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
        remoteHosts.add(hostname);
      }

      String exadom0Host = null;
      boolean adddom0host = false;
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

      if(!isRemoteHost)
      {
        collEntity.setNodeList(remoteHosts);
        collEntity.store();
      }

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

      if (flagsForDiagCollect.contains("-node") && !flagsForDiagCollect.contains("-node local"))
      {
        isClusterRequest = true;
      }

      Output.printTrace("clusterRequest : " + isClusterRequest, tracefac, 3);

      flagsForDiagCollect = flagsForDiagCollect.trim();

      if (flagsForDiagCollect.contains("-all") && !flagsForDiagCollect.contains("-since") && !flagsForDiagCollect.contains("-for") && ! flagsForDiagCollect.contains("-to") && ! flagsForDiagCollect.contains("-from"))
      {
        Output.printTrace("Running diagcollect script", tracefac, 3);
        isDiagScript = true;
      }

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

      if (isDiagScript && isClusterRequest && initiatingHost.equals(hostname))
      {
        Output.printTrace("Received cluster request to run diagcollect", tracefac, 3);
        runRemoteDiagCollection(flagsForDiagCollect);
      }

      if (isSymlinkRequest)
      {
        extractEvent = false;
        Date eventTime = getTimestampFromFlags(flagsForDiagCollect);
        String symlinkDir = getOutFileFromFlags(flagsForDiagCollect);

        if (eventTime == null)
        {
          Output.printTrace("No timestamp supplied for creating symlinks. Cannot create symlinks.", tracefac, 1);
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

        if (isClusterRequest)
        {
          runRemoteDiagCollection(flagsForDiagCollect);
        }
      }

      if (isDiagScript)
      {
        extractEvent = false;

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

          if (zipStream == null)
          {
            return;
          }

          for (String fName : fileNames)
          {
            try
            {
              if (RepositoryManager.getInstance().isRepositoryOpen() == true)
              {
                diaglogs.writeLog("Adding " + fName + " to " + target, false);
                FileInputStream in = new FileInputStream(fName);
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

          if (field.equalsIgnoreCase("-timezone"))
          {
            timezone = fields[i + 1];
          }
          else if (field.equalsIgnoreCase("-nodelist"))
          {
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

              if (eventTime == null)
              {
                Output.printTrace("No event time found for event id : " + eventId, tracefac, 3);
                callingAction.setActionFailed("Event time could not be determined for event id : " + eventId );
                callingAction.store();
                return;
              }

              Calendar cal = Calendar.getInstance();
              cal.setTime(eventTime);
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
            isCollectIPSCollDir = true;
          }
          else if (field.equalsIgnoreCase("-pattern"))
          {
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
            collectLocalCores   = true;
          }
        }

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
        if(chmNodelist.contains(hostname.toLowerCase()))
          getRemoteCHM = true;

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
          String ret = zipFilesForDate(startDate, endDate, uuid, components, actions, tag, isTrimOn,user,chmosstartDate,chmosendDate,updateEndTime,collectExtraFiles,isCollectIPSCollDir,collectDirs,isRemoteHost,initiatingHost,collectLocalCores,xmlStringElements,XMLFiltersDoc,xmlFiltersFile);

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
          if (TFAReceiverManager.isReceiverRegistered() == true)
          {
            replacedHostName = StringUtil.getReplacementFor(hostname);
            String localFilename = null;
            localFilename = RepositoryManager.getInstance().getDirectory() + File.separator;
            localFilename += tag + File.separator + replacedHostName + "." + zipFileShortName;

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

        if (isRemoteHost)
          {
            String n = hostname+":" + "remotediagmonitor:"+collectionId+":"+"Completed";
            sendRequestToMaster(n,initiatingHost);

          }

          callingAction.setActionComplete();
          callingAction.store();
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

  private static boolean isInsideDirectory(File base, File child) throws IOException
  {
    String basePath = base.getCanonicalPath();
    if (!basePath.endsWith(File.separator))
    {
      basePath += File.separator;
    }
    return child.getCanonicalPath().startsWith(basePath);
  }

}
