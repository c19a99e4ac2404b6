/*
 * Builds a management-database connection for the CHA schema: the parent connection is set up
 * first, then the user name is filled in and that user's password is read from the cluster wallet.
 * The wallet is opened, queried for the MGMTDB-type secret and closed within one call, and wallet
 * failures surface as CHAException.
 */
package oracle.cluster.impl.cha;

import oracle.cluster.cha.CHADBConnection;
import oracle.cluster.cha.CHAException;
import oracle.cluster.database.DBConnectionException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.impl.database.MgmtDBConnectionImpl;
import oracle.cluster.wallet.CLSW;
import oracle.cluster.wallet.CLSWException;
import oracle.ops.mgmt.trace.Trace;

public class CHADBConnectionImpl extends MgmtDBConnectionImpl implements CHADBConnection
{
    public static final String MGMTDB_WALLET_TYPE = "MGMTDB";

    CHADBConnectionImpl() throws DBConnectionException,
                                     DatabaseException, CHAException
    {
        super();
        // The user must be set before the password lookup, because the wallet secret is looked up
        // by m_user.
        m_user = getDBSchema();
        m_passwd = getDBSchemaPassword();
    }

    private String getDBSchema()
    {
        return "CHA";
    }
    private String getDBSchemaPassword() throws CHAException
    {
        CLSW clsw = null;
        Trace.out("Getting password from wallet...");
        try
        {
            String wname = new String("");
            clsw = CLSW.getInstance();
            clsw.initializeCLSW();
            String passwd = clsw.getSecret(MGMTDB_WALLET_TYPE, wname, m_user);
            Trace.out(m_user + " passwd obtained.");
            clsw.terminateCLSW();
            return passwd;
        }
        catch (CLSWException e)
        {
            Trace.out("Failed to te initialize CLSW context: " + e.toString());
            throw new CHAException(e);
        }
    }
}
