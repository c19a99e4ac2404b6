/*
 * Holds one log event, keyed by file name, first time, type id and sequence count, together with
 * its collected text lines, as a Berkeley DB JE entity. An event starts with one brief message,
 * grows through addLine, and is written by store or removed by delete, each under its own
 * transaction. The static helpers walk the primary index with a cursor to delete by file name,
 * find by event id, print events, or copy them to Oracle through stored procedures. printXMLEvents
 * reads per-node XML files instead of the local store.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Environment;
import com.sleepycat.je.LockConflictException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.EntityStore;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.io.File;
import java.io.PrintWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.rat.tfa.db.DataAccessor.GenericDA;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.db.OracleJdbc;
import oracle.rat.tfa.entity.entitykey.GenericKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SessionIdentifierGenerator;
import oracle.rat.tfa.xml.GenericEventXMLReader;

// This is a JE entity class
@Entity(version=1)
public class Generic {
	// key fields
	@PrimaryKey   GenericKey       key;
	// Main fields of entity
	ArrayList      lines;                 // list of line entries of the file
	/**
	 * Starts at 1 in the first constructor and rises by one in addLine; the second constructor
	 * takes the caller's total, so it need not equal lines.size().
	 */
	Integer        countofLines;
	/**
	 * Begins equal to the key's event time; only setEventLastTime moves it, while the key keeps
	 * the first time.
	 */
	Date           eventLastTime;
    /**
     * Built as cluster name plus a generated session id in the first constructor, or passed in by
     * the second; getEvent matches on it and the summary printers put it first on each line.
     */
    String         eventId;
	
	// This method is required for the BDB model
	public Generic() {}
	
	// constructor for our entity.
	public Generic(String fileName, Date eventTime, String briefMessage, String eventTypeId, Integer catId, Integer eventCount)
	{
		// A new event always holds exactly one line, the brief message, matching countofLines = 1
		// below.
		lines = new ArrayList();
		lines.add(briefMessage);
		// These four values form the primary key, so storing an event whose four values equal a
		// stored one replaces that record rather than adding another.
		key = new GenericKey(fileName, eventTime, eventTypeId , eventCount);
		countofLines = 1;
		eventLastTime = eventTime;
		SessionIdentifierGenerator idGen = new SessionIdentifierGenerator();
		// The id carries the cluster name followed by a generated session id.
		eventId = Properties.getInstance().getClusterName() + idGen.nextSessionId();
	}
	
	// constructor for database entity where we have all data
	public Generic(String fileName, Date eventTime, ArrayList<String> rawLines, String eventTypeId, Integer totalLineCount, Integer eventCount, String id)
	{
		// Copies the elements into a new list, so later changes to the caller's list do not reach
		// this entity; a null rawLines throws here.
		lines = new ArrayList<String>();
		for (int i =0; i < rawLines.size(); i++)
		{
			lines.add(rawLines.get(i));
		}
		key = new GenericKey(fileName, eventTime, eventTypeId,eventCount);
		// The count is taken as given rather than from rawLines.size().
		countofLines = totalLineCount;
		eventLastTime = eventTime;
		this.eventId = id;
	}
	
	public String getEventTypeId()
	{
		return this.key.getEventTypeId();
	}
	
	public Date getEventTime()
	{
		return this.key.getEventTime();
	}
	
	public Integer getEventCount()
	{
		return this.key.getEventCount();
	}
	
	public Date getEventlastTime()
	{
		return this.eventLastTime;
	}
	
	public String getFileName()
	{
		return this.key.getFileName();
	}
	
	public Integer getNumberOfLines()
	{
		return this.countofLines;
	}
	
	public void setEventLastTime(Date et)
	{
		eventLastTime = et;
	}
	
	/**
	 * The count lives in the key, so a store after this call writes under the new key instead of
	 * updating the record under the old one.
	 */
	public void setEventCount(Integer eventCount)
	{
		this.key.setEventCount(eventCount);
	}
	
	// add another line to this Generic event
	public void addLine(String newLine)
	{
		// Both steps keep the line list and countofLines in step: after two addLine calls on a new
		// event, lines.size() and countofLines are both 3.
		this.lines.add(newLine);
		this.countofLines++;
	}
	
	// save method for this entity
	public synchronized void store(DbPut dbConn)
	{
		// Synchronized on this instance, so two threads cannot store the same object at once;
		// database failures are logged rather than thrown, so callers do not learn whether the
		// write happened.
		Environment curEnv=null;

		// get our bdbje environment and store
		curEnv = dbConn.getEnvmnt();
		EntityStore  eStore = dbConn.getStore();
		
		Transaction txn = null;
		try
		{
			// begin the transaction. We will manage transaction manually
			txn = curEnv.beginTransaction(null, null);
		    // create the data accessor for entities and put entity into the database
		    GenericDA  da = new GenericDA();
            // Writes the whole entity, lines included, under its current key.
            da.pIdx.put(this);
			try
			{
		        // commit transaction
				txn.commit();

			} catch (LockConflictException le)
			{
		        // A lock conflict at commit leads to abort here; any other DatabaseException falls
		        // to the outer handler, which logs it and aborts the transaction.
		        Output.print("################# " + le.getMessage() + " : caught Lock conflict");
				// if transaction is still active, abort it
				try {
		            // The null check covers a failure before beginTransaction returned.
		            if (txn != null)
		                txn.abort();
					} catch (DatabaseException de)
					{
		               Output.print("txn abort failed: " + de.toString());
					}

			}
		} catch( DatabaseException e)
		{
			// Reached when beginTransaction or the put fails, or commit fails for a reason other
			// than a lock conflict.
			Output.print("Initial Transaction Try failed: " + e.toString());
			e.printStackTrace();
			try {
	            if (txn != null)
	                txn.abort();
				} catch (DatabaseException de)
				{
	               Output.print("txn abort failed: " + de.toString());
				}
		}

	}
	
	// delete the entity from the database
	public void delete(DbPut dbConn)
	{
		// Same transaction handling as store, but not synchronized; it removes only the record
		// under this object's current key.
		Environment curEnv=null;
		
		// get our bdbje environment and store
		curEnv = dbConn.getEnvmnt();
		EntityStore  eStore = dbConn.getStore();
		
		Transaction txn = null;
		try
		{
			// begin the transaction. We will manage transaction manually
			txn = curEnv.beginTransaction(null, null);
		    // create the data accessor for entities and delete entity from the database
		    GenericDA  da = new GenericDA();
            // Deleting a key with no record is not an error in JE, so this also runs when the
            // event was never stored.
            da.pIdx.delete(this.key);
			try
			{
		        // commit transaction
				txn.commit();

			} catch (LockConflictException le)
			{
		        Output.print("################# " + le.getMessage() + " : caught Lock conflict");
				// if transaction is still active, abort it
				try {
		            if (txn != null)
		                txn.abort();
					} catch (DatabaseException de)
					{
		               Output.print("txn abort failed: " + de.toString());
					}

			}
		} catch( DatabaseException e)
		{
			Output.print("Initial Transaction Try failed: " + e.toString());
			e.printStackTrace();
			try {
	            if (txn != null)
	                txn.abort();
				} catch (DatabaseException de)
				{
	               Output.print("txn abort failed: " + de.toString());
				}
		}
		
	}

    // print to out the entity
	public void print()
	{
		// Writes the same block as print(PrintWriter), one field per call to Output; a null event
		// time, count or type id throws when toString is called.
		Output.print("++++++ Generic Event +++++");
        Output.print("Event Id        : " + this.eventId);
		Output.print("File Name       : " + this.getFileName());
		Output.print("Time            : " + this.getEventTime().toString());
		Output.print("Last Time       : " + this.getEventlastTime());
		Output.print("Event Seq       : " + this.getEventCount().toString());
		Output.print("Event Type ID   : " + this.getEventTypeId().toString());
		for (int i = 0; i < this.lines.size(); i++)
		{
            Output.print("Line            : " + this.lines.get(i));
		}
        Output.print("++++++ Generic  End +++++");
	}

    /**
     * printAll(PrintWriter) uses this to write each event in full.
     */
    public void print( PrintWriter out)
    {
		out.println("++++++ Generic Event +++++");
        out.println("Event Id        : " + this.eventId);
		out.println("File Name       : " + this.getFileName());
		out.println("Time            : " + this.getEventTime().toString());
		out.println("Last Time       : " + this.getEventlastTime());
		out.println("Event Seq       : " + this.getEventCount().toString());
		out.println("Event Type ID   : " + this.getEventTypeId().toString());
		for (int i = 0; i < this.lines.size(); i++)
		{
            out.println("Line            : " + this.lines.get(i));
		}
        out.println("++++++ Generic  End +++++");
    }

    public String dumpXml()
    {
        // The result is built by string concatenation, one element per line; a line "a<b" comes
        // out as <line>a&lt;b</line>.
        String mStr = "";

        // Text values have markup characters escaped, so a line holding them does not change
        // the structure of the XML produced.
        mStr += "<genericevent>" + "\n";
        mStr += "<eventid>" + escapeXml(this.eventId) + "</eventid>" + "\n";
        mStr += "<eventtypeid>" + escapeXml(this.getEventTypeId()) + "</eventtypeid>" + "\n";
        mStr += "<filename>" + escapeXml(this.getFileName()) + "</filename>" + "\n";
        // Times are written with Date.toString and not escaped; a null last time throws here.
        mStr += "<eventtime>" + this.getEventTime().toString() + "</eventtime>" + "\n";
        mStr += "<eventlasttime>" + this.getEventlastTime().toString() + "</eventlasttime>" + "\n";
        mStr += "<eventseq>" + this.getEventCount().toString() + "</eventseq>" + "\n";
        mStr += "<lines>" + "\n";
        for (int i=0 ; i < this.lines.size(); i++)
        {
            mStr += "<line>" + escapeXml(this.lines.get(i))+"</line>" + "\n";
        }
        mStr += "</lines>" + "\n";
        mStr += "</genericevent>" + "\n";
        return mStr;
    }

    private static String escapeXml(Object value)
    {
        // A null value turns into the text "null" instead of throwing.
        if (value == null)
            return "null";
        // The ampersand is replaced first so the entities added after it are not escaped twice:
        // "x<&" becomes "x<&amp;" and then "x&lt;&amp;".
        return value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static synchronized void deleteAllbyFile (String fileName, DbPut dbConn, DbGet dbQuery) throws DatabaseException {
        // Scans every stored event and calls delete on each whose file name matches ignoring case,
        // so "alert.log" also removes events for "Alert.LOG"; each delete opens its own
        // transaction.
        Output out = new Output();
        EntityStore  eStore = dbConn.getStore();
		GenericDA  da = new GenericDA();

		Environment curEnv = dbConn.getEnvmnt();
        
		try {
			Transaction txn = curEnv.beginTransaction(null, null);
        	CursorConfig cursorConfig = new CursorConfig();
        	// Read-uncommitted lets the cursor read records without waiting on other transactions'
        	// write locks.
        	cursorConfig.setReadUncommitted(true);
			// Get a cursor over all Generic entities.
			EntityCursor ec = eStore.getPrimaryIndex(GenericKey.class, Generic.class).
                          entities(txn,cursorConfig);
        	try {
				// Iterate over all objects
            	Iterator i = ec.iterator();
            	while (i.hasNext()) {
            		Generic genericObj = (Generic)i.next();
			     	Output.printTrace("Generic Fname : " + genericObj.getFileName(),2);
			     	Output.printTrace("Passed Fname : " + fileName,2);
					if ( (genericObj.getFileName()).equalsIgnoreCase(fileName) )
					{
			     		Output.printTrace("Del Rec for : " + fileName,3);
						genericObj.delete(dbConn);
					}
            	}	
                // The cursor is closed before commit because JE does not allow committing a
                // transaction that still has open cursors.
                ec.close();
				ec = null;
				txn.commit();
				// Setting txn to null keeps the catch from aborting a transaction that already
				// committed.
				txn = null;
			} catch (Exception e)
			{
				 // release the cursor and roll back on failure
    			 if (ec != null) {
        			ec.close();
    			 }
    			 if (txn != null) {
        			txn.abort();
					txn = null;
    			 }
				 
			}
		} catch (DatabaseException e)
		{
			Output.print(e.toString());
		}

    }
	public static void dumptoOracle() throws DatabaseException{
		// Copies every stored event to Oracle: saveGenericEvent returns a store id in parameter 7,
		// and that id ties each line inserted by addGenericEventLine to its event; one commit
		// follows the loop.
		long        ctr = 0;

		Environment curEnv=null;
		GenericDA da = new GenericDA();
		DbManager man = DbManager.getInstance();
        EntityStore eStore = man.getEntityStore();
		// The cursor is opened without a transaction and closed in the finally block.
		EntityCursor ec = eStore.getPrimaryIndex(GenericKey.class, Generic.class).
			entities();

		Connection conn = null;
		PreparedStatement lineCs = null;
		CallableStatement callable_statement = null;
		try {
			conn = OracleJdbc.getConnection();
			// With no connection nothing is copied and the total printed is 0.
			if (conn != null) {
				// populate  tables to be commited

				callable_statement = conn.prepareCall(
					"{call tfa_v2.saveGenericEvent(                     srFileId => ?,                      fileName => ?,                      firstTimestamp => ?,                      lastTimestamp => ?,                      eventSeq => ?,                     eventTypeId => ?,                      eventStoreId => ?                      )}");
				
				lineCs = conn.prepareStatement(
					"begin tfa_v2.addGenericEventLine(                     eventStoreId => ?,                      linetext => ?                      ); end;");
				
				Output.print("About to enter the cursor loop");
                for(Iterator i = ec.iterator(); i.hasNext() ; ) {

                    Generic genericVal = (Generic)i.next();

                    Output.print("In the  loop");

					String srFileid = "";
					String EventType="";
					try {
		                String rawTs= genericVal.getEventTime().toString();
					} catch (Exception e)
					{
					}
	
					try {
		                String rawTs= genericVal.getEventlastTime().toString();
					} catch (Exception e)
					{
					}

					// A missing time is sent as SQL NULL; otherwise the conversion keeps the
					// millisecond value.
					Timestamp fts = null;
					if (genericVal.getEventTime() != null) {
						fts = new Timestamp(genericVal.getEventTime().getTime());
					}
					
					Timestamp lastTs = null;
					if (genericVal.getEventlastTime() != null) {
						lastTs = new Timestamp(genericVal.getEventlastTime().getTime());
					}

					Properties prop = Properties.getInstance();
					// Every event in one run is saved with the same srFileId.
					String localSrFileid = prop.srFileId;
					
                    callable_statement.setString(1,localSrFileid);
                    callable_statement.setString(2,genericVal.getFileName());
                    callable_statement.setTimestamp(3,fts);
                    callable_statement.setTimestamp(4,lastTs);
                    callable_statement.setInt(5,genericVal.getEventCount().intValue());
                    callable_statement.setString(6,genericVal.getEventTypeId());
			    	
                    // The out parameter must be registered before execute so getString(7) can read
                    // it afterwards.
                    callable_statement.registerOutParameter(7,
				    java.sql.Types.VARCHAR);
                    callable_statement.execute();


				    String eventStoreId = callable_statement.getString(7);
                    Output.print("Got eventStoreId : " + eventStoreId);
                    
                    // Counts events only, not the lines written for them.
                    ctr++;
					for (int ln = 0 ; ln < genericVal.lines.size() ; ln++) {

						lineCs.setString(1,eventStoreId);
						lineCs.setString(2,genericVal.lines.get(ln).toString());

						lineCs.execute();
					}
				}
 				// Commit is on the connection, after all events and lines have been sent.
 				conn.commit();
                
            }
            Output.print("Total found File in database: " + ctr);
        } catch (Exception e){ 
            e.printStackTrace();
        } finally {
            // Cleanup runs on success and failure; each close is wrapped so a failure in one does
            // not stop the next.
            ec.close();
			 try {
			 	lineCs.close();
			 }catch (Exception e)
			 {
			 	e.printStackTrace();
			 }
			 try {
        			conn.close();
			 } catch (Exception e)
			 {
			 	e.printStackTrace();
			 }
        }	
	}
	public static synchronized Generic getEvent(String eventId) throws DatabaseException {
        // Walks every event and compares eventId exactly, case-sensitive, stopping at the first
        // match; returns null when none matches or on a database error.
        GenericDA da = new GenericDA();

        Generic genericObj = null;

        Environment curEnv=null;
       
        try {
            curEnv = DbManager.getInstance().getEnvironment();

            Transaction txn = curEnv.beginTransaction(null, null);
            CursorConfig cursorConfig = new CursorConfig();
            cursorConfig.setReadUncommitted(true);
            // Get a cursor over all Generic entities.
            EntityCursor ec = DbManager.getInstance().getAllEntities(Generic.class).entities();
            try {
				// Iterate over all objects
                for (Iterator i = ec.iterator(); i.hasNext(); ) {
             		Generic theEvent = (Generic)i.next();
					// An event whose eventId is null throws here; the catch then aborts and the
					// method returns null.
					if (theEvent.eventId.equals(eventId))
					{
						genericObj = theEvent;	
						break;
					}
                }

                ec.close();
                ec = null;
                txn.commit();
				txn = null;
            } catch (Exception e)
            {
                 // release the cursor and roll back on failure
                 if (ec != null) {
                    ec.close();
                 }
                 if (txn != null) {
                    txn.abort();
                    txn = null;
                 }

            }
        } catch (DatabaseException e)
        {
            Output.print(e.toString());
        }
		return genericObj;
		
	}
    public static synchronized void printEvents( PrintWriter out, long withinSeconds) throws DatabaseException {
        GenericDA da = new GenericDA();

        // The host name is the short local name, lower-cased and trimmed, and appears in every
        // printed line.
        Host host = new Host();
        long ctr = 0;

        String hostName = host.getHostname().trim();

        // Formats as abbreviated month, day, hours and minutes, with no year or seconds.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat ("MMM dd HH:mm");

        Environment curEnv=null;
       
        try {
            curEnv = DbManager.getInstance().getEnvironment();

            Transaction txn = curEnv.beginTransaction(null, null);
            CursorConfig cursorConfig = new CursorConfig();
            cursorConfig.setReadUncommitted(true);
            // Get a cursor over all Generic entities.
            EntityCursor ec = DbManager.getInstance().getAllEntities(Generic.class).entities();
            try {
				// Iterate over all objects
                for (Iterator i = ec.iterator(); i.hasNext(); ) {
             		Generic genVal = (Generic)i.next();
					long cTime = genVal.getEventTime().getTime();
					Calendar rightNow = java.util.Calendar.getInstance();
					long nowTimeSeconds = rightNow.getTimeInMillis();
					// Integer division truncates: an event 60,999 ms old gives 60 and passes a
					// 60-second window, while 61,000 ms gives 61 and is skipped; events timed in
					// the future give negative values and always pass.
					long diffSeconds = (nowTimeSeconds - cTime) /1000;
					if (diffSeconds <= withinSeconds)
					{
						// Each line reads id!host!Generic!time!file!firstline; an event with no
						// lines throws at get(0), which lands in the catch and ends the listing.
						out.println(genVal.eventId +  "!" + hostName + "!Generic!" + sdf.format(genVal.getEventTime()) + "!" + genVal.getFileName() + "!" + genVal.lines.get(0));
		                ctr++;
					}
                }

                // Printed only when the loop finishes; on an exception the count is not written.
                out.println("Total Generic Events found in database: " + ctr);
                ec.close();
                ec = null;
                txn.commit();
				txn = null;

            } catch (Exception e)
            {
                 // release the cursor and roll back on failure
                 if (ec != null) {
                    ec.close();
                 }
                 if (txn != null) {
                    txn.abort();
                    txn = null;
                 }

            }
        } catch (DatabaseException e)
        {
            Output.print(e.toString());
        }
    }
	// This is the method to support for the collector. 
	// Collector will read the individual GenericEvent xml per node
	// and output the data accordingly
    public static synchronized void printXMLEvents( PrintWriter out, long withinSeconds, List<String> nodeList) throws DatabaseException {

		// totalEvents is not reset per node, so each node's printed total is a running sum: 2
		// events on the first node and 3 on the second print 2 and then 5.
		long totalEvents =0;
		String plainfile="";
		String xmlFile="";

        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat ("MMM dd HH:mm");

		// Each node's file is looked up as inventoryDir/<node>__GenericEvent.xml; nodes without
		// that file are skipped.
		plainfile = Properties.inventoryDir + File.separator;
		for (String node : nodeList) {
				// we only have hostname in collector
				xmlFile = plainfile + node + "__" + "GenericEvent.xml";

				// create reference to real xml resource file
				File curFile = new File (xmlFile);

				// check if xml file exists or not first
				if (!curFile.exists())
					continue;
			
				try {
					GenericEventXMLReader eventReader = new GenericEventXMLReader(xmlFile);
					List <Generic> genericDet = eventReader.getGenericEntities();

					// Uses the same window test and line format as printEvents, with the node name
					// in place of the local host name.
					for (Generic genVal : genericDet) {
						long cTime = genVal.getEventTime().getTime();
						Calendar rightNow = java.util.Calendar.getInstance();
						long nowTimeSeconds = rightNow.getTimeInMillis();
						long diffSeconds = (nowTimeSeconds - cTime) /1000;
						if (diffSeconds <= withinSeconds)
						{
							out.println(genVal.eventId +  "!" + node + "!Generic!" + sdf.format(genVal.getEventTime()) + "!" + genVal.getFileName() + "!" + genVal.lines.get(0));
	                		totalEvents++;
						}
					}
	                out.println("Total Generic Events found in database: " + totalEvents);

				}catch (DatabaseException e)
				{
					Output.print(e.toString());
				}
			}
    }
	/**
	 * Writes every stored event in full through print(PrintWriter), then the count.
	 */
	public static synchronized void printAll( PrintWriter out) throws DatabaseException{
        GenericDA da = new GenericDA();

        Generic genericObj = null;

        Environment curEnv=null;
        
        long ctr=0;
       
        try {
            curEnv = DbManager.getInstance().getEnvironment();

			// Open the environment and entity store
            Transaction txn = curEnv.beginTransaction(null, null);
        	CursorConfig cursorConfig = new CursorConfig();
        	cursorConfig.setReadUncommitted(true);
        	// Get a cursor over all Generic entities. 
			EntityCursor ec = DbManager.getInstance().getAllEntities(Generic.class).entities();
        	try {
				// Iterate over all objects
            	for (Iterator i = ec.iterator(); i.hasNext(); ) {
             		genericObj = (Generic)i.next();
                    genericObj.print(out);
             		ctr++;
				}

                out.println("Total Generic Events found in database: " + ctr);
                ec.close();
                ec = null;
                txn.commit();
				txn = null;

            } catch (Exception e)
            {
                 // release the cursor and roll back on failure
                 if (ec != null) {
                    ec.close();
                 }
                 if (txn != null) {
                    txn.abort();
                    txn = null;
                 }

            }
        } catch (DatabaseException e)
        {
            Output.print(e.toString());
        }

	}

	/**
	 * Sends each event's fields and lines to trace output at level 2 and prints only the total
	 * through Output.print; the environment comes from dbQuery while the store comes from
	 * DbManager.
	 */
	public static synchronized void printAll( DbGet dbQuery ) throws DatabaseException {
		Output out = new Output();
	 	GenericDA da = new GenericDA();

	 	Generic genericObj = null;

	 	Environment curEnv=dbQuery.getEnvmnt();
		long ctr=0;
	
	 	try {
 			// Open the environment and entity store
        	Transaction txn = curEnv.beginTransaction(null, null);
			// set cursor to read uncommited. this prevents get locks
        	CursorConfig cursorConfig = new CursorConfig();
        	// Read-uncommitted keeps this listing from waiting on locks held by writers.
        	cursorConfig.setReadUncommitted(true);
        	// Get a cursor over all Generic entities. 
        	EntityCursor ec = DbManager.getInstance().getEntityStore().getPrimaryIndex(GenericKey.class, Generic.class).
                          entities(txn,cursorConfig);
        	try {
				// Iterate over all objects
             	for (Iterator i = ec.iterator(); i.hasNext(); ) {
             		genericObj = (Generic)i.next();
             		Output.printTrace("FileName : " + genericObj.getFileName(),2);
             		Output.printTrace("EventID  : " + genericObj.getEventTypeId(),2);
             		Output.printTrace("EventCount : " + genericObj.getEventCount().toString(),2);
				 	for (int i1 = 0 ; i1< genericObj.lines.size() ; i1++)
				 	{
						Output.printTrace("Line     : " + genericObj.lines.get(i1),2);
				 	}
					ctr++;
			 	}

				Output.print("Total found File in database: " + ctr);
                ec.close();
                ec = null;
                txn.commit();
				txn = null;

        	} catch (Exception e)
        	{
				// release the cursor and roll back on failure
    			 if (ec != null) {
        			ec.close();
    			 }
    			 if (txn != null) {
        			txn.abort();
					txn = null;
    			 }
				 
        	}
		} catch (DatabaseException e)
		{
			Output.print(e.toString());
		}

	}
    /**
     * Delete all Generic events from the database
     */
    public static boolean deleteAllGenerics() {
        // Deletes every event the cursor returns, by key, through the primary index; the result
        // turns true at the first delete call and stays false for an empty store.
        Environment curEnv = null;
        boolean deleted = false;
        try {
            curEnv = DbManager.getInstance().getEnvironment();
            Transaction txn = curEnv.beginTransaction(null, null);
            CursorConfig cursorConfig = new CursorConfig();
            cursorConfig.setReadUncommitted(true);
            PrimaryIndex<GenericKey, Generic> pIdx =
                DbManager.getInstance().getEntityStore().
                    getPrimaryIndex(GenericKey.class, Generic.class);
            EntityCursor ec = pIdx.entities(txn, cursorConfig);
            try {
                // Iterate over all objects and delete them
                for (Iterator i = ec.iterator(); i.hasNext(); ) {
                    Generic genericObj = (Generic)i.next();
                    // Deletion goes through pIdx with the key rather than the cursor.
                    pIdx.delete(genericObj.key);
                    deleted = true;
                }
                ec.close();
                ec = null;
                txn.commit();
                txn = null;
            } catch (Exception e) {
                // Failures inside the loop are logged, the cursor closed and the transaction
                // aborted; nothing is rethrown.
                Output.print("Exception in deleteAllGenerics: " + e.getMessage());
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
            Output.print("Exception in deleteAllGenerics: " + e.getMessage());
            e.printStackTrace();
        }
        return deleted;
    }
    
    /**
     * Delete all Generic events of the given file name from the database
     */
    public static boolean deleteGenericEvent(String fileName) {
        // Like deleteAllGenerics, but deletes only events whose file name equals fileName ignoring
        // case; returns false when none match.
        Environment curEnv = null;
        boolean deleted = false;
        try {
            curEnv = DbManager.getInstance().getEnvironment();
            Transaction txn = curEnv.beginTransaction(null, null);
            CursorConfig cursorConfig = new CursorConfig();
            cursorConfig.setReadUncommitted(true);
            PrimaryIndex<GenericKey, Generic> pIdx =
                DbManager.getInstance().getEntityStore().
                    getPrimaryIndex(GenericKey.class, Generic.class);
            EntityCursor ec = pIdx.entities(txn, cursorConfig);
            try {
                // Iterate over all objects and delete match
                for (Iterator i = ec.iterator(); i.hasNext(); ) {
                    Generic genericObj = (Generic)i.next();
                    // A stored event with a null file name throws here, which is caught and logged
                    // below.
                    if (genericObj.getFileName().equalsIgnoreCase(fileName)) {
                        pIdx.delete(genericObj.key);
                        deleted = true;
                    }
                }
                ec.close();
                ec = null;
                txn.commit();
                txn = null;
            } catch (Exception e) {
                Output.print("Exception in deleteGenericEvent: " + e.getMessage());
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
            Output.print("Exception in deleteGenericEvent: " + e.getMessage());
            e.printStackTrace();
        }
        return deleted;
    }
}
