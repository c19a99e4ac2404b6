package oracle.ops.verification.framework.engine.task;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;

import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.database.DatabaseConnectInfo;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * This class checks for stale schema stats in all the cluster databases instances.
 */
public class TaskStaleSchema extends DatabaseTask
{

    /**
     * String representing the stored procedure for determining the stale DB schema stats
     */
    private final static String m_procQuery = "BEGIN StaleSchemaStats(); END;";
    
    /**
     * String representing the query for determining the stale DB schema stats
     */
    private final static String m_query = "SELECT value FROM cvu_results WHERE test = 'StaleSchemaStats' AND key = 'StaleSchemas'";
    
    /**
     * Constructor.
     * 
     * This is initialized with the data from the VerificationTaskContext
     * 
     * @param ctx <code>VerificationTaskContext</code> with all the data
     */
    public TaskStaleSchema (VerificationTaskContext ctx)
    {
        super (ctx);
        
    }

    protected void init()
    {
        super.init();
    }
   
    
    protected boolean isTaskApplicable() throws VerificationException
    {

        // The check runs only when the database connection data was set up; otherwise the task
        // reports itself as not applicable.
        return m_isDBInfoInitialized;
    }
    

    /**
     * 
     * Constructor taking the cluster version and the databases to check.
     * 
     * @param crsVer
     *            cluster version
     * @param dbConInfo
     *            database collection known to be on the cluster
     */
    public TaskStaleSchema (Version crsVer, Collection<DatabaseConnectInfo> dbConInfo)
    {
        super(crsVer, dbConInfo);   
    }

    /**
     * This method calls the stored procedure for determining the stale DB schema stats 
     * and checks the resultant stale schemas list .  Output is sent to log file and to
     * stdout as appropriate
     */
    public boolean performTask()
    {
        boolean retVal = true;
        
        Trace.out ("Performing shared Stale Schema check...");
        ReportUtil.sureprintln(s_gMsgBundle.getMessage("11142", false));
        // Status starts at 1 and is lowered per database; a failure on one database does not stop
        // the loop, so every database is reported.
        m_resultSet.setStatus (1);
        
        for (String database : this.databases())
        {
            Exception ex = null ;
            String staleSchemas = null ;

            try
            {
               
                // The connection is not closed here; its lifetime is left to getConnection and the
                // base class.
                Connection conn = getConnection(database);

                CallableStatement cstmt = conn.prepareCall(m_procQuery);

                // The procedure must run before the query below, since the query reads the row it
                // leaves in cvu_results for this test and key.
                cstmt.executeQuery();

                Statement stmt = conn.createStatement();
                
                ResultSet rs = stmt.executeQuery(m_query);
                
            	// Only the first row is read. No row, a null value or an empty string all count as
            	// no stale schemas.
            	if (rs.next()) staleSchemas = rs.getString(1); 
                rs.close();
           	
                stmt.close();
                cstmt.close();

            }    
            catch ( DatabaseTaskException dbTaskEx)
            {
                Trace.out ("DatabaseTaskException whilee checking for stale schemas stats in the daatabase "+database+". message :"+dbTaskEx.getMessage());
                ex = dbTaskEx;
            }
            catch (SQLException sqlEx)
            {
                Trace.out ("SQLException while checking for stale schemas stats in the daatabase "+database+". message :"+sqlEx.getMessage());
                ex = sqlEx ;
            }
            finally
            {
                // The outcome is decided in finally so every database gets exactly one verdict: an
                // exception gives status 2, a non-empty stale list gives status 3, and nothing is
                // recorded otherwise.
                if ( ex != null )
                {
                    String errMsg = s_gMsgBundle.getMessage("11143", true);
                    errMsg += LSEP + ex.getMessage() ;
                    ReportUtil.sureprintln(errMsg);
                    m_resultSet.addErrorDescription (new ErrorDescription(errMsg));
                    // A later database can overwrite this status, so the final status reflects the
                    // last failing database, not the worst one.
                    m_resultSet.setStatus (2);
                    retVal = false ;
                }
                else if ( staleSchemas != null && staleSchemas.length() > 0 )
                {
                    String errMsg = s_gMsgBundle.getMessage("11144", true, new String[]{staleSchemas, database});
                    ReportUtil.sureprintln(errMsg);
                    m_resultSet.addErrorDescription (new ErrorDescription(errMsg));
                    m_resultSet.setStatus (3);
                    retVal = false ;
                }
            }
        }

        // Status is set back to 1 only when no database failed or raised an exception; an empty
        // database list also passes.
        if (retVal)
        {
            Trace.out ("Check for stale database schema stats passed.");
            ReportUtil.sureprintln(s_gMsgBundle.getMessage("11145", false));
            m_resultSet.setStatus (1);
        }
        return retVal ;

    }
    
    /**
     * This method returns the default description answer .
     * 
     * @return the default description for the result.
     */
    public String getDefaultDescription()
    {
        return s_gMsgBundle.getMessage("11141", false); 
    }

    /**
     * This method returns the default name for the task.
     * @return the default name
     */
    public String getDefaultElementName()
    {
        return s_gMsgBundle.getMessage("11140", false);
    }
    
}
