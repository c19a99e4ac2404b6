package oracle.rat.tfa.entity;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import oracle.rat.tfa.db.DataAccessor.AdrIncidentDA;
import oracle.rat.tfa.entity.entitykey.AdrIncidentKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SessionIdentifierGenerator;

/**
 * Library class used for working with adr incident events DBs
 */
@Entity(version = 1)
public class AdrIncident {

	/**
	 * Primary key for the entity store; its fields determine uniqueness and iteration order of
	 * every scan below.
	 */
	@PrimaryKey
	private AdrIncidentKey key;
	private String eventId;
	private String incidentFileName;
	private String database;
	private String instance;
	private String adrHomePath;
	private String component;

	// No argument constructor
	public AdrIncident() {

	}

	/**
	 * Class constructor method. Each object instance represents an ADR incident record in the ADR incidents DB
	 * @param traceFileName trace file name
	 * @param incidentTime incident time
	 */
	public AdrIncident(String traceFileName, Date incidentTime, 
			String incidentFileName, String adrHomePath, String database, String instance, String component) {
		// The key pairs trace file name and incident time, so storing a second incident with the
		// same pair replaces the first.
		key = new AdrIncidentKey(traceFileName,incidentTime);
		this.incidentFileName = incidentFileName;
		this.adrHomePath = adrHomePath;
		this.database = database;
		this.instance = instance;
		this.component = component;
		// set event Id
		SessionIdentifierGenerator sessionIdentifierGenerator = new SessionIdentifierGenerator();
		// eventId is the cluster name followed by a generated session id; it is set only here, so
		// records built with the no-argument constructor have no eventId until loaded from the
		// store.
		eventId = Properties.getInstance().getClusterName()+
				sessionIdentifierGenerator.nextSessionId();
	}

	/**
	 * Return trace file name
	 *
	 * @return traceFileName
	 **/
	public String getTraceFileName() {
		return key.getTraceFileName();
	}

	/**
	 * Return incident time
	 *
	 * @return incidentTime
	 **/
	public Date getIncidentTime() {
		return key.getIncidentTime();
	}

	/**
	 * Return incidentFileName
	 *
	 * @return incidentFileName
	 **/
	public String getIncidentFileName() {
		return incidentFileName;
	}

	/**
	 * Set ADR home path
	 **/
	public void setADRHomePath(String adrHomePath) {
		this.adrHomePath = adrHomePath;
	}

	/**
	 * Get ADR home path
	 **/
	public String getADRHomePath() {
		return adrHomePath;
	}
	
	/**
	 * Set database information for this ADR incident event
	 **/
	public void setDatabase (String database) {
		this.database = database;
	}
	
	/**
	 * Get database information for this ADR incident event
	 **/
	public String getDatabase () {
		return this.database;
	}
	
	/**
	 * Set instance information for this ADR incident event
	 **/
	public void setInstance (String instance) {
		this.instance = instance;
	}
	
	/**
	 * Get instance information for this ADR incident event
	 **/
	public String getInstance () {
		return this.instance;
	}
	
	/**
	 * Get component information for this ADR incident event
	 **/
	public String getComponent () {
		return this.component;
	}
	
	public void store () {
		// put inserts or overwrites by primary key; a fresh AdrIncidentDA is created on every
		// call.
		new AdrIncidentDA().pIdx.put(this);
	}
	
	/**
	 * Print the current instance
	 **/
	public void print() {
		Output.print("++++++ ADR Incident Start +++++");
		Output.print("Event Id      : " + eventId);
		Output.print("Trace File    : " + this.getTraceFileName());
		Output.print("Component     : " + this.getComponent());
		Output.print("Database      : " + this.getDatabase());
		Output.print("Instance      : " + this.getInstance());
		// Throws NullPointerException if the incident time is null.
		Output.print("Incident Time : " + this.getIncidentTime().toString());
		Output.print("Incident File : " + this.getIncidentFileName());
		Output.print("ADR Home Path : " + this.getADRHomePath());
		Output.print("++++++ ADR Incident End +++++");
	}

	/**
	 * Print the current instance to the given writer
	 **/
	public void print(PrintWriter pw) {
		pw.println("++++++ ADR Incident Start +++++");
		pw.println("Event Id      : " + eventId);
		pw.println("Trace File    : " + this.getTraceFileName());
		pw.println("Component     : " + this.getComponent());
		pw.println("Database      : " + this.getDatabase());
		pw.println("Instance      : " + this.getInstance());
		pw.println("Incident Time : " + this.getIncidentTime().toString());
		pw.println("Incident File : " + this.getIncidentFileName());
		pw.println("ADR Home Path : " + this.getADRHomePath());
		pw.println("++++++ ADR Incident End +++++");
	}

	/**
	 * Returns an event based on provided event id
	 * @param eventId event id
	 * @throws DatabaseException
	 **/
	public static synchronized AdrIncident getEvent(String eventId) throws DatabaseException {
		AdrIncident adrEvent = null; 
		// The new AdrIncidentDA is discarded; only its construction is needed before the index is
		// fetched.
		new AdrIncidentDA();

		Transaction txn = DbManager.getInstance().getEnvironment().
				beginTransaction(null, null);

		CursorConfig cc = new CursorConfig();
		cc.setReadUncommitted(true);
		// This cursor is opened outside any transaction and with the default config, so txn and cc
		// do not govern it; the scan is a full pass over every stored incident until the first
		// eventId match.
		EntityCursor<AdrIncident> cursor = DbManager.getInstance().getEntityStore().getPrimaryIndex
				(AdrIncidentKey.class, AdrIncident.class).entities();

		try {
			for (Iterator<AdrIncident> i = cursor.iterator(); i.hasNext(); ) {
				AdrIncident event = i.next();
				// Matching is exact and case-sensitive on eventId; if no record matches, or the
				// scan throws, null is returned.
				if (event.eventId.equals(eventId)) {
					adrEvent = event;
					break;
				}
			}
			
			//close cursor
			cursor.close();
			cursor = null;
			txn.commit();
			txn = null;
		}catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			if (txn != null) {
				txn.abort();
				txn = null;
			}
			e.printStackTrace();
		}
		
		return adrEvent;
	}
	
	
	/**
	 * Write out the events in the database
	 * @param pw PrintWriter to write to
	 * @param seconds only print events from the last "seconds" number of seconds
	 *
	 * @throws DatabaseException
	 **/
	public static synchronized void printEvents(PrintWriter pw, long seconds) throws DatabaseException {
		Transaction txn = null;
		long eventsCount = 0;
		EntityCursor<AdrIncident> cursor = null;		
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm");
		long currentTimeInMillis = 0;
		long eventTimeInMillis = 0;
		long diffSeconds = 0;		
		String hostName = new Host().getHostname().trim();
		try {
			txn = DbManager.getInstance().getEnvironment().
					beginTransaction(null, null);

			CursorConfig cc = new CursorConfig();
			cc.setReadUncommitted(true);
			
			cursor = DbManager.getInstance().getEntityStore().getPrimaryIndex
					(AdrIncidentKey.class, AdrIncident.class).entities();
			try {
				for (Iterator<AdrIncident> i = cursor.iterator(); i.hasNext(); ) {
					AdrIncident event = i.next();
					// Current time is re-read per record, so the cutoff drifts slightly forward
					// during a long scan.
					currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
					eventTimeInMillis = event.getIncidentTime().getTime();
					// Age in whole seconds, truncated toward zero: an incident 59,999 ms old gives
					// 59. Future-dated incidents give a negative age and always pass the filter.
					diffSeconds = (currentTimeInMillis - eventTimeInMillis)/1000;
					// The boundary is inclusive: with seconds = 60, an incident exactly 60 s old
					// is printed.
					if (diffSeconds <= seconds) {
						// Output fields are separated by "!"; a trace file name containing "!"
						// would break that field layout for readers splitting on it.
						pw.println(event.eventId + "!" + hostName + "!" + "ADR Incident!"
								   + sdf.format(event.getIncidentTime()) + "!" + event.getTraceFileName());
						eventsCount++;
					}
				}
				// The count covers only records within the window, not the total stored, despite
				// the wording.
				pw.println("Total ADR Incidents found in database: " + eventsCount);
				//close cursor
				cursor.close();
				cursor = null;
				txn.commit();	
				txn = null;
			}catch (Exception e) {
				if (cursor != null) {
					cursor.close();
				}
				if (txn != null) {
					txn.abort();
					txn = null;
				}
			}
		}catch (DatabaseException e) {
			Output.print(e.toString());
		}
	}

	/**
	 * Write out all the events in the database
	 * @param pw PrintWriter to write to
	 * @throws DatabaseException
	 **/
	public static synchronized void printAll(PrintWriter pw) throws DatabaseException {
		Transaction txn = null;
		long eventsCount = 0;
		EntityCursor<AdrIncident> cursor = null;

		try {
			txn = DbManager.getInstance().getEnvironment().
					beginTransaction(null, null);

			CursorConfig cc = new CursorConfig();
			cc.setReadUncommitted(true);
			
			cursor = DbManager.getInstance().getEntityStore().getPrimaryIndex
					(AdrIncidentKey.class, AdrIncident.class).entities();
			try {
				for (Iterator<AdrIncident> i = cursor.iterator(); i.hasNext(); ) {
					AdrIncident event = i.next();
					event.print(pw);
					eventsCount++;
				}
				pw.println("Total ADR Incidents found in database: " + eventsCount);
				//close cursor
				cursor.close();
				cursor = null;
				txn.commit();	
				txn = null;
			}catch (Exception e) {
				if (cursor != null) {
					cursor.close();
				}
				if (txn != null) {
					txn.abort();
					txn = null;
				}
			}
		}catch (DatabaseException e) {
			Output.print(e.toString());
		}
	}
	
	/**
	 * Delete all the ADR incident events in the database
	 * @return true if any event was deleted
	 **/
	public static boolean deleteAllADRIncidents() {
		boolean status = false;
		Transaction txn = null;	
		
		PrimaryIndex<AdrIncidentKey, AdrIncident> primaryIndex = null;
		try {
			txn = DbManager.getInstance().getEnvironment().
					beginTransaction(null, null);
			CursorConfig cc = new CursorConfig();
			cc.setReadUncommitted(true);
			
			primaryIndex = DbManager.getInstance().getEntityStore().getPrimaryIndex
					(AdrIncidentKey.class, AdrIncident.class);
			
			// Unlike the print methods, this cursor runs inside txn with read-uncommitted, so
			// deletes and the scan share one transaction and are committed or aborted together.
			EntityCursor<AdrIncident> cursor = primaryIndex.entities(txn, cc);		
			try {
				for (AdrIncident adrIncidentEvent : cursor) {
					// Deleting through the index while the cursor is open is done row by row; an
					// exception part-way aborts txn, undoing every delete made in this call, yet
					// status may already be true.
					primaryIndex.delete(adrIncidentEvent.key);
					status = true;
				}
				
				//close cursor
				cursor.close();
				cursor = null;
				txn.commit();
				txn = null;
			} catch (Exception e) {
				Output.print("Exception in deleteAllADRIncidents: " + e.getMessage());
				e.printStackTrace();
				if (cursor != null) {
					cursor.close();
				}
				if (txn != null) {
					txn.abort();
					txn = null;
				}
			}
		}catch (Exception e) {
			Output.print("Exception in deleteAllADRIncidents: " + e.getMessage());
			e.printStackTrace();
		} 
		
		return status;
	}
	
	/**
	 * Delete a specific ADR incident event based on trace file name
	 * @param traceFile trace file name, compared ignoring case
	 * @return true if any event was deleted
	 **/
	public static boolean deleteADRIncident(String traceFile) {
		boolean status = false;
		Transaction txn = null;	
		
		PrimaryIndex<AdrIncidentKey, AdrIncident> primaryIndex = null;
		try {
			txn = DbManager.getInstance().getEnvironment().
					beginTransaction(null, null);
			CursorConfig cc = new CursorConfig();
			cc.setReadUncommitted(true);
			
			primaryIndex = DbManager.getInstance().getEntityStore().getPrimaryIndex
					(AdrIncidentKey.class, AdrIncident.class);
			
			EntityCursor<AdrIncident> cursor = primaryIndex.entities(txn, cc);		
			try {
				for (AdrIncident adrIncidentEvent : cursor) {
					// Comparison ignores case, so "Alert.TRC" and "alert.trc" both match; every
					// matching record is deleted, not just the first. A null stored trace file
					// name would throw here and abort the whole transaction.
					if (adrIncidentEvent.getTraceFileName().equalsIgnoreCase(traceFile)) {
						primaryIndex.delete(adrIncidentEvent.key);
						status = true;
					}
				}
				
				//close cursor
				cursor.close();
				cursor = null;
				txn.commit();
				txn = null;
			} catch (Exception e) {
				Output.print("Exception in deleteADRIncident: " + e.getMessage());
				e.printStackTrace();
				if (cursor != null) {
					cursor.close();
				}
				if (txn != null) {
					txn.abort();
					txn = null;
				}
			}
		}catch (Exception e) {
			Output.print("Exception in deleteADRIncident: " + e.getMessage());
			e.printStackTrace();
		} 
		
		return status;
	}
}
