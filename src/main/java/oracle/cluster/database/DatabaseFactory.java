package oracle.cluster.database;

import java.util.List;

import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.database.DatabaseFactoryImpl;
import oracle.cluster.util.NotExistsException;

/**
 * Hands out the databases of the cluster and their services.
 */
public class DatabaseFactory
{
  /**
   * This is created on first use and shared afterwards.
   */
  private static DatabaseFactory s_instance;
  private final DatabaseFactoryImpl m_impl;

  /**
   * This fails if DatabaseFactoryImpl cannot be obtained.
   */
  private DatabaseFactory() throws DatabaseException
  {
    m_impl = DatabaseFactoryImpl.getInstance();
  }

  /**
   * If construction throws, s_instance stays null and the next call tries again. The lock stops
   * two threads from each building one.
   */
  public static synchronized DatabaseFactory getInstance() throws DatabaseException
  {
    if (s_instance == null)
    {
      s_instance = new DatabaseFactory();
    }
    return s_instance;
  }

  /**
   * @return the resource of the database with the unique name, such as ora.orcl.db
   */
  public static String getDatabaseResourceName(String dbUniqueName)
  {
    // The name is lowercased, so ORCL and orcl give the same resource name. A null name throws
    // NullPointerException.
    return "ora." + dbUniqueName.toLowerCase() + '.' + ResourceLiterals.DB;
  }

  /**
   * @throws NotExistsException if the database is not registered
   */
  public Database getDatabase(String dbUniqueName) throws NotExistsException, DatabaseException
  {
    // This delegates to the implementation, and lookups go by unique name, not resource name.
    return m_impl.getDatabase(dbUniqueName);
  }

  /**
   * @return the databases of the Oracle home
   * @throws NotExistsException if it has none
   */
  public List<Database> getDatabases(String oracleHome)
    throws NotExistsException, DatabaseException
  {
    return m_impl.getDatabases(oracleHome);
  }

  /**
   * This is like getDatabase, but it returns the handle for a database that runs as a number of
   * instances.
   */
  public CardinalDatabase getCardinalDatabase(String dbUniqueName)
    throws NotExistsException, DatabaseException
  {
    return m_impl.getCardinalDatabase(dbUniqueName);
  }

  public CardinalService getCardinalService(String dbUniqueName, String serviceName)
    throws NotExistsException, DatabaseException
  {
    return m_impl.getCardinalService(dbUniqueName, serviceName);
  }
}
