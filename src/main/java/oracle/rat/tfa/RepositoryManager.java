/*
 * Holds the single repository record (directory and maximum size in MB) from the Berkeley DB
 * entity store, creating a default record on first use, and decides whether the repository may
 * take new data. getInstance lazily builds the singleton, whose constructor runs setup; setup
 * loads or creates the record, then updateCurrentSize measures the directory.
 * checkRepositoryIsOpen, polled by RepositoryChecker, combines that size test with a purge attempt
 * and a free-space check on TFA_HOME or ORACLE_BASE, stopping or restarting the real-time scanner
 * and periodic checker. changeRepository rewrites the record in a transaction, and
 * checkRepositoryIsOpenInNodes asks remote hosts over SSL whether theirs is full.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.LockConflictException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.RepositoryDA;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.Repository;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.FileHelper;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.PurgeTFALogs;
import oracle.rat.tfa.util.SocketManager;
import oracle.rat.tfa.util.Utilities;

import org.apache.commons.io.FileSystemUtils;

public class RepositoryManager {
	/**
	 * Result of the last checkRepositoryIsOpen; starts true, so the repository counts as open
	 * before the first check.
	 */
	private boolean isOpen = true;
	private String directory;
	/**
	 * Refreshed by updateCurrentSize, even on calls that end up returning false.
	 */
	private long currentSizeBytes;
	private long currentSizeMegabytes;	
	/**
	 * Either read from the stored record or set to the default computed in setup.
	 */
	private long maxSizeMegabytes;
	
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	public static RepositoryManager instance;
	
	/**
	 * Setup failures are only printed; the instance is still returned with whatever fields were
	 * set.
	 */
	private RepositoryManager(){
		try{
			setup();
		}catch(Exception e){
			Output.print("RepositoryManager: Exception while configuring repository");
			e.printStackTrace();
		}
	}
	

	
	public static RepositoryManager getInstance(){
		if (instance==null){
			instance = new RepositoryManager();
		}
		return instance;
	}
	
	/**
	 * The primary key is the directory path, so this looks up the record under the current
	 * directory and yields null if none is stored there.
	 */
	public Repository getRepository(){
		return new RepositoryDA().pIdx.get(directory);
	}
	
	public String getDirectory(){
		return directory;
	}
	
	public long getCurrentSizeBytes(){
		return this.currentSizeBytes;
	}
	
	public long getCurrentSizeMegabytes(){
		return this.currentSizeMegabytes;
	}
	
	public long getMaxSizeMegabytes(){
		return this.maxSizeMegabytes;
	}
	
	private void setup(){
		try{
			CursorConfig cc = new CursorConfig();
			cc.setReadUncommitted(true);
			// Read-uncommitted cursor over every Repository record; if several exist, the last one
			// read sets the fields.
			EntityCursor<Repository> rsCursor = DbManager.getInstance().getAllEntities(Repository.class).entities(null, cc);
			for(Repository r : rsCursor){
				directory = r.getDirectory();
				maxSizeMegabytes =  r.getMaxSizeMegabytes();				
				
				Output.printTrace("Repository already configured to " + r.getDirectory(), 3);
			}
			// Closed before any write to the store below.
			rsCursor.close();
			
			// Null directory means no record was found, so a default location and size are chosen
			// and stored.
			if (directory==null){
				Output.print("Configuring Repository and setting it to default values...");
				createRepository();
				
				// Default cap of 10240 MB, or 1024 MB on Dom0 node types, later lowered to half
				// the free space if that is smaller.
				long requiredSpaceM = 10 * 1024; //10 GB
				if ( Properties.nodeType.equals("ODADom0") || Properties.nodeType.equals("ExadataDom0")){
					requiredSpaceM = 1 * 1024; // 1 GB
				}
				long sizeKb = FileSystemUtils.freeSpaceKb(directory);
				if (sizeKb != -1){
					// Integer division by 2048 turns KB into half the free space in MB; e.g.
					// 8,388,608 KB free gives 4096 MB, below 10240, so the cap becomes 4096.
					long newMax = Math.round(sizeKb / 2048); //50% of available space
					Output.printTrace("50% available space in repository " + newMax + " MB", 3); 
					if (newMax < requiredSpaceM){
						Output.printTrace("Updating the max repo size to " + newMax + "MB", 3); 
						Output.printTrace("Setting the default max repository size to " + newMax + "MB", 3); 
						requiredSpaceM = newMax;
					}					
				}
				else{
					Output.print("RepositoryManager: Unable to determine free space in " + directory);
				}
				maxSizeMegabytes = requiredSpaceM;
				Repository r = new Repository(directory, requiredSpaceM);
				new RepositoryDA().pIdx.put(r);
			} 			
			// Runs for both loaded and newly created records, so size fields and the config file
			// always reflect the chosen directory.
			updateCurrentSize();	
			Utilities.updateConfigPropertiesFile("repository", directory);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Picks the default directory from install type and node type, then makes sure it exists. For
	 * GI/DB it uses ORACLE_BASE/tfa/repository, or else two levels above tfaHome.
	 */
	private void createRepository(){
		if (Properties.installType.equals("GI") || Properties.installType.equals("DB")){
			//Repository directory will be located in $ORACLE_BASE/tfa/repository
			if (Properties.getOracleBase()!=null){
				Output.printTrace("Oracle base is not null " + Properties.getOracleBase(), 3);
				directory = Properties.getOracleBase() + File.separator + "tfa" + File.separator + "repository";
				
				// Only the tfa level is created here with mkdir; the repository level is created
				// by mkdirs at the end.
				File f = new File(Properties.getOracleBase() + File.separator + "tfa");
				if (f.exists() && f.isDirectory()){
					Output.printTrace("Directory " + f.getAbsolutePath() + " already exists", 3);
				} else {
					boolean isCreated = f.mkdir();
					Output.printTrace("Created : " + f.getAbsolutePath() + " isCreated " + isCreated, 3);
				}
			}
			//Tfa setup - repository directory will be located in ../../repository
			else {
				// Strips two path levels: /u01/tfa/host1/tfa_home becomes /u01/tfa, giving
				// /u01/tfa/repository.
				String tfaBase = Properties.tfaHome.substring(0, Properties.tfaHome.lastIndexOf(File.separator));
				tfaBase = tfaBase.substring(0, tfaBase.lastIndexOf(File.separator));
				directory = tfaBase + File.separator + "repository"; 				
			}
			LogFile.writeLog("Default TFA Repository for GI Install: " + directory);
		}else if (Properties.nodeType.equals("ODA") || Properties.nodeType.equals("ODADom0") || Properties.nodeType.equals("ODAVMGuest")){
			directory = Properties.tfaHome + File.separator + "repository";
		} else if (Properties.nodeType.equals("FMW") || Properties.nodeType.equals("JCS") || Properties.nodeType.equals("SI") || Properties.nodeType.equals("ADE_ND")){
			directory = Properties.tfaBase + File.separator + "repository";
		} else {
			Host h = new Host();
			// A tfaHome path containing this host's name gets the same two-level strip; otherwise
			// the repository sits inside tfaHome.
			if (Properties.tfaHome.contains(h.getHostname().trim())){
				String tfaBase = Properties.tfaHome.substring(0, Properties.tfaHome.lastIndexOf(File.separator));
				tfaBase = tfaBase.substring(0, tfaBase.lastIndexOf(File.separator));
				directory = tfaBase + File.separator + "repository";
			} else {
				directory = Properties.tfaHome + File.separator + "repository";
			}
		}
		
		//Create the directory if it does not exist
		File f = new File(directory);
		if (f.exists() && f.isDirectory()){
			Output.printTrace("Directory " + f.getAbsolutePath() + " already exists", 3);
		} else {
			boolean isCreated = false;
			// mkdirs also creates missing parents; failure is only traced, not raised.
			isCreated = f.mkdirs();
			Output.printTrace("Creating " + f.getAbsolutePath() + " isCreated : " + isCreated, 3);
		}
		Output.printTrace("Default TFA Repository Location: " + directory, 3);
	}
	
	/**
	 * Moves the record to a new directory and size inside one transaction. Because the directory
	 * is the key, putting the changed record stores it under a new key, so the old key must be
	 * deleted. If no record exists for the current directory, setDirectory throws, finally aborts
	 * the transaction and the outer catch logs it.
	 */
	public void changeRepository(String dir, long size){
		try{		
			Repository r = getRepository();
			Transaction txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			try{
				Output.printTrace("RepositoryManager: Trying to update repository in changeRepository...", 3);
				r.setDirectory(dir);
				r.setMaxSizeMegabytes(size);		
				
				new RepositoryDA().pIdx.put(txn, r);
				// Same directory (ignoring case) means the put replaced the record in place and
				// there is nothing to delete.
				if (!directory.equalsIgnoreCase(dir)){
					boolean isDeleted = new RepositoryDA().pIdx.delete(txn, directory);
					Output.printTrace("RepositoryManager: Trying to remove old repository in changeRepository: " + isDeleted, 3);					
				}
				// The in-memory fields are switched before commit, so later reads use the new
				// location.
				directory = r.getDirectory();
				maxSizeMegabytes =  r.getMaxSizeMegabytes();	
				txn.commit();
				// Nulling marks the transaction as committed so the finally block does not abort
				// it.
				txn = null;
				Output.printTrace("RepositoryManager: Updated Repository to " + directory + " and Size to " + size, 3);
				updateCurrentSize();
				Utilities.updateConfigPropertiesFile("repository", directory);
			}catch (LockConflictException lce){
				Output.printTrace("RepositoryManager: Lock Conflict Exception in changeRepository : " + lce.getMessage(), 1);
				lce.printStackTrace();
				if (txn!=null){
					try{
						txn.abort();
						txn = null;
					} catch (DatabaseException e2){
						Output.printTrace("RepositoryManager: Transaction abort failed in changeRepository : " + e2.getMessage(), 1);
						e2.printStackTrace();
					}
				}
			}finally{
				// Aborts any transaction still open, e.g. after an exception other than a lock
				// conflict.
				if (txn!=null){
					try{
						txn.abort();
					} catch (DatabaseException e2){
						Output.printTrace("RepositoryManager: Transaction abort failed in changeRepository : " + e2.getMessage(), 1);
						e2.printStackTrace();
					}
				}
			}
		}catch(Exception e){
			Output.printTrace("RepositoryManager: Exception in changeRepository : " + e.getMessage(), 1);
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes one line "directory!maxMB!currentMB!bytes!status!host". When the repository is not
	 * open, the first matching reason becomes the status; the status can stay empty if none
	 * matches. Any exception suppresses the line entirely.
	 */
	public void printRepository(PrintWriter out){
		try{
			String status = "";
			String localFQDN = new Host().getHostname().trim();
			if (RepositoryManager.getInstance().isRepositoryOpen()){
				status = "OPEN";
			} else {
				long freeSpaceInKB = FileSystemUtils.freeSpaceKb(directory);
				// E.g. 1,048,576 KB free is 1024 MB, which falls into the "less than 1 GB" case
				// because the test is <=.
				long availableSpaceInMB = freeSpaceInKB/1024;
				if (freeSpaceInKB < 0){
					status = "REPOSITORY NOT FOUND";
				}else if (availableSpaceInMB <= 1024){
					status = "CLOSED - FILESYSTEM SPACE LOW ( Less than 1 GB )";
				} else if ( RepositoryManager.getInstance().getCurrentSizeMegabytes() >= maxSizeMegabytes){
					status = "FULL AND CLOSED";
				} 
				// The TFA_HOME and ORACLE_BASE tests use 102400 KB (100 MB); the ORACLE_BASE test
				// runs second and overwrites the TFA_HOME message when both hold.
				if (status.length()==0){
					// Check if space is available in TFA_HOME
					if (FileSystemUtils.freeSpaceKb(Properties.tfaHome) < 102400L){
						status = "CLOSED - FILESYSTEM SPACE LOW IN TFA_HOME " + Properties.tfaHome + " ( < 100 MB )";
					} 
					if ((Properties.installType.equalsIgnoreCase("GI") || Properties.installType.equalsIgnoreCase("DB") )&& (FileSystemUtils.freeSpaceKb(Properties.oracleBase) < 102400L)){
						status = "CLOSED - FILESYSTEM SPACE LOW IN ORACLE_BASE " + Properties.oracleBase + " ( < 100 MB )";
					}
				}				
			}						
			out.println(directory + "!" + maxSizeMegabytes + "!"
					+ currentSizeMegabytes + "!" + this.currentSizeBytes + "!" + status + "!" + localFQDN);
		} catch (Exception e){}
	}
	
	public boolean isRepositoryOpen(){
		return this.isOpen;
	}
	
	/**
	 * Re-evaluates and stores isOpen: size/free-space test first, then, only if still open, the
	 * real-time scan space check. Returns the previous isOpen value if an exception occurs.
	 */
	public boolean checkRepositoryIsOpen(){
		try{
			boolean tempBool = updateCurrentSize();
			if (tempBool){ //If Free Space and Current Size is Less
				//Don't do anything
				isOpen = tempBool;
			} else {//repository is full. Call purge collections and purge tfa logs
				// Purges run on their own threads; after two seconds the size is measured again
				// whether or not they have finished.
				new PurgeTFACollections().start();
				new PurgeTFALogs().start();
				Thread.sleep(2000);//Wait for 2 seconds
				isOpen = updateCurrentSize();
			}	
			Output.printTrace("RepositoryManager: Directory: " + directory + ", Size: " + currentSizeMegabytes + " MB" + ", Status: " + isOpen,  3);
			// A closed repository returns here without touching the scanner or periodic checker.
			if (!isOpen){
				return isOpen;
			}			
			//If repository is open, check for available space in TFA_HOME (ORACLE_BASE for GI/DB) for RT Scanner
			
            String directoryToMonitor = Properties.tfaHome;
			if (Properties.installType.equalsIgnoreCase("GI") || Properties.installType.equalsIgnoreCase("DB")){
				directoryToMonitor = Properties.oracleBase;
			}			
			long availableSpace = FileSystemUtils.freeSpaceKb(directoryToMonitor);			
			// The minimum is in MB and is scaled to KB to match freeSpaceKb, e.g. 500 MB becomes
			// 512,000 KB.
			long requiredSpace = Global.getMinSpaceForRTScan() * 1024;	
			Output.printTrace("RepositoryChecker : Directory to Monitor for RT Scan : " + directoryToMonitor, 3);
			Output.printTrace("RepositoryChecker : Free Space : " + availableSpace + " KB Min Space For RTScan : " + requiredSpace + " KB", 3);
			if (availableSpace < requiredSpace){
				//Close the repository and stop the Scanner and Periodic Checker
				isOpen = false;
				TFAScanningMainRT scanningMain = Global.getRtScanThread();
				if (scanningMain != null && scanningMain.isAlive()){
					LogFile.writeLog("RepositoryChecker: Stopping the Scanner as available disk space in " + directoryToMonitor + " is less than " + requiredSpace/1024 + " MB.");
					scanningMain.stopRTScanner();
					// The flag tells a later pass that this method stopped the scanner, so only
					// that pass restarts it.
					Global.forceStopRTScanner = true;
				}
				if (Global.getPeriodicCheckerThread()!=null){
					LogFile.writeLog("RepositoryChecker : Stopping Periodic Checker and Rediscovery Thread due to lack of space");
					Global.getPeriodicCheckerThread().stopPeriodicChecker();
					Global.setPeriodicCheckerThread(null);
				}
			} else {
				if (Global.forceStopRTScanner){ //Start the Scanner again
					TFAScanningMainRT scanningMain = Global.getRtScanThread();
					if (!Global.rtScanRunning || !scanningMain.isAlive()){
						LogFile.writeLog("RepositoryChecker: Scanner is not running. Restarting Scanner as available space in " + directoryToMonitor + " is : " + availableSpace/1024 + " MB");
						String localFQDN = new Host().getHostname().trim();
						// The restart is requested by storing a startrtscan action for this host
						// rather than starting the thread directly.
						new Action("startrtscan", localFQDN, "RepositoryChecker", "").store();
					}
					Global.forceStopRTScanner = false;
				}
				// Starts a new periodic checker whenever none is registered, whether this method
				// stopped it or it was never set.
				if (Global.getPeriodicCheckerThread()==null){
					LogFile.writeLog("RepositoryChecker : Restarting Periodic Checker and Rediscovery Thread");
					PeriodicChecker pc = new PeriodicChecker();
					pc.start();
					Global.setPeriodicCheckerThread(pc);
				}
			}
		}catch (Exception e){
			Output.printTrace("RepositoryManager: Exception in checkRepositoryIsOpen " + e.getMessage(), 1);
			e.printStackTrace();
		}
		return isOpen;
	}
		
	/**
	 * Returns true only if the directory exists, its rounded MB size is below the maximum, and
	 * free space exceeds 1024 MB. E.g. 524,288,000 bytes rounds to 500 MB, which is open against a
	 * 10240 MB cap if more than 1 GB is free.
	 */
	public boolean updateCurrentSize(){	
		boolean retBool = false;		
		try{
			File f = new File(directory);
			if (!f.exists()){
				// For a missing directory the size fields keep their old values.
				return retBool ;
			}
			currentSizeBytes = FileHelper.sizeOfDirectory(directory);	
			currentSizeMegabytes = Math.round(currentSizeBytes / 1024.0 / 1024.0);
			// Check current size is less than max size
			if (currentSizeMegabytes >= maxSizeMegabytes) {
				return retBool ;
			} 
			// Check free space is more than 1GB 
			long freeSpaceAvailable = FileSystemUtils.freeSpaceKb(directory)/1024L;
			if (freeSpaceAvailable <= 1024) {
				return retBool ;
			}
			
			if (currentSizeMegabytes >= maxSizeMegabytes || freeSpaceAvailable <= 1024){
			}else{
				retBool = true;
			}		
		} catch (IOException e){
			Output.printTrace("Exception in Repository updateCurrentSize: " + e.getMessage(), 1);
		} catch (Exception e){
			Output.printTrace("Exception in Repository updateCurrentSize: " + e.getMessage(), 1);
		}
		return retBool;
	}
	
	/**
	 * Returns the first remote host that reports a full repository, or null. Hosts come from the
	 * options: "-node all" reads every TFAHost record, "-node local" or no -node gives an empty
	 * list, otherwise the token after -node is split on commas, e.g. "-node h1,h2" gives [h1, h2].
	 */
	public static String checkRepositoryIsOpenInNodes(String command){
		String localHost = new Host().getHostname().trim();
		String hostWithFullRepo = null;
		String options = "";
		String currentHost = null; 
		List<String> hostnames = new ArrayList<String>();
		EntityCursor<TFAHost> hostsCursor = null;
		CursorConfig cc = new CursorConfig();
		cc.setReadUncommitted(true);
		if (command !=null){
			Properties.getInstance();
			String[] cmdArgs = command.split(Properties.TFAARGSEP);
			if (cmdArgs.length > 1){
				// With a leading -c, everything after the first ':' of the command is taken as the
				// options.
				if (cmdArgs[0].trim().equalsIgnoreCase("-c")){
					options = command.substring(command.indexOf(":")+1);
				}else{
					options = command;
				}
			} else {
				options = command;
			}
		}
		if (options.contains("-node all")){
			hostsCursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null, cc );
			for (Iterator<TFAHost> iterator = hostsCursor.iterator(); iterator.hasNext();) {
				TFAHost host = iterator.next();
				currentHost = host.getHostname().trim();
				hostnames.add(currentHost);
			} 
		} else if (!options.contains("-node local")){			
			Object[] hostString = options.split(" ");
			String[] tempHosts = null;
			for (int a = 0 ; a < hostString.length; a++){
				if (((String)hostString[a]).trim().equalsIgnoreCase("-node")){
					hostnames = new ArrayList<String>();
					tempHosts = ((String)hostString[a+1]).split(",");
					for (String t : tempHosts) hostnames.add(t.trim()); 
					break;
				}
			}		
		}
		Output.printTrace("List of nodes for diagcollect : " + hostnames, 3);
		SSLSocket s = null;
		BufferedReader in = null;
		String sname = Properties.getInstance().trustStore;
		String spw = Properties.getInstance().trustStorePassword;
		// Each remote host receives "<localhost>:checkrepositoryisopen" and answers with lines
		// ending in DONE.
		String cmd = localHost + ":checkrepositoryisopen";
		try {
			Iterator<String> i = hostnames.iterator();			
			while(i.hasNext()){
				currentHost = i.next();
				// The local host is skipped; only remote repositories are queried.
				if (!currentHost.equalsIgnoreCase(localHost)){
					Output.printTrace("Making Socket connection to :" + currentHost, 3);
					s = SocketManager.getSecureSocketConnection(currentHost.trim(),Global.getSocketPort(), sname, spw);
					if (s == null) {
						Output.printTrace("Connection refused!" + currentHost, 3);
						continue;					
					}
				
					PrintWriter out = new PrintWriter(s.getOutputStream(), true); 
					out.println(cmd);  
					in = new BufferedReader(new InputStreamReader(s.getInputStream()));	
					String inputLine;
					// Reads until DONE or end of stream; any line containing the full-and-closed
					// phrase marks this host.
					while (((inputLine = in.readLine()) != null) && (!inputLine.equals("DONE"))) {	
						if (inputLine.contains("Repository is full and closed")){
							hostWithFullRepo = currentHost;
						}
					}
					in.close();
					if (!s.isClosed()) s.close();
				}
				// Stops at the first host found full, so remaining hosts are not contacted.
				if (hostWithFullRepo != null) break;
			}
		}	catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + currentHost, 1);			
		}  catch (IOException e) {
			Output.printTrace("Couldn't get I/O for the connection to Host : " + currentHost, 1);
			Output.print("RepositoryManager : IOException in checkRepositoryIsOpenInNodes");
		} finally{
			// The cursor is opened only for "-node all", hence the null check.
			try{if (hostsCursor!=null) hostsCursor.close();}catch (Exception e){}							
		}
		return hostWithFullRepo;
	}
	
	/**
	 * Same fields as the socket variant, written to the trace log at level 3 instead.
	 */
	public void printRepository(){
		Output.printTrace("#### Repository ####################################", 3);
		Output.printTrace("Location: " + directory, 3);
		Output.printTrace("Max Size: " + maxSizeMegabytes + " MB", 3);
		Output.printTrace("Current Size: " + currentSizeMegabytes + " MB", 3);		
		Output.printTrace("####################################################", 3);
	}
}
