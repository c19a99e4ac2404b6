/*
 * Holds the record of one diagnostic collection, keyed by its collection id and saved as a
 * Berkeley DB Java Edition DPL entity through the primary index of CollectionDA. Callers fill the
 * fields through the setters, then call store, which writes the whole object inside a transaction
 * from the DbManager environment. Split archives are described by additionalZipCounter, and
 * setZiplist derives their names from zipFileName, so both must be set before it runs. A static
 * bounded message queue is shared by every instance and is not part of the stored record.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.LockConflictException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import oracle.rat.tfa.db.DataAccessor.CollectionDA;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;

/**
 * The version is the class version the DPL keeps with stored records; an incompatible change to
 * the persistent fields needs a higher value.
 */
@Entity(version=4)
public class Collection
{

    /**
     * Collection id is the primary key, so storing another object with the same id replaces the
     * earlier record instead of adding one.
     */
    @PrimaryKey
    private String collectionId;

    private String masterHost;
    private String tag;
    private String zipFileName;
    private String diagcollectLog;
    private String hostname;
    /**
     * The node, component and event sets start empty, so their getters return a set rather than
     * null unless a setter passes null. Setters keep the caller's set itself, so later changes the
     * caller makes show up here.
     */
    private Set<String> nodeList = new HashSet<String>();
    private Set<String> componentList = new HashSet<String>();
    private Date startTime;
    private Date endTime;
    private String tempFile;
    private long filesInRange;            // Files copied
    private long sizeOfFilesInRange;      // Before trimming
    private long sizeOfExtraFiles;
	private long sizeOfFilesBeforeZip;
    private long zipFileSize;             // After zip
    private long numTrimmedFiles;
    private long trimSavings;
    private String requestUser;

    private String TFAVersion;
    private String TFABuildId;
    private boolean manual;
    private Set<String> events = new HashSet<String>();
    private long collectionTime;
    private int score;
    private int additionalZipCounter = 0;   // Number of files after split
    /**
     * Filled by setZiplist. It stays null until that method runs, and getZipNameFromList then
     * returns null for every index.
     */
    private String ziplist[] = null;
    private Date collectionDate = null;

    /**
     * Static, so it is shared by all instances and is not stored with a record. Its capacity of
     * 20000 bounds the pending messages, and the static setter swaps the queue for everyone.
     */
    public static LinkedBlockingQueue<String> remoteCollectionMessages = new LinkedBlockingQueue<String>(20000);

    public Collection() {    }

    public Collection(String collectionId) {
        this.collectionId = collectionId;
    }

    public Collection(String collectionId, Date collectionDate, String masterHost, String hostname, String tag, String zipFileName, String diagcollectLog, String TFAVersion, String TFABuildId, boolean manual) {
        this.collectionId = collectionId;
        this.collectionDate = collectionDate;
        this.masterHost = masterHost;
        this.tag = tag;
        this.zipFileName = zipFileName;
        this.diagcollectLog = diagcollectLog;
        this.hostname = hostname;
        this.startTime = startTime;
        this.endTime = endTime;
        this.zipFileName = zipFileName;
        this.requestUser = requestUser;
        this.TFAVersion = TFAVersion;
        this.TFABuildId = TFABuildId;
        this.manual = manual;
    }
    
    public String getCollectionId() { return collectionId; }

    public void setCollectionDate(Date collectionDate) { this.collectionDate = collectionDate; }

    public Date getCollectionDate() { return this.collectionDate; }
    
    public void setMasterHost(String masterHost) {
        this.masterHost = masterHost;
    }

    public String getMasterHost() { return masterHost; }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() { return tag; }

    public void setDiagcollectLog(String diagcollectLog) {
        this.diagcollectLog = diagcollectLog;
    }

    public String getDiagcollectLog() { return diagcollectLog; }

    public void setZipFileName(String zipFileName) {
        this.zipFileName = zipFileName;
    }

    public String getZipFileName() { return zipFileName; }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getHostname() { return hostname; }

    public void setComponentList(Set<String> componentList) {
        this.componentList = componentList;
    }

    public Set<String> getComponentList() { return componentList; }

    public void setNodeList(Set<String> nodeList) {
        this.nodeList = nodeList;
    }

    public Set<String> getNodeList() { return nodeList; }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getStartTime() { return startTime; }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getEndTime() { return endTime; }

    public void setTempFile(String tempFile) {
        this.tempFile = tempFile;
    }

    public String getTempFile() { return tempFile; }

    public void setFilesInRange(long filesInRange) {
        this.filesInRange = filesInRange;
    }

    public long getFilesInRange() { return filesInRange; }

    public void setSizeOfFilesInRange(long sizeOfFilesInRange) {
        this.sizeOfFilesInRange = sizeOfFilesInRange;
    }

    public long getSizeOfFilesInRange() { return sizeOfFilesInRange; }

    public void setSizeOfExtraFiles(long sizeOfExtraFiles) {
        this.sizeOfExtraFiles = sizeOfExtraFiles;
    }

    public long getSizeOfExtraFiles() { return sizeOfExtraFiles; }

	public void setSizeOfFilesBeforeZip(long sizeOfFilesBeforeZip) {
        this.sizeOfFilesBeforeZip = sizeOfFilesBeforeZip;
    }

    public long getSizeOfFilesBeforeZip() { return sizeOfFilesBeforeZip; }

    public void setZipFileSize(long zipFileSize) {
        this.zipFileSize = zipFileSize;
    }

    public long getZipFileSize() { return zipFileSize; }

    public static void setRemoteCollectionMessages(
        LinkedBlockingQueue<String> remoteCollectionMessages)
    {
       Collection.remoteCollectionMessages = remoteCollectionMessages;
    }

    public static LinkedBlockingQueue<String> getRemoteCollectionMessages()
    {
       return remoteCollectionMessages;
    }

    public void setRequestUser(String requestUser) {
        this.requestUser = requestUser;
    }

    public String getRequestUser() { return requestUser; }

    public void setNumTrimmedFiles(long numTrimmedFiles) {
        this.numTrimmedFiles = numTrimmedFiles;
    }

    public long getNumTrimmedFiles() { return numTrimmedFiles; }

    public void setTrimSavings(long trimSavings) {
        this.trimSavings = trimSavings;
    }

    public long getTrimSavings() { return trimSavings; }

    public void setTFAVersion(String TFAVersion) {
        this.TFAVersion = TFAVersion;
    }

    public String getTFAVersion() { return TFAVersion; }

    public void setTFABuildId(String TFABuildId) {
        this.TFABuildId = TFABuildId;
    }

    public String getTFABuildId() { return TFABuildId; }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public boolean isManual() { return manual; }

    public void setEvents(Set<String> events) {
        this.events = events;
    }

    public Set<String> getEvents() { return events; }

    public void setCollectionTime(long collectionTime) {
        this.collectionTime = collectionTime;
    }

    public long getCollectionTime() { return collectionTime; }
    
    public void setScore( int score )
    {  
       this.score = score;
    }
    
    public int getScore() { return score; }

    public void setAdditionalZipCounter(int additionalZipCounter) {
        this.additionalZipCounter = additionalZipCounter;
    }

    public int getAdditionalZipCounter() { return this.additionalZipCounter; }

    /**
     * Rebuilds ziplist from additionalZipCounter and zipFileName, so call it after both are set. A
     * counter of 0 gives an empty array, and a null zipFileName with a positive counter throws
     * NullPointerException. Example: "coll.zip" with a counter of 2 gives "coll_1.zip" and
     * "coll_2.zip".
     */
    public void setZiplist() {
        ziplist = new String[additionalZipCounter];
        for (int i = 0; i < additionalZipCounter; i++) {
            // replace drops every ".zip" in the name, not only a trailing one. A name without
            // ".zip" just gets the suffix appended.
            String zipname = this.getZipFileName().replace(".zip","");
            zipname = zipname + "_" + (i+1) + ".zip";
            ziplist[i] = zipname;
        }
    }

    public String[] getZiplist() { return this.ziplist; }
	
	/**
	 * Returns the split-archive name at index. It returns null when setZiplist has not run or the
	 * index falls outside the array, because the out-of-range exception is caught and discarded.
	 */
	public String getZipNameFromList(int index) {
        String zipName = null;
        if(this.ziplist != null)
        {
            try{
                zipName = this.ziplist[index];
            }
            catch(Exception e){}
        }
        return zipName;
    }

    /**
     * Saves this object with up to three put-and-commit attempts on the single transaction opened
     * at the start. It is synchronized only against other calls on the same instance. Failures are
     * printed rather than thrown, so the caller cannot tell whether the record was saved.
     */
    public synchronized void store(){

        Transaction txn = null;
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null,null);

            CollectionDA collDA = new CollectionDA();
            int numAttempts = 0 ;
            boolean success = false;

            /* retry if necessary */
            while ((numAttempts < 3) && (!success)) {
                try {
                    collDA.pIdx.put(this);
                    txn.commit();
                    success = true;
                } catch (LockConflictException lce) {
                    numAttempts++;
                    Output.print("Lock conflict in storing collection details for collectionId: "+ collectionId);
                } catch (Exception e) {
                    numAttempts++;
                    Output.print("Exception in storing collection details for collectionId: "+ collectionId);
                } finally {
                    try {
                        // The abort runs only after the third failure. With failures on the first
                        // two attempts the count is 1 and then 2, so the transaction stays open
                        // for the retry. A success leaves the count below 3, so a committed
                        // transaction is not aborted.
                        if ((numAttempts == 3) && (txn != null)) txn.abort();
                    } catch (DatabaseException e) {
                        Output.print("txn abort failed: "+ e.toString());
                    }
                }
            }

        } catch (DatabaseException e) {
            // Reached when the transaction cannot be started. The loop never runs, and nothing is
            // stored.
            Output.print("Initial Transaction Try failed: "+ e.toString());
            e.printStackTrace();
        }
    }

}
