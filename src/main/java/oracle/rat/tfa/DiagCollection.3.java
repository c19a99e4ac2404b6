package oracle.rat.tfa;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.ComponentEntity;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.singletons.DirectoryMappings;
import oracle.rat.tfa.singletons.MaskStrings;
import oracle.rat.tfa.type.CollectAllDirectoryByFile;
import oracle.rat.tfa.type.DirectoryMappingType;
import oracle.rat.tfa.type.MaskString;
import oracle.rat.tfa.util.DiagcollectLog;
import oracle.rat.tfa.util.FileList;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;

public class DiagCollection implements Runnable{
    
    private boolean extraFilesCollected=false;
    private boolean isManualCollection=true;
    private String tracefac="COLLECT";
    private ZipOutputStream out = null;
    private int additionalZipCounter = 0;
    private String replacedHostName = null;
    DiagcollectLog diaglogs = null;
    
  

    private void addNoExclusionsDirectoryToZip(CollectAllDirectoryByFile dir, String filter, File tmpDirectory, String prefix, String maskingParameters, Document filters) {
        
        File f = new File(dir.getDirectory());
        
        if (!f.exists()) {
            return;
        }
        FileInputStream in = null;
        List<FileEntity> tmpFileList = new ArrayList<>();
        // The "root" filter takes every readable, non-empty file as found; any other value runs
        // the read-access check for that role first.
        if (filter.equalsIgnoreCase("root")) {
            tmpFileList = listAllFiles(f, dir.getExceptions());            
        } else {
            tmpFileList = checkReadAccess(f, tmpDirectory, filter, dir.getExceptions());
        }
        for (FileEntity f1 : tmpFileList) {
            try {
                if(FileList.checkInDocumentFilter(filters, f1)) {
                    // The split check runs before each entry is opened, so a new zip part only
                    // ever begins between entries.
                    splitZip();
                    
                    // The entry name comes from the original path. Masking returns the path of a
                    // different file, and that file is only used as the content source.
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
                    // The entry keeps the source file's modification time, not the time of
                    // collection.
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
        // This closes the last stream opened in the loop if it is still open.
        if (in!= null) {
            try {
                in.close();
            } catch (IOException ex) {
            }
        }
    }
    
    /**
     * Walks the tree recursively and returns only files. Directories whose absolute path is in
     * exceptions are not entered. A non-directory argument comes back as a single entry, and a
     * missing path gives an empty list.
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
                            
                            // Empty files and unreadable entries are dropped. Directories count
                            // even when their length is zero.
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
     * Same walk as the two-argument version, but it also writes each kept file's absolute path,
     * one per line, to writer. Nothing is written unless file exists and writer is non-null.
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
                            
                            // In this version a directory is entered only when File.length()
                            // reports a nonzero size for it.
                            boolean b = (f.length() != 0) && f.canRead();
                            if(b) {
                                if (f.isDirectory()) {
                                    // directories listed as exceptions are skipped
                                    if(exceptions == null || !exceptions.contains(f.getAbsolutePath())) {
                                        result.addAll(listAllFiles(f,file,writer,exceptions));
                                    }
                                } else {
                                        // Files under a mapped directory are written to the list
                                        // only when that mapping is "private". Unmapped files are
                                        // always written. Either way, the file is added to the
                                        // result.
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
     * Builds the candidate list, then removes every path that the access script reports in the
     * matching .out file. Both temporary files share one name stem, which is stamped with the
     * current time in milliseconds.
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
            // The writer is closed before the script runs, so the .lst file is complete and
            // flushed when the script reads it.
            tmpFileList = listAllFiles(f,file, out, exceptions);
            if(out != null)
                out.close();
            
            // the script writes the entries that cannot be read to the .out file
            FileList.executeReadAccessScript(file, roleSeparation);
            File outFile = new File(filename+".out");
            if(outFile != null && outFile.exists() ){
                BufferedReader readIn  = new BufferedReader(new FileReader(outFile));
                String ss;
                // Each reported line is trimmed and removed by FileEntity equality. List.remove
                // drops only the first match, so a path listed twice stays once.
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
            // Both list files are deleted after a normal run. If an IOException occurs, they are
            // left in place.
            file.delete();
            outFile.delete();
        } catch (FileNotFoundException ex) {
            Output.printTrace("FileNotFoundException in chechReadAccess: "+ex.getMessage(),tracefac, 3);
        } catch (IOException e) {
            Output.printTrace("IOException in checkReadAccess: "+e.getMessage(),tracefac, 1);
        }
        
        return tmpFileList;
        
    }
 
    private void addTFADummyFileToZip() {
        
        try {
            // The path is relative to the process working directory.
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
    
    private void addExtraFilesToZip(String tmpDirectory, String prefix) {
        
        // The "extras" directory is created inside tmpDirectory and passed as the masking
        // parameters path.
        String maskingParametersFile = tmpDirectory+File.separator+"extras";
        File maskingParamDir = new File(maskingParametersFile);
        maskingParamDir.mkdir();
        
        File f1 = new File(tmpDirectory);
        // Only plain files directly in tmpDirectory are zipped. Subdirectories, including
        // "extras", are skipped.
        for (File f: f1.listFiles()) {
            try {
                FileInputStream in = null;
                if (f.exists() && !f.isDirectory()) {
                    Output.printTrace("Adding "+f+" to zip file",tracefac, 4);
                    
                    splitZip();
                    
                    String f1tmp = getFileName(f.getName(), prefix);
                    ZipEntry entry = new ZipEntry(f1tmp);
                    entry.setTime(f.lastModified());
                    // The entry is opened before masking runs. If masking or opening fails, the
                    // exception is logged and the loop moves on.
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
    
    private void deleteAllFilesFromBucketDirectory(File buckDir) {
        try {
            // Removes the directory and everything under it.
            FileUtils.deleteDirectory(buckDir);
        } catch (IOException ex) {
            Output.printTrace("Exception in deleteAllFilesFromBucketDirectory",tracefac,1);
        }
    }

    /**
     * Runs the extra-file collection with dates turned into strings in the session timezone. When
     * it finishes, it sets extraFilesCollected.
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
              DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
              DateFormat sdfS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
              // With no session timezone set, both formats use the JVM default zone.
              if (timezone != null) {
                  TimeZone tzone = TimeZone.getTimeZone(timezone);
                  sdf.setTimeZone(tzone);
                  sdfS.setTimeZone(tzone);
              }
              
              String sTime = sdf.format(startDate);
              String eTime = sdf.format(endDate);
              
              String startTimeForCellMetrics=null;
              String endTimeForCellMetrics=null;
              
              // The offset-bearing ISO form is produced only when storagemetrics is requested;
              // otherwise both values stay null.
              if(actions.containsKey("storagemetrics")) {
                  startTimeForCellMetrics = sdfS.format(startDate);
                  endTimeForCellMetrics = sdfS.format(endDate);
              }
              Output.printTrace("startTimeForCellMetrics : "+ startTimeForCellMetrics + " endTimeForCellMetrics : "+ endTimeForCellMetrics, tracefac, 3);
              String sTimeForHeartBeat = null;
              String eTimeForHeartBeat = null;
              // CHMOS times are passed only when both dates are set. Otherwise null is passed and
              // the log shows the main window instead.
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
              // The flag is set on failure as well, so anything waiting on it is released either
              // way.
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
     * Removes temp files, the main zip, its numbered parts and the ".txt" companion. A failed
     * delete is silently ignored.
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
           // The parts are named base_1.zip to base_N.zip. For example, "c.zip" with a counter of
           // 2 gives c_1.zip and c_2.zip. Because replace removes every ".zip" in the path, the
           // base is derived from the whole string.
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
     * Appends the ACFS trace to path line by line, dropping the "Trace file" and "Oracle Database"
     * header lines. Newlines are always written as "\n".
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
    * This is true only for files of the acfs component whose names match one of these trace
    * patterns. The comparison uses the full path. The dots in the patterns are regex wildcards, so
    * they match any character.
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
     * Writes the sorted lines of path to tmpPath. On non-Windows systems, "--" stops a path that
     * begins with '-' from being read as an option.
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
            // The wait ensures tmpPath is fully written before the caller reads it.
            sort.waitFor();
            sort.destroy();
            
        } catch (IOException ex) {
            Output.printTrace("Exception in sorting acfs consolidated trace: "+ex.getMessage(),tracefac, 3);
        } catch (InterruptedException e) {
            Output.printTrace("Exception in sorting acfs consolidated trace: "+e.getMessage(),tracefac, 3);
        }
    }
    
    
    /**
     * Fills the shared queue with the files to collect for the date window. The consumer drains
     * the queue concurrently.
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
        // On a ZipException the name is extended and retried up to 3 times. Suffixes accumulate,
        // so "a" becomes "a_1", then "a_1_2", then "a_1_2_3". A fourth failure returns false. Any
        // other IOException returns false immediately.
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
     * Builds the entry name under prefix.
     */
    private String getFileName(String fileName, String prefix) {
        String fnTmp;
        
        // The path is cut at the last "/diag/". For example, "/u01/x/diag/rdbms/t.trc" with prefix
        // "h" becomes "h/diag/rdbms/t.trc".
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
                        // replaceAll treats the original string as a regular expression, so its
                        // special characters are not matched literally.
                        fileName = fileName.replaceAll(originalIP, replacedIP);
                    }
                }
            }
        }
        
                    Properties.getInstance();
                    // On Windows, the drive letter is dropped by keeping the text after the first
                    // colon. For example, "C:\a\t.log" becomes "\a\t.log". Text after any further
                    // colon is also dropped.
                    if (Properties.isWindows() && fileName.contains(":")) {
                        String[] s = fileName.split(":");
                        fileName = s[1];
                    }
                    
                    
        // This keeps exactly one separator between prefix and path.
        if (fileName.startsWith(File.separator)) {
            fileName = prefix + fileName;
        } else {
            fileName = prefix + File.separator + fileName;
        }

        return fileName;
    }


}
