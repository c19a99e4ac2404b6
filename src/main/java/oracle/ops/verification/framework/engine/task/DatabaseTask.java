/*
 * Abstract base for tasks that run checks against databases over SQL. Each database unique name is
 * used as an entry in the task's node list. Connect info is loaded either by init, which pulls it
 * from DatabaseConnectInfo and records success in m_isDBInfoInitialized, or by the constructor
 * that is handed the versions and infos directly. getConnection lazily opens and caches one
 * OracleConnection per database, and clean closes and forgets them all; both methods are
 * synchronized because they share the cache map.
 */
package oracle.ops.verification.framework.engine.task;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.cluster.sql.DBConnectionException;
import oracle.cluster.sql.SQLFactory;
import oracle.cluster.verification.database.DatabaseConnectInfo;
import oracle.cluster.verification.database.DatabaseConnectInfoException;
import oracle.cluster.verification.util.DBUtils;
import oracle.cluster.verification.util.DBUtilsException;
import oracle.cluster.verification.util.DatabaseInfo;
import oracle.jdbc.driver.OracleConnection;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.DatabaseResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This task handles the task that uses a SQL connection.
 */
public abstract class DatabaseTask extends Task {

    private Version m_crsVer = null;
    /**
     * Set true only at the end of a successful init and false when connect info cannot be read.
     * The constructor taking connect infos never sets it, so it stays false on that path.
     */
    protected boolean m_isDBInfoInitialized = false;
    private String[] m_databases = null;
    DBUtils m_dbUtils = null;
    /**
     * Open connections keyed by database unique name, filled lazily by getConnection and emptied
     * by clean.
     */
    private Map<String, OracleConnection> m_dbConMap = new HashMap<String, OracleConnection>();
    /**
     * Connect details keyed by unique name; getConnection reads user, password and listener port
     * from here.
     */
    private Map<String, DatabaseConnectInfo> m_DbConInfoMap = new HashMap<String, DatabaseConnectInfo>();

    /**
     * Names come out in the collection's iteration order; duplicates are kept and an empty
     * collection gives an empty array.
     */
    private static String[] getDatabases(Collection<DatabaseConnectInfo> dbConInfos) {
        String[] databases = new String[dbConInfos.size()];
        int i = 0;
        final Iterator<DatabaseConnectInfo> dbConInfosIter = dbConInfos.iterator();

        while (dbConInfosIter.hasNext()) {
            final DatabaseConnectInfo dbConInfo = dbConInfosIter.next();
            databases[i] = dbConInfo.dbUniqueName();
            i++;
        }
        return databases;
    }

    @Override
    protected void init() {
        try {
            m_crsVer = VerificationUtil.getCRSActiveVersionObj();
            Collection<DatabaseConnectInfo> dbConInfos = DatabaseConnectInfo.getDatabaseConnectInfos();
            Trace.out("Total DB connectInfo objects are " + dbConInfos.size());
            // The same names go to the task's node list and to m_databases, each as its own array
            // built by a separate call.
            setNodeList(getDatabases(dbConInfos));
            m_databases = getDatabases(dbConInfos);
            m_dbUtils = new DBUtils(m_crsVer);

            // Replaces the inherited result set with a database-specific one before any checks
            // run.
            m_resultSet = new DatabaseResultSet();

            final Iterator<DatabaseConnectInfo> dbConInfosIter = dbConInfos.iterator();

            while (dbConInfosIter.hasNext()) {
                final DatabaseConnectInfo dbConInfo = dbConInfosIter.next();
                m_DbConInfoMap.put(dbConInfo.dbUniqueName(), dbConInfo);
            }
            m_isDBInfoInitialized = true;
            Trace.out("Successfully initialized DB Info");

        }
        catch (DatabaseConnectInfoException exDC) {
            VerificationUtil.traceAndLogError("DatabaseConnectInfoException occured while getting databases conect info. message "
                    + exDC.getMessage());
            VerificationUtil.traceAndLogError("Skipping database checks.");
            m_isDBInfoInitialized = false;
        }
    }

    public DatabaseTask(VerificationTaskContext ctx) {
        super(ctx);
    }

    /**
     * Sets up the same state as init but without fetching connect info or setting the initialized
     * flag.
     */
    public DatabaseTask(Version crsVer, Collection<DatabaseConnectInfo> dbConInfos) {
        super(getDatabases(dbConInfos), null, 1);
        m_crsVer = crsVer;
        m_databases = getDatabases(dbConInfos);
        m_dbUtils = new DBUtils(m_crsVer);

        m_resultSet = new DatabaseResultSet();

        final Iterator<DatabaseConnectInfo> dbConInfosIter = dbConInfos.iterator();

        while (dbConInfosIter.hasNext()) {
            final DatabaseConnectInfo dbConInfo = dbConInfosIter.next();
            m_DbConInfoMap.put(dbConInfo.dbUniqueName(), dbConInfo);
        }
    }

    public String[] databases() {
        return m_databases;
    }

    /**
     * Returns the cached connection for the name, or opens one with the stored user and password
     * and caches it. A listener-port connect descriptor is built only when DBUtils says the port
     * is needed. Synchronized so concurrent callers for the same database share one connection.
     */
    public synchronized OracleConnection getConnection(String dbUniqueName) throws DatabaseTaskException {
        OracleConnection conn;

        conn = conn = m_dbConMap.get(dbUniqueName);

        try {
            if (conn == null) {
                DatabaseConnectInfo dbConInfo = m_DbConInfoMap.get(dbUniqueName);
                String connectDescriptor = null;
                if (isPortRequiredForConnect(dbUniqueName)) {
                    connectDescriptor = m_dbUtils.getConnectDescriptor(dbUniqueName, dbConInfo.listenerPort());
                }
                else {
                    connectDescriptor = m_dbUtils.getConnectDescriptor(dbUniqueName);
                }
                conn = SQLFactory.getDBConnection(connectDescriptor, dbConInfo.userName(), dbConInfo.userPassword());

                m_dbConMap.put(dbUniqueName, conn);
            }
            return conn;
        }
        catch (DBUtilsException exDU) {
            Trace.out("DBUtilsException occured. message: " + exDU.getMessage());
            // Both descriptor and connection failures are reported with the same message id,
            // carrying the database name.
            throw new DatabaseTaskException(exDU, s_gMsgBundle, "11115", dbUniqueName);
        }
        catch (DBConnectionException exDC) {
            Trace.out("DBConnectionException occured. message: " + exDC.getMessage());
            throw new DatabaseTaskException(exDC, s_gMsgBundle, "11115", dbUniqueName);
        }
    }

    private boolean isPortRequiredForConnect(String dbUniqueName) throws DatabaseTaskException {
        try {
            return m_dbUtils.isPortRequiredForConnect(dbUniqueName);
        }
        catch (DBUtilsException exDU) {
            throw new DatabaseTaskException(exDU);
        }
    }

    public DatabaseInfo getDatabaseInfo(String dbUniqueName) throws DatabaseTaskException {
        try {
            return m_dbUtils.getDatabaseInfo(dbUniqueName);
        }
        catch (DBUtilsException exDU) {
            throw new DatabaseTaskException(exDU);
        }
    }

    /**
     * Each close failure is traced and the loop moves on to the other connections; the map is then
     * cleared, so a later getConnection opens fresh connections.
     */
    public synchronized void clean() {
        for (String database : m_dbConMap.keySet()) {
            try {
                m_dbConMap.get(database).close();
            }
            catch (SQLException exSQL) {
                Trace.out("SQLException while closing connection. message: " + exSQL.getMessage());
                exSQL.printStackTrace();
            }
        }
        m_dbConMap.clear();
    }
}
