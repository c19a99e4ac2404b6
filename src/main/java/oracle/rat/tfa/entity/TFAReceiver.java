/*
 * Persists one record per receiver or collector node in a Berkeley DB entity store, keyed by name,
 * and offers static helpers that scan every stored record. Each static helper begins a
 * transaction, walks all TFAReceiver entities with a read-uncommitted cursor, closes the cursor
 * and then commits. On an exception inside the scan it closes the cursor and aborts instead, so
 * callers get whatever was gathered so far. Instance accessors pick fields by string name, and the
 * scans use them to print records, list names or groups, find one record, or fill the shared key
 * and port maps in RGlobal and Global. The static helpers are synchronized on the class, so only
 * one scan runs at a time.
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

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.receiver.RGlobal;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

/**
 * The entity version must be raised when persistent fields change incompatibly, so the store can
 * evolve records already written.
 */
@Entity(version=3)
public class TFAReceiver {
	/**
	 * getReceiverEntityByHost trims this name before comparing, so stored names may carry
	 * surrounding whitespace.
	 */
	@PrimaryKey
	private String receivername;
	private String group;
	private String username;
	private String pass;
	private String tfahome;
	/**
	 * Sentinel compared case-insensitively in the credentials constructor; as a non-transient
	 * field it is also stored with each record.
	 */
	private String nullPass="NONE";
	private int load=0;
	/**
	 * -1 means no port is set, and getAttrI also returns -1 for an unknown attribute, so callers
	 * cannot tell the two cases apart.
	 */
	private int port=-1;
	private String hostkey=null;
	private String sysinfo;
	/**
	 * Defaults to "node"; only the six-argument constructor and setAttr("type", ...) change it.
	 */
	private String type="node";
	
	/**
	 * pass must not be null, since equalsIgnoreCase is called on it. A value such as "none" or
	 * "NONE" leaves pass null, and group, load, port and type keep their defaults.
	 */
	public TFAReceiver(String receivername, String username, String pass,String tfahome) {
		this.receivername = receivername;
		this.username=username;
		this.tfahome=tfahome;
		if(!pass.equalsIgnoreCase(nullPass))
			this.pass=pass;
	}

	/**
	 * Leaves tfahome, username and pass null and type at "node".
	 */
	public TFAReceiver(String receivername, String group, int load, int port,String key) {
		this.receivername = receivername;
		this.group = group;
		this.load=load;
		this.port=port;
		this.hostkey=key;
	}
	
	public TFAReceiver(String receivername, String group, int load, int port,String key, String type) {
		this.receivername = receivername;
		this.group = group;
		this.load=load;
		this.port=port;
		this.hostkey=key;
		this.type = type;
	}
	

	/**
	 * Delegates with load 0.
	 */
	public TFAReceiver(String receivername, String group, int port,	String hostkey) {
		this(receivername, group, 0, port, hostkey);
	}

	/**
	 * Delegates with load 0 and port -1, the unset-port value.
	 */
	public TFAReceiver(String receivername, String group, 	String hostkey) {
		this(receivername, group, 0, -1, hostkey);
	}
	
	/**
	 * Delegates with a null group, which getGroups ignores and printAll skips when values is true.
	 */
	public TFAReceiver(String receivername, int port,String hostkey) {
		this(receivername, null, 0, port, hostkey);
	}


	/**
	 * The entity store needs a no-argument constructor to rebuild instances when it reads records.
	 */
	public TFAReceiver(){
	}
	
	/**
	 * Only "load" and "port" are recognized; any other name is ignored without error.
	 */
	public void setAttrI(String attr, int val){
		if(attr.equals("load")){
			load = val;
		} else if(attr.equals("port")){
			this.port=val;
		} 
	}
	
	
	public String getSysinfo(){
		return hostkey;
	}
	
	public void setSysinfo(String info){
		sysinfo=info;
	}
	
	public void setLoad(int load)
	{
		this.load=load;
	}
	
	/**
	 * Example: getAttrI("port") on a record built with the name/group/key constructor yields -1,
	 * and an unrecognized name also yields -1.
	 */
	public int getAttrI (String attr){
		int value=-1;
		if(attr.equals("load")){
			value= load;
		} else if(attr.equals("port")){
			value= this.port;
		} 
		return value;

	}
	
	/**
	 * Matching is exact and case-sensitive, and unknown names change nothing; load and port must
	 * be set through setAttrI.
	 */
	public void setAttr(String attr, String val){
		if(attr.equals("receivername")){
			receivername = val;
		} else if(attr.equals("group")){
			group = val;
		} else if(attr.equals("hostkey")){
			hostkey= val;
		} else if(attr.equals("tfahome")){
			tfahome = val;
		} else if(attr.equals("username")){
			username = val;
		} else if(attr.equals("pass")){
			pass = val;
		} else if (attr.equals("type")) {
			type = val;
		}
	}
	
	/**
	 * Returns null both for an unknown name and for an unset field.
	 */
	public String getAttr (String attr){
		String value=null;
		if(attr.equals("receivername")){
			value= receivername;
		} else if(attr.equals("group")){
			value= group;
		} else if(attr.equals("hostkey")){
			value= hostkey;
		} else if(attr.equals("tfahome")){
			value= tfahome;
		} else if(attr.equals("username")){
			value= username;
		}  else if(attr.equals("pass")){
			value = pass;
		} else if (attr.equals("type")) { 
			value = type;
		}
		return value;
	}

	/**
	 * Prints one line per stored record, and option must not be null. With option "receiver" each
	 * line is labelled "Collector Name", and when values is true records with a null group are
	 * left out. Any other option prints every record as "Receiver Name".
	 */
	public static synchronized void printAll(PrintWriter ofile, String option, boolean values) throws DatabaseException{
		long cnt=0;
		Transaction txn=null;
		try{
			txn=DbManager.getInstance().getEnvironment().beginTransaction(null,null);
			CursorConfig cfg=new CursorConfig();
			cfg.setReadUncommitted(true);
			EntityCursor<TFAReceiver> cursor =DbManager.getInstance().getAllEntities(TFAReceiver.class).entities(txn,cfg);
			try {
				if(option.equals("receiver")) {
					for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
						TFAReceiver r = (TFAReceiver) iterator.next();
						String group = r.getAttr("group");
						if(!values || (values && group != null)) {
							ofile.println("Collector Name : " + r.getAttr("receivername"));
						}
						cnt++;
					} 
				} else {
					for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
						TFAReceiver r = (TFAReceiver) iterator.next();
						ofile.println("Receiver Name : " + r.getAttr("receivername"));
						cnt++;
					} 
				}
				// Setting the cursor and transaction to null after each step stops the handler
				// below from closing the cursor twice or aborting a committed transaction.
				cursor.close();cursor=null;
				txn.commit();txn=null;
			} catch (Exception e) {
				if(cursor!=null){
					cursor.close();
				}
				if(txn!=null){
					txn.abort();
					txn=null;
				}
			}
		}catch(DatabaseException e){
			Output.print(e.toString());
		}
	}
	
	/**
	 * Writes one "~"-separated line per record; status is not used. "full" adds type and hostkey,
	 * "showtype" adds only type, and any other option gives name, group, load and port. Example: a
	 * record n1 in group g with load 0 and port -1, under the default option, prints "Receiver
	 * Object : n1~group=g~load=0~port=-1".
	 */
	public static synchronized void printRObjects(PrintWriter ofile, String status, String option) throws DatabaseException{
		long cnt=0;
		String slaveHost=null;
		Transaction txn=null;
		try{
			txn=DbManager.getInstance().getEnvironment().beginTransaction(null,null);
			CursorConfig cfg=new CursorConfig();
			cfg.setReadUncommitted(true);
			EntityCursor<TFAReceiver> cursor =DbManager.getInstance().getAllEntities(TFAReceiver.class).entities(txn,cfg);
			try {
				for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
					TFAReceiver r = (TFAReceiver) iterator.next();
					String ret;
					if(option.equals("full"))
					{
						ret="Receiver Object : "+r.getAttr("receivername")+"~"+"group="+r.getAttr("group")+"~"+"load="+r.getAttrI("load")+"~"+"port="+r.getAttrI("port")+"~"+"hostkey="+r.getAttr("hostkey") + "~" + "type=" + r.getAttr("type");
					}
					else if (option.equals("showtype"))
					{
						ret="Receiver Object : "+r.getAttr("receivername")+"~"+"group="+r.getAttr("group")+"~"+"load="+r.getAttrI("load")+"~"+"port="+r.getAttrI("port") + "~" + "type=" + r.getAttr("type");
					}
					else
						ret="Receiver Object : "+r.getAttr("receivername")+"~"+"group="+r.getAttr("group")+"~"+"load="+r.getAttrI("load")+"~"+"port="+r.getAttrI("port");
					ofile.println(ret);
					cnt++;
				} 
				cursor.close();cursor=null;
				txn.commit();txn=null;
			} catch (Exception e) {
				if(cursor!=null){
					cursor.close();
				}
				if(txn!=null){
					txn.abort();
					txn=null;
				}
			}
		}catch(DatabaseException e){
			Output.print(e.toString());
		}
	}
	
	/**
	 * Returns every receiver name trimmed, in cursor order. The list is empty if nothing is stored
	 * or the scan fails before the first record.
	 */
	public static synchronized List<String> getReceiversInTFA() throws DatabaseException{
		List<String> recs = new ArrayList();
		long cnt=0;
		Transaction txn=null;
		try{
			txn=DbManager.getInstance().getEnvironment().beginTransaction(null,null);
			CursorConfig cfg=new CursorConfig();
			cfg.setReadUncommitted(true);
			EntityCursor<TFAReceiver> cursor =DbManager.getInstance().getAllEntities(TFAReceiver.class).entities(txn,cfg);
			try {
				for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
					TFAReceiver r = (TFAReceiver) iterator.next();
					recs.add(r.getAttr("receivername").trim());
					cnt++;
				} 
				cursor.close();cursor=null;
				txn.commit();txn=null;
			} catch (Exception e) {
				if(cursor!=null){
					cursor.close();
				}
				if(txn!=null){
					txn.abort();
					txn=null;
				}
			}
		}catch(DatabaseException e){
			Output.print(e.toString());
		}
		return recs;
	}

	/**
	 * Collects distinct group names, trimmed, in order of first appearance, and skips null groups.
	 * Example: groups " g1", "g1" and null yield ["g1"].
	 */
	public static synchronized List<String> getGroups() throws DatabaseException {
		List<String> ret = new ArrayList();
		Transaction txn = null;
		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			CursorConfig cfg = new CursorConfig();
			cfg.setReadUncommitted(true);
			EntityCursor<TFAReceiver> cursor = DbManager.getInstance().getAllEntities(TFAReceiver.class).entities(txn, cfg);
			try {
				for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
					TFAReceiver r = (TFAReceiver) iterator.next();
					String group = r.getAttr("group");
					if (group != null) {
						group = group.trim();
						// List.contains keeps duplicates out, at a linear cost per record.
						if (!ret.contains(group)) {
							ret.add(group);
						}
					}
				}
				cursor.close();
				cursor = null;
				txn.commit();
				txn = null;
			} catch (Exception e) {
				if (cursor != null) {
					cursor.close();
				}
				if (txn != null) {
					txn.abort();
					txn = null;
				}
			}
		} catch (DatabaseException e) {
			Output.print(e.toString());
		}
		return ret;
	}
	
	/**
	 * Uses a linear scan, not a primary-key lookup, because each stored name is trimmed before
	 * comparing while rec is compared as given. Returns the first match, or null if none matches
	 * or the scan fails.
	 */
	public static synchronized TFAReceiver getReceiverEntityByHost(String rec) throws DatabaseException{
		TFAReceiver r=null;
		long cnt=0;
		Transaction txn=null;
		try{
			txn=DbManager.getInstance().getEnvironment().beginTransaction(null,null);
			CursorConfig cfg=new CursorConfig();
			cfg.setReadUncommitted(true);
			EntityCursor<TFAReceiver> cursor =DbManager.getInstance().getAllEntities(TFAReceiver.class).entities(txn,cfg);
		
		r=null;
		try {
				for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
					TFAReceiver candidate = (TFAReceiver) iterator.next();
					if(candidate.getAttr("receivername").trim().equals(rec)) {
						r = candidate;
						break;
					}
				} 
				cursor.close();cursor=null;
				txn.commit();txn=null;
			} catch (Exception e) {
				if(cursor!=null){
					cursor.close();
				}
				if(txn!=null){
					txn.abort();
					txn=null;
				}
			}
		}catch(DatabaseException e){
			Output.print(e.toString());
		}
		return r;
	}
	
	/**
	 * Fills shared in-memory maps from the stored records, chosen by dataID. "hostkey" loads
	 * RGlobal.collectorKeys, "port" loads Global.getPortMapping(), and any other value reads the
	 * records but changes nothing. Entries are added or overwritten, never removed.
	 */
	public static synchronized void loadRObjectsData(String dataID) throws DatabaseException{
		Host h=new Host();
		String hostName=h.getHostname();
		// Uppercasing makes the mode check case-insensitive.
		String tfaMode=Properties.TFARunMode.toUpperCase();
		long cnt=0;
		Transaction txn=null;
		try{
			txn=DbManager.getInstance().getEnvironment().beginTransaction(null,null);
			CursorConfig cfg=new CursorConfig();
			cfg.setReadUncommitted(true);
			EntityCursor<TFAReceiver> cursor =DbManager.getInstance().getAllEntities(TFAReceiver.class).entities(txn,cfg);
			try {
				for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
					TFAReceiver r = (TFAReceiver) iterator.next();
					if(dataID.equals("hostkey"))
					{
						if(r.getAttr("hostkey") == null)
							continue;
						// In collector mode every key is stored under this host's own name, so
						// when several records have keys, the last one in cursor order wins.
						if(tfaMode.equals("COLLECTOR"))
						{
							// Records without a hostkey are skipped above.
							RGlobal.collectorKeys.put(hostName,r.getAttr("hostkey").trim());
							
						}
						else
						{
							
							// In any other mode, each receiver's trimmed name maps to its trimmed
							// host key.
							RGlobal.collectorKeys.put(r.getAttr("receivername").trim(),r.getAttr("hostkey").trim());
							
						}
					}
					else if (dataID.equals("port"))
					{
						// Unlike the hostkey branch, the name is not trimmed here, and records
						// without a port contribute -1.
						Global.getPortMapping().put(r.getAttr("receivername"), r.getAttrI("port"));
					}
					
				} 
				cursor.close();cursor=null;
				txn.commit();txn=null;
			} catch (Exception e) {
				if(cursor!=null){
					cursor.close();
				}
				if(txn!=null){
					txn.abort();
					txn=null;
				}
			}
		}catch(DatabaseException e){
			Output.print(e.toString());
		}
	}
}
