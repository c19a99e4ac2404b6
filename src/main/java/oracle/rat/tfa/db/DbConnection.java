/*
 * Opens a JDBC connection with the URL and passcode from Properties; on any failure it prints a
 * message and returns null, so callers must check the result.
 */
package oracle.rat.tfa.db;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

public class DbConnection {
	private static String dbPass = Properties.dbPasscode;
	
	public static Connection getConnection () {
		Connection con = null;
		try{
			con = DriverManager.getConnection(Properties.jdbcConUrl,"", dbPass);
		}catch(Exception e){
			Output.print("Dbconnection : Encountered exception in trying to get connection to database");
		}
		return con;
	}
}
