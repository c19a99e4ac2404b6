/*
 * Stores and reports cluster eviction events taken from alert logs, each keyed by log file name,
 * eviction start time and node. An instance holds initial and current heartbeat percentage and
 * time-to-evict values, an optional completion time, a code, the log text and an event id.
 * Entities are written to a Berkeley DB Java Edition entity store through a data accessor's
 * primary index. Static methods walk every stored entity to find one by event id, print events
 * inside a time window as '!'-separated lines, print full records, or delete all events or those
 * of one file. printXMLEvents reads the same entities from per-node XML files under the inventory
 * directory instead of the database.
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
import java.util.Iterator;
import java.util.List;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.analysis.Globals.hAlrtCluEviction;
import oracle.rat.tfa.db.DataAccessor.AlertClusterEvictionDA;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.entitykey.AlertClusterEvictionKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SessionIdentifierGenerator;
import oracle.rat.tfa.xml.AlertClusterEvictionXMLReader;

/**
 * The AlertClusterEviction entity class to hold alert cluster eviction
 * messages
 */

@Entity (version=1)

public class AlertClusterEviction {

    // contains a key with file name, eviction start time and node
    @PrimaryKey
    AlertClusterEvictionKey	key;

    // date & time information for cluster eviction completion
    Date			evictCompleteTime;
    // Current heartbeat percentage; both constructors start it equal to initialPercentHeartbeat,
    // and setPercentHeartbeat changes it later, so print shows the starting and the final value
    // side by side.
    Integer 			percentHeartbeat;
    Integer			initialPercentHeartbeat;

    // time to evict values
    Float             initialTimeToEvict;
    // Current time-to-evict value, changed through setTimeToEvict, while initialTimeToEvict keeps
    // the value given at construction.
    Float             timeToEvict;

    String            code;

    String              text;

    String              eventId;
    
    // No-argument constructor; the entity store needs it to build instances when reading them
    // back, and it leaves every field null.
    public  AlertClusterEviction () { }

    // Creates a new event with a freshly generated event id; the completion time starts null and
    // percentHeartbeat starts as a copy of initialPercentHeartbeat.
    public AlertClusterEviction (String fileName,
                      Date evictStartTime,
                      String node,
                      Integer initialPercentHeartbeat,
                      Float initialTimeToVict,
                      Float timeToEvict,
                      String code,
                      String text) {
        key  = new AlertClusterEvictionKey (fileName, evictStartTime, node);
        this.initialPercentHeartbeat    = initialPercentHeartbeat;
        this.percentHeartbeat           = initialPercentHeartbeat;
        this.initialTimeToEvict         = initialTimeToVict;
        this.timeToEvict                = timeToEvict;
        this.evictCompleteTime          = null;
        this.code                       = code;
        this.text                       = text;

        SessionIdentifierGenerator sessIdGen = new SessionIdentifierGenerator ();
        StringBuilder evBuilder = new StringBuilder ();
        
        // event id is the cluster name followed by a generated session id
        eventId                         = evBuilder.append
                                             (Properties.getInstance().getClusterName()).append
                                             (sessIdGen.nextSessionId()).toString();
    }

    // Same as the constructor above but takes the event id from the caller, so no new id is
    // generated and an existing id can be kept.
    public AlertClusterEviction (String fileName,
                      Date evictStartTime,
                      String node,
                      Integer initialPercentHeartbeat,
                      Float initialTimeToVict,
                      Float timeToEvict,
                      String code,
                      String text,
                      String eventId) {
        key  = new AlertClusterEvictionKey (fileName, evictStartTime, node);
        this.initialPercentHeartbeat    = initialPercentHeartbeat;
        this.percentHeartbeat           = initialPercentHeartbeat;
        this.initialTimeToEvict         = initialTimeToVict;
        this.timeToEvict                = timeToEvict;
        this.evictCompleteTime          = null;
        this.code                       = code;
        this.text                       = text;
        this.eventId					= eventId;
    }

    public String getFileName() {
        return key.getFileName();
    }


    public String getNode() {
        return key.getNode();
    }

    public Date getEvictStartTime() {
        return key.getEvictStartTime();
    }

    public Date getEvictCompleteTime() {
        return evictCompleteTime;
    }

    public Float getInitialTimeToEvict() {
        return initialTimeToEvict;
    }

    public Float getTimeToEvict() {
        return timeToEvict;
    }

    public Integer getPercentHeartbeat() {
        return percentHeartbeat;
    }

    public Integer getInitialPercentHeartbeat() {
        return initialPercentHeartbeat;
    }

    public void setEvictCompleteTime(Date date) {
        evictCompleteTime = date;
    }

    public void setTimeToEvict(Float f) {
         timeToEvict = f;
    }

    public void setPercentHeartbeat(Integer i) {
         percentHeartbeat = i;
    }

    public void setInitialPercentHeartbeat(Integer i) {
         initialPercentHeartbeat = i;
    }

    // Puts this entity through a new accessor's primary index without opening a transaction here;
    // a put with the same key (file name, start time, node) replaces the stored entity rather than
    // adding a second one.
    public void store (DbPut dbPut) {
        AlertClusterEvictionDA alertClusEvictDA = new AlertClusterEvictionDA ();
        alertClusEvictDA.pIdx.put (this);

    }

    // Synchronized on this instance, so two threads cannot store the same object at once. A lock
    // conflict at commit is traced and the transaction aborted; in both failure paths the event is
    // not reported to the caller, since the method neither returns a status nor rethrows.
    public synchronized void store()
    {
        Transaction txn    = null;
        try {
            txn = DbManager.getInstance().getEnvironment ().beginTransaction (null,null);
            AlertClusterEvictionDA alertClusEvictDA = new AlertClusterEvictionDA ();
            alertClusEvictDA.pIdx.put (this);

            try {
               txn.commit();
               // Clearing txn marks the commit as done, so neither handler below tries to abort a
               // committed transaction.
               txn = null;
            } catch (LockConflictException le) {
               Output.printTrace("################# " + le.getMessage() + " : caught Lock conflict", 1);
               try {
                  // txn is still set here because commit threw before it could be cleared.
                  if ( txn != null ) {
                     txn.abort();
                     txn = null;
                  }
               } catch (DatabaseException dbe) {
                  Output.printTrace("txn abort failed: " + dbe.toString(), 1);
               }
         }
        } catch (DatabaseException de) {
            // A failure to begin the transaction or to put the entity is printed, and a
            // transaction already begun is aborted.
            Output.print ("Initial Transaction Try failed: " + de.toString());
            try {
               if ( txn != null ) txn.abort();
            } catch (DatabaseException dbe) {
               Output.printTrace("txn abort failed: " + dbe.toString(), 1);
            }
        }
    }


    // Prints only when printing of all entities is switched on globally or printing of this entity
    // type is switched on; otherwise the call does nothing.
    public void print () {
        if (Global.printAllEntities == true || hAlrtCluEviction.printEntity == true) {
            Output.print ("++++++ Alert Cluster Eviction Start +++++");
            Output.print ("Event Id           : " + eventId);
            Output.print ("File Name          : " + getFileName());
            Output.print ("Node Name          : " + getNode());
            Output.print ("Evict Start Time   : " + key.getEvictStartTime());
            Output.print ("Init Time to Evict : " + getInitialTimeToEvict());
            Output.print ("Time to Evict      : " + getTimeToEvict());
            // The end-time line is left out until setEvictCompleteTime has given a completion
            // time.
            if (evictCompleteTime != null)
               Output.print ("Evict End Time     : " + evictCompleteTime);
            Output.print ("Init % HB          : " + initialPercentHeartbeat);
            Output.print ("Final % HB         : " + percentHeartbeat);
            Output.print ("++++++  Alert Cluster Eviction End +++++");
        }
    }

    // Writes the same block as print() to the given writer, without checking the print flags.
    public void print (PrintWriter results) {
            results.println ("++++++ Alert Cluster Eviction Start +++++");
            results.println ("Event Id           : " + eventId);
            results.println ("File Name          : " + getFileName());
            results.println ("Node Name          : " + getNode());
            results.println ("Evict Start Time   : " + key.getEvictStartTime());
            results.println ("Init Time to Evict : " + getInitialTimeToEvict());
            results.println ("Time to Evict      : " + getTimeToEvict());
            if (evictCompleteTime != null)
               results.println ("Evict End Time     : " + evictCompleteTime);
            results.println ("Init % HB          : " + initialPercentHeartbeat);
            results.println ("Final % HB         : " + percentHeartbeat);
            results.println ("++++++  Alert Cluster Eviction End +++++");
    }


    // Builds one alertcrseviction element as a string, one child element per line; the evictend
    // element appears only when a completion time is set, so readers of this XML must accept it
    // being absent.
    public String dumpXml()
    {
        String dumpEvent = "";

        // Values are concatenated as they are, and dates use Date.toString; the log text has its
        // markup characters escaped, so a line holding '<' or '&' keeps the XML well formed.
        dumpEvent +="<alertcrseviction>" + "\n";
        dumpEvent +=  "<eventid>" + eventId + "</eventid>" + "\n";
        dumpEvent +=  "<filename>" + getFileName() + "</filename>" + "\n";
        dumpEvent +=  "<node>" + getNode() + "</node>" + "\n";
        dumpEvent +=  "<evictstart>" + getEvictStartTime() + "</evictstart>" + "\n";
        dumpEvent +=  "<initimetoevict>" + getInitialTimeToEvict() + "</initimetoevict>" + "\n";
        dumpEvent +=  "<timetoevict>" + getTimeToEvict() + "</timetoevict>" + "\n";
        if (evictCompleteTime != null) 
           dumpEvent +=  "<evictend>" + getEvictCompleteTime() + "</evictend>" + "\n";
        dumpEvent +=  "<initheartbeat>" + initialPercentHeartbeat + "</initheartbeat>" + "\n";
        dumpEvent +=  "<finalheartbeat>" + percentHeartbeat + "</finalheartbeat>" + "\n";
        dumpEvent +=  "<code>" + code + "</code>" + "\n";
        // String.valueOf turns null text into the word null instead of throwing. '&' is replaced
        // first so the ampersands brought in by the later replacements are not escaped twice:
        // "a<b&c" becomes "a&lt;b&amp;c", not "a&amp;lt;b&amp;amp;c".
        dumpEvent +=  "<text>"  + String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</text>" + "\n";
        dumpEvent +=  "</alertcrseviction>" + "\n";

        return dumpEvent;
    }

    // Finds an event by scanning every stored entity in key order and comparing event ids; the
    // first match wins, so a duplicate id later in the scan is never returned. Returns null when
    // nothing matches or when the scan fails.
    public static synchronized AlertClusterEviction getEvent(String eventId) throws DatabaseException {
    	AlertClusterEviction aEntry = null;
		AlertClusterEvictionDA clusEvictDA = new AlertClusterEvictionDA (); 
        Transaction     txn             = null;
		
        try {
           txn = DbManager.getInstance().getEnvironment().beginTransaction (null,null);

           CursorConfig cc = new CursorConfig();
           cc.setReadUncommitted (true);

           EntityCursor<AlertClusterEviction> alertClusEvictions = DbManager.getInstance().getAllEntities(AlertClusterEviction.class).entities();
            try {
               // The loop stops at the first match; any exception while iterating is swallowed and
               // whatever was found so far is returned.
               for (AlertClusterEviction event : alertClusEvictions) {
                  if (event.eventId.equals(eventId)) {
                     aEntry = event;
                     break;
                  }
               }
            } catch (Exception ex) { }

            // The cursor is closed before the transaction is committed so it does not stay open
            // after the transaction ends.
            alertClusEvictions.close ();
            alertClusEvictions        = null;

            txn.commit ();
            txn = null;
        } catch (DatabaseException e) {
            Output.print (e.toString());
        }

        return aEntry;
	}
    
    // Prints one line per stored event whose start time lies at most the given number of seconds
    // in the past, then a total line.
    public static synchronized void printEvents (PrintWriter printer, long seconds) throws DatabaseException {
        AlertClusterEvictionDA clusEvictDA = new AlertClusterEvictionDA (); 
        Transaction     txn             = null;
        long			numEvents		= 0;
        // The local host name, trimmed, becomes the second field of every line this method prints.
        String			hostName		= new Host 
        							        (). 
        									getHostname ().trim ();

        SimpleDateFormat sdf = new SimpleDateFormat ("MMM dd HH:mm");

        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction (null,null);

            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted (true);

            EntityCursor<AlertClusterEviction> alertClusEvictions = DbManager.getInstance().getAllEntities(AlertClusterEviction.class).entities();
            try {
               for (AlertClusterEviction clusEvict : alertClusEvictions) {
                  long dbDate = clusEvict.getEvictStartTime().getTime();

                  // Age in whole seconds is the difference from the current time in milliseconds
                  // divided by 1000 with truncation: with seconds = 90, an event that started
                  // 90,900 ms ago gives 90 and is printed, while one from 91,000 ms ago gives 91
                  // and is skipped. A start time in the future gives a negative age and is always
                  // printed.
                  if (((Calendar.getInstance().getTimeInMillis() - dbDate) / 1000) <= seconds) {
                     // Fields are event id, host, the fixed label "Cluster Eviction", the start
                     // time as "MMM dd HH:mm", the file name and the node, joined by '!'.
                     printer.println(clusEvict.eventId + "!" + hostName + "!Cluster Eviction!" +
                  		   sdf.format (clusEvict.getEvictStartTime()) + "!" +
                  		   clusEvict.getFileName() + "!" + clusEvict.getNode());

                     numEvents++;
                  }
               }
                  // Printed once after the loop, so it counts only the events that passed the time
                  // window.
                  printer.println ("Total Cluster Evictions found in database: " + numEvents);
            } catch (Exception ex) { }

            alertClusEvictions.close ();
            alertClusEvictions        = null;

            txn.commit ();
            txn = null;
        } catch (DatabaseException e) {
            Output.print (e.toString());
        }

    }

    // Same line format as printEvents, but events come from one XML file per listed node instead
    // of the database, and the node name from the list takes the place of the host name.
    public static synchronized void printXMLEvents (PrintWriter printer, long seconds, List<String> nodes) 
    																throws DatabaseException {
        String invDir = Properties.inventoryDir + File.separator;
        long			numEvents		= 0;
        SimpleDateFormat sdf = new SimpleDateFormat ("MMM dd HH:mm");

		for (String node : nodes) {
			// Each node's file is named <node>_AlertClusterEviction.xml in the inventory
			// directory; a node whose file does not exist is skipped silently.
			String xmlFileName = invDir + node + "_AlertClusterEviction.xml";
			
			if (!(new File (xmlFileName)).exists())
				continue;
			
			try {
				AlertClusterEvictionXMLReader gpReader = new AlertClusterEvictionXMLReader (xmlFileName);
				List<AlertClusterEviction> gps = gpReader.getAlertClusterEvictionEntities ();
	
               for (AlertClusterEviction clusEvict : gps) {
                  long dbDate = clusEvict.getEvictStartTime().getTime();

                  if (((Calendar.getInstance().getTimeInMillis() - dbDate) / 1000) <= seconds) {
                     // The time-window test above works exactly as in printEvents.
                     printer.println(clusEvict.eventId + "!" + node + "!Cluster Eviction!" +
                  		   sdf.format (clusEvict.getEvictStartTime()) + "!" +
                  		   clusEvict.getFileName() + "!" + clusEvict.getNode());

                     numEvents++;
                  }
               }
                  // This total is printed once per node file, and numEvents is not reset between
                  // nodes, so it is a running count: nodes with 2 and 3 matching events print
                  // totals of 2 and then 5.
                  printer.println ("Total Cluster Evictions found in database: " + numEvents);
			} catch (DatabaseException e) {
				// A database exception while reading one node's file is printed and the loop goes
				// on to the next node.
				Output.print(e.toString());
			}
		}
    }

    // Prints every stored event in full through print(PrintWriter), with no time window, followed
    // by the number printed.
    public static synchronized void printAll (PrintWriter results) throws DatabaseException {
        AlertClusterEvictionDA clusEvictDA = new AlertClusterEvictionDA (); 
        Transaction     txn             = null;
        long			numEvents		= 0;

        try {
           txn = DbManager.getInstance().getEnvironment().beginTransaction (null,null);

           CursorConfig cc = new CursorConfig();
           cc.setReadUncommitted (true);

           EntityCursor<AlertClusterEviction> alertClusEvictions = DbManager.getInstance().getAllEntities(AlertClusterEviction.class).entities();
            try {
               for (AlertClusterEviction clusEvict : alertClusEvictions) {
                   clusEvict.print (results);
                   numEvents++;
               }
                  results.println ("Total Cluster Evictions found in database: " + numEvents);
            } catch (Exception ex) { }

            alertClusEvictions.close ();
            alertClusEvictions        = null;

            txn.commit ();
            txn = null;
        } catch (DatabaseException e) {
            Output.print (e.toString());
        }

    }



    // Builds one timeline entry as JSON-style text: start uses Date.toString, icon and title are
    // fixed, and caption and description carry the same summary of node, time to evict, heartbeat,
    // code and text.
    public String dumpSimileData() {
        String simile = "";
        String cap    = "Node : " +
                          getNode() +
                          " Time to evict : " +
                          getTimeToEvict() +
                          " Heart Beat : "  +
                          percentHeartbeat +
                          " " + code +
                          " " + text;

        // The entry ends with ", " so several results can be joined into one list; the values are
        // inserted without any escaping.
        simile += "{"  +
                    "\"start\":\"" + getEvictStartTime() +
                    "\","          +
                    "\"icon\":\"red-circle.png\", " +
                    "\"title\":" +
                    "\"Cluster Eviction\", " +
                    "\"caption\":" +
                    "\"" + cap +
                    "\", \"description\":\"" +
                    cap +
                    "\"}, ";

        // The entry is also echoed to standard output each time it is built.
        System.out.println ("################## " + simile);


        return simile;

    }

    public void setCode (String code)
    {
        this.code = code;
    }

    public String getCode ()
    {
        return code;
    }

    public void setText (String text)
    {
        this.text = text;
    }

    public String getText ()
    {
        return text;
    }
    
    /**
     * Function to delete all entries from cluster eviction 
     * database
     * 
     * 
     * @return boolean value is true if at least 1 cluster
     * eviction was deleted, else false.
     */
    
    static public boolean deleteAllClusterEvictions ()
    {
        // Turns true at the first deletion and stays true, so the result tells whether anything
        // was deleted, not how many entries were.
        boolean                      bRet           = false;
        Transaction                  txn            = null;
        
        try {
            
            txn                               = DbManager.getInstance().getEnvironment().beginTransaction (null,null);
            
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted (true);
            PrimaryIndex<AlertClusterEvictionKey, AlertClusterEviction> alertEvict   = DbManager.getInstance().getEntityStore().
                                                             getPrimaryIndex(AlertClusterEvictionKey.class, AlertClusterEviction.class);

            // The cursor runs inside txn with read-uncommitted enabled, so the scan also sees
            // entries written by transactions not yet committed.
            EntityCursor<AlertClusterEviction> alertEvictColl = alertEvict.entities (txn, cc);
            try {
               for (AlertClusterEviction entry : alertEvictColl) {
                  alertEvict.delete(entry.key);
                  bRet = true;
               }
               // The cursor is closed before commit because a cursor must not stay open after its
               // transaction ends.
               alertEvictColl.close();
               alertEvictColl = null;
               txn.commit();
               txn = null;
            }
            catch (Exception ex) { 
               Output.print ("Exception in deleteAllClusterEvictions: " + ex.getMessage());
               ex.printStackTrace(); 
               // On failure the open cursor is closed and the transaction aborted; the exception
               // is printed and swallowed, and the current bRet is returned.
               if (alertEvictColl != null) {
                  alertEvictColl.close();
               }
               if (txn != null) {
                  txn.abort();
                  txn = null;
               }
            }   
        }
        catch (Exception ex) { 
           Output.print ("Exception in deleteAllClusterEvictions: " + ex.getMessage());
           ex.printStackTrace();
        }
        return bRet;
    }
    
    /**
     * Function to delete cluster eviction via fileName 
     * database
     * 
     * 
     * @param fileName the name of the log file for which to delete cluster eviction events
     * 
     * @return boolean value is true if at least 1 cluster
     * eviction was deleted, else false.
     */
    
    static public boolean deleteClusterEvictionEvent (String fileName)
    {
        // Works like deleteAllClusterEvictions but deletes only entries whose file name matches,
        // and returns true once at least one was deleted.
        boolean                      bRet           = false;
        Transaction                  txn            = null;
        
        try {
            
            txn                               = DbManager.getInstance().getEnvironment().beginTransaction (null,null);
            
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted (true);
            PrimaryIndex<AlertClusterEvictionKey, AlertClusterEviction> alertEvict   = DbManager.getInstance().getEntityStore().
                                                             getPrimaryIndex(AlertClusterEvictionKey.class, AlertClusterEviction.class);

            EntityCursor<AlertClusterEviction> alertEvictColl = alertEvict.entities (txn, cc);
            try {
               for (AlertClusterEviction entry : alertEvictColl) {
                  // The match ignores case: "alert_node1.log" deletes entries stored under
                  // "ALERT_NODE1.LOG" as well.
                  if (entry.getFileName().equalsIgnoreCase(fileName)) {
                     alertEvict.delete(entry.key);
                     bRet = true;
                  }
               }
               alertEvictColl.close();
               alertEvictColl = null;
               txn.commit();
               txn = null;
            }
            catch (Exception ex) { 
               Output.print ("Exception in deleteAllClusterEvictions: " + ex.getMessage());
               ex.printStackTrace(); 
               if (alertEvictColl != null) {
                  alertEvictColl.close();
               }
               // The abort undoes the transaction after a failure during the scan; failures before
               // the scan starts are caught by the outer handler, which has nothing to abort.
               if (txn != null) {
                  txn.abort();
                  txn = null;
               }
            }   
        }
        catch (Exception ex) { 
           Output.print ("Exception in deleteAllClusterEvictions: " + ex.getMessage());
           ex.printStackTrace();
        }
        return bRet;
    }
}
