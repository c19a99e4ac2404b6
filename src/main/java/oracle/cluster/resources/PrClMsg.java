/*
 * Supplies the text for PrCl facility messages as a java.util.ListResourceBundle. getContents
 * hands back one static table whose rows pair a message key with a three-string array holding the
 * message text, its cause and its action. Keys come from PrClMsgID constants through their ID
 * field, which holds the constant's name, so rows are found by names such as CHA_CREATE_FAILED
 * rather than by the numeric codes the enum also carries. The message texts hold numbered
 * placeholders like {0} and {1}, so each row fixes how many arguments its message expects when it
 * is formatted.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * Message bundle for the PrCl facility, keyed by PrClMsgID.
 */
public class PrClMsg extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it builds its own key-to-value lookup map. That build
   * rejects null keys and null values, and every row in the table supplies both.
   */
  public Object[][] getContents()
  { 
    // Returns the shared static array itself, not a copy, so every call yields the same object.
    return contents;
  }

  /**
   * Each row has the form {key, String[] {message, cause, action}}, with the cause and action
   * strings starting with "*Cause:" and "*Action:". Two of them embed a newline plus indentation
   * to wrap a long line. Placeholders follow each message's wording: the
   * CHA_MONITOR_DB_FAILED_ON_NODE_MODEL row takes the database as {0}, the node as {1} and the
   * model as {2}, while CHA_ALREADY_MONITORED_2 takes none. The two NODENAME rows share their
   * message text and differ only in cause. Lookup goes by key, so row order does not change
   * results, and the DUMMY row's name() equals its ID.
   */
  private static final Object[][] contents = 
  {
    {
       PrClMsgID.CHA_GET_DATABASE_FAILED.ID,
       new String[] {
         "failed to retrieve Grid Infrastructure Management Repository resource",
         "*Cause: An attempt to find the Grid Infrastructure Management Repository resource used for the Oracle Cluster Health Analysis Service failed because\n         the Grid Infrastructure Management Repository was not configured or the Oracle Clusterware stack encountered errors.",
         "*Action: Examine the accompanying error messages for details. Make sure that the Grid Infrastructure Management Repository has been configured."
       }  
    },
    {
       PrClMsgID.CHA_NOTEXISTS_GET_DATABASE_FAILED.ID,
       new String[] {
         "Grid Infrastructure Management Repository resource has not been configured", 
         "*Cause: A 'srvctl add cha' command failed because the Grid Infrastructure Management Repository resource was not configured.", 
         "*Action: If the Grid Infrastructure Management Repository was not configured while installing Grid Infrastructure, then reinstall\n         Grid Infrastructure selecting the option to configure the Grid Infrastructure Management Repository."
       }  
    },
    {
       PrClMsgID.CHA_CREATE_FAILED.ID,
       new String[] {
	     "failed to create Oracle Cluster Health Analysis Service {0} resource {1}", 
         "*Cause: An attempt to create Oracle Cluster Health Analysis Service resource failed.", 
         "*Action: Examine the accompanying error messages for details."
       }  
    },
    {
       PrClMsgID.CHA_MONITOR_DB_FAILED.ID,
       new String[] {
         "failed to start monitoring database {0}", 
         "*Cause: An attempt to start monitoring the specified database failed.",
         "*Action: Examine the accompanying error messages for details."
       }  
    }, 
    {
       PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE.ID,
       new String[] {
         "failed to start monitoring database {0} on node {1}",
         "*Cause: An attempt to start monitoring an instance of the specified database on the specified node failed.",
         "*Action: Examine the accompanying error messages for details."
        }  
    }, 
    {
       PrClMsgID.CHA_MONITOR_HOST_FAILED.ID,
       new String[] {
         "failed to start monitoring host {0}",
         "*Cause: An attempt to start monitoring the specified host failed.",
         "*Action: Examine the accompanying error messages for details."
        }  
    }, 
    {
       PrClMsgID.CHA_UNMONITOR_DB_FAILED.ID,
       new String[] {
         "failed to stop monitoring database {0}",
         "*Cause: An attempt to stop monitoring the specified database failed.",
         "*Action: Examine the accompanying error messages for details."
        }  
    },
    {
       PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_NODE.ID,
       new String[] {
         "failed to stop monitoring database {0} on node {1}",
         "*Cause: An attempt to stop monitoring an instance of the specified database on the specified node failed.",
         "*Action: Examine the accompanying error messages for details."
        }  
    },
    {
       PrClMsgID.CHA_UNMONITOR_HOST_FAILED.ID,
       new String[] {
         "failed to stop monitoring host {0}",
         "*Cause: An attempt to stop monitoring the specified host failed.",
         "*Action: Examine the accompanying error messages for details."
       }  
    },
    {
       PrClMsgID.CHA_MONITOR_HOST_FAILED_NODENAME.ID,
       new String[] {
          "failed to retrieve details for the specified host", 
           "*Cause: During an attempt to start monitoring the specified host, details for the host could not be determined.", 
           "*Action: Examine the accompanying error messages for details."
       }  
    },
    {
       PrClMsgID.CHA_UNMONITOR_HOST_FAILED_NODENAME.ID,
       new String[] {
          "failed to retrieve details for the specified host",
          "*Cause: During an attempt to stop monitoring the specified host, details for the host could not be determined.",
          "*Action: Examine the accompanying error messages for details." 
       }  
    },
    {
       PrClMsgID.CHA_MONITOR_DB_FAILED_DBNAME.ID,
       new String[] {
         "Database name to start monitoring is missing.", 
         "*Cause: An attempt to start monitoring a database failed because the name of the database to start monitoring was not specified.",
         "*Action: Examine the accompanying error messages for details."
       }  
    },
    {
       PrClMsgID.CHA_UNMONITOR_DB_FAILED_DBNAME.ID,
       new String[] {
         "Database name to stop monitoring is missing", 
         "*Cause: An attempt to stop monitoring a database failed because the name of the database to stop monitoring was not specified.",
         "*Action: Examine the accompanying error messages for details."
       }  
    },
    {
       PrClMsgID.CHA_GET_STATUS_FAILED.ID,
       new String[] {
         "failed to retrieve the status of Oracle Cluster Health Analysis Service", 
         "*Cause: An attempt to get the status of Oracle Cluster Health Analysis Service failed.",
         "*Action: Examine the accompanying error messages for details."
       }  
    },
    {
       PrClMsgID.CHA_GET_STATUS_FAILED_ON_NODE.ID,
       new String[] {
	  "failed to retrieve the status of Oracle Cluster Health Analysis Service for nodes {0}",
	  "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified nodes failed.",
	  "*Action: Examine the accompanying error messages for details, rectify the problems reported and retry, otherwise contact Oracle Support Services." 
        }
    },
    {
       PrClMsgID.CHA_GET_CRSUSER_FAILED.ID,
       new String[] {
          "failed to retrieve the Oracle Grid Infrastructure user", 
          "*Cause: During an attempt to add Oracle Cluster Health Analysis Service, the Oracle Grid Infrastructure user could not be retrieved.", 
          "*Action: Examine the accompanying error messages for details."
       }  
    },
    {
       PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER.ID,
       new String[] {
         "failed to start monitoring hosts", 
         "*Cause: An attempt to start monitoring hosts failed.",
         "*Action: Examine the accompanying error messages for details."
       }  
    },
    {
       PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL.ID,
       new String[] {
         "failed to start monitoring hosts in server pool {0}",
         "*Cause: An attempt to start monitoring hosts in the specified server pool failed.",
         "*Action: Examine the accompanying error messages for details." 
       }  
    }, 
    {
       PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL.ID,
       new String[] {
         "failed to start monitoring database {0} on server pool {1}", 
         "*Cause: An attempt to start monitoring the specified database on the specified server pool failed.", 
         "*Action: Examine the accompanying error messages for details." 
       }  
    }, 
    {
       PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_CLUSTER.ID,
       new String[] {
         "failed to stop monitoring hosts", 
         "*Cause: An attempt to stop monitoring hosts failed.", 
         "*Action: Examine the accompanying error messages for details." 
       }  
    },
    {
       PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_SRVPOOL.ID,
       new String[] {
         "failed to stop monitoring hosts in server pool {0}", 
         "*Cause: An attempt to stop monitoring hosts in the specified server pool failed.",
         "*Action: Examine the accompanying error messages for details." 
      }  
    },
    {
       PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_SRVPOOL.ID,
       new String[] {
         "failed to stop monitoring database {0} on server pool {1}", 
         "*Cause: An attempt to stop monitoring the specified database on the specified server pool failed.", 
         "*Action: Examine the accompanying error messages for details." 
       }  
    },
    {
       PrClMsgID.CHA_GET_STATUS_FAILED_ON_SRVPOOL.ID,
       new String[] {
          "failed to retrieve the status of Oracle Cluster Health Analysis Service for server pool {0}", 
          "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified server pool failed.", 
          "*Action: Examine the accompanying error messages for details." 
       }  
    },
    {
       PrClMsgID.CHA_ACTION_REQUEST_FAILED.ID,
       new String[] {
          "failed to request action on Oracle Cluster Health Analysis Service", 
          "*Cause: An attempt to request action on Oracle Cluster Health Analysis Service failed.", 
          "*Action: Examine the accompanying error messages for details." 
      }  
    }, 
    {
       PrClMsgID.CHA_MONITOR_DB_FAILED_MODEL.ID,
       new String[] {
         "failed to start monitoring database {0} using model {1}", 
         "*Cause: An attempt to start monitoring the specified database using the specified model failed.", 
         "*Action: Examine the accompanying error messages for details." 
       }  
    }, 
    {
       PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE_MODEL.ID,
       new String[] {
         "failed to start monitoring database {0} on node {1} using model {2}", 
         "*Cause: An attempt to start monitoring an instance of the specified database on the specified node using the specified model failed.", 
         "*Action: Examine the accompanying error messages for details." 
       }  
    }, 
    {
       PrClMsgID.CHA_MONITOR_HOST_FAILED_MODEL.ID,
       new String[] {
         "failed to start monitoring host {0} using model {1}", 
         "*Cause: An attempt to start monitoring the specified host using the specified model failed.", 
         "*Action: Examine the accompanying error messages for details." 
       }  
    }, 
    {
       PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER_MODEL.ID,
       new String[] {
         "failed to start monitoring hosts using model {0}", 
         "*Cause: An attempt to start monitoring hosts using the specified model failed.",
         "*Action: Examine the accompanying error messages for details." 
       }  
    }, 
    {
       PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL_MODEL.ID,
       new String[] {
         "failed to start monitoring hosts in server pool {0} using model {1}", 
         "*Cause: An attempt to start monitoring hosts in the specified server pool using the specified model failed.", 
         "*Action: Examine the accompanying error messages for details." 
        }  
    }, 
    {
       PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL_MODEL.ID,
       new String[] {
         "failed to start monitoring database {0} on server pool {1} using model {2}", 
         "*Cause: An attempt to start monitoring the specified database on the specified server pool using the specified model failed.", 
         "*Action: Examine the accompanying error messages for details." 
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_MONITORED_1.ID,
       new String[] {
         "Hosts are already being monitored using model {0}.", 
         "*Cause: A request to monitor hosts was rejected because they were already being monitored using the specified model.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_MONITORED_2.ID,
       new String[] {
         "Hosts are already being monitored.", 
         "*Cause: A request to monitor hosts was rejected because they were already being monitored.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_MONITORED_3.ID,
       new String[] {
         "Hosts in server pool {0} are already being monitored using model {1}.", 
         "*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored using the specified model.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_MONITORED_4.ID,
       new String[] {
         "Hosts in server pool {0} are already being monitored.", 
         "*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_MONITORED_5.ID,
       new String[] {
         "Host {0} is already being monitored using model {1}.", 
         "*Cause: A request to monitor the specified host was rejected because it was already being monitored using the specified model.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_MONITORED_6.ID,
       new String[] {
         "Host {0} is already being monitored.", 
         "*Cause: A request to monitor the specified host was rejected because it was already being monitored.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_MONITORED_7.ID,
       new String[] {
         "Database {0} is already being monitored using model {1}.", 
         "*Cause: A request to monitor the specified database was rejected because it was already being monitored using the specified model.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_MONITORED_8.ID,
       new String[] {
         "Database {0} is already being monitored.", 
         "*Cause: A request to monitor the specified database was rejected because it was already being monitored.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_MONITORED_9.ID,
       new String[] {
         "Database {0} is already being monitored in server pool {1} using model {2}.", 
         "*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored using the specified model.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_MONITORED_10.ID,
       new String[] {
         "Database {0} is already being monitored in server pool {1}.", 
         "*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_MONITORED_11.ID,
       new String[] {
         "Database {0} is already being monitored on host {1} using model {2}.", 
         "*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored using the specified model.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_MONITORED_12.ID,
       new String[] {
         "Database {0} is already being monitored on host {1}.", 
         "*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_UNMONITORED_1.ID,
       new String[] {
         "Hosts are not being monitored.", 
         "*Cause: A request to stop monitoring hosts was rejected because they were already not being monitored.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_UNMONITORED_2.ID,
       new String[] {
         "Hosts in server pool {0} are not being monitored.", 
         "*Cause: A request to stop monitoring hosts in the specified server pool was rejected because they were already not being monitored.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_UNMONITORED_3.ID,
       new String[] {
         "Host {0} is not being monitored.", 
         "*Cause: A request to stop monitoring the specified host was rejected because it was already not being monitored.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_UNMONITORED_4.ID,
       new String[] {
         "Database {0} is not being monitored.", 
         "*Cause: A request to stop monitoring the specified database was rejected because it was already not being monitored.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_UNMONITORED_5.ID,
       new String[] {
         "Database {0} is not being monitored in server pool {1}.", 
         "*Cause: A request to stop monitoring the specified database in the specified server pool was rejected because it was already not being monitored.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_ALREADY_UNMONITORED_6.ID,
       new String[] {
         "Database {0} is not being monitored on node {1}.", 
         "*Cause: A request to stop monitoring the specified database on the specified node was rejected because it was already not being monitored.", 
         "*Action: No action required."  
       }  
   }, 
   {
       PrClMsgID.CHA_MONITOR_FAILED_BUILTIN_SERVERPOOL.ID,
       new String[] {
         "failed to start monitoring the target since server pool {0} is a built in server pool.", 
         "*Cause: A request to start monitoring the target was rejected since the specified server pool is a built in server pool.", 
         "*Action: Check the specified server pool name."  
       }  
   }, 
   {
       PrClMsgID.CHA_UNMONITOR_FAILED_BUILTIN_SERVERPOOL.ID,
       new String[] {
         "failed to stop monitoring the target since server pool {0} is a built in server pool.", 
         "*Cause: A request to stop monitoring the target was rejected since the specified server pool is a built in server pool.", 
         "*Action: Check the specified server pool name."  
       }  
   },
   {
       PrClMsgID.CHA_STATUS_FAILED_BUILTIN_SERVERPOOL.ID,
       new String[] {
         "failed to retrieve the status of the target since server pool {0} is builtin server pool.", 
         "*Cause: A request to retrieve the status of the target was rejected since the specified server pool is builtin server pool.", 
         "*Action: Check the specified server pool name."  
       }  
   },
   {
       PrClMsgID.CHA_MONITOR_FAILED_EMPTY_MODEL_NAME.ID,
       new String[] {
    	 "An empty string is not allowed as a model name.", 
         "*Cause: A request to start monitoring the target was rejected since the specified model name was the empty string.", 
         "*Action: Reissue the command without a model name if the user wants the target to be monitored with the current model in use, or reissue the command with an existing model name that is different from the current model in use."  
       }  
   },
   
    /*always last entry*/
   {PrClMsgID.DUMMY.name(), 
     new String[] {
       "Dummy message", "Cause", "Action"
     } 
   }
 };
}
