/*
 * Builds and refreshes an inventory of diagnostic files in the embedded Berkeley DB entity store.
 * For each chosen directory it walks the files, creates or updates a FileEntity per absolute path,
 * assigns a file type, samples first and last timestamps, and stores the entity. run() serves one
 * inventory Action: it serialises runs per host through an InventoryRun record, then picks
 * directories from an explicit list, the requested components or all mappings. For each directory
 * it chooses either a sequential filtered walk (filterAndProcess, processDirectory,
 * processSpecialFiles) or a parallel one (processDirectoryFilesInParallel with FileProcessorThread
 * workers that post their names to a shared queue when done). The volatile keeprunning flag lets
 * another request stop loops early; isNewAlertLog decides whether a real-time scan restart is
 * requested after a run.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.ThreadInterruptedException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.EntityStore;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.SecondaryIndex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.FileEntityDA;
import oracle.rat.tfa.db.DataAccessor.InventoryRunDA;
import oracle.rat.tfa.db.DataAccessor.ScanFileEntityDA;
import oracle.rat.tfa.db.DataAccessor.TFADirectoryDA;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.ComponentEntity;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.InventoryRun;
import oracle.rat.tfa.entity.ScanFileEntity;
import oracle.rat.tfa.entity.TFADirectory;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.singletons.DirectoryMappings;
import oracle.rat.tfa.singletons.IgnoreExtensions;
import oracle.rat.tfa.singletons.IgnoreFilesList;
import oracle.rat.tfa.singletons.MatchFileTypes;
import oracle.rat.tfa.singletons.SpecialFilePatterns;
import oracle.rat.tfa.type.DirectoryMappingType;
import oracle.rat.tfa.type.FileType;
import oracle.rat.tfa.util.FileHelper;
import oracle.rat.tfa.util.FileList;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.RegexFilter;
import oracle.rat.tfa.util.SocketManager;
import oracle.rat.tfa.util.StringUtil;
import oracle.rat.tfa.util.Utilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.CanReadFileFilter;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.HiddenFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;

/**
 * Runnable whose run() executes one inventory request; the worker counters, completion queue,
 * keeprunning and isNewAlertLog below are per instance and are shared by every worker thread this
 * instance starts.
 */
public class TFAInventoryManager implements Runnable{

    /**
     * The request being served: run() reads its arguments and requesting client from it and
     * records RUNNING, failure or completion on it. It stays null with the no-argument
     * constructor, so run() needs one of the other constructors.
     */
    private Action callingAction = null;
    /**
     * When non-null, run() inventories exactly these paths through inventoryByDirectory instead of
     * choosing directories from the store, and after waiting on a previous run it does not reparse
     * components.
     */
    private Set<String> dirList = null;
    /**
     * Cleared by a newer manager's run() through Global.inventoryManagerThread when it interrupts
     * this run, and by run() itself on a thread interrupt; volatile so the file loops in run(),
     * processDirectory and processSpecialFiles see the change and return early.
     */
    public volatile boolean keeprunning = true;
    /**
     * Set whenever a real-time-tail file gets its first ScanFileEntity, either by this thread or
     * by any FileProcessorThread it started; run() reads it at the end to decide whether to ask
     * for an RT scanner restart, then clears it.
     */
    private boolean isNewAlertLog = false;
    /**
     * Facility tag passed to Output.printTrace so inventory traces can be filtered together.
     */
    private String tracefac = "INVENTORY";

    /**
     * Static and bounded to two entries: run() starts a DumpInventoryXMLThread only when offer
     * succeeds, so with two dumps already queued a further finished run skips its XML dump. The
     * head is the dump that is running or next to run, and each dump removes the head when it
     * completes.
     */
    public static LinkedBlockingQueue<DumpInventoryXMLThread> dumpXmlQueue =
            new LinkedBlockingQueue<DumpInventoryXMLThread>(2);

    /**
     * Used to turn epoch milliseconds into whole minutes when computing the lastModified window
     * passed to processDirectoryFilesInParallel.
     */
    public static final long MINUTE_MILLIS = 60 * 1000;


    public TFAInventoryManager(){
    }

    public TFAInventoryManager(Action action){
        this.callingAction = action;
    }

    /**
     * Directory-specific form used by run(); the set is kept by reference and iterated later in
     * run().
     */
    public TFAInventoryManager(Action action, Set<String> dirList){
        this.callingAction = action;
        this.dirList = dirList;
    }

    /**
     * Formats the current local time as year/month/day hours:minutes:seconds; used only for the
     * closing log line of main.
     */
    private static String getDateTime()
    {
        DateFormat dfm = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return dfm.format(new Date());
    }

    /**
     * Returns the name of the first configured FileType whose name patterns match fileName, or
     * null when none match or none define patterns. Types whose name contains "- ASM" are tried
     * before all others, so an ASM-specific type wins over a generic type that also matches;
     * within each group the order from MatchFileTypes decides.
     */
    private static String getFileType(String fileName){
        String fileType = null;

        Vector<FileType> fts = MatchFileTypes.getInstance().getFileTypes();

        Vector<FileType> aseFileTypes = new Vector<FileType>();
        Vector<FileType> otherFileTypes = new Vector<FileType>();
        for (FileType ft : fts){

            if (ft.getName().contains("- ASM")){
                aseFileTypes.add(ft);
            } else {
                otherFileTypes.add(ft);
            }
        }

        // ASM file types are matched before all others
        for (FileType ft : aseFileTypes){
            // A type without name patterns can never match by name, so it is skipped instead of
            // being asked.
            if (ft.getNumberNamePatterns() > 0){
                if (ft.checkNamePatterns(fileName)){
                    return ft.getName();
                }
            }
        }
        for (FileType ft : otherFileTypes){
            if (ft.getNumberNamePatterns() > 0){
                if (ft.checkNamePatterns(fileName)){
                    return ft.getName();
                }
            }
        }


        return fileType;
    }

    /**
     * Unfiltered inventory of every file under one directory, used by DirectoryProcessorThread and
     * by main. Unlike processDirectory it applies no ignore lists, ASCII test, age cut-off,
     * inventory patterns or base-directory check; it counts lines for every typed file when
     * sampling is on and stores each entity whatever its type or mapping.
     */
    private void processDir(String multipleDirectories){

        // Always true here; whether sampling happens is decided by Properties.samplingEnabled and
        // the file type's inventory action.
        boolean enableSampling = true;

        long startAll = System.currentTimeMillis();
        String directory = multipleDirectories;

            Vector<FileType> fts = MatchFileTypes.getInstance().getFileTypes();

            // Index of types by name so an entity's stored type name can be turned back into its
            // FileType (inventory action, flags, date patterns) without scanning the vector for
            // each file.
            Map <String, FileType> fileTypesMap = new HashMap<String, FileType> ();

            for (FileType ft : fts){
                fileTypesMap.put (ft.getName(), ft);
            }

            // Accepts every name, so the recursive FileList.listFiles call below returns all files
            // below the directory.
            FilenameFilter filter = new FilenameFilter(){

                public boolean accept (File dir, String filename){
                    return true;
                }
            };

            long start = System.currentTimeMillis();
            Collection<File> fileList = FileList.listFiles(new File(directory), filter, true);
            long end = System.currentTimeMillis();
            Output.print("Time taken to list files in milliseconds : "+(end-start)+" for : "+directory);
            Output.printTrace("Got list of files to process : "+fileList.size(), tracefac, 3);

            DbPut dbput = DbManager.getInstance().getDbPut();
            FileEntityDA fEnDA = null;

            for (File file : fileList){
                FileEntity fe;
                long start1 = System.currentTimeMillis();
                // A fresh accessor per file; the primary index is keyed by absolute path, so a hit
                // means this file was inventoried before and is updated instead of created.
                fEnDA = new FileEntityDA();
                fe = fEnDA.pIdx.get(file.getAbsolutePath());
                long end1 = System.currentTimeMillis();
                Output.print("Time taken to look up entity in milliseconds : "+(end1 - start1)+" for : "+file.getAbsolutePath());
                // Interrupts are only noticed between files; a file that has been looked up is
                // skipped entirely, nothing is stored for it.
                if (Thread.currentThread().isInterrupted()){
                    Output.printTrace("InventoryThread interrupted while iterating files.", 1);
                    return;
                }
                if (fe == null){
                    Output.printTrace("Adding new file to TFA: "+file.getAbsolutePath(), tracefac, 3);
                    fe = new FileEntity(file);
                } else {
                    Output.printTrace("Updating file in TFA: "+file.getAbsolutePath(), tracefac, 3);
                    fe.updateFromFile(file);
                }
                long start2 = System.currentTimeMillis();
                // The type is matched only once: an entity that already has a type keeps it even
                // if the type patterns have since changed.
                if (fe.getType() == null){
                    fe.setFileType();
                }
                long end2 = System.currentTimeMillis();
                Output.print("Time taken to set file type in milliseconds : "+(end2-start2)+" for : "+file.getAbsolutePath());
                if (fe.getType() != null && enableSampling){
                    // getInstance() makes sure the properties singleton is loaded before its
                    // static samplingEnabled field is read.
                    Properties.getInstance();
                    if (Properties.samplingEnabled) {

                        boolean sampleFile = false;
                        FileType ft = fileTypesMap.get(fe.getType());

                        // Only types whose inventory action is SAMPLE, in any case, get timestamp
                        // sampling; the line count below is stored for every typed file either
                        // way.
                        if (ft != null && ft.getInventoryAction() != null && ft.getInventoryAction().equalsIgnoreCase("SAMPLE")){
                            sampleFile = true;
                        }

                        try{
                            fe.setNumberOfLines(FileList.countLines(file.getPath()));
                        }catch(IOException e){
                            Output.printTrace("Cannot count lines for file "+ file.getPath(), 1);
                            e.printStackTrace();
                        }
                        // Special files never go through timestamp sampling; their span is taken
                        // from the file name further down.
                        boolean isSpecialFile=isSpecialFile(fe.getFileName());
                        if (sampleFile && !isSpecialFile){
                            Output.printTrace("Sampling file : "+fe.getFileName(), tracefac, 3);
                            long startTime = System.currentTimeMillis();
                            // Two-step search: a normal pass first, and only if it finds nothing
                            // while a date pattern is known, a second pass with the flag set to
                            // true, logged as the brute-force attempt. The last timestamp is
                            // looked for only once a first one exists, using the same fallback.
                            fe.lookForFirstTimestamp(false);
                            long endTime = System.currentTimeMillis();
                            Output.printTrace("Done looking for first timestamp : "+fe.getFirstTime(), tracefac, 3);
                            if (fe.getFirstTime() == null && fe.getDatePattern() != null){
                                LogFile.writeLog("Could not find first time stamp for "+fe.getFileName()+" with date pattern : "+fe.getDatePattern());
                                fe.lookForFirstTimestamp(true);
                            }

                            if (fe.getFirstTime() != null){

                                Output.printTrace("Started looking for lastTimestamp : "+System.currentTimeMillis()/1000, tracefac, 3);
                                long startTime1 = System.currentTimeMillis();
                                fe.setLastTimestamp(false);
                                long endTime1 = System.currentTimeMillis();
                                Output.printTrace("Done looking for lastTimestamp : "+fe.getLastTime()+" "+System.currentTimeMillis()/1000, tracefac, 3);
                                if (fe.getLastTime() == null && fe.getDatePattern() != null){
                                    LogFile.writeLog("Could not find last time stamp for "+fe.getFileName()+" with date pattern : "+fe.getDatePattern());
                                    fe.setLastTimestamp(true);
                                }
                                LogFile.writeLog("Time taken to get firstTimestamp in milliseconds : "+(endTime - startTime)+" Time taken to get lastTimestamp in milliseconds : "+(endTime1 - startTime1)+" for file : "+fe.getFileName());
                            } else {
                                LogFile.writeLog("Could not find first time stamp for "+fe.getFileName()+" after bruteforce");
                            }
                        }
                        if(isSpecialFile){
                            String fileName=fe.getFileName();
                            Output.printTrace("Found special file : "+fileName, tracefac, 3);
                            try{
                                // Takes the text between the last underscore and the last ".dat"
                                // and parses it as two-digit year, month, day and hour-minute; the
                                // last timestamp is set one hour later, so every special file gets
                                // a one-hour span. Any failure is only traced, and the entity is
                                // still stored below.
                                String timestamp=fileName.substring(fileName.lastIndexOf("_")+1,fileName.lastIndexOf(".dat"));
                                DateFormat df = new SimpleDateFormat("yy.MM.dd.HHmm");
                                Date firsttime = null;
                                try {
                                    firsttime = df.parse(timestamp);

                                } catch (ParseException pe) {
                                    pe.printStackTrace();
                                }
                                fe.setFirstTimestamp(firsttime);
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(firsttime);
                                cal.add(Calendar.HOUR_OF_DAY, 1);
                                Date laste = cal.getTime();
                                fe.setLastTimestamp(laste);
                                Output.printTrace("First timestamp : "+fe.getFirstTime(), tracefac, 3);
                                Output.printTrace("Last timestamp : "+fe.getLastTime(), tracefac, 3);

                            }catch(Exception e){

                                Output.printTrace("Exception in getting dates from special file: "+fileName, tracefac, 3);
                            }
                        }
                        Output.printTrace("Storing Entity: "+fe.getFileName(), tracefac, 3);
                    }

                }
                long start3 = System.currentTimeMillis();
                // Stored unconditionally, including entities that are untyped or whose base
                // directory is null.
                dbput.storeFileEntity(fe);
                long end3 = System.currentTimeMillis();
                Output.printTrace("Time taken to store file entity in milliseconds : "+(end3-start3)+" for : "+file.getAbsolutePath(), tracefac, 3);
                long end4 = System.currentTimeMillis();
                Output.printTrace("Time taken to process entity in milliseconds : "+(end4-start1)+" for : "+file.getAbsolutePath(), tracefac, 3);
            }
        long endAll = System.currentTimeMillis();
        Output.printTrace("Time taken to process directory in seconds : "+(endAll-startAll)/1000+" for : "+directory, tracefac, 3);

    }

    /**
     * Process directory for file changes.
     * @param directoryPath
     * @param filter
     * @param nocheck keep files that fail the ASCII test
     */
    private void processDirectory(String directoryPath,IOFileFilter filter,Boolean nocheck) throws ThreadInterruptedException{


        // Sequential inventory of one directory for filterAndProcess: the walk returns only files
        // accepted by filter (built by createFilter), each new or changed file is typed, sampled
        // and stored, and special files are handled afterwards by processSpecialFiles. nocheck is
        // true for noexclusions directories and keeps binary files that fail the ASCII test.
        long startAll = System.currentTimeMillis();

        // Always true; sampling is switched by Properties.samplingEnabled and by each type's
        // inventory action.
        boolean sampleFile = true;

        Vector<FileType> fts = MatchFileTypes.getInstance().getFileTypes();

        Map <String, FileType> fileTypesMap = new HashMap<String, FileType> ();

        for (FileType ft : fts){
            fileTypesMap.put (ft.getName(), ft);
        }

        // Checked before the walk starts so a run stopped from another thread does no listing at
        // all.
        if (!keeprunning){
            Output.printTrace("keeprunning is false, return from processDirectory", tracefac, 3);
            return;
        }

        DbPut dbput = DbManager.getInstance().getDbPut();
        FileEntityDA fEnDA = null;

        try{
            long listStart=System.currentTimeMillis();
            // TrueFileFilter as the directory filter makes the walk descend into every
            // subdirectory, while filter alone decides which files are returned.
            Iterator<File> rootdir = FileUtils.iterateFiles(new File(directoryPath), filter, TrueFileFilter.INSTANCE);
            long listEnd=System.currentTimeMillis();
            Output.printTrace("Time taken to get list of files in milliseconds : "+ (listEnd-listStart)+" for : "+directoryPath, 3);
            while (rootdir.hasNext()) {
                File file = rootdir.next();
                boolean isNewEntity = false;

                // if keeprunning is set to false, return.
                if (!keeprunning){
                    Output.printTrace("keeprunning is false, return from processDirectory", tracefac, 3);
                    return;
                }
                // Files named core_<anything>_stack are never inventoried here, whether or not
                // they are already stored.
                if(file.getName().matches("core_.*_stack")){
                    Output.printTrace("Ignoring TFA Stack File : "+file.getAbsolutePath(), tracefac, 3);
                    continue;
                }
                FileEntity fe;
                Output.printTrace("Looking up file in BDb : "+file.getAbsolutePath(), tracefac, 3);
                long start=System.currentTimeMillis();
                fEnDA = new FileEntityDA();
                fe = fEnDA.pIdx.get(file.getAbsolutePath());
                long end=System.currentTimeMillis();
                Output.printTrace("Time taken to look up file in bdb in milliseconds : "+ (end-start)+" for : "+file.getAbsolutePath(), tracefac, 4);

                // Accessor for the per-file scan records that the real-time scanner works from,
                // keyed by file name.
                ScanFileEntityDA scanFEDA = new ScanFileEntityDA();
                if (fe != null){
                    // don't process files which are already added to TFA but size is 0
                    if (fe.getFileSize() == 0)
                        continue;

                    // A real-time-tail file gets a ScanFileEntity the first time it is seen
                    // without one; setting isNewAlertLog lets run() request an RT scanner restart
                    // when the run finishes.
                    if (fe.isRealTimeTail()){

                        if (scanFEDA.pIdx.get(fe.getFileName())==null){
                            new ScanFileEntity(fe.getFileName()).store(scanFEDA);
                            isNewAlertLog = true;
                        }

                    }
                    // Copies the current per-type settings onto the stored entity so edits to the
                    // type definitions reach files already inventoried. A stored date pattern that
                    // is no longer in the type's list is cleared so sampling can detect a new one;
                    // a type with an empty pattern list leaves the stored pattern alone.
                    if (fe.getType() != null){
                        FileType ft = fileTypesMap.get(fe.getType());
                        if (ft != null){
                            fe.setUseDfOnly(ft.isUseDfOnly());
                            fe.setKeepHeaderLines(ft.getKeepHeaderLines());

                            Output.printTrace("Set New Attributes : "+fe.getFileName()+" use_df_only: "+fe.isUseDfOnly()+" keep_header_lines: "+fe.getKeepHeaderLines(), tracefac, 3);

                            if (fe.getDatePattern() != null && ft.getDatePatterns().size() > 0){
                                if (!ft.getDatePatterns().contains(fe.getDatePattern())){

                                    Output.printTrace("Old datepattern : "+fe.getFileName()+fe.getDatePattern(), tracefac, 3);
                                    fe.setDatePattern(null);
                                    Output.printTrace("Set New datepattern : "+fe.getFileName()+null, tracefac, 3);
                                }
                            }
                        }
                    } else {
                        // A stored entity with no type is tagged with the component string "NULL".
                        fe.setComponent("NULL");
                    }
                    Output.printTrace("Updating file in TFA: "+file.getAbsolutePath(), tracefac, 3);
                    // Refreshes the stored entity from the file on disk before it is typed and
                    // sampled again.
                    fe.updateFromFile(file);

                }

                // Marks a new file whose content is not handled as text lines: it skips line
                // counting and timestamp sampling but is still typed and stored.
                boolean zipFile=false;

                if (fe == null) {
                    // A new file that has vanished or is empty is not stored, so it is examined
                    // again on the next walk.
                    if (!file.exists() || file.length() == 0) {
                        continue;
                    }

                    // Extension decides the ASCII test: "x.trc.gz" and "x.evtx" are accepted as
                    // non-text, "x.trc", "x.log", "x.trm" and "x.trw" are accepted as text without
                    // reading them, and anything else, such as "x.dat", is read by
                    // FileHelper.isAsciiText.
                    if (file.getName().endsWith(".trc.gz") || file.getName().endsWith(".evtx")) {
                        // compressed or binary by nature, no ASCII check
                        zipFile = true;
                    } else if ((file.getName().endsWith(".trc")) || (file.getName().endsWith(".log")) || (file.getName().endsWith(".trm")) || (file.getName().endsWith(".trw"))){
                        zipFile = false;
                    } else {
                        // see if the file is ASCII, if not - ignore it
                        try {
                            if (!FileHelper.isAsciiText(file.getAbsolutePath())) {
                                // With nocheck the binary file is kept and handled like a
                                // compressed one; without it the file is skipped and not stored.
                                if(nocheck){
                                    // collection policy of the parent is noexclusions, so keep binary files
                                    LogFile.writeLog("This file failed ASCII test : "+file.getAbsolutePath()+" but will be inventoried because the collection policy of its parent directory is set to noexclusions");
                                    zipFile = true;
                                } else {
                                    continue;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A file that cannot be read for the ASCII test is skipped on this
                            // walk and looked at again next time.
                            continue;
                        }
                    }

                    Output.printTrace("Adding new file to TFA: "+file.getAbsolutePath(), tracefac, 3);
                    fe = new FileEntity(file);
                    isNewEntity = true;
                }

                // Interrupts are checked once per file, after the lookup and before any typing or
                // storing.
                if (Thread.currentThread().isInterrupted()){
                    Output.printTrace("InventoryThread interrupted while iterating files.", 1);
                    return;
                }
                long start1 = System.currentTimeMillis();
                // Typing happens only for entities without a type; a stored type is kept as it is.
                if (fe.getType() == null){
                    fe.setFileType();
                }
                long end1 = System.currentTimeMillis();
                Output.printTrace("Time taken to set file type in milliseconds : "+(end1-start1)+" for : "+file.getAbsolutePath(), tracefac, 4);

                Output.printTrace("Done Setting file type for entry : "+file.getAbsolutePath(), tracefac, 3);
                // Untyped entities bypass this whole block, so they are stored without line
                // counts, sampling or the core marking below.
                if (fe.getType() != null && sampleFile){
                    Properties.getInstance();
                    if (Properties.samplingEnabled){
                        boolean canFileBeSampled = false;
                        FileType ft = fileTypesMap.get(fe.getType());

                        if (ft != null && ft.getInventoryAction() != null && ft.getInventoryAction().equalsIgnoreCase("SAMPLE")){
                            canFileBeSampled = true;
                        }

                        try{
                            if (!zipFile){
                                // A cached count of 0 is taken as not yet counted, so lines are
                                // counted once per entity and then reused; a count of -1 from
                                // FileList.countLines marks the file as unfit for sampling.
                                int numLines = fe.getNumberOfLines();
                                if (numLines == 0){
                                    numLines = FileList.countLines(file.getPath());
                                    fe.setNumberOfLines(numLines);
                                }
                                if (numLines == -1){
                                    canFileBeSampled = false;
                                    LogFile.writeLog("File "+fe.getFileName()+" is not fit for sampling");
                                }
                            }
                        }catch(IOException e){
                            Output.printTrace("Cannot count lines for file "+ file.getPath(), 1);
                            e.printStackTrace();
                        }

                        // For use_df_only types the brute-force retries are skipped, and the extra
                        // log lines only record that no timestamp will be set by this search.
                        if (canFileBeSampled && sampleFile && !zipFile){
                            Output.printTrace("Sampling file : "+fe.getFileName(), tracefac, 3);
                            long startTime = System.currentTimeMillis();
                            fe.lookForFirstTimestamp(false);
                            long endTime = System.currentTimeMillis();
                            Output.printTrace("Done looking for first timestamp : "+fe.getFirstTime(), tracefac, 3);
                            if (fe != null && fe.getFirstTime() == null && fe.getDatePattern() != null && !fe.isUseDfOnly()){
                                LogFile.writeLog("Could not find first time stamp for "+fe.getFileName()+" with date pattern : "+fe.getDatePattern());
                                fe.lookForFirstTimestamp(true);
                            }

                            if (fe != null && fe.getFirstTime() == null && fe.isUseDfOnly() && fe.getDatePattern() != null){
                                LogFile.writeLog("Could not find first time stamp for "+fe.getFileName()+" with date pattern : "+fe.getDatePattern()+"in file_type_patterns");
                                LogFile.writeLog("use_df_only is set to true and hence will not set first time stamp");
                            }
                            if (fe != null && fe.getFirstTime() != null){

                                Output.printTrace("Started looking for lastTimestamp : "+System.currentTimeMillis()/1000, tracefac, 3);
                                long startTime1 = System.currentTimeMillis();
                                fe.setLastTimestamp(false);
                                long endTime1 = System.currentTimeMillis();
                                Output.printTrace("Done looking for lastTimestamp : "+fe.getLastTime()+" "+System.currentTimeMillis()/1000, tracefac, 3);
                                if (fe.getLastTime() == null && fe.getDatePattern() != null && !fe.isUseDfOnly()){
                                    LogFile.writeLog("Could not find last time stamp for "+fe.getFileName()+" with date pattern : "+fe.getDatePattern());
                                    fe.setLastTimestamp(true);
                                }
                                Output.printTrace("Time taken to get firstTimestamp in milliseconds : "+(endTime - startTime)+" Time taken to get lastTimestamp in milliseconds : "+(endTime1 - startTime1)+" for file : "+fe.getFileName(), tracefac, 4);
                            } else {
                                LogFile.writeLog("Could not find first time stamp for "+fe.getFileName()+" after bruteforce");
                            }
                            if (fe != null && fe.getLastTime() == null && fe.isUseDfOnly() && fe.getDatePattern() != null){
                                LogFile.writeLog("Could not find last time stamp for "+fe.getFileName()+" with date pattern : "+fe.getDatePattern()+"in file_type_patterns");
                                LogFile.writeLog("use_df_only is set to true and hence will not set last time stamp");
                            }
                        }
                    }
                    // Only on first inventory, entities whose component is RDBMS, ASM, ASMPROXY or
                    // CRS (any case) are marked core; stored entities keep whatever flag they
                    // already had.
                    if (isNewEntity && fe.getComponent() != null){
                        String component = fe.getComponent();
                        if (component.equalsIgnoreCase("RDBMS") || component.equalsIgnoreCase("ASM") || component.equalsIgnoreCase("ASMPROXY") || component.equalsIgnoreCase("CRS")){
                            fe.setIsCore();
                        }
                    }
                    Output.printTrace("Storing Entity: "+fe.getFileName(), tracefac, 3);
                }

                long start2 = System.currentTimeMillis();
                // An entity without a base directory matches no directory mapping and is not
                // stored; only entities that are stored here get a ScanFileEntity.
                if (fe.getBaseDirectory() != null){
                    dbput.storeFileEntity(fe);

                    if (fe.isRealTimeTail()){
                        if (scanFEDA.pIdx.get(fe.getFileName()) == null){
                            new ScanFileEntity(fe.getFileName()).store(scanFEDA);
                            isNewAlertLog = true;
                        }

                    }

                } else {
                    LogFile.writeLog("Directory Mapping is null for file: "+fe.getFileName()+". Not adding to TFA");
                }
                long end2 = System.currentTimeMillis();

                Output.printTrace("Time taken to store file entity in BDb in milliseconds : "+(end2-start2)+" for : "+fe.getFileName(), tracefac, 4);
            }

            // now process special files
            processSpecialFiles(directoryPath);

            long endAll = System.currentTimeMillis();
            Output.printTrace("Time taken to process directory in seconds : "+(endAll-startAll)/1000+" for : "+directoryPath, tracefac, 4);
        }catch(IllegalArgumentException ie){
            Output.printTrace("Caught Exception "+ie.getMessage()+" in processing directory : "+directoryPath, tracefac, 1);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Worker that inventories one path for processDirectoryFilesInParallel. Its contract with the
     * dispatcher is to post its thread name to queue exactly once on every exit path; a new early
     * return that skips the post leaves the dispatcher's final wait loop without the name it is
     * counting on.
     */
    private class FileProcessorThread extends Thread{
        private String filePath;
        private Map <String, FileType> fileTypesMap;
        private DbPut dbput;
        /**
         * True when the parent directory's collection policy is noexclusions: the ignore-file and
         * ignore-extension lists are skipped and binary files are kept.
         */
        private boolean ignoreChecks;

        private FileProcessorThread(String str, String filePath, Map <String, FileType> fileTypesMap, DbPut dbput, boolean ignoreChecks){
            super(str);
            this.filePath = filePath;
            this.fileTypesMap = fileTypesMap;
            this.dbput = dbput;
            this.ignoreChecks = ignoreChecks;
        }

        /**
         * A RuntimeException from processFile is printed and the name is still posted, so the
         * dispatcher's slot is freed.
         */
        public void run(){
            try{
                processFile();
            }catch(RuntimeException e){
                e.printStackTrace();
                queue.add(this.getName());
            }
        }

        private void processFile(){
            boolean enableSampling = true;
            File file = new File(filePath);
            FileEntity fe;
            Output.printTrace("Processing file : "+file.getAbsolutePath(), tracefac, 3);
            Output.printTrace("Looking up file in BDb : "+file.getAbsolutePath(), tracefac, 3);

            // The lookup runs in its own transaction that is committed straight away, so the
            // entity is read before the slower typing and sampling work that follows.
            Transaction trans = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            fe = new FileEntityDA().pIdx.get(trans,file.getAbsolutePath(),null);
            trans.commit();

            ScanFileEntity scanFe = null;
            ScanFileEntityDA scanFEDA = new ScanFileEntityDA();

            if (fe != null){
                // don't process files which are already added to TFA but size is 0
                if (fe.getFileSize() == 0){
                    queue.add(this.getName());
                    return;
                }

                // In offline mode no scan records are created, so an offline run never sets
                // isNewAlertLog.
                if (!Global.offlineMode){
                    if (fe.isRealTimeTail()){

                        if (scanFEDA.pIdx.get(fe.getFileName())==null){
                            scanFe = new ScanFileEntity(fe.getFileName());
                            scanFe.store(scanFEDA);
                            isNewAlertLog = true;
                        }

                    }
                }
                // Same refresh of per-type settings as in processDirectory: use_df_only and
                // keep_header_lines come from the current type, and a stored date pattern missing
                // from the type's non-empty list is cleared.
                if (fe.getType() != null){
                    FileType ft = fileTypesMap.get(fe.getType());
                    if (ft != null){
                        fe.setUseDfOnly(ft.isUseDfOnly());
                        fe.setKeepHeaderLines(ft.getKeepHeaderLines());

                        Output.printTrace("Set New Attributes : "+fe.getFileName()+" use_df_only: "+fe.isUseDfOnly()+" keep_header_lines: "+fe.getKeepHeaderLines(), tracefac, 3);

                        if (fe.getDatePattern() != null && ft.getDatePatterns().size() > 0){
                            if (!ft.getDatePatterns().contains(fe.getDatePattern())){

                                Output.printTrace("Old datepattern : "+fe.getFileName()+fe.getDatePattern(), tracefac, 3);
                                fe.setDatePattern(null);
                                Output.printTrace("Set New datepattern : "+fe.getFileName()+null, tracefac, 3);
                            }
                        }
                    }
                } else {
                    fe.setComponent("NULL");
                }
            }
            // don't process files if they are not changed at-all
            if (!FileList.isFileWorthProcessing(file, fe)){
                queue.add(this.getName());
                return;
            }

            if (Thread.currentThread().isInterrupted()){
                Output.printTrace("InventoryThread interrupted while iterating files.", 1);
                queue.add(this.getName());
                return;
            }
            boolean zipFile = false;
            // Tested against the absolute path, whereas processDir tests only the file name.
            boolean specialFile = isSpecialFile(file.getAbsolutePath());

            if (fe == null){
                // if first time looking at the file, then perform the following checks

                if ((!file.exists()) || (file.length() == 0) || (file.isHidden()) || (file.isDirectory()) || (!file.canRead()) || (file.getName().endsWith("filelist")) || (file.getName().contains("rat_timings"))) {
                    queue.add(this.getName());
                    return;
                }

                // The ignore lists apply only when checks are on; the extension list is also
                // skipped on cloud nodes.
                if (!ignoreChecks){
                if (IgnoreFilesList.getInstance().ignoreThisFile(file.getAbsolutePath())){
                    Output.printTrace("Ignore Files : "+file.getAbsolutePath(), tracefac, 3);
                    queue.add(this.getName());
                    return;
                }

                if (!Properties.isCloud) {
                if (IgnoreExtensions.getInstance().ignoreThisFile(file.getName())){
                    Output.printTrace("Ignore Extensions : "+file.getAbsolutePath(), tracefac, 3);
                    queue.add(this.getName());
                    return;
                    }
                }
                }
                // This extension list also treats ".txt" and ".properties" as text, so those files
                // skip the ASCII test here but not in processDirectory.
                if ((file.getName().endsWith(".trc")) || (file.getName().endsWith(".log")) || (file.getName().endsWith(".trm")) || (file.getName().endsWith(".trw")) || (file.getName().endsWith(".txt")) || (file.getName().endsWith(".properties"))) {
                    zipFile = false;
                } else {
                    try {
                        if (!FileHelper.isAsciiText(file.getAbsolutePath())) {
                            // this file does not contain Ascii Text, ignore it
                            // unless checks are off or it is a compressed trace / event log
                            Output.printTrace("Failed ASCII : "+file.getAbsolutePath(), tracefac, 3);
                            // Compressed traces and event logs are kept only once the ASCII test
                            // has failed; with checks off every binary file is kept. Either way it
                            // is flagged as non-text so it is not line-counted or sampled.
                            if (ignoreChecks || file.getName().endsWith(".trc.gz") || file.getName().endsWith(".evtx")){
                                // don't ignore it.
                                zipFile = true;
                            } else {
                                queue.add(this.getName());
                                return;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        queue.add(this.getName());
                        return;
                    }
                }

                Output.printTrace("Adding new file to TFA: "+file.getAbsolutePath(), tracefac, 3);
                fe = new FileEntity(file);

                if(specialFile){
                    String fileName=fe.getFileName();
                    Output.printTrace("Found special file : "+fileName, tracefac, 3);
                    // Either branch gives the file a one-hour span: the first timestamp comes from
                    // its name and the last is that value plus one hour. Any failure here is only
                    // traced, and the entity is still stored below.
                    try{
                        String timestamp;
                            DateFormat df;
                        Pattern p = Pattern.compile("\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}"); // format: 2019_05_02_18_50_23
                        Matcher m = p.matcher(fileName);

                        if(m.find()) { // check if this is exawatcher file
                            Output.printTrace("Found ExaWatcher file: "+fileName, tracefac, 3);
                            String d = m.group();
                            timestamp = d.replaceAll("_","."); //format: yyyy.MM.dd.HH.mm.ss
                             df = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
                        } else {
                            Output.printTrace("Found OSW file: "+fileName, tracefac, 3);
                             timestamp=fileName.substring(fileName.lastIndexOf("_")+1,fileName.lastIndexOf(".dat"));
                             df = new SimpleDateFormat("yy.MM.dd.HHmm");
                             //SAMPLE FILE NAME: osw5520.09.14.1630.dat
                        }
                        Date firsttime = null;
                        try {
                            firsttime = df.parse(timestamp);
                        } catch (ParseException pe) {
                            pe.printStackTrace();
                        }
                        fe.setFirstTimestamp(firsttime);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(firsttime);
                        cal.add(Calendar.HOUR_OF_DAY, 1);
                        Date laste = cal.getTime();
                        fe.setLastTimestamp(laste);
                        Output.printTrace("First timestamp : "+fe.getFirstTime(), tracefac, 3);
                        Output.printTrace("Last timestamp : "+fe.getLastTime(), tracefac, 3);
                    }catch(Exception e){
                        Output.printTrace("Exception in getting dates from special file: "+fileName, tracefac, 3);
                     }
                }
            } else {
                // A stored entity is refreshed from disk instead of re-created, so its earlier
                // type and counts carry over.
                Output.printTrace("Updating file in TFA: "+file.getAbsolutePath(), tracefac, 3);
                fe.updateFromFile(file);
            }

            // Typing happens only once per entity, as in processDirectory.
            if (fe.getType() == null) {
                fe.setFileType();
            }
            Output.printTrace("Done Setting file type for entry : "+file.getAbsolutePath(), tracefac, 3);
            // Starts true and turns false only when the line count reports -1; sampleFile below
            // carries the per-type SAMPLE decision.
            boolean canFileBeSampled = true;
            // Special files already have their span from the name, so they skip line counting and
            // sampling.
            if (fe.getType() != null && enableSampling && !specialFile){
                Properties.getInstance();
                if (Properties.samplingEnabled){
                boolean sampleFile = false;
                FileType ft = fileTypesMap.get(fe.getType());

                if (ft != null && ft.getInventoryAction() != null && ft.getInventoryAction().equalsIgnoreCase("SAMPLE")){
                    sampleFile = true;
                }

                try{
                    if (!zipFile){
                        int numLines = fe.getNumberOfLines();
                        // A count of 0 means not yet counted, so counting happens once per entity;
                        // -1 marks the file unfit for sampling.
                        if (numLines == 0){
                            numLines = FileList.countLines(file.getPath());
                            fe.setNumberOfLines(numLines);
                        }
                        if (numLines == -1){
                            canFileBeSampled = false;
                            LogFile.writeLog("File "+fe.getFileName()+" is not fit for sampling");
                        }
                    }
                }catch(IOException e){
                    Output.printTrace("Cannot count lines for file "+ file.getPath(), 1);
                    e.printStackTrace();
                }

                try{
                    if (canFileBeSampled && sampleFile && !zipFile){
                        Output.printTrace("Sampling file : "+fe.getFileName(), tracefac, 3);
                        // Timings in this method are taken in whole seconds, unlike the
                        // millisecond timings in processDirectory.
                        long startTime = (System.currentTimeMillis())/1000;
                        fe.lookForFirstTimestamp(false);
                        long endTime = (System.currentTimeMillis())/1000;
                        Output.printTrace("Done looking for first timestamp : "+fe.getFirstTime(), tracefac, 3);
                        // Brute-force retries happen only when a date pattern is known and the
                        // type is not use_df_only; the last timestamp is searched for only after a
                        // first one was found.
                        if (fe.getFirstTime() == null && fe.getDatePattern() != null && !fe.isUseDfOnly()){
                            LogFile.writeLog("Could not find first time stamp for "+fe.getFileName()+" with date pattern : "+fe.getDatePattern());
                            fe.lookForFirstTimestamp(true);
                        }

                        if (fe.getFirstTime() == null && fe.isUseDfOnly() && fe.getDatePattern() != null){
                            LogFile.writeLog("Could not find first time stamp for "+fe.getFileName()+" with date pattern : "+fe.getDatePattern()+"in file_type_patterns");
                            LogFile.writeLog("use_df_only is set to true and hence will not set first time stamp");
                        }
                        if (fe.getFirstTime() != null){

                            Output.printTrace("Started looking for lastTimestamp : "+System.currentTimeMillis()/1000, tracefac, 3);
                            long startTime1 = (System.currentTimeMillis())/1000;
                            fe.setLastTimestamp(false);
                            long endTime1 = (System.currentTimeMillis())/1000;
                            Output.printTrace("Done looking for lastTimestamp : "+fe.getLastTime()+" "+System.currentTimeMillis()/1000, tracefac, 3);
                            if (fe.getLastTime() == null && fe.getDatePattern() != null && !fe.isUseDfOnly()){
                                Output.print("Could not find last time stamp for "+fe.getFileName()+" with date pattern : "+fe.getDatePattern());
                                fe.setLastTimestamp(true);
                            }
                            Output.printTrace("Time taken to get firstTimestamp : "+(endTime - startTime)+" Time taken to get lastTimestamp : "+(endTime1 - startTime1), tracefac, 3);
                        } else {
                            LogFile.writeLog("Could not find first time stamp for "+fe.getFileName()+" after bruteforce");
                        }
                        if (fe.getLastTime() == null && fe.isUseDfOnly() && fe.getDatePattern() != null){
                            LogFile.writeLog("Could not find last time stamp for "+fe.getFileName()+" with date pattern : "+fe.getDatePattern()+"in file_type_patterns");
                            LogFile.writeLog("use_df_only is set to true and hence will not set last time stamp");
                        }
                    }
                }catch(Exception e){
                    Output.printTrace("Cannot sample file "+ file.getPath(), 1);
                    e.printStackTrace();
                }
                }
            }

            Output.printTrace("Storing Entity: "+fe.getFileName(), tracefac, 3);

            // Entities without a base directory are not stored; a stored real-time-tail file gets
            // its ScanFileEntity here when it has none, outside offline mode.
            if (fe.getBaseDirectory() != null){
                dbput.storeFileEntity(fe);
                if (!Global.offlineMode){
                    if (fe.isRealTimeTail()){

                        if (scanFEDA.pIdx.get(fe.getFileName())==null){
                            scanFe = new ScanFileEntity(fe.getFileName());
                            scanFe.store(scanFEDA);
                            isNewAlertLog = true;
                        }

                    }

                }
            } else {
                Output.print("Directory Mapping is null for file: "+fe.getFileName()+". Not adding to TFA");
            }

            // Normal completion posts the name once, freeing the dispatcher slot.
            queue.add(this.getName());

        }
    }
     /**
      * Runs processDir for one directory, then adds to numProcessedDirs and posts its thread name
      * to queue so processDirectoriesInParallel can start another directory.
      */
     private class DirectoryProcessorThread extends Thread{
            private String directoryName;

            private DirectoryProcessorThread(String str, String directoryName){
                super(str);
                this.directoryName = directoryName;
            }

            public void run(){
                long startTime = System.currentTimeMillis();
                processDir(directoryName);
                long endTime = System.currentTimeMillis();
                Output.print("Done processing "+ directoryName+ " numProcessedDirs : "+numProcessedDirs+" time taken in seconds : "+((endTime - startTime)/1000));
                numProcessedDirs++;
                queue.add(this.getName());
                Output.print("Queue : "+queue);
            }
       }

    /**
     * Completion channel shared by both worker kinds: each finished worker posts its thread name,
     * and the dispatchers poll it with a one-second timeout, freeing one slot for each name they
     * receive. It has no capacity bound, so posting never blocks a worker.
     */
    private LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<String>();

    /**
     * Read from Global once, when the instance is created; it caps how many workers a dispatcher
     * has started and not yet seen finish.
     */
    int thread_pool_size = Global.getThreadPoolSizeForInventory();

    /**
     * Workers started and not yet reaped; only the dispatching thread changes it. count only grows
     * and numbers the thread names, giving "Thr 1", "Thr 2" and so on.
     */
    int numWorkers = 0;
    int count = 0;
    int numProcessedDirs = 0;
    /**
     * Starts one DirectoryProcessorThread per call; when the running count reaches
     * thread_pool_size it blocks until one finished name arrives and frees that slot. With a size
     * of 3, calls 1 and 2 start threads and return, call 3 starts a thread, sees 3 == 3, waits for
     * a name and drops back to 2, and call 4 starts another and waits again. It does not wait for
     * the last threads.
     */
    private void processDirectoriesInParallel(String dir){
        numWorkers++;
        count++;
        if ( numWorkers <= thread_pool_size){
            DirectoryProcessorThread dt = new DirectoryProcessorThread("Thr " + count, dir);
            dt.start();
            Output.print("Started new directory processor thread : " + numWorkers);
        }

        if (numWorkers == thread_pool_size){
            Output.print("Limit reached, waiting for threads to be free... " +Calendar.getInstance().getTime());
            String output = null;
            // The wait repeats in one-second polls until a name arrives; an interrupt during a
            // poll is printed and the waiting goes on.
            do{
                try{
                    output = queue.poll(1, TimeUnit.SECONDS);
                    Output.print("Output from queue : "+output);
                }catch (InterruptedException ie){
                    ie.printStackTrace();
                }
            }while (output == null);
            numWorkers--;
        }
    }

    /**
     * Parallel inventory of one directory: FileList.createFileList writes candidate paths to a
     * file (given lastModified in minutes, or 0 on the offline path), which is read line by line,
     * filtered by the directory's inventory patterns and handed to FileProcessorThread workers.
     * The method returns only after every worker it started has posted its name, then deletes the
     * list file.
     */
    private void processDirectoryFilesInParallel(TFADirectory directory, long lastModified) throws FileNotFoundException, IOException, InterruptedException{
        Vector<FileType> fts = MatchFileTypes.getInstance().getFileTypes();

        Map <String, FileType> fileTypesMap = new HashMap<String, FileType> ();

        for (FileType ft : fts){
            fileTypesMap.put (ft.getName(), ft);
        }

        DbPut dbput = DbManager.getInstance().getDbPut();
        String path = directory.getDirectoryPath();
        if (Global.offlineMode){
            Output.print("Creating filelist for "+path);
        }
        long start = System.currentTimeMillis();
        File fileList = FileList.createFileList(path, lastModified);
        long end = System.currentTimeMillis();
        Output.printTrace("Length of the FileList : "+fileList.length(), tracefac, 3);
        if (Global.offlineMode){
            Output.print("Time taken in seconds to create filelist for : "+path+" is : "+(end-start)/1000);
        }
        boolean ignoreChecks = false;
        // A noexclusions policy switches off the ignore-file and ignore-extension checks and keeps
        // binary files in every worker started for this directory.
        if (directory.collectionPolicy != null && directory.collectionPolicy.equals("noexclusions")) {
            LogFile.writeLog("Not performing ignoreFiles and ignoreExtensions checks on this directory : "+path+" because its collection policy is set to : "+directory.collectionPolicy);
            ignoreChecks = true;
        }

        BufferedReader reader = new BufferedReader(new FileReader(fileList));
        String filePath;
        while ((filePath = reader.readLine()) != null){
            boolean matched = false;
            List<String> dirInvPatterns = directory.getInvPatterns();
            if (dirInvPatterns != null){
                Output.printTrace("Size of dirInvPatterns : "+dirInvPatterns.size(), tracefac, 3);
            } else {
                Output.printTrace("dirInvPatterns is null", tracefac, 3);
            }
            // only files matching one of the directory's inventory patterns are processed
            if (dirInvPatterns != null && dirInvPatterns.size() > 0){
                // Patterns are compiled case-insensitively for each line and must match the whole
                // trimmed path: with the pattern .*alert.*\.log the path /d/alert_x.log is
                // processed and /d/alert_x.log.1 is skipped. A directory without patterns sends
                // every listed path to a worker.
                Pattern[] patterns = new Pattern[dirInvPatterns.size()];
                int idx = 0;
                for (String invPattern : dirInvPatterns){
                    patterns[idx++] = Pattern.compile(invPattern, Pattern.CASE_INSENSITIVE);
                }
                String trimmedPath = filePath.trim();
                for (Pattern pattern : patterns){
                    if (pattern.matcher(trimmedPath).matches()){
                        matched = true;
                        break;
                    }
                }
                if (!matched){
                    continue;
                }
            }
            // Same slot scheme as processDirectoriesInParallel: with thread_pool_size 4, files 1
            // to 3 start workers at once, and file 4 starts a worker and then blocks until one
            // posts its name, leaving numWorkers at 3, so no more than four workers run at a time.
            numWorkers++;
            count++;
            if (numWorkers <= thread_pool_size){
                Output.printTrace("Started new FileProcessorThread : "+filePath, 4);
                new FileProcessorThread("Thr " + count, filePath, fileTypesMap, dbput, ignoreChecks).start();
            }
            if (numWorkers == thread_pool_size){
                Output.printTrace("Limit reached for files, waiting for threads to be free... ", tracefac, 4);
                String output;
                do{
                    output = queue.poll(1, TimeUnit.SECONDS);
                    Output.printTrace("Output from queueForFiles : "+output, tracefac, 4);
                }while (output == null);
                numWorkers--;
            }
        }
        Output.printTrace("numWorkers : "+numWorkers+" count : "+count, tracefac, 3);
        // wait for the remaining workers to finish
        while (numWorkers > 0){
            String output;
            do{
                output = queue.poll(1, TimeUnit.SECONDS);
                Output.printTrace("Output from queueForFiles : "+output, tracefac, 4);
            }while (output == null);
            numWorkers--;
        }
        // The list file is only a hand-off between createFileList and this reader, so it is
        // deleted once every worker is done.
        reader.close();
        fileList.delete();
    }

    /**
     * Forwards an inventory request to every other host stored as a TFAHost: each receives one
     * line of the form localhost:runinventory:args over an SSL socket on Global.getSocketPort(),
     * closed right after writing. The cursor reads uncommitted data so it does not wait on
     * writers' locks. Hosts whose name equals the local one, ignoring case, and hosts for which no
     * socket is obtained are skipped.
     */
    private void runRemote(String args){
        String localHost = new Host().getHostname();
        EntityCursor<TFAHost> cursor = null;
        String remoteHost = null;
        CursorConfig config = new CursorConfig();
        config.setReadUncommitted(true);
        try{
            cursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null, config);
            String message = localHost+":runinventory:"+args;
            for (Iterator<TFAHost> itr = cursor.iterator(); itr.hasNext(); ){
                TFAHost host = itr.next();
                remoteHost = host.getHostname();
                Output.printTrace("I AM : "+localHost+"TFAHOST is : "+remoteHost, tracefac, 3);
                if (!remoteHost.equalsIgnoreCase(localHost)){
                    Output.printTrace("Making Socket connection to :"+remoteHost, tracefac, 3);
                    Properties.getInstance();
                    String trustStore = Properties.trustStore;
                    Properties.getInstance();
                    String trustStorePassword = Properties.trustStorePassword;
                    SSLSocket socket = SocketManager.getSecureSocketConnection(remoteHost.trim(), Global.getSocketPort(), trustStore, trustStorePassword);
                    if (socket == null){
                        continue;
                    }
                    new PrintWriter(socket.getOutputStream(), true).println(message);
                    if (!socket.isClosed()){
                        socket.close();
                    }
                    continue;
                }
                Output.printTrace("Not sending Zip Request to myself - I am : "+host.getHostname(), tracefac, 3);
            }
        }catch(UnknownHostException e){
            Output.printTrace("Don't know about host: "+remoteHost, 1);
        }catch(IOException e){
            Output.printTrace("Couldn't get I/O for the connection to Host : "+remoteHost, 1);
            e.printStackTrace();
        }finally{
            try{
                cursor.close();
            }catch(Exception e){}
        }
    }

    public void run(){
        // Start time in seconds, used only for the duration logged at the end.
        long startTime = System.currentTimeMillis()/1000;
        Properties.getInstance();
        String srNumber = Properties.getSrOrBugNum();
        String invRequestArgs = callingAction.getActionRequestArgs();
        LogFile.writeLog("arguments in TFAInventoryManager:"+invRequestArgs);
        List<ComponentEntity> components = new ArrayList<ComponentEntity>();
        if (invRequestArgs != null){
            invRequestArgs = invRequestArgs.trim();
            // Both "-c:<args>" and a bare "-c" first forward the request to the other hosts with
            // the prefix removed, then continue locally with what remains, so a bare "-c" becomes
            // an empty, full local request.
            if (invRequestArgs.startsWith("-c:")){
                invRequestArgs = invRequestArgs.replace("-c:", "");
                LogFile.writeLog("Call to runRemote with arguments = "+invRequestArgs);
                runRemote(invRequestArgs);
            }
            if (invRequestArgs.equals("-c")){
                invRequestArgs = invRequestArgs.replace("-c", "");
                LogFile.writeLog("Call to runRemote with arguments = "+invRequestArgs);
                runRemote(invRequestArgs);
            }
            // An argument string starting with <components> is parsed into the component list that
            // selects directories below; any other string leaves the list empty.
            if (invRequestArgs.startsWith("<components>")){
                components = StringUtil.parseXmlString(invRequestArgs);
            }
        }
        LogFile.writeLog("components in TFAInventoryManager : "+components);
        Host host = new Host();
        InventoryRunDA invRunDA = new InventoryRunDA();
        // InventoryRun records are keyed by host name, so this single record is what serialises
        // inventory runs on the host.
        InventoryRun invRun = invRunDA.pIdx.get(host.getHostname());
        boolean argsChanged = false;
        if (invRun == null){
            Output.printTrace("Creating new inventory Run Object", tracefac, 3);
            invRun = new InventoryRun(host.getHostname());
            invRun.store();
        } else if (invRun.isRunning()){
            LogFile.writeLog("Inventory is already running with arguments : "+invRun.getArguments());
            LogFile.writeLog("Current Inventory request arguments : "+invRequestArgs);
            boolean currentArgsEmpty = false;
            boolean runningArgsEmpty = false;
            if (invRun.getArguments() == null || invRun.getArguments().trim().equals("")){
                runningArgsEmpty = true;
            }
            if (invRequestArgs == null || invRequestArgs.trim().equals("")){
                currentArgsEmpty = true;
            }
            if (runningArgsEmpty && currentArgsEmpty){
                LogFile.writeLog("Duplicate Inventory run");
                callingAction.setActionFailed("Duplicate run");
                callingAction.store();
                return;
            }
            if (runningArgsEmpty && !currentArgsEmpty){
                LogFile.writeLog("Interrupting Previous Inventory");
                invRun.setStatusFailed("INTERRUPTED");
                invRun.store();
                Output.printTrace("Calling interrupt on Inventory Thread", tracefac, 3);
                // Stops the previous manager by clearing its keeprunning flag and marking its
                // action failed, then joins Global.inventoryThread so this run continues only
                // after that thread has ended; the globals are cleared so later requests see no
                // running manager.
                if (Global.inventoryManagerThread != null){
                    Output.printTrace("inventoryManagerThread Args: "+Global.inventoryManagerThread.callingAction.getActionRequestArgs(), tracefac, 3);
                    Global.inventoryManagerThread.keeprunning = false;
                    Global.inventoryManagerThread.callingAction.setActionFailed("Interrupted");
                    Global.inventoryManagerThread.callingAction.store();
                    Global.inventoryManagerThread = null;
                    invRun.setStatusFailed("INTERRUPTED");
                    invRun.store();
                    Global.inventoryAborted = true;
                    try{
                        Global.inventoryThread.join();
                    }catch(Exception e){
                        Output.printTrace("Calling interrupt on Thread exception : ", tracefac, 3);
                        e.printStackTrace();
                    }
                    Global.inventoryThread = null;
                }
            } else {
                LogFile.writeLog("Waiting for previous inventory to complete ");
                // Polls every five seconds, re-reading the record from the store, until its status
                // is no longer RUNNING.
                while (invRun.getStatus().equalsIgnoreCase("RUNNING")){
                    try{
                        Thread.sleep(5000);
                        invRun = invRunDA.pIdx.get(new Host().getHostname());
                    }catch(InterruptedException ie){
                        Output.printTrace("DiagCollection : InterruptedException in sleep thread while waiting to check invrun status", tracefac, 3);
                    }
                }
                Output.printTrace("Out of while loop, run inventory completed...", tracefac, 3);
                // After waiting, a request without a directory list that followed a run not marked
                // "dirSpecific" reparses its components and is flagged argsChanged; if such a
                // request has empty arguments it is rejected as a duplicate just below.
                if (dirList == null && !invRun.getArguments().equals("dirSpecific")){
                    Output.printTrace("Current Inventory Arguments changed to"+invRequestArgs, 3);
                    if (invRequestArgs != null) components = StringUtil.parseXmlString(invRequestArgs);
                    argsChanged = true;
                }
            }
        }
        if (argsChanged && (invRequestArgs == null || invRequestArgs.equals(""))){
            callingAction.setActionFailed("Duplicate run");
            callingAction.store();
            return;
        }
        Output.printTrace("Updating inventory Run Object to RUNNING ", tracefac, 3);
        // The record and the action are marked RUNNING before any directory is touched, so a
        // request arriving from now on takes one of the branches above.
        invRun.setStatus("RUNNING");
        invRun.setArguments(invRequestArgs);
        invRun.store();
        callingAction.setActionStatus("RUNNING");
        callingAction.store();
        try{
            Properties.getInstance();
            // In support mode an SR number is required; the exception thrown here reaches the
            // generic handler below, which marks the action and the run as failed.
            if (Properties.isSupportMode() && srNumber == null){
                throw new Exception("You must supply an SR Number when you're in Support Mode");
            }
            DbPut dbput = DbManager.getInstance().getDbPut();
            EntityStore myStore = DbManager.getInstance().getEntityStore();
            TFADirectoryDA tfaDirDA = new TFADirectoryDA(myStore);
            // Directory-specific request: each path goes through inventoryByDirectory, with
            // keeprunning checked between paths.
            if (dirList != null){
                for (String dir : dirList){
                    if (!keeprunning){
                        Output.printTrace("keeprunning is false, exit from run()", tracefac, 3);
                        return;
                    }
                    inventoryByDirectory(dir, false);
                }
            } else {
                EntityCursor<TFADirectory> cursor = null;
                try{
                    PrimaryIndex<String, TFADirectory> primaryIndex = DbManager.getInstance().getAllEntities(TFADirectory.class);
                    Set<TFADirectory> dirSet = new HashSet<TFADirectory>();
                    // With requested components, directories are collected from the "components"
                    // secondary index; otherwise every directory mapping is used.
                    if (components.size() != 0){
                        SecondaryIndex<String, String, TFADirectory> compIndex = DbManager.getInstance().getEntityStore().getSecondaryIndex(primaryIndex, String.class, "components");
                        for (ComponentEntity ce : components){
                            String comp = ce.getComponent();
                            // The index is looked up with the upper-cased component name, so a
                            // directory whose stored component key is not upper case is not found
                            // here.
                            cursor = compIndex.subIndex(comp.toUpperCase()).entities();
                            for (Iterator<TFADirectory> itr = cursor.iterator(); itr.hasNext(); ){
                                TFADirectory tfaDir = itr.next();
                                boolean addDir = true;
                                // A directory already collected for an earlier component is not
                                // checked again; the set relies on TFADirectory's own equality.
                                if (dirSet.contains(tfaDir)){
                                    addDir = false;
                                }
                                Map<String, String> subcomponents = ce.getSubComponents();
                                // Subcomponent filtering: a directory with no subcomponents for
                                // this component is always added. Example: request database db1
                                // and directory {database: DB1, instance: i2} is added, since a
                                // database match suffices when no instance is requested; request
                                // database db1 with instance i1 drops the same directory, because
                                // then each directory entry must be present in the request with an
                                // equal value.
                                if (subcomponents != null && subcomponents.size() > 0 && addDir){
                                    Map<String, String> dirSubcomponents = tfaDir.getSubComponentByComponent(comp);
                                    if (dirSubcomponents != null && dirSubcomponents.size() > 0){
                                        for (Map.Entry<String, String> entry : dirSubcomponents.entrySet()){
                                            String key = entry.getKey();
                                            String value = entry.getValue();
                                            // a matching database is enough unless an instance was requested
                                            if (key.equals("database") && !subcomponents.containsKey("instance")){
                                                if (subcomponents.containsKey(key) && subcomponents.get(key).equalsIgnoreCase(value)){
                                                    addDir = true;
                                                    break;
                                                }
                                            } else {
                                                if (subcomponents.containsKey(key) && subcomponents.get(key).equalsIgnoreCase(value)){
                                                    continue;
                                                }
                                                addDir = false;
                                            }
                                        }
                                    }
                                }
                                if (addDir){
                                    dirSet.add(tfaDir);
                                }
                            }
                            cursor.close();
                        }
                        List<TFADirectory> dirs = new ArrayList<TFADirectory>(dirSet);
                        // removeSubDirectories drops a subdirectory only when it comes after its
                        // parent in this sorted order, so the sort must happen before that call.
                        Collections.sort(dirs);
                        for (Iterator<TFADirectory> itr = removeSubDirectories(dirs.toArray(), dirs).iterator(); itr.hasNext(); ){
                            TFADirectory tfaDir = itr.next();
                            String path = tfaDir.getDirectoryPath();
                            // A directory that no longer exists on disk is removed from the store
                            // and skipped.
                            if (!new File(path).exists()){
                                String result = TFADirectoryManager.removeDirectory(path, null, true);
                                Output.printTrace("Deleting directory "+path+" from TFA. "+result, tracefac, 3);
                                continue;
                            }
                            LogFile.writeLog("Directory to process: "+path+" with component : "+tfaDir.getComponents()+" lastInventory : "+tfaDir.lastInventoryTime);
                            if (!keeprunning){
                                Output.printTrace("keeprunning is false, exit from run()", tracefac, 3);
                                return;
                            }
                            if (Thread.currentThread().isInterrupted()){
                                Output.printTrace("InventoryThread received an interrupt signal.", 2);
                                keeprunning = false;
                                break;
                            }
                            // Offline non-CELL nodes always use the parallel path with
                            // lastModified 0. Otherwise the file count picks the path, and
                            // lastModified is the number of minutes since the last inventory: 90
                            // minutes ago gives 90, while 40 days ago gives 57600, cut to 43200
                            // (30 days); with no previous inventory it stays 43200.
                            try{
                                if (Global.offlineMode && !Properties.getInstance().getNodeType().equals("CELL")){
                                    processDirectoryFilesInParallel(tfaDir, 0);
                                } else {
                                    long numberOfFiles = FileList.countFilesInDirectory(tfaDir.getDirectoryPath());
                                    if (numberOfFiles > Global.getFileCountInventorySwitch()){
                                        Date lastDate = tfaDir.getLastInventoryTime();
                                        long lastModified = 24 * 60 * 30; // 30 days in minutes
                                        if (lastDate != null){
                                            lastModified = (Calendar.getInstance().getTimeInMillis() / MINUTE_MILLIS) - (lastDate.getTime() / MINUTE_MILLIS);
                                            if (lastModified > 24 * 60 * 30)
                                                lastModified = 24 * 60 * 30;
                                        }
                                        LogFile.writeLog("Process directory files in parallel for "+numberOfFiles+" files");
                                        LogFile.writeLog("FileCount limit to switch Inventory: "+Global.getFileCountInventorySwitch());
                                        LogFile.writeLog("Thread Pool Size: "+thread_pool_size);
                                        processDirectoryFilesInParallel(tfaDir, lastModified);
                                    } else {
                                        filterAndProcess(tfaDir);
                                    }
                                }
                                // Recorded and stored only after the directory was processed
                                // without a ThreadInterruptedException.
                                tfaDir.setLastInventoryTime();
                                dbput.storeTFADirectoryEntity(tfaDir);
                            }catch(ThreadInterruptedException e){
                                Output.printTrace("InventoryThread received ThreadInterruptException while trying to process directory.", 2);
                                keeprunning = false;
                                e.printStackTrace();
                                return;
                            }
                        }
                    } else {
                        // Every configured mapping that has a stored TFADirectory is taken;
                        // mappings never stored are skipped.
                        for (DirectoryMappingType dmt : DirectoryMappings.getInstance().getDirectories()){
                            TFADirectory tfaDir = tfaDirDA.pIdx.get(dmt.directoryPath);
                            if (tfaDir == null) continue;
                            List<String> dirComponents = tfaDir.getComponents();
                            // A stored directory without components has them rebuilt from its
                            // mapping entries and written back, so later runs can find it through
                            // the components index.
                            if (dirComponents == null || dirComponents.size() == 0){
                                Output.printTrace("Component is null for "+tfaDir.getDirectoryPath(), 3);
                                Map<String, String> dirMapping = TFADirectoryManager.getDirectoryMapping(tfaDir.getDirectoryPath());
                                Map<String, String> subcomponents = new HashMap<String, String>();
                                for (String key : dirMapping.keySet()){
                                    // A "comps" entry holds one or more component names separated
                                    // by Properties.TFAARGSEP, each trimmed; a later "comps" entry
                                    // replaces the list built by an earlier one.
                                    if (key.startsWith("comps")){
                                        dirComponents = new ArrayList<String>();
                                        if (dirMapping.get(key).contains(Properties.TFAARGSEP)){
                                            String[] comps = dirMapping.get(key).split(Properties.TFAARGSEP);
                                            for (String comp : comps){
                                                dirComponents.add(comp.trim());
                                            }
                                        } else {
                                            dirComponents.add(dirMapping.get(key).trim());
                                        }
                                    }
                                    // format: component%key|value%key|value...
                                    if (key.startsWith("component") && dirMapping.get(key).contains("%")){
                                        // Example: "rdbms%database|db1%instance|db11" yields
                                        // subcomponents rdbms|database to db1 and rdbms|instance
                                        // to db11; a segment that does not split into exactly two
                                        // parts on | is ignored.
                                        String[] parts = dirMapping.get(key).split("%");
                                        String comp = parts[0].trim();
                                        if (parts.length > 1){
                                            for (int j = 1; j < parts.length; j++){
                                                String[] subParts = parts[j].trim().split("\\|");
                                                if (subParts != null && subParts.length == 2){
                                                    subcomponents.put(comp+"|"+subParts[0], subParts[1]);
                                                }
                                            }
                                        }
                                    }
                                    // A "collectall" entry sets both the collect-all flag and the
                                    // collection policy on the directory.
                                    if (key.startsWith("collectall")){
                                        tfaDir.setCollectAll(true);
                                        tfaDir.setCollectionPolicy("collectall");
                                    }
                                }
                                tfaDir.setComponents(dirComponents);
                                if (subcomponents.size() > 0){
                                    tfaDir.setSubcomponents(subcomponents);
                                }
                                dbput.storeTFADirectoryEntity(tfaDir);
                                Output.printTrace("Updated directory : "+tfaDir.getDirectoryPath(), 3);
                                Output.printTrace("Database : "+tfaDir.database+" Instance : "+tfaDir.instance+" component : "+dirComponents+" subcomponent : "+subcomponents+" permission : "+tfaDir.permission+" owner : "+tfaDir.owner, 3);
                            }
                            dirSet.add(tfaDir);
                        }
                        // From here the flow matches the component path: sort, drop
                        // subdirectories, remove vanished directories, then pick the parallel or
                        // filtered walk for each directory.
                        List<TFADirectory> dirs = new ArrayList<TFADirectory>(dirSet);
                        Collections.sort(dirs);
                        for (Iterator<TFADirectory> itr = removeSubDirectories(dirs.toArray(), dirs).iterator(); itr.hasNext(); ){
                            TFADirectory tfaDir = itr.next();
                            String path = tfaDir.getDirectoryPath();
                            if (!new File(path).exists()){
                                String result = TFADirectoryManager.removeDirectory(path, null, true);
                                Output.printTrace("Deleting directory "+path+" from TFA. "+result, tracefac, 3);
                                continue;
                            }
                            LogFile.writeLog("Directory to process: "+path+" with component : "+tfaDir.getComponents()+" lastInventory : "+tfaDir.lastInventoryTime);
                            if (!keeprunning){
                                Output.printTrace("keeprunning is false, exit from run()", tracefac, 3);
                                return;
                            }
                            if (Thread.currentThread().isInterrupted()){
                                Output.printTrace("InventoryThread received an interrupt signal.", 2);
                                keeprunning = false;
                                break;
                            }
                            try{
                                if (Global.offlineMode && !Properties.getInstance().getNodeType().equals("CELL")){
                                    processDirectoryFilesInParallel(tfaDir, 0);
                                } else {
                                    long numberOfFiles = FileList.countFilesInDirectory(tfaDir.getDirectoryPath());
                                    if (numberOfFiles > Global.getFileCountInventorySwitch()){
                                        Date lastDate = tfaDir.getLastInventoryTime();
                                        long lastModified = 24 * 60 * 30; // 30 days in minutes
                                        if (lastDate != null){
                                            lastModified = (Calendar.getInstance().getTimeInMillis() / MINUTE_MILLIS) - (lastDate.getTime() / MINUTE_MILLIS);
                                            if (lastModified > 24 * 60 * 30)
                                                lastModified = 24 * 60 * 30;
                                        }
                                        LogFile.writeLog("Process directory files in parallel for "+numberOfFiles+" files");
                                        LogFile.writeLog("FileCount limit to switch Inventory: "+Global.getFileCountInventorySwitch());
                                        LogFile.writeLog("Thread Pool Size: "+thread_pool_size);
                                        processDirectoryFilesInParallel(tfaDir, lastModified);
                                    } else {
                                        filterAndProcess(tfaDir);
                                    }
                                }
                                tfaDir.setLastInventoryTime();
                                dbput.storeTFADirectoryEntity(tfaDir);
                            }catch(ThreadInterruptedException e){
                                Output.printTrace("InventoryThread received ThreadInterruptException while trying to process directory.", 2);
                                keeprunning = false;
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    // Rethrown so the outer handler marks the action and the run as failed.
                    throw e;
                }finally{
                    if (cursor != null){
                        cursor.close();
                    }
                }
                // A run stopped from outside returns here without marking completion; the
                // interrupting request has already recorded the action and the run as failed.
                if (!keeprunning){
                    Output.printTrace("keeprunning is false, exit from run()2", tracefac, 3);
                    return;
                }
            }
            // The XML dump runs on its own thread; when the static queue already holds two dumps,
            // none is started for this run.
            DumpInventoryXMLThread dumpThread = new DumpInventoryXMLThread();
            if (dumpXmlQueue.offer(dumpThread)){
                dumpThread.start();
            }
            // Offline runs also push the stored files through FileEntity.dumpFilestoOracle, but
            // only when Properties.getEnvironment() is non-empty.
            if (Global.offlineMode){
                Output.print("Dumping files to Oracle DB");
                Properties.getInstance();
                if (Properties.getEnvironment().length() != 0){
                    long start = System.currentTimeMillis();
                    FileEntity.dumpFilestoOracle();
                    long end = System.currentTimeMillis();
                    Output.print("Time taken in seconds to dump files to Oracle DB : "+(end-start)/1000);
                }
            }
        }catch(ThreadInterruptedException e){
            Output.printTrace("InventoryThread received ThreadInterruptException.", 2);
            e.printStackTrace();
            return;
        }catch(Exception e){
            e.printStackTrace();
            callingAction.setActionFailed("Exception occurred");
            callingAction.store();
            invRun.setStatusFailed("EXCEPTION");
            invRun.store();
            return;
        }
        try{
            Output.printTrace("Complete.. Updating inventory Run Object to NOTRUNNING . and Action to COMPLETED", tracefac, 3);
            // Completion is recorded before the RT scanner decision, so a stopped run that returns
            // just below still counts as complete.
            callingAction.setActionComplete();
            callingAction.store();
            invRun.setStatusComplete();
            invRun.store();
            String requestClient = callingAction.getActionRequestClient();
            if (!keeprunning){
                Output.printTrace("keeprunning is false, exit before scan", tracefac, 3);
                return;
            }
            // A restart is requested only off ODADom0 nodes, outside offline mode, for requests
            // not coming from either diag collection thread, with RT scanning on, and only when
            // this run created at least one new scan record.
            if (!Properties.getInstance().getNodeType().equals("ODADom0") && !Global.offlineMode
                    && !requestClient.equalsIgnoreCase("DiagCollectionThread")
                    && !requestClient.equalsIgnoreCase("AutoDiagCollectionThread") && Global.isRtScanOn()
                    && isNewAlertLog){
                Output.printTrace("Restarting RT Scanner due to new inventory completion", tracefac, 3);
                new Action("startrtscan", host.getHostname(), "InventoryManager", "").store();
                isNewAlertLog = false;
            }
            long endTime = System.currentTimeMillis()/1000;
            LogFile.writeLog("Time taken to run Inventory in seconds : "+(endTime - startTime));
        }catch(ThreadInterruptedException e){
            Output.printTrace("InventoryThread interrupted when trying to update action.", 2);
            e.printStackTrace();
        }
    }


    /**
     * Standalone driver: args[0] is the home and args[1] the base directory, and when arguments
     * are given both must be present; with none, fixed defaults are used. It calls processDir for
     * each mapping directly rather than going through run().
     */
    public static void main(String[] args){

        String tfaHome="";
        String tfabase="";
        if(args.length==0){
            tfaHome="C:/tfa_home/";
            tfabase="C:/tfa_home/";
        }
        else{
            tfaHome=args[0];
            tfabase=args[1];
        }

        // Symbolic links are switched off and the properties are loaded from the base directory
        // before any resource path is set.
        Global.setSymLinksOff();
        Properties p=Properties.getInstance(tfabase);

        // The type patterns, date patterns and ignored extensions are read from the resources
        // folder under the home directory.
        p.fileTypesXml = tfaHome+File.separator+"resources"+File.separator+"file_type_patterns.xml";
        p.datePatternsXml = tfaHome+File.separator+"resources"+File.separator+"date_patterns.xml";
        p.extensionsFile = tfaHome+File.separator+"resources"+File.separator+"ignore_extensions.txt";
        LogFile.writeLog("TFAInventory Manager Main: Starting : "+ Utilities.getDateTime());
        LogFile.writeLog("TFAInventory Manager Main: TFAHOME set to "+tfaHome);

        Output.printTrace("TFAInventory Manager Main: Starting  : "+Utilities.getDateTime(), 3);

        Vector<DirectoryMappingType> directoryMappings = DirectoryMappings.getInstance().getDirectories();
        Iterator<DirectoryMappingType> itr = directoryMappings.iterator();
        String directoryPath = "";

        // The action only satisfies the constructor; run() is never called here, so no action or
        // run record is updated.
        Action action = new Action("runinventory","localhost", "tfactl","");
        TFAInventoryManager invMgr = new TFAInventoryManager(action);
        while (itr.hasNext()) {
            DirectoryMappingType dmt = itr.next();
            directoryPath = dmt.directoryPath;
            LogFile.writeLog("Directory to process: "+directoryPath);
            invMgr.processDir(directoryPath);

        }

        Output.printTrace("Dumping files with no file types...",3);
        // After the walk, writes the untyped-file list, the XML dump and the database dump in that
        // order.
        dumpFilesWithNoFileTypes();
        FileEntity.dumpFilesFromStoreToXML();
        FileEntity.dumpFilestoOracle();
        LogFile.writeLog("Finish TFAInventoryManager Main : "+ getDateTime());

        return;

    }

    /**
     * Print files with File Entity Details
     *
     * @param outStream Print It to this OutputStream
     */
    public static void printInventory(PrintWriter outStream)
    {
        // Walks every stored FileEntity through a cursor on the entity index and writes each one's
        // details to outStream, closing the cursor at the end.
        EntityCursor<FileEntity> cursor =
            DbManager.getInstance().getAllEntities(FileEntity.class)
            .entities();
        Properties.getInstance();
        String sr = Properties.getSrContext();

        for (Iterator itr = cursor.iterator(); itr.hasNext();)
        {
            FileEntity fe = (FileEntity) itr.next();

            if (sr != null && fe.srNumber.equals(sr))
            {
                fe.printFileDetails(outStream, null);
            }
            else fe.printFileDetails(outStream, null);
        }
        cursor.close();
    }

      public static FileEntity getFileEntity(String fileNameMatchString){

          // Linear scan of all stored entities comparing each file name exactly with the trimmed
          // argument; when several match, the last one in cursor order is returned, and null when
          // none does.
          fileNameMatchString = fileNameMatchString.trim();
          FileEntity reqFe=null;
          EntityCursor<FileEntity> cursor = DbManager.getInstance().getAllEntities(FileEntity.class).entities();
          Properties.getInstance();
          Properties.getSrContext();

          for (Iterator<FileEntity> itr = cursor.iterator(); itr.hasNext(); ){
                FileEntity fe = itr.next();

               if (fe.getFileName().equals(fileNameMatchString)) reqFe=fe;
          }
          cursor.close();
          return reqFe;
      }


    /**
     * Print the file names of the inventory files
     *
     * @param outStream Print It to this OutputStream
     */
    public static void printInvFilesForMerge(PrintWriter outStream, String SR)
    {
        // Writes each stored entity's file name on its own line, closing the cursor when done.
        EntityCursor<FileEntity> cursor =
            DbManager.getInstance().getAllEntities(FileEntity.class).entities();
        for (Iterator<FileEntity> itr = cursor.iterator(); itr.hasNext(); )
        {
            FileEntity fe = itr.next();
            if (SR != null && fe.srNumber.equals(SR) && fe.isAlertLog())
            {
                outStream.println(fe.getFileName());
            }
            else outStream.println(fe.getFileName());
        }
        cursor.close();
    }

    /**
     * Writes a small XML document to Properties.filesWithNoFileTypes, listing as file/filename
     * elements every stored entity whose type is still null; any error is only printed.
     */
    private static void dumpFilesWithNoFileTypes(){
        try{

            FileWriter fstream = new FileWriter(Properties.filesWithNoFileTypes);
            BufferedWriter out = new BufferedWriter(fstream);

            out.write("<?xml version=\"1.0\" ?>\n");
            out.write("<files>\n");

            FileEntityDA fEnDA = new FileEntityDA();
            FileEntity fe;
            EntityCursor<FileEntity> feCursor =  fEnDA.pIdx.entities();
            for (Iterator<FileEntity> itr = feCursor.iterator(); itr.hasNext(); ){
                fe = itr.next();
                if (fe.getType() == null){
                    out.write("<file>\n");
                    out.write("<filename>"+fe.getFileName()+"</filename>\n");
                    out.write("</file>\n");
                }
            }

            out.write("</files>\n");
            out.close();
            fstream.close();
            feCursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * True when the trimmed, upper-cased file name fully matches one of the trimmed, upper-cased
     * special patterns, with the first hit returning at once; an empty pattern list gives false.
     */
    private static boolean isSpecialFile(String fileName){
        List <String> specialPatterns = SpecialFilePatterns.getInstance().getNamePatterns();
        String specialPatternStr;
        int size=specialPatterns.size();
        for(int i=0;i<size;++i){
            specialPatternStr=specialPatterns.get(i);
            specialPatternStr=specialPatternStr.toUpperCase().trim();
            fileName=fileName.toUpperCase().trim();
            if(fileName.matches(specialPatternStr))
                return true;
        }
        return false;
    }

    /**
     * Returns every current argument that is absent from the running arguments, each prefixed by a
     * colon, with both strings split on Properties.TFAARGSEP. Example: running tokens A and B with
     * current tokens B and C give ":C"; the result is empty when every current token is already
     * running.
     */
    private String analyseInvArgs(String invRunningArgs, String invRequestArgs){


    String[] argsListInv = invRunningArgs.split(Properties.TFAARGSEP);
    String[] argsListCurrent = invRequestArgs.split(Properties.TFAARGSEP);

    String arrayOfDifferentComps = "";

    int flag = 0;
    for (int i = 0; i < argsListCurrent.length; i++){
        flag = 0;
        for (int j = 0; j < argsListInv.length; j++){
            if (argsListCurrent[i].equals(argsListInv[j])){
                flag = 1;
                break;
            }
        }
        if (!(flag == 1)){
            Output.printTrace("Adding component : " +argsListCurrent[i], 3);
            arrayOfDifferentComps = arrayOfDifferentComps+ ":" + argsListCurrent[i];
        }
    }
    return arrayOfDifferentComps;

    }

    /**
     * Dumps the whole file store to XML once, taking its turn through the static dumpXmlQueue.
     */
    private class DumpInventoryXMLThread extends Thread{

        /**
         * Read by the next queued dump to decide whether it must wait; it moves from NOTRUNNING to
         * RUNNING to COMPLETE.
         */
        private String status = "NOTRUNNING";

        public void setStatus(String status){
            this.status = status;
        }

        public String getStatus(){
            return  status;
        }

        public void run(){

            DumpInventoryXMLThread dumpThread;

                 // The head of dumpXmlQueue is the oldest queued dump. If it is another dump that
                 // is still RUNNING, this thread sleeps in 20-second steps, re-reading the head,
                 // until that dump completes and removes itself; if the head is this thread, still
                 // NOTRUNNING, it proceeds at once.
                 dumpThread = TFAInventoryManager.dumpXmlQueue.peek();

                 if (dumpThread != null){

                     while (dumpThread.getStatus().equals("RUNNING")){
                         LogFile.writeLog("Waiting for previous dumping to complete");
                         try{
                             Thread.sleep(1000 * 20);
                             dumpThread = TFAInventoryManager.dumpXmlQueue.peek();
                         }catch(InterruptedException ie){
                             Output.print("DumpInventoryXmlManager: Interrupted while waiting for dump xml");
                         }
                     }
                     status = "RUNNING";
                     if (Global.offlineMode) {
                         Output.print("Dumping files with no file types...");
                         Output.print("Dumping files from store to XML");

                     }
                     LogFile.writeLog("Dumping files to XML");
                     long startTime = System.currentTimeMillis();
                     FileEntity.dumpFilesFromStoreToXML();
                     long endTime = System.currentTimeMillis();
                     LogFile.writeLog("Time taken in seconds to dump files to XML : "+(endTime-startTime)/1000);
                     // Removing the head takes this thread off the queue, provided every earlier
                     // dump removed itself the same way, which frees a place for the next run's
                     // dump.
                     status = "COMPLETE";
                     dumpXmlQueue.poll();
                 }
        }

    }

    /**
     * Splits the arguments on Properties.TFAARGSEP into a component-to-subcomponents map; blank
     * tokens are skipped and a token without a comma maps to null. A comma token must have the
     * form "comp sub1,sub2": "rdbms db1,DB2" gives rdbms mapped to [db1, db2], lower-cased.
     */
    private Map <String, List<String>> buildComponentList(String invRequestArgs){
        String comp = "";
        Map <String, List<String>>  compMap = new HashMap<String, List<String>> ();
        List <String> subcomps;

        String[] argsListCurrent = invRequestArgs.split(Properties.TFAARGSEP);

        for (int i = 0; i < argsListCurrent.length; i++){

              comp = argsListCurrent[i].trim();

              if (comp.contains(",")){
                  subcomps = new ArrayList<String>();
                  String temp[] = comp.split(" ")[1].trim().split(",");
                  for (int j = 0; j < temp.length; j++){
                       subcomps.add(temp[j].trim().toLowerCase());
                  }
                  compMap.put(comp.split(" ")[0], subcomps);
              } else if (!comp.equals("")){
                  compMap.put(comp, null);
              }
        }
        return compMap;
    }

   private IOFileFilter createFilter(boolean nocheck, Date date, List <String> dirInvPatterns){

       Date lastModSince = date;
       // Without a previous inventory time only files changed in the last 30 days are considered;
       // otherwise only files changed since the last inventory.
       if (lastModSince == null){
           Calendar temp = Calendar.getInstance();
           temp.add(Calendar.DAY_OF_YEAR, -30);
           lastModSince = temp.getTime();
       }

        org.apache.commons.io.filefilter.IOFileFilter dateFilter = new AgeFileFilter(lastModSince,false); // modified after lastModSince
        org.apache.commons.io.filefilter.IOFileFilter ignoreFilesFilter = new RegexFilter(IgnoreFilesList.getInstance().getPatterns(), IOCase.INSENSITIVE);
        org.apache.commons.io.filefilter.IOFileFilter ignoreExtnFilter  = new SuffixFileFilter(IgnoreExtensions.getInstance().getExtensions(),IOCase.INSENSITIVE);
        org.apache.commons.io.filefilter.IOFileFilter filelistdataFilter  = new SuffixFileFilter("filelist");
        org.apache.commons.io.filefilter.IOFileFilter wldataFileFilter=new WildcardFileFilter("*rat_timings*");
        org.apache.commons.io.filefilter.IOFileFilter specialFileFilter=new RegexFilter(SpecialFilePatterns.getInstance().getNamePatterns(), IOCase.INSENSITIVE);

        // AndFileFilter requires every condition: a regular, visible, readable file newer than the
        // cutoff, not ending in "filelist", not containing rat_timings and not a special file,
        // and, unless nocheck, not on the ignore-file or ignore-extension lists. When
        // dirInvPatterns is given, a RegexFilter built from them must also accept it; special
        // files are left to processSpecialFiles.
        List <org.apache.commons.io.filefilter.IOFileFilter> falseFileFilterList  = new ArrayList<org.apache.commons.io.filefilter.IOFileFilter>();
        falseFileFilterList.add(FileFilterUtils.notFileFilter(FileFilterUtils.directoryFileFilter()));
        falseFileFilterList.add(dateFilter);
        if (!nocheck) {
        falseFileFilterList.add(FileFilterUtils.notFileFilter(ignoreFilesFilter));
        falseFileFilterList.add(FileFilterUtils.notFileFilter(ignoreExtnFilter));
        }
        falseFileFilterList.add(HiddenFileFilter.VISIBLE);
        falseFileFilterList.add(CanReadFileFilter.CAN_READ);
        falseFileFilterList.add(FileFilterUtils.notFileFilter(filelistdataFilter));
        falseFileFilterList.add(FileFilterUtils.notFileFilter(wldataFileFilter));
        falseFileFilterList.add(FileFilterUtils.notFileFilter(specialFileFilter));
        if (dirInvPatterns != null){
            falseFileFilterList.add(new RegexFilter(dirInvPatterns, IOCase.INSENSITIVE));
        }
        return new AndFileFilter(falseFileFilterList);
    }

    /**
     * Removes from directories every entry lying below an earlier entry in the sorted array and
     * returns that same list. Example: with /a, /a/b and /ab, the path /a/b is removed because
     * what remains after /a starts with the separator, while /ab is kept because the rest is "b".
     */
    private List <TFADirectory> removeSubDirectories(Object[] array, List <TFADirectory> directories){

        for (int z=0; z < array.length; z++){

            String node1 = ((TFADirectory) array[z]).getDirectoryPath();

            for (int y = z + 1; y < array.length; y++){
                String node2 = ((TFADirectory) array[y]).getDirectoryPath();
                // Relies on the sorted order: the scan for node1 stops at the first later path
                // that does not start with it.
                if (!node2.startsWith(node1)){
                    break;
                }
                if (node2.substring(node1.length()).startsWith(File.separator)){
                      directories.remove((TFADirectory)array[y]);
                }
            }
        }
        return directories;
    }

   /**
    * Builds the filter for one directory (inventory patterns only when it has some, cutoff from
    * its last inventory time) and runs the sequential walk; the filter is returned so
    * inventoryByDirectory can pass it back to its caller.
    */
   private IOFileFilter filterAndProcess(TFADirectory directory){

       String path = directory.getDirectoryPath();
       boolean ignoreChecks = false;
       if (directory.collectionPolicy != null && directory.collectionPolicy.equals("noexclusions")) {
               LogFile.writeLog("Not performing ignoreFiles and ignoreExtensions checks on this directory : "+path+" because its collection policy is set to : "+directory.collectionPolicy);
               ignoreChecks = true;
           }

       IOFileFilter currentFilter = null;
       if (directory.getInvPatterns() != null && directory.getInvPatterns().size() > 0 ) {
            currentFilter = createFilter(ignoreChecks, directory.lastInventoryTime,directory.getInvPatterns());
       } else {
            currentFilter = createFilter(ignoreChecks, directory.lastInventoryTime,null);
       }
       long startTime = System.currentTimeMillis()/1000;
       this.processDirectory(path, currentFilter,ignoreChecks);
       long endTime = System.currentTimeMillis()/1000;
       Output.printTrace("Time taken to processDirectory "+path+": "+(endTime - startTime), 4);
       // Sets the in-memory last-inventory time; the callers set it again and store the directory
       // record.
       directory.setLastInventoryTime();
       return currentFilter;
   }

   /**
    * Walks the whole tree with only the special-pattern filter, with no age cutoff, inventory
    * patterns or ignore lists, so every special file is revisited on each run: new ones are timed
    * from their name, stored ones are refreshed from disk.
    */
   private void processSpecialFiles(String directoryPath){

        org.apache.commons.io.filefilter.IOFileFilter specialFileFilter=new RegexFilter(SpecialFilePatterns.getInstance().getNamePatterns(), IOCase.INSENSITIVE);

        DbPut dbput = DbManager.getInstance().getDbPut();
        FileEntityDA fEnDA = null;

        try{
            Iterator<File> rootdir = FileUtils.iterateFiles(new File(directoryPath), specialFileFilter, TrueFileFilter.INSTANCE);
            while (rootdir.hasNext()) {
                File file = rootdir.next();

                // if keeprunning is set to false, return.
                if (!keeprunning){
                    Output.printTrace("keeprunning is false, return from processSpecialFiles", 3);
                    return;
                }

                FileEntity fe;
                Output.printTrace("Looking up file in BDb : "+file.getAbsolutePath(), 3);
                long start=System.currentTimeMillis();
                fEnDA = new FileEntityDA();
                fe = fEnDA.pIdx.get(file.getAbsolutePath());
                long end=System.currentTimeMillis();
                Output.printTrace("Time taken to look up file in bdb in milliseconds : "+ (end-start)+" for : "+file.getAbsolutePath(), 3);

                if (Thread.currentThread().isInterrupted()){
                    Output.printTrace("InventoryThread interrupted while iterating files.", 1);
                    return;
                }

                // Only new entities get their span from the name, first timestamp and first plus
                // one hour; stored ones keep the span they already have.
                if (fe == null ) {

                    Output.printTrace("Adding new file to TFA: "+file.getAbsolutePath(), 3);
                    fe = new FileEntity(file);

                    String fileName=fe.getFileName();
                    Output.printTrace("Found special file : "+fileName, tracefac, 3);
                    try{
                        String timestamp;
                        DateFormat df;
                        Pattern p = Pattern.compile("\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}"); // format: 2019_05_02_18_50_23
                        Matcher m = p.matcher(fileName);

                        if(m.find()) { // check if this is exawatcher file
                            Output.printTrace("Found ExaWatcher file: "+fileName, tracefac, 3);
                            String d = m.group();
                            timestamp = d.replaceAll("_","."); //format: yyyy.MM.dd.HH.mm.ss
                            df = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
                        } else {
                            Output.printTrace("Found OSW file: "+fileName, tracefac, 3);
                            timestamp=fileName.substring(fileName.lastIndexOf("_")+1,fileName.lastIndexOf(".dat"));
                            df = new SimpleDateFormat("yy.MM.dd.HHmm");
                            //SAMPLE FILE NAME: osw5520.09.14.1630.dat
                        }
                        Date firsttime = null;
                        try {
                            firsttime = df.parse(timestamp);
                        } catch (ParseException pe) {
                            pe.printStackTrace();
                        }
                        fe.setFirstTimestamp(firsttime);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(firsttime);
                        cal.add(Calendar.HOUR_OF_DAY, 1);
                        Date laste = cal.getTime();
                        fe.setLastTimestamp(laste);
                        Output.printTrace("First timestamp : "+fe.getFirstTime(), tracefac, 3);
                        Output.printTrace("Last timestamp : "+fe.getLastTime(), tracefac, 3);
                    }catch(Exception e){
                        Output.printTrace("Exception in getting dates from special file: "+fileName, tracefac, 3);
                    }
                } else {
                    Output.printTrace("Updating file in TFA: "+file.getAbsolutePath(), 3);
                    fe.updateFromFile(file);
                }

                long start1 = System.currentTimeMillis();
                // Typing happens only once, as in the other walks.
                if (fe.getType() == null){
                    fe.setFileType();
                }
                long end1 = System.currentTimeMillis();
                Output.printTrace("Time taken to set file type in milliseconds : "+(end1-start1)+" for : "+file.getAbsolutePath(), 3);

                Output.printTrace("Done Setting file type for entry : "+file.getAbsolutePath(), 3);

                long start2 = System.currentTimeMillis();
                // Entities without a base directory are not stored, matching processDirectory.
                if (fe.getBaseDirectory() != null){
                    dbput.storeFileEntity(fe);
                } else {
                    LogFile.writeLog("Directory Mapping is null for file: "+fe.getFileName()+". Not adding to TFA");
                }
                long end2 = System.currentTimeMillis();
                Output.printTrace("Time taken to store file entity in BDb in milliseconds : "+(end2-start2)+" for : "+fe.getFileName(), tracefac, 4);
            }
        }catch(IllegalArgumentException ie){
            Output.printTrace("Caught Exception "+ie.getMessage()+" in processing directory : "+directoryPath, tracefac, 1);
        }catch(Exception e){
            e.printStackTrace();
        }

    }






    // =======================================
    //   ======   NEW INVENTORY LOGIC ======
    // ======================================

    public IOFileFilter inventoryByDirectory(String dir, boolean filefilter){
        // Runs an inventory for a directory given by path: a mapping equal to dir is processed and
        // ends the search, while any mapping whose path merely contains dir is processed on the
        // way. It returns the last filter built when filefilter is true, otherwise null.
        IOFileFilter res = null;

        DbPut dbput = DbManager.getInstance().getDbPut();

        EntityStore myStore =
                DbManager.getInstance().getEntityStore();
        TFADirectoryDA tfaDirDA = new TFADirectoryDA(myStore);
        boolean gotExactMatch = false;

        Vector<DirectoryMappingType> directoryMappings = DirectoryMappings.getInstance().getDirectories();
        Iterator<DirectoryMappingType> itr = directoryMappings.iterator();

        while (itr.hasNext()) {
            DirectoryMappingType dmt = itr.next();
            try{
                String path = null;
                // Order of mappings matters: for dir /u01/diag with mappings /u01/diag/rdbms
                // followed by /u01/diag, both are processed; if /u01/diag comes first, the search
                // stops there and /u01/diag/rdbms is not visited.
                if (dmt.directoryPath.equals(dir)){
                    path = dir;
                    gotExactMatch = true;
                } else if (dmt.directoryPath.contains(dir)){
                    path = dmt.directoryPath;
                }

                if (path == null) continue;

                TFADirectory dir1 = tfaDirDA.pIdx.get(path);

                if (dir1 != null) {

                    LogFile.writeLog("Directory to process "+path);
                    long numberOfFiles = FileList.countFilesInDirectory(dir1.getDirectoryPath());
                    // With filefilter set, the sequential filtered walk is always used so a filter
                    // can be returned; otherwise directories above the file-count switch use the
                    // parallel path, with the same 30-day-capped minutes window as run().
                    if (!filefilter && numberOfFiles > Global.getFileCountInventorySwitch()) {
                        Date lastDate = dir1.getLastInventoryTime();
                        long lastModified = 24 * 60 * 30; // 30 days in minutes
                        if (lastDate != null) {
                            lastModified = (Calendar.getInstance().getTimeInMillis() / MINUTE_MILLIS) - (lastDate.getTime() / MINUTE_MILLIS);
                            if (lastModified > 24 * 60 * 30)
                                lastModified = 24 * 60 * 30;
                        }
                        LogFile.writeLog("Process directory files in parallel for "+numberOfFiles+" files");
                        LogFile.writeLog("FileCount limit to switch Inventory: "+Global.getFileCountInventorySwitch());
                        LogFile.writeLog("Thread Pool Size: "+thread_pool_size);
                        processDirectoryFilesInParallel(dir1,lastModified);
                    } else if (filefilter) {
                        res = filterAndProcess(dir1);
                    } else {
                        filterAndProcess(dir1);
                    }
                    // Recorded and stored after each processed mapping, before the check for an
                    // exact match.
                    dir1.setLastInventoryTime();
                    dbput.storeTFADirectoryEntity(dir1);
                }
                if (gotExactMatch) { break; }
            }
            catch(Exception e){
                // A failure on one mapping is traced and the next mapping is tried; nothing
                // reaches the caller.
                Output.printTrace("Exception in process directory " + dmt.directoryPath, 1);
                // swallow it.
            }
        }
        return res;
    }
}
