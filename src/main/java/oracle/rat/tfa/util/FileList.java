/*
 * Builds file inventories from directory trees and chooses, from the persisted file entities,
 * which files go to a collection queue. The directory scans (listFiles and listFilesInDirectory)
 * check each entry against stored entities, the sampling and offline flags and a set of skip
 * rules. getFilesForDates walks the store by component inside one transaction and feeds matching
 * files into a caller-supplied LinkedBlockingQueue. Core dumps pass through a size budget held in
 * the static coreCollectionSize, which getFilesForDates resets on entry, and may be followed by a
 * gdb stack-trace file. When the collecting user is not root, private files go to a CheckAccess
 * worker that batches them, runs an external access check and forwards readable paths to the same
 * queue; getFilesForDates stops it with an ALLDONE sentinel and waits for it.
 */
package oracle.rat.tfa.util;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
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
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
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

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.ComponentFilePatternDA;
import oracle.rat.tfa.db.DataAccessor.TFADirectoryDA;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.entity.ComponentEntity;
import oracle.rat.tfa.entity.ComponentFilePattern;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.TFADirectory;
import oracle.rat.tfa.entity.entitykey.ComponentFilePatternKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.singletons.IgnoreExtensions;
import oracle.rat.tfa.singletons.IgnoreFilesList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FileList {

    public static long fileCount = 0;
    public static long totalFileSize = 0;

    /**
     * Delegates to listFiles, passing useDb as its third argument, which listFiles treats as the
     * recurse flag. The collection is then copied into an array sized exactly to it, so an empty
     * scan yields a zero-length array rather than null.
     */
    public static File[] listFilesAsArray(File directory, FilenameFilter filter, boolean useDb, boolean onlyLinks) {
        Collection<File> files = listFiles(directory, filter, useDb);


        return files.toArray(new File[files.size()]);
    }

    /**
     * Decides whether a file not yet known to the store is kept during a sampled scan. The checks
     * run in a fixed order and the first one that fires wins: the darwinFile flag keeps
     * everything, then directories, ignored extensions, unreadable files, names ending in filelist
     * and names containing rat_timings are dropped. Any exception raised along the way is printed
     * and the method falls through to return true, so a check that throws keeps the file.
     */
    private static boolean isFileWorthKeeping(File fileEntry, IgnoreExtensions ignoreExt) {
        try {

            if(Properties.darwinFile) {
                Output.printTrace("Will process - Raccheck file - " + fileEntry.getAbsolutePath(), 3);
                return true;
            }
            
            if(fileEntry.isDirectory()) {
                Output.printTrace("Skipped - Directory - " + fileEntry.getAbsolutePath(), 3);
                return false;
            }

            if(ignoreExt.ignoreThisFile(fileEntry.getName())) {
                Output.printTrace("Skipped - Ignore List - " + fileEntry.getAbsolutePath(), 3);
                return false;
            }

            if(!fileEntry.canRead()) {
                Output.printTrace("Skipped - Not readable - " + fileEntry.getAbsolutePath(), 3);
                return false;
            }

            // This also drops the list that createFileList writes into internalDir, whose name is
            // exactly filelist.
            if(fileEntry.getName().endsWith("filelist")) {
                Output.printTrace("Skipped - filelist - " + fileEntry.getAbsolutePath(), 3);
                return false;
            }
            if(fileEntry.getName().contains("rat_timings")) {
                Output.printTrace("Skipped - rat_timings file - " + fileEntry.getAbsolutePath(), 3);
                return false;
            }

            // The extension tests come before isAsciiText and || short-circuits, so a file named
            // app.log is kept without its contents being read, even if it holds binary data. Only
            // files with other extensions are opened for the ASCII check.
            if(fileEntry.getName().endsWith(".trc") || fileEntry.getName().endsWith(".log") || fileEntry.getName().endsWith(".trm") || fileEntry.getName().endsWith(".trw") ||
                    FileHelper.isAsciiText(fileEntry.getAbsolutePath())
                    ) {
                // trace, log and ASCII files are kept
            } else {
                Output.printTrace("Skipped - NOT ASCII - " + fileEntry.getAbsolutePath(), 3);
                
                return false;
            }
        }catch(Exception ex) {
            ex.printStackTrace();
        }

        return true;
    }

    /**
     * Produces a gdb stack trace for a core file and queues it as a FileEntity. Nothing happens
     * unless /usr/bin/gdb exists. The stack file sits in the core's own directory and takes the
     * core's name with dots turned into underscores, plus _stack: for /a/b/core.123 the directory
     * is /a/b, the name core.123 and the output /a/b/core_123_stack. An existing stack file is
     * queued as it is, so gdb is not rerun for a core while its stack file remains.
     */
    private static void collectCoreStack(FileEntity f, LinkedBlockingQueue<FileEntity> queue) {

        File gdbExecFile = new File(File.separator + "usr" + File.separator + "bin" + File.separator + "gdb");
        if (gdbExecFile.exists()) {
            String crsOracleExecPath = Properties.crsHome + File.separator + "bin" + File.separator + "oracle";
            String gdbCommandsFilePath = Properties.resourcesDir + File.separator + "gdb_commands";
            // The stored file name must contain a separator. With none, lastIndexOf gives -1 and
            // substring(0, -1) throws StringIndexOutOfBoundsException, which is not caught here
            // and ends up in collectCoreFile's generic handler.
            String coreFileDir = f.getFileName().substring(0, f.getFileName().lastIndexOf(File.separator));
            String coreFileName = f.getFileName().substring(f.getFileName().lastIndexOf(File.separator) + 1);
            String stackFileName = coreFileName.replace(".", "_") + "_stack";
            String stackFilePath = coreFileDir + File.separator + stackFileName;
            File stackFile = new File(stackFilePath);

            Output.printTrace("CollectCoreStack Core File : " + f.getFileName(), 3);
            Output.printTrace("CollectCoreStack Stack File : " + stackFilePath, 3);

            if (stackFile.exists()) {
                Output.printTrace("CollectCoreStack Core File " + stackFilePath + " already exists", 3);
                FileEntity stackFileEntity = new FileEntity(stackFile);
                queue.add(stackFileEntity);
            } else {
                // gdb runs in batch mode against the program under crsHome's bin directory (-e)
                // and the core (-c), and the commands file from resourcesDir tells it what to
                // print (-x). Passing an argument array keeps the paths from being parsed by a
                // shell.
                List<String> execCommandList = new ArrayList();
                execCommandList.add(gdbExecFile.toString());
                execCommandList.add("-e");
                execCommandList.add(crsOracleExecPath);
                execCommandList.add("-c");
                execCommandList.add(f.getFileName());
                execCommandList.add("-batch");
                execCommandList.add("-x");
                execCommandList.add(gdbCommandsFilePath);
                String[] execCommand = execCommandList.toArray(new String[execCommandList.size()]);
                Process process = null;

                try {
                    Output.printTrace("CollectCoreStack Extracting Stack from Core File", 3);
                    Output.printTrace("CollectCoreStack Command to execute : " + Arrays.toString(execCommand), 3);
                    // Standard output is copied line by line into the stack file before waitFor,
                    // so the child's output pipe is drained while gdb runs. Each line is written
                    // back with a "\n" terminator.
                    process = Runtime.getRuntime().exec(execCommand);

                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    BufferedWriter out = new BufferedWriter(new FileWriter(stackFilePath));
                    String outStr = null;

                    while ((outStr = in.readLine()) != null) {
                        out.write(outStr + "\n");
                    }

                    in.close();
                    out.close();

                    // waitFor is reached only after the output hit end of stream, so by then gdb
                    // has closed its output.
                    int exitVal = process.waitFor();
                    Output.printTrace("CollectCoreStack Command Exit Value : " + exitVal, 3);

                    // Exit codes 0 and 1 pass silently; only values above 1 are reported at normal
                    // output level. Whatever the exit code, the stack file is queued if it now
                    // exists, and the FileWriter above created it even if gdb wrote nothing.
                    if (exitVal > 1) {
                        Output.print("CollectCoreStack Command : " + execCommandList + " FAILED with Exit Code : " + exitVal);
                    }

                    if (stackFile.exists()) {
                        FileEntity stackFileEntity = new FileEntity(stackFile);
                        queue.add(stackFileEntity);
                    }

                } catch (IOException e) {
                    Output.printTrace("IOException in executing CollectCoreStack", 1);
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    Output.printTrace("InterruptedException in executing CollectCoreStack", 3);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Running total, in bytes, of the core files queued during the current getFilesForDates call.
     * collectCoreFile reads it and adds to it, and getFilesForDates sets it to zero first. Being
     * static, it is a single total shared by every caller in the JVM.
     */
    public static long coreCollectionSize = 0;

    /**
     * Queues a core file only when core collection is on, the file alone fits maxCoreFileSize, and
     * the running total plus this file fits maxCoreCollectionSize; both bounds are inclusive. With
     * maxCoreFileSize 100 MB, maxCoreCollectionSize 250 MB and three 100 MB cores, the first two
     * are queued (total 200 MB) and the third is refused because 300 MB exceeds 250 MB. The stack
     * file that collectCoreStack adds afterwards is not counted in the total.
     */
    private static void collectCoreFile(FileEntity f, boolean skipCore, long maxCoreFileSize, long maxCoreCollectionSize, LinkedBlockingQueue<FileEntity> queue) {

        try {
            if (!skipCore && 
                f.getFileSize() <= maxCoreFileSize && 
                (f.getFileSize() + coreCollectionSize) <= maxCoreCollectionSize) {
                Output.printTrace("Adding Core File: " + f.getShortName(), 3);
                coreCollectionSize = coreCollectionSize + f.getFileSize();
                // put blocks while a bounded queue is full. An InterruptedException from it lands
                // in the generic handler below and is only logged there.
                queue.put(f);
                collectCoreStack(f, queue);
            } else {
                Output.printTrace("Ignoring Core File : " + f.getShortName(), 3);
                Output.printTrace("Core File Size : " + f.getFileSize(), 3);
                Output.printTrace("Max Core File Size : " + maxCoreFileSize, 3);
                Output.printTrace("Core Collection Size : " + coreCollectionSize, 3);
                Output.printTrace("Max Core Collection Size : " + maxCoreCollectionSize, 3);
            }
        } catch (Exception exc) {
            Output.print("Exception in collectCoreFiles: " + exc.getMessage());
            exc.printStackTrace();
        }
    }

    /**
     * A file counts as changed only when its current modification time is strictly later than the
     * one stored in the entity; an equal or earlier time counts as unchanged. existingFE must not
     * be null, because its date is read without a check.
     */
    private static boolean isFileChanged(File fileEntry, FileEntity existingFE) {

        if (new Date(fileEntry.lastModified()).compareTo(existingFE.getLastModified()) > 0) {
            Output.printTrace("CHANGED FILE -- " + fileEntry.getAbsolutePath(), 3);
            return true;
        } else {
            Output.printTrace("UNCHANGED FILE -- " + fileEntry.getAbsolutePath(), 3);
            return false;
        }
    }

    /**
     * Decides for a single file, with the store lookup done by the caller. A known file
     * (lastFileEntity non-null) is processed only if it changed. An unknown file is processed if
     * the darwinFile flag or offline mode is set, or if it was modified within the last 30 days.
     * For example, outside offline mode a new file last touched 31 days ago is not processed.
     */
    public static boolean isFileWorthProcessing(File file, FileEntity lastFileEntity) {
        boolean eval = false;
        boolean fileChanged = false;
        boolean worthKeeping = false;
        boolean finalAnswer = false;

        Output.printTrace("EVALUATING ENTRY: " + file.getAbsolutePath(), 3);

        if (lastFileEntity != null) {
            fileChanged = isFileChanged(file, lastFileEntity);
            if (fileChanged) finalAnswer = true;
        } else {
            if (Properties.darwinFile) {
                Output.printTrace("Keeping Raccheck file -- " + file.getAbsolutePath(), 3);
                worthKeeping = true;
            } else if (Global.offlineMode) {
                worthKeeping = true;
            } else {
                // The cutoff is now minus 30 calendar days in the local time zone, taken as epoch
                // milliseconds so it compares directly with File.lastModified. A file modified
                // exactly at the cutoff is kept, because the test is >=.
                Calendar thirtyDaysAgo = Calendar.getInstance();
                thirtyDaysAgo.add(Calendar.DAY_OF_YEAR, -30);
                long thirtyDaysInMillis = thirtyDaysAgo.getTime().getTime();

                if (file.lastModified() >= thirtyDaysInMillis) {
                    worthKeeping = true;
                }
            }

            if (worthKeeping) finalAnswer = true;
        }

        if (finalAnswer) {
            eval = true;
            Output.printTrace("NEW FILE Added -- " + file.getAbsolutePath(), 3);
        } else {
            Output.printTrace("FILE NOT Added -- " + file.getAbsolutePath(), 3);
        }
        Output.printTrace("fileChanged: " + fileChanged + " worthKeeping: " + worthKeeping + " finalAnswer: " + finalAnswer, 3);

        return eval;

    }

    /**
     * Lists directory entries, directories included, in pre-order: each entry is added before a
     * subdirectory's contents are appended. An entry is added only when the darwinFile flag or
     * sampling is enabled; with both off the result is empty, although recursion still walks the
     * tree when recurse is true. There are no store lookups and no hidden-file or size checks
     * here. A null from listFiles, as for an unreadable path or a plain file, gives an empty
     * Vector.
     */
    public static Collection<File> listFilesInDirectory(File directory, FilenameFilter filter, boolean recurse) {

        Vector<File> files = new Vector<File>();

        File[] entries = directory.listFiles();

        int totalCount = 0;
        int skippedCount = 0;

        // Go over entries
        if (entries != null) {
            for (File fileEntry : entries) {
                boolean eval = false;
                boolean worthKeeping = false;

                if(Properties.darwinFile) {
                Output.printTrace("Keeping Raccheck file -- " + fileEntry.getAbsolutePath(), 3);
                    worthKeeping = true;
                }else {
                // The returned instance is discarded; the choice rests on the static
                // samplingEnabled flag read next.
                Properties.getInstance();
                if(Properties.samplingEnabled) {
                    worthKeeping = true;
                    }
                }

                if(worthKeeping) eval = true;
                    
                if(eval) {
                    files.add(fileEntry);    
                    Output.printTrace("NEW FILE Added -- " + fileEntry.getAbsolutePath(), 3);
                } else {
                Output.printTrace("FILE NOT Added -- " + fileEntry.getAbsolutePath(), 3);
            }

                // Recursion depends only on recurse and isDirectory, not on whether the directory
                // entry itself was added. isDirectory resolves symbolic links, so a link to a
                // directory is descended into.
                if (recurse && fileEntry.isDirectory()) {
                    files.addAll(listFilesInDirectory(fileEntry, filter, recurse));
                }
            }
        }
        return files;
    }

    /**
     * Scans a directory, and its subdirectories when recurse is true, and returns entries that are
     * either new to the store and worth keeping or already known and modified since they were
     * recorded. Each entry goes through, in order: the hidden and zero-length skips, the
     * ignore-list check, a lookup by absolute path through DbGet, and then isFileChanged for a
     * known path or the darwinFile and sampling rules for an unknown one. Paths matched by the
     * ignore list are appended to the filesIgnoredDuringInventory file instead of being returned.
     */
    public static Collection<File> listFiles(File directory, FilenameFilter filter, boolean recurse) {
        Vector<File> files = new Vector<File>();

        File[] entries = directory.listFiles();

        IgnoreExtensions ignoreExt = IgnoreExtensions.getInstance();
        IgnoreFilesList ignoreFileList = IgnoreFilesList.getInstance();

        DbGet dbGet = new DbGet();

        FileEntity fe = null;

        int totalProcessed=0;
        int added=0;
        int skipped=0;
        int removed=0;
        BufferedWriter writer = null;
        try {
            // The file is opened in append mode, so ignored paths pile up across calls, and every
            // recursive call opens its own writer on the same file. If opening fails the writer
            // stays null, and ignored paths are skipped without being recorded.
            writer = new BufferedWriter(new FileWriter(Properties.filesIgnoredDuringInventory,true));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Go over entries
        if (entries != null) {
            for (File fileEntry : entries) {

                // Hidden and zero-length entries are dropped before any lookup, and they are not
                // recursed into either. File.length is unspecified for directories, so whether a
                // subdirectory survives the length test depends on the platform.
                if(fileEntry.isHidden()) continue;
                if(fileEntry.length() == 0) continue;

                boolean eval = false;
                boolean fileChanged = false;
                boolean worthKeeping = false;
                boolean finalAnswer = false;

                Output.printTrace("EVALUATING ENTRY: " + fileEntry.getAbsolutePath(), 3);

                if(ignoreFileList.ignoreThisFile(fileEntry.getAbsolutePath())) {
                    try {
                        if(writer != null) {
                            writer.write(fileEntry.getAbsolutePath() + "\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // continue also skips the recursion at the end of the loop, so an ignored
                    // directory's contents are never scanned.
                    continue;  //go process next file from entries
                }

                // A non-null entity means the absolute path is already in the store, and that
                // entity becomes the reference for the modification-time comparison.
                fe = dbGet.lookupFile(fileEntry.getAbsolutePath());
                if(fe != null) {
                    eval = true;
                }

                if(eval) {
                    fileChanged = isFileChanged(fileEntry, fe);
                    if(fileChanged) finalAnswer = true;
                } else {
                    if(Properties.darwinFile) {
                    Output.printTrace("Keeping Raccheck file -- " + fileEntry.getAbsolutePath(), 3);
                        worthKeeping = true;
                    }else {
                    Properties.getInstance();
                    // Without darwinFile and with sampling off, an unknown file is never kept. A
                    // scan with sampling disabled therefore returns only known files that changed.
                    if(Properties.samplingEnabled) {
                        worthKeeping = isFileWorthKeeping(fileEntry, ignoreExt);
                        }
                    }
                    if(worthKeeping) finalAnswer = true;
                }

                if(finalAnswer) {
                    files.add(fileEntry);
                    Output.printTrace("NEW FILE Added -- " + fileEntry.getAbsolutePath(), 3);
                } else {
                Output.printTrace("FILE NOT Added -- " + fileEntry.getAbsolutePath(), 3);
                }
                Output.printTrace("fileChanged: " + fileChanged + " worthKeeping: " + worthKeeping + " finalAnswer: " + finalAnswer, 3);

                // Children are appended after the directory's own entry, and the recursive call
                // passes the same filter and recurse flag.
                if (recurse && fileEntry.isDirectory()) {
                    files.addAll(listFiles(fileEntry, filter, recurse));
                }
            }
        }
        if(writer!= null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return files;
    }

    /**
     * Decides whether a file entity passes an XML filter document; a null document lets everything
     * through. The tests run in three passes and the first hit returns. Any filter_file_type whose
     * text equals the entity's type, ignoring case, accepts; then any filter_file_exclude_pattern
     * regex found in the file name rejects; then any filter_file_pattern found in the name
     * accepts. If nothing hits, the file is rejected, so a non-null document with no filter
     * elements rejects every file.
     */
    public static boolean checkInDocumentFilter(Document filterDoc,FileEntity entity) {
        Output.printTrace("In checkInDocumentFilter  : " , 3);
        if (filterDoc == null)
        return true;
        filterDoc.getDocumentElement().normalize();
        Output.printTrace("Checking file_types  : " , 3);
        NodeList filterFileTypes = filterDoc.getElementsByTagName("filter_file_type");
        for (int index = 0; index < filterFileTypes.getLength(); index++) {
            Element filterFileType = (Element) filterFileTypes.item(index);
            Output.printTrace("Checking file_type  : " + entity.getType() +" == " + filterFileType.getTextContent() ,3 );
            // The type match comes before the exclusion pass, so a file whose type is listed is
            // accepted even when an exclude pattern matches its name. getType must return non-null
            // here.
            if (entity.getType().equalsIgnoreCase(filterFileType.getTextContent())){
                return true;
            }
        }
        NodeList exculdeFilePatterns = filterDoc.getElementsByTagName("filter_file_exclude_pattern");
        for (int index = 0; index < exculdeFilePatterns.getLength(); index++) {
            Element filterFilePattern = (Element) exculdeFilePatterns.item(index);
            Output.printTrace("Checking exclude pattern  : " + filterFilePattern.getTextContent() + " == " + entity.getFileName() ,3);

            // Patterns are compiled case-insensitively on every call and matched with find, so
            // they match anywhere in the full path: "alert" hits /x/trace/ALERT_db1.log. An
            // invalid regular expression in the document throws PatternSyntaxException to the
            // caller.
            Pattern filterFilePatternPattern = Pattern.compile(filterFilePattern.getTextContent(),Pattern.CASE_INSENSITIVE);
            Matcher filterFilePatternMatcher = filterFilePatternPattern.matcher(entity.getFileName());
            boolean filterFilePatternMatcherFind = filterFilePatternMatcher.find();
            if (filterFilePatternMatcherFind){
                return false;
            }
        }
        NodeList filterFilePatterns = filterDoc.getElementsByTagName("filter_file_pattern");
        for (int index = 0; index < filterFilePatterns.getLength(); index++) {
            Element filterFilePattern = (Element) filterFilePatterns.item(index);
            Output.printTrace("Checking pattern  : " + filterFilePattern.getTextContent() + " == " + entity.getFileName() ,3);

            Pattern filterFilePatternPattern = Pattern.compile(filterFilePattern.getTextContent(),Pattern.CASE_INSENSITIVE);
            Matcher filterFilePatternMatcher = filterFilePatternPattern.matcher(entity.getFileName());
            boolean filterFilePatternMatcherFind = filterFilePatternMatcher.find();
            if (filterFilePatternMatcherFind){
                return true;
            }
        }
        return false;
    }



    /**
     * Fills queue with the stored files to collect for a date window. With filterComponents set,
     * it walks each requested component's files through the "component" secondary index, then the
     * files whose component is "NULL". Each file is judged by date range, database or instance
     * filters, core limits, directory permissions and filterDoc. Unless skipAlsoCollect is set, it
     * then adds files whose alsoCollectFor names a requested component. All cursors share one
     * transaction opened here, which is committed at the end or aborted on a DatabaseException or
     * InterruptedException.
     */
    public static void getFilesForDates(LinkedBlockingQueue<FileEntity> queue, Date startDate, Date endDate, Map <String,List<String>> filterComponents, boolean excludeCollectAll, String tfaUser, boolean skipAlsoCollect,File zipDestDir,boolean skipCore,List<ComponentEntity> currentComps,Document filterDoc) {
        String category = "COLLECT";
        Calendar cal = Calendar.getInstance();
        // Base path, inside zipDestDir, for the CheckAccess worker's temporary lists; the worker
        // appends .lst and .out. The current time in milliseconds is appended, so calls get
        // distinct names unless two start in the same millisecond.
        String checkfilelistaccess = zipDestDir.getAbsolutePath() + File.separator + "checkFileListAccess" + cal.getTimeInMillis();
        LinkedBlockingQueue<String> checkaccessfiles = null;

        Thread t = null;

        // The core budget applies per call: resetting the shared total here means cores queued by
        // earlier calls do not count against this one.
        coreCollectionSize = 0;

        // Limits arrive in megabytes and are turned into bytes: a limit of 50 becomes 50*1024*1024
        // = 52,428,800.
        long maxCoreFileSize = Global.getMaxCoreFileSize()*1024*1024; //Converted to bytes
        long maxCoreCollectionSize = Global.getMaxCoreCollectionSize()*1024*1024;  //Converted to bytes

        Output.printTrace("maxCoreFileSize in FileList : " + maxCoreFileSize, 3);
        Output.printTrace("maxCoreCollectionSize in FileList : " + maxCoreCollectionSize, 3);


        Output.printTrace("About to try in getFilesForDates",category,3);
        EntityCursor<FileEntity> cursor = null;

        Transaction txn=null;
        // The transaction begins before the try, so a DatabaseException from beginTransaction
        // itself goes to the caller instead of the handlers below.
        txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
        try {
            CursorConfig cc = new CursorConfig();
            // With read-uncommitted, the cursors see records that other writers have not yet
            // committed, and they do not wait on those writers' locks.
            cc.setReadUncommitted(true);
            PrimaryIndex<String, FileEntity> fileIdx = DbManager.getInstance().getAllEntities(FileEntity.class);
            // Secondary index on the entity's component field. subIndex(key) below yields only the
            // files with that component value, and files with no determined component are read
            // under the key "NULL".
            SecondaryIndex<String,String,FileEntity> fileSecIdx = DbManager.getInstance().getEntityStore().getSecondaryIndex(fileIdx,String.class,"component");

            if(filterComponents != null) {

                EntityStore store = DbManager.getInstance().getEntityStore();
                TFADirectoryDA tfaDirDA = new TFADirectoryDA(store);

                // A zero or negative limit turns core collection off for this call, whatever
                // skipCore the caller passed.
                if((maxCoreFileSize <= 0) || (maxCoreCollectionSize <= 0)) 
                    skipCore = true;    

                // For a user other than root (ignoring case) the worker is started. Its input
                // queue holds at most 20000 names, so puts on it block while the worker falls
                // behind.
                if(!tfaUser.equalsIgnoreCase("root")) {
                    // Start thread to check if tfaUser can read the files private to other user
                    checkaccessfiles = new LinkedBlockingQueue<String>(20000);
                    t = new Thread(new CheckAccess(checkaccessfiles,tfaUser,checkfilelistaccess,queue),"CheckAccess");
                    t.start();
                    Output.printTrace("Started CheckAccessThread",category,4);
                }
                else {
                    Output.printTrace("root user does not need check access",4);
                }

                // Component names are uppercased for the index lookup, so the map's keys may be in
                // any case here. A null value list means every file of the component is
                // considered, with no database or instance narrowing.
                for(String component:filterComponents.keySet()) {
                    List<String> compValues = filterComponents.get(component);
                    cursor = fileSecIdx.subIndex(component.toUpperCase()).entities(txn,cc);
                        Output.printTrace("About to loop through files of comp:" + component.toUpperCase(),category,4);
                    for(Iterator<FileEntity> cIt = cursor.iterator(); cIt.hasNext();) {
                        FileEntity f = cIt.next();
                        try{
                        // The interrupt flag stays set, so each later component's walk also stops
                        // at its first file. The next put on a LinkedBlockingQueue then throws
                        // InterruptedException, which reaches the outer handler and aborts the
                        // transaction.
                        if (Thread.currentThread().isInterrupted()) {
                            Output.printTrace("IndentifyFilesToCollect Thread interrupted while iterating files.",1);
                            break;
                        }

                            // With excludeCollectAll, files whose base directory is marked
                            // collect-all are skipped in this walk.
                            if(excludeCollectAll) {
                                TFADirectory tfaDir = tfaDirDA.pIdx.get(f.getBaseDirectory());
                                if(tfaDir != null) {
                                    if(tfaDir.isCollectAll()) {
                                        continue;
                                    }
                                }
                            }

                        Output.printTrace("Considering file : " + f.getFileName(),category,4);

                            boolean apndChkAccess = false;
                            boolean privateFile = false;
                            // The filter document is evaluated for every file up front. Core files
                            // routed to collectCoreFile below never consult it; only skipCore and
                            // the size limits apply to them.
                            boolean fileMatched = checkInDocumentFilter(filterDoc,f);
                            // A symbolic link is treated as private for any user other than
                            // exactly "root" (case-sensitive here), so it goes to the CheckAccess
                            // worker instead of straight into the queue.
                            if (f.isSymbolicLink()){
                                Output.printTrace("Found Symbolic Link File : " + f.getFileName(),4);
                                if (!tfaUser.equals("root")) {
                                    privateFile = true;
                                }
                            }

                        if(!tfaUser.equalsIgnoreCase("root")) {
                            TFADirectory tfaDir = tfaDirDA.pIdx.get(f.getBaseDirectory());
                                Output.printTrace("Permission for directory " + tfaDir.getDirectoryPath() + " is : " + tfaDir.getPermission(),category,4);
                                Output.printTrace("Owner is : " + tfaDir.owner,3);

                                if(tfaDir != null &&
                                tfaDir.getPermission().equals("private")) {
                                        Output.printTrace("Found private file: " + f,category,3);
                                    privateFile = true;
                                }

                        }

                                // Files for which doesFileContainDates holds take the main path.
                                // The else branch further down takes in only alert logs that fall
                                // outside the window.
                                if(f.doesFileContainDates(startDate, endDate)) {
                            boolean isCoreFile = f.getIsCore();


                            // For RDBMS the value list names databases. Each entry is either a
                            // plain name or has the form db~inst1~inst2, which limits that
                            // database to the listed instances.
                            if(component.equalsIgnoreCase("RDBMS")) {
                                String currentFileDB = f.getDatabase();
                                String currentFileInstance = f.getInstance();

                                if(compValues== null) {
                                    if(privateFile) {
                                        if(fileMatched) {
                                            // Private files pass to the worker by name, and only
                                            // if they match the filter document; the worker later
                                            // builds new entities from those names.
                                            checkaccessfiles.put(f.getFileName());
                                        }
                                    } else if(isCoreFile) {
                                        collectCoreFile(f, skipCore, maxCoreFileSize, maxCoreCollectionSize, queue);
                                    } else {
                                        Output.printTrace("Adding File: " + f.getShortName(),category,3);
                                        if(fileMatched) {
                                            queue.put(f);
                                        }
                                    }
                                } else {

                                    boolean toCollect = false;

                                    // A plain entry matches only when it equals the file's
                                    // database name fully lower-cased or fully upper-cased. For a
                                    // file of database Db1, the entries "db1" and "DB1" match,
                                    // while an entry "Db1" matches neither form.
                                    if(compValues.contains(currentFileDB.toLowerCase()) ||
                                            compValues.contains(currentFileDB.toUpperCase())) {
                                        toCollect = true;
                                    } else {
                                        for(String compValue:compValues) {
                                            if(compValue.contains("~")) {
                                                // The first part is the database and every later
                                                // part an instance, both compared ignoring case.
                                                // With "db1~inst1~inst2", a file of database DB1 and
                                                // instance INST2 is collected, while one of instance
                                                // inst3 is not.
                                                String [] valueParts = compValue.split("~");
                                                if(valueParts != null && valueParts.length > 0) {
                                                    String compDB = valueParts[0];
                                                    for (int index = 1 ; index < valueParts.length ; index++) {
                                                        String compInstance = valueParts[index];
                                                        Output.printTrace("compDb: " + compDB + " compInst: " + compInstance,category,4);
                                                        Output.printTrace("database: " + currentFileDB + " instance: " + currentFileInstance,category,4);
                                                        if(compDB.equalsIgnoreCase(currentFileDB) && compInstance.equalsIgnoreCase(currentFileInstance)) {
                                                            toCollect=true;
                                                            Output.printTrace("compValue: " + compValue + " toCollect: " + toCollect,category,4);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    if(toCollect) {
                                        if(privateFile) {
                                            if(fileMatched) {
                                                checkaccessfiles.put(f.getFileName());
                                            }
                                        } else if(isCoreFile) {
                                            collectCoreFile(f, skipCore, maxCoreFileSize, maxCoreCollectionSize, queue);
                                        } else {
                                            Output.printTrace("Adding File: " + f.getFileName(),category,4);
                                             if(fileMatched) {
                                              queue.put(f);
                                            }
                                        }
                                    }

                                }
                            } else if(component.equalsIgnoreCase("ASM")) {
                                // For ASM the values are instance names, compared with the file's
                                // instance in fully lower- or upper-cased form, as for databases.
                                String currentFileInstance = f.getInstance();

                                if(compValues== null) {
                                    if(privateFile) {
                                        if(fileMatched) {
                                            checkaccessfiles.put(f.getFileName());
                                        }
                                    } else if(isCoreFile) {
                                        collectCoreFile(f, skipCore, maxCoreFileSize, maxCoreCollectionSize, queue);
                                    } else {
                                        Output.printTrace("Adding File: " + f.getShortName(),category,4);
                                        if(fileMatched) {
                                            queue.put(f);
                                        }
                                    }
                                } else {
                                    if(compValues.contains(currentFileInstance.toLowerCase()) || compValues.contains(currentFileInstance.toUpperCase())) {
                                        if(privateFile) {
                                            if(fileMatched) {
                                                checkaccessfiles.put(f.getFileName());
                                            }
                                        } else if(isCoreFile) {
                                            collectCoreFile(f, skipCore, maxCoreFileSize, maxCoreCollectionSize, queue);
                                        } else {
                                            Output.printTrace("Adding File: " + f.getShortName(),category,4);
                                            if(fileMatched) {
                                                queue.put(f);
                                            }
                                        }

                                    }
                                }
                            } else {
                                // Every other component is taken as a whole, with no narrowing by
                                // value list.
                                if(privateFile) {
                                    if(fileMatched) {
                                        checkaccessfiles.put(f.getFileName());
                                    }
                                } else if(isCoreFile) {
                                    collectCoreFile(f, skipCore, maxCoreFileSize, maxCoreCollectionSize, queue);
                                } else {
                                    Output.printTrace("Adding File: " + f.getShortName(),category,4);
                                    if(fileMatched) {
                                        queue.put(f);
                            }
                        }
                            }

                                } else {
                                    // Outside the window only alert logs are kept: a DB alert log
                                    // when no databases were named or when its database is in the
                                    // list, and an ASM alert log in every case. Each is added only
                                    // if the queue holds at least one file at that moment, so an
                                    // out-of-range alert log is not queued into an empty queue.
                                    if(f.getType() != null){
                                        if(component.equalsIgnoreCase("RDBMS")) {
                                            if(compValues == null && f.getType().equalsIgnoreCase("Alert Log - DB")) {
                                                Output.printTrace("Adding DB alert log even though it does not contain date range " + startDate + " to " + endDate,3);
                                                if(queue.size() > 0) {
                                                    if(privateFile) {
                                                        if(fileMatched) {
                                                            checkaccessfiles.put(f.getFileName());
                                                        }
                                                    } else {
                                                        Output.printTrace("Adding File: " + f.getShortName(),3);
                                                        if(fileMatched) {
                                                            queue.put(f);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Unlike the in-window path, the database must
                                                // appear in the list exactly as stored; there is no
                                                // case folding and no db~instance matching.
                                                if(compValues != null && compValues.contains(f.getDatabase()) && f.getType().equalsIgnoreCase("Alert Log - DB")) {
                                                    Output.printTrace("Adding DB alert log even though it does not contain date range " + startDate + " to " + endDate,3);

                                                    if(queue.size() > 0) {
                                                        if(privateFile) {
                                                            if(fileMatched) {
                                                                checkaccessfiles.put(f.getFileName());
                                                            }
                                                        } else {
                                                            Output.printTrace("Adding File: " + f.getShortName(),3);
                                                            if(fileMatched) {
                                                                queue.put(f);
                                    }
                                }
                            }

                        }
                                        }
                                        }
                                        // The ASM branch ignores the value list, so an ASM alert
                                        // log outside the window is considered even when specific
                                        // instances were requested.
                                        if(component.equalsIgnoreCase("asm")) {
                                            if(f.getType().equalsIgnoreCase("Alert Log - ASM")) {
                                                Output.printTrace("Adding ASM alert log even though it does not contain date range " + startDate + " to " + endDate,3);
                                                if(queue.size() > 0) {
                                                    if(privateFile) {
                                                        if(fileMatched) {
                                                            checkaccessfiles.put(f.getFileName());
                                                        }
                                                    } else {
                                                        Output.printTrace("Adding File: " + f.getShortName(),3);
                                                        if(fileMatched) {
                                                            queue.put(f);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }catch(InterruptedException ie) {
                                // An InterruptedException from a blocking put is rethrown so the
                                // outer handler aborts the transaction. Any other exception for a
                                // single file is logged, and the walk moves on to the next file.
                                Output.print("InterruptedException in getFilesForDates: ");
                                throw ie;
                            } catch(Exception exc) {
                                Output.print("Exception in getFilesForDates: " + exc.getMessage());
                            exc.printStackTrace();
                            }
                        }
                    // Each component's cursor is closed before the next one is opened, so only one
                    // cursor is open at a time within the transaction.
                    cursor.close();
                    cursor=null;

                }
                //Now collect files that have no component determined
                cursor = fileSecIdx.subIndex("NULL").entities(txn,cc);
                // Files with no determined component are matched through their base directory. The
                // current components the directory serves are tried in turn: one whose
                // sub-component values disagree is passed over, and the first that does not fail
                // that way ends the search, collecting the file if its name pattern, the filter
                // document and the dates allow. Failing that, the components assigned to the
                // directory are checked against filterComponents. The label lets a collected file
                // skip straight to the next file.
                nullFiles:
                    for(Iterator<FileEntity> cIt = cursor.iterator(); cIt.hasNext();) {
                        FileEntity f = cIt.next();
                        String fileName = f.getFileName().trim();
                        boolean apndChkAccess = false;
                        boolean privateFile = false;
                        boolean pass = false;
                        boolean fileMatched = checkInDocumentFilter(filterDoc,f);
                        try{

                        if (f.isSymbolicLink()){
                            Output.printTrace("Found Symbolic Link File : " + f.getFileName(),3);
                            if (!tfaUser.equals("root")) {
                                privateFile = true;
                            }
                        }
                        String baseDirectory = f.getBaseDirectory();
                        // A file with no base directory is checked neither against current
                        // components nor against filterComponents, so this loop never collects it.
                        if(baseDirectory != null) {
                        TFADirectory tfaDir = tfaDirDA.pIdx.get(baseDirectory);
                            List<String> fPatterns = null;
                            boolean dirpresent =false;

                        if(tfaDir != null) {
                                if(currentComps != null && currentComps.size() > 0) {
                                    for(ComponentEntity compEntity:currentComps){
                                        // A directory with a null component list is skipped for
                                        // every current component.
                                        if(tfaDir.getComponents() != null) {
                                            if((tfaDir.getComponents().contains(compEntity.getComponent()))){
                                                //Check file name pattern
                                                try {
                                                    // With no pattern record for this component and
                                                    // directory, or an empty pattern list, every file
                                                    // name in the directory qualifies. Patterns are
                                                    // compiled case-insensitively and must match the
                                                    // whole trimmed path through matches, unlike the
                                                    // find-based tests in checkInDocumentFilter:
                                                    // ".*\.trc" accepts /x/a.trc, but "trc" does not.
                                                    ComponentFilePatternDA compFilePatternDA = new ComponentFilePatternDA();
                                                    ComponentFilePatternKey compFilePatternKey = new ComponentFilePatternKey(compEntity.getComponent(),baseDirectory);
                                                    ComponentFilePattern compFilePattern = compFilePatternDA.pIdx.get(compFilePatternKey);
                                                    if(compFilePattern != null) {
                                                        fPatterns = compFilePattern.getFilePatterns();
                                                        if(fPatterns != null &&  fPatterns.size() > 0) {
                                                            Pattern [] patterns = new Pattern[fPatterns.size()];
                                                            int p_index = 0;
                                                            int p_mask = Pattern.CASE_INSENSITIVE;
                                                            for(String patternS:fPatterns) {
                                                                Pattern pattern = Pattern.compile(patternS, p_mask);
                                                                patterns[p_index++] = pattern;
                                                            }
                                                            for (Pattern p : patterns) {
                                                                if (p.matcher(fileName).matches()) {
                                                                    dirpresent = true;
                                                                    break;
                                                                }
                                                            }
                                                        } else {
                                                            dirpresent = true;
                                                        }
                                                    } else {
                                                        dirpresent = true;
                                                    }
                                                } catch (DatabaseException dbe) {
                                                    dbe.printStackTrace();
                                                }
                                                
                                                if(dirpresent && fileMatched) {
                                                // For each sub-component the directory records under
                                                // this component: a key the request omits is
                                                // ignored, a key with a different value fails at
                                                // once, and an equal value passes. If the request
                                                // shares no key with the directory, the check fails.
                                                // With directory {type=a}, the request {type=a}
                                                // passes, while {type=b} and {} both fail. A
                                                // directory with no sub-components passes every
                                                // request.
                                                Map<String, String> comps = tfaDir.getSubComponentByComponent(compEntity.getComponent());
                                                Map<String, String> subComps = compEntity.getSubComponents();
                                                if(comps != null && comps.size() > 0) {
                                                    boolean subCompFound = false;
                                                    for(Map.Entry<String,String> entry: comps.entrySet()) {
                                                        String key = entry.getKey();
                                                        String val = entry.getValue();
                                                        if(!subComps.containsKey(key)) {
                                                            pass=true;
                                                            continue;
                                                        } else {
                                                            subCompFound = true;
                                                            if(!subComps.get(key).equalsIgnoreCase(val)) {
                                                                pass = false;
                                                                break;
                                                            } else {
                                                                pass = true;
                                                            }
                                                        }
                                                    }
                                                    if(!subCompFound) pass=false;
                                                    if(pass) {
                                                        Output.print("Collecting file " + f.getFileName() + " for " + compEntity.getComponent() + " " + compEntity.getSubComponents());
                                                    } else {
                                                        // continue moves on to the next current component,
                                                        // not the next file, so another component served by
                                                        // the directory gets its own pattern and
                                                        // sub-component test.
                                                        continue;
                                                    }

                                                } else {
                                                    pass = true;
                                                }
                                                if(pass) {
                                                if(!tfaUser.equalsIgnoreCase("root")) {
                                                        Output.printTrace("Permission for directory " + tfaDir.getDirectoryPath() + " is : " + tfaDir.getPermission(),3);
                                                        Output.printTrace("Owner is : " + tfaDir.owner,3);

                                                    if(tfaDir != null &&
                                                    tfaDir.getPermission().equals("private")) {
                                                            Output.printTrace("Found private file: " + f,3);
                                                        privateFile = true;
                                                    }
                                                }

                                                // In this path a collect-all directory lets the file
                                                // through whatever its dates. After routing,
                                                // continue nullFiles ends this file's processing,
                                                // including the fallback below.
                                                if(f.doesFileContainDates(startDate, endDate) || tfaDir.isCollectAll()) {

                                                        if(privateFile) {
                                                            if(fileMatched) {
                                                            checkaccessfiles.put(f.getFileName());
                                                            }
                                                        } else {
                                                            Output.printTrace("Adding File: " + f.getShortName(),3);
                                                            if(fileMatched) {
                                                                queue.put(f);
                                                            }
                                                        }
                                                        continue nullFiles;

                                                   }
                                                }
                                                // first matching component decides; fall back to the filter components below
                                                break;
                                            }
                                        }
                                        }
                                    }                       


                                }

                                            
                                // In the fallback, each component assigned to the directory is
                                // looked up in filterComponents in lower case, so only lowercase
                                // keys are found here, while the component walk above accepts keys
                                // in any case. For RDBMS, a file with a known database is skipped
                                // unless the list names it in fully lower- or upper-cased form; a
                                // null database or null list lets it through. No collect-all
                                // exception applies here: the file must fall within the dates.
                                if(filterComponents != null && filterComponents.size() > 0 && tfaDir.getComponents () != null) {
                                    for(String component:tfaDir.getComponents ()) {
                                        if(filterComponents.containsKey(component.toLowerCase())) {
                                            if(component.equalsIgnoreCase("RDBMS")) {
                                                List<String> dbList = filterComponents.get(component.toLowerCase());

                                                String db = f.getDatabase();

                                                if (null != db &&
                                                    null != dbList) {
                                                    if( !dbList.contains(db.toLowerCase()) && !dbList.contains(db.toUpperCase()))   {
                                        // This moves on to the directory's next component, not the
                                        // next file.
                                        continue;
                                    }
                                }
                                            }
                                            if(!tfaUser.equalsIgnoreCase("root")) {
                                                Output.printTrace("Permission for directory " + tfaDir.getDirectoryPath() + " is : " + tfaDir.getPermission(),3);
                                                Output.printTrace("Owner is : " + tfaDir.owner,3);

                                                if(tfaDir != null && 
                                                        tfaDir.getPermission().equals("private")) {
                                                            Output.printTrace("Found private file: " + f,3);
                                                    privateFile = true;
                                                }
                                            }
                                            if(f.doesFileContainDates(startDate, endDate)) {

                                                if(privateFile) {
                                                    if(fileMatched) {
                                                    checkaccessfiles.put(f.getFileName());
                                                    }
                                                } else {
                                                                Output.printTrace("Adding File: " + f.getShortName(),3);
                                                                if(fileMatched) {
                                                queue.put(f);
                                            }
                                        }
                                            }
                                        }
                                    }
                                }   


                            }
                        }
                        } catch(DatabaseException dbe) {
                            // A DatabaseException for one file is logged, and the loop continues
                            // with the next file.
                            Output.print("DatabaseException in getFilesForDatesfor files with no filetypes " + dbe.getMessage());
                        }
                    }
                cursor.close();
                cursor=null;
                
            }

            // The also-collect pass runs over every stored file. A file is queued directly, once,
            // when its alsoCollectFor text contains a requested component name in upper case and
            // its own component differs from that name, ignoring case. The test is a substring
            // match: with asm requested, a file of component CRS whose alsoCollectFor contains ASM
            // is added. This pass applies no permission, private-file, core or filter-document
            // checks.
            if(!skipAlsoCollect) {
                cursor =  DbManager.getInstance().getAllEntities(FileEntity.class).entities(txn, cc);
                for(Iterator<FileEntity> cIt = cursor.iterator(); cIt.hasNext();) {
                    FileEntity f = cIt.next();
                    String component = f.getAlsoCollectFor();

                    if(component != null) {
                        if(f.doesFileContainDates(startDate, endDate)) {
                            for(String possibleComponents:filterComponents.keySet()) {
                                if(component.contains(possibleComponents.toUpperCase()) && !f.getComponent().equalsIgnoreCase(possibleComponents)) {
                                    queue.put(f);
                                    break;
                                }
                            }
                        }
                    }
                }
                cursor.close();
                cursor=null;


            }

            // The commit comes only after all passes; setting txn to null marks it finished.
            txn.commit();
            txn=null;

        } catch(DatabaseException dbe) {
            Output.print("DatabaseException in getFilesForDates: " + dbe.getMessage());
            dbe.printStackTrace();
            if(txn != null) {
            txn.abort();
                txn=null;
            }
            if(cursor != null) {
                cursor.close();
                cursor=null;
            }
        } catch(InterruptedException ie) {
            // An interrupt abandons the remaining passes. Files already put stay in the queue, and
            // the worker is still stopped below.
            Output.printTrace("IdentifyFilesToCollect Interrupted",1);
            if(cursor != null) {
                cursor.close();
                cursor=null;
            }
            if(txn != null) {
                txn.abort();
                txn=null;
            }
        }
        // ALLDONE is added after every private name, and the worker consumes in FIFO order, so it
        // handles all earlier names before stopping. On the bounded 20000-slot queue, add throws
        // IllegalStateException if the queue is full. The loop checks every five seconds. An
        // interrupt during the sleep is forwarded to the worker, which ends its loop if the
        // interrupt reaches a poll or put, and this thread keeps waiting until it has.
        if(!tfaUser.equalsIgnoreCase("root")) {
            if(t != null) {
                Output.printTrace("Adding ALLDONE to checkaccessfiles List",3);
                checkaccessfiles.add("ALLDONE");
                // wait for CheckAccess to complete
                while(t.isAlive()) {
                    Output.printTrace("Sleeping waiting for CheckAccess to complete",3);
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        t.interrupt();
                        Output.printTrace("getFilesForDates interrupted whilst waiting for CheckAccessThread",3);
                        Output.print("getFilesForDates interrupted whilst waiting for CheckAccessThread");
                    }
                }
                Output.printTrace("CheckAccess Complete Will Now Continue",3);
            }
        }
        Output.printTrace("Completed getFilesForDates",3);
    }

    /**
     * Counts every stored file by walking the primary index outside any transaction. Each entity
     * is loaded only to be counted, so the cost grows with the store, and the count is an int.
     */
    public static int getFileCount() {

        int totalFiles = 0;
        EntityCursor<FileEntity> cursor =  DbManager.getInstance().getAllEntities(FileEntity.class).entities();

        for(Iterator<FileEntity> cIt = cursor.iterator(); cIt.hasNext();) {
            FileEntity f = cIt.next();
            totalFiles++;
        }

        cursor.close();

        return totalFiles;
    }

    /**
     * Sums getFileSize over every stored file in one full walk of the primary index. The total is
     * a long, boxed on return.
     */
    public static Long getTotalFileSize() {
        long totalSize = 0;
        EntityCursor<FileEntity> cursor =  DbManager.getInstance().getAllEntities(FileEntity.class).entities();

        for(Iterator<FileEntity> cIt = cursor.iterator(); cIt.hasNext();) {
            FileEntity f = cIt.next();
            totalSize = totalSize + f.getFileSize();
        }
        cursor.close();

        return totalSize;
    }

    public static int countLines(String filePath) throws IOException 
                    {
        int result = 0;
        Output.printTrace("Counting lines in file : " + filePath,3);
        LineNumberReader lineNumberReader = new LineNumberReader(new FileReader( filePath ) );
        int index = 0;
        String line = "";
        try {
            // reads at most 1000 lines
            while ((( line = lineNumberReader.readLine() ) != null ) && (index + 1) != 1000) {
                index++;
            }
        } catch (Error err) {
            Output.print("Error occurred while counting lines for : " + filePath);
            lineNumberReader.close();
            return -1;
        }




        result = lineNumberReader.getLineNumber();
        lineNumberReader.close();
        return result;

    }

    /**
     * Runs the tfactl script from tfaHome/bin with the checkfileaccessusingsu action, passing the
     * list file's absolute path and the user name as separate arguments. Its standard output is
     * read to end of stream and echoed to the trace log, so this call returns only once the script
     * closes its output; the exit status is not read. Any exception is reported with its message
     * and swallowed, so the caller goes on as if the check had run.
     */
    public static void executeReadAccessScript(File checkfilelistaccess, String tfaUser) {
        Process process = null;
        try {
            process = null;
            StringBuilder chkfileaccess = new StringBuilder();
            chkfileaccess = chkfileaccess.append(Properties.getInstance().tfaHome).append(File.separator).append("bin").append(File.separator).append("tfactl");
            Output.printTrace("checkfileaccess sript : " + chkfileaccess.toString(),3);
            process =  Runtime.getRuntime().exec(new String [] {chkfileaccess.toString(),"checkfileaccessusingsu",checkfilelistaccess.getAbsolutePath(),tfaUser});
            if(process != null) {
                BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line = null;
                while((line = br.readLine()) != null) {
                    Output.printTrace("checkfileaccess script --->>> " + line,4);
                }
                Output.printTrace("Out of while loop in checkfileaccess script ",4);
                br.close();
            }
        } catch (Exception e) {
            Output.print("Exception in executeReadAccessScript: " + e.getMessage());
        }
    }

    /**
     * Worker that turns private file names into FileEntity objects on the main queue, in rounds.
     * Each round appends up to 499 polled names to a .lst file and to a set, and runs
     * executeReadAccessScript on the list. It then removes from the set every path listed in the
     * matching .out file, queues the remaining paths and deletes both files. The worker stops on
     * the ALLDONE sentinel, on an interrupt during a poll or put, or when the list file's
     * directory is missing.
     */
    public static class CheckAccess extends Thread {
        private LinkedBlockingQueue<String> checkaccessfiles;
        private String tfaUser;
        private String checkfilelistaccess;
        private LinkedBlockingQueue<FileEntity> queue;

        /**
         * The first queue argument is the input of private file names, stored as checkaccessfiles;
         * the last is the main collection queue that receives the entities.
         */
        public CheckAccess(LinkedBlockingQueue<String> queue,String tfaUser,String checkfilelistaccess,LinkedBlockingQueue<FileEntity> queue1) {
            this.checkaccessfiles = queue;
            this.tfaUser = tfaUser;
            this.checkfilelistaccess = checkfilelistaccess;
            this.queue = queue1;
        }

        public void run() {
            Output.printTrace("In CheckAccess Thread",3);
            FileReader fr = null;
            BufferedReader br = null;
            Boolean process = true;
            Set<String> filestokeep = new HashSet<String>();
            String line = null;
            Output.printTrace("Processing checkaccessfiles queue",3);
            while (process){
                try {
                    filestokeep.clear();
                    // The list file is opened in append mode but deleted at the end of each round,
                    // so each round normally starts from an empty list. If the directory holding
                    // it has gone, the worker quits at once, and names still queued, ALLDONE
                    // included, are never consumed.
                    File f = new File(checkfilelistaccess + ".lst");
                    if (!f.exists()) {
                        if(!f.getParentFile().exists()) {
                            Output.printTrace("Directory path " + f.getParentFile() + " does not exists",1);
                            process = false;
                            break;
                        }
                        f.createNewFile();
                    }
                    BufferedWriter out = new BufferedWriter(new FileWriter(f, true));
                    // A round polls 499 times (i runs from 1 to 499), waiting up to one second
                    // each time. It ends after 499 polls, which is about 499 seconds on an idle
                    // queue, or at ALLDONE, whichever comes first. Breaking on ALLDONE leaves only
                    // this for loop, so the names gathered in the round are still checked and
                    // queued before the while loop ends.
                    for (int i = 1; i < 500; i++) {
                        String filename = checkaccessfiles.poll(1, TimeUnit.SECONDS);
                        if (filename != null) {
                            Output.printTrace("Taken file : " + filename.trim() + " from checkaccessfiles",3);
                            if (filename.trim().equals("ALLDONE")) {
                                Output.printTrace("Finshed Processing checkaccessfiles queue",3);
                                process = false;
                                break;
                            } else {
                                Output.printTrace("Adding file : " + filename.trim() + " to filestokeep",3);
                                filestokeep.add(filename.trim());
                                // Names go into the set even when the list file has disappeared,
                                // and in that case they are queued below without any access check.
                                if (f != null && f.exists()) {
                                    if (out != null) {
                                        Output.printTrace("Writing : " + filename.trim() + " to file " + f,3);
                                        out.write(filename.trim() + "\n");
                                    }	
                                }
                            }
                        }
                    }
                    out.close();
                    Output.printTrace("Proceesing filestokeep set and tempFileListAccess",3);
                    // The script runs after every round whose list file exists, even when the
                    // round gathered no names.
                    if (f != null && f.exists()) {
                        executeReadAccessScript(f,tfaUser);
                        File tempFileListAccess = new File(checkfilelistaccess + ".out");
                        Output.printTrace("CHecking Non Access File: " + tempFileListAccess,3);
                        if (tempFileListAccess != null && tempFileListAccess.exists() ) {
                            Output.printTrace("Reading Non Access File: " + tempFileListAccess,3);
                            fr = new FileReader(tempFileListAccess);
                            br = new BufferedReader(fr);
                            // Each line of the .out file is trimmed and removed from the set; a
                            // line that does not exactly match a gathered name leaves the set
                            // unchanged. The .out file is then deleted whether or not it existed.
                            while ((line = br.readLine()) != null) {
                                Output.printTrace("Entry to be removed: " + line,3);
                                Boolean status = filestokeep.remove(line.trim());
                                Output.printTrace("FileEntity removed: " + line.trim() + " " + status,3);    
                            }
                            br.close();
                        }
                        tempFileListAccess.delete();
                    }

                    Output.printTrace("Draining set to Main zip Queue",3);

                    // The surviving paths become new FileEntity objects built from the path alone,
                    // not the stored entities.
                    for (String filepath:filestokeep) {
                        File file = new File(filepath);
                        FileEntity fe = new FileEntity(file);
                        queue.put(fe);
                    }


                    f.delete();
                } catch (FileNotFoundException exc) {
                    Output.print("FileNotFoundException encountered in collecting private files");
                } catch (IOException exc) {
                    Output.print("IOException in check file permission: " + exc.getMessage());
                } catch (InterruptedException ie) {
                    Output.printTrace("InterruptedException in CheckAccess thread",1);
                    process=false;
                } catch (Exception exc) {
                    Output.print("Exception in check file permission: " + exc.getMessage());
                }

            }

            Output.printTrace("Leaving CheckAccess Thread",3);
        }

    }

    /**
     * Counts regular files under dirName by running find piped into wc -l through /bin/sh. The
     * directory is passed as the positional $1, after the "sh" placeholder for $0, so the shell
     * does not interpret spaces or metacharacters in it. Only the first output line is read, and
     * no output gives 0. The parse happens outside the try, so a non-numeric line throws
     * NumberFormatException to the caller.
     */
    public static long countFilesInDirectory(String dirName) {

        String sLine = null;
        long fileCount = 0;

        try {
            String[] findCommand = {"/bin/sh", "-c", "find \"$1\" -type f | wc -l", "sh", dirName};
            Process process = Runtime.getRuntime().exec(findCommand);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            if ((sLine = reader.readLine()) != null) {
                //There is only one line expected
            }
            reader.close();
        } catch (Exception e) {
            Output.print("InventoryManager: Exception in countFilesInDirectory");
            e.printStackTrace();
        }


        if (sLine != null) {
            fileCount = Long.parseLong(sLine.trim());
            return fileCount;
        } else {
            return 0;
        }

    }

    /**
     * Recreates internalDir/filelist, writes into it the paths of regular files under dir, and
     * returns that File. With minute 0 every file is listed; otherwise only files modified less
     * than minute minutes ago, so minute 60 runs find on dir with -type f -mmin -60. On HP-UX the
     * listing is handed to tfactl generatefilelist as one command string, which Runtime.exec
     * splits on whitespace, so a dir containing spaces becomes several arguments. The file is
     * returned whatever the command's outcome, even if it stays empty.
     */
    public static File createFileList(String dir,long minute) {
        String fileListPath = Properties.internalDir + File.separator + "filelist";
        File fileList = new File(fileListPath);

        if(fileList.exists())
            fileList.delete();
        try {
            fileList.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }


        try {
            String findCommand2 = "";
            Process process =null;

            if(minute == 0) {
                // As in countFilesInDirectory, the directory and the output path are positional
                // parameters, so the shell does the redirection without reparsing either path.
                final String [] findCommand= {"/bin/sh", "-c", "find \"$1\" -type f > \"$2\"", "sh", dir, fileListPath};
                Output.printTrace("CreateFileList Command : " + findCommand,3);
                process = Runtime.getRuntime().exec(findCommand);
            } else {
                if(Properties.platform.equalsIgnoreCase("HP-UX")) {
                    StringBuilder chkfileaccess = new StringBuilder();
                    chkfileaccess = chkfileaccess.append(Properties.getInstance().tfaHome).append(File.separator).append("bin").append(File.separator).append("tfactl");
                    findCommand2 = chkfileaccess.toString() + " generatefilelist " + dir + " " + minute;
                    Output.printTrace("Generate FileList command: " + findCommand2,3);
                    process = Runtime.getRuntime().exec(findCommand2);
                }else {

                    final String [] findCommand= {"/bin/sh", "-c", "find \"$1\" -type f -mmin -\"$2\" > \"$3\"", "sh", dir, String.valueOf(minute), fileListPath};
                    process =Runtime.getRuntime().exec(findCommand);
                }
            }
            // waitFor makes sure the list is fully written before the File is returned. The
            // command's exit status is not checked.
            process.waitFor();
        }
        catch (Exception e) {e.printStackTrace();}


        return fileList;
    }
    
    
    
}
