/*
 * Supplies the PRKP message catalog as a Java resource bundle: each numeric message key maps to a
 * three-string array holding the message text, its cause and its suggested action. The
 * ResourceBundle machinery calls getContents to obtain the static contents table and builds its
 * key lookup from it, so callers fetch a message by key rather than touching the table. Because
 * the class name carries no locale suffix, ResourceBundle.getBundle treats it as the root bundle
 * and falls back to it when no locale-specific variant matches.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/** This class provide the constant messages used by Prkp classes.
 */
public class PrkpMsg extends ListResourceBundle implements PrkpMsgID {
  /**
   * ListResourceBundle calls this to fill its key-to-value map, typically once on first lookup,
   * and then answers later lookups from that map instead of the array. Each value is a String[],
   * so a lookup must go through getObject or getStringArray; getString on one of these keys would
   * fail with a ClassCastException.
   */
  public Object[][] getContents() {
    // Returns the shared static table itself rather than a fresh array, so every bundle instance
    // reads the same rows.
    return contents;
  }

  /**
   * Each row is a pair of the key (the message number as a string, such as "1001") and a String[]
   * of exactly three items: the text, a "*Cause:" line and an "*Action:" line. Many rows leave
   * cause and action as the bare labels. Placeholders such as {0} and {1} are numbered arguments,
   * and a doubled apostrophe ('') prints as one apostrophe once the text passes through
   * java.text.MessageFormat. For example, 1001 with arguments "orcl1" and "node2" reads "Error
   * starting database instance orcl1 on node node2". Keys must be unique, because the base class
   * keeps only one value per key. A null key or value makes the lookup build throw a
   * NullPointerException. The block comments before each row simply repeat its key. The final row,
   * keyed "99999", holds the placeholder texts "Dummy message", "Cause" and "Action".
   */
  private static final Object contents[][] = {
      /* 1000 */ { "1000",
                   new String[]{ 
                   "Cannot retrive configuration for cluster database {0}", 
                   "*Cause: The cluster database configuration could not be " +
                     "retrieved from the repository. This could occur " +
                     "either because the database was never registered, or" +
                     " because the repository itself had not been created.",
                   "*Action: Check if the database has been configured by " +
                     "printing a list of all cluster databases using " +
                     "''srvctl config''. If the repostitory has not been " +
                     "created, use ''srvconfig -init'' to create it." }},
      /* 1001 */ { "1001",
                   new String[]{
                   "Error starting database instance {0} on node {1}",
                   "*Cause: The instance could not be started using the " +
                     "SQL*Plus startup command.",
                   "*Action: Try starting the named instance manually using " +
                     "SQL*Plus to see why it failed and examine the " +
                     "database instance alert log." }},
      /* 1002 */ { "1002",
                   new String[]{
                   "Error stopping database instance {0} on node {1}",
                   "*Cause: The SQL*Plus shutdown command returned an error " +
                     "while stopping the instance.",
                   "*Action:  Try stopping the named instance manually " +
                     "using SQL*Plus to see why it failed and examine the " +
                     "database instance alert log." }},
      /* 1003 */ { "1003",
                   new String[]{
                   "Startup operation partially failed",
                   "*Cause: Some components of the cluster database could " +
                     "not be started.",
                   "*Action: Check the accompanying error messages for " +
                   "details." }},
      /* 1004 */ { "1004",
                   new String[]{
                   "Shutdown operation partially failed",
                   "*Cause: Some components of the cluster database reported " +
                     "errors while being stopped.",
                   "*Action: Check the accompanying error messages for " +
                     "details." }},
      /* 1005 */ { "1005",
                   new String[]{
                   "Failed to start up cluster database {0}",
                   "*Cause: The cluster database could not be started.",
                   "*Action: Check the accompanying error messages for " +
                     "details." }},
      /* 1006 */ { "1006",
                   new String[]{
                   "Failed to shut down cluster database {0}",
                   "*Cause: The cluster database reported errors while " +
                     "being shut down.",
                   "*Action: Check the accompanying error messages for " +
                     "details." }},
      /* 1007 */ { "1007",
                   new String[]{
                   "Failed to start all the listeners associated with all " +
                     "the instances of cluster database {0}",
                   "*Cause: Internal error.",
                   "*Action: Contact your customer support representative." }},
      /* 1008 */ { "1008",
                   new String[]{
                   "Failed to start listeners associated with instance {0} " +
                     "on node {1}",
                   "*Cause: Internal error.",
                   "*Action: Contact your customer support representative." }},
      /* 1009 */ { "1009",
                   new String[]{
                   "Failed to stop all the listeners associated with all " +
                     "the instances of cluster database {0}",
                   "*Cause: Either the listener name associated with an " +
                     "instance could not be determined, or ''lsnrctl stop'' " +
                     "failed for a listener.",
                   "*Action:  Verify that listener.ora contains a SID_LIST " +
                     "entry for each instance of the named database, and " + 
                     "that the ''lsnrctl stop'' command succeeds for those " +
                     "listeners." }},
      /* 1010 */ { "1010",
                   new String[]{
                   "Failed to stop all the listeners associated with " +
                     "instance {0} on node {1}",
                   "*Cause: Either the listener name associated with an " +
                     "instance could not be determined, or ''lsnrctl stop'' " +
                     "failed for a listener.",
                   "*Action: Verify that listener.ora contains a SID_LIST " + 
                     "entry for each instance of the named database, and " +
                     "that the ''lsnrctl stop'' command succeeds for " +
                     "those listeners." }},
      /* 1011 */ { "1011",
                   new String[]{
                   "Failed to get all the listeners associated with " + 
                     "instance {0} on node {1}",
                   "*Cause: The listener name associated with an instance " +
                     "could not be determined.",
                   "*Action: Ensure that listener.ora contains a SID_LIST " +
                     "entry for the named instance." }},
      /* 1012 */ { "1012",
                   new String[]{
                   "Invalid environment variable {0} setting for cluster " +
                     "database {1}",
                   "*Cause: The argument to the -t option was not of the " +
                     "form <name>=<value> or it contained special characters.",
                   "*Action: Ensure that the -t option has an argument of " +
                     "the form <name>=<value>.  Enclose the argument to the " +
                     "-t flag in quotes." }},
      /* 1013 */ { "1013",
                   new String[]{ 
                   "{0}: undefined environment variable for cluster database {1}",
                   "*Cause: The named environment variable is not defined " +
                     "for the named cluster database",
                   "*Action: Set a value for the variable with " +
                     "''srvctl setenv''." }},
      /* 1014 */ { "1014",
                   new String[]{
                   "{0}: undefined environment variable for instance {1} " +
                     "of cluster database {2}",
                   "*Cause: The named environment variable is not defined " +
                     "for the given instance",
                   "*Action: Set a value for the variable with " +
                     "''srvctl setenv''." }},
      /* 1015 */ { "1015",
                   new String[]{
                   "{0}: undefined environment variable",
                   "*Cause: The named environment variable is not defined",
                   "*Action: Set a value for the named environment variable " +
                     "with ''srvctl setenv''." }},
      /* 1016 */ { "1016",
                   new String[]{ "Database {0} already enabled.", "*Cause:", "*Action:" }},
      /* 1017 */ { "1017",
                   new String[]{ "Instance {0} already enabled.", "*Cause:", "*Action:" }},
      /* 1018 */ { "1018",
                   new String[]{ "Service {0} already enabled.", "*Cause:", "*Action:" }},
      /* 1019 */ { "1019",
                   new String[]{ "Database {0} already disabled.", "*Cause:", "*Action:" }},
      /* 1020 */ { "1020",
                   new String[]{ "Instance {0} already disabled.", "*Cause:", "*Action:" }},
      /* 1021 */ { "1021",
                   new String[]{ "Service {0} already disabled.", "*Cause:", "*Action:" }},
      /* 1022 */ { "1022",
                   new String[]{ "The database {0} is still running.", "*Cause:", "*Action:" }},
      /* 1023 */ { "1023",
                   new String[]{ "The instance {0} is still running.", "*Cause:", "*Action:" }},
      /* 1024 */ { "1024",
                   new String[]{ "The service {0} is still running.", "*Cause:", "*Action:" }},
      /* 1025 */ { "1025",
                   new String[]{ "The service {0} does not exist.", "*Cause:", "*Action:" }},
      /* 1026 */ { "1026",
                   new String[]{ "No instance found for database {0}.", "*Cause:", "*Action:" }},
      /* 1027 */ { "1027",
                   new String[]{ "Instance {0} is not found for database {1}.", "*Cause:", "*Action:" }},
      /* 1028 */ { "1028",
                   new String[]{ "No preferred instance(s) for service {0}.", "*Cause:", "*Action:" }},
      /* 1029 */ { "1029",
                   new String[]{ "Failed to register the service {0}.", "*Cause:", "*Action:" }},
      /* 1030 */ { "1030",
                   new String[]{ "Failed to start the service {0}.", "*Cause:", "*Action:" }},
      /* 1031 */ { "1031",
                   new String[]{ "Failed to stop the service {0}.", "*Cause:", "*Action:" }},
      /* 1032 */ { "1032",
                   new String[]{ "Cannot start the disabled service {0}.", "*Cause:", "*Action:" }},
      /* 1033 */ { "1033",
                   new String[]{ "Cannot relocate service {0} from instance {1} to instance {2}.", "*Cause:", "*Action:" }},
      /* 1034 */ { "1034",
                   new String[]{ "{0}: undefined environment variable for node {1}.", "*Cause:", "*Action:" }},
      /* 1035 */ { "1035",
                   new String[]{ "Invalid environment variable {0} setting for node {1}.", "*Cause:", "*Action:" }},
      /* 1036 */ { "1036",
                   new String[]{ "Failed to unregister HA resource {0}.", "*Cause:", "*Action:" }},
      /* 1037 */ { "1037",
                   new String[]{ "Failed to create cluster database {0}.", "*Cause:", "*Action:" }},
      /* 1038 */ { "1038",
                   new String[]{ "Invalid instance {0} specified for the Service {1}.", "*Cause:", "*Action:" }},
      /* 1039 */ { "1039",
                   new String[]{ "operation result is null", "*Cause:", "*Action:" }},
      /* 1040 */ { "1040",
                   new String[]{ "Failed to get status of the listeners associated with instance {0} on node{1}", "*Cause:", "*Action:" }},
      /* 1041 */ { "1041",
                   new String[]{ "Failed to reload all the listeners associated with cluster database {0}", "*Cause:", "*Action:" }},
      /* 1042 */ { "1042",
                   new String[]{ "Failed to reload all the listeners associated with instance {0} on node{1}", "*Cause:", "*Action:" }},
      /* 1043 */ { "1043",
                   new String[]{ "Failed to reload listeners on node {0}", "*Cause:", "*Action:" }},
      /* 1044 */ { "1044",
                   new String[]{ "Failed to enable the database {0}.", "*Cause:", "*Action:" }},
      /* 1045 */ { "1045",
                   new String[]{ "Failed to disable the database {0}.", "*Cause:", "*Action:" }},
      /* 1046 */ { "1046",
                   new String[]{ "Failed to enable the instance {0}.", "*Cause:", "*Action:" }},
      /* 1047 */ { "1047",
                   new String[]{ "Failed to disable the instance {0}.", "*Cause:", "*Action:" }},
      /* 1048 */ { "1048",
                   new String[]{ "Failed to change configuration for service {0}.", "*Cause:", "*Action:" }},
      /* 1049 */ { "1049",
                   new String[]{ "{0}: undefined environment variable for service {1} of cluster database {2}", "*Cause:", "*Action:" }},
      /* 1050 */ { "1050",
                   new String[]{ "Failed to remove the service {0}.", "*Cause:", "*Action:" }},
      /* 1051 */ { "1051",
                   new String[]{ "Failed to remove the service {0} on instance {1}.", "*Cause:", "*Action:" }},
      /* 1052 */ { "1052",
                   new String[]{ "Failed to enable the service {0}.", "*Cause:", "*Action:" }},
      /* 1053 */ { "1053",
                   new String[]{ "Failed to disable the service {0}.", "*Cause:", "*Action:" }},
      /* 1054 */ { "1054",
                   new String[]{ "Failed to enable the service {0} on instance {1}.", "*Cause:", "*Action:" }},
      /* 1055 */ { "1055",
                   new String[]{ "Failed to disable the service {0} on instance {1}.", "*Cause:", "*Action:" }},
      /* 1056 */ { "1056",
                   new String[]{ "Failed to get the status of the resource {0}.", "*Cause:", "*Action:" }},
      /* 1057 */ { "1057",
                   new String[]{ "Failed to set the environment for service {0}.", "*Cause:", "*Action:" }},
      /* 1058 */ { "1058",
                   new String[]{ "Failed to unset the environment for service {0}.", "*Cause:", "*Action:" }},
      /* 1059 */ { "1059",
                   new String[]{ "Failed to get the environment for service {0}.", "*Cause:", "*Action:" }},
      /* 1060 */ { "1060",
                   new String[]{ "Failed to get CRS home.", "*Cause:", "*Action:" }},
      /* 1061 */ { "1061",
                   new String[]{ "Failed to modify the database {0}. ", "*Cause:", "*Action:" }},
      /* 1062 */ { "1062",
                   new String[]{ "Service {0} is already running.", "*Cause:", "*Action:" }},
      /* 1063 */ { "1063",
                   new String[]{ "Service {0} is already stopped.", "*Cause:", "*Action:" }},
      /* 1064 */ { "1064",
                   new String[]{ "Service {0} is already running on instance {1}.", "*Cause:", "*Action:" }},
      /* 1065 */ { "1065",
                   new String[]{ "Service {0} is already stopped on instance {1}.", "*Cause:", "*Action:" }},
      /* 1066 */ { "1066",
                   new String[]{ "Instance {0} is not an available instance for service {1}.", "*Cause:", "*Action:" }},
      /* 1067 */ { "1067",
                   new String[]{ "Instance {0} is the last available instance for service {1}. Try modify service instead.", "*Cause:", "*Action:" }},
      /* 1068 */ { "1068",
                   new String[]{ "Cannot stop the critical instance {0} in critical standby database {1} because it would result in a shutdown of the primary database.", "*Cause:", "*Action:" }},
      /* 1069 */ { "1069",
                   new String[]{ "Failed to change domain of the database {0} to {1}, because this domain name is already used by service {2} configured under the database.", "*Cause:", "*Action:" }},
      /* 1070 */ { "1070",
                   new String[]{ "Service name {0} contains illegal characters.", "*Cause:", "*Action:" }},
      /* 1071 */ { "1071",
                   new String[]{ "Database unique name or instance name {0} contains illegal characters {1}.", "*Cause:", "*Action:" }},
      /* 1072 */ { "1072",
                   new String[]{ "Failed to create service {0} for database {1}, because the specified service domain name is the same as the database domain {2}.", "*Cause:", "*Action:" }},
      /* 1073 */ { "1073",
                   new String[]{ "Cannot create database {0} because a database named {1} already exists.", "*Cause:", "*Action:" }},
      /* 1074 */ { "1074",
                   new String[]{ "Failed to relocate a service resource to instance {0} during modifying service configuration for service {1}.", "*Cause:", "*Action:" }},
      /* 1075 */ { "1075",
                   new String[]{ "Instance {0} is the last preferred instance for service {1}.", "*Cause:", "*Action:" }},
      /* 1076 */ { "1076",
                   new String[]{ "Instance name passed to the method is null", "*Cause:", "*Action:" }},
      /* 1077 */ { "1077",
                   new String[]{ "Oracle home is null for the cluster database {0}", "*Cause:", "*Action:" }
      },
      /* 1078 */ { "1078",
                   new String[]{ "Failed to retrieve \"{0}\" attribute value from \"{1}\" file, {2}", "*Cause:", "*Action:" }
      },
      /* 1079 */ { "1079",
                   new String[]{ "Cannot start service {0} on disabled database {1}.", "*Cause:", "*Action:" }},
      /* 1080 */ { "1080",
                   new String[]{ "Cannot start service {0} on disabled instance {1}.", "*Cause:", "*Action:" }},
      /* 1081 */ { "1081",
                   new String[]{ "Database name passed to the method is null", "*Cause:", "*Action:" }},
      /* 1082 */ { "1082",
                   new String[]{ "Instance \"{0}\" does not exist in database \"{1}\".", "*Cause:", "*Action:" }
      },
      /* 1083 */ { "1083",
                   new String[]{ "The service {0} already exists.", "*Cause:", "*Action:" }},
      /* 1084 */ { "1084",
                   new String[]{ "Database \"{0}\" cannot have more than \"{1}\" services",
                     "*Cause: Attempt to add a new service to database was rejected because " +
                     "database has already reached the maximum services limit.",
                     "*Action: Retry after removing a service of this database via " +
                     "''srvctl remove service'' command, or contact Oracle Support Services." }
      },
      /* 1085 */ { "1085",
                   new String[]{ "Service name cannot be same as the database default service name \"{0}\".",
                     "*Cause:", "*Action:" }
      },
      /* 1086 */ { "1086",
                   new String[]{ "Can not find a service member to start for service {0}.", "*Cause:", "*Action:" }
      },
      /* 1087 */ { "1087",
                   new String[]{ "{0} is specified as both preferred and available instance lists for service {1}",
                   "*Cause:", "*Action:" }
      },
      /* 1088 */ { "1088",
                   new String[]{ "Failed to retrieve configuration of cluster database {0}", 
                   "*Cause: Attempt to retrieve configuration of cluster database failed. This failure is " +
                   "most likely due to user incorrectly using a tool, such as SRVCTL, that is of different " +
                   "version than that of database''s configuration.", "*Action: If error is due to user using " +
                   "SRVCTL that is of different version than than of the database''s, then run SRVCTL tool " +
                   "from the ORACLE_HOME reported in the error message. Otherwise, contact Oracle support " +
                   "services." 
                   }
      },
      { "99999", 
                  new String[]{ "Dummy message", "Cause", "Action" }}
  };

}
