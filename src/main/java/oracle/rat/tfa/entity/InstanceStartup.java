/*
 * Keeps database instance startup events in a Berkeley DB JE entity store and reads them back for
 * printing, XML output, lookup, deletion and export to Oracle. Each record is keyed by alert log
 * file name plus startup time, and also holds a dummy string and an event id. Records are written
 * through store(). The static readers and deleters open a transaction, walk every stored entity
 * with a cursor and filter in memory by event id, file name, key or age. dumpToOracle sends every
 * stored record to a PL/SQL procedure over JDBC. printXMLEvents reads per-host XML files from the
 * inventory directory instead of the store.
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
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import oracle.rat.tfa.db.DataAccessor.InstanceStartupDA;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.db.OracleJdbc;
import oracle.rat.tfa.entity.entitykey.InstanceStartupKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SessionIdentifierGenerator;
import oracle.rat.tfa.xml.InstanceStartupXMLReader;

/************************************************************************
* Entity Class: InstanceStartup
* Allows storing of the database instance startup information
*
* Parameters:
*	FileName	: String		alert log file name for which the instance startup
*								occurred.
*	startupTime	: Date			the instance startup date and time
************************************************************************/

@Entity(version = 1)
public class InstanceStartup {

    /**
     * Composite key of file name and startup time, so two startups from the same file at the same
     * instant share one key and a later put replaces the earlier entity.
     */
    @PrimaryKey
    InstanceStartupKey key;

    /**
     * Kept exactly as given; it is copied unchanged into print output, dumpXml and the Oracle
     * dummy parameter.
     */
    String dummyStartup;
    /**
     * Not part of the key, so nothing stops two records from having the same event id; getEvent
     * returns the first one its cursor reaches.
     */
    String eventId;


    /**
     * The persistence layer needs a no-argument constructor to rebuild stored entities; fields
     * stay unset until it fills them.
     */
    public InstanceStartup() {}

    /**
     * Builds a new event id from the cluster name followed by a freshly generated session id.
     * Properties.getInstance() is called only for its side effect before the static getClusterName
     * is read, since its result is discarded.
     */
    public InstanceStartup(String fileName,
    					   Date startupTime,
                           String dumStartup) {
    	dummyStartup = dumStartup;
        key = new InstanceStartupKey(fileName, startupTime);
        StringBuilder eventIdBldr = new StringBuilder();
        SessionIdentifierGenerator sids = new SessionIdentifierGenerator();
        Properties.getInstance();
        eventIdBldr.append(Properties.getClusterName()).append(sids.nextSessionId());
        eventId = eventIdBldr.toString();
    }

    /**
     * Takes the event id from the caller instead of generating one, so a record can be rebuilt
     * with the same id that getEvent searches for.
     */
    public InstanceStartup(String fileName, 
                           Date startupTime, 
                           String dumStartup,
                           String eventID) {
        dummyStartup = dumStartup;
        key = new InstanceStartupKey(fileName, startupTime);
        eventId = eventID;
    }

    public String getFileName() {
    	return key.getFileName();
    }

    public String getDummyStartup() {
    	return dummyStartup;
    }

    public InstanceStartupKey getKey() {
        return key;
    }

    public Date getStartupTime() {
    	return key.getstartupTime();
    }
    
    /**
     * Writes this entity straight through the primary index of a new InstanceStartupDA, without
     * beginning or committing a transaction here.
     */
    public void store(DbPut putObj) {
        InstanceStartupDA instance = new InstanceStartupDA();
        instance.pIdx.put(this);
        return;
    }
    /*************************************************************************
    * Method Name: store
    *
    * Param: none
    * Returns: none
    *
    * Puts the current instance of InstanceStartup in the database after
    * getting a transaction.
    *
    *************************************************************************/

    public synchronized void store() {

        // Begins a transaction, puts the entity, then commits. Commit lock conflicts are handled
        // separately from other database errors, and each path aborts and logs without rethrowing,
        // so callers never learn that the store failed.
        Transaction txn = null;
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            InstanceStartupDA instance = new InstanceStartupDA();
            instance.pIdx.put(this);
            try {
                txn.commit();
            } catch (LockConflictException lce) {
                Output.print("################# " + lce.getMessage() + " : caught Lock conflict");
                try {
                    if(txn != null) txn.abort();
                    txn = null;
                } catch(DatabaseException d) {
                    Output.print("txn abort failed: "+d.toString());
                }
            }
        } catch (DatabaseException e) {
            // Reached when beginTransaction, the put or the commit fails with anything other than
            // a lock conflict; txn is still null if begin itself failed, so the abort is skipped.
            Output.print("Initial Transaction Try failed: " + e.toString());
            e.printStackTrace();
            try {
                if(txn != null) txn.abort();
            } catch(DatabaseException d) {
                Output.print("txn abort failed: "+d.toString());
            }
        }
    }
    /*************************************************************************
    * Method Name: print
    *
    * Param: None
    * Return: None
    *
    * Displays InstanceStartup information to user
    *
    *************************************************************************/

    public void print() {
        // getStartupTime().toString() throws NullPointerException if the key holds no startup
        // time.
        Output.print("++++++ Startup Start +++++");
        Output.print("Event Id     : " + eventId);
        Output.print("File Name    : " + getFileName());
        Output.print("Startup Time : " + getStartupTime().toString());
        Output.print("Dummy        : " + getDummyStartup());
        Output.print("++++++ Startup End +++++");
    }	
    /*************************************************************************
    * Method Name: print
    *
    * Param: outWriter	:PrintWriter		output writer used to write down the
    * 										Startup information
    * Return: None
    *
    * Displays InstanceStartup information to writer/file
    *
    *************************************************************************/

    public void print(PrintWriter outWriter) {
        // Same block as print() but sent to the given writer; printAll calls this once per stored
        // entity.
        outWriter.println("++++++ Startup Start +++++");
        outWriter.println("Event Id     : " + eventId);
        outWriter.println("File Name    : " + getFileName());
        outWriter.println("Startup Time : " + getStartupTime().toString());
        outWriter.println("Dummy        : " + getDummyStartup());
        outWriter.println("++++++ Startup End +++++");
    }
    /*===================================================================================
     *
     *dumpXML
     * @return the XML.
     *=================================================================================
     */
     public String dumpXml() {
        // Assembles one <startup> element by string concatenation. Values go in as-is, the startup
        // time is rendered through Date.toString(), and the file name is not included.
        String xmlString = "";
        xmlString += "<startup>" + "\n";
        xmlString += "<eventid>" + eventId + "</eventid>" + "\n";
        xmlString += "<startuptime>" + getKey().getstartupTime() + "</startuptime>" + "\n";
        xmlString += "<dummy>" + dummyStartup + "</dummy>" + "\n";
        xmlString += "</startup>" + "\n";
        return xmlString;

    }

    /*************************************************************************
    * Method Name: dumpToOracle
    *
    * Writes all stored InstanceStartups to the Oracle database.
    *
    *************************************************************************/
    public static void dumpToOracle() throws DatabaseException {

        // The cursor is opened before the try, so a failure here reaches the caller as
        // DatabaseException; once opened, it is closed in finally.
        EntityCursor<InstanceStartup> instancesCursor =
            DbManager.getInstance().getAllEntities(InstanceStartup.class).entities();
        //first the top level entity
        long currentIndex = 0;
        Connection con = null;
        PreparedStatement st = null;

        try {
            StringBuilder sql = new StringBuilder();
            // Anonymous PL/SQL block calling tfa_v2.addDbStart with named parameters; the five
            // placeholders are bound by position 1 to 5 below, in the order they appear here.
            sql.append("begin tfa_v2.addDbStart( ");
            sql.append("                    srFileId => ?, ");
            sql.append("                     fileName => ?, ");
            sql.append("                     hostname => ?, ");
            sql.append("                    startupTime => ?, ");
            sql.append("                     dummy => ? ");
            sql.append("                    ); end;");
            // When no connection is returned, nothing is written and no error is raised. st and
            // con stay null, so the close calls in finally throw exceptions that are silently
            // swallowed.
            con = OracleJdbc.getConnection();
            if (con != null) {
                st = con.prepareStatement(sql.toString());
                // The prepared statement is reused and executed once per stored entity. commit
                // runs only after the whole loop, so an exception partway through skips the
                // commit.
                for (InstanceStartup i : instancesCursor) {
                    Timestamp startupTimeStamp = null;
                    // startupTimeStamp stays null when the entity has no startup time, and that
                    // null is passed to setTimestamp.
                    if (i.getStartupTime() != null)
                        startupTimeStamp = new Timestamp(i.getStartupTime().getTime());
                    Properties.getInstance();
                    // srFileId is a static property, so every row gets the same value.
                    st.setString(1, Properties.srFileId);  //s_objid
                    st.setString(2, i.getFileName());
                    // The hostname parameter is bound as NULL on every row.
                    st.setNull(3, java.sql.Types.VARCHAR);
                    st.setTimestamp(4, startupTimeStamp);
                    st.setString(5, i.getDummyStartup());
                    st.execute();
                    currentIndex++;
                }
                con.commit();
            } //con not null

        } catch (Exception e) {
            // Errors are only printed, not rethrown, so a caller cannot tell a failed export from
            // a successful one.
            e.printStackTrace();
            e.printStackTrace();
        } finally {
            // Cleanup runs in finally on every path, and errors while closing the statement or
            // connection are ignored.
            instancesCursor.close();
            try {
                st.close();
            } catch (Exception e) {
            }
            try {
                con.close();
            } catch (Exception e) {
            }

        }
    }
    
    /*************************************************************************
    * Method Name: getEvent
    *
    * Param: eventId	:String		event id associated with the
    * 								Instance Startup
    * Return: InstanceStartup		the Instance Startup Event represented 
    * 								by the event id.
    *
    * Method returns the InstanceStartup that matches
    *
    *************************************************************************/
    public static synchronized InstanceStartup getEvent(String eventId) throws DatabaseException {

        // Scans all stored startups and returns the first whose event id equals the argument, or
        // null when none matches or the scan fails.
        Transaction txn = null;
        InstanceStartup event = null;
        new InstanceStartupDA();
        EntityCursor<InstanceStartup> cursor = null;
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            cursor = DbManager.getInstance().getAllEntities(InstanceStartup.class).entities();
            try {
                for (InstanceStartup i : cursor) {
               		// A stored entity with a null event id throws NullPointerException here; the
               		// inner catch swallows it and the method returns null unless a match was
               		// already found.
               		if (i.eventId.equals(eventId)) {
                    	event = i;
                    	break;
                 	}
                }
                // The cursor is closed before the commit, and both variables are nulled so the
                // catch block below does not close or abort them a second time.
                cursor.close();
                cursor = null;
                txn.commit();
                txn = null;

            } catch (Exception e) {

                // Any exception during the scan is swallowed after cleanup; whatever event was
                // found before it is still returned.
                if (cursor != null) cursor.close();
                if (txn != null) {
                    txn.abort();
                    txn = null;
                }

            }
        } catch (DatabaseException e) {
            // Reached when beginTransaction or opening the cursor fails; the error is logged and
            // null is returned.
            Output.print(e.toString());
        }
        return event;
    }
    
    /*************************************************************************
    * Method Name: printEvents
    *
    * Param: outWriter	:PrintWriter		output writer used to print out the 
    * 										InstanceStartup
    * Return: None
    *
    * Prints the InstanceStartup to the given outWriter(file) given max age in
    * seconds.
    *
    *************************************************************************/
    public static synchronized void printEvents(PrintWriter outWriter, long maxAge) throws DatabaseException {

        Transaction txn = null;
        new InstanceStartupDA();
        EntityCursor<InstanceStartup> cursor = null;
        long total = 0;
        // The local host name is used for every line, whatever the stored file names are.
        String hostName = (new Host()).getHostname().trim();
        // Output has the month abbreviation, day, hours and minutes, with no year and no seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm");
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            cursor = DbManager.getInstance().getAllEntities(InstanceStartup.class).entities();
            try {
                for (InstanceStartup i : cursor) {
                	// Age is the current time minus the startup time, in whole seconds, recomputed
                	// for each record. Integer division truncates, so 1999 ms counts as 1 s. A
                	// startup 90000 ms ago gives 90: it is printed with maxAge 120 and skipped
                	// with maxAge 60. A startup time in the future gives a negative age, which
                	// always passes.
                	long evTimeMs = i.getStartupTime().getTime();
	                long doTimeMs = Calendar.getInstance().getTimeInMillis();
	                long diffTimeSec = (doTimeMs - evTimeMs)/1000;
	                if (diffTimeSec <= maxAge) {
                        // Each line has five fields separated by "!": event id, host, the literal
                        // "Instance Startup", formatted time and file name.
                        outWriter.println(i.eventId + "!" + hostName + "!" + "Instance Startup" + "!" +
                                                sdf.format(i.getStartupTime()) + "!" + i.getFileName());
                    	total++;                                  
	                }
                }
                // Always printed after a successful scan, including when the count is 0; it counts
                // only the lines that passed the age filter.
                outWriter.println("Total Startups found in database: " + total);
                cursor.close();
                cursor = null;
                txn.commit();
                txn = null;

            } catch (Exception e) {

                // If the scan fails partway, lines already written remain in outWriter and the
                // total line is not written.
                if (cursor != null) cursor.close();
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

    /*************************************************************************
    * Method Name: printXMLEvents
    *
    * Param: outWriter	:PrintWriter		output writer used to print out the 
    * 										InstanceStartup
    * Return: None
    *
    * Prints the InstanceStartup XML events of the given hosts, given max age
    * in seconds, to the given outWriter
    *
    *************************************************************************/
    public static synchronized void printXMLEvents(PrintWriter outWriter, long maxAge, List<String> hostNames) throws DatabaseException {

        // Works only from XML files named <host>_InstanceStartup.xml in the inventory directory
        // and never touches the entity store; a host whose file does not exist is skipped without
        // output.
        String inventoryDir = Properties.inventoryDir + File.separator;
        // total is not reset per host, so each host's total line shows the running sum. For
        // example, 2 matches on the first host and 3 on the second print totals of 2 and then 5.
        long total = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm");
        for (String hostName: hostNames)
        {
            String fName = inventoryDir + hostName + "_InstanceStartup.xml";
            File tstFile = new File(fName);
            if (!tstFile.exists()) {
                continue;
            }
            try {
                InstanceStartupXMLReader xmlR = new InstanceStartupXMLReader(fName);
                List<InstanceStartup> starts = xmlR.getInstanceStartupEntities();
                for (InstanceStartup i: starts) {
                    long evTimeMs = i.getStartupTime().getTime();
                    long doTimeMs = Calendar.getInstance().getTimeInMillis();
                    long diffTimeSec = (doTimeMs - evTimeMs)/1000;
                    if (diffTimeSec <= maxAge) {
                            // Uses the host name from the list, not the local host as printEvents
                            // does.
                            outWriter.println(i.eventId + "!" + hostName + "!" + "Instance Startup" + "!" +
                                                    sdf.format(i.getStartupTime()) + "!" + i.getFileName());
                        total++; 
                    }
                }
                    outWriter.println("Total Startups found in database: " + total);
            } catch (DatabaseException e) {
            Output.print(e.toString());
            }
        }
        
        return;
    }
    
    
    /*************************************************************************
    * Method Name: printAll
    *
    * Param: outWriter	:PrintWriter		output writer used to print out the 
    * 										InstanceStartup
    * Return: None
    *
    * Prints the InstanceStartup to the given outWriter(file)
    * 
    *
    *************************************************************************/
    public static synchronized void printAll(PrintWriter outWriter) throws DatabaseException {

        // Prints every stored startup as a full block via print(PrintWriter), with no age filter,
        // then the count.
        Transaction txn = null;
        new InstanceStartupDA();
        EntityCursor<InstanceStartup> cursor = null;
        long total = 0;
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            cursor = DbManager.getInstance().getAllEntities(InstanceStartup.class).entities();
            try {
                for (InstanceStartup i : cursor) {
               		i.print(outWriter);
                    total++;                                  
                }
                outWriter.println("Total Startups found in database: " + total);
                cursor.close();
                cursor = null;
                txn.commit();
                txn = null;

            } catch (Exception e) {

                if (cursor != null) cursor.close();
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
    /*************************************************************************
    * Method Name: deleteAllStartups
    *
    * Return: boolean	:returns true if all InstanceStartups were deleted
    *
    * Deletes all InstanceStartups in the database
    *
    *************************************************************************/

    public static boolean deleteAllStartups() {

        // Returns true once at least one delete call has returned, so an empty store or a failure
        // before the first delete yields false.
        boolean returnVal = false;
        Transaction txn = null;
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            PrimaryIndex<InstanceStartupKey, InstanceStartup> pidx = 
                                        DbManager.getInstance().getEntityStore().getPrimaryIndex(InstanceStartupKey.class, InstanceStartup.class);
            EntityCursor<InstanceStartup> cursor = null;
            // This cursor, unlike the ones in the readers above, is opened under txn with the
            // read-uncommitted config, while deletions go through pidx.delete by key.
            cursor = pidx.entities(txn, cc);
            try {
                for (InstanceStartup g : cursor) {
                    pidx.delete(g.getKey());
                    returnVal = true;
                }
                cursor.close();
                cursor = null;
                txn.commit();
                txn = null;

            } catch (Exception e) {

                Output.print("Exception in deleteAllStartups: " + e.getMessage());
                e.printStackTrace();
                if (cursor != null) cursor.close();
                if (txn != null) {
                    txn.abort();
                    txn = null;
                }
            }
        } catch (Exception e) {
            Output.print("Exception in deleteAllStartups: " + e.getMessage());
            e.printStackTrace();
        }
        return returnVal;
    }

    /*************************************************************************
    * Method Name: deleteStartupEvent
    *
    * Param:  fileName	:String		log file name for which the Startup occurred
    *
    * Return: boolean	:returns true if all InstanceStartups that match the
    *								file name were deleted
    *
    * Deletes all InstanceStartups in the database associated with the given
    * file name
    *
    *************************************************************************/
    
     public static boolean deleteStartupEvent(String fileName) {
 
         boolean returnVal = false;
         Transaction txn = null;
         try {
             txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
             CursorConfig cc = new CursorConfig();
             cc.setReadUncommitted(true);
             PrimaryIndex<InstanceStartupKey, InstanceStartup> pidx = 
                                         DbManager.getInstance().getEntityStore().getPrimaryIndex(InstanceStartupKey.class, InstanceStartup.class);
             EntityCursor<InstanceStartup> cursor = null;
             cursor = pidx.entities(txn, cc);
             try {
                 for (InstanceStartup g : cursor) {
                 	// Matching ignores case. A null fileName argument never matches, because
                 	// equalsIgnoreCase(null) is false, so nothing is deleted.
                 	if (g.getFileName().equalsIgnoreCase(fileName)) {
                 		pidx.delete(g.getKey());
                 		returnVal = true;
                     }
                 }
                 cursor.close();
                 cursor = null;
                 txn.commit();
                 txn = null;
 
             } catch (Exception e) {
 
                 Output.print("Exception in deleteStartupEvent: " + e.getMessage());
                 e.printStackTrace();
                 if (cursor != null) cursor.close();
                 if (txn != null) {
                     txn.abort();
                     txn = null;
                 }
             }
         } catch (Exception e) {
             Output.print("Exception in deleteStartupEvent: " + e.getMessage());
             e.printStackTrace();
         }
         return returnVal;
     }
        
     /*************************************************************************
     * Method Name: deleteStartup
     *
     * Param:  startup	:InstanceStartup	the Instance Startup to delete
     *
     * Return: boolean	:returns true if the InstanceStartup that match the
     *								given Instance Startup was deleted 
     *
     * Deletes all InstanceStartup in the database associated with the given
     * Instance Startup
     *
     *************************************************************************/
     
      public static boolean deleteStartup(InstanceStartup startup) {
  
          boolean returnVal = false;
          Transaction txn = null;
          try {
              txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
              CursorConfig cc = new CursorConfig();
              cc.setReadUncommitted(true);
              PrimaryIndex<InstanceStartupKey, InstanceStartup> pidx = 
                                          DbManager.getInstance().getEntityStore().getPrimaryIndex(InstanceStartupKey.class, InstanceStartup.class);
              EntityCursor<InstanceStartup> cursor = null;
              cursor = pidx.entities(txn, cc);
              try {
                  for (InstanceStartup g : cursor) {
                  	// Matching uses InstanceStartupKey.equals. If startup is null,
                  	// startup.getKey() throws on the first record; the exception is caught and
                  	// false is returned. With an empty store the loop never runs and false is
                  	// returned as well.
                  	if ((startup.getKey().equals(g.getKey()))) {
                  		pidx.delete(g.getKey());
                  		returnVal = true;
                      }
                  }
                  cursor.close();
                  cursor = null;
                  txn.commit();
                  txn = null;
  
              } catch (Exception e) {
  
                  Output.print("Exception in deleteStartup: " + e.getMessage());
                  e.printStackTrace();
                  if (cursor != null) cursor.close();
                  if (txn != null) {
                      txn.abort();
                      txn = null;
                  }
              }
          } catch (Exception e) {
              Output.print("Exception in deleteStartup: " + e.getMessage());
              e.printStackTrace();
          }
          return returnVal;
      }
     
      /*************************************************************************
      * Method Name: getLastStartup
      *
      * Param:  fileName	:String		log file name for which to retrieve last
      * 									Instance Startup
      *
      * Return: InstanceStartup		the last Instance Startup associated with
      *							the given file name
      *
      * Retrieves the last InstanceStartup associated with the given log file
      * name.
      *
      *************************************************************************/
      
      public static InstanceStartup getLastStartup(String fileName) {

          // Finds the record with the latest startup time among those whose file name equals
          // fileName exactly, with case counting. Times are compared with Date.after.
          InstanceStartup event = null;
          new InstanceStartupDA();
          EntityCursor<InstanceStartup> cursor = null;
          Transaction txn = null;
          Date last = null;
          try {
              txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
              CursorConfig cc = new CursorConfig();
              cc.setReadUncommitted(true);
              cursor = DbManager.getInstance().getAllEntities(InstanceStartup.class).entities();
              try {
                  for (InstanceStartup i : cursor) {
                      if (fileName.equals(i.getFileName())) {
                      	if (last != null) {
                      		// The test is "not after", so a record with the same time as the
                      		// current best replaces it, and among equal times the one visited last
                      		// wins. For times t1 < t3 < t2 visited in that order, t1 is taken,
                      		// then replaced by t2, and t3 is skipped because t2 is after it.
                      		if (!last.after(i.getStartupTime())) {
                          		last = i.getStartupTime();
                          		event = i;
                            	}
                      		} else {
                      			last = i.getStartupTime();
                      			event = i;
                      		}
                      	}
                  }
                  cursor.close();
                  cursor = null;
                  txn.commit();
                  txn = null;

              } catch (Exception e) {

                  // A null fileName makes equals throw on the first record; the exception is
                  // swallowed and null is returned.
                  if (cursor != null) cursor.close();
                  if (txn != null) {
                      txn.abort();
                      txn = null;
                  }

              }
          } catch (DatabaseException e) {
              // Only failures from beginTransaction or opening the cursor get here; scan errors
              // are handled by the inner catch.
              Output.printTrace("InstanceStartup: Caught Exception in getLastStartup", 3);
          }
          return event;
      }
          
                
}
