/*
 * Stores cluster reconfiguration alerts as Berkeley DB persistent entities keyed by file name and
 * reconfiguration time, and reports them as text lines, timeline fragments or XML. Alerts are
 * built from parsed alert data and written with either store method. They are read back by full
 * scans of the primary index: the event-id lookup, the time-window report, the full dump and both
 * deletes each walk every stored record. printXMLEvents reads per-host XML files instead of the
 * database and prints lines in the same "!"-separated layout as printEvents. The static lookup and
 * print methods are synchronized on the class, but the two delete methods are not.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.LockConflictException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import oracle.rat.tfa.db.DataAccessor.AlertClusterReconfigurationDA;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.entitykey.AlertClusterReconfigurationKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SessionIdentifierGenerator;
import oracle.rat.tfa.xml.AlertClusterReconfigurationXMLReader;

@Entity(version=1)

public class AlertClusterReconfiguration {
	 /**
	  * Composite key of file name and time, so a put with the same file name and time replaces the
	  * existing record rather than adding a second one.
	  */
	 @PrimaryKey AlertClusterReconfigurationKey key;
	  /**
	   * Built by splitting on single spaces: "n1 n2" gives two entries, while "n1  n2" gives
	   * three, with an empty middle one.
	   */
	  String[] node;
	  String code;
	 
	  String text;
	  /**
	   * Not part of the key, so finding an alert by its id needs the full scan in getEvent.
	   */
	  String eventId;
	  
	
	/**
	 * No-argument constructor used by the persistence layer when it rebuilds entities read from
	 * the store.
	 */
	public AlertClusterReconfiguration(){
		 	
	 }
	
	/**
	 * nodeArg must be non-null because it is split straight away, and a new event id is generated
	 * on every call.
	 */
	public AlertClusterReconfiguration(String filename, Date rtime, String nodeArg, String code, String text){
        key= new AlertClusterReconfigurationKey(filename, rtime);
        String nodes[] = nodeArg.split(" ");
		 this.node=nodes;
		 this.code=code;
		 this.text=text;
		 SessionIdentifierGenerator idGenerator =  new SessionIdentifierGenerator();
		   	
		 // event id is the cluster name followed by a random session id
		 this.eventId = Properties.getInstance().getClusterName() + idGenerator.nextSessionId();

	  }
	/**
	 * Keeps a caller-supplied event id instead of generating one, so an alert rebuilt from
	 * existing data keeps its identity.
	 */
	public AlertClusterReconfiguration(String filename , Date rtime, String nodeArg, String code, String text, String eventId){
        key=new AlertClusterReconfigurationKey(filename, rtime);
        String nodes[] = nodeArg.split(" ");
		 this.node=nodes;
		 this.code=code;
		 this.text=text;
		 this.eventId = eventId;
		 
	  }

	
	public String getFileName(){
		return key.getFileName();
	}
	
	public String[] getNodes(){
		return node;
	}
	public  Date getreconfigTime(){
		return key.getreconfigTime();
	}

	/**
	 * Writes through the data accessor's primary index without opening a transaction here.
	 */
	public  void store(DbPut dbput) {
		dbput.getStore();
		AlertClusterReconfigurationDA ea =  new AlertClusterReconfigurationDA();
		ea.pIdx.put(this);
		
		
	}


	/**
	 * Commits the write in an explicitly begun transaction. A lock conflict at commit aborts it,
	 * so the alert is not stored. Any other database error is logged and the transaction aborted.
	 * In every case no exception reaches the caller.
	 */
	public synchronized void store() {
		Transaction txn = null;
		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null,	null);
			AlertClusterReconfigurationDA ea =  new AlertClusterReconfigurationDA();
			ea.pIdx.put(this);

			try {
				txn.commit();
			} catch (LockConflictException e) {
				Output.print("################# "+ e.getMessage() +" : caught Lock conflict");
				try {
					if (txn != null) {
						txn.abort();
						// Cleared so that a later step does not try to abort the same transaction
						// a second time.
						txn = null;
					}

				} catch (DatabaseException dbe) {
					Output.print("txn abort failed: " + dbe.toString());
				}

			}

		}

		catch (DatabaseException dbe) {
			Output.print("Initial Transaction Try failed: " + dbe.toString());
			dbe.printStackTrace();
			try {
				if (txn != null) txn.abort();
			} catch (DatabaseException ae) {
				Output.print("txn abort failed: " + ae.toString());
			}
		}
	}
	
	public void print() {
		Output.print("++++++ Alert Cluster Reconfig Start +++++");
		Output.print("Event Id: " +this.eventId);
		Output.print("File Name: " +getFileName());
		Output.print("Recon Time: " +getreconfigTime());
		Output.print("Nodes: " + getNodes().length);
		for (int i=0; i < getNodes().length;i++) {
			Output.print("Node Name: "+ getNodes()[i]);
		}

		Output.print("++++++ Alert Cluster Reconfig  End +++++");

		
	}
	
	  public void print(PrintWriter res) {
		  res.println("++++++ Alert Cluster Reconfig Start +++++");
		  res.println("Event Id: " +this.eventId);
		  res.println("File Name: " +getFileName());
		  res.println("Recon Time: " +getreconfigTime());
		  res.println("Nodes: " + getNodes().length); 
		  for (int i=0; i < getNodes().length;i++) {
			  res.println("Node Name: "+ getNodes()[i]); 
		  }
		  res.println("++++++ Alert Cluster Reconfig  End +++++");				 
	  }

	/**
	 * Returns the first stored alert whose event id equals eid, compared case-sensitively. It
	 * returns null when nothing matches, or when the scan throws; in that case the cursor is
	 * closed and the transaction aborted.
	 */
	public static synchronized AlertClusterReconfiguration getEvent(String eid) throws DatabaseException {
				
		AlertClusterReconfiguration result = null;
		AlertClusterReconfigurationDA ca =  new AlertClusterReconfigurationDA();
		Transaction  txn = null;
		try{
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			CursorConfig cc = new CursorConfig();
			cc.setReadUncommitted(true);
			EntityCursor<AlertClusterReconfiguration> ec =  DbManager.getInstance().getAllEntities(AlertClusterReconfiguration.class).entities();
		
			try {
				for(AlertClusterReconfiguration temp : ec ) {
					if (temp.eventId.equals(eid)) {
						result = temp;
						break;
					}
				}

				ec.close();
				ec = null;

				txn.commit();
				txn = null;

			} catch (Exception e) {
				if (ec != null) {
					ec.close();
				}
				if (txn != null) {
					txn.abort();
					txn = null;
				}
			}
		}
		catch (DatabaseException dbe)
		{
			Output.print(dbe.toString());
		}
		
		return result;
	}

/**
 * Prints one "!"-separated line per stored alert no older than epochTime seconds, then a total.
 * The fields are the event id, this host's name, a fixed type label, the time as "MMM dd HH:mm",
 * the file name and the node count. For example, with epochTime 3600 an alert from 300 seconds ago
 * is listed and one from 7200 seconds ago is skipped.
 */
public static synchronized void printEvents(PrintWriter res, long epochTime) throws DatabaseException {
		
		AlertClusterReconfigurationDA ca =  new AlertClusterReconfigurationDA();
		Transaction  txn = null;
		long numRec=0;
		String nodename = (new Host()).getHostname().trim();
		SimpleDateFormat df = new SimpleDateFormat("MMM dd HH:mm");
		
		try{
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			CursorConfig cc = new CursorConfig();
			cc.setReadUncommitted(true);
			EntityCursor<AlertClusterReconfiguration> ec =  DbManager.getInstance().getAllEntities(AlertClusterReconfiguration.class).entities();
		
			try {
				for(AlertClusterReconfiguration temp : ec ) {
				
					Long reconTime = temp.getreconfigTime().getTime();
					// age of the event in seconds
					Long diff = (Calendar.getInstance().getTimeInMillis() - reconTime)/1000;
					// A reconfiguration time in the future gives a negative age, so such an alert
					// is always listed.
					if ( diff <= epochTime )
					{
						res.println(temp.eventId + "!" + nodename + "!Cluster Reconfiguration!"  + df.format(temp.getreconfigTime()) + "!" + temp.getFileName() + "!"+temp.getNodes().length);
						numRec++;
					
					}
				}
				// Printed even when nothing matched, giving a total of 0.
				res.println("Total Cluster Reconfigurations found in database: " + numRec);

				ec.close();
				ec = null;

				txn.commit();
				txn = null;

			} catch (Exception e) {
				if (ec != null) {
					ec.close();
				}
				if (txn != null) {
					txn.abort();
					txn = null;
				}
			}
		}
		catch (DatabaseException dbe)
		{
			Output.print(dbe.toString());
		}
	}

/**
 * Uses the same line layout as printEvents, but reads each queried host's XML file from the
 * inventory directory and labels the lines with that host. A host without a file is skipped
 * silently.
 */
public static synchronized void printXMLEvents(PrintWriter res, long epochTime, List<String> hostsToQuery) throws DatabaseException {
	
	long numRec=0;
	String inv = Properties.inventoryDir + File.separator;
	SimpleDateFormat df = new SimpleDateFormat("MMM dd HH:mm");
	
	for (String host : hostsToQuery)
	{
		// The file name is the inventory directory, then the host, then
		// "_AlertClusterReconfiguration.xml".
		String filename= inv + host + "_" + "AlertClusterReconfiguration.xml";
		if (new File(filename).exists())
		{			
			try {

				AlertClusterReconfigurationXMLReader localAlertsXMLReader = new AlertClusterReconfigurationXMLReader(filename);
				List<AlertClusterReconfiguration> localAlertsList = localAlertsXMLReader.getAlertClusterReconfigurationEntities();

				for (AlertClusterReconfiguration temp : localAlertsList)
				{
					Long reconTime = temp.getreconfigTime().getTime();
					Long diff = (Calendar.getInstance().getTimeInMillis() - reconTime)/1000;
					if ( diff <= epochTime )
					{
						res.println(temp.eventId + "!" + host + "!Cluster Reconfiguration!"  + df.format(temp.getreconfigTime()) + "!" + temp.getFileName() + "!"+temp.getNodes().length);
						numRec++;
						
					} 

				}
				// numRec is not reset per host, so each host's total shows the running count so
				// far: 2 matches on the first host and 3 on the second print totals of 2, then 5.
				res.println("Total Cluster Reconfigurations found in database: " + numRec);
			}
			 catch (DatabaseException dbe)
			{
				Output.print(dbe.toString());
			}

		}
	}

	
	
}

/**
 * Prints every stored alert in full through print(PrintWriter), with no time filter, followed by
 * the count.
 */
public static synchronized void printAll(PrintWriter res) throws DatabaseException {
	
	AlertClusterReconfigurationDA ca =  new AlertClusterReconfigurationDA();
	Transaction  txn = null;
	long numRec=0;
	try{
		txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
		CursorConfig cc = new CursorConfig();
		cc.setReadUncommitted(true);
		EntityCursor<AlertClusterReconfiguration> ec =  DbManager.getInstance().getAllEntities(AlertClusterReconfiguration.class).entities();
	
		try {
			for(AlertClusterReconfiguration temp : ec ) {
				temp.print(res);
				numRec++;
			}
			res.println("Total Cluster Reconfigurations found in database: " + numRec);

			ec.close();
			ec = null;

			txn.commit();
			txn = null;

		} catch (Exception e) {
			if (ec != null) {
				ec.close();
			}
			if (txn != null) {
				txn.abort();
				txn = null;
			}
		}
	}
	catch (DatabaseException dbe)
	{
		Output.print(dbe.toString());
	}
}
	

	/**
	 * Builds one timeline event as a JSON object fragment ending in ", " so it can be joined with
	 * further fragments. Caption and description both hold the node list, code and text, and the
	 * start time is the Date's toString form.
	 */
	public String dumpSimileData() {
		String br = "";
		String nodes = "Node : ";
		for (int i=0; i< getNodes().length;i++) {
			nodes = nodes + getNodes()[i] + " ";
		}
		
		br = br+"" + nodes + " " + getCode() + " " + getText();
		String returnsegment= "";
		returnsegment= returnsegment + "{\"start\":\"" + getreconfigTime() + "\", \"icon\":\"blue-circle.png\", \"title\":\"Cluster Reconfiguration\", \"caption\":\""  + br + "\", \"description\":\""  + br + "\"}, ";
		return returnsegment;
	}
	
	/**
	 * Builds one timeline event element whose body is the node names, each followed by a space.
	 */
	public String dumpSimileXml() {
		String br = "";
		for (int i=0; i< getNodes().length;i++) {
			br = br + getNodes()[i] + " ";
		}
		
		String returnseg = "";
		returnseg = returnseg + "<event start=\"" + getreconfigTime() + "\" icon=\"blue-circle.png\" title=\"Cluster Reconfiguration\">" + br + "</event>\n";
		return returnseg;
	}
	
	/**
	 * Serialises the alert as one XML element. Only the text field is entity-escaped, and
	 * String.valueOf turns a null text into "null". It also logs each node name to the output as a
	 * side effect.
	 */
	public String dumpXml() {
		String xml = ""; 
		xml = xml+"<alertcrsreconfig>"+"\n";
		xml = xml + "<eventid>" + eventId + "</eventid>" + "\n";
		xml = xml + "<filename>" + getFileName() + "</filename>" + "\n";
		 xml = xml + "<reconfigtime>" + getreconfigTime() + "</reconfigtime>" + "\n";
		 xml = xml + "<numberofnodes>" + getNodes().length + "</numberofnodes>" + "\n";
		 
		 xml = xml + "<nodes>" + "\n";
		 
		for (int i=0; i< getNodes().length;i++) {
			Output.print("Node Name: "+ getNodes()[i]);
			xml = xml + "<nodename>" + getNodes()[i] + "</nodename>" + "\n";
		}
		 xml = xml + "</nodes>" + "\n";
		 
		 xml = xml + "<code>" + getCode() + "</code>" + "\n";
		 xml = xml + "<text>" + String.valueOf(getText()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</text>" + "\n";
		 xml = xml+"</alertcrsreconfig>"+"\n";
		 return xml;		
	}
	

	public void setCode(String code2) {
		this.code = code2;
	}
	
	public String getCode() {
		return this.code;
	}


	public void setText(String text2) {
		this.text= text2;
		
	}
	public String getText()
	{
		return this.text;
	}
	/**
	 * Deletes every stored alert inside one transaction and returns true if at least one delete
	 * ran. On a failure it closes the cursor, aborts the transaction and logs the error instead of
	 * throwing.
	 */
	public static boolean deleteAllClusterReconfigurartions() {

		Transaction txn = null;
		boolean deletedEvents = false;

		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null,null);

			CursorConfig cc = new CursorConfig();
			cc.setReadUncommitted(true);

			PrimaryIndex<AlertClusterReconfigurationKey,AlertClusterReconfiguration> pindex = DbManager.getInstance().getEntityStore().getPrimaryIndex(AlertClusterReconfigurationKey.class, AlertClusterReconfiguration.class);

			EntityCursor<AlertClusterReconfiguration> ec = pindex.entities(txn, cc);

			try {
				AlertClusterReconfiguration t;

				// The cursor ends the loop by returning null from first on an empty store or from
				// next after the last record.
				for (t = ec.first(); t !=null; t =ec.next()) {
					
					pindex.delete(t.key);
					deletedEvents = true;
				}

				ec.close();
				ec = null;

				txn.commit();
				txn = null;

			} catch (Exception e) {
				Output.print("Exception in deleteAllClusterReconfigurartions: "+e.getMessage());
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
			
			Output.print("Exception in deleteAllClusterReconfigurartions: "+e.getMessage());
			e.printStackTrace();
		}
		
		return deletedEvents;
	}
	
	/**
	 * Deletes every alert whose file name equals clid ignoring case. Several records that share a
	 * file name but differ in time are all removed, and the return value tells whether any
	 * matched.
	 */
	public static boolean deleteClusterReconfigurartionEvent(String clid) {


		Transaction txn = null;
	
		boolean deletedEvent = false;

		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null,null);

			CursorConfig cc = new CursorConfig();
			cc.setReadUncommitted(true);

			PrimaryIndex<AlertClusterReconfigurationKey,AlertClusterReconfiguration> pindex = DbManager.getInstance().getEntityStore().getPrimaryIndex(AlertClusterReconfigurationKey.class, AlertClusterReconfiguration.class);

			EntityCursor<AlertClusterReconfiguration> ec = pindex.entities(txn, cc);

			try {
				AlertClusterReconfiguration t;
				

				for (t = ec.first(); t !=null; t =ec.next()) {
					
					// events are matched by their file name
					if ( t.getFileName().equalsIgnoreCase(clid) ) {
						
						pindex.delete(t.key);
						deletedEvent = true;
						
					}
					
					
				}

				ec.close();
				ec = null;

				txn.commit();
				txn = null;

				
			} catch (Exception e) {
				Output.print("Exception in deleteClusterReconfigurartionEvent: "+e.getMessage());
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
			
			Output.print("Exception in deleteClusterReconfigurartionEvent: "+e.getMessage());
			e.printStackTrace();
		}
		
		return deletedEvent;
	}
	
}
