/*
 * Runs a long-lived service process. It sets English message catalogs, takes an exclusive OS lock
 * on tfa.lock in the home directory so a second copy refuses to start, and writes its process id
 * to a pid file. It then starts worker threads chosen by node type, run mode and flags in Global.
 * Next it polls the status file every two seconds; when the first line reads stop, it stops the
 * workers in a fixed order and waits for several of them to end. A finally block writes stopped to
 * the status file and releases the lock. A JVM shutdown hook also releases the lock, and the two
 * share the static lock fields.
 */
package oracle.rat.tfa;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.InventoryRunDA;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.AdrIncident;
import oracle.rat.tfa.entity.AlertClusterEviction;
import oracle.rat.tfa.entity.AlertClusterReconfiguration;
import oracle.rat.tfa.entity.DatabaseGeneralError;
import oracle.rat.tfa.entity.DatabaseParameter;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Generic;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.InstanceShutdown;
import oracle.rat.tfa.entity.InstanceStartup;
import oracle.rat.tfa.entity.InventoryRun;
import oracle.rat.tfa.entity.Profile;
import oracle.rat.tfa.nls.Omsg;
import oracle.rat.tfa.nls.Oprint;
import oracle.rat.tfa.receiver.RGlobal;
import oracle.rat.tfa.util.BogusException;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.ConfigManager;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.TFASignalHandler;
import oracle.rat.tfa.util.Utilities;

/**
 * Keeps the single-instance lock in static fields so that both main's finally block and the
 * shutdown hook can release it through unlockFile.
 */
public class TFAMain {

  /**
   * Path of tfa.lock under the home directory. unlockFile deletes it after releasing the lock.
   */
  private static File lockFile;
  /**
   * Stays open for the life of the process, because closing a FileChannel releases any lock taken
   * through it.
   */
  private static FileChannel channel;
  /**
   * Non-null only while this process holds the lock. unlockFile sets it back to null so that a
   * second call, from the hook or the finally block, does nothing.
   */
  private static FileLock lock;

  /**
   * Reads args[0] as the home directory, an optional args[1] as the properties file and an
   * optional args[2] as the scan file list. The method returns after the stop sequence, after an
   * early stop, or after a caught failure. It also returns when the lock setup throws an
   * IOException, which is printed.
   */
  public static void main (String args[])
  {
    // Initialize for English in default.
    new Oprint("en-US", "en", "UTF-8", "US");
    new Omsg("en-US", "en", "UTF-8", "US");

    try
    {
      // With no arguments the home becomes a fixed path with a trailing separator. On Windows that
      // is C:\tfa_home\, so later joins such as tfa.lock get a doubled separator.
      String tfaHome = "";
      if (args.length == 0) {
        tfaHome += "C:" + File.separator + "tfa_home";
        tfaHome += File.separator;
      } else {
        // Any non-zero argument count takes args[0] as given, without checking it.
        tfaHome = args[0];
      }

      Thread.currentThread().setName("TFAMain");
      lockFile = new File(tfaHome + File.separator + "tfa.lock");

      // A lock file left behind by a crashed run does not matter. The OS lock taken below is what
      // decides whether another instance is alive, not whether the file exists.
      channel = new RandomAccessFile(lockFile, "rw").getChannel();
      // tryLock does not block. It returns null at once when another process holds the lock.
      // Opening the file in rw mode above creates tfa.lock if it is missing.
      lock = channel.tryLock();
      if (lock == null){ // No lock acquired, so another TFAMain is already running.
        // The channel is closed here because lock is null and unlockFile would skip it. The
        // RuntimeException is not an IOException, so it passes the outer catch and leaves main
        // before the finally block's try is entered.
        channel.close();
        Output.printTrace("Only one instance of TFA can run!", 1);
        throw new RuntimeException("Only one instance of TFA can run.");
      }

      // The hook is registered only after the lock is held, so it can release only a lock this
      // process took.
      Runtime.getRuntime().addShutdownHook(new ShutdownHook());
      new Utilities();
      new Output();

      Host host = new Host();

      // Declared here so that the finally block can close whichever status-file reader an
      // exception left open.
      BufferedReader reader = null;

      // These references are declared outside the inner try so that the stop sequence and the
      // failure handler can test and interrupt whatever started. A null reference means that
      // worker was never created.
      Thread connAcceptorThread = null;
      Thread nonRootConnAcceptorThread = null;
      InstanceMonitor instMonitor = null;
      ActionHandler actionHandler = null;
      Thread actionHandlerThread = null;
      PeriodicChecker periodicChecker = null;
      RepositoryChecker repositoryChecker = null;
      AddNodesThread addNodesThread = null;
      ExadataVMChecker exaVmChecker = null;
      // Cleared before startup. main never assigns it a thread, but it interrupts any thread other
      // code has stored there.
      Global.pollingThread = null;
      Thread exaVmCheckerThread = null;
      TFAPurgeManager tfaPurgeManager = null;
      TFAMonitor tfaMonitor = null;
      String pid = null;

      // This is the only call that passes the home directory. Later lookups use the no-argument
      // getInstance.
      Properties prop = Properties.getInstance(tfaHome);

      try
      {
        // HotSpot-style JVMs name the runtime pid@hostname, so the part before @ is taken as the
        // process id. If this fails, pid stays null and the text null is logged and written to the
        // pid file.
        RuntimeMXBean runtimeMxBean = ManagementFactory.getRuntimeMXBean();
        String jvmName = runtimeMxBean.getName();
        LogFile.writeLog("JVM Name = " + jvmName);
        pid = String.valueOf(jvmName.split("@")[0]);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }

      LogFile.writeLog("PID of TFAMain : " + pid);
      Output.print("PID of TFAMain : " + pid);

      try
      {
        // Overwrites internal/.pidfile with the pid and a newline. A write failure is printed and
        // startup goes on.
        BufferedWriter pidWriter = new BufferedWriter(new FileWriter(tfaHome  + File.separator + "internal" + File.separator + ".pidfile"));
        pidWriter.write(pid + "\n");
        pidWriter.close();
      }
      catch(IOException e)
      {
        e.printStackTrace();
      }

      LogFile.writeLog("TFAMain Version : " + Properties.tfaVersion);
      LogFile.writeLog("TFA Build ID : " + Properties.getTFABuildID());
      Output.print("TFA Version: " + Properties.tfaVersion);
      Output.print("TFA Build ID " + Properties.getTFABuildID());
      Output.print("OS Name " + Properties.platform);
      Output.print("OS Version " + System.getProperty("os.version"));
      Output.print("OS Architecture " + System.getProperty("os.arch"));
      Output.print("Java Version " + System.getProperty("java.version"));
      Output.print("Java Vendor " + System.getProperty("java.vendor"));
      Output.print("Java Home " + System.getProperty("java.home"));

      LogFile.writeLog("TFAMain: Starting : " + Utilities.getDateTime());
      Output.printTrace("TFAMain: Starting : " + Utilities.getDateTime(), 3);

      TFAHostManager.registerHost(host, tfaHome);

      /*
       * Optional second argument: the TFA properties file.
       * Optional third argument: the scan file list.
       */

      if (args.length == 2)
      {
        // Exactly two arguments override only the properties file. The scan file list keeps its
        // current value, which the trace shows.
        Output.printTrace("In the args 2 section", 3);
        String tmpName = args[1];
        Output.printTrace("Dir File Full: " + tmpName, 3);
        prop.setTfaPropertiesFile(tmpName);
        Output.printTrace("File List: " + Properties.scanFileListXml, 3);
      }

      if (args.length == 3)
      {
        // Exactly three arguments override both settings. Four or more match neither branch, so
        // args[1] and args[2] are then ignored.
        Output.printTrace("In the args 3 section", 3);
        String tmpName = args[1];
        Output.printTrace("Dir File Full: " + tmpName, 3);
        String tmpFileName = args[2];
        prop.setTfaPropertiesFile(tmpName);
        Properties.setScanFileListXml(tmpFileName);
        Output.printTrace("File List: " + Properties.scanFileListXml, 3);
      }

      String statusLine;
      InventoryRunDA inventoryRunDA;
      try {
        // The status file has to exist and have a first line. A missing file throws
        // FileNotFoundException. On an empty file readLine returns null and trim throws
        // NullPointerException. Both go to the generic catch below.
        reader = new BufferedReader(new FileReader(Properties.statusFileName));
        reader.mark(1000);

        // A first line of stop, in any case and with surrounding blanks trimmed, ends startup
        // through BogusException before any signal handler or thread is set up. The finally block
        // still writes stopped and releases the lock.
        if ((statusLine = reader.readLine()).trim().equalsIgnoreCase("stop"))
        {
          throw new BogusException();
        }
        reader.close();

        TFASignalHandler.install("TERM");
        TFASignalHandler.install("ALRM");
        TFASignalHandler.install("INT");

        Output.print("Starting the Connection Acceptor thread...");
        // Both connection acceptors start before the directory file and the inventory records are
        // read, so requests can arrive while that state is still loading.
        connAcceptorThread = new Thread(new ConnectionAcceptor(), "ConnAcceptor");
        connAcceptorThread.start();

        Output.print("Starting the Non Root Connection Acceptor thread...");
        nonRootConnAcceptorThread = new Thread(new NonRootConnectionAcceptor(), "NonRootConnAcceptor");
        nonRootConnAcceptorThread.start();

        Output.print("Starting the TFAMonitor thread...");
        tfaMonitor = new TFAMonitor();
        tfaMonitor.start();

        // Copied from Properties rather than from args[0], before the receiver settings are
        // loaded. A Receiver run mode then starts the receiver; this check ignores case.
        RGlobal.tfaHome = Properties.tfaHome;
        ConfigManager.loadReceiverSettings();
        if (Properties.TFARunMode.equalsIgnoreCase("Receiver"))
        {
          ReceiverConnectionAcceptor.startReceiver();
        }

        Output.print("Reading tfa_directories.txt...");
        // Directory entries are loaded before the inventory run record is checked and before any
        // worker that scans is started.
        readDirectoriesFile();
        Output.print("Done reading tfa_directories.txt in TFAMain");
        // Inventory runs are indexed by host name, and only this host's record is checked.
        inventoryRunDA = new InventoryRunDA();
        InventoryRun run = null;
        Output.printTrace("Checking if inventory run exists for this host already : " + inventoryRunDA.pIdx.get(host.getHostname()), 3);
        // This process holds the single-instance lock, so a run still marked running cannot be in
        // progress. It is stored as FAILED with the reason INTERRUPTED. When there is no record
        // for the host, a new one is created and stored.
        run = inventoryRunDA.pIdx.get(host.getHostname());
        if (run == null)
        {
          run = new InventoryRun(host.getHostname());
          Output.printTrace("Creating new Inventory Run Record for this host", 3);
          Output.print("Creating new Inventory Run Record for this host");
          Output.print("status of invRun object in TFAMain " + run.getStatus());
          run.store();
        }
        else
        {
          Output.printTrace("Inventory Run already exists : " + run.isRunning() + " " + run.getStatus(), 3);
          if (run.isRunning())
          {
            Output.printTrace("Previously started Inventory Run is still RUNNING. Updating status as FAILED.", 2);
            run.setStatusFailed("INTERRUPTED");
            run.store();
            Output.printTrace("After updation, status = " + run.getStatus(), 3);
          }
        }

        actionHandler = new ActionHandler();
        actionHandlerThread = new Thread(actionHandler, "ActionHandlerThread");
        actionHandlerThread.start();

        // The checker is published through Global for other code. The local reference is kept for
        // the stop sequence.
        repositoryChecker = new RepositoryChecker();
        repositoryChecker.start();
        Global.setRepositoryCheckerThread(repositoryChecker);

        // The cell discovery thread keeps no reference, so neither the stop sequence nor the
        // failure handler interrupts it.
        if (Properties.isExadata())
        {
          new Thread(new CellDiscoveryThread(), "CellDiscoveryThread").start();
        }

        // The ODADom0 and ExadataDom0 node types get none of these workers. Every other node type
        // gets the periodic checker and the add-nodes thread. The three optional monitors start
        // only outside support mode, each only when its Global flag is on.
        if (!Properties.getInstance().getNodeType().equals("ODADom0") && !Properties.getInstance().getNodeType().equals("ExadataDom0")) {
          periodicChecker = new PeriodicChecker();
          periodicChecker.start();
          Global.setPeriodicCheckerThread(periodicChecker);

          addNodesThread = new AddNodesThread();
          addNodesThread.setName("AddNodesThread");
          addNodesThread.start();
          Global.setAddNodesThread(addNodesThread);

          boolean isSupportM = Properties.getInstance().isSupportMode;
          if (!isSupportM)
          {

            // The instance monitor depends on the real-time scan flag and is created only when
            // that flag is on. The scanner receives the raw command-line arguments.
            if (Global.isRtScanOn())
            {
              instMonitor = new InstanceMonitor();
              instMonitor.start();

              Output.printTrace("Starting RT Scanner in TFAMain", 3);
              TFAScanningMainRT scanThread = new TFAScanningMainRT(args);
              scanThread.start();
              Global.setRtScanThread(scanThread);
              // Running flags are set in Global right after each start, so other code can see that
              // the worker is active.
              Global.setRtScanRunning(true);
            }

            if (Global.isDiskUsageMonOn())
            {
              DiskUsageMonitor disk = new DiskUsageMonitor();
              disk.setName("DiskUsageMonitorThread");
              disk.start();
              Global.setDiskUsageMonitor(disk);
              Global.setDiskUsageMonRunning(true);
            }

            if (Global.isManageLogsAutoPurgeOn())
            {
              ManageLogsAutoPurge manageLogsAutoPurge = new ManageLogsAutoPurge();
              manageLogsAutoPurge.setName("ManageLogsAutoPurgeThread");
              manageLogsAutoPurge.start();
              Global.setManageLogsAutoPurge(manageLogsAutoPurge);
              Global.setManageLogsAutoPurgeRunning(true);
            }
          }

        }
        // These node-type checks do not depend on the block above. The ODADom0 and ODAVMGuest
        // threads keep no reference and are not interrupted at shutdown; the ExadataDom0 checker's
        // thread is kept for that.
        if (Properties.getInstance().getNodeType().equals("ODADom0"))
        {
          Output.print("Setting ODADom0");
          new Thread(new PrivateConnAcceptor(), "PrivateConnAcceptor").start();
        }
        if (Properties.getInstance().getNodeType().equals("ODAVMGuest"))
        {
          new Thread(new ODAChecker(), "ODAChecker").start();
        }
        if (Properties.getInstance().getNodeType().equals("ExadataDom0"))
        {
          exaVmChecker = new ExadataVMChecker();
          exaVmCheckerThread = new Thread(exaVmChecker, "ExadataVMChecker");
          exaVmCheckerThread.start();
        }

        // Actions that an earlier run left incomplete are set back to REQUESTED and stored again.
        List<Action> incompleteActions = Action.getIncompleteActions();
        if (incompleteActions.size() > 0)
        {
          for (Action inAct : incompleteActions)
          {
            inAct.setActionStatus("REQUESTED");
            inAct.store();
          }
        }

        // When the flag is set, all file entities are deleted. Only if that delete reports success
        // does a fresh inventory start and the eight other record types get cleared. The flag is
        // cleared either way, so this path does not retry a failed delete.
        if (Global.invalidateBDB)
        {
          boolean cache = false;
          cache = FileEntity.deleteAllFileEntities();
          if (cache)
          {
            Action act = new Action("runinventory", "localhost", "tfactl", "");
            TFAInventoryManager invMgr = new TFAInventoryManager(act);
            Thread invMgrThread = new Thread(invMgr, "InventoryThread");
            // The inventory manager and its thread are published in Global before the thread
            // starts.
            Global.inventoryManagerThread = invMgr;
            Global.inventoryThread = invMgrThread;
            Output.print("Inventory Thread starting on Host : " + new Host().getHostname());
            // The inventory thread starts before the other record types are deleted, so it runs
            // while those deletions happen.
            invMgrThread.start();
            InstanceStartup.deleteAllStartups();
            InstanceShutdown.deleteAllShutdowns();
            DatabaseParameter.deleteAllDatabaseParameters();
            DatabaseGeneralError.deleteAllDatabaseErrors();
            AlertClusterEviction.deleteAllClusterEvictions();
            AlertClusterReconfiguration.deleteAllClusterReconfigurartions();
            Generic.deleteAllGenerics();
            AdrIncident.deleteAllADRIncidents();
          }
          Global.invalidateBDB = false;
        }

        // The purge manager starts on every node type, and the stop sequence stops it through
        // stopThread.
        tfaPurgeManager = new TFAPurgeManager();
        tfaPurgeManager.setName("TFAPurgeManager");
        tfaPurgeManager.start();

        // SecureTFA starts only when server.jks is missing from the home directory. Its reference
        // goes through Global, and the stop sequence reads it back from there.
        String serverJKSPath = Properties.tfaHome + File.separator + "server.jks";
        SecureTFA secureTFAThread;
        File serverJKSFile = new File(serverJKSPath);
        if(!serverJKSFile.exists()) {
          Output.printTrace("Starting secureTFAThread",3);
          secureTFAThread = new SecureTFA();
          Global.secureTFAThread = secureTFAThread;
          secureTFAThread.start();
        }
        
        // Keys are created for the user only when ssl.properties is present in the internal
        // directory.
        String sslFileS = Properties.internalDir + File.separator + "ssl.properties";
        File fileS = new File(sslFileS);
        if (fileS.exists()) {
          TFAAccessManager.createKeysForUser();
        }

        // Each stored debug profile is applied again by launching tfactl.pl dbglevel -set. A
        // profile with a finite timeout gets the time it still has left.
        List<Profile> profilesList = DBGProfileAccessManager.getAllProfiles();
        Calendar calendar = Calendar.getInstance();
        long timeLeft = 0L;
        String perlCommand = "";
        String perlBinary = "";
        // When the perl executable path does not exist, perlBinary stays empty and the command
        // starts with a space. exec splits on whitespace, so tfactl.pl then becomes the program it
        // launches.
        if(new File(Properties.perlexe).exists()) {
          perlBinary = Properties.perlexe;
        }
        for(int i=0 ; i < profilesList.size() ; i++) {
          Profile profile = profilesList.get(i);
          Output.printTrace(profile.getProfileName() + " " + profile.getTimeout(), 3);
          // A flag of 0 means the profile has a stored timeout.
          if(profile.getInfiniteTimeoutFlag() == 0) {
            calendar.setTime(new Date());
            // The remaining time is in whole seconds. For example, a timeout 90,500 ms ahead gives
            // 90, which is passed as -timeout 90s. Integer division truncates, so less than one
            // second gives 0 and the profile is removed.
            timeLeft = ( ( profile.getTimeout().getTime() )  - ( calendar.getTimeInMillis() ) ) / 1000;
            if(timeLeft > 0) {
              perlCommand = perlBinary + " " + Properties.tfaHome + File.separator + "bin" + File.separator + "tfactl.pl dbglevel -set " + profile.getProfileName() + " -timeout " + timeLeft + "s";
            } else {
              DBGProfileAccessManager.removeTFAProfile(profile.getProfileName());
            }
          } else {
            perlCommand = perlBinary + " " + Properties.tfaHome + File.separator + "bin" + File.separator + "tfactl.pl dbglevel -set " + profile.getProfileName();
          }
          Output.printTrace("FileHelper : Command : " +perlCommand, 3);
          try {
            Output.printTrace("Setting the profile...",3);
            // exec launches the process without waiting for it or reading its output. Only a
            // failure to launch is caught, and it is traced.
            Runtime.getRuntime().exec(perlCommand);
          } catch(Exception e) {
            Output.printTrace("Perl command run failed...", 3);
          }
        }

        // Poll the status file until a stop is requested.
        while (true)
        {

          // The status file is reopened on each pass, every two seconds through the sleep at the
          // end, and only its first line is read. A null line or any value other than stop keeps
          // the service running.
          reader = new BufferedReader(new FileReader(Properties.statusFileName));
          statusLine = reader.readLine();
          reader.close();
          if (statusLine != null && statusLine.trim().equalsIgnoreCase("stop"))
          {
            TFAScanningMainRT scanThread = null;
            Output.printTrace("Shutting down TFAMain and all TFA threads...", 1);
            Output.print("Shutting down TFAMain and all TFA threads...");
            // Actions are marked interrupted before any worker is told to stop.
            Action.setActionsInterrupted();
            if ((scanThread = Global.getRtScanThread()) != null && scanThread.isAlive())
            {
              Output.printTrace("Interrupting scanThread from TFAMain", 3);
              // Where a worker has a stop method, it is called before the interrupt.
              scanThread.stopRTScanner();
              scanThread.interrupt();
            }
            if ((instMonitor != null) && (instMonitor.isAlive()))
            {
              Output.printTrace("Interrupting instanceMonitor from TFAMain", 3);
              instMonitor.stopInstanceMonitor();
              instMonitor.interrupt();
            }
            DiskUsageMonitor disk;
            if (((disk = Global.getDiskUsageMonitor()) != null) && (disk.isAlive()))
            {
              Output.printTrace("Interrupting diskUsageMonitor from TFAMain", 3);
              disk.interrupt();
            }
            ManageLogsAutoPurge manageLogsAutoPurge;
            if (((manageLogsAutoPurge = Global.getManageLogsAutoPurge()) != null) && (manageLogsAutoPurge.isAlive()))
            {
              Output.printTrace("Interrupting manageLogsAutoPurge from TFAMain", 3);
              manageLogsAutoPurge.interrupt();
            }
            if ((actionHandlerThread != null) && (actionHandlerThread.isAlive()))
            {
              Output.printTrace("Interrupting ActionHandlerThread from TFAMain", 3);
              actionHandlerThread.interrupt();
            }

            // This check matches Collector case-sensitively, and only in that mode is
            // pollingThread interrupted here. The failure handler interrupts it in any mode.
            if (Properties.TFARunMode.equals("Collector"))
            {
              if ((Global.pollingThread != null) && (Global.pollingThread.isAlive()))
              {
                Output.printTrace("Interrupting pollingThread Thread from TFAMain", 3);
                Global.pollingThread.interrupt();
              }
            }

            if ((repositoryChecker != null) && (repositoryChecker.isAlive()))
            {
              Output.printTrace("Stopping Repository Checker from TFAMain", 3);
              repositoryChecker.stopRepositoryThread();
              repositoryChecker.interrupt();
            }

            if ((periodicChecker != null) && (periodicChecker.isAlive()))
            {
              Output.printTrace("Stopping Periodic Checker from TFAMain", 3);
              periodicChecker.stopPeriodicChecker();
              periodicChecker.interrupt();
            }
            if ((addNodesThread != null) && (addNodesThread.isAlive()))
            {
              Output.printTrace("Interrupting Add Nodes Thread from TFAMain", 3);
              addNodesThread.interrupt();
            }

            if ((exaVmCheckerThread != null) && (exaVmCheckerThread.isAlive()))
            {
              Output.printTrace("Interrupting Exa-VM Checker Thread from TFAMain", 3);
              exaVmCheckerThread.interrupt();
            }

            if ((tfaPurgeManager != null) && (tfaPurgeManager.isAlive()))
            {
                Output.printTrace("Stopping TFAPurge Manager Thread from TFAMain", 3);
                tfaPurgeManager.stopThread();
                tfaPurgeManager.interrupt();
            }

            secureTFAThread = Global.secureTFAThread;
            if ((secureTFAThread != null) && (secureTFAThread.isAlive()))
            {
              Output.printTrace("Stopping SecureTFA Thread from TFAMain", 2);
              secureTFAThread.stopThread();
              secureTFAThread.interrupt();
            }

            if ((nonRootConnAcceptorThread != null) && (nonRootConnAcceptorThread.isAlive()))
            {
              Output.printTrace("Interrupting NonRoot Connection Acceptor Thread from TFAMain", 3);
              nonRootConnAcceptorThread.interrupt();
            }

            try
            {
              // The scanner, action handler, periodic checker, repository checker and add-nodes
              // thread are interrupted again once a second until all five have ended. The other
              // workers are interrupted once and not waited for.
              while (((scanThread != null) && (scanThread.isAlive())) || ((actionHandlerThread != null) && (actionHandlerThread.isAlive())) || ((periodicChecker != null) && (periodicChecker.isAlive())) || ((repositoryChecker != null) && (repositoryChecker.isAlive())) || ((addNodesThread != null) && (addNodesThread.isAlive())))
              {
                if ((scanThread != null) && (scanThread.isAlive()))
                {
                  Output.printTrace("Scan Thread still running", 3);
                  scanThread.interrupt();
                }
                if ((actionHandlerThread != null) && (actionHandlerThread.isAlive()))
                {
                  Output.printTrace("Action Handler Thread still running", 3);
                  actionHandlerThread.interrupt();
                }
                if ((periodicChecker != null) && (periodicChecker.isAlive()))
                {
                  Output.printTrace("Periodic Checker Thread still running", 3);
                  periodicChecker.interrupt();
                }
                if ((repositoryChecker != null) && (repositoryChecker.isAlive()))
                {
                  Output.printTrace("Repository Checker Thread still running", 3);
                  repositoryChecker.interrupt();
                }
                if ((addNodesThread != null) && (addNodesThread.isAlive()))
                {
                  Output.printTrace("Add Nodes Thread still running", 3);
                  addNodesThread.interrupt();
                }
                Thread.sleep(1000);
              }

              // The non-root acceptor is waited for only after those five end. Then the monitor is
              // interrupted, and the main connection acceptor is the last thread interrupted and
              // waited for.
              if ((nonRootConnAcceptorThread != null) && (nonRootConnAcceptorThread.isAlive()))
              {
                Output.printTrace("Interrupting Non Root Connection Acceptor Thread from TFAMain", 3);
                nonRootConnAcceptorThread.interrupt();
              }

              while((nonRootConnAcceptorThread != null) && (nonRootConnAcceptorThread.isAlive()))
              {
                if ((nonRootConnAcceptorThread != null) && (nonRootConnAcceptorThread.isAlive()))
                {
                  Output.printTrace("Interrupting Non Root Connection Acceptor Thread from TFAMain", 3);
                  nonRootConnAcceptorThread.interrupt();
                }
                Thread.sleep(500);
              }
              if ((tfaMonitor != null) && (tfaMonitor.isAlive()))
              {
                Output.printTrace("Interrupting Monitor Thread from TFAMain", 3);
                tfaMonitor.interrupt();
              }
              if ((connAcceptorThread != null) && (connAcceptorThread.isAlive()))
              {
                Output.printTrace("Interrupting Connection Acceptor Thread from TFAMain", 3);
                connAcceptorThread.interrupt();
              }
              while ((connAcceptorThread != null) && (connAcceptorThread.isAlive()))
              {
                if ((connAcceptorThread != null) && (connAcceptorThread.isAlive()))
                {
                  Output.printTrace("Interrupting Connection Acceptor Thread from TFAMain", 3);
                  connAcceptorThread.interrupt();
                }
                Thread.sleep(500);
              }
              // Leaves the polling loop once shutdown is done. If a sleep inside is interrupted,
              // the trace is printed and polling goes on. The next read of stop then runs the stop
              // sequence again.
              break;
            }
            catch (InterruptedException ie)
            {
              ie.printStackTrace();
            }
          }
          // An interrupt during this sleep is not caught inside the loop, so it goes to the
          // generic catch and the failure handler.
          Thread.sleep(2000);
        }

      }
      catch (BogusException be)
      {
        // The startup stop check throws this before any worker starts, so nothing needs to be
        // interrupted.
        Output.printTrace("Entered code with Stop flag set - exitting immediately", 2);
      }
      catch (Exception e)
      {
        // Any other failure, during startup or polling, interrupts each worker that is still
        // alive. It does not wait for them, and of the stop methods only the scanner's is called.
        e.printStackTrace();

        TFAScanningMainRT scanThread;
        if (((scanThread = Global.getRtScanThread()) != null) && (scanThread.isAlive()))
        {
          Output.printTrace("Interrupting Scan Thread due to caught Exception in Main TFAMain Block", 2);
          scanThread.stopRTScanner();
          scanThread.interrupt();
        }
        DiskUsageMonitor disk;
        if (((disk = Global.getDiskUsageMonitor()) != null) && (disk.isAlive()))
        {
            Output.printTrace("Interrupting Disk Usage Monitor Thread due to caught Exception in Main TFAMain Block", 2);
            disk.interrupt();
        }
        ManageLogsAutoPurge manageLogsAutoPurge;
        if (((manageLogsAutoPurge = Global.getManageLogsAutoPurge()) != null) && (manageLogsAutoPurge.isAlive()))
        {
            Output.printTrace("Interrupting Manage Logs Auto Purge Thread due to caught Exception in Main TFAMain Block", 2);
            manageLogsAutoPurge.interrupt();
        }
        if ((instMonitor != null) && (instMonitor.isAlive()))
        {
            Output.printTrace("Interrupting Instance Thread due to caught Exception in Main TFAMain Block", 2);
            instMonitor.interrupt();
        }
        if ((actionHandlerThread != null) && (actionHandlerThread.isAlive()))
        {
            Output.printTrace("Interrupting Action Handler Thread due to caught Exception in Main TFAMain Block", 2);
            actionHandlerThread.interrupt();
        }
        if ((periodicChecker != null) && (periodicChecker.isAlive()))
        {
            Output.printTrace("Interrupting Periodic Checker Thread due to caught Exception in Main TFAMain Block", 2);
            periodicChecker.interrupt();
        }
        if ((repositoryChecker != null) && (repositoryChecker.isAlive()))
        {
            Output.printTrace("Interrupting Repository Checker due to caught Exception in Main TFAMain Block", 2);
            repositoryChecker.interrupt();
        }
        if ((addNodesThread != null) && (addNodesThread.isAlive()))
        {
            Output.printTrace("Interrupting Add Node Thread due to caught Exception in Main TFAMain Block", 2);
            addNodesThread.interrupt();
        }
        if ((tfaPurgeManager != null) && (tfaPurgeManager.isAlive()))
        {
            Output.printTrace("Interrupting Purge Manager Thread due to caught Exception in Main TFAMain Block", 2);
            tfaPurgeManager.interrupt();
        }
        if ((exaVmCheckerThread != null) && (exaVmCheckerThread.isAlive()))
        {
            Output.printTrace("Interrupting Exa-VM Checker Thread due to caught Exception in Main TFAMain Block", 2);
            exaVmCheckerThread.interrupt();
        }

        SecureTFA secureTFAThread = Global.secureTFAThread;
        if ((secureTFAThread != null) && (secureTFAThread.isAlive()))
        {
          Output.printTrace("Interrupting SecureTFA Thread due to caught Exception in Main TFAMain Block", 2);
          secureTFAThread.interrupt();
        }
        if ((nonRootConnAcceptorThread != null) && (nonRootConnAcceptorThread.isAlive()))
        {
          Output.printTrace("Interrupting Non Root Connection Acceptor Thread due to caught Exception in Main TFAMain Block", 2);
          nonRootConnAcceptorThread.interrupt();
        }
        if ((tfaMonitor != null) && (tfaMonitor.isAlive()))
        {
          Output.printTrace("Interrupting Monitor Thread due to caught Exception in Main TFAMain Block", 2);
          tfaMonitor.interrupt();
        }
        if ((connAcceptorThread != null) && (connAcceptorThread.isAlive()))
        {
          Output.printTrace("Interrupting ConnAccept Thread due to caught Exception in Main TFAMain Block", 2);
          connAcceptorThread.interrupt();
        }
        if ((Global.pollingThread != null) && (Global.pollingThread.isAlive()))
        {
          Output.printTrace("Interrupting pollingThread Thread due to caught Exception in Main TFAMain Block", 2);
          Global.pollingThread.interrupt();
        }
      }
      finally
      {
        // Closes the reader if an exception came between opening and closing the status file.
        if (reader != null) {
          try {
            reader.close();
          } catch(IOException ioe) {
            Output.printTrace("failed to close inputstream", 2);
          }
        }
        try
        {
          // Overwriting the status with stopped lets the next start proceed. The startup check
          // compares the whole trimmed line with stop, so stopped does not match, while a leftover
          // stop would.
          BufferedWriter writer = new BufferedWriter(new FileWriter(Properties.statusFileName));
          writer.write("stopped");
          writer.newLine();
          writer.close();
        }
        catch(IOException e){
          e.printStackTrace();
        }
        LogFile.writeLog("TFAMain: Completed : " + Utilities.getDateTime());
        Output.printTrace("TFAMain: Completed : " + Utilities.getDateTime(), 3);
        try
        {
          // The lock is held for five more seconds after stopped is written. The inner finally
          // releases it even if this sleep is interrupted.
          Thread.sleep(5000);
        }
        catch(InterruptedException ie) {
          ie.printStackTrace();
        }
        finally
        {
          unlockFile();
        }
      }
    }
    catch(IOException e)
    {
      // Reached by I/O failures outside the inner try, such as opening tfa.lock. The trace is
      // printed and main returns without starting workers.
      e.printStackTrace();
    }
  }

  /**
   * Passes each line containing DIAGDEST to TFADirectoryManager.addFromFileLine and skips all
   * other lines. A missing or unreadable file is printed and startup continues.
   */
  private static void readDirectoriesFile()
  {
    BufferedReader reader = null;
    try
    {
      Output.printTrace("Reading File: " + Properties.tfaDirectoriesFile, 3);
      reader = new BufferedReader(new FileReader(Properties.tfaDirectoriesFile));
      String line;
      while ((line = reader.readLine()) != null) {
        if (line.contains("DIAGDEST"))
        {
          TFADirectoryManager.addFromFileLine(line);
        }
      }
      reader.close();
    }
    catch(IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Releases the lock, closes the channel and then deletes tfa.lock. Nulling lock means only the
   * first call does the work, which matters because both main's finally block and the shutdown
   * hook call this.
   */
  private static void unlockFile() {
    try
    {
      if (lock != null) {
        lock.release();
        channel.close();
        lockFile.delete();
        lock = null;
      }
    }
    catch(IOException ioe)
    {
      ioe.printStackTrace();
    }
  }

  /**
   * Runs unlockFile when the JVM shuts down, including on a termination signal or a System.exit
   * that skips main's finally block. If main has already released the lock, lock is null and this
   * does nothing.
   */
  private static class ShutdownHook extends Thread {
    @Override
    public void run() {
      unlockFile();
    }
  }
}
