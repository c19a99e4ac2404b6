/*
 * Persists each known host with its user, passphrase and home directory, keyed by host name. Three
 * static readers walk every stored host in one transaction with a read-uncommitted cursor:
 * printAll lists names, printAllToMHandler writes one tagged line per host, and getHostsInTFA
 * returns the trimmed names. Each reader closes its cursor before committing. On an error while
 * iterating, it closes the cursor and aborts instead, keeping whatever output or list it had built
 * so far.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;

/**
 * TFA Host Object class. This is to enable the server to store host
 * information
 */
@Entity(version = 1)
public class TFAHost {
	@PrimaryKey
	private String hostname;
	private String username;
	private String pass;
	private String tfaHomeDir;
	/**
	 * Marker value meaning no passphrase; when it matches regardless of case, pass stays null.
	 */
	private String nullPass = "NONE";

	/**
	 * passphrase must not be null, since equalsIgnoreCase is called on it directly.
	 */
	public TFAHost(String hname, String uname, String passphrase, String tfaHome) {
		this.hostname = hname;
		this.username = uname;
		this.tfaHomeDir = tfaHome;
		if (!passphrase.equalsIgnoreCase(nullPass))
			this.pass = passphrase;
	}

	public TFAHost() {
	}

	public String getHostname() {
		return this.hostname;
	}
	public String getUsername() {
		return this.username;
	}
	public String getPassword() {
		return this.pass;
	}
	public String getTfaHomeDir() {
		return this.tfaHomeDir;
	}

	/**
	 * Builds a detached plain copy of the fields; TFAHostCopy keeps a null passphrase as null.
	 */
	public TFAHostCopy getCopy() {
		return new TFAHostCopy(this.getHostname(),this.getUsername(),this.getPassword(),this.getTfaHomeDir());
	}

	public static synchronized void printAll(PrintWriter outfile)
			throws DatabaseException {
		Transaction txn = null;
		long nHosts = 0;
		EntityCursor<TFAHost> cursor = null;
		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			CursorConfig cursorConfig = new CursorConfig();
			cursorConfig.setReadUncommitted(true);
			EntityCursor<TFAHost> hcur = DbManager.getInstance().getAllEntities(TFAHost.class)
			.entities(txn, cursorConfig);
			cursor = hcur;
			try {
				Iterator<TFAHost> i = cursor.iterator();
				TFAHost hostObj;
				while (i.hasNext()) {
					hostObj = i.next();
					outfile.println("Host Name : "+hostObj.getHostname());
					nHosts++;
				}
				// The cursor is closed before commit because a transaction cannot commit while one
				// of its cursors is still open.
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
		return ;
	}

	public static synchronized void printAllToMHandler(PrintWriter outfile, String instanceSpec, String _in_Id)
			throws DatabaseException {
		Transaction txn = null;
		EntityCursor<TFAHost> cursor = null;
		String groupName = null;
		String _out_id = null;
		// instanceSpec must contain a colon, and the text before the first one is taken as the
		// alert host; for example "node1:orcl" gives "node1".
		String alertHost = instanceSpec.substring(0,instanceSpec.indexOf(":") );
		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			CursorConfig cursorConfig = new CursorConfig();
			cursorConfig.setReadUncommitted(true);
			EntityCursor<TFAHost> hcur = DbManager.getInstance().getAllEntities(TFAHost.class)
			.entities(txn, cursorConfig);
			cursor = hcur;
			try {
				Iterator<TFAHost> i = cursor.iterator();
				TFAHost hostObj;
				String alertInst;
				while (i.hasNext()) {
					hostObj = i.next();
					alertInst = instanceSpec;
					String h = hostObj.getHostname();
					// the first host becomes the group name
					if(null == groupName){
						groupName = h;
					}
					// With instanceSpec "node1:orcl" and id "K", host node2 prints
					// "node1:orcl~group=node1~node=node2~hostkey=K".
					alertInst += "~group="+groupName+"~node="+h;
					if( alertHost.equalsIgnoreCase(h))
						alertInst += "~hostkey="+_in_Id;
					else
						alertInst += "~hostkey="+_in_Id;
					outfile.println(alertInst);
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
		return ;
	}


	/**
	 * Returns an empty list when no host is stored. If iteration fails midway, it returns the
	 * names read so far, because the error is swallowed.
	 */
	public static synchronized List<String> getHostsInTFA() 
			throws DatabaseException {
		Transaction txn = null;
		long nHosts = 0;
		EntityCursor<TFAHost> cursor = null;
		
		List<String>myhosts = new ArrayList<String>();
		
		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			CursorConfig cursorConfig = new CursorConfig();
			cursorConfig.setReadUncommitted(true);
			EntityCursor<TFAHost> hcur = DbManager.getInstance().getAllEntities(TFAHost.class)
			.entities(txn, cursorConfig);
			cursor = hcur;
			try {
				Iterator<TFAHost> i = cursor.iterator();
				TFAHost hostObj;
				while (i.hasNext()) {
					hostObj = i.next();
					myhosts.add(hostObj.getHostname().trim());
					nHosts++;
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
		return myhosts;
	}
}
