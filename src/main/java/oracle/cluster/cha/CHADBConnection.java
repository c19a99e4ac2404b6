package oracle.cluster.cha;

import oracle.cluster.database.MgmtDBConnection;

/**
 * A connection to the management database as the health advisor's schema user (CHA), whose
 * password the cluster wallet keeps.
 */
public interface CHADBConnection extends MgmtDBConnection
{
}
