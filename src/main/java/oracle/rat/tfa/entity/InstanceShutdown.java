/*
 * Keeps a record of each database instance shutdown (startup time, shutdown time, type,
 * terminating process name and id, event id) in a Berkeley DB JE entity store, keyed by file name
 * plus shutdown time. Instances are built by the constructors and written with store(). The static
 * methods reach the shared environment and store through the DbManager singleton to scan all
 * records, print or look them up, delete matches, or push each record over JDBC to the
 * tfa_v2.addDbShut procedure. Each static reader and deleter follows the same pattern: begin a
 * transaction, walk a cursor, close the cursor, then commit, aborting if anything in between
 * throws. printXMLEvents instead reads per-host XML files and leaves the store alone, while the
 * dump methods build XML or JSON-like text fragments from one record.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Environment;
import com.sleepycat.je.LockConflictException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.io.File;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.rat.tfa.db.DataAccessor.InstanceShutdownDA;
import oracle.rat.tfa.db.OracleJdbc;
import oracle.rat.tfa.entity.entitykey.InstanceShutdownKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SessionIdentifierGenerator;
import oracle.rat.tfa.xml.InstanceShutdownXMLReader;

/**
 * The entity store persists this class under version 1; under the store's class evolution rules,
 * incompatible changes to the persistent fields need a higher version.
 */
@Entity(version=1)
public class InstanceShutdown
{

    /**
     * Composite key of file name and shutdown time, so two events with the same file and shutdown
     * time map to one stored record and a later put replaces the earlier one.
     */
    @PrimaryKey
    InstanceShutdownKey key;
    Date startupTime;
    String type;
    String terminatingProcessName;
    Integer terminatingProcessID;
    /**
     * Not part of the key, so getEvent can only find a record by this id through a full scan.
     */
    String eventId;

    /**
     * The entity store needs a no-argument constructor to rebuild instances when reading records
     * back.
     */
    public InstanceShutdown() {}

    /**
     * Mints a new event id by appending the next session id directly after the cluster name, with
     * no separator; for example, cluster "c1" and session id "abc" give "c1abc".
     */
    public InstanceShutdown(String fileName, Date shutdownTime, Date startupTime, String type,
				String terminatingProcessName, Integer terminatingProcessID)
    {
	this.startupTime = startupTime;
	this.type = type;
	key = new InstanceShutdownKey(fileName,shutdownTime);
	this.terminatingProcessName = terminatingProcessName;
	this.terminatingProcessID = terminatingProcessID;
	SessionIdentifierGenerator id = new SessionIdentifierGenerator();
	StringBuilder eb = new StringBuilder();
	eb.append(Properties.getInstance().getClusterName()).append(id.nextSessionId());
	eventId = eb.toString();
    }

    /**
     * Same as the constructor above, but keeps the caller's event id instead of generating one, so
     * the id stays the same when a record is rebuilt from another source.
     */
    public InstanceShutdown(String fileName, Date shutdownTime, Date startupTime, String type,
				String terminatingProcessName, Integer terminatingProcessID, String eventId)
    {
	this.startupTime = startupTime;
	this.type = type;
	key = new InstanceShutdownKey(fileName,shutdownTime);
	this.terminatingProcessName = terminatingProcessName;
	this.terminatingProcessID = terminatingProcessID;
	this.eventId = eventId;
    }

    /**
     * Read from the key, because the file name is stored only there.
     */
    public String getFileName() {
	return key.getFileName();
    }

    public Date getStartupTime() {
	return startupTime;
    }

    public String getTerminatingProcessName() {
	return terminatingProcessName;
    }

    public Integer getTerminatingProcessID() {
	return terminatingProcessID;
    }

    public InstanceShutdownKey getKey() {
	return key;
    }

    /**
     * Read from the key; the shutdown time is part of the primary key, so changing it would
     * address a different record.
     */
    public Date getShutdownTime() {
	return key.getShutdownTime();
    }

    public String getType() {
	return type;
    }

    /**
     * Changes only the in-memory copy; the stored record is updated only when store() runs again.
     */
    public void setTerminatingProcessName(String terminatingProcessName) {
	this.terminatingProcessName = terminatingProcessName;
    }

    public void setTerminatingProcessID(Integer terminatingProcessID) {
	this.terminatingProcessID = terminatingProcessID;
    }

    /**
     * Writes this record through the data accessor's primary index inside a transaction. It is
     * synchronized on the instance only, so stores of different instances are not serialized
     * against each other. No exception escapes, so a caller cannot tell whether the record was
     * saved.
     */
    public synchronized void store()
    {
	Transaction txn = null;
	try{
	    Environment e = DbManager.getInstance().getEnvironment();
	    txn = e.beginTransaction(null, null);
	    InstanceShutdownDA idb = new InstanceShutdownDA();
	    idb.pIdx.put(this);
	    try {
			txn.commit();
			// Clearing txn after a successful commit keeps the abort paths below from touching a
			// finished transaction.
			txn = null;
	    } catch (LockConflictException lce){
			// On a lock conflict at commit the transaction is aborted and the record is not
			// retried, so the write may be lost.
			Output.print("################# " + lce.getMessage() + " : caught Lock conflict");
			try {
			if (txn != null) {
				txn.abort();
				txn = null;
			}
			} catch(DatabaseException d) {
				Output.print("txn abort failed: " + d.toString());
			}
	    }
	} catch (DatabaseException d){
	    // Any other store failure is logged with its stack trace, and the open transaction, if
	    // any, is aborted.
	    Output.print("Initial Transaction Try failed: " + d.toString());
	    d.printStackTrace();
	    try {
		if (txn != null) txn.abort();
	    } catch(DatabaseException ae) {
		Output.print("txn abort failed: " + ae.toString());
	    }
	}
    }

    /**
     * Calls toString on both dates, so a record whose startup or shutdown time is null throws
     * NullPointerException here.
     */
    public void print()
    {
	Output.print("++++++ Shutdown Start +++++");
	Output.print("Event Id     : " + eventId);
	Output.print("File Name    : " + this.getFileName());
	Output.print("Startup Time : " + this.getStartupTime().toString());
	Output.print("Shutdown Time: " + this.getShutdownTime().toString());
	Output.print("Shutdown Type: " + this.getType());
	Output.print("Term process : " + this.getTerminatingProcessName());
	Output.print("Term pid     : " + this.getTerminatingProcessID());
	Output.print("++++++ Shutdown End +++++");
    }

    /**
     * Opens a file element around the shutdown elements from dumpXml; dumpEndXML closes it.
     * Together they form one file block.
     */
    public String dumpStartXML() {
	StringBuilder sb = new StringBuilder();
	sb.append("").append("<file name='").append(key.getFileName()).append("'>").append("\n");
	return sb.toString();
    }

    public String dumpEndXML() {
	StringBuilder sb = new StringBuilder();
	sb.append("").append("</file>").append("\n");
	return sb.toString();
    }

    /**
     * Null fields appear as the text "null", and both dates appear in Date.toString form.
     */
    public String dumpXml() {
	StringBuilder sb = new StringBuilder();
	sb.append("").append("<shutdown>").append("\n");
	sb.append("<eventid>").append(eventId).append("</eventid>").append("\n");
	sb.append("<startuptime>").append(startupTime).append("</startuptime>").append("\n");
	sb.append("<shutdowntime>").append(this.getKey().getShutdownTime()).append("</shutdowntime>").append("\n");
	sb.append("<type>").append(type).append("</type>").append("\n");
	sb.append("<processname>").append(terminatingProcessName).append("</processname>").append("\n");
	sb.append("<processid>").append(terminatingProcessID).append("</processid>").append("\n");
	sb.append("</shutdown>").append("\n");
	return sb.toString();
    }

    /**
     * Builds one JSON-like event object for a timeline, running from startupTime to the shutdown
     * time. Each type branch below picks message1, so title and caption always equal message1; me2
     * is only echoed to standard output.
     */
    public String dumpSimileData(String trackNum, String message1, String me2) {
	System.out.println("Inside dumpSimileData  " + trackNum + message1 + me2 );
	StringBuilder sb = new StringBuilder();
	String message = "";
	String eStartDate = "";
	String eEndDate = "";
	String sub_message = "";


	// Calls equalsIgnoreCase on type, so a record with a null type throws NullPointerException
	// before any text is built.
	if(this.type.equalsIgnoreCase("immediate")){
		message = message1;
	}else if(this.type.equalsIgnoreCase("crash")){
		message = message1;
	}else if (this.type.equals("abort")) {
		message = message1;
	}else{
		message = message1;

	}
	sb = new StringBuilder();
	sb.append("").append("{");
	sb.append("\"start\":\"").append(this.startupTime).append("\", ");
	sb.append("\"end\":\"").append(this.getKey().getShutdownTime()).append("\", ");
	sb.append("\"durationEvent\":true, ");
	sb.append("\"trackNum\":\"").append(trackNum).append("\", ");
	sb.append("\"title\":\"").append(message).append("\", ");
	sb.append("\"caption\":\"").append(message).append("\"");
	// The object ends with a comma so several results can be joined back to back into a list body.
	sb.append("},");
	String str = sb.toString();
	System.out.println("--->>> "+str);
	return str;
    }

    /**
     * Same timeline event as dumpSimileData, written as an XML event element; here me2 becomes the
     * color attribute and message1 becomes the title.
     */
    public String dumpSimileXml(String trackNum, String message1, String me2) {
	System.out.println("Inside dumpSimileXml  " + trackNum + message1 + me2 );
	StringBuilder sb = new StringBuilder();
	String message = "";
	String eStartDate = "";
	String eEndDate = "";
	String sub_message = "";

	if(this.type.equalsIgnoreCase("immediate")){
		message = message1;
	}else if(this.type.equalsIgnoreCase("crash")){
		message = message1;
	}else if (this.type.equals("abort")) {
		message = message1;
	}else{
		message = message1;

	}
	sb = new StringBuilder();
	sb.append("").append("<event ");
	sb.append("start=\"").append(this.startupTime).append("\" ");
	sb.append("end=\"").append(this.getKey().getShutdownTime()).append("\" ");
	sb.append("color=\"").append(me2).append("\" ");
	sb.append("durationEvent=\"true\" ");
	sb.append("trackNum=\"").append(trackNum).append("\" ");
	sb.append("title=\"").append(message).append("\">");
	sb.append("").append("</event>\n");
	return sb.toString();
    }

    /**
     * Sends every stored record to the tfa_v2.addDbShut procedure, reusing one prepared statement
     * and committing once after the last row. If OracleJdbc returns no connection, nothing is
     * sent. Exceptions are printed rather than thrown, so a failure partway through skips the
     * commit here.
     */
    public static void dumpToOracle() throws DatabaseException {
        long counter = 0;
        EntityCursor<InstanceShutdown> entities =
                DbManager.getInstance().getAllEntities(InstanceShutdown.class).entities();
        Iterator<InstanceShutdown> i = null;
	InstanceShutdown entry = null;
	Connection conn = null;
	PreparedStatement stmt = null;
        try {
            conn = OracleJdbc.getConnection();
            if (conn != null) {
                // The named procedure parameters are bound by position below, 1 through 8, in the
                // order they appear in this text.
                stmt = conn.prepareStatement("begin tfa_v2.addDbShut("
                     + "                     srFileId => ?, "
                     + "                     fileName => ?, "
                     + "                     hostname => ?,"
                     + "                     startupTime => ?, "
                     + "                     shutdownTime => ?, "
                     + "                     shutdownType => ?, "
                     + "                     process => ?, "
                     + "                     pid => ? "
                     + "                    ); end;"
                );
                i = entities.iterator();
                while (i.hasNext()){
                    entry = i.next();
                    java.sql.Timestamp startupTSP = null;
                    // A missing startup or shutdown time is sent as a NULL timestamp rather than
                    // failing the conversion.
                    if (entry.getStartupTime() != null) {
                         startupTSP = new java.sql.Timestamp(entry.getStartupTime().getTime());
                    }
                    java.sql.Timestamp shutdownTSP = null;
                    if (entry.getShutdownTime() != null) {
                         shutdownTSP = new java.sql.Timestamp(entry.getShutdownTime().getTime());
                    }

                    Properties prop = Properties.getInstance();
                    // Every row gets the same srFileId from Properties, and the hostname parameter
                    // is always NULL.
                    stmt.setString(1,prop.srFileId);
                    stmt.setString(2,entry.getFileName());
                    stmt.setNull(3,java.sql.Types.VARCHAR);
                    stmt.setTimestamp(4,startupTSP);
                    stmt.setTimestamp(5, shutdownTSP);
                    stmt.setString(6,entry.getType());
                    stmt.setString(7,entry.getTerminatingProcessName());
                    // setInt takes a primitive int, so a null process id would fail on unboxing;
                    // it is bound as an SQL NULL integer instead.
                    if (entry.getTerminatingProcessID() != null) {
                        stmt.setInt(8,entry.getTerminatingProcessID());
                    } else {
                        stmt.setNull(8,java.sql.Types.INTEGER);
                    }
                    stmt.execute();
                    counter++;
                }
                conn.commit();
            }
        }catch (Exception ex) {
            ex.printStackTrace();
            ex.printStackTrace();
        } finally{
            // The cursor is always closed; the statement and connection are closed in separate try
            // blocks so a failure closing one still lets the other close.
            entities.close();
            try {
                stmt.close();
            } catch (Exception ex) {}

            try {
                conn.close();
            } catch (Exception ex) {}
        }
    }


    public void print(PrintWriter out)
    {
        out.println("++++++ Shutdown Start +++++");
        out.println("Event Id       : " + eventId);
        out.println("File Name      : " + this.getFileName());
        out.println("Startup Time   : " + this.getStartupTime().toString());
        out.println("Shutdown Time  : " + this.getShutdownTime().toString());
        out.println("Type           : " + this.getType());
        out.println("Process        : " + this.getTerminatingProcessName());
        out.println("PID            : " + this.getTerminatingProcessID());
        out.println("++++++ Shutdown End +++++");
    }


    /**
     * Scans all records in store order and returns the first whose eventId equals id, or null if
     * none matches. A record with a null eventId throws inside the inner try, which aborts the
     * transaction and returns whatever was found before that point.
     */
    public static synchronized InstanceShutdown getEvent(String id)
                                        throws DatabaseException {
        InstanceShutdown event = null;
        EntityCursor<InstanceShutdown> entities=null;
        InstanceShutdownDA idb = new InstanceShutdownDA();
        Iterator<InstanceShutdown> i;
        InstanceShutdown sh;

        com.sleepycat.je.Transaction txn = null;
        try{
            Environment env = DbManager.getInstance().getEnvironment();
            txn = env.beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            entities = DbManager.getInstance().getAllEntities(InstanceShutdown.class).entities();
            try{
                i = entities.iterator();
                while (i.hasNext()){
                    sh = i.next();
                    if(sh.eventId.equals(id)) {
                        event = sh;
                        break;
                    }
                }
                // Closing the cursor first and nulling both references keeps the catch block from
                // closing or aborting them a second time.
                entities.close();
                entities = null;
                txn.commit();
                txn = null;
            }catch (Exception ex){
                if (entities != null)
                    entities.close();
                if (txn != null){
                    txn.abort();
                    txn = null;
                }
            }
        } catch (DatabaseException d){
            Output.print(d.toString());
        }
        return event;
    }

    /**
     * Prints one "!"-separated line per record whose shutdown is at most maxAge seconds old, then
     * a total. Age is (now − shutdown) / 1000 in whole seconds; for example, a shutdown 90,500 ms
     * ago has age 90 and is printed when maxAge is 90 or more. The total line is written only if
     * the scan finishes without an exception.
     */
    public static synchronized void printEvents(PrintWriter out, long maxAge)
                                        throws DatabaseException {
        EntityCursor<InstanceShutdown> entities=null;
        InstanceShutdownDA idb = new InstanceShutdownDA();
        Iterator<InstanceShutdown> i;
        InstanceShutdown sh;
        long count = 0;
        long shTime,age;
        // The local host name, trimmed, is used on every line, because all records come from this
        // store.
        String host = new Host().getHostname().trim();
        SimpleDateFormat sd = new SimpleDateFormat("MMM dd HH:mm");

        com.sleepycat.je.Transaction txn = null;

        try{
            Environment env = DbManager.getInstance().getEnvironment();
            txn = env.beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            entities = DbManager.getInstance().getAllEntities(InstanceShutdown.class).entities();
            try{
             i = entities.iterator();
             while (i.hasNext()){
                sh = i.next();
                // Calls getTime on the shutdown time, so a record without a shutdown time ends the
                // scan through the catch block.
                shTime = sh.getShutdownTime().getTime();
                age = (Calendar.getInstance().getTimeInMillis() - shTime)/1000;
                if (age <= maxAge ){
                    out.println(sh.eventId + "!" + host + "!Instance Shutdown!" + sd.format(sh.getShutdownTime()) + "!" + sh.getFileName() + "!" + sh.getType());
                    count++;
                }
             }
             out.println("Total Shutdowns found in database: " + count);
             entities.close();
             entities = null;
             txn.commit();
             txn = null;
            }catch (Exception ex){
                if (entities != null)
                    entities.close();
                if (txn != null){
                    txn.abort();
                    txn = null;
                }
            }
        } catch (DatabaseException d){
            Output.print(d.toString());
        }
    }


    /**
     * For each host, reads <inventoryDir>/<host>_InstanceShutdown.xml and prints its recent
     * shutdowns in the same line format as printEvents, with the host taken from the list. Hosts
     * whose file does not exist are skipped without output.
     */
    public static synchronized void printXMLEvents(PrintWriter out, long maxAge, List<String> hosts)
                                        throws DatabaseException {
        // count is not reset per host, so each total line is cumulative; with two hosts
        // contributing 3 and 2 recent events, the totals printed are 3 and then 5.
        long count = 0;
        long shTime,age;
        String xmlPath = Properties.inventoryDir + File.separator;
        SimpleDateFormat sd = new SimpleDateFormat("MMM dd HH:mm");

	for (String s: hosts) {
	    String xmlFile = xmlPath+s+"_InstanceShutdown.xml";
	    if (new File(xmlFile).exists()) {
		try{
		  InstanceShutdownXMLReader xmlReader = new InstanceShutdownXMLReader(xmlFile);
		  for(InstanceShutdown sh : xmlReader.getInstanceShutdownEntities()) {
		     shTime = sh.getShutdownTime().getTime();
		     age = (Calendar.getInstance().getTimeInMillis() - shTime)/1000;
		     if (age <= maxAge ){
			out.println(sh.eventId + "!" + s + "!Instance Shutdown!" + sd.format(sh.getShutdownTime()) + "!" + sh.getFileName() + "!" + sh.getType());
			count++;
		     }
		 }
		 out.println("Total Shutdowns found in database: " + count);
		}catch (DatabaseException d){
		    Output.print(d.toString());
		}
	    }
	}
    }

    /**
     * Writes every stored record in the print(PrintWriter) layout, followed by the number written.
     */
    public static synchronized void printAll(PrintWriter out)
                                        throws DatabaseException {
        EntityCursor<InstanceShutdown> entities=null;
        InstanceShutdownDA idb = new InstanceShutdownDA();
        Iterator<InstanceShutdown> i;
        InstanceShutdown sh;
        long count = 0;

        com.sleepycat.je.Transaction txn = null;

        try{
            Environment env = DbManager.getInstance().getEnvironment();
            txn = env.beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            entities = DbManager.getInstance().getAllEntities(InstanceShutdown.class).entities();
            try{
             i = entities.iterator();
             while (i.hasNext()){
                sh = i.next();
                sh.print(out);
                count++;
             }
             out.println("Total Shutdowns found in database: " + count);
             entities.close();
             entities = null;
             txn.commit();
             txn = null;
            }catch (Exception ex){
                if (entities != null)
                    entities.close();
                if (txn != null){
                    txn.abort();
                    txn = null;
                }
            }
        } catch (DatabaseException d){
            Output.print(d.toString());
        }
    }

    /**
     * Deletes every record by walking a primary-index cursor opened with the transaction and a
     * read-uncommitted config, deleting each entity's key as it goes. Returns true once at least
     * one record was deleted, so an empty store returns false. Errors are logged and the
     * transaction aborted.
     */
    public static boolean deleteAllShutdowns()
    {
        boolean returnValue = false;
        Transaction txn = null;
        try {
            Environment e = DbManager.getInstance().getEnvironment();
            txn = e.beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            PrimaryIndex pIdx =
                   DbManager.getInstance().getEntityStore().getPrimaryIndex(
                                                                InstanceShutdownKey.class, InstanceShutdown.class);
            EntityCursor<InstanceShutdown> entities = pIdx.entities(txn, cc);
            Iterator<InstanceShutdown> i = null;
            InstanceShutdown shutdown = null;
            try{
                i = entities.iterator();
                while(i.hasNext()){
                    shutdown = i.next();
                    pIdx.delete(shutdown.getKey());
                    returnValue = true;
                }
                    entities.close();
                    entities = null;
                    txn.commit();
                    txn = null;
            } catch (Exception ex){
                Output.print("Exception in deleteAllShutdowns: " + ex.getMessage() );
                ex.printStackTrace();
                if (entities != null)
                    entities.close();
                if (txn != null){
                    txn.abort();
                    txn = null;
                }
            }
        } catch (Exception e) {
            Output.print("Exception in deleteAllShutdowns: " + e.getMessage() );
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Deletes all records for one file, whatever their shutdown time, matching the file name
     * case-insensitively. Returns true if any record matched. A null fileName matches nothing,
     * because equalsIgnoreCase(null) is false, so the result is false.
     */
    public static boolean deleteShutdownEvent(String fileName)
    {
        boolean returnValue = false;
        Transaction txn = null;
        try {
            Environment e = DbManager.getInstance().getEnvironment();
            txn = e.beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            PrimaryIndex pIdx =
                   DbManager.getInstance().getEntityStore().getPrimaryIndex(
                                                                InstanceShutdownKey.class, InstanceShutdown.class);
            EntityCursor<InstanceShutdown> entities = pIdx.entities(txn, cc);
            Iterator<InstanceShutdown> i = null;
            InstanceShutdown shutdown = null;
            try{
                i = entities.iterator();
                while(i.hasNext()){
                    shutdown = i.next();
                    if (shutdown.getFileName().equalsIgnoreCase(fileName)){
                        pIdx.delete(shutdown.getKey());
                        returnValue = true;
                    }
                }
                entities.close();
                entities = null;
                txn.commit();
                txn = null;
            } catch (Exception ex){
                Output.print("Exception in deleteShutdownEvent: " + ex.getMessage() );
                ex.printStackTrace();
                if (entities != null)
                    entities.close();
                if (txn != null){
                    txn.abort();
                    txn = null;
                }
            }
        } catch (Exception e) {
            Output.print("Exception in deleteShutdownEvent: " + e.getMessage() );
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Deletes the stored record whose key equals the given record's key, using
     * InstanceShutdownKey.equals, after a full scan. Returns true if a match was found.
     */
    public static boolean deleteShutdown(InstanceShutdown shutdown)
    {
        boolean returnValue = false;
        Transaction txn = null;
        try {
            Environment e = DbManager.getInstance().getEnvironment();
            txn = e.beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            PrimaryIndex pIdx =
                   DbManager.getInstance().getEntityStore().getPrimaryIndex(
                                                                InstanceShutdownKey.class, InstanceShutdown.class);
            EntityCursor<InstanceShutdown> entities = pIdx.entities(txn, cc);
            Iterator<InstanceShutdown> i = null;
            InstanceShutdown sh = null;
            try{
                i = entities.iterator();
                while(i.hasNext()){
                    sh = i.next();
                    if (shutdown.getKey().equals(sh.getKey())) {
                        pIdx.delete(sh.getKey());
                        returnValue = true;
                    }
                }
                entities.close();
                entities = null;
                txn.commit();
                txn = null;
            } catch (Exception ex){
                Output.print("Exception in deleteShutdown: " + ex.getMessage() );
                ex.printStackTrace();
                if (entities != null)
                    entities.close();
                if (txn != null){
                    txn.abort();
                    txn = null;
                }
            }
        } catch (Exception e) {
            Output.print("Exception in deleteShutdown: " + e.getMessage() );
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Returns the record with the latest shutdown time among those whose file name matches
     * exactly; the match is case-sensitive, unlike deleteShutdownEvent. It returns null for no
     * match or an empty store.
     */
    public static InstanceShutdown getLastShutdown(String fileName) {
        EntityCursor<InstanceShutdown> entities=null;
        InstanceShutdown sh = null;
        InstanceShutdownDA idb = new InstanceShutdownDA();
        Iterator<InstanceShutdown> i;
        Date date = null;

        com.sleepycat.je.Transaction txn = null;
        try{
            Environment env = DbManager.getInstance().getEnvironment();
            txn = env.beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            entities = DbManager.getInstance().getAllEntities(InstanceShutdown.class).entities();
            try{
             i = entities.iterator();
             while (i.hasNext()){
                InstanceShutdown sh1 = i.next();
                if (fileName.equals(sh1.getFileName())){
                    if(date != null) {
                        // Testing "not after" instead of "before" lets ties replace the current
                        // pick. With shutdown times t1 < t2 = t3 seen in that order, the record
                        // with t3 is returned.
                        if(!(date.after(sh1.getShutdownTime()))) {
                            date = sh1.getShutdownTime();
                            sh = sh1;
                        }
                    } else {
                        date= sh1.getShutdownTime();
                        sh = sh1;
                    }
                }
             }
             entities.close();
             entities = null;
             txn.commit();
             txn = null;
            }catch (Exception ex){
                if (entities != null)
                    entities.close();
                if (txn != null){
                    txn.abort();
                    txn = null;
                }
            }
        } catch (DatabaseException d){
            // Failures in opening the environment or transaction are logged at trace level 3, and
            // whatever was found so far is returned.
            Output.printTrace("InstanceShutdown: Caught Exception in getLastStartup",3);
        }
        return sh;
    }
}
