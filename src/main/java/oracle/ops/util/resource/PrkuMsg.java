/*
 * Supplies the Prku message catalog as a java.util.ListResourceBundle. Each key is a code string
 * from PrkuMsgID, and each value is a three-string array holding the message text, its cause and
 * its action. The ResourceBundle base class calls getContents and builds its lookup from the
 * returned pairs. Because the values are arrays, an entry must be read with getStringArray;
 * getString on a code throws ClassCastException. Numbered placeholders such as {0} are left in the
 * text for the caller to fill in.
 */
package oracle.ops.util.resource;

import java.util.ListResourceBundle;

/**
 * Implementing PrkuMsgID brings its code constants into scope unqualified, so the table below can
 * write INVALID_ARGUMENT instead of "1001". The interface declares no methods, so implementing it
 * adds no behavior. As a ResourceBundle subclass, this class is found by ResourceBundle.getBundle
 * under its fully qualified name.
 */
public class PrkuMsg extends ListResourceBundle implements PrkuMsgID {

  /**
   * Called by the ListResourceBundle base class, not by message users. The first lookup on the
   * bundle, such as getStringArray("1017"), loads these pairs once into the bundle's internal map.
   * That lookup then returns the three strings stored under CRS_DECONFIG_SUCC, and later lookups
   * read from the same map.
   */
  public Object[][] getContents()
  {
    // Returns the shared static table itself rather than a copy. ListResourceBundle hashes the
    // keys when it builds its lookup, so the order of entries has no effect on which message a
    // code finds.
    return contents;
  }
  
  /**
   * Holds pairs of {code, String[]{text, cause, action}}. Each array holds exactly three strings;
   * a trailing comma inside an initializer adds no element. Every key is distinct. If two pairs
   * shared a key, ListResourceBundle would keep the one it loaded last, and a null key or value
   * would make the load throw NullPointerException. The literal "Prku" key has the same value as
   * facility in PrkuMsgID. DUMMY is the only entry whose cause and action lines lack the leading
   * asterisk. Doubled apostrophes such as tool''s print as one apostrophe under MessageFormat
   * quoting. NODE_VIP_DETAILS takes four arguments, {0} to {3}.
   */
  private static final Object[][] contents =
  {
      {EXCEPTION_CAUSED_BY,
        new String[]
          {
            "Exception Caused by: ",
            "*Cause:",
            "*Action:",
          }
      },
      
      {INVALID_ARGUMENT,
        new String[]
          {
            "Unexpected argument {0}.",
            "*Cause: The command line argument reported in above error message " +
            "is not expected the by tool",
            "*Action: Refer to the tool''s inline help display or to the product " +
            "documentation of the command line tool for valid options and " +
            "arguments, and then rerun the tool."
          }
      },
      
      {MISSING_ARGUMENT,
        new String[]
          {
            "The option {0} is required.",
            "*Cause: The command line option reported by the above error message " +
            "is a mandatory option required by the tool",
            "*Action: Review the tool''s inline help display or to the product " +
            "documentation of the command line tool for type of value required " +
            "for this option. And then rerun the command specifying the above " +
            "option in command line options."
          }
      },
      
      {PARAM_MISSING_ARGUMENT,
        new String[]
          {
            "The parameter {0} requires an argument.",
            "*Cause: The command line parameter reported in error message needs a value.",
            "*Action: Review the tool''s inline help display or to the product " +
            "documentation of the command line tool for type of value required " +
            "for this option. And then rerun the command specifying the above " +
            "option in command line options."
          }
      },
      
      {ENTER_IP_ADDR_USED,
        new String[]
          {
            "Enter an address or the name of the virtual IP used on node \"{0}\"", 
            "*Cause:",
            "*Action:",
          }
      },
      
      {ENTER_NETMASK_OF_IP,
        new String[]
          {
            "Enter the IP netmask of Virtual IP \"{0}\" on node \"{1}\"", 
            "*Cause:",
            "*Action:",
          }
      },
      
      {ENTER_NET_IF_IP_ACTIVE_ON,
        new String[]
          {
            "Enter the network interface name on which the virtual IP address \"{0}\" is active",
            "*Cause:",
            "*Action:",
          }
      },
      
      {IP_ADDR_INACTIVE_MESG,
        new String[] 
          {
            "IP Address \"{0}\" is not active. The Virtual IP address may " +
            "be unreachable. Enter the IP address only if it is active and if " +
            "you need to stop it. Otherwise press ''Enter''",
            "*Cause:",
            "*Action:",
          }
      },
      
      
      {RUN_SCRIPT_ON_NODE,
        new String[]
          {
            "Run the following command as the root user or the administrator on node \"{0}\".",                 
            "*Cause:",
            "*Action:",
          }
      },
      
      { SCRIPT_NOT_RUN,
        new String[]
          {
            "Oracle Clusterware is not properly stopped and de-configured on node \"{0}\". The files \"{1}\" exist as configured.",
            "*Cause: The files init.ohasd, or ocr.loc and/or directory scls_scr still exists on this node which makes the tool believe that the clusterware stack is not shutdown properly",
            "*Action: Run the Oracle clusterware deconfiguration utility to completely cleanup the configuration. The Clusterware deconfiguration tool is available in Oracle clusterware home and also on Oracle OTN (Technology Network) page.", 
          }
      },
      
      {FAILED_TO_STOP_CRS_STACK,
       new String[]
         { 
           "Failed to stop Oracle Clusterware on nodes \"{0}\". Run the command \"{1}\" after fixing the problem.", 
           "*Cause: The clusterware deconfiguration tool has failed to " +
           "stop Oracle clusterware stack. The reason for failure can be found browsing through clusterware alert " +
           "logs found in log/<hostname>/alert<hostname>.log directory under Oracle clusterware.", 
           "*Action: You should browse through deamon logs in log/<hostname> under Oracle clustereware home and " +
           "manually correct the problem to stop clusterware stack. And then rerun the command" 
           + " specified in above error message."
         }
      },
     
      {CRS_DECONFIG_SUCC,
         new String[]
          {
            "Oracle Clusterware is stopped and de-configured successfully.", 
            "*Cause:",
            "*Action:"
          }
      },
      
      {RUN_ON_NODE_AS_ROOT, 
            new String[]
              {
                "Run the following command as the root user on node \"{0}\".", 
                "*Cause: The clusterware deconfiguration that is run as non-root user cannot automatically run the command specified in above message.", 
                "*Action: You should login to another session as a privileged " +
                		  "user and run the command specified in above message"
              }
      },
      {RUN_AS_ADMINISTRATOR, 
        new String[]
          {
            "Run the following command as administrator.", 
            "*Cause: The clusterware deconfiguration which is run as non-root user " +
              "cannot automatically run the command specified in above message.", 
            "*Action: You should login to another session as a privileged " +
                "user and run the command specified in above message"
          }
      },
      
      { NODE_VIP_DETAILS,
        new String[]
          {
            "VIP configuration on {0}: IP address=\"{1}\" Interface=\"{2}\", Netmask=\"{3}\"",
            "*Cause:",
            "*Action:"
          }
      },
      
      {RUN_CRS_DECONFIG_SILENT,
        new String[] 
          {
            "As the privileged user, Execute  \"{0}\" on every node in this " +
            "cluster except for this node, and then execute \"{1}\" on this " +
            "node to remove the configuration of the Oracle Clusterware and " +
            "to completely remove the Oracle software",   
            "*Cause: This is the message reported by Oracle clusterware deconfiguration " +
            		"tool when it is run in non-interactive (or silent) mode.",
            "*Action: Execute the identified scripts as described.  Deconfiguring " +
                "Oracle Clusterware in silent mode requires one set of operations on " +
                "all nodes but the last followed by a special set of operations on " +
                "the last node."
          }
      },
      
      {CRS_NODE_DECONFIG_SUCC,
          new String[]
            {
              "Oracle Clusterware is stopped and successfully de-configured on node \"{0}\"",
              "*Cause:", 
              "*Action:"
            }
      },
      
      {CRS_NODE_DECONFIG_FAIL, 
            new String[]
              {
                "Oracle Clusterware is not stopped and de-configured on node \"{0}\" due to error \"{1}\"", 
                "*Cause: The tool failed to deconfigure Oracle clusterware stack " +
                           "on the node because of errors reported in the above message", 
                "*Action: You should review the error messages reported in above message to perform " +
                           "corrective actions and then rerun the tool"
              }
      },
      
      
      {CRS_DECONFIG_FAIL,
            new String[]
              {
                "The stopping and de-configuring of Oracle Clusterware failed " +
                          "on some nodes. Fix the problem and rerun this tool to completely remove " +
                          "the Oracle Clusterware configuration and the software",  
                 "*Cause: This is a message reported by the tool to inform you that the Oracle clusterware " +
                           "deconfiguration did not happen on some of the nodes in the cluster.",
                  "*Action: You should review the error messages reported by the tool for failing to " +
                         "deconfigure clusterware stack on each node, perform corrective actions " +
                         "after reviewing the error messages, and rerun the tool to completely deconfigure " +
                         "Oracle clusterware stack",
              }
  
      },
      
      { RAC_DBS_EXISTS,
            new String[]
              {
                "You must delete or downgrade Clusterware-managed Oracle " +
                    "databases and de-install Clusterware-managed Oracle homes before " +
                    "attempting to remove the Oracle Clusterware home.",
                "*Cause: An attempt was made to deconfigure the Oracle Clusterware " +
                    "when one or more Clusterware-managed Oracle databases still exist.",
                "*Action: Run the Oracle Clusterware deconfiguration tool from " +
                    "Clusterware-managed Oracle homes to delete, deconfigure or downgrade " +
                    "Oracle database and then run the same tool from Oracle Clusterware " +
                    "home to deconfigure Clusterware.",
              }
     },
     

      
     {OCR_CLEANUP_SUCC,
            new String[]
              {
                "The removal of the Oracle Cluster Registry (OCR) contents is successful.", 
                "*Cause:",
                "*Action:"
              }      
     },
     
      
      {CRS_NODE_DECONFIGURED,
         new String[]
          {
            "Oracle Clusterware was already stopped and de-configured on node \"{0}\"", 
            "*Cause:", 
            "*Action:",
          }
      },
            
      {PRESS_ENTER,
        new String[]
          {
             "Press Enter after you finish running the above commands",
             "*Cause:",
             "*Action:",
          }
      },
     
      {NODE_NOT_ACTIVE,
        new String[]
          {
            "The node \"{0}\" is currently not responding.",
            "*Cause: The host reported in the above message may have rebooted or hung",
            "*Action: Login to the host if possible and review system logs, correct the problem"
          }
      },
      
      {PRESS_ENTER_CMD,
        new String[]
          {
            "Press Enter after you finish running the above command",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CMD_TO_RUN_FOR_IP,
        new String[]
          {
            "The following information can be collected by running \"{0}\" on node \"{1}\"",
            "*Cause:",
            "*Action:",
          }
      },
      
      {ENTER_IP,
        new String[]
          {
            "Enter an address or the name of the virtual IP",
            "*Cause:",
            "*Action:",
          }
      },
      
      {ENTER_NETMASK,
        new String[]
          {
            "Enter the IP netmask of the virtual IP \"{0}\"",
            "*Cause:",
            "*Action:"
          }
      },
      
      
      {HA_DECONFIGURED,
        new String[]
          {
            "Oracle Restart was already stopped and de-configured on node \"{0}\"",
            "*Cause:",
            "*Action:"
          }
        
      },
      

      {HA_DECONFIG_FAIL, 
            new String[]
              {
                "The stopping and de-configuring of Oracle Restart failed. " +
                    "Fix the problem and rerun this tool to completely remove " +
                    "the Oracle Restart configuration and the software",  
                    "*Cause: The Oracle Restart stack couldn't be  stopped cleanly before de-configuring.",
                    "*Action: Review the error messages reported by the tool for " +
                    "failing to deconfigure Oracle Restart stack, perform corrective " +
                    "actions after reviewing the error messages, and rerun the tool to " +
                    "completely deconfigure Oracle Restart stack.",
              }
  
     },
      
     
     {SILENT_FILE_CREATE_FAIL, 
            new String[]
              {
                "The deinstall tool failed to create the script file \"{0}\" that needs to be run in silent mode due to error \"{1}\"",
                
                  "*Cause: The tool failed to create silent mode script file because " +
                           "of errors reported in the above message.", 
                  "*Action: You should review the error messages reported in above " +
                           "message to perform corrective actions and then rerun the tool."
              }
      },
            
      {RUN_SIHA_DECONFIG_SILENT, 
            new String[] 
             {
               "As the privileged user, execute  \"{0}\" on this node to " +
                    "remove the configuration of the Oracle Restart and to " +
                    "completely remove the Oracle software", 

                "*Cause: This is the message reported by Oracle Restart deconfiguration " +
                        "tool when it is run in non-interactive (or silent) mode.",
                "*Action: Execute the identified scripts as described."
            }
     },
     

      {HA_DECONFIG_SUCC,
            new String[]
              {
                "Oracle Restart is stopped and de-configured successfully.", 
                "*Cause:", 
                "*Action:",
              }
     
        
      },
      
      {HA_DBS_EXISTS,
        new String[]
          {
            "Can't deconfigure Oracle Restart before removing or " +
                "downgrading managed Oracle databases.",
                "*Cause: A request to deconfigure Oracle Restart found one " +
                "or more managed Oracle database homes, so the request " +
                "was rejected.",
                "*Action: Run the Oracle deconfiguration tool " +
                "from Oracle database homes to delete, deconfigure " +
                "or downgrade Oracle database and then run the " +
                "same tool from Oracle Restart home to deconfigure " +
                "the Oracle Restart stack.",
          }
                
      },
      
          
      { CKPT_NAME_IS_NULL,
        new String[]
          {
            "The checkpoint name entered is not valid",
            "*Cause:", 
            "*Action: Enter a non-empty or valid input string",
          }
        
            
      },
            
      {NULL_FILE_PATH,
        new String[]
          {
            "The file path entered is not valid",
            "*Cause:",
            "*Action: Enter an absolute path of a valid file",
          }
      },
      
      {CKPT_HELP_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_OBASE_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_NODELIST_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_CHECK_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_WRITE_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_LIST_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_NAME_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_DESC_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_LEVEL_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_STATE_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_PNAME_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_PVALUE_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_STATUS_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CKPT_PFILE_NOTE,
        new String[]
          {
            "",
            "*Cause:",
            "*Action:",
          }
      },
      
      {CRS_DECONFIG_INFO,
        new String[]
          {
            "The deconfig command below can be executed in parallel on all the " +
            "remote nodes. Execute the command on  the local node after the " +
            "execution completes on all the remote nodes.",
            "*Cause:",
            "*Action:",
          }
      },
      
      {NOT_A_CONFIGURED_HOME,
        new String[]
          {
            "The home being deconfigured is NOT a configured Grid Infrastructure home ({0})",
            "*Cause: The home that was deconfigured has a different path from " +
            "the configured Infrastructure home.",
            "*Action: If it is required to deconfigure the  active CRS home, " +
            "specify the configured CRS home in the deinstall command argument, " +
            "or run deinstall from the configured CRS home."
          }
      },
      
      {ROOT_SCRIPT_EXEC_MESG,
        new String[]
          {
            "Root script execution in progress on nodes {0}",
            "*Cause:",
            "*Action:"
          }
      },

      {ROOT_SCRIPT_EXEC_FAIL_MESG,
        new String[]
          {
            "Root script execution failed on nodes {0}",
            "*Cause: Root script execution failed on one or more nodes.",
            "*Action: Examine the accompanying output messages from the root script and\n" +
            "         correct the issue reported, if possible.  Otherwise, contact Oracle\n" +
            "         Support Services."
          }
      },
      
      {LOCAL_DELETE_INVALID, 
         new String[] 
           {
             "Deleting the last node of a cluster using 'deinstall -local' is not allowed. Rerun deinstall without the '-local' flag.", 
             "*Cause: The '-local' flag was specified with the 'deinstall' command on the last node.",
             "*Action: Rerun deinstall without the '-local' flag.", 
           }  
      
      
      },
      
      { RUN_CRS_DECONFIG_SILENT_LOCAL,
        new String[] 
          {
            "As the privileged user, execute \"{1}\" on this node to " +
            "remove the configuration of the Oracle Clusterware and " +
            "to completely remove the Oracle software", 
                "*Cause:",
                "*Action:"
          }
      },
      
      {CKPT_FILE_NOT_EXIST,
        new String[]
          {
            "The checkpoint file \"{0}\" does not exist.",
            "*Cause: The checkpoint file to be worked on did not exist.",
            "*Action: This is an internal error. Contact Oracle Support Services.",
          }
                
      },
      
      {CLIENT_CLUSTER_EXISTS, 
        new String[]
          {
            "There are existing client clusters \"{0}\" using this server cluster.",
                "*Cause: A request to deinstall a server cluster was rejected " +
                        "because the\n         specified server cluster was in use by the " +
                        "client clusters\n         indicated in the message.",
                "*Action: Deinstall the indicated client clusters before " +
                    "deinstalling this\n         server cluster. Issue the following " +
                    "command for all configured\n         member clusters to remove " +
                    "the member cluster configuration:\n         " +
                    "''crsctl delete member_cluster_configuration <member_cluster_name>''",
          }
        
      
      },
      
      { "Prku",
        new String[]
          {
            "Dummy message line",
            "*Cause:",
            "*Action:",
           }

      },
      
      {INVALID_HOSTS, 
        new String[]
          {
            "Host names \"{0}\" are invalid.",
                "*Cause: The requested operation could not be completed because " +
                        "the indicated host names could not be resolved or contained " +
                        "an underscore.",
                "*Action: Retry, specifying valid host names."
          }
      },
      
      
      {HA_UNLOCKED,
        new String[]
          {
            "Oracle Restart was successfully unlocked on node \"{0}\".",
            "*Cause:",
            "*Action:"
          }
      },
      
      {GI_UNLOCKED,
        new String[]
          {
            "Oracle Clusterware was successfully unlocked on node \"{0}\".",
            "*Cause:",
            "*Action:"
          }
      },
      
      
      
      {DUMMY,
        new String[] 
           {
             "Dummy message",
             "Cause",
             "Action",
               
           } 
      
      },
      
      
  };
  

  
}
