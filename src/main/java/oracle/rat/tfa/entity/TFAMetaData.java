/*
 * Stores the node and port of the master receiver under a string id and reads it back as a
 * node:port string. getTFAMetaData opens a transaction with a read-uncommitted cursor over all
 * records and takes only the first record in key order. It then closes the cursor and commits.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.util.Iterator;

import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;

/**
 * TFA Meta Data Object class. This is to enable the server to store the
 * master receiver information
 * 
 * 
 */
@Entity(version = 1)
public class TFAMetaData {
	@PrimaryKey
	private String id;
	private String masterReceiverNode;
	private int masterReceiverPort;


	public TFAMetaData(String id,
			String masterReceiverNode, int port) {
		this.id = id;
		this.masterReceiverNode = masterReceiverNode;
		this.masterReceiverPort = port;

	}

	public TFAMetaData() {
	}

	
	/**
	 * @return the master receiver node
	 */
	public String getMasterReceiverNode() {
		return this.masterReceiverNode;
	}
	public int getMasterReceiverPort() {
		return this.masterReceiverPort;
	}

	/**
	 * @param node the master receiver node to set
	 */
	public void setMasterReceiverNode(String node) {
		this.masterReceiverNode = node;
	}
	public void setMasterReceiverPort(int port) {
		this.masterReceiverPort = port;
	}

	/**
	 * Joins node and port with a colon; for example, node rac1 and port 5000 give "rac1:5000", and
	 * a null node appears as "null".
	 */
	public  String getRMasterInfo() {
		String m = this.masterReceiverNode; 
		m += ":"+Integer.toString(this.masterReceiverPort);
		return m;
	}


	public static synchronized String getTFAMetaData() 
			throws DatabaseException{
		Transaction txn = null;
		long nTFADirs = 0;
		EntityCursor<TFAMetaData> cursor = null;
		// Returned unchanged when no record exists or a database error occurs, so callers see
		// "NONE" instead of an exception in those cases.
		String ret = "NONE";
		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			CursorConfig cursorConfig = new CursorConfig();
			cursorConfig.setReadUncommitted(true);
			EntityCursor<TFAMetaData> dcur = DbManager.getInstance().getAllEntities(TFAMetaData.class)
			.entities(txn, cursorConfig);
			cursor = dcur;
			try {
				Iterator<TFAMetaData> i = cursor.iterator();
				TFAMetaData d;
				// Any further records are ignored; only the first one found sets the result.
				if ( i.hasNext()) {
					d = i.next();
					ret = d.getRMasterInfo();
				}
				cursor.close();
				cursor = null;
				txn.commit();
				txn = null;
			} catch (Exception cle) {
				if (cursor != null)
					cursor.close();
				if (txn != null) {
					txn.abort();
					txn = null;
				}
			}
		} catch (DatabaseException dbe) {
			Output.print(dbe.toString());
		}
		return ret;
	}

}
