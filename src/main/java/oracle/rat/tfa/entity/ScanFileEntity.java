/*
 * Keeps a set of file names awaiting an alert-log scan as Berkeley DB entities keyed by the name
 * itself. store adds this name in its own transaction and reports whether it was newly added.
 * deleteScanEntities removes a batch of names inside one transaction and logs each outcome.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.util.Vector;

import oracle.rat.tfa.db.DataAccessor.ScanFileEntityDA;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;

@Entity(version=1)
public class ScanFileEntity {
	@PrimaryKey
	private String fileName;
	
	public ScanFileEntity()
	{
	}
	
	public ScanFileEntity(String fileName) 
	{
		this.fileName=fileName;
	} 
	
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
	
	public String getFileName() 
	{
		return fileName;
	}
	
	public boolean store(ScanFileEntityDA sfeda) 
	{
		boolean res=false;
		Transaction txn = null;
		txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
		try 
		{
			// putNoOverwrite returns false and leaves the stored record as it is when the name is
			// already present, so a duplicate yields false without an error.
			res = sfeda.pIdx.putNoOverwrite(txn, this);
			Output.printTrace("Alert Log to be scanned: "+this.getFileName()+" : "+res, 3);
			txn.commit();
		} 
		catch (Exception cle) 
		{
			// Any failure while putting or committing aborts the transaction and is only printed,
			// so the caller gets false.
			if (txn != null) 
			{
				txn.abort();
				txn = null;
			}
			Output.print("ScanFileEntity: Caught Exception in storing ScanFileEntity.");
		}
		
		return res; 
	}
	
	public static void deleteScanEntities(Vector<String> alertLogIds)
	{
		Transaction txn = null;
			try {
				txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
				
				CursorConfig cursorConfig = new CursorConfig();
				cursorConfig.setReadUncommitted(true);

				PrimaryIndex<String,ScanFileEntity> pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, ScanFileEntity.class);
				for(String fileName:alertLogIds)
				{
					boolean res = false;
					// Each name is tried on its own, so one failed delete is logged and the loop
					// goes on to the next; a name that isn't stored just logs false.
					try
					{
						res = pIdx.delete(fileName);
						Output.printTrace("Deleted Alert Log to scan: "+fileName+" : "+res, 3);
					}
					catch(Exception e)
					{
						Output.printTrace("Exception in deleteScanEntities : "+e.getMessage(), 1);
					}
				}
				txn.commit();
			} catch (Exception e) {
				if (txn != null) {
	                txn.abort();
	                txn = null;
				} 
				Output.printTrace("Exception in deleteScanEntities : "+e.getMessage(), 1);
			}
	}
}
