/*
 * Holds process-wide settings and runtime state as static fields: per-area trace levels, on and
 * running flags for scanners and monitors, handles to background worker threads, purge and
 * collection limits, locale values and a queue of critical events. Nearly every method is a plain
 * getter or setter with no locking, and many fields are public, so callers may also read or write
 * them directly. The only path with logic is for critical events: addToCriticalEvents filters old
 * or already processed events, creates the queue and a TrimZipHandler thread on demand, and
 * enqueues; getCriticalEvents empties that queue into a list.
 */
package oracle.rat.tfa.analysis.Globals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.PriorityBlockingQueue;

import oracle.rat.tfa.AddNodesThread;
import oracle.rat.tfa.DiskUsageMonitor;
import oracle.rat.tfa.ManageLogsAutoPurge;
import oracle.rat.tfa.PeriodicChecker;
import oracle.rat.tfa.RepositoryChecker;
import oracle.rat.tfa.SecureTFA;
import oracle.rat.tfa.TFAInventoryManager;
import oracle.rat.tfa.TFAScanningMainRT;
import oracle.rat.tfa.TrimZipHandler;
import oracle.rat.tfa.entity.EventMapEntity;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.type.DateFormatType;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;

// This is where all the global variables are maintained.
public class Global
{
	/**
	 * Read and flipped through setTracingOn and setTracingOff; starts enabled.
	 */
	public static Boolean tracingOn = true;
	/**
	 * Separate trace levels for inventory, collection, scan and other work, plus a general level;
	 * each starts at 0 and is only stored and returned by its accessors here.
	 */
	public static int inventorytraceLevel = 0;
	public static int collectiontraceLevel = 0;
	public static int scantraceLevel = 0;
	public static int othertraceLevel = 0;
	public static int traceLevel = 0;
	/**
	 * Boxed Boolean flag; setSaveRestartPoint accepts null, after which getSaveRestartPoint
	 * returns null and unboxing it in a condition throws NullPointerException.
	 */
	public static Boolean saveRestartPoint = true;
	public static Boolean printAllEntities = false;
	
	// Real Time Scan management
	public static Boolean rtScanRunning = false;
	/**
	 * Running flags for the disk usage monitor and log auto purge, kept apart from the private
	 * diskUsageMonOn and manageLogsAutoPurgeOn flags further down; each is set by its own setter
	 * and nothing here keeps the pairs in step.
	 */
	public static Boolean diskUsageMonRunning = false;
	public static Boolean manageLogsAutoPurgeRunning = false;
	/**
	 * No accessor exists, so this flag is only reached through the public field.
	 */
	public static boolean forceStopRTScanner = false;
	public static TFAScanningMainRT rtScanThread;
	
	/**
	 * Starts false and setSymLinksOff only sets it false again; any other change goes through the
	 * public field.
	 */
	public static Boolean createSymLinks = false;
	
	// Scan for Zip Files
	public static Boolean allowZips;
	public static Boolean fireZipsInRT;
	public static Boolean fireZipsInOD;
	
	// Search String per Component
	public static Boolean internalSearchString;
	
	/**
	 * Worker thread handles, each null until its setter runs. trimzipHandlerThread is also
	 * assigned inside addToCriticalEvents when the queue is first created or when the handle is
	 * null.
	 */
	public static TrimZipHandler trimzipHandlerThread; 
	public static PeriodicChecker periodicCheckerThread;
	public static RepositoryChecker repositoryCheckerThread;
	public static AddNodesThread addNodesThread;
	public static DiskUsageMonitor diskUsageMonitorThread;
	public static ManageLogsAutoPurge manageLogsAutoPurgeThread;
	/**
	 * inventoryManagerThread and secureTFAThread have no accessors and are set only through these
	 * public fields.
	 */
	public static TFAInventoryManager inventoryManagerThread;
	public static SecureTFA secureTFAThread;

	/**
	 * inventoryAborted starts false; both thread fields are null until assigned.
	 */
	public static boolean inventoryAborted = false;
	public static Thread inventoryThread ;
	public static Thread pollingThread = null;
	
	/**
	 * Primitive on/off states, all false until their setters run; unlike the boxed running flags
	 * they can never be null.
	 */
	private static boolean rtScanOn; 						// real time scan state
	private static boolean diskUsageMonOn; 					// Disk Usage Monitor state
	private static boolean manageLogsAutoPurgeOn; 			// Manage Logs Auto Purge state
	private static boolean odScanOn; 						// used for On Demand Scan
	private static boolean trimmingOn; 						// trimming state
	/**
	 * Trim size, file count switch and inventory pool size are 0 until their setters run.
	 */
	private static long trimsize;
	private static long fileCountInventorySwitch;
	private static int threadPoolSizeForInventory ;
	
	/**
	 * Created lazily by the first accepted addToCriticalEvents call and emptied by
	 * getCriticalEvents. With no comparator, PriorityBlockingQueue orders by natural ordering, so
	 * EventMapEntity must be Comparable or adding throws ClassCastException.
	 */
	public static PriorityBlockingQueue<EventMapEntity> criticalEvents;
	public static Boolean offlineMode = false;
	public static String offlineTfaHome="";
	
	public static int port; // Writer/Reader port
	
	public static boolean setupdates = false;
	
	/**
	 * setDatePatterns stores the caller's Vector itself, so later changes the caller makes to it
	 * are seen through getDatePatterns.
	 */
	private static Vector<DateFormatType> datePatterns;
	/**
	 * Only stored and returned; nothing here compares event times against it.
	 */
	private static long minTimeForAutoDiagCollection;
	private static Map<String, Integer> portMapping; //The port Mapping 
	/**
	 * Public shared sets with no accessors; scanFileList detects duplicates through FileEntity's
	 * equals and hashCode, as HashSet does.
	 */
	public static Set<String> directoriesWithNoMappings = new HashSet<String>(); // Keeping track of directories with no mapping
	public static Set<FileEntity> scanFileList = new HashSet<FileEntity>();
	
	public static boolean invalidateBDB = false;
	public static boolean maskingOn = false;
	
	public static boolean collectAllDirsByFile = true;		// collection of all directories by file name
	private static boolean secureAdd = false;						// check for secure TFA Add
	
	/**
	 * Log size and count limits are 0 until setMaxLogSize and setMaxLogCount run.
	 */
	public static long maxLogSize;
	public static int maxLogCount;
	/**
	 * Public map of threads keyed by a string; nothing in this class adds to or reads it.
	 */
	public static Map<String, Thread> activeThreads = new HashMap<String, Thread>();
	/**
	 * Core file limits are private and 0 until set.
	 */
	private static int maxCoreFileSize;
	private static int maxCoreCollectionSize;
	/**
	 * Auto purge starts enabled with frequency 4 and minimum file age 12; nothing here converts or
	 * checks these values.
	 */
	public static boolean autoPurge = true;
	public static int purgeFrequency = 4;
	public static int minFileAgeToPurge = 12;
	public static int minPossibleSpaceForPurge = 1024; 		// stores possible min space to make during purge
	public static int minSpaceForRTScan = 500;				// stores min disk space to be available for RTScanning
	
	/**
	 * Neither interval is range checked; the setters accept 0 or negative values as given.
	 */
	public static int diskUsageMonInterval = 60; 				// interval at which disk usage monitor will run
	
	public static int manageLogsAutoPurgeInterval = 60; 		// interval at which manage logs auto purge will run
	/**
	 * setManageLogsAutoPurgePolicyAge stores its argument unparsed and unchecked.
	 */
	public static String manageLogsAutoPurgePolicyAge = "30d";	// Add value in number of days or hours. Add [d], [h] as postfix corresponding to days/hours.
	
	/**
	 * Default pool size 5, replaced by setTfaIpsPoolSize.
	 */
	public static int tfaIpsPoolSize = 5;
	
	/**
	 * Locale parts are set and read independently; none has a default, so each getter returns null
	 * until set.
	 */
	private static String language;
	private static String encoding;
	private static String country;
	
	public static boolean debugIps = false; 				// normally false
	/**
	 * Log level and path settings are strings stored as given, with no check against allowed
	 * values.
	 */
	private static String AlertLogLevel = "ALL";
	private static String UserLogLevel = "ALL";
	private static String BaseLogPath = "ERROR";
	
	/**
	 * Raw Hashtable with no accessor; Hashtable rejects null keys and values with
	 * NullPointerException and its methods are synchronized.
	 */
	public static Hashtable profileProperties = new Hashtable();
	
	/**
	 * Integer flag starting at 0, set and read by setFirstDiscovery and getFirstDiscovery.
	 */
	public static int firstDiscovery = 0;
	
	private static boolean ignoreEventsInADE = false;
	
	/**
	 * Protocol lists, chosen protocol, notification addresses and master node are public fields
	 * with no accessors; the strings start null.
	 */
	public static List<String> restrictedProtocols = new ArrayList<String>();
	public static List<String> availableProtocols = new ArrayList<String>();
	
	public static String protocol = null; //The protocol to be used.
	public static String notificationAddress = null;
	public static Map<String, String> userAddresses = new HashMap<String, String>();
	public static String master_node = null;

	/**
	 * Defaults to 100 until setSkipScanThreshold runs.
	 */
	private static long skipScanThreshold = 100;
	
	//Will be used to determine whether to collect trm and activity files for a .trc file
	public static boolean collectTrm = false;
	
	public static void setTracingOn()
	{
		Global.tracingOn = true;
	}
	
	public static void setTracingOff()
	{
		Global.tracingOn = false;
	}
	
	public static void setSymLinksOff()
	{
		Global.createSymLinks = false;
	}
	
	/**
	 * Each per-area trace setter below stores the level unchecked, so negative or large values are
	 * kept as given.
	 */
	public static void setInventorytraceLevel(int t)
	{
		Global.inventorytraceLevel = t;
	}
	
	public static int getInventorytraceLevel()
	{
		return Global.inventorytraceLevel;
	}
	
	public static void setCollectiontraceLevel(int t)
	{
		Global.collectiontraceLevel = t;
	}
	
	public static int getCollectiontraceLevel()
	{
		return Global.collectiontraceLevel;
	}
	
	public static void setScantraceLevel(int t)
	{
		Global.scantraceLevel = t;
	}
	
	public static int getScantraceLevel()
	{
		return Global.scantraceLevel;
	}
	
	public static void setOthertraceLevel(int t)
	{
		Global.othertraceLevel = t;
	}
	
	public static int getOthertraceLevel()
	{
		return Global.othertraceLevel;
	}
	
	public static void setTraceLevel(int t)
	{
		Global.traceLevel = t;
	}
	
	public static int getTraceLevel()
	{
		return Global.traceLevel;
	}
	
	/**
	 * Accepts null as well as true or false; isRtScanRunning then returns that null.
	 */
	public static void setRtScanRunning(Boolean t)
	{
		Global.rtScanRunning = t;
	}
	
	public static Boolean isRtScanRunning()
	{
		return Global.rtScanRunning;
	}
	
	public static void setDiskUsageMonRunning(Boolean d)
	{
		Global.diskUsageMonRunning = d;
	}
	
	public static Boolean isDiskUsageMonRunning()
	{
		return Global.diskUsageMonRunning;
	}
	
	public static void setManageLogsAutoPurgeRunning(Boolean d)
	{
		Global.manageLogsAutoPurgeRunning = d;
	}
	
	public static Boolean isManageLogsAutoPurgeRunning()
	{
		return Global.manageLogsAutoPurgeRunning;
	}
	
	public static void setRtScanThread(TFAScanningMainRT t)
	{
		Global.rtScanThread = t;
	}
	
	public static TFAScanningMainRT getRtScanThread()
	{
		return Global.rtScanThread;
	}
	
	public static void setAllowZips(Boolean allowZips)
	{
		Global.allowZips = allowZips;
	}
	
	public static Boolean isAllowZips()
	{
		return Global.allowZips;
	}
	
	public static void setFireZipsInRT(Boolean fireZipsInRT)
	{
		Global.fireZipsInRT = fireZipsInRT;
	}
	
	public static Boolean isFireZipsInRT()
	{
		return Global.fireZipsInRT;
	}
	
	public static void setFireZipsInOD(Boolean fireZipsInOD)
	{
		Global.fireZipsInOD = fireZipsInOD;
	}
	
	public static Boolean isFireZipsInOD()
	{
		return Global.fireZipsInOD;
	}
	
	public static void setInternalSearchString(Boolean internalSearchString)
	{
		Global.internalSearchString = internalSearchString;
	}
	
	public static Boolean isInternalSearchString()
	{
		return Global.internalSearchString;
	}
	
	public static void setCollectAllDirsByFile(boolean collectAllDirsByFile)
	{
		Global.collectAllDirsByFile = collectAllDirsByFile;
	}
	
	public static boolean isCollectAllDirsByFile()
	{
		return Global.collectAllDirsByFile;
	}
	
	public static void setMaxLogSize(long maxLogSize)
	{
		Global.maxLogSize = maxLogSize;
	}
	
	public static long getMaxLogSize()
	{
		return Global.maxLogSize;
	}
	
	public static void setMaxLogCount(int maxLogCount)
	{
		Global.maxLogCount = maxLogCount;
	}
	
	public static int getMaxLogCount()
	{
		return Global.maxLogCount;
	}
	
	public static void setMaxCoreFileSize(int maxCoreFileSize)
	{
		Global.maxCoreFileSize = maxCoreFileSize;
	}
	
	public static int getMaxCoreFileSize()
	{
		return Global.maxCoreFileSize;
	}
	
	public static void setMaxCoreCollectionSize(int maxCoreCollectionSize)
	{
		Global.maxCoreCollectionSize = maxCoreCollectionSize;
	}
	
	public static int getMaxCoreCollectionSize()
	{
		return Global.maxCoreCollectionSize;
	}
	
	public static void setAutoPurge(boolean autoPurge)
	{
		Global.autoPurge = autoPurge;
	}
	
	public static boolean isAutoPurge()
	{
		return Global.autoPurge;
	}
	
	public static void setPurgeFrequency(int purgeFrequency)
	{
		Global.purgeFrequency = purgeFrequency;
	}
	
	public static int getPurgeFrequency()
	{
		return Global.purgeFrequency;
	}
	
	public static void setMinFileAgeToPurge(int minFileAgeToPurge)
	{
		Global.minFileAgeToPurge = minFileAgeToPurge;
	}
	
	public static int getMinFileAgeToPurge()
	{
		return Global.minFileAgeToPurge;
	}
	
	public static void setMinPossibleSpaceForPurge(int minPossibleSpaceForPurge)
	{
		Global.minPossibleSpaceForPurge = minPossibleSpaceForPurge;
	}
	
	public static void setLanguage(String language){
		Global.language = language;
	}
	
	public static String getLanguage(){
		return language;
	}

	public static void setEncoding(String encoding){
		Global.encoding = encoding;
	}
	
	public static String getEncoding(){
		return encoding;
	}

	public static void setCountry(String country){
		Global.country = country;
	}
	
	public static String getCountry(){
		return country;
	}

	public static void setDebugIps(boolean debugIps)
	{
		Global.debugIps = debugIps;
	}
	
	public static boolean isDebugIps()
	{
		return Global.debugIps;
	}
	
	public static void setTfaIpsPoolSize(int tfaIpsPoolSize)
	{
		Global.tfaIpsPoolSize = tfaIpsPoolSize;
	}
	
	public static int getTfaIpsPoolSize()
	{
		return Global.tfaIpsPoolSize;
	}	
	
	public static void setAlertLogLevel(String paramValue)
	{
		Global.AlertLogLevel = paramValue;
	}
	
	public static String getAlertLogLevel()
	{
		return Global.AlertLogLevel;
	}
	
	public static void setUserLogLevel(String paramValue)
	{
		Global.UserLogLevel = paramValue;
	}
	
	public static String getUserLogLevel()
	{
		return Global.UserLogLevel;
	}
	
	public static void setBaseLogPath(String paramValue)
	{
		Global.BaseLogPath = paramValue;
	}
	
	public static String getBaseLogPath()
	{
		return Global.BaseLogPath;
	}
	
	public static int getMinPossibleSpaceForPurge() {
		return minPossibleSpaceForPurge;
	}
	
	public static void setMinSpaceForRTScan(int minSpaceForRTScan)
	{
		Global.minSpaceForRTScan = minSpaceForRTScan;
	}
	
	public static int getMinSpaceForRTScan() {
		return minSpaceForRTScan;
	}
	
	public static void setDiskUsageMonInterval(int diskUsageMonInterval) {
		Global.diskUsageMonInterval = diskUsageMonInterval;
	}

	public static int getDiskUsageMonInterval() {
		return diskUsageMonInterval;
	}
	
	public static void setManageLogsAutoPurgeInterval(int manageLogsAutoPurgeInterval) {
		Global.manageLogsAutoPurgeInterval = manageLogsAutoPurgeInterval;
	}

	public static int getManageLogsAutoPurgeInterval() {
		return manageLogsAutoPurgeInterval;
	}
	
	public static void setManageLogsAutoPurgePolicyAge(String manageLogsAutoPurgePolicyAge) {
		Global.manageLogsAutoPurgePolicyAge = manageLogsAutoPurgePolicyAge;
	}

	public static String getManageLogsAutoPurgePolicyAge() {
		return manageLogsAutoPurgePolicyAge;
	}

	/**
	 * Removes every event queued so far and returns them in a new list, so each event is handed
	 * out once; returns an empty list while no event has ever been queued and the queue is still
	 * null.
	 */
	public static List<EventMapEntity> getCriticalEvents()
	{
		List<EventMapEntity> criticalEventsList = new ArrayList<EventMapEntity>();
		
		if (criticalEvents != null)
		{
			// drainTo both copies the available events into the list and removes them from the
			// queue.
			criticalEvents.drainTo(criticalEventsList);
		}
		return criticalEventsList;
		
	}


	/**
	 * Queues an event for automatic collection unless it is past-dated and either unprocessed,
	 * older than four hours and without a process time, or unprocessed with a process time set.
	 * eme and its timestamp must be non-null, since Date.after throws NullPointerException on
	 * null.
	 */
	public static void addToCriticalEvents(EventMapEntity eme) {
		//Check if the date is before the current date. If it is then we need to verify if the event has already been processed.
		//If its already processed then dont add it.

		Date eventTime = eme.getTimestamp();
		// Events dated exactly now or in the future fail the after test and skip both filters.
		Date currentTime = Calendar.getInstance().getTime();
		boolean status = eme.isProcessStatus();
		if (currentTime.after(eventTime))
		{
			// Age in seconds. Example: an event 5 hours old gives 18000, above 4*3600 = 14400, so
			// an unprocessed one with no process time is dropped; at 3 hours it gives 10800 and
			// passes.
			long diff = (currentTime.getTime() - eventTime.getTime()) / 1000;
			// Both filters require processStatus false, so an event already marked processed
			// passes them at any age and is queued again.
			if (diff > 4*3600 && !status && eme.getProcessTime() == null){
				LogFile.writeLog("Event timestamp "+ eventTime +" is more than 4 hours before current timestamp "+ currentTime +". Not considering for automatic collection.");
				return;
			}
			else if (!status && eme.getProcessTime() != null)
			{
				// Reached for unprocessed events that already carry a process time, at any past
				// age.
				LogFile.writeLog("Event timestamp "+ eventTime +" is already processed. Not considering for automatic collection.");
				LogFile.writeLog("ProcessTime: "+ eme.getProcessTime());
				return;
			}
		}
		
		// First accepted event: creates the queue, starts a TrimZipHandler and registers it, so
		// the null check below is skipped on this call.
		if (criticalEvents == null) 
		{
			LogFile.writeLog("Adding first critical event to criticalEvents and starting TrimzipHandlerThread for event at :" + eme.getTimestamp());
			criticalEvents = new PriorityBlockingQueue<EventMapEntity>();
			TrimZipHandler trimthread = new TrimZipHandler();
			Global.setTrimzipHandlerThread(trimthread);
			trimthread.start();
		}
		
		// Only a null handle triggers a new thread; a registered thread is not checked for being
		// alive.
		if ( Global.getTrimzipHandlerThread() == null )
		{
			Output.printTrace("Got a critical event...so starting a new TrimzipHandlerThread ", 3);
			TrimZipHandler trimthread = new TrimZipHandler();
			Global.setTrimzipHandlerThread(trimthread);
			trimthread.start();
		}
		
		// Enqueues before marking the event processed and calling store() on it.
		criticalEvents.add(eme);
		eme.setProcessStatus(true);
		eme.store();
	}

	public static void setSaveRestartPoint(Boolean saveRestartPoint)
	{
		Global.saveRestartPoint = saveRestartPoint;
	}
	
	public static Boolean getSaveRestartPoint()
	{
		return Global.saveRestartPoint;
	}
	
	/**
	 * Also called from addToCriticalEvents; passing null here makes the next accepted event start
	 * a fresh TrimZipHandler.
	 */
	public static void setTrimzipHandlerThread(TrimZipHandler trimzipHandlerThread)
	{
		Global.trimzipHandlerThread = trimzipHandlerThread;
	}
	
	
	public static TrimZipHandler getTrimzipHandlerThread()
	{
		return Global.trimzipHandlerThread;
	}

	/**
	 * Sets the minimum time for autodiag collection.
	 */
	public static void setMinTimeForAutoDiagCollection(long l) 
	{
		Global.minTimeForAutoDiagCollection = l;
		
	}
	
	/**
	 * Get the min time for autodiag collection.
	 */
	public static long getMinTimeForAutoDiagCollection()
	{
		return Global.minTimeForAutoDiagCollection;
	}

	/**
	 * Sets the socket port.
	 */
	public static void setSocketPort(int port)
	{
		Global.port = port;
	}
	
	
	/**
	 * Gets the socket port 
	 */
	
	public static int getSocketPort()
	{
		return Global.port;
	}
		
	/**
	 * Each ...On setter below only stores the flag; none starts or stops any thread.
	 */
	public static void setRtScanOn(boolean rtScanOn) {
		Global.rtScanOn = rtScanOn;
	}
	
	public static boolean isRtScanOn() {
		return rtScanOn;
	}
	
	public static void setDiskUsageMonOn(boolean diskUsageMonOn) {
		Global.diskUsageMonOn = diskUsageMonOn;
	}
	
	public static boolean isDiskUsageMonOn() {
		return diskUsageMonOn;
	}
	
	public static void setManageLogsAutoPurgeOn(boolean manageLogsAutoPurgeOn) {
		Global.manageLogsAutoPurgeOn = manageLogsAutoPurgeOn;
	}
	
	public static boolean isManageLogsAutoPurgeOn() {
		return manageLogsAutoPurgeOn;
	}

	public static void setOdScanOn(boolean odScanOn) {
		Global.odScanOn = odScanOn;
	}

	public static boolean isOdScanOn() {
		return odScanOn;
	}

	public static void setTrimmingOn(boolean trimmingOn) {
		Global.trimmingOn = trimmingOn;
	}

	public static boolean isTrimmingOn() {
		return trimmingOn;
	}
	
	public static void setSecureAddOn(boolean secureAdd){
		Global.secureAdd = secureAdd;
	}
	
	public static boolean isSecureAddOn(){
		return Global.secureAdd;
	}
	
	public static void setDatePatterns(Vector<DateFormatType> dfTypes){
		Global.datePatterns = dfTypes;
	}
	
	public static Vector<DateFormatType> getDatePatterns()
	{
		return Global.datePatterns;
	}
	
	public static void setPeriodicCheckerThread(PeriodicChecker periodicCheckerThread)
	{
		Global.periodicCheckerThread = periodicCheckerThread;
	}
	
	
	public static PeriodicChecker getPeriodicCheckerThread()
	{
		return Global.periodicCheckerThread;
	}
	
	/**
	 * Set the port mapping
	 */
	public static void setPortMapping(Map<String, Integer> m)
	{
		// Stores the caller's map itself; getPortMapping returns that same map, so changes made
		// through either are shared.
		Global.portMapping = m;
	}
	
	public static Map<String, Integer> getPortMapping()
	{
		return Global.portMapping;
	}
	
	public static void setRepositoryCheckerThread(RepositoryChecker rc)
	{
		Global.repositoryCheckerThread = rc;
	}
	
	
	public static RepositoryChecker getRepositoryCheckerThread()
	{
		return Global.repositoryCheckerThread;
	}
	
	public static void setAddNodesThread (AddNodesThread ant)
	{
		Global.addNodesThread = ant;
	}
	
	public static AddNodesThread getAddNodesThread()
	{
		return Global.addNodesThread;
	}
	
	public static void setDiskUsageMonitor(DiskUsageMonitor m)
	{
		Global.diskUsageMonitorThread = m;
	}
	
	public static DiskUsageMonitor getDiskUsageMonitor()
	{
		return Global.diskUsageMonitorThread;
	}
	
	public static void setManageLogsAutoPurge(ManageLogsAutoPurge m)
	{
		Global.manageLogsAutoPurgeThread = m;
	}
	
	public static ManageLogsAutoPurge getManageLogsAutoPurge()
	{
		return Global.manageLogsAutoPurgeThread;
	}
	
	public static void setTrimsize(long trimsize) {
		Global.trimsize = trimsize;
	}

	public static long getTrimsize() {
		return trimsize;
	}
	
	public static void setFileCountInventorySwitch(long fileCountInventorySwitch) 
	{
		Global.fileCountInventorySwitch = fileCountInventorySwitch;
	}

	public static long getFileCountInventorySwitch() 
	{
		return fileCountInventorySwitch;
	}
	
	public static void setThreadPoolSizeForInventory(int threadPoolSizeForInventory)
	{
		Global.threadPoolSizeForInventory = threadPoolSizeForInventory;
	}

	public static int getThreadPoolSizeForInventory() 
	{
		return threadPoolSizeForInventory;
	}
	
	public static void setFirstDiscovery(int flag)
	{
		Global.firstDiscovery = flag;
	}
	
	public static int getFirstDiscovery()
	{
		return Global.firstDiscovery;
	}
	
	public static void setIgnoreEventsInADE(boolean ignoreEventsInADE)
	{
		Global.ignoreEventsInADE = ignoreEventsInADE;
	}
	
	public static boolean isIgnoreEventsInADE()
	{
		return Global.ignoreEventsInADE;
	}

	public static void setSkipScanThreshold(long skipScanThreshold) {
		Global.skipScanThreshold = skipScanThreshold;
	}

	public static long getSkipScanThreshold() {
		return skipScanThreshold;
	}
}
