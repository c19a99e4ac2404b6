package oracle.cluster.database;

import oracle.cluster.impl.crs.ResourceLiterals;

/**
 * Hands out the databases of the cluster.
 */
public class DatabaseFactory
{
  /**
   * @return the resource of the database with the unique name, such as ora.orcl.db
   */
  public static String getDatabaseResourceName(String dbUniqueName)
  {
    return "ora." + dbUniqueName.toLowerCase() + '.' + ResourceLiterals.DB;
  }
}
