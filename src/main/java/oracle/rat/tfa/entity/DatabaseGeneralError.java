/*
 * Holds one database error record that is keyed by file name, startup time, error time, error code
 * and error text, and carries a generated event id and a trace file name. Instances are persisted
 * through the Berkeley DB entity store, and static methods scan every stored record to look one
 * up, print them, delete them or push them to Oracle through a PL/SQL call. printXMLEvents reads
 * per-node XML files instead of the store. The static readers and printers are synchronized on the
 * class, so only one of them runs at a time.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.io.File;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.rat.tfa.analysis.Globals.hAlrtDbGenErr;
import oracle.rat.tfa.db.DataAccessor.DatabaseGeneralErrorDA;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.db.OracleJdbc;
import oracle.rat.tfa.entity.entitykey.DatabaseGeneralErrorKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SessionIdentifierGenerator;
import oracle.rat.tfa.xml.DatabaseGeneralErrorXMLReader;

/**
 * A general database error, stored as an entity and identified by its event id.
 */
@Entity(version=1)
public class DatabaseGeneralError {
	/**
	 * The primary key is built from the five values passed to the constructors, so two errors that
	 * agree on all five map to the same stored record.
	 */
	@PrimaryKey
	DatabaseGeneralErrorKey key;
    /**
     * Set to "NONE" when the alert supplies no file name, so printed and exported output always
     * shows a value here.
     */
    String traceFileName;
    /**
     * Not part of the key; getEvent finds a record by scanning every entity and comparing this
     * field.
     */
    String eventId;
	
	/**
	 * The entity store needs a no-argument constructor to rebuild instances when it reads them.
	 */
	public DatabaseGeneralError() {
	}
	
    public DatabaseGeneralError (String fileName, Date startupTime, Date errorTime, 
    		String errorCode, String errorText, hAlrtDbGenErr dbErr) {
    	// dbErr must not be null, because its file name is read before anything else is set.
    	if (dbErr.getFileName()!=null) {
    		traceFileName = dbErr.getFileName();
    	} else {
    		traceFileName = "NONE";
    	}
	    key = new DatabaseGeneralErrorKey(fileName, startupTime, errorTime, errorCode, errorText);
	    SessionIdentifierGenerator  sg = new SessionIdentifierGenerator();
	    // The id is the cluster name with a fresh session id appended, so ids from different
	    // clusters do not share a prefix.
	    eventId = new StringBuilder().append(Properties.getInstance().getClusterName())
    			.append(sg.nextSessionId()).toString();
	}

    public DatabaseGeneralError (String fileName, Date startupTime, Date errorTime, 
    		String errorCode, String errorText, hAlrtDbGenErr dbErr, String eventId) {
    	if (dbErr.getFileName()!=null) {
    		traceFileName = dbErr.getFileName();
    	} else {
    		traceFileName = "NONE";
    	}
	    key = new DatabaseGeneralErrorKey(fileName, startupTime, errorTime, errorCode, errorText);
	    // Keeps the caller's event id instead of generating one, so a record rebuilt from
	    // elsewhere keeps its identity.
	    this.eventId = eventId;
	}
    
    public String getErrorCode() {
		return (key.getErrorCode());
	}

	public String getErrorText() {
		return (key.getErrorText());
	}
	
	public String getErrorTime() {
		// Throws a NullPointerException when the key has no error time; getErrorTimeObj returns
		// the raw Date instead.
		return (key.getErrorTime().toString());
	}

	public Date getErrorTimeObj() {
		return (key.getErrorTime());
	}

    public String getFileName() {
    	return(key.getFileName());
    }

    public String getTraceFileName() {
    	return(traceFileName);
    }

    public Date getStartupTime() {
		return(key.getStartupTime());
    }
    
    /**
     * The error text and code are held in the key object, not on this entity.
     */
    public void setErrorText(String errStr) {
    	key.setErrorText(errStr);
    }

    public void setErrorCode(String errStr) {
    	key.setErrorCode(errStr);
    }

    /**
     * Writes through a new accessor's primary index; put inserts the entity, or replaces the
     * stored one that has the same key.
     */
    public void store(DbPut dbPut) {
    	dbPut.getStore();
    	DatabaseGeneralErrorDA da = new DatabaseGeneralErrorDA();
    	
    	da.pIdx.put(this);
    }

    public void print() {
    	Output.print("++++++ DB General Error Start +++++");
    	Output.print("Event Id     : " + eventId);
    	Output.print("File Name    : " + getFileName());
    	Output.print("Startup Time : " + getStartupTime().toString());
    	Output.print("Error Code   : " + getErrorCode());
    	Output.print("Error Text   : " + key.getErrorText());
    	Output.print("Error Time   : " + getErrorTime());
    	Output.print("Trace File   : " + traceFileName);
    	Output.print("++++++ DB General Error  End +++++");
    }
    
    /**
     * Builds one dbgeneralerror element per call with one child per line; only the error text goes
     * through escaping.
     */
    public String dumpXml() {
        String strXml = "";
        
        strXml = strXml + "<dbgeneralerror>" + "\n";
        strXml = strXml + "<eventid>" + eventId + "</eventid>" + "\n";
        strXml = strXml + "<startuptime>" + getStartupTime().toString() + "</startuptime>" + "\n";
        strXml = strXml + "<errorcode>" + getErrorCode() + "</errorcode>" + "\n";
        strXml = strXml + "<errortext>" + escapeXmlText(key.getErrorText()) + "</errortext>" + "\n";
        strXml = strXml + "<errortime>" + getErrorTime() + "</errortime>" + "\n";
        strXml = strXml + "<tracefile>" + traceFileName + "</tracefile>" + "\n";
        strXml = strXml + "</dbgeneralerror>" + "\n";
        return strXml;
    }

    /**
     * Ampersand is replaced first so the entities added by the later replacements are not escaped
     * again, for example "a<b&c" becomes "a&lt;b&amp;c". A null input comes back as null and is
     * concatenated as the text "null".
     */
    private static String escapeXmlText(String s) {
        if (s == null) {
            return s;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

  /**
   * Emits one event element for a timeline view, with the error time as its start and the error
   * code as its title.
   */
  public String dumpSimileXml() {
      String strXml = "";
      String tmpErrs = getErrorText();

      strXml = strXml + "<event start=" + '"' + getErrorTime() + '"' + " icon=\"red-circle.png\" title=" + '"' + 
      getErrorCode() + '"' + ">" + tmpErrs + "</event>" + "\n";

      return strXml;
  }

    /**
     * Sends every stored record to the tfa_v2.addDbError procedure, one execute per record, and
     * commits once after the loop. When no connection is returned nothing is sent, and any
     * exception is printed and swallowed rather than rethrown.
     */
    public static void dumpToOracle() throws DatabaseException {
        long cnt = 0L;
    
    	DbManager dbMgr = DbManager.getInstance();
    	// The cursor is opened before the connection so that the finally block can close it even
    	// when connecting fails.
    	EntityCursor<DatabaseGeneralError> cur = dbMgr.getAllEntities(DatabaseGeneralError.class).entities();
    	Connection conn = null;
    	PreparedStatement stmt = null;
    	
    	try {
    		conn = OracleJdbc.getConnection();
    		if (conn != null) {
    			stmt = conn.prepareStatement("begin tfa_v2.addDbError(" + 
    								"                     srFileId => ?, " +
    								"                     fileName => ?, " +
    								"                     hostname => ?, " +
    						        "                    errorTime => ?, " +
    						        "                     startupTime => ?, " +
    								"                     errorCode => ?, " +
    						        "                    errorText => ?, " +
    						        "                     tracefile => ? " +
    						        "                    ); end;");
    			for (Iterator<DatabaseGeneralError> it = cur.iterator() ; it.hasNext();) {
    				DatabaseGeneralError dbErr = it.next();
    				Timestamp t = null;
    				if (dbErr.getErrorTime()!= null)  t = new Timestamp(dbErr.getErrorTimeObj().getTime());
    				Timestamp st = null;
    				if (dbErr.getStartupTime()!= null)  st = new Timestamp(dbErr.getStartupTime().getTime());
    				// Every row carries the same srFileId from the shared properties, and the
    				// hostname parameter is always bound as a VARCHAR NULL.
    				stmt.setString(1, Properties.getInstance().srFileId);
    				stmt.setString(2, dbErr.getFileName());
    				stmt.setNull(3, Types.VARCHAR);
    				stmt.setTimestamp(4, t);
    				stmt.setTimestamp(5, st);
    				stmt.setString(6, dbErr.getErrorCode());
    				stmt.setString(7, dbErr.getErrorText());
    				stmt.setString(8, dbErr.getTraceFileName());
    				stmt.execute();
    				cnt++;
    			}
    			conn.commit();
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    		e.printStackTrace();
    	}
    	finally {
    		// Closes the cursor, statement and connection in that order, and ignores errors from
    		// the two JDBC closes so one failure does not stop the next close.
    		if (cur!= null) cur.close();
        	if (stmt!= null) try { stmt.close(); } catch (Exception e) { }
        	if (conn!= null) try { conn.close(); } catch (Exception e) { }
    	}

    }

	/**
	 * Uses different labels from print(), and the error time is printed through toString, so a
	 * record without an error time throws here.
	 */
	public void print(PrintWriter out) {
    	out.println("++++++ Error Start +++++");
    	out.println("Event Id          : " + eventId);
    	out.println("File Name         : " + getFileName());
    	out.println("Error Code        : " + getErrorCode());
    	out.println("Error Description : " + getErrorText());
    	out.println("Error Time        : " + getErrorTime().toString());
    	out.println("Startup Time          : " + getStartupTime());
    	out.println("Trace File Name   : " + getTraceFileName());
    	out.println("++++++ Error End +++++");
    	
    }

	/**
	 * Returns the first stored record whose event id equals the argument. It returns null when
	 * nothing matches or when the scan fails, because the exception aborts the transaction and is
	 * not rethrown.
	 */
	public static synchronized DatabaseGeneralError getEvent(String eventId) throws DatabaseException {
	    
		Transaction txn = null;
	    DatabaseGeneralError dbGenErr, retErr =null;
	    DatabaseGeneralErrorDA dbErrDA = new DatabaseGeneralErrorDA();

		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
	    	CursorConfig currConfig = new CursorConfig();
    		currConfig.setReadUncommitted(true);
			EntityCursor<DatabaseGeneralError> cur = DbManager.getInstance().getAllEntities(DatabaseGeneralError.class).entities();
			try {
			    for (Iterator<DatabaseGeneralError> it = cur.iterator() ; it.hasNext();) {
			        dbGenErr = it.next();
			        if (dbGenErr.eventId.equals(eventId)) {
				            retErr = dbGenErr;
				            break;
			        }
			    }
			    // The cursor is closed before commit, and each reference is cleared so the catch
			    // block does not close or abort it a second time.
			    cur.close(); cur = null;
			    txn.commit(); txn = null;

			} catch (Exception e) {
				if (cur!= null) cur.close();
				if (txn!= null) { txn.abort(); txn = null; }
			}
		} catch (DatabaseException e) {
			Output.print(e.toString());
		}
		
    	return(retErr);
	}

	/**
	 * Prints one line per stored error that falls inside the time window, then a total. Each line
	 * has the form eventId!hostname!Database General Error!time!traceFile!errorCode, with the time
	 * formatted as month, day and hours:minutes.
	 */
	public static synchronized void printEvents(PrintWriter outputBufWriter, long timePeriodInSeconds)
			throws DatabaseException {

		Transaction txn = null;
		DatabaseGeneralError dbGenErr = null;
		DatabaseGeneralErrorDA dbErrDA = new DatabaseGeneralErrorDA();

		long cnt = 0;
		long errTime = 0;
		Host Host = new Host();
		// Every line carries this local host's name, unlike printXMLEvents, which uses the node
		// name.
		String hostname = Host.getHostname().trim();
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm");

		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			CursorConfig currConfig = new CursorConfig();
			currConfig.setReadUncommitted(true);
			EntityCursor<DatabaseGeneralError> cur = DbManager.getInstance().getAllEntities(DatabaseGeneralError.class)
					.entities();
			try {
				for (Iterator<DatabaseGeneralError> it = cur.iterator(); it.hasNext();) {
					dbGenErr = it.next();
					errTime = dbGenErr.getErrorTimeObj().getTime();
					// The age is in whole seconds, truncated. An error 60,999 ms old counts as 60
					// s and is kept for a 60-second window, while one 61,000 ms old is dropped.
					// Error times in the future give a negative age and are always kept.
					if (((Calendar.getInstance().getTimeInMillis() - errTime) / 1000) <= timePeriodInSeconds) {
						String errStr = new StringBuilder().append(dbGenErr.eventId).append("!").append(hostname)
								.append("!").append("Database General Error").append("!")
								.append(sdf.format(dbGenErr.getErrorTimeObj())).append("!")
								.append(dbGenErr.getTraceFileName()).append("!").append(dbGenErr.getErrorCode()).toString();
						outputBufWriter.println(errStr);
						cnt++;
					}
				}
				outputBufWriter.println("Total Errors found in database: " + cnt);
				cur.close();
				cur = null;
				txn.commit();
				txn = null;
			} catch (Exception e) {
				// On failure the lines already written stay in the writer; only the total line and
				// the commit are skipped.
				e.printStackTrace();
				if (cur != null)
					cur.close();
				if (txn != null) {
					txn.abort();
					txn = null;
				}
			}
		} catch (DatabaseException e) {
			Output.print(e.toString());
		}

		return;
	}

	/**
	 * Reads inventoryDir/<node>_DatabaseGeneralError.xml for each node in order and silently skips
	 * nodes whose file does not exist. Each file is filtered with the same window and line format
	 * as printEvents, with the node name in place of the host.
	 */
	public static synchronized void printXMLEvents(PrintWriter outputBufWriter, 
			long timePeriodInSeconds, List<String> nodeList) throws DatabaseException {

		long cnt = 0;
		long errTime = 0;
		String xmlStr, nodeName;
		DatabaseGeneralError dbGenErr;
		DatabaseGeneralErrorXMLReader dbErrXMLReader;

		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm");
        String inventoryPath = Properties.inventoryDir + File.separator;

	    Iterator<String> iter = nodeList.iterator();
	    while (iter.hasNext()) {
	    	nodeName = iter.next();
	    	xmlStr = inventoryPath + nodeName + "_DatabaseGeneralError.xml";
	 		File  xmlFile = new File(xmlStr);
	 		if (xmlFile.exists()) {
	    		try {
	    			dbErrXMLReader  = new DatabaseGeneralErrorXMLReader(xmlStr);
	    	        for (Iterator <DatabaseGeneralError> dbGeIterator = 
	    	        		dbErrXMLReader.getDatabaseGeneralErrorEntities().iterator(); dbGeIterator.hasNext();) {
	    		        dbGenErr = dbGeIterator.next();
	    		        errTime = dbGenErr.getErrorTimeObj().getTime();
	    		        if (((Calendar.getInstance().getTimeInMillis() - errTime) / 1000) <= timePeriodInSeconds) {
		    		        String errStr = new StringBuilder().append(dbGenErr.eventId).append("!").append(nodeName)
									.append("!").append("Database General Error").append("!")
									.append(sdf.format(dbGenErr.getErrorTimeObj())).append("!")
									.append(dbGenErr.getTraceFileName()).append("!").append(dbGenErr.getErrorCode()).toString();
							outputBufWriter.println(errStr);
							cnt++;
	    		        }
	    	        }		 			
        			// cnt is never reset between nodes, so each total line is a running count
        			// across all files read so far.
        			outputBufWriter.println("Total Errors found in database: " + cnt);
			    } catch (DatabaseException e) {
					Output.print(e.toString());
				}
	 		}
	    }

	    return;
	}

	/**
	 * Prints every stored record through print(PrintWriter), followed by a count. A failure aborts
	 * the transaction without any message.
	 */
	public static synchronized void printAll(PrintWriter outputBufWriter)
			throws DatabaseException {

		Transaction txn = null;
	    DatabaseGeneralError dbGenErr;
	    DatabaseGeneralErrorDA dbErrDA = new DatabaseGeneralErrorDA();
	    long cnt = 0;
	    
		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
	    	CursorConfig currConfig = new CursorConfig();
    		currConfig.setReadUncommitted(true);
		    EntityCursor<DatabaseGeneralError> cur = DbManager.getInstance().getAllEntities(DatabaseGeneralError.class).entities();
		    try {
			    for (Iterator<DatabaseGeneralError> it = cur.iterator(); it.hasNext();) {
			            dbGenErr = it.next();
			            dbGenErr.print(outputBufWriter);
			            cnt++;
			    }
		        outputBufWriter.println("Total Errors found in database: " + cnt);
			    cur.close(); cur = null;
			    txn.commit(); txn = null;
		    } catch (Exception e) {
			    if (cur!= null) cur.close();
			    if (txn!= null) { txn.abort(); txn = null; }
		    }
		} catch (DatabaseException e) {
			Output.print(e.toString());
		}
		
    	return;
	}

	public DatabaseGeneralErrorKey getKey() {
		return (key);
	}
	
    /**
     * Deletes every stored record by its key while iterating inside one transaction. It returns
     * true when at least one delete ran, and false for an empty store or a failure before the
     * first delete.
     */
    public static boolean deleteAllDatabaseErrors() {

		boolean isDeleted = false;
    	Transaction txn = null;
    	DatabaseGeneralError dbGenErr;

	    try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			CursorConfig currConfig = new CursorConfig();
			currConfig.setReadUncommitted(true);
	    	PrimaryIndex<DatabaseGeneralErrorKey, DatabaseGeneralError> pIdx = 
	    			DbManager.getInstance().getEntityStore().getPrimaryIndex(DatabaseGeneralErrorKey.class, 
	    					DatabaseGeneralError.class);
		    
		    // This cursor is opened with the transaction and the read-uncommitted config.
		    EntityCursor<DatabaseGeneralError> cur = pIdx.entities(txn, currConfig);
		    try {
			    for (Iterator<DatabaseGeneralError> it = cur.iterator();it.hasNext(); ) {
		            dbGenErr = it.next();
		            pIdx.delete(dbGenErr.getKey());
		            isDeleted = true;
		        }
		        cur.close(); cur = null;
		        // Deletions are committed together; on an exception the transaction is aborted and
		        // the method reports through Output and the stack trace instead of throwing.
		        txn.commit(); txn = null;
		    } catch (Exception e) {
		    	Output.print("Exception in deleteAllDatabaseErrors: " +  e.getMessage());
		    	e.printStackTrace();
		        if (cur!= null) cur.close();
		        if (txn!= null) { txn.abort(); txn = null; }
		    }

		} catch (Exception e) {
	    	Output.print("Exception in deleteAllDatabaseErrors: " +  e.getMessage());
	    	e.printStackTrace();
		}

		return(isDeleted);
	}

	/**
	 * Removes each record whose file name matches the argument, ignoring case. A null argument
	 * never matches, because equalsIgnoreCase(null) returns false, so the method returns false.
	 */
	public static boolean deleteDatabaseErrorEvent(String fileName) {

		boolean isDeleted = false;
    	Transaction txn = null;
    	DatabaseGeneralError dbGenErr;

	    try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			CursorConfig currConfig = new CursorConfig();
			currConfig.setReadUncommitted(true);
	    	PrimaryIndex<DatabaseGeneralErrorKey, DatabaseGeneralError> pIdx = 
	    			DbManager.getInstance().getEntityStore().getPrimaryIndex(DatabaseGeneralErrorKey.class, 
	    					DatabaseGeneralError.class);
		    
		    EntityCursor<DatabaseGeneralError> cur = pIdx.entities(txn, currConfig);
		    try {
			    for (Iterator<DatabaseGeneralError> it = cur.iterator();it.hasNext(); ) {
		            dbGenErr = it.next();
		            if (dbGenErr.getFileName().equalsIgnoreCase(fileName)) {
		            	pIdx.delete(dbGenErr.getKey());
		            	isDeleted = true;
		            }
		        }
		        cur.close(); cur = null;
		        txn.commit(); txn = null;
		    } catch (Exception e) {
		    	Output.print("Exception in deleteDatabaseErrorEvent: " +  e.getMessage());
		    	e.printStackTrace();
		        if (cur!= null) cur.close();
		        if (txn!= null) { txn.abort(); txn = null; }
		    }

		} catch (Exception e) {
	    	Output.print("Exception in deleteDatabaseErrorEvent: " +  e.getMessage());
	    	e.printStackTrace();
		}

		return(isDeleted);
	}
	
}
