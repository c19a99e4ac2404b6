/*
 * Persistent record of one database parameter, together with static helpers that work over all
 * stored parameters. store writes each record in its own transaction. getAll reads every record,
 * and the print, event-line, lookup, delete and JDBC export helpers all build on it. Because the
 * key is file, set time and name, storing the same parameter again at the same time for the same
 * file replaces the earlier record.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.rat.tfa.db.DataAccessor.DatabaseParameterDA;
import oracle.rat.tfa.db.OracleJdbc;
import oracle.rat.tfa.entity.entitykey.DatabaseParameterKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SessionIdentifierGenerator;
import oracle.rat.tfa.xml.DatabaseParameterXMLReader;

/**
 * A database parameter found in an alert log: set at startup (atStartup "TRUE") or later by an
 * ALTER SYSTEM. Keyed by the alert file, the time it was set and its name.
 */
@Entity(version=1)
public class DatabaseParameter {
	/**
	 * Composite key of file name, set time and parameter name.
	 */
	@PrimaryKey
	DatabaseParameterKey key;
	String paramValue;
	String atStartup;
	/**
	 * Unless it is given explicitly, this is the cluster name followed by a freshly generated
	 * session id; getEvent searches on it.
	 */
	String eventId;

	/**
	 * The persistence library needs a no-argument constructor to rebuild instances when it reads
	 * them.
	 */
	public DatabaseParameter() {
	}

	public DatabaseParameter(String fileName, Date setTime, String paramName, String paramValue,
			String atStartup) {
		this(fileName, setTime, paramName, paramValue, atStartup,
				Properties.getInstance().getClusterName() + new SessionIdentifierGenerator().nextSessionId());
	}

	public DatabaseParameter(String fileName, Date setTime, String paramName, String paramValue,
			String atStartup, String eventId) {
		key = new DatabaseParameterKey(fileName, setTime, paramName);
		this.paramValue = paramValue;
		this.atStartup = atStartup;
		this.eventId = eventId;
	}

	public String getFileName() {
		return key.getFileName();
	}

	public Date getSetTime() {
		return key.getSetTime();
	}

	public String getParamName() {
		return key.getParamName();
	}

	public String getParamValue() {
		return paramValue;
	}

	public String getAtStartup() {
		return atStartup;
	}

	public String getEventId() {
		return eventId;
	}

	public DatabaseParameterKey getKey() {
		return key;
	}

	/**
	 * Each call gets its own transaction; a failure is printed and swallowed, and the caller is
	 * not told.
	 */
	public synchronized void store() {
		Transaction txn = null;
		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			new DatabaseParameterDA().pIdx.put(txn, this);
			txn.commit();
			txn = null;
		} catch (DatabaseException e) {
			Output.print("DatabaseParameter : unable to store " + getParamName() + ": " + e.getMessage());
		} finally {
			if (txn != null) {
				txn.abort();
			}
		}
	}

	public void print() {
		Output.print("++++++ DB Parameter Start +++++");
		Output.print("Event Id     : " + eventId);
		Output.print("File Name    : " + getFileName());
		Output.print("Set Time     : " + getSetTime());
		Output.print("Parameter    : " + getParamName() + " = " + paramValue);
		Output.print("At Startup   : " + atStartup);
		Output.print("++++++ DB Parameter End +++++");
	}

	public void print(PrintWriter out) {
		out.println("++++++ Parameter Start +++++");
		out.println("Event Id          : " + eventId);
		out.println("File Name         : " + getFileName());
		out.println("Set Time          : " + getSetTime());
		out.println("Parameter         : " + getParamName());
		out.println("Value             : " + paramValue);
		out.println("At Startup        : " + atStartup);
		out.println("++++++ Parameter End +++++");
	}

	/** The parameter element that DatabaseParameterXMLReader reads back. */
	public String dumpXml() {
		// The set time appears in its Date.toString form because the Date is concatenated
		// directly.
		return "<parameter>\n<eventid>" + eventId + "</eventid>\n<timeset>" + getSetTime() + "</timeset>\n"
				+ "<paramname>" + getParamName() + "</paramname>\n<paramvalue>" + paramValue + "</paramvalue>\n"
				+ "<atstartup>" + atStartup + "</atstartup>\n</parameter>\n";
	}

	public String dumpSimileXml() {
		// The timeline event starts at the set time in Date.toString form, is titled with the
		// parameter name, and carries the value as its text.
		return "<event start=\"" + getSetTime() + "\" icon=\"blue-circle.png\" title=\"" + getParamName() + "\">"
				+ paramValue + "</event>\n";
	}

	/** Every stored parameter, in key order. */
	public static List<DatabaseParameter> getAll() throws DatabaseException {
		List<DatabaseParameter> all = new ArrayList<DatabaseParameter>();
		CursorConfig cc = new CursorConfig();
		// A read-uncommitted cursor takes no read locks, so it also sees entries written by
		// transactions that are still open.
		cc.setReadUncommitted(true);
		// A null transaction makes this a non-transactional cursor.
		EntityCursor<DatabaseParameter> cur = new DatabaseParameterDA().pIdx.entities(null, cc);
		try {
			for (DatabaseParameter p : cur) {
				all.add(p);
			}
		} finally {
			// Closing in finally releases the cursor even when iteration throws.
			cur.close();
		}
		return all;
	}

	/** The first stored parameter with this event id, or null. */
	public static DatabaseParameter getEvent(String eventId) throws DatabaseException {
		// This is a linear scan over the full list; eventId must be non-null, because it is the
		// receiver of equals.
		for (DatabaseParameter p : getAll()) {
			if (eventId.equals(p.eventId)) {
				return p;
			}
		}
		return null;
	}

	private String eventLine(String host) {
		// The format is eventId!host!Database Parameter!time!file!name=value, where the time has
		// an abbreviated month, the day, the hour and the minute, with no year or seconds.
		return eventId + "!" + host + "!Database Parameter!"
				+ new SimpleDateFormat("MMM dd HH:mm").format(getSetTime()) + "!" + getFileName() + "!"
				+ getParamName() + "=" + paramValue;
	}

	/** One line per stored parameter, eventId!host!Database Parameter!time!file!name=value. */
	public static void printEvents(PrintWriter out) throws DatabaseException {
		// The host name is read once, trimmed, and used for every line.
		String host = new Host().getHostname().trim();
		List<DatabaseParameter> all = getAll();
		for (DatabaseParameter p : all) {
			out.println(p.eventLine(host));
		}
		out.println("Total Parameters found in database: " + all.size());
	}

	/** The same lines for the parameters in each node's <node>_DatabaseParameter.xml. */
	public static void printXMLEvents(PrintWriter out, List nodeList) throws DatabaseException {
		// Each node's toString value names its XML file, and the line writer casts it to String,
		// so the nodes must be Strings. A node without a file is skipped and prints no total.
		for (Object node : nodeList) {
			String xml = Properties.inventoryDir + File.separator + node + "_DatabaseParameter.xml";
			if (new File(xml).exists()) {
				List<DatabaseParameter> params = new DatabaseParameterXMLReader(xml).getDatabaseParameterEntities();
				for (DatabaseParameter p : params) {
					out.println(p.eventLine((String) node));
				}
				// A total is printed for each node file that is read, not one for all nodes
				// together.
				out.println("Total Parameters found in database: " + params.size());
			}
		}
	}

	public static void printAll(PrintWriter out) throws DatabaseException {
		List<DatabaseParameter> all = getAll();
		for (DatabaseParameter p : all) {
			p.print(out);
		}
		out.println("Total Parameters found in database: " + all.size());
	}

	public static boolean deleteAllDatabaseParameters() {
		return delete(null);
	}

	/** Deletes the parameters of one alert file, matched without case. */
	public static boolean deleteDatabaseParameterEvent(String fileName) {
		return delete(fileName);
	}

	/**
	 * A null fileName matches every entry. All deletes run in one transaction, and the result is
	 * true when at least one delete reported removing an entry.
	 */
	private static boolean delete(String fileName) {
		boolean isDeleted = false;
		Transaction txn = null;
		try {
			PrimaryIndex<DatabaseParameterKey, DatabaseParameter> pIdx = new DatabaseParameterDA().pIdx;
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			// getAll has already copied every entry into a list and closed its cursor, so deleting
			// entries here does not disturb the iteration.
			for (DatabaseParameter p : getAll()) {
				if (fileName == null || p.getFileName().equalsIgnoreCase(fileName)) {
					isDeleted |= pIdx.delete(txn, p.getKey());
				}
			}
			txn.commit();
			txn = null;
		} catch (DatabaseException e) {
			Output.print("Exception in deleting database parameters: " + e.getMessage());
		} finally {
			if (txn != null) {
				txn.abort();
			}
		}
		return isDeleted;
	}

	/** Sends every stored parameter to the tfa_v2.addDbParameter procedure over JDBC. */
	public static void dumpToOracle() throws DatabaseException {
		Connection conn = OracleJdbc.getConnection();
		// Without a connection, nothing is sent.
		if (conn == null) {
			return;
		}
		try (PreparedStatement stmt = conn.prepareStatement("begin tfa_v2.addDbParameter(srFileId => ?, "
				+ "fileName => ?, setTime => ?, paramName => ?, paramValue => ?, atStartup => ?); end;")) {
			for (DatabaseParameter p : getAll()) {
				// All six parameters are bound again for each row before it executes.
				stmt.setString(1, Properties.getInstance().srFileId);
				stmt.setString(2, p.getFileName());
				// A null set time is bound as SQL NULL.
				stmt.setTimestamp(3, p.getSetTime() == null ? null : new Timestamp(p.getSetTime().getTime()));
				stmt.setString(4, p.getParamName());
				stmt.setString(5, p.paramValue);
				stmt.setString(6, p.atStartup);
				stmt.execute();
			}
			// There is one commit after all rows. Any exception stops the loop and prints its
			// stack trace, so that commit is skipped, and the connection is still closed in
			// finally.
			conn.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Errors raised while closing are ignored.
			try { conn.close(); } catch (Exception e) { }
		}
	}
}
