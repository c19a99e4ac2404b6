/*
 * Stores the file patterns for one component and sub-component pair as a DPL entity. The composite
 * key built in the constructor makes each pair a single record. store writes that record through
 * the primary index of ComponentFilePatternDA inside a transaction from the DbManager environment.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.LockConflictException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.util.List;

import oracle.rat.tfa.db.DataAccessor.ComponentFilePatternDA;
import oracle.rat.tfa.entity.entitykey.ComponentFilePatternKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;

@Entity(version = 1)
public class ComponentFilePattern {
    /**
     * Composite primary key: storing a second object with the same component and sub-component
     * replaces the earlier pattern list.
     */
    @PrimaryKey
    ComponentFilePatternKey key;
    /**
     * Null until a list is supplied. The constructor and the setter keep the caller's list
     * reference.
     */
    private List<String> filePatterns = null;

    public ComponentFilePattern() {
        
    }

    public ComponentFilePattern(String component, String subComponent, List<String> filePatterns){
        this.key = new ComponentFilePatternKey(component, subComponent);
        this.filePatterns = filePatterns;
    }

    public void setKey( ComponentFilePatternKey key ){
        this.key = key;
    }

    public ComponentFilePatternKey getKey(){
        return this.key;
    }
    
    public void setFilePatterns(List<String> filePatterns){
        this.filePatterns = filePatterns;
    }

    public List<String> getFilePatterns(){
        return this.filePatterns;
    }

    /**
     * Tries the put and commit once. A failed put or commit aborts the transaction; database
     * errors other than a lock conflict are printed through the outer handler, and nothing reaches the caller.
     */
    public synchronized void store(){
        Transaction txn = null;

        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null,null);

            ComponentFilePatternDA coll_Da = new ComponentFilePatternDA();

            try {
                coll_Da.pIdx.put(this);
                txn.commit();
            } catch (LockConflictException lce) {
                Output.print("################# "+ lce.getMessage() +" : caught Lock conflict");

                try {
                    if (txn != null) txn.abort();
                } catch (DatabaseException e) {
                    Output.print("txn abort failed: "+ e.toString());
                }
            }

        } catch (DatabaseException e) {
            Output.print("Initial Transaction Try failed: "+ e.toString());
            e.printStackTrace();

            // Aborting keeps a transaction that was begun before the failure from being left open.
            // If beginTransaction itself failed, txn is still null and no abort is tried.
            try {
                if (txn != null) txn.abort();
            } catch (DatabaseException ae) {
                Output.print("txn abort failed: "+ ae.toString());
            }
        }
    }

}
