/*
 * Stand-in for the database vendor's JDBC driver interface oracle.jdbc.driver.OracleConnection
 * (not served by a public registry): the plain connection interface the cluster library and the
 * verifier name. A vendor driver's connection implements it; no class here does, so a connect
 * through DriverManager to such a database fails as it does without the driver.
 */
package oracle.jdbc.driver;

import java.sql.Connection;

public interface OracleConnection extends Connection {
}
