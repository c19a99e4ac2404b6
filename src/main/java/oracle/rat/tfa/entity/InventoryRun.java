/*
 * Records the state of an inventory run for each host name in a Berkeley DB JE entity store: start
 * and end times, a status string and the argument string. The status setters move a run through
 * its states: setStatus("RUNNING") stamps a new start and clears the end, while setStatusComplete
 * and setStatusFailed stamp the end. The caller must then call store() for the change to be
 * persisted. The static getInventoryStatus and print read every stored run through a
 * read-uncommitted cursor inside a transaction.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.LockConflictException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.rat.tfa.db.DataAccessor.InventoryRunDA;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;

/***************************************************************************
 * Entity Class:InventoryRun
 * Allows Storing and Retreival of the Inventory Run statistics like
 * Inventory Run start and end times and Inventory Run status
 *
 * Parameters:
 *  hostname        String          hostname of the node for which Inventory is running
 *  lastrunStart    Date            Last Run Time
 *  lastrunEnd      Date            Last Run Completion Time
 *  status          String          Status of Inventory Run
 *
 **************************************************************************/

@Entity(version = 1)
public class InventoryRun {
    /**
     * Host name is the primary key, so there is one record per host and storing a run again for
     * the same host replaces it.
     */
    @PrimaryKey
    private String hostname;
    private Date   lastrunStart;
    private Date   lastrunEnd;
    /**
     * Values set in this class are NOTRUNNING, RUNNING, COMPLETE and FAILED-<reason>; setStatus
     * also accepts any other string, including null.
     */
    private String status;
    private String arguments;

    public InventoryRun() {}


    /**
     * A new run starts as NOTRUNNING, with lastrunStart already set to the current time, no end
     * time and empty arguments.
     */
    public InventoryRun(String hostname){
        super();
        this.hostname = hostname;
        this.status =  "NOTRUNNING";
        lastrunStart = new Date();
        arguments = "";

    return;
    }
    public InventoryRun(String hostname, String arguments){
        super();
        this.hostname = hostname;
        this.status =  "NOTRUNNING";
        lastrunStart = new Date();
        this.arguments = arguments;

    return;
    }

    public String getHostname(){

        return hostname;
    }

    public void setLastRun() {
        lastrunStart = new Date();
    }

    public Date getLastRun() {
        return lastrunStart;
    }

    public String getArguments() {
        return arguments;
    }
    public void setArguments(String args) {
        arguments = args;
    }
    
    /**
     * The comparison ignores case, so "running" also counts, while setStatus resets the times only
     * for exactly "RUNNING". A null status throws NullPointerException here.
     */
    public boolean isRunning() {
        if (status.equalsIgnoreCase("RUNNING")) {
        	return true;
        }
        else {
        	return false;
        }
    }
 /****************************************************************************
 * Stores this InventoryRun in the database within a transaction
 *
 ******************************************************************************/
 public synchronized void store() {

        // Begins a transaction, puts this run through a new InventoryRunDA, then commits. Lock
        // conflicts on commit and other database errors are each aborted and logged, never
        // rethrown.
        Transaction txn = null;
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            InventoryRunDA instance = new InventoryRunDA();
            instance.pIdx.put(this);
            try {
                txn.commit();
            } catch (LockConflictException lce) {
                Output.print("################# " + lce.getMessage() + " : caught Lock conflict");
                try {
                    if(txn != null) txn.abort();
                    txn = null;
                } catch(DatabaseException d) {
                    Output.print("InventoryRun : txn abort failed");
                }
            }
        } catch (DatabaseException e) {
            Output.print("InventoryRun : Initial Transaction Try failed");
            try {
                if(txn != null) txn.abort();
            } catch(DatabaseException d) {
                Output.print("InventoryRun : txn abort failed");
            }
        }
    }

    public void setLastrunEnd() {
     lastrunEnd = new Date();
   }

    public Date getLastrunEnd() {
      return lastrunEnd;
   }
   /**
    * Only the exact, case-sensitive "RUNNING" stamps a new start time and clears lastrunEnd, so
    * print shows an empty end field until the run finishes. Any other value, null included, leaves
    * both times unchanged.
    */
   public void setStatus(String lastStatus) {
      status = lastStatus;
      if (status != null && status.equals("RUNNING")) {
    	  setLastRun();
    	  lastrunEnd = null;
      }
   }
   /**
    * Inventory failure, status becomes FAILED- followed by the given reason
    * @param arg reason of the failure
    */
   public void setStatusFailed(String arg) {
	   // For example, setStatusFailed("disk") stores "FAILED-disk"; the end time is stamped as
	   // well.
	   status = "FAILED-"+arg;
       setLastrunEnd();
   }
   
   public void setStatusComplete() {
	   status = "COMPLETE";
       setLastrunEnd();
   }
   public String getStatus() {
     return status;
   }
   
   /**
    * Returns the status of the last record the cursor visits in primary-key order, so with several
    * hosts the status of the highest host name wins. It returns null when the store is empty or
    * the transaction cannot be started.
    */
   public static synchronized String getInventoryStatus() throws DatabaseException {
       Transaction txn = null;
       String status = null;
       try {
           txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
           CursorConfig cc = new CursorConfig();
           cc.setReadUncommitted(true);
           EntityCursor<InventoryRun> cursor =
               DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, InventoryRun.class).entities(txn, cc);
           try {
               for (InventoryRun c : cursor) {
                   status = c.getStatus();
               }
               cursor.close();
               cursor = null;
               txn.commit();
               txn = null;
           } catch (Exception e) {
               if (cursor != null) cursor.close();
               if (txn != null) {
                   txn.abort();
                   txn = null;
               }
           }
       } catch (DatabaseException e) {
           Output.print("InventoryRun :  DatabaseException in print inventory run statistics");
       }
       return status;
   }
   
   /**
    * Writes one line per stored host: host, start time, end time and status, separated by "!". A
    * missing time prints as an empty field, and times use month, day, hours, minutes and seconds
    * without a year.
    */
   public static synchronized void print(PrintWriter outWriter) throws DatabaseException {
        Transaction txn = null;
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            EntityCursor<InventoryRun> cursor = 
                DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, InventoryRun.class).entities(txn, cc);
            try {
                for (InventoryRun c : cursor) {
                	SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm:ss");
                    String startTimeStr;
                    String endTimeStr;
                    startTimeStr = "";
                    endTimeStr = "";
                    if (c.getLastRun() != null) {
                        startTimeStr = sdf.format(c.getLastRun());
                    }
                    if (c.getLastrunEnd() != null) {
                        endTimeStr = sdf.format(c.getLastrunEnd());
                    }
                    outWriter.println(c.getHostname() + "!" + startTimeStr + "!" + endTimeStr + "!" + c.getStatus());
                }
                cursor.close();
                cursor = null;
                txn.commit();
                txn = null;
            } catch (Exception e) {
                // A failure partway through leaves the lines already printed in outWriter; the
                // transaction is aborted and nothing is rethrown.
                if (cursor != null) cursor.close();
                if (txn != null) {
                    txn.abort();
                    txn = null;
                }
            }
        } catch (DatabaseException e) {
            Output.print("InventoryRun :  DatabaseException in print inventory run statistics");
        }
   }
}
