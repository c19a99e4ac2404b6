/*
 * Keeps a typed reference to the owning management database next to the one handed to the
 * superclass, so that database() can return it as a MgmtDatabase without a cast.
 */
package oracle.cluster.impl.database;

import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.MgmtDBInstance;
import oracle.cluster.database.MgmtDatabase;
import oracle.cluster.server.Node;

/**
 * The instance of the management database (-MGMTDB).
 */
public class MgmtDBInstanceImpl extends DatabaseInstanceImpl implements MgmtDBInstance
{
  private final MgmtDatabaseImpl m_mgmtdb;

  MgmtDBInstanceImpl(MgmtDatabaseImpl db, String name, Node node)
  {
    super(db, name, node);
    m_mgmtdb = db;
  }

  @Override
  public MgmtDatabase database() throws DatabaseException
  {
    return m_mgmtdb;
  }
}
