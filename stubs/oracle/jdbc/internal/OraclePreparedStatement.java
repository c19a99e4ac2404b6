/*
 * Stand-in for the database vendor's JDBC driver interface oracle.jdbc.internal.OraclePreparedStatement
 * (not served by a public registry): the plain interface with the members the collector calls. A
 * driver that supports DML returning implements it; no class here does.
 */
package oracle.jdbc.internal;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface OraclePreparedStatement extends PreparedStatement {

    /** Registers the index-th "RETURNING ... INTO ?" parameter with its SQL type. */
    void registerReturnParameter(int index, int sqlType) throws SQLException;

    /** The values of the returning parameters after executeUpdate. */
    ResultSet getReturnResultSet() throws SQLException;
}
