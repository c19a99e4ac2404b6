/*
 * Opens a JDBC connection whose target depends on Properties.environment, compared without regard
 * to case: PROD uses the production URL and user, DEV uses the development ones, and both share
 * one passcode.
 */
package oracle.rat.tfa.db;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

public class OracleJdbc {

    private static String dbPass = "";
    private static String prodUser = "";
    private static String prodUrl = "";
    private static String devUser = "";
    private static String devUrl = "";

    public static Connection getConnection() {
        Connection con = null;
        try {
            // Any other environment value leaves con null, as does any exception, which is only
            // printed; a null environment throws here and the catch turns it into the same null
            // result, so callers must check for null.
            if (Properties.environment.equalsIgnoreCase("PROD")) {
                Output.print("Connecting to the Production Database");
                con = DriverManager.getConnection(prodUrl, prodUser, dbPass);
            } else if (Properties.environment.equalsIgnoreCase("DEV")) {
                Output.print("Connecting to the Development Database");
                con = DriverManager.getConnection(devUrl, devUser, dbPass);
            }
        } catch (Exception e) {
            Output.print("OracleJdbc : Encountered exception in trying to get connection to database");
        }
        return con;
    }
}
