/*
 * Stores, looks up and removes TFAIps records, keyed by collection id, in a Berkeley DB persistent
 * index. The public addTFAIps builds a record from an id, a start date and command arguments, and
 * inserts it only when the id is new. resumeTFAIps returns the stored arguments for an id, and
 * removeTFAIps looks a record up before deleting it. getAllTFAIps reads every record through a
 * cursor on the store's primary index. Each insert, lookup and delete creates a fresh TFAIpsDA, so
 * no state is kept between calls.
 */
package oracle.rat.tfa;

import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.PrimaryIndex;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.rat.tfa.db.DataAccessor.TFAIpsDA;
import oracle.rat.tfa.entity.TFAIps;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;

public class TFAIpsManager {
    
    /**
     * putNoOverwrite inserts only when no record with the same collection id exists, so a
     * duplicate id returns false and leaves the stored record unchanged.
     */
    private static boolean addTFAIps(TFAIps e){
        TFAIpsDA ipsDA = new TFAIpsDA();
        PrimaryIndex<String, TFAIps> pIdx = ipsDA.pIdx;
        if(pIdx.putNoOverwrite(e)) 
            return true;
        else
            return false;
    }
    
    /**
     * Any exception from the insert is caught and printed. A caller therefore gets false both for
     * a duplicate id and for a store failure, and cannot tell the two apart.
     */
    public static boolean addTFAIps(String collId, Date startDate, String cmdArgs){
        boolean isAdded = false;
        TFAIps tfaips = new TFAIps(collId,startDate,cmdArgs);
        Output.print("collection id: " + collId);
        Output.print("cmdArgs: " + cmdArgs);
        try {
            if(TFAIpsManager.addTFAIps(tfaips)) { 
                LogFile.writeLog("TFAIpsManager: Added " + tfaips.getCollectionId()); 
                return true;
            }
        } catch(Exception e) { Output.print("TFAIpsManager: Unable to add " + tfaips.getCollectionId() + " to TFAIps");
                               Output.print("Exception: " + e.getMessage());
        }
        return isAdded;
    }
    
    
    /**
     * delete works on the key alone and returns false if no record with that id exists at the
     * moment of the call.
     */
    private static boolean removeTFAIps(TFAIps e){
        TFAIpsDA ipsDA = new TFAIpsDA();
        PrimaryIndex<String, TFAIps> pIdx = ipsDA.pIdx;
        if(pIdx.delete(e.getCollectionId())) return true;
        else return false;
    }
    
    public static String resumeTFAIps(String collId){
        TFAIps tfaips = null;
        tfaips = getTFAIps(collId);
        // getTFAIps returns null for an unknown id, so null is returned when the id is not stored.
        if(tfaips == null) return null;
        return tfaips.getCmdArgs();
    }
    
    /**
     * The lookup lets an unknown id return false without touching the index. The removal is logged
     * even when delete reports false.
     */
    public static boolean removeTFAIps(String collId){
        boolean isRemoved = false;
        TFAIps tfaips = null;
        tfaips = getTFAIps(collId);
        if(tfaips!=null){
           isRemoved = removeTFAIps(tfaips); 
           LogFile.writeLog("TFAIpsManager: Removed " + tfaips.getCollectionId());
        }
        return isRemoved;
    }
    
    private static TFAIps getTFAIps(String collId){
        TFAIpsDA ipsDA = new TFAIpsDA();
        return ipsDA.pIdx.get(collId);
    }
    
   /**
    * Failures are printed rather than thrown, so an exception part-way through the scan returns
    * only the records read so far, which may be an empty list.
    */
   public static List<TFAIps> getAllTFAIps(){
       List<TFAIps> tfaips = new ArrayList<TFAIps>();
       TFAIps tfaips1;
            try { 
                EntityCursor<TFAIps> cursor = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class,TFAIps.class).entities();
                Iterator<TFAIps> iterator = cursor.iterator();
                while (iterator.hasNext()) { 
                    tfaips1 = iterator.next();
                    tfaips.add(tfaips1);
                }
                cursor.close();
               }
             catch(Exception e) {
                                 Output.print("TFAIpsManager: Exception in getAllTFAIps " + e.getMessage());
                                 e.printStackTrace();
            }
        return tfaips;
    }
}
