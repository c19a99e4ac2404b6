/*
 * Stores, in the persistent entity store, what is known about one log or trace file: its path,
 * size, modification time, file type, host, database context and the first and last timestamps
 * found in its text. The File constructor fills in what the file system and directory mappings
 * give. setFileType then sorts the file by matching its path against FileType name patterns.
 * lookForFirstTimestamp scans forward from the top of the file, and setLastTimestamp walks
 * backward through the private tail method, which keeps its byte position in curPos between calls.
 * createTrimmedFile and createTrimFile copy a date range into a ".trimmed" file and return a new
 * entity for it. The static methods walk every stored entity to write XML inventories, send rows
 * to an Oracle database or delete them all.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;
import com.sleepycat.persist.model.Relationship;
import com.sleepycat.persist.model.SecondaryKey;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.FileEntityDA;
import oracle.rat.tfa.db.DataAccessor.InstanceStartupDA;
import oracle.rat.tfa.db.OracleJdbc;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.singletons.DirectoryMappings;
import oracle.rat.tfa.singletons.MatchDates;
import oracle.rat.tfa.singletons.MatchFileTypes;
import oracle.rat.tfa.type.DateFormatType;
import oracle.rat.tfa.type.DirectoryMappingType;
import oracle.rat.tfa.type.FileType;
import oracle.rat.tfa.util.DateSearchResult;
import oracle.rat.tfa.util.FileHelper;
import oracle.rat.tfa.util.FileList;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.RandomFileReader;
import oracle.rat.tfa.util.TimeZoneUtil;

/**
 * Persistent entity class version; every non-static, non-transient field below, curPos included,
 * is part of the stored record.
 */
@Entity (version=7)

public class FileEntity implements Serializable
{
    // Used only by Java serialization, which is separate from the entity version above.
    private static final long serialVersionUID = 57L;
     
    // The absolute path is the primary key, and equals and hashCode also compare only this field,
    // so store identity and object equality agree.
    @PrimaryKey
    private String fileName; //Abs Path
    // Indexed so that many files can point at one component; it holds the string "NULL" until
    // setFileType copies a component from the matching FileType.
    @SecondaryKey(relate=Relationship.MANY_TO_ONE)
    private String component = "NULL";
    //we are storing Long not long as the former can handle null values
    private Long fileSize;
    // Last path element of the file; toString returns it, and the trimming methods build the
    // output name from it.
    private String shortName;
    // Taken from File.lastModified in milliseconds; setLastTimestamp and doesFileContainDates fall
    // back to it when timestamps are missing.
    private Date lastModified;
    private int numberOfLines;
    // Set by lookForFirstTimestamp from the first line that yields a date, or copied in by
    // setFirstTimestamp.
    private Date firstTimestamp;
    private Date lastTimestamp;
    // A value of -1 marks these sampling values as not yet set; lookForFirstTimestamp stores the
    // count of non-blank lines read up to the first dated line.
    private int samplingRowNumberFirst = -1;
    private int samplingRowNumberLast = -1;
    private int samplingSize = -1;
    private Host hostInfo;
    private String database;
    private String instance;
    private String cluster;
    private String baseDirectory; // Absolute Path
    // Read and written only through the synchronized accessors, so threads sharing this entity see
    // a consistent value; it only ever goes from false to true.
    private Boolean analysisStarted = false;
    private Date analysisTimestamp;
    public String datePattern;
    public String srNumber;
    // Set through setTrimFile on the source entity when one of the trimming methods creates a
    // trimmed copy.
    public boolean isTrimFile = false;
    private List<Integer> timestampOffset;

    private String category;
    private String type;
    private String alsoCollectFor;
    // Byte cursor for tail: -1 means start from the end of the file on the next call, and tail
    // also sets it back to -1 once it reaches byte 0.
    long curPos=-1;
    private String hostName;
    // useDfOnly and keepHeaderLines are copied from the matching FileType in setFileType;
    // createTrimmedFile copies keepHeaderLines leading lines into the trimmed file before the
    // dated body.
    private boolean useDfOnly=false;
    private long keepHeaderLines=0;
    // Whether this is a core dump file
    private boolean isCore= false;

    // The entity store needs a no-argument constructor to rebuild stored records; nothing is set,
    // so fileSize, hostInfo and lastModified stay null until set.
    public FileEntity()
    {
        
    }
 
    // Takes the file's state at construction time; type stays null until setFileType runs, and
    // database, instance, base directory and SR number stay null when no directory mapping covers
    // the path.
    public FileEntity(File file)
    {
        fileName = file.getAbsolutePath();
        shortName = file.getName();
        fileSize = file.length();
        lastModified = new Date(file.lastModified());
        hostInfo = new Host();
        // Caches the trimmed host name so getHostname can return it without asking hostInfo again.
        hostName = hostInfo.getHostname().trim(); 
        
        // The mapping lookup uses the absolute path, so the result does not depend on the working
        // directory.
        DirectoryMappingType dmt = DirectoryMappings.getInstance().lookForDirectory(fileName);
        if(dmt != null)
        {
            baseDirectory = dmt.directoryPath; 
            database = dmt.database;
            instance = dmt.instance;
            srNumber = dmt.srNumber;
        }
    }

    // Marks the file as a core dump when its path has a cdump directory with "core" somewhere
    // after it, for example ".../cdump/core_1234/core"; the flag is only ever set to true, never
    // cleared.
    public void setIsCore(){
        if(this.fileName.matches(".*"+File.separator+"cdump"+File.separator+".*"+"core.*")){
            this.isCore = true;
            Output.printTrace("isCoreFile: "+this.fileName+", Status: "+this.isCore, 3);
        }
    }

    public boolean getIsCore(){
        return this.isCore;
    }

    // Reports true when the absolute path and the canonical path differ, which happens when any
    // part of the path is a symbolic link and also when the path holds "." or ".." parts that
    // canonicalization removes.
    public boolean isSymbolicLink()
    {
    int linkCount = 0;
    boolean isSymLink = false;
        
    try
    {
        File f = new File(fileName);
        //The canonical path is fully resolved - all symlinks are actually resolved (on *nix).
        //If f is /somedir/symlink, then its canonical path will be resolved to /symlinktarget.

        if (!f.getAbsoluteFile().equals(f.getCanonicalFile()))
        {
            isSymLink = true;
        }
    }
    catch(Exception e)
    {
        // Any failure while resolving the canonical path makes this method answer true.
        Output.printTrace("Exception in isSymbolicLink() : "+e.getMessage(), 1);
        //Treat the file as a symlink in case of exception
        isSymLink = true;
        e.printStackTrace();
    }
    
    return isSymLink;
    }
    
    public void setFileName(String fn) {
        fileName = fn;
    }
    
    public void setFileSize(Long fs) {
        fileSize = fs;
    }

    // Refreshes only size and modification time; type, timestamps and mapping fields keep their
    // earlier values.
    public void updateFromFile(File file)
    {
        fileSize = file.length();
        lastModified = new Date(file.lastModified());
    }

    public String getFileName()
    {
        return fileName;
    }
    
    public Long getFileSize()
    {
        return fileSize;
    }
    
    public Date getLastModified()
    {
        return lastModified;
    }
    
    public void setNumberOfLines(int numberOfLines)
    {
        this.numberOfLines = numberOfLines;
    }

    public int getNumberOfLines()
    {
        return numberOfLines;
    }

    // Year of lastModified in the JVM's default time zone and calendar, so lastModified must be
    // set before this is called.
    public int getFileYear()
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(lastModified);
        
        return cal.get(Calendar.YEAR);
    }

    // The synchronized accessors for analysisTimestamp and analysisStarted share the instance
    // lock, as do isRealTimeTail and isAlertLog.
    public synchronized Date getAnalysisTimestamp()
    {
        return analysisTimestamp;
    }
    
    public synchronized void setAnalysisTimestamp(Date aTS)
    {
        analysisTimestamp = aTS;    
    }

    public synchronized Boolean getAnalysisStarted()
    {
        return analysisStarted;
    }

    public synchronized void setAnalysisStarted()
    {
        analysisStarted = true;
    }
    
    public synchronized Boolean isRealTimeTail()
    {
       // True only for types containing "Alert" with neither "XML" nor "xml" in them; for example
       // "Alert Log - DB" is true and "Alert Log - DB XML" is false. isAlertLog checks only the
       // upper-case "XML".
       if (type != null && getType().contains("Alert") && !getType().contains("XML") && !getType().contains("xml"))
                return true;
        else
            return false;
    }

    /* Purpose : Is this an alert log type of file. We want to set/store the first and last timestamps 
     *            for these file types
     * 
     */
    public synchronized Boolean isAlertLog()
    {
        // Unlike isRealTimeTail, a type holding a lower-case "xml" but no upper-case "XML" still
        // counts as an alert log here.
        if (getType() != null && getType().contains("Alert") && !getType().contains("XML"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    // Looks for the first timestamp in the file, reading at most 1000 non-blank lines; if none is
    // found, or the file cannot be read, firstTimestamp keeps its earlier value. isAutoProfile
    // only chooses which searchForDate overload is called.
    public void lookForFirstTimestamp(boolean isAutoProfile)
    {
    String thisLine;
    int linesRead;
    boolean zipFile = false;

        // Archives are recognised only by a case-sensitive ".tar" or ".zip" suffix and are not
        // scanned at all.
        if (fileName.endsWith(".tar") || fileName.endsWith(".zip"))
        {
            zipFile = true;
        }
        
        if (!zipFile)
        {
            MatchDates md = MatchDates.getInstance();
            Date parsedDate = null;
            linesRead = 0;
            boolean timestampFound = false;
                    
            try
            {
            BufferedReader in = new BufferedReader(new FileReader(fileName));

                thisLine = null;
                DateSearchResult searchRes = null;
                DateFormatType prevDft = null;
            
                // The loop stops at the first line whose search gives a usable date, because
                // timestampFound then becomes true.
                while ((thisLine = in.readLine()) != null && timestampFound == false)
                {
                    thisLine = thisLine.trim();
                    if (thisLine.length() > 0)
                    {
                        // Only non-blank lines are counted, so the count differs from the physical
                        // line number: a blank line, then a "Version:" line, then a dated line
                        // gives a count of 2.
                        linesRead++;
                        // Closes the reader and returns once the line limit is passed.
                        // firstTimestamp is then left unchanged.
                        if (linesRead > 1000)
                        {
                            in.close();
                            return;
                        }
                    
                        // "Version:" lines are skipped only after they have been counted toward
                        // the 1000-line limit and the stored row number.
                        if (thisLine.contains("Version:"))
                            continue;
                    
                        // prevDft is set only when a search returns a result, and such a result
                        // normally ends the loop; this reuse branch runs on later lines only when
                        // that earlier result carried a null date.
                        if (prevDft != null)
                        {
                            searchRes = md.searchReuseFormat(thisLine, prevDft);
                        }
                        else
                        {
                            if(isAutoProfile)
                            {
                            // Get the date from the string.
                               searchRes = md.searchForDate(thisLine, this, isAutoProfile);
                            }
                           else
                            {
                               searchRes = md.searchForDate(thisLine, this);
                            }
                            if (searchRes != null)
                            {
                                prevDft = searchRes.getDft();
                            }
                        }
                        if (searchRes != null)
                        {                            
                            firstTimestamp = searchRes.getDateFound();
                            Output.printTrace("String for which first timestamp was found : "+thisLine + " and first timestamp : "+firstTimestamp, 3);
                            try
                            {
                                // toString here checks for a null date: a NullPointerException is
                                // caught below, so the line is not recorded and the scan goes on
                                // with the format already matched.
                                firstTimestamp.toString();
                                samplingRowNumberFirst = linesRead;
                                timestampFound = true;
                            }
                            catch (Exception NPEx)
                            {                    
                            }
                        }
                    }
                }

                in.close();
            }
            catch (IOException IOe)
            {                
            }
        }    
    }

    /**
     * Reads the file backwards from the current cursor in chunks and returns the lines parsed
     * from the last chunk read.
     * 
     * @param fn - File Name
     * @param chunkSize - Number of bytes to read per chunk
     */
    
    private Vector tail(String fn, int chunkSize)
    {
        // Each call reads one chunk that ends at curPos, pulls lines out of it and moves curPos
        // back for the next call; setLastTimestamp calls it repeatedly and resets curPos when
        // done.
        try
        {
        RandomAccessFile r = new RandomAccessFile(fn,"r");
        Vector<String> lines = new Vector<String>();
          
            // The first call starts from the last byte index, so a read that reaches the start
            // covers bytes 0 to length-2 and leaves out the final byte.
            if (curPos == -1)
                curPos = r.length()-1;
            
            while(true)
            {
            // fromPos is where this chunk begins; with curPos 4999 and chunkSize 1000 the chunk
            // covers bytes 3999 to 4998.
            long fromPos = curPos-chunkSize;
            
                // We have reached the start of the file
                if (fromPos <= 0)
                {
                // Near the start of the file only curPos bytes remain, so the whole remainder is
                // read; for curPos 700 and chunkSize 1000 fromPos is -300 and 700 bytes are read.
                r.seek(0);
                byte buffer[] = new byte[(int)(curPos)];
                
                    r.readFully(buffer);
                    FileHelper.parseLinesFromLast(buffer, lines);
                    // A curPos of -1 both tells setLastTimestamp that the start was reached and
                    // makes the next call begin again from the end of the file.
                    curPos=-1;  // This indicates we have reached the start of the file
                    break;
                }
                else
                {                    
                    r.seek(fromPos);
                    byte buffer[] = new byte[chunkSize];
                    try {
                        // If fewer than chunkSize bytes remain, readFully throws EOFException; the
                        // exception is only logged, and parsing goes on with whatever the buffer
                        // holds.
                        r.readFully(buffer);
                    } catch(EOFException e) {
                        Output.printTrace("curPos: "+curPos+" fromPos: "+fromPos+" chunkSize: "+chunkSize+" fileName: "+ fn + " fileSize: "+ r.length(), 3);
                        e.printStackTrace();
                    }
                    // If the chunk is not valid ASCII, move the cursor back and read again
                    
                    if (FileHelper.isValidASCII(buffer) == false)
                    {
                        // For a chunk that is not valid ASCII, the cursor moves back by chunkSize
                        // minus the offset FileHelper reports, and the loop reads again; with
                        // chunkSize 1000 and offset 300, curPos drops by 700.
                        long offset = FileHelper.getCurrentPosition(buffer);                        
                        curPos = curPos - (chunkSize-offset);
                        continue;
                    }
                    FileHelper.parseLinesFromLast(buffer, lines);

                    // The last element of lines gives the next cursor: fromPos plus its length, so
                    // the next chunk overlaps this one; for fromPos 4000 and a 37-character
                    // element, curPos becomes 4037. An empty vector makes lastElement throw, and
                    // the method then returns null.
                    String lastLine = lines.lastElement().toString();
                    Output.printTrace("FileEntity.tail: lastLine - " + lastLine,3);
                    curPos = fromPos+lastLine.length();
                    
                    break;
                }
            }
            
            r.close();
            
            return lines;
        }
        catch (Exception ex)
        {
            // Any failure, including failing to open the file, is printed and turned into a null
            // result.
            ex.printStackTrace();
        
            return null;
        }
    }
    
    // Finds the latest timestamp by tailing 1000-byte chunks from the end of the file; the first
    // line in a chunk that yields a date wins. fileSize must be non-null, since it is unboxed in
    // the size test.
    public void setLastTimestamp(boolean isAutoProfile)
    {
    MatchDates md = MatchDates.getInstance();
    DateSearchResult searchRes;
    Date lastTime = null;
    int chunkSize = 1000;    
    int lineCount = 0;
    int maxLines = 1000;
    
        if (fileSize > 0)
        {
            do
            {
                Output.printTrace("Tailing file : "+fileName+" with cursor at : "+curPos, 3);
                // tail returns null on any exception, which ends the search.
                Vector<String> lines = tail(fileName, chunkSize);
                // A null from tail ends the search with nothing found, so the fallback below
                // applies.
                if (lines == null)
                    break;
            
                // Start from the top of the buffer reading in lines. If we don't get a match on the timestamp, 
                // we'll examine the previous chunk of lines
                for (String thisLine : lines)
                {
                    // lineCount counts only lines with no date, across all chunks, so the search
                    // also stops once more than 1000 such lines have been seen.
                    searchRes = null;
                    
                    // Get the date from the string.
                    if(isAutoProfile){
                        searchRes = md.searchForDate(thisLine, this, isAutoProfile);
                    }else{
                        searchRes = md.searchForDate(thisLine, this);
                    }
                    if (searchRes != null)
                    {
                        lastTime = searchRes.getDateFound();
                        break;
                    }
                    lineCount++;
                }

                // Reached the start of the file
                if (curPos == -1)
                    break;   
                // Unexpectedly high number of lines with no timestamp                
            } while (lineCount <= maxLines && lastTime == null);
        }

        // The loop ends on a found date, on reaching the start of the file, or on passing maxLines
        // undated lines.
        Output.printTrace("Out of while loop with cursor at : "+curPos+" lastTime : "+lastTime+ " linesProcessed : "+lineCount, 3);
        // Resetting the cursor makes the next call to this method, or to tail, begin again from
        // the end of the file.
        curPos = -1;
        
        // If no timestamp was found, use the later of lastModified and firstTimestamp
        if (lastTime == null)
        {
            // Uses lastModified when firstTimestamp, normally set by lookForFirstTimestamp, is
            // missing.
            if(firstTimestamp == null || lastModified.after(firstTimestamp)){
                // The later of lastModified and firstTimestamp is taken, so lastTimestamp is never
                // earlier than a known firstTimestamp when the text gives no date.
                Output.printTrace("Setting the lastTimestamp to lastModified : "+lastModified, 3);
                lastTime = lastModified;
            }
            else{
                Output.printTrace("Setting the lastTimestamp to firstTimestamp", 3);                    
                lastTime = firstTimestamp;
            }
        }
        
        lastTimestamp = lastTime;
    }

    public Date getFirstTime() {
        return firstTimestamp;
    }

    public Date getLastTime() {
        return lastTimestamp;
    }
    
    public int getSampleRowsFirst()
    {
        return samplingRowNumberFirst;
    }

    public int getSampleRowsLast()
    {
        return samplingRowNumberLast;
    }
    
    public int getSampleSize()
    {
        return samplingSize;
    }

    // Prefers the name cached by the File constructor or by setHostName; entities built with the
    // no-argument constructor fall back to hostInfo, which must then be set.
    public String getHostname()
    {
        if (hostName != null)
        {
            return hostName;
        }
        else
        {
            return hostInfo.getHostname();
        }
    }
    
    public String getType()
    {
        return type;
    }

    public Host getHostInfo()
    {
        return hostInfo;
    }
    
    public void setFirstTimestamp(Date dt) {
        this.firstTimestamp = dt;
    }

    public void setLastTimestamp(Date dt) {
        this.lastTimestamp = dt;
    }

    // Sets only the type name; unlike the no-argument overload it does not copy component,
    // category, alsoCollectFor, useDfOnly or keepHeaderLines.
    public void setFileType(String ft)
    {
        type = ft;
        return;
    }
    
    // Gives the file a type from the first FileType whose name patterns match the absolute path,
    // copying its component and other settings. Does nothing if a type is already set; if nothing
    // matches, type stays null and a later call tries again.
    public void setFileType()
    {
    Vector dbwlmFts;
    Vector asmFts;
    Vector nonAsmFts;
    Vector acfsFileTypes;
    Vector odaFileTypes;
    Vector cellExadataFileTypes;
    
        if (type != null)
            return;
    
    MatchFileTypes mft = MatchFileTypes.getInstance();
    
    dbwlmFts = mft.getDBWLMFileTypes();
    acfsFileTypes = mft.getACFSFileTypes();
    odaFileTypes = mft.getODAFileTypes();
    asmFts = mft.getASMFileTypes();
    nonAsmFts = mft.getNonASMFileTypes();
    cellExadataFileTypes = mft.getCellExadataFileTypes();
    Properties p = Properties.getInstance();
    // The node type decides which tables are tried first: ODA tables only for the three ODA node
    // types, and cell/Exadata tables only for node types other than TYPICAL and the ODA ones. The
    // DBWLM, ACFS, ASM and non-ASM tables follow in that order for every node.
    String nt = p.getNodeType();

 if (nt.equals("ODA") || nt.equals("ODAVMGuest") || nt.equals("ODADom0"))
 {
       // Within each table the order of the Vector decides which FileType wins when several
       // patterns match; types with no name patterns are never matched.
       for (FileType ftv : (Vector<FileType>) odaFileTypes)
        {
                if (ftv.getNumberNamePatterns() > 0)
                {
                        if (ftv.checkNamePatterns(fileName))
                        {
                                type = ftv.getName();
                                this.component = ftv.getComponent();
                                this.category = ftv.getCategory();
                                this.alsoCollectFor = ftv.getAlsoCollectFor();
                                this.useDfOnly = ftv.isUseDfOnly();
                                this.keepHeaderLines = ftv.getKeepHeaderLines();
                                return;
                        }
                }
        }
 }

 if (!(nt.equals("TYPICAL") || nt.equals("ODA") ||  nt.equals("ODAVMGuest") || nt.equals("ODADom0")))
 {
        for (FileType ftv : (Vector<FileType>) cellExadataFileTypes)
        {
                if (ftv.getNumberNamePatterns() > 0)
                {
                        if (ftv.checkNamePatterns(fileName))
                        {
                                type = ftv.getName();
                                this.component = ftv.getComponent();
                                this.category = ftv.getCategory();
                                this.alsoCollectFor = ftv.getAlsoCollectFor();
                                this.useDfOnly = ftv.isUseDfOnly();
                                this.keepHeaderLines = ftv.getKeepHeaderLines();
                                return;
                        }
                }
        }
 }
    
        for (FileType ftv : (Vector<FileType>) dbwlmFts)
        {
                if (ftv.getNumberNamePatterns() > 0)
                {
                        if (ftv.checkNamePatterns(fileName))
                        {
                                type = ftv.getName();
                                this.component = ftv.getComponent();
                                this.category = ftv.getCategory();
                                this.alsoCollectFor = ftv.getAlsoCollectFor();
                                this.useDfOnly = ftv.isUseDfOnly();
                                this.keepHeaderLines = ftv.getKeepHeaderLines();
                                return;
                        }
                }
        }

        // A match in the ACFS table copies no useDfOnly or keepHeaderLines, so those keep their
        // current values, false and 0 on a new entity.
        for (FileType ftv : (Vector<FileType>) acfsFileTypes)
        {
                if (ftv.getNumberNamePatterns() > 0)
                {
                        if (ftv.checkNamePatterns(fileName))
                        {
                                type = ftv.getName();
                                this.component = ftv.getComponent();
                                this.category = ftv.getCategory();
                                this.alsoCollectFor = ftv.getAlsoCollectFor();
                                return;
                        }
                }
        }
        
        for (FileType ftv : (Vector<FileType>) asmFts)
        {
                if (ftv.getNumberNamePatterns() > 0)
                {
                        if (ftv.checkNamePatterns(fileName))
                        {
                                type = ftv.getName();
                                this.component = ftv.getComponent();
                                this.category = ftv.getCategory();
                                this.alsoCollectFor = ftv.getAlsoCollectFor();
                                this.useDfOnly = ftv.isUseDfOnly();
                                this.keepHeaderLines = ftv.getKeepHeaderLines();
                                return;
                        }
                }
        }

        for (FileType ftv : (Vector<FileType>) nonAsmFts)
        {
                if (ftv.getNumberNamePatterns() > 0)
                {
                        if (ftv.checkNamePatterns(fileName))
                        {
                                type = ftv.getName();
                                this.component = ftv.getComponent();
                                this.category = ftv.getCategory();
                                this.alsoCollectFor = ftv.getAlsoCollectFor();
                                this.useDfOnly = ftv.isUseDfOnly();
                                this.keepHeaderLines = ftv.getKeepHeaderLines();
                                return;
                        }
                }
        }
        
        return;
    }

    public String dumpXML() {
        String xml = "";
    
        xml = xml + "<file>" + "\n";
        xml = xml + "<file_name>" + fileName + "</file_name>" + "\n";
        xml = xml + "<file_type>" + type + "</file_type>" + "\n";
        xml = xml + "<size>" + fileSize + "</size>" + "\n";
        
        xml = xml + "<database>"+database+"</database>" + "\n";
        xml = xml + "<cluster>"+cluster+"</cluster>" + "\n";
        xml = xml + "<instance>"+instance+"</instance>" + "\n";
        xml = xml + "<component>"+component+"</component>" + "\n";
        xml = xml + "<base_directory>"+baseDirectory+"</base_directory>" + "\n";

        xml = xml + "<last_modified>" + lastModified + "</last_modified>" + "\n";

        xml = xml + "<hostname>" + hostName + "</hostname>" + "\n";
        xml = xml + "<lines>" + numberOfLines + "</lines>" + "\n";
        xml = xml + "<first_timestamp>" + firstTimestamp + "</first_timestamp>" + "\n";
        xml = xml + "<last_timestamp>" + lastTimestamp + "</last_timestamp>" + "\n";
        xml = xml + "<sampling_rows_first>" + getSampleRowsFirst() + "</sampling_rows_first>" + "\n";
        xml = xml + "<sampling_rows_last>" + getSampleRowsLast() + "</sampling_rows_last>" + "\n";
        xml = xml + "<date_pattern>" + getDatePattern() + "</date_pattern>" + "\n";
        xml = xml + "<sample_size>" + samplingSize + "</sample_size>" + "\n";
        xml = xml + "<use_df_only>" + isUseDfOnly() + "</use_df_only>" + "\n";
        xml = xml + "<keep_header_lines>"+getKeepHeaderLines()+"</keep_header_lines>" + "\n";
    
        xml = xml + "</file>" + "\n";
           
        return xml;
    }

    // Tells whether the file is larger than the configured trim size and its timestamps reach at
    // least one whole day outside the requested range. A null start or end date gives false.
    public Boolean isExcessive(Date startDate, Date endDate)
    {
         if (startDate == null || endDate == null)
         {
             Output.printTrace("***startDate or endDate is null", 3);
             return false;
         }

        long trimSize = Global.getTrimsize();
        if (fileSize <= trimSize)
        {
            Output.printTrace("***Small file, no need to trim", 3);
            return false;
        }

        long  excess = 0;
        long _excessInDays=1;
        if((firstTimestamp != null) && (startDate.after(firstTimestamp))){
            // Whole days of data before the range are added here and whole days after it below,
            // each truncated by integer division; 36 hours before startDate adds 1, 20 hours adds
            // 0.
            excess = excess+((startDate.getTime()-firstTimestamp.getTime())/(1000*60*60*24));
        }

        if((lastTimestamp != null) && (endDate.before(lastTimestamp))){
            excess = excess+((lastTimestamp.getTime()-endDate.getTime())/(1000*60*60*24));
        }

        // With one day as the limit, 20 hours of excess on each side (0 + 0) gives false, while 26
        // hours before the range gives 1 and so true.
        if(excess >= _excessInDays){
            Output.printTrace("***Excess in days: " + excess, 3);
            return true;
        }    
        return false;
    }

    // Returns the latest recorded instance startup time for this file that is earlier than
    // targetDate, or targetDate itself when there is none; startups are matched on file name
    // ignoring case.
    private Date getPreviousStartupDate(Date targetDate){
        InstanceStartupDA isda = new InstanceStartupDA();
        EntityCursor c = DbManager.getInstance().getAllEntities(InstanceStartup.class).entities();
        List<Date> dates = new ArrayList<Date>();
        try
        {
            Iterator<InstanceStartup> it = c.iterator();
            InstanceStartup storedIS;
            while(it.hasNext())
            {
                storedIS = it.next();
                if(storedIS.getFileName().equalsIgnoreCase(this.fileName)){
                    dates.add(storedIS.getStartupTime());
                }
            }
            Collections.sort(dates);
            // For a date not in the list, binarySearch returns -(insertion point)-1, so this
            // recovers the insertion point and the step below moves to the element before it. With
            // startups [t1, t5, t9] and target t7: the result is -3, the position becomes 2 and
            // then 1, giving t5.
            int position = -(Collections.binarySearch(dates, targetDate)) -1;
            position = position -1;
            // The index is negative when the target equals a stored startup or comes before all of
            // them, and the target is then returned unchanged.
            if(position >= 0 ){
                targetDate = dates.get(position);
                Output.printTrace("Previous startup date : "+targetDate, 3);
            }else{
                 Output.printTrace("Negative index for date : "+targetDate, 3);
            }
            c.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return targetDate;
    }

    // Writes the byte range of this file between startDate and endDate to a ".trimmed" file in
    // dirToStoreFile, with any header lines first, and returns a new entity for it, or null if no
    // output file exists afterward.
    public FileEntity createTrimmedFile(Date startDate, Date endDate, File dirToStoreFile, boolean newline)
    {                   
        Output.printTrace("Trimming file : "+fileName, 3);
        // Both bounds are shifted by the whole-hour difference from TimeZoneUtil before they are
        // searched for in the file.
        int timeZoneDifference = TimeZoneUtil.getDifferenceBetweenDefaultAndSessionTZ();
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        cal.add(Calendar.HOUR_OF_DAY, timeZoneDifference);
        startDate = cal.getTime();

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(endDate);
        cal1.add(Calendar.HOUR_OF_DAY, timeZoneDifference);
        endDate = cal1.getTime();

        RandomFileReader file = new RandomFileReader(this);
        long startPos = -1;
        long endPos = -1;

        // path of the trimmed output file
 		String newFile = dirToStoreFile.getAbsolutePath() + File.separator + shortName + ".trimmed";
        try
        {
            long startTime = System.currentTimeMillis()/1000;
            
            // check for startup event in case of alert logs
            if(type.equalsIgnoreCase("Alert Log - ASM") || type.equalsIgnoreCase("Alert Log - DB"))
            {
                // For ASM and database alert logs the start moves back to the previous instance
                // startup, so the trimmed copy begins at that startup.
                Output.printTrace("Got an alert log of type : "+type, 3);
                Output.printTrace("Getting previous start up date for : "+startDate, 3);
                startDate = getPreviousStartupDate(startDate);
                Output.printTrace("Previous start up date : "+startDate, 3 );
            }
            
            Output.printTrace("startDate ----> " + startDate + " endDate -----> " + endDate, 3);
            
            Output.printTrace("Inside TRIM: " + this.getFileName() ,4);
            long lines = getKeepHeaderLines();
            Output.printTrace("keep header lines: "+lines, 3);
            // Header lines go in first through a FileWriter that creates or truncates the output,
            // and the dated body is appended after them; each header line ends with "\n" whatever
            // the platform.
            if(lines>0)
            {
                String x = null;
                BufferedReader inBuf = null;
                inBuf = new BufferedReader(new FileReader(this.fileName));
                BufferedWriter outBuf = new BufferedWriter(new FileWriter(newFile));
                x = inBuf.readLine();
                long lcount = 1;
                while ((lcount <= lines) && (x !=null))
                {
                    outBuf.write(x);
                    outBuf.write("\n");
                    x = inBuf.readLine();
                    lcount++;
                }
                
                inBuf.close();
                outBuf.close();
            }
    
            // get startPos for trimming
            startPos = file.binarySearch(startDate);
            // A start offset of -1 means no position was found, and then nothing beyond the header
            // lines is written.
            Output.printTrace("startPos : "+startPos, 4);
            if(startPos != -1)
            {
                endPos   = file.binarySearch(endDate);
                Output.printTrace("endPos : "+endPos, 4);
                if(endPos != -1)
                {
                    // get timestamp after the end timestamp
                    Output.printTrace("Getting next higher timestamp to : "+endDate, 3);
                    // endPos moves on to the offset of the next timestamp after endDate, so the
                    // last matching entry is copied in full.
                    endPos = file.getNextHigherTimestampOffset(endDate, endPos);
                    FileOutputStream trimmedFileObj = new FileOutputStream(newFile, true);
                    
                    RandomAccessFile tmpFile = new RandomAccessFile(fileName, "r");
                    tmpFile.seek(startPos);
                    Output.printTrace("endPos after nextHigherTimestamp : " + endPos, 4);
                    
                    // if we can't find a new timestamp, reached the end of the file or newline is false get the rest of the file
                    if(endPos == 0 || newline == false)
                        endPos = tmpFile.length();
                    // A next-timestamp offset of 0, or newline being false, makes the copy run to
                    // the end of the source file.
                    Output.printTrace("endPos : " + endPos, 4);
                    byte buffer[] = new byte[4096];
                    int bytesRead = 0;
                    
                    // loop to read and write data make sure you do not go above endPos and stop when you're at the end of the file
                    // it is okay if filePointer = endPos as the next thing to be read will be a newLine
                    while(tmpFile.getFilePointer() <= endPos && bytesRead != -1){
                        // Full 4096-byte blocks are copied while at least that much remains, then
                        // the remainder; from startPos 1000 to endPos 10000 that is two blocks up
                        // to 9192 and then 808 bytes.
                        long diff = endPos - tmpFile.getFilePointer();
                        
                        // there is not enough buffer left so we'll only read what is left
                        if(diff < 4096){
                            byte diffBuffer[] = new byte[(int)diff];
                            tmpFile.read(diffBuffer);
                            trimmedFileObj.write(diffBuffer);
                            break;
                        }
                        else{
                            bytesRead = tmpFile.read(buffer);
                            trimmedFileObj.write(buffer);
                        }
                    }

                    trimmedFileObj.close();
                    tmpFile.close();
                    long endTime = System.currentTimeMillis()/1000;
                    Output.printTrace("Time taken to write trimmed file : "+(endTime - startTime), 3);
                }
            }
            file.closeFile();
        }catch(Exception exp)
        {
            exp.printStackTrace();
        }
    
        // The new entity gets only this entity's type; its timestamps are cleared, and component,
        // category and header settings are not copied. setTrimFile marks the source entity, not
        // the new one.
        File f = new File(newFile);
        FileEntity fe = null;
        if(f.exists())
        {
            fe = new FileEntity(f);
            this.setTrimFile();
            fe.firstTimestamp = null;
            fe.lastTimestamp = null;
            fe.type = this.type;
        }
        return fe;
    }


    // Copies, line by line, the non-blank lines whose most recent timestamp lies between startDate
    // and endDate into a ".trimmed" file in the temporary directory, and returns an entity
    // carrying that range's first and last timestamps. The temporary directory path is joined to
    // the name directly, so it must end with a separator.
    public FileEntity createTrimFile(Date startDate, Date endDate)
    {
    MatchDates md = MatchDates.getInstance();
    DateSearchResult searchRes;
    Date ts = null;
    int startDateCompare=0;
    int endDateCompare =1;
    boolean readFile = false;
    String newline = System.getProperty("line.separator");
    // These locals hide the fields of the same name and collect the range of the copied lines for
    // the new entity.
    Date firstTimestamp = null;
    Date lastTimestamp = null;

    	StringBuilder fileNameBldr = new StringBuilder();
    	Properties prop = Properties.getInstance();
    	fileNameBldr.append(prop.getTmpDir()).append(this.shortName).append(".trimmed");
 		String newFile = fileNameBldr.toString();

        Boolean stopSearching = false;
        FileOutputStream trimmedFileObj = null;
        try {

            trimmedFileObj = new FileOutputStream(newFile, true);
            BufferedReader in = new BufferedReader(new FileReader(fileName));

            String thisLine = null;
            // Copied lines are trimmed and end with the platform line separator, so the output is
            // not a byte copy of the source.
            while ((thisLine = in.readLine()) != null && stopSearching == false) {
                thisLine = thisLine.trim();
                if (thisLine.length() > 0) {

                    if (thisLine.contains("Version:"))
                            continue;

                    // Get the date from the string
                    searchRes = md.searchForDate(thisLine, this);
                    // A line with no date of its own keeps the ts of the last dated line, so
                    // continuation lines are kept or dropped with the entry they follow.
                    if (searchRes != null)
                        ts = searchRes.getDateFound();

                    if(ts != null)
                    {
                        // Until copying starts, each line's ts is compared with startDate; once ts
                        // is at or after it, ts is also compared with endDate, and copying starts
                        // while ts is at or before endDate. With lines t1, t2, an undated line,
                        // t3, t4 and range t2..t3, the copy is t2, the undated line and t3, and t4
                        // ends the scan.
                        if (readFile == false)
                            startDateCompare = ts.compareTo(startDate);

                        if (startDateCompare >=0)
                            endDateCompare = ts.compareTo(endDate);

                        if ( endDateCompare <= 0 )
                        {
                            readFile = true;
                            // The first line copied sets firstTimestamp and every later copied
                            // line overwrites lastTimestamp, undated lines included; with a single
                            // copied line lastTimestamp stays null.
                            if (firstTimestamp == null)
                                firstTimestamp = (Date) ts.clone();
                            else
                                lastTimestamp = (Date) ts.clone();
                        }
                        else
                        {
                            // The first timestamp past endDate after copying has begun stops the
                            // scan; if the first timestamp at or after startDate is already past
                            // endDate, nothing is copied and the scan runs to the end of the file.
                            if (readFile == true)
                            {
                                readFile = false;
                                stopSearching = true;                                
                            }
                        }
                    }

                    if (readFile == true)
                    {
                        trimmedFileObj.write((thisLine + newline).getBytes());
                    }
                }
            }

            in.close();
        } catch(FileNotFoundException fnfe) {
        } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // If the output stream was never opened, the resulting exception is caught
                    // here.
                    trimmedFileObj.close();
                } catch (Exception e) {
                    // ignore exception
                }
            }

  		File f = new File(newFile);

        // An entity is returned even when no output file could be written; the File constructor
        // then records its size as 0.
        FileEntity fe = new FileEntity(f);
        this.setTrimFile();

        try {
            // The line count is taken from the written file; a failure to count leaves it at 0.
            fe.setNumberOfLines(FileList.countLines(newFile));
        }
        catch (IOException IOex) { }

        fe.firstTimestamp = firstTimestamp;
        fe.lastTimestamp = lastTimestamp;
        fe.type = this.type;

        return fe;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getDatabase() {
        return database;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }

    public String getInstance() {
        return instance;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    public String getCluster() {
        return cluster;
    }

    // Writes an XML inventory of every stored file entity and a second XML list of files with no
    // type, removes entities and their events for files missing from disk, and publishes the file
    // count and total size through FileList. Reading and deleting share one transaction.
    public static void dumpFilesFromStoreToXML()
        throws DatabaseException
    {
        long fileCount=0;
        long fileSizeTotal=0;
        Transaction txn = null;

        try {
           txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);

            CursorConfig cc = new CursorConfig();
            // Read-uncommitted lets the cursor see records that other transactions have not yet
            // committed.
            cc.setReadUncommitted(true);

            PrimaryIndex<String, FileEntity> pIdx = DbManager.getInstance().getAllEntities(FileEntity.class);

            EntityCursor<FileEntity> ec = pIdx.entities(txn, cc);

            try {
                FileWriter inventoryXMLWriter = new FileWriter(Properties.inventoryXMLFile);
                BufferedWriter inv = new BufferedWriter(inventoryXMLWriter);
                inv.write("<files>\n");

                FileWriter filesWithNoFileTypes = new FileWriter(Properties.filesWithNoFileTypes);
                BufferedWriter noFT = new BufferedWriter(filesWithNoFileTypes);
                // Only this list begins with an XML declaration; the inventory starts straight
                // with its <files> element and the time zone elements.
                noFT.write("<?xml version=\"1.0\" ?>\n");
                noFT.write("<files>\n");

        String CRSTZ = TimeZoneUtil.getCRSTimeZone();
        if(CRSTZ != null)
               inv.write("<CRS_TZ>"+CRSTZ+"</CRS_TZ>" + "\n");

        String sessionTZ = oracle.rat.tfa.util.Properties.timezone;
        if(sessionTZ != null)
            inv.write("<session_TZ>"+sessionTZ+"</session_TZ>" + "\n");

            TimeZone dt = TimeZone.getDefault();
            inv.write("<system_TZ>"+dt.getDisplayName()+"</system_TZ>"+ "\n");

                // Each stored entity is checked against the file system before it is written out.
                for (FileEntity entity : ec) {
                    File f = new File(entity.getFileName());
                    if(!f.exists())
                    {
                        // Delete the events of files that no longer exist.
                        if(entity.isAlertLog())
                        {
                            // For an alert log, each stored event type is deleted by file name
                            // before the file's own record is removed.
                            Output.printTrace("Deleting Events from BDB" +entity.getFileName(), 3);
                            InstanceStartup.deleteStartupEvent(entity.getFileName());
                            InstanceShutdown.deleteShutdownEvent(entity.getFileName());
                            DatabaseParameter.deleteDatabaseParameterEvent(entity.getFileName());
                            DatabaseGeneralError.deleteDatabaseErrorEvent(entity.getFileName());
                            AlertClusterEviction.deleteClusterEvictionEvent(entity.getFileName());
                            AlertClusterReconfiguration.deleteClusterReconfigurartionEvent(entity.getFileName());
                            Generic.deleteGenericEvent(entity.getFileName());
                            AdrIncident.deleteADRIncident(entity.getFileName());
                        }
                        Output.printTrace("Deleting File from BDB" +entity.getFileName(), 3);
                        pIdx.delete(entity.getFileName());
                        continue;
                    }

                    String ft = "";
                    String fs = "";
                    String timestamp = "";
                
                    inv.write(entity.dumpXML());
                    
                    if (entity.getType() == null) {
                            noFT.write("<file>\n");
                    noFT.write("<filename>" + entity.getFileName() + "</filename>\n");
                    noFT.write("</file>\n");
                    }
                    
                    try {
                        timestamp = entity.getFirstTime().toString();
                        timestamp = entity.getLastTime().toString();
                    } catch(Exception e) {
                    
                    }
                    
                    fileCount++;
                    // The size total covers only files that still exist, since missing ones are
                    // skipped above; each entity's fileSize must be non-null, since it is unboxed
                    // here.
                    fileSizeTotal += entity.getFileSize();
                }
             
            inv.write("</files>");
                inv.close();

            noFT.write("</files>\n");
                noFT.close();

                // Overwrites the global count and size totals with the values from this pass.
                FileList.fileCount = fileCount;
                FileList.totalFileSize = fileSizeTotal;

                LogFile.writeLog("Total files found in database: " + fileCount);
                
                // The cursor is closed before commit because the entity store requires cursors
                // opened in a transaction to be closed before it ends.
                ec.close();
                ec = null;

                txn.commit();
                txn = null;
                inventoryXMLWriter.close();
                filesWithNoFileTypes.close();
                
            } catch (Exception e) {
                Output.print("Exception in dumping files from store to xml: " + e.getMessage());

                // On failure the cursor is closed and the transaction aborted, which undoes the
                // deletions made in this pass.
                if (ec != null) {
                    ec.close();
                }
            
                if (txn != null) {
                    txn.abort();
                    txn = null;
                }
                e.printStackTrace();
            }    
        } catch (Exception e)
        {
            Output.print("Exception in dumping files from store to xml: " + e.getMessage());
            e.printStackTrace();
        }
    }

    // Converts a date to epoch milliseconds, using 0 for null.
    private static long getDateTime(Date theDate)
    {
        long theDateMsec = 0;
    
        if (theDate == null)
        {
            theDateMsec = 0;
        }
        else
        {
            theDateMsec = theDate.getTime();
        }        

        return theDateMsec;
    }

    // Sends every stored file entity to an Oracle database through two PL/SQL calls, one for file
    // details and one for type and date format, committing after every 1000 files.
    public static void dumpFilestoOracle()
        throws DatabaseException
    {
    long fileCount=0;
    int commitSize= 1000;

    PrimaryIndex<String, FileEntity> pIdx = DbManager.getInstance().getAllEntities(FileEntity.class);

    EntityCursor<FileEntity> ec = pIdx.entities();
        Connection con = null;
        PreparedStatement fStmt = null;
        PreparedStatement ftStmt = null;
        
    try {
                con = OracleJdbc.getConnection();
                con.setAutoCommit(false);
        
        // Both statements are prepared once and reused for every entity, with new parameters bound
        // on each pass.
        if (con != null) {
            fStmt = con.prepareStatement(
            "begin "+
            "tfa_v2.saveTraceFile(                     "+
            "srBugNum => ?,                      "+
            "fileName => ?,                      "+
            "fileSize => ?,                     "+
            "firstTimestamp => ?,                      "+
            "lastTimestamp => ?,                      "+
            "lastUpdated => ?,                     "+
            "hostname => ?,                      "+
            "databaseName => ?,                     "+
            "clusterName => ?,                      "+
            "instanceName => ?,                     "+
            "fileType => ?                     "+
            "); "+
            "end;"
                );

            ftStmt = con.prepareStatement(
                "begin "+
                "tfa_v2.saveTraceFileType(                     "+
                "fileName => ?,                      "+
                "fileType => ?,                     "+
                "dateFormat => ?                     "+
                "); "+
                "end;"
                );

            for (FileEntity entity : ec) {

            String timestamp = "";
            try {
                timestamp = entity.getFirstTime().toString();
                timestamp = entity.getLastTime().toString();
            } catch(Exception e) {
                
            }

                    Timestamp ft = null;
                    if (entity.getFirstTime() != null) {
                // Null first, last or modification times are bound as SQL NULL timestamps.
                ft = new Timestamp(entity.getFirstTime().getTime());
                    }

                    Timestamp lt = null;
                    if (entity.getLastTime() != null) {
                        lt = new Timestamp(entity.getLastTime().getTime());
                    }

                    Timestamp lm = null;
                    if (entity.getLastModified() != null) {
                        lm = new Timestamp(entity.getLastModified().getTime());
                    }

                    Properties prop = Properties.getInstance();
                    // Parameter positions follow the placeholder order in the prepared block: 1 is
                    // srBugNum, 2 fileName, and so on to 11 for fileType.
                    fStmt.setString(1, prop.getSrOrBugNum());
            fStmt.setString(2, entity.getFileName());
            fStmt.setLong(3, entity.getFileSize());
                    fStmt.setTimestamp(4, ft);
                    fStmt.setTimestamp(5, lt);
                    fStmt.setTimestamp(6, lm);
            fStmt.setString(7, entity.getHostname());
                    fStmt.setString(8, entity.getDatabase());
                    fStmt.setString(9, entity.getCluster());
                    fStmt.setString(10, entity.getInstance());
            fStmt.setString(11, entity.getType());

            fStmt.execute();
            
            ftStmt.setString(1, entity.getFileName());
            ftStmt.setString(2, entity.getType());
            ftStmt.setString(3, entity.getDatePattern());

            ftStmt.execute();

            fileCount++;
            
            // A commit happens after the 1000th, 2000th and each further multiple of 1000 files.
            if ((fileCount % commitSize) == 0)
            {
                            Output.print("Committed "+fileCount+" entities to database");
                con.commit();
            }

            }

                    LogFile.writeLog("Total files found in database: " + fileCount);
      }
                
    } catch (Exception e) {
        e.printStackTrace();
    } finally {
        // The cursor is always closed; errors while closing the statements or connection are
        // ignored.
        ec.close();
        try{
            fStmt.close();
            ftStmt.close();
            con.close();
        } catch (Exception e) {
        }
    }    
    }
    
    public void setDatePattern(String dtm)
    {  
        // Logs file, type and pattern each time a date pattern is set, so pattern assignment shows
        // in the trace.
        Output.printTrace(getFileName() + ":" + getType() + ":" + dtm, 3);
        this.datePattern = dtm; 
    }

    public String getDatePattern()
    {  
        return datePattern;
    }

    // Answers whether the file may hold data between the two dates, using only stored timestamps
    // and lastModified, without reading the file.
    public boolean doesFileContainDates(Date startDate, Date endDate)
    {
        // if the given start or end date is null, use the first or last timestamp instead;
        // if that is null too, use 0 or the max long value

        Date startTime = startDate;
        Date endTime = endDate;
        // A null bound falls back to the matching stored timestamp and then to an open end: epoch
        // 0 for the start or the maximum date for the end.
        if(startTime == null)
        {
            startTime = firstTimestamp;
            if(startTime == null)
                startTime = new Date((long)0);
        }
        if(endTime == null)
        {
            endTime = lastTimestamp;
            if(endTime == null)
                endTime = new Date(Long.MAX_VALUE);
        }

        if(firstTimestamp == null)
            Output.printTrace("First timestamp is null for "+fileName, 3);

        if(lastTimestamp == null)
            Output.printTrace("Last timestamp is null for "+fileName, 3);

        // We will first check to see if the first and/or last timestamp are between the given range
        // This is to catch the scenario where the actual data we seek is somewhere in the middle and the original
        // search range is between first and last timestamp, otherwise the if loop for general cases might not execute
        // resulting in a false negative. If either timestamp exists between the range let the program check the contents
        // for data

        Integer firstTimestampStart = null;
        Integer firstTimestampEnd = null;
        Integer lastTimestampStart = null;
        Integer lastTimestampEnd = null;

        // Each comparison is negative, zero or positive as the stored timestamp is before, at or
        // after the bound.
        if(firstTimestamp != null)
        {
            firstTimestampStart = firstTimestamp.compareTo(startTime);
            firstTimestampEnd = firstTimestamp.compareTo(endTime);
        }
        if(lastTimestamp != null)
        {
            lastTimestampStart = lastTimestamp.compareTo(startTime);
            lastTimestampEnd = lastTimestamp.compareTo(endTime);
        }

        // setting up a default if first or last timestamp is null. The default value can be found in lastModified.
        // if last modified is after the startTime and before the end time, then the data of interest might exist
        // within the file, so we set the first and last timestamp relations to the dates in this manner to return
        // true to our checks below later on

        if(firstTimestamp == null || lastTimestamp == null)
        {
            // If either stored timestamp is missing, all four comparisons use lastModified, so the
            // answer is whether lastModified lies within the range.
            firstTimestampStart = lastModified.compareTo(startTime);
            firstTimestampEnd = lastModified.compareTo(endTime);
            lastTimestampStart = lastModified.compareTo(startTime);
            lastTimestampEnd = lastModified.compareTo(endTime);
        }
           
        // True when either end of the file falls inside the range, or when the file starts before
        // the range and ends after it. For a file spanning day 1 to day 10, days 4 to 6 pass the
        // second test, while days 12 to 14 fail both.
        if((firstTimestampStart >= 0 && firstTimestampEnd <= 0) ||
           (lastTimestampStart >= 0 && lastTimestampEnd <= 0))
           return true;

        // if startDate range is after firstTimestamp and before last timestamp then the data
        // we're looking for may be in the file
        if(firstTimestampStart < 0 && lastTimestampEnd > 0)
            return true;

        return false;
    }

    // Writes to standard output; a null timestamp makes toString throw, and that line is left out.
    public void dumpBasicInfo()
    {
        System.out.println("############################################");
        System.out.println("File: " +  shortName);
        System.out.println("");
        System.out.println("     Full Path: " +  fileName);
        try {
            System.out.println("     Type: " +  type);
        } catch(Exception e) {

        }
        try {
            System.out.println("     Size: " +  fileSize);
        } catch(Exception e) {

        }
        try {
            System.out.println("     First Time: " +  firstTimestamp.toString());
        } catch(Exception e) {

        }
        try {
            System.out.println("     Last Time: " +  lastTimestamp.toString());
        } catch(Exception e) {

        }
    }

    public boolean fileExists() {
        File f = new File(fileName);
        return f.exists();
    }

    public void setBaseDirectory(String baseDir) {
        baseDirectory = baseDir;
    }

    public String getBaseDirectory() {
        return baseDirectory;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    // Returns only the short name, so string joins and logs show the entity by that name.
    public String toString() {
        return shortName;
    }

    public void setTrimFile()
    {
        isTrimFile = true;
    }
    
    // Lists the stored fields through Output.print, including sampling values that are still -1
    // when unset.
    public void printFileDetails()
    {
        Output.print("##################################################");
        Output.print("File: " + fileName);
        Output.print("....Last Modified: " + lastModified);
        Output.print("....File Type: " + type);
        Output.print("....First Time: " + firstTimestamp);
        Output.print("....Last Time: " + lastTimestamp);
        Output.print("....Size: " + fileSize);
        Output.print("....Database: " + database);
        Output.print("....Instance: " + instance);
        Output.print("....Component: " + component);
        Output.print("....Base Directory: " + baseDirectory);
        Output.print("....Number of lines: " + numberOfLines);
        Output.print("....Sampling Row Number First: " + samplingRowNumberFirst);
        Output.print("....Sampling Row Number Last: " + samplingRowNumberLast);
        Output.print("....Date Pattern: " + datePattern);
        Output.print("....Sampling Size: " + samplingSize);
    }
    
    public void printFileDetails(PrintWriter summaryFile, String hostPassed)
    {
        if(summaryFile != null)
        {
            // Writes one "!"-separated record: path, modified time, type, first and last
            // timestamps, size in whole thousands of bytes, and host. A 2500-byte file shows as 2,
            // and missing dates become empty fields.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM/dd/yy HH:mm");
            String firstTS = "";
            String lastTS = "";
            String modified = "";
            // The local host name is used unless hostPassed is given; it is looked up even when
            // the passed host replaces it.
            Host h = new Host();
            String host = h.getHostname().trim();
            if(firstTimestamp != null)
                firstTS = sdf.format(firstTimestamp);
            if(lastTimestamp != null)
                lastTS = sdf.format(lastTimestamp);
            if(lastModified != null)
                modified = sdf.format(lastModified);
            if(hostPassed == null)
                summaryFile.println(fileName+"!"+modified+"!"+type+"!"+firstTS+"!"+ lastTS + "!" + (fileSize/1000) + "!" + host);
            else
                summaryFile.println(fileName+"!"+modified+"!"+type+"!"+firstTS+"!"+ lastTS + "!" + (fileSize/1000) + "!" + hostPassed);
        }
        else
        {
            Output.printTrace("##################################################", 3);
            Output.printTrace("File: " + fileName, 3);
            Output.printTrace("....Last Modified: " + lastModified,3);
            Output.printTrace("....File Type: " + type,3);
            Output.printTrace("....First Time: " + firstTimestamp,3);
            Output.printTrace("....Last Time: " + lastTimestamp,3);
            Output.printTrace("....Size: " + fileSize,3);
        }
    }

    // Writes a short details block to the caller's writer, which the caller must flush and close;
    // write errors are only printed.
    public void writeFileDetails(BufferedWriter outb)
    {
        try
        {
            outb.write("##################################################\n");
            outb.write("File: " + fileName + "\n");
            outb.write("....Last Modified: " + lastModified + "\n");
            outb.write("....File Type: " + type + "\n");
            outb.write("....First Time: " + firstTimestamp + "\n");
            outb.write("....Last Time: " + lastTimestamp + "\n");
            outb.write("....Size: " + fileSize + "\n");
            outb.write("....Instance: " + instance + "\n");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public void setTimestampOffset(List<Integer> value){
        this.timestampOffset = value;
    }

    public List<Integer> getTimestampOffset(){
        return timestampOffset;
    }

    public String getComponent() {
        return component;
    }

    public String getCategory()
    {
        return category;
    }

    public void setAlsoCollectFor(String alsoCollectFor)
    {
        this.alsoCollectFor = alsoCollectFor;
    }

    public String getAlsoCollectFor()
    {
        return alsoCollectFor;
    }

    public void setComponent(String component)
    {
        this.component = component;
    }

    public void setLastModified(Date lm)
    {
        lastModified = lm;
    }

    public void setSamplingRowNumberFirst(int samplingRowNumberFirst) {
        this.samplingRowNumberFirst = samplingRowNumberFirst;
    }

    public void setSamplingRowNumberLast(int samplingRowNumberLast) {
        this.samplingRowNumberLast = samplingRowNumberLast;
    }

    public void setSamplingSize(int samplingSize) {
        this.samplingSize = samplingSize;
    }
    
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setUseDfOnly(boolean useDfOnly)
    {
        this.useDfOnly = useDfOnly;
    }

    public void setKeepHeaderLines(long keepHeaderLines)
    {
        this.keepHeaderLines = keepHeaderLines;
    }

    public boolean isUseDfOnly()
    {
        return useDfOnly;
    }

    public long getKeepHeaderLines()
    {
        return keepHeaderLines;
    }

    // Deletes every stored file entity inside one transaction and returns true when at least one
    // delete was issued.
    public static boolean deleteAllFileEntities()
    {
        Transaction txn = null;
        boolean deletedEntities = false;
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);

            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);

            PrimaryIndex<String, FileEntity> pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, FileEntity.class);

            EntityCursor<FileEntity> ec = pIdx.entities(txn, cc);
            try {
                for (FileEntity entity : ec) {
                    pIdx.delete(entity.getFileName());
                    deletedEntities = true;
                }

                // The cursor is closed before commit, as the entity store requires; on failure the
                // transaction is aborted.
                ec.close();
                ec = null;

                txn.commit();
                txn = null; 
            } catch (Exception e) {
                Output.print("Exception in deleteAllFileEntities: " + e.getMessage());
                e.printStackTrace();

                if (ec != null) {
                    ec.close();
                }
            
                if (txn != null) {
                    txn.abort();
                    txn = null;
                }
            }
        } catch (Exception e) {
            Output.print("Exception in deleteAllFileEntities: " + e.getMessage());
            e.printStackTrace();
        }
        return deletedEntities;
    }

    public boolean equals(Object obj) {
        boolean equal = false;
        
        // Matches only objects of exactly this runtime class whose file paths are equal.
        if (obj != null && obj.getClass() == getClass()) {
            FileEntity thisObj = (FileEntity) obj;
            if ((getFileName()).equals(thisObj.getFileName())) {
                equal = true;
            } else {
                equal = false;
            }
        } else {
            equal = false;
        }
        
        return equal;
    }

  // Hash code based on the file name
  public int hashCode() {

    // The result is 31 + the file name's hash, or 31 for a null name, so it agrees with equals,
    // which compares only the file name.
    final int multiplier = 31;

    int result = 1;
    result = multiplier * result + (getFileName() == null ? 0 : getFileName().hashCode());

    return result;

  }

    // Inserts or replaces this entity by its file path in its own transaction; on failure the
    // transaction is aborted and only a message is printed, so callers cannot tell that nothing
    // was stored.
    public void store(FileEntityDA fileDA)
    {
        Transaction txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
        try
        {
            fileDA.pIdx.put(txn, this);
            txn.commit();
        }
        catch (Exception ex)
        {
            if (txn != null)
            {
                txn.abort();
                txn = null;
            }            
            Output.print("FileEntity: Caught Exception in storing FileEntity.");
        }
    }
}
