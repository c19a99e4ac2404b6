/*
 * Supplies German text for messages looked up by key through the standard ListResourceBundle
 * mechanism. The static contents table pairs each key, taken from a PrCgMsgID constant, with a
 * three-element String array: the message text, a "*Cause:" line and an "*Action:" line. Many of
 * the cause and action lines are still in English. Message texts use numbered placeholders such as
 * {0} and {1} for values a caller supplies. Texts marked "Status message" are also stored here,
 * including usage and option-help lines for the rhpctl and rhprepos commands. The last entry is
 * keyed by PrCgMsgID.DUMMY.name() rather than by an ID field.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * An ListResourceBundle containing messages in German for the CG component of Prov.
 */
public class PrCgMsg_de extends ListResourceBundle
{
    // Constructors
    public PrCgMsg_de() {}

    // getContents overridden for ListResourceBundle
    public Object[][] getContents()
    { 
      // Returns the shared static array itself rather than a copy. ListResourceBundle reads it on
      // the first lookup and builds its key map from it. If any key or value were null, that load
      // would throw NullPointerException. If two rows had the same key, the later row would
      // replace the earlier one in the map.
      return contents; 
    }
    
    // Associate a text message to the resource constant that is the ID.
    private static final Object[][] contents =
                    {
          {PrCgMsgID.CREATE_GHS_FAILED.ID, new String[] {
              "Rapid Home Provisioning-Serverkonfiguration konnte nicht erstellt werden",
              "*Cause: An attempt to create configuration for the Rapid Home Provisioning Server failed. Either the request was not issued by an account with administrative access (root, Administrator, etc.) or a problem was detected inside Oracle Clusterware.",
              "*Action: Examine the accompanying error messages for details. Ensure that the user is running with administrative access."
            }},
          {PrCgMsgID.ADD_GHS_WITH_GHC_PRESENT.ID, new String[] {
              "Rapid Home Provisioning-Serverkonfiguration konnte nicht erstellt werden, da ein vorhandener Rapid Home Provisioning-Client im Cluster konfiguriert ist",
              "*Cause: An attempt to create configuration for the Rapid Home Provisioning Server failed because there was a Rapid Home Provisioning Client configured on the cluster.",
              "*Action: Either configure the Rapid Home Provisioning Server on another cluster or remove the existing Rapid Home Provisioning Client configuration."
            }},
          {PrCgMsgID.GHS_GET_DATABASE_FAILED.ID, new String[] {
              "Die Managementdatenbankressource konnte nicht gefunden werden",
              "*Cause: An attempt to find the management database resource used for the Rapid Home Provisioning Server failed because the clusterware stack encountered errors.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.CREATE_GHC_FAILED.ID, new String[] {
              "Die Rapid Home Provisioning-Clientkonfiguration konnte nicht erstellt werden",
              "*Cause: An attempt to create the configuration for the Rapid Home Provisioning Client failed. Either the request was not issued by an account with administrative access (root, Administrator, etc.) or a problem was detected inside Oracle Clusterware.",
              "*Action: Examine the accompanying error messages for details. Ensure that the user is running with administrative access."
            }},
          {PrCgMsgID.GET_STORAGE_PATH_FAILED.ID, new String[] {
              "Attribut für Speicherungsbasispfad für Rapid Home Provisioning-Server konnte nicht abgerufen werden",
              "*Cause: An attempt to retrieve the STORAGE_BASE_PATH attribute of the Rapid Home Provisioning Server failed.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.SET_STORAGE_PATH_FAILED.ID, new String[] {
              "Der Speicherungsbasispfad konnte für Rapid Home Provisioning-Server nicht auf {0} aktualisiert werden",
              "*Cause: An attempt to update the STORAGE_BASE_PATH attribute of the Rapid Home Provisioning Server failed.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.GET_DISKGROUP_FAILED.ID, new String[] {
              "Datenträgergruppenliste für Rapid Home Provisioning-Server konnte nicht abgerufen werden",
              "*Cause: An attempt to retrieve the disk groups from the start dependencies of the Rapid Home Provisioning Server failed.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.CLIENT_DATA_NOT_EXIST.ID, new String[] {
              "Clientdatendatei {0} ist für Rapid Home Provisioning-Client nicht vorhanden",
              "*Cause: An attempt to locate the specified client data file failed.",
              "*Action: Make sure that the path and name of the client data file were entered correctly and the absolute path of the client data file exists."
            }},
          {PrCgMsgID.CLIENT_DATA_NOT_FILE.ID, new String[] {
              "Clientdatendatei {0} ist keine Datei",
              "*Cause: Specified client data file was a directory.",
              "*Action: Make sure that to specify the absolute file path of the client data file."
            }},              
          {PrCgMsgID.ADD_GHC_WITH_GHS_PRESENT.ID, new String[] {
              "Rapid Home Provisioning-Client konnte nicht erstellt werden, da ein vorhandener Rapid Home Provisioning-Server im Cluster konfiguriert ist",
              "*Cause: An attempt to create clusterware resource for the Rapid Home Provisioning Client failed because there was a Rapid Home Provisioning Server configured on the cluster.",
              "*Action: Either configure the Rapid Home Provisioning Client on another cluster or remove the existing Rapid Home Provisioning Server configuration."
            }},
          {PrCgMsgID.ACFS_CHECK_FAILED_GHS.ID, new String[] {
              "Es konnte nicht bestimmt werden, ob Oracle ACFS auf dem Rapid Home Provisioning-Server konfiguriert ist",
              "*Cause: An attempt to verify that Oracle Automatic Storage Management Cluster File System (Oracle ACFS)  was configured on Rapid Home Provisioning Server failed.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.ACFS_CHECK_FAILED_GHC.ID, new String[] {
              "Es konnte nicht bestimmt werden, ob Oracle ACFS im Rapid Home Provisioning-Client konfiguriert ist",
              "*Cause: An attempt to verify that Oracle Automatic Storage Management Cluster File System (Oracle ACFS)  was configured on Rapid Home Provisioning Client failed.",
              "*Action: Examine the accompanying error messages for details."
            }},         
          {PrCgMsgID.ACFS_NOT_CONFIGURED_GHS.ID, new String[] {
              "Oracle ACFS ist nicht auf dem Rapid Home Provisioning-Server konfiguriert",
              "*Cause:Oracle Automatic Storage Management Cluster File System (Oracle ACFS)  was not configured on Rapid Home Provisioning Server.",
              "*Action: Configure Oracle ACFS on Rapid Home Provisioning Server."
            }},
          {PrCgMsgID.ACFS_NOT_CONFIGURED_GHC.ID, new String[] {
              "Oracle ACFS ist nicht im Rapid Home Provisioning-Client konfiguriert",
              "*Cause: Either storage base path or disk group was supplied, but Oracle Automatic Storage Management Cluster File System (Oracle ACFS) was not configured on Rapid Home Provisioning Client.",
              "*Action: Either configure ACFS on Rapid Home Provisioning Client or run the command 'srvctl add rhpclient' without the '-storage' and '-diskgroup' options."
           }},
          {PrCgMsgID.GET_STORAGE_PATH_FAILED_GHC.ID, new String[] {
              "Speicherungsbasispfad für Rapid Home Provisioning-Client konnte nicht abgerufen werden",
              "*Cause: An attempt to retrieve the STORAGE_BASE_PATH attribute of the Rapid Home Provisioning Client failed.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.SET_STORAGE_PATH_FAILED_GHC.ID, new String[] {
              "Der Speicherungsbasispfad konnte für Rapid Home Provisioning-Client nicht auf {0} aktualisiert werden",
              "*Cause: An attempt to update the storage base path for the Rapid Home Provisioning Client failed.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.GET_DISKGROUP_FAILED_GHC.ID, new String[] {
              "Datenträgergruppenliste für Rapid Home Provisioning-Client konnte nicht abgerufen werden",
              "*Cause: Failed to retrieve the disk groups from the start dependencies of the Rapid Home Provisioning Client.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.GET_GHS_RES_FAILED.ID, new String[] {
              "Es konnte nicht geprüft werden, ob ein Rapid Home Provisioning-Server vorhanden ist",
              "*Cause: An attempt to find the Rapid Home Provisioning Server resource failed.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.GET_GHC_RES_FAILED.ID, new String[] {
              "Es konnte nicht geprüft werden, ob ein Rapid Home Provisioning-Client vorhanden ist",
              "*Cause: An attempt to find the Rapid Home Provisioning Client resource failed.",
              "*Action: Examine the accompanying error messages for details."
            }},         
          {PrCgMsgID.GET_DBSCHEMA_FAILED.ID, new String[] {
              "Datenbankschema für Rapid Home Provisioning-Server konnte nicht abgerufen werden",
              "*Cause: An attempt to retrieve the DB_SCHEMA attribute of the Rapid Home Provisioning Server failed.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.INVALID_OPTION.ID, new String[] {
              "Ungültige Option {0} für die Rapid Home Provisioning-Aktion",
              "*Cause: The option supplied was not a valid option name.",
              "*Action: Supply a valid option."
            }},
          {PrCgMsgID.INVALID_ACTION_STATUS.ID, new String[] {
              "Ungültiger Rückgabestatus {0} für die Rapid Home Provisioning-Aktion",
              "*Cause: An unexpected return status occurred.",
              "*Action: Contact Oracle Support Services."
            }},
          {PrCgMsgID.OC4J_CONNECT_FAILED.ID, new String[] {
              "Verbindung zum Rapid Home Provisioning Daemon für Cluster {0} konnte nicht hergestellt werden",
              "*Cause: Rapid Home Provisioning Server (RHPS) or Rapid Home Provisioning Client (RHPC) is not running.",
              "*Action: Examine the accompanying error messages for details and start RHPS or RHPC."
            }},
          {PrCgMsgID.GH_START_FAILED.ID, new String[] {
              "Rapid Home Provisioning-Instanz konnte nicht gestartet werden",
              "*Cause: An attempt to start the Rapid Home Provisioning instance failed.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.GH_DESTROY_FAILED.ID, new String[] {
              "Rapid Home Provisioning-Instanz konnte nicht zerstört werden",
              "*Cause: An attempt to destroy the Rapid Home Provisioning instance failed.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.GH_STOP_FAILED.ID, new String[] {
              "Rapid Home Provisioning-Instanz konnte nicht gestoppt werden",
              "*Cause: An attempt to stop the Rapid Home Provisioning instance failed.",
              "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.GH_GET_VERSION_FAILED.ID, new String[] {
               "Die Rapid Home Provisioning-Version konnte nicht abgerufen werden",
               "*Cause: An attempt to retrive the version of the Rapid Home Provisioning instance failed.",
               "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.USAGE_VERB_ERROR.ID, new String[] {
	       "Ungültiger Befehl angegeben: {0}",
	       "*Cause: The command keyword specified on the command line was not recognized.",
	       "*Action: Valid commands are add|allow|query|delete|deleteimage|disallow|\n         export|grant|import|insertimage|modify|promote|revoke|reset.\n         Inline help for rhpctl is printed with this error.\n         Check the rhpctl usage printed along with this error and specify a valid command."
	    }},
          {PrCgMsgID.USAGE_NOUN_ERROR.ID, new String[] {
	       "Ungültiges Objekt angegeben: {0}",
	       "*Cause: The object keyword specified on the command line was not recognized.",
	       "*Action: Check the rhpctl inline help printed along with the error message and\n         specify a valid object."
	    }},
          {PrCgMsgID.INVALID_VALUE_4_OPTION.ID, new String[] {
               "Ungültiger Wert {0} für Befehlszeilenoption -{1}",
               "*Cause: An invalid value was specified for the command-line option.",
               "*Action: Check the value printed and specify the correct value."
            }},
          {PrCgMsgID.MISSING_MANDATORY_OPTION.ID, new String[] {
               "Fehlende obligatorische Option -{0}",
               "*Cause: An option required by the specified command was missing.",
               "*Action: Issue ''rhpctl <command> <object> -help'' to display option details\n         for the command and make sure that all the mandatory\n         options are specified."
            }},
          {PrCgMsgID.INVALID_OPTION_COMBINATION.ID, new String[] {
               "Ungültige Befehlszeilenoptionen für Befehl {0} und Objekt: {1}. {2} kann nicht mit {3} angegeben werden.",
               "*Cause: A command was specified with conflicting or incomplete options,\n         some options in one set are missing or the options from both\n         sets were specified.",
               "*Action: Check the command-line options entered and make sure that all\n         the options in one set are specified."
            }},
          {PrCgMsgID.VALUED_OPTION_VALUE_MISSING.ID, new String[] {
               "Auf Befehlszeilenoption {0} muss ein Wert folgen",
               "*Cause: A command-line option that requires a value was specified without one.",
               "*Action: Look at the usage and of the command and specify an appropriate value."
            }},
          {PrCgMsgID.INVALID_OPTION_NAME.ID, new String[] {
               "Ungültige Befehlszeilenoption: -{0}",
               "*Cause: An invalid command-line option was specified.",
               "*Action: Look at the usage of the command and specify the correct option."
            }},
          {PrCgMsgID.NO_OPTION_SPECIFIED.ID, new String[] {
               "Für die Kombination Befehl {0} und Objekt {1} wurde keine Option angegeben. {2} Optionen müssen angegeben werden.",
               "*Cause: Required options were omitted from a command.",
               "*Action: Look at the usage of the command and specify required options."
            }},
          {PrCgMsgID.INVALID_COMBINATION_OR_MISSING_OPTION.ID, new String[] {
	       "Ungültige Syntax oder erforderliche Option {0} fehlt im angegebenen Befehl.",
	       "*Cause: A required option was not specified for the command or an invalid\n         combination of options was specified.",
	       "*Action: Specify required options or check the command-line options entered\n         and make sure that all the options in one set are specified."
            }},
          {PrCgMsgID.INTERNAL_ERROR.ID, new String[] {
               "Interner Fehler.",
               "*Cause: An internal error occurred.",
               "*Action: Contact Oracle Support Services."
            }},
          {PrCgMsgID.SET_GHS_CLUSTERNAME_FAILED.ID, new String[] {
               "Der Clustername des Rapid Home Provisioning-Servers {0} konnte für den Rapid Home Provisioning-Client nicht aktualisiert werden",
               "*Cause: An attempt to update the GHS_CLUSTERNAME attribute for the Rapid Home Provisioning Client failed.",
               "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.GET_GHS_CLUSTERNAME_FAILED.ID, new String[] {
               "Der Clustername des Rapid Home Provisioning-Servers konnte für den Rapid Home Provisioning-Client nicht abgerufen werden",
               "*Cause: An attempt to retrieve the GHS_CLUSTERNAME attribute for the Rapid Home Provisioning Client failed.",
               "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.SET_GNS_STRING_FAILED.ID, new String[] {
               "Die GNS-Discovery-Zeichenfolge {0} konnte für Rapid Home Provisioning-Client nicht aktualisiert werden",
               "*Cause: An attempt to update the GNS_DISCOVERY_STRING attribute for the Rapid Home Provisioning Client failed.",
               "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.GET_GNS_STRING_FAILED.ID, new String[] {
               "Die GNS-Discovery-Zeichenfolge konnte für Rapid Home Provisioning-Client nicht abgerufen werden",
               "*Cause: An attempt to retrieve the GNS_DISCOVERY_STRING attribute for the Rapid Home Provisioning Client failed.",
               "*Action: Examine the accompanying error messages for details."
            }},
          {PrCgMsgID.INVALID_INTERNAL_PARAM.ID, new String[] {
               "Ungültiger interner Parameter {0}",
               "*Cause: The internal parameter supplied was not a valid parameter.",
               "*Action: Contact Oracle Support Services."
            }},
          {PrCgMsgID.GET_DB_PASSWORD.ID, new String[] {
               "Kennwort:",
               "*Cause: Status message",
               "*Action: Not an error"
            }},
          {PrCgMsgID.SET_GHS_PORT_FAILED.ID, new String[] {
               "Listening-Port des Rapid Home Provisioning-Servers konnte nicht in {0} geändert werden",
               "*Cause: An attempt to modify the listening port of Rapid Home Provisioning Server failed.",
               "*Action: Ensure that the Oracle Clusterware stack is up and that the specified IP port is not in use by another program."
            }},
          {PrCgMsgID.SET_GHC_PORT_FAILED.ID, new String[] {
               "Listening-Port des Rapid Home Provisioning-Clients konnte nicht in {0} geändert werden",
               "*Cause: An attempt to modify the listening port of Rapid Home Provisioning Client failed.",
               "*Action: Ensure that the Oracle Clusterware stack is up and that the specified IP port is not in use by another program."
            }},
          {PrCgMsgID.INVLID_TOCLIENTDATA_PATH.ID, new String[] {
               "Der angegebene Pfad '-toclientdata' ist nicht vorhanden",
               "*Cause: The '-toclientdata <path>' option value was not an existing file system path.",
               "*Action: Ensure that the '-toclientdata <path>' option value corresponds to an existing file system path." 
            }},
	  {PrCgMsgID.INVALID_SYNTAX_OR_MAND_GRANT_REVOKE_ROLE.ID, new String[] {
	       "Obligatorische Optionen fehlen, -role oder -maproles ist erforderlich.",
	       "*Cause: The command requires exactly one set of mandatory command-line options.",
	       "*Action: Check the command-line options entered and make sure that all the mandatory options in one set are specified."
            }},
	  {PrCgMsgID.INVALID_SYNTAX_OR_MAND.ID, new String[] {
	       "Mindestens eine der obligatorischen Befehlszeilenoptionen fehlt: {0}",
	       "*Cause: One or more of the mentioned options were required but not specified for the command.",
	       "*Action: Review the command-line options and reissue the command specifying the mandatory options."
            }},
	  {PrCgMsgID.IMPORT_CLIENTDATA_FAILED.ID, new String[] {
	       "Clientdaten konnten nicht aus Datei {0} für Rapid Home Provisioning-Client importiert werden",
	       "*Cause: An attempt to import client data for the Rapid Home Provisioning Client failed.",
	       "*Action: Examine the accompanying error messages for details."
            }},
	  {PrCgMsgID.INVALID_STORAGE_PATH.ID, new String[] {
	       "Der Speicherungsbasispfad \"{0}\" ist kein absoluter Pfad",
	       "*Cause: The storage base path value was not an absolute path.",
	       "*Action: Specify an absolute path in the ''-storage'' argument."
            }},
	  {PrCgMsgID.GHS_NOT_RUNNING.ID, new String[] {
                "Rapid Home Provisioning-Server wird nicht ausgeführt.",
                "*Cause: The requested operation failed because the Rapid Home Provisioning Server was not started.",
                "*Action: Start the Rapid Home Provisioning Server using the command 'srvctl start rhpserver' and retry the operation."
            }},
	  {PrCgMsgID.GHC_NOT_RUNNING.ID, new String[] {
                "Rapid Home Provisioning-Client wird nicht ausgeführt.",
                "*Cause: The requested operation failed because the Rapid Home Provisioning Client was not started.",
                "*Action: Start the Rapid Home Provisioning Client using the command 'srvctl start rhpclient' and retry the operation."
            }},
	  {PrCgMsgID.BLOBFILE_ALREADY_EXISTS.ID, new String[] {
               "Die Clientdatendatei {0} ist in dem angegebenen Pfad ''-toclientdata'' bereits vorhanden",
               "*Cause: While generating client data, the specified file was found.",
               "*Action: Delete the existing file and retry the command."
            }},
          {PrCgMsgID.INVALID_MOUNT_PATH.ID, new String[] {
	       "Der angegebene Pfad \"{0}\" ist auf den Knoten {1} nicht vorhanden",
	       "*Cause: The mountpath specified  was not an existing directory on all cluster nodes.",
	       "*Action: Ensure that the path  corresponds to an existing directory on all cluster nodes."
           }},
          {PrCgMsgID.MISSING_REQUIRED_OPTIONS.ID, new String[] {
	       "Die Option \"-{0}\" setzt voraus, dass die Option {1} angegeben wird.",
	       "*Cause: Required options were omitted from a command.",
	       "*Action: Look at the usage of the command and specify required options."
            }},
          {PrCgMsgID.EITHER_OPTION_NOT_SPECIFIED.ID, new String[] {
	       "Die Optionen \"-{0}\" und \"-{1}\" können nicht gemeinsam angegeben werden.",
	       "*Cause: An invalid combination of options was specified together.",
	       "*Action: Specify only valid combination of options and retry the command."
            }},
	  {PrCgMsgID.ADD_WC_BOTH_OPTIONS_NOT_ALLOWED.ID, new String[] {
	       "Die Optionen \"-{0}\" und \"-{1}\" können nicht mit der Option \"-dbname\" angegeben werden.",
	       "*Cause: An invalid combination of options was specified.",
	       "*Action: Specify only one of the other possible options."
            }},
	 {PrCgMsgID.INVLID_IMPORT_IMG_PATH.ID, new String[] {
	       "Der angegebene Pfad \"{0}\" ist nicht vorhanden",
	       "*Cause: The path specified was not an existing directory.",
	       "*Action: Ensure that the path corresponds to an existing directory."
           }},
	 {PrCgMsgID.INVALID_DB_HOME_PATH.ID, new String[] {
	      "Der angegebene Pfad {0} ist kein Oracle Database-Home",
	      "*Cause: The specified home path does not contain the ''oracle'' binary or it is an Oracle Grid Infrastructure home.",
	      "*Action: Make sure that the home path is an Oracle database home path."
           }},
	 {PrCgMsgID.ATTRIBUTE_NOT_EXISTS.ID, new String[] {
                "Attribut {0} ist in der Zugangsdatendatei {1} nicht vorhanden",
                "*Cause: An attempt to add Rapid Home Provisioning Client failed because a required attribute did not exist in the credential file.",
                "*Action: Ensure that a valid credential file is supplied and retry the command." 
           }},
	 {PrCgMsgID.BAD_XMLFILE.ID, new String[] {
                "Die bereitgestellte Zugangsdatendatei {0} entspricht nicht den XML-Standards",
                "*Cause: An attempt to add Rapid Home Provisioning Client failed because an invalid credential file was supplied.",
                "*Action: Generate a valid credential file using ''rhpctl export client'' and retry the command." 
            }},
	{PrCgMsgID.GET_GNS_SUBDOMAIN_STRING_FAILED.ID, new String[] {
	       "Das Attribut GNS_SUBDOMAIN_STRING konnte für den Rapid Home Provisioning-Client nicht abgerufen werden",
	       "*Cause: An attempt to retrieve the GNS_SUBDOMAIN_STRING attribute for the Rapid Home Provisioning Client failed.",
 	       "*Action: Examine the accompanying error messages for details."
            }},
	{PrCgMsgID.SET_GNS_SUBDOMAIN_STRING_FAILED.ID, new String[] {
	       "Das GNS_SUBDOMAIN_STRING-Attribut {0} konnte für den Rapid Home Provisioning-Client nicht aktualisiert werden",
	       "*Cause: An attempt to update the GNS_SUBDOMAIN_STRING attribute for the Rapid Home Provisioning Client failed.",
	       "*Action: Examine the accompanying error messages for details."
            }},
	 {PrCgMsgID.INVALID_OPTION_VAL.ID, new String[] {
		"Ungültiger Wert für Befehlszeilenoption -{0} ",
		"*Cause: The value specified for a command-line option was an empty string.",
		"*Action: Specify a value for the option."
         }},
	{PrCgMsgID.GHS_IS_RUNNING.ID, new String[] {
		"Ein Versuch, die Rapid Home Provisioning-Serverkonfiguration zu entfernen, war nicht erfolgreich, da der Rapid Home Provisioning-Server gerade ausgeführt wird",
		"*Cause: A request to remove the Rapid Home Provisioning Server configuration was rejected because such removal requires Rapid Home Provisioning Server to be stopped.",
		"*Action: Use the command 'srvctl stop rhpserver' or, if necessary, use the command 'srvctl stop rhpserver -force' to stop the Rapid Home Provisioning Server and then retry removing the Rapid Home Provisioning Server configuration."
        }}, 
	{PrCgMsgID.INVALID_SYNTAX.ID, new String[] {
		"Syntaxfehler: Optionsschlüsselwort erwartet, jedoch {0} gefunden",
		"*Cause: The command line parser found non-option text where an option with leading dash was expected.",
		"*Action: Review the command inline help and formulate the command with valid options."
        }}, 
	{PrCgMsgID.GHS_OR_GHC_NOT_CONFIGURED.ID, new String[] {
		"Rapid Home Provisioning-Server oder Rapid Home Provisioning-Client in diesem Cluster nicht konfiguriert",
		"*Cause: The requested operation was rejected because the Rapid Home Provisioning Server or Rapid Home Provisioning Client was not configured.",
		"*Action: Add the Rapid Home Provisioning Server or Rapid Home Provisioning Client using the command 'srvctl add rhpserver' or 'srvctl add rhpclient' and retry the operation."
        }}, 
	{PrCgMsgID.PRIV_USER.ID, new String[] {
		"Der angeforderte Vorgang kann von Benutzer \"root\" nicht ausgeführt werden",
		"*Cause: The requested operation was rejected because it was attempted as a root user.",
		"*Action: Log on as a user other than 'root' to perform this operation."
       }},
	{PrCgMsgID.INVALID_NUMBER_4_OPTION.ID, new String[] {
	       "Nicht numerischer Wert {0} für Befehlszeilenoption {1} angegeben",
	       "*Cause: An invalid value was specified for a command-line option that requires a number.",
	       "*Action: Check the value printed and specify a number."
        }},
       {PrCgMsgID.GHC_IS_RUNNING.ID, new String[] {
		"Ein Versuch, die Rapid Home Provisioning-Clientkonfiguration zu entfernen, war nicht erfolgreich, da der Rapid Home Provisioning-Client gerade ausgeführt wird",
		"*Cause: A request to remove the Rapid Home Provisioning Client configuration was rejected because such removal requires Rapid Home Provisioning Client to be stopped.",
		"*Action: Use the command 'srvctl stop rhpclient' or, if necessary, use the command 'srvctl stop rhpclient -force' to stop the Rapid Home Provisioning Client and then retry removing the  Rapid Home Provisioning Client configuration."
       }},
	{PrCgMsgID.MOUNTPOINT_PATH.ID, new String[] {
		"Mount Point-Pfad: {0}",
		"*Cause:",
		"*Action:"
      }},
	{PrCgMsgID.MOUNT_OPTIONS.ID, new String[] {
		"Mount-Optionen: {0}",
		"*Cause:",
		"*Action:"
      }},
	{PrCgMsgID.EXPORT_SERVER.ID, new String[] {
		"Exportserver: {0}",
		"*Cause:",
		"*Action:"
      }},
	{PrCgMsgID.EXPORT_PATH.ID, new String[] {
		"Exportpfad: {0}",
		"*Cause:",
		"*Action:"
      }},
	{PrCgMsgID.NFS_ENABLED.ID, new String[]
          {
             "Netzwerkdateisystem {0} ist auf allen Knoten aktiviert",
             "*Cause: Status message",
             "*Action: Not an error"
          }},
	{PrCgMsgID.NFS_DISABLED.ID, new String[]
          {
            "Netzwerkdateisystem {0} ist auf allen Knoten deaktiviert",
            "*Cause: Status message",
            "*Action: Not an error"
          }},
        {PrCgMsgID.NFS_RUNNING.ID, new String[]
          {
           "Netzwerkdateisystem {0} ist auf Knoten {1} gemountet",
           "*Cause: Status message",
           "*Action: Not an error"
          }},
          {PrCgMsgID.NFS_NOT_RUNNING.ID, new String[]
          {
            "Netzwerkdateisystem {0} ist nicht gemountet",
             "*Cause: Status message",
            "*Action: Not an error"
           }},
	{PrCgMsgID.NFS_ONE_OPTION_REQUIRED.ID, new String[] {
		"Es ist mindestens eine der Optionen -{0}, -{1} oder -{2} erforderlich",
		"*Cause: An attempt to modify NFS home failed because a mandatory option was not specified.",
		"*Action: Specify at least one of the required options."
       }},
	{PrCgMsgID.UNEXPECTED_INTERNAL_ERROR.ID, new String[] {
		"Interner Fehler: {0}",
		"*Cause: An internal error occurred. The included value is an internal identifier.",
		"*Action: Contact Oracle Support Services."
       }},
	{PrCgMsgID.INVALID_NODENAME.ID, new String[] {
		"Der angegebene Name \"{0}\" ist kein gültiger Knoten.",
		"*Cause: The specified node name was not resolved to a registered node in the cluster.",
		"*Action: Specify a valid node name."
       }},
	{PrCgMsgID.UNSUPPORTED_VERB_NOUN_COMB.ID, new String[] {
	       "Der Befehl \"{0}\" wird für Objekt \"{1}\" nicht unterstützt",
	       "*Cause: An unsupported command and object combination was specified.",
	       "*Action: Use the command ''rhpctl -h'' to identify valid combinations and re-issue the command."
        }},
	{PrCgMsgID.NON_WRITABLE_PATH.ID, new String[] {
	       "Keine Berechtigung zum Schreiben in den angegebenen Pfad \"{0}\"",
	       "*Cause: The user did not have permission to write to the specified path.",
	       "*Action: Specify a path to which write permission is granted and retry the command."
        }},
	{PrCgMsgID.WRONG_CRED_FILE.ID, new String[] {
                "Die angegebene Zugangsdatendatei gilt für Cluster {0}, nicht jedoch für dieses Cluster {1}",
                "*Cause: The credentials file provided did not correspond to the name of this cluster.",
                "*Action: Provide the credentials file generated for this cluster and retry. To generate the credentials file, run the command ''rhpctl export client'' on the Rapid Home Provisioning Server cluster, specifying the name of this cluster in the ''-client'' option."
            }},
	{PrCgMsgID.GET_HASH_CODE_FAILED.ID, new String[] {
	       "Hash-Code der angegebenen Zeichenfolge konnte nicht abgerufen werden",
	       "*Cause: An internal error occurred.",
 	       "*Action: Contact Oracle Support Services."
            }},
	{PrCgMsgID.ENCRYPTION_FAILED.ID, new String[] {
	       "Angegebene Zeichenfolge konnte nicht verschlüsselt werden",
	       "*Cause: An internal error occurred.",
 	       "*Action: Contact Oracle Support Services."
            }},
	{PrCgMsgID.DECRYPTION_FAILED.ID, new String[] {
	       "Angegebene Zeichenfolge konnte nicht entschlüsselt werden",
	       "*Cause: An internal error occurred.",
 	       "*Action: Contact Oracle Support Services."
            }},
	{PrCgMsgID.GHS_GET_CRYPTO_ALGO_FAILED.ID, new String[] {
 	       "Sicherheitsalgorithmus für Rapid Home Provisioning-Server konnte nicht abgerufen werden",
 	       "*Cause: An attempt to retrieve the CRYPTO_ALGORITHM attribute of the Rapid Home Provisioning Server failed.",
 	       "*Action: Examine the accompanying error messages for details."
            }},
	{PrCgMsgID.GHS_SET_CRYPTO_ALGO_FAILED.ID, new String[] {
 	       "Der Sicherheitsalgorithmus konnte für Rapid Home Provisioning-Server nicht auf {0} aktualisiert werden",
 	       "*Cause: An attempt to update the CRYPTO_ALGORITHM of the Rapid Home Provisioning Server failed.",
	       "*Action: Examine the accompanying error messages for details."
            }},
      	{PrCgMsgID.GHC_GET_CRYPTO_ALGO_FAILED.ID, new String[] {
 	       "Sicherheitsalgorithmus für Rapid Home Provisioning-Client konnte nicht abgerufen werden",
 	       "*Cause: An attempt to retrieve the CRYPTO_ALGORITHM attribute of the Rapid Home Provisioning Client failed.",
 	       "*Action: Examine the accompanying error messages for details."
            }},
	{PrCgMsgID.GHC_SET_CRYPTO_ALGO_FAILED.ID, new String[] {
 	       "Der Sicherheitsalgorithmus konnte für Rapid Home Provisioning-Client nicht auf {0} aktualisiert werden",
 	       "*Cause: An attempt to update the CRYPTO_ALGORITHM attribute of the Rapid Home Provisioning Client failed.",
	       "*Action: Examine the accompanying error messages for details."
            }},
	{PrCgMsgID.USERNAME_CONTAINS_AT.ID, new String[] {
               "Der Wert der Option \" -user\" darf \"@\" nicht enthalten",
               "*Cause: The requested operation failed because the user name contained a \"@\" character.",
               "*Action: Specify the user name without a \"@\" character and retry the command."
            }},
	{PrCgMsgID.INVALID_SINGLE_VALUE.ID, new String[] {
               "Ungültige Werteliste für Option -{0}",
               "*Cause: A comma-separated list of values was supplied for an option that takes a single value.",
               "*Action: Specify single value without commas and retry the command."
            }},
        {PrCgMsgID.GET_CLIENT_SECRET_FAILED.ID, new String[] {
	       "Zugangsdaten für Rapid Home Provisioning-Client (RHPC) konnten nicht aus Zugangsdatenspeicher für Cluster abgerufen werden: {0}",
	       "*Cause: The requested operation failed because an error occurred while accessing the credential storage.",
		"*Action: Examine the accompanying error messages for details."
            }},
	{PrCgMsgID.INVALID_CLIENTDATA_PATH.ID, new String[] {
                "Der Wert der Option -clientdata {0} ist ein Verzeichnis, keine Datei",
                "*Cause: A ''rhpctl export client'' operation failed because the ''-clientdata'' option specified a directory.",
                "*Action: Ensure that the ''-clientdata <path>'' option value corresponds to a file path."
            }},
	{PrCgMsgID.CLIENTDATAFILE_ALREADY_EXISTS.ID, new String[] {
                "Die Clientdatendatei {0} ist in dem angegebenen Pfad \"-clientdata\" bereits vorhanden",
                "*Cause: A request to export client data found the specified output file already exists.",
                "*Action: Delete or rename the existing file or choose a different file name."
            }},
	{PrCgMsgID.INVALID_OWNER.ID, new String[] {
	        "Der angegebene Eigentümer {0} ist kein gültiger BS-Benutzer",
		"*Cause: The specified owner was not a valid OS user.",
		"*Action: Ensure that the ''-pathowner <username>'' option value corresponds to the name of an existing OS user."
           }},
	{PrCgMsgID.OWNER_FOR_DBIMAGE.ID, new String[] {
		"Option '-pathowner' kann für Imagetyp ORACLEDBSOFTWARE nicht angegeben werden",
		"*Cause: A request to import an image was rejected because the '-pathowner' option was specified for importing the Oracle Database home.",
		"*Action: Omit the '-pathowner' option."
        }},
	 {PrCgMsgID.GHS_CREATE_WALLET_FAILED.ID, new String[] {
		"Administratorzugangsdaten für Rapid Home Provisioning-Server konnten nicht erstellt werden",
		"*Cause: An attempt to create administrator credentials for Rapid Home Provisioning Server failed.",
		"*Action: Examine the accompanying error messages for details."
        }},
	{PrCgMsgID.GHC_CREATE_WALLET_FAILED.ID, new String[] {
		"Administratorzugangsdaten für Rapid Home Provisioning-Client konnten nicht erstellt werden",
		"*Cause: An attempt to create administrator credentials for Rapid Home Provisioning Client failed.",
		"*Action: Examine the accompanying error messages for details."
        }},           
      {PrCgMsgID.OC4J_CONNECT_LOST.ID, new String[] {
                "Die Verbindung zum Rapid Home Provisioning Daemon-Prozess wurde unterbrochen.",
                "*Cause: The requested operation failed because the connection to the Rapid Home Provisioning daemon process for this cluster was lost.",
                "*Action: Examine the accompanying error messages for details and take appropiate corrective action."
            }},
       {PrCgMsgID.GHS_NOTEXISTS_GET_DATABASE_FAILED.ID, new String[] {
		"Grid Infrastructure-Management-Repository-Ressource wurde nicht konfiguriert",
		"*Cause: A Rapid Home Provisioning Server add request failed because the Grid Infrastructure Management Repository resource was not configured.",
		"*Action: If the Grid Infrastructure Management Repository was not configured while installing Grid Infrastructure, then reinstall Grid Infrastructure selecting the option to configure the Grid Infrastructure Management Repository."
        }},
	 {PrCgMsgID.INVALID_TEMPLATENAME.ID, new String[] {
		"Angegebener Dateiname \"{0}\" ist für eine Vorlage nicht gültig.",
		"*Cause: The specified template name did not end with a valid file extension.",
		"*Action: Specify a template file name which ends with .dbt or .dbc."
        }},
	{PrCgMsgID.GHS_DG_ADVMCOMPAT_FAILED.ID, new String[] {
		"Das Compatibility-Attribut ({0}) von Oracle ASM Dynamic Volume Manager ist niedriger als 12.1.0.0.0 für Datenträgergruppe {1}.",
		"*Cause: The Oracle ADVM compatibility attribute for the specified disk group was not set to version 12.1.0.0.0 or higher.",
		"*Action: Use the Oracle ASM Configuration Assistant (ASMCA) tool or the SQL statement ALTER DISKGROUP to upgrade the ''compatible.advm'' attribute."
        }},
	 {PrCgMsgID.CTRL_C_INTERRUPT.ID, new String[] {
		"Benutzer hat den Befehl beendet. Der Befehlsvorgang wird durch diese Unterbrechung nicht abgebrochen und kann auf dem Server fortgesetzt werden.",
		"*Cause: An 'rhpctl' command execution was interrupted by typing Control-C or by other means.",
		"*Action: Verify the completion of this command by executing a 'config' or some other command that would display the results of this interrupted command."
        }},
	{PrCgMsgID.GNS_NOT_CONFIGURED_GHS.ID, new String[]
           {
	     "",
	     "*Cause:",
	     "*Action:"
	   }},
	{PrCgMsgID.GNS_CHECK_FAILED_GHS.ID, new String[]
           {
               "Es konnte nicht bestimmt werden, ob GNS auf dem Rapid Home Provisioning-Server konfiguriert ist",
               "*Cause: An attempt to verify the GNS configuration on the Rapid Home Provisioning Server failed. The accompanying messages provide details.",
               "*Action: Examine the accompanying error messages for details. Address issues reported and retry the command."
            }},
	 {PrCgMsgID.DELETE_CLIENT_CREDENTIALS_FAILED.ID, new String[]
           {
               "Zugangsdaten für Rapid Home Provisioning-Client (RHPC) konnten nicht aus Zugangsdatenspeicher für Cluster {0} gelöscht werden",
               "*Cause: The requested operation failed because an error occurred while accessing the credential storage.",
               "*Action: Examine the accompanying error messages for details. Address issues reported and retry the command."
            }},

	{PrCgMsgID.GHS_GHC_NOT_EXISTS.ID, new String[]
	 {
	         "Rapid Home Provisioning-Server oder -Client ist nicht konfiguriert",
	         "*Cause: An attempt was made to operate on a resource that does not exist.",
		 "*Action: Check for the configured resource using 'srvctl config rhpserver' or 'srvctl config rhpclient'. If neither Rapid Home Provisioning resource exists, create the appropriate one using the command 'srvctl add {rhpserver|rhpclient}'."
         }},
	 {PrCgMsgID.REPEATED_OPTION.ID, new String[] {
		"Wiederholung der Befehlszeilenoption: -{0}",
	 	"*Cause: Execution of the command was rejected because the command-line option displayed with the error message was repeated.",
		"*Action: Retry the command specifying the command-line option only once."
        }},

        {PrCgMsgID.DG_ALREADY_CONFIGURED.ID, new String[] {
	         "Rapid Home Provisioning-Client mit Datenträgergruppe {0} konnte nicht geändert werden",
		 "*Cause: An attempt to configure the Rapid Home Provisioning Client with the cited disk group failed because there was already a disk group configured for the Rapid Home Provisioning.",
		 "*Action: Remove the Rapid Home Provisioning Client configuration and run ''srvctl add rhpclient'' command."
         }},

         {PrCgMsgID.STORAGE_PATH_ALREADY_CONFIGURED.ID, new String[] {
	         "Der Speicherungsbasispfad konnte für Rapid Home Provisioning-Client nicht auf {0} aktualisiert werden",
		 "*Cause: An attempt to update the storage base path for the Rapid Home Provisioning Client",
		 "*Action: Remove the Rapid Home Provisioning Client configuration and run ''srvctl add rhpclient'' command."
         }},

         {PrCgMsgID.GET_GHC_STORAGE_PATH_FAILED.ID, new String[] {
 	         "Attribut für Speicherungsbasispfad für Rapid Home Provisioning-Client konnte nicht abgerufen werden",
 	         "*Cause: An attempt to retrieve the STORAGE_BASE_PATH attribute of the Rapid Home Provisioning Client failed.",
 	         "*Action: Examine the accompanying error messages for details. Address issues reported and retry the command."
            }},

	 {PrCgMsgID.SET_GHC_STORAGE_PATH_FAILED.ID, new String[] {
 	         "Der Speicherungsbasispfad konnte für Rapid Home Provisioning-Client nicht auf {0} aktualisiert werden",
 	         "*Cause: An attempt to update the STORAGE_BASE_PATH attribute for the Rapid Home Provisioning Client failed.",
 	         "*Action: Examine the accompanying error messages for details."
         }},

         {PrCgMsgID.MODIFY_STORAGE_NO_DG_FAILED.ID, new String[]
          {
               "Speicherbasispfad zu {0} für Rapid Home Provisioning-Client konnte nicht aktualisiert werden, da keine Datenträgergruppe konfiguriert war",
               "*Cause: An attempt to update the storage base path for the Rapid Home Provisioning Client failed because the disk group was not configured for the Rapid Home Provisioning Client.",
               "*Action: Run ''srvctl modify rhpclient -diskgroup'' to configure the disk group and then rety the command."
          }},


        {PrCgMsgID.DG_NOT_CONFIGURED.ID, new String[]
	 {
		"Datenträgergruppe ist nicht im Rapid Home Provisioning-Client konfiguriert.",
		"*Cause: An attempt to retrieve disk group information for the Rapid Home Provisioning Client failed because a disk group was not configured for it.",
		"*Action: Run 'srvctl modify rhpclient' command to configure the disk group."
         }},

	{PrCgMsgID.MAX_MNT_PATH_GEN_TRIES.ID, new String[]
	 {
		"Mount-Pfad kann nicht erstellt werden, weil der generierte Mount-Pfadname bereits vorhanden ist.",
		"*Cause: An attempt to create a mount path failed because the number of tries attempted for generating the mount path was exhausted.",
		"*Action: Retry the command."
         }},

	 {PrCgMsgID.INVALID_WORKINGCOPY_NAME.ID, new String[]
          {
	       "Arbeitskopiename \"{0}\" ist zu lang oder enthält andere Zeichen als alphanumerische Zeichen und Unterstriche.",
	       "*Cause: An attempt to create or patch a working copy was rejected because the specified name (shown in the message) was not valid. Working copy names must be 128 characters or less and contain only alphanumeric characters and underscores.",
	       "*Action: Reissue the command specifying a valid working copy name."
           }},

	 {PrCgMsgID.INVALID_IMAGE_NAME.ID, new String[]
          {
	       "Angegebener Imagename \"{0}\" enthält ungültige Zeichen.",
	       "*Cause:  The image name was not valid. Image names must not contain the following characters:  $@\"''>();*? .",
	       "*Action: Specify a valid image name."
           }},
	 {PrCgMsgID.PATH_NOT_ALLOWED_STORAGE_TYPE_NONE.ID, new String[]
          {
	       "Die Option -path ist nicht zulässig, wenn der Speichertyp RHP_MANAGED ist.",
	       "*Cause: An attempt to add a working copy was rejected because the '-path' option was specified when the storage type was RHP_MANAGED. If the storage type was not specified for the Rapid Home Provisioning Server (RHPS), the default value was RHP_MANAGED.",
	       "*Action: Omit the '-path' option or specify another storage type. Rapid Home Provisioning Server (RHPS) supports LOCAL, while Rapid Home Provisioning Client (RHPC) supports both LOCAL and NFS."
           }},
	{PrCgMsgID.OUT_RANGE_PDBCOUNT.ID, new String[]
          {
	       "Der Wert {0} überschreitet den Höchstwert von {1} für die Befehlszeilenoption \"-numberOfPDBs\".",
	       "*Cause: The supplied value exceeded the maximum value for command line option ''-numberOfPDBs''.",
	       "*Action: Specify an integer value within the range given in the error message."
           }},
	{PrCgMsgID.INVALID_PDBPREFIX.ID, new String[]
          {
	       "Das PDB-Präfix \"{0}\" enthält ungültige Zeichen.",
	       "*Cause:  The supplied pluggable database (PDB) prefix contained invalid characters.",
	       "*Action:  Supply a valid PDB prefix. A PDB prefix must start with an alphabetic character and may include only characters from a-z, A-Z, 0-9, $, # and _."
           }},
	{PrCgMsgID.MISSING_DBFILE_OPTION.ID, new String[]
          {
	       "Die Option \"-datafileDestination\" wurde nicht angegeben, als \"-dbtype\" nicht SINGLE war.",
	       "*Cause: A request to create a Oracle RAC or Oracle RAC One Node database was rejected because the data file location was not specified using the '-datafileDestination' option.",
	       "*Action: Reissue the command specifying the '-datafileDestination' option."
           }},
	{PrCgMsgID.CREATE_CLIENT_DATA_FAILED.ID, new String[]
          {
		"Zugangsdaten für Rapid Home Provisioning-Client (RHPC) konnten nicht in Zugangsdatenspeicher für Cluster {0} erstellt werden",
		"*Cause: The requested operation failed because an error occurred while creating the credential in the credential storage.",
		"*Action: Examine the accompanying error messages for details. Address the issues reported and retry the command."
           }},
	{PrCgMsgID.EXPORT_CLIENT_DATA_FAILED.ID, new String[]
          {
		"Zugangsdaten für Rapid Home Provisioning-Client (RHPC) konnten nicht aus Zugangsdatenspeicher für Cluster {0} in Datei {1} exportiert werden",
		"*Cause: The requested operation failed because an error occurred while exporting the credential from the credential storage.",
		"*Action: Examine the accompanying error messages for details. Address the issues reported and retry the command."
           }},
	{PrCgMsgID.IMPORT_CLIENT_DATA_FAILED.ID, new String[]
          {
		"Zugangsdaten für Rapid Home Provisioning-Client (RHPC) konnten nicht aus Datei {0} in Zugangsdatenspeicher für Cluster {1} importiert werden",
		"*Cause: The requested operation failed because an error occurred while importing the credential from the specified file into the credential storage.",
		"*Action: Examine the accompanying error messages for details. Address the issues reported and retry the command."
           }},
	{PrCgMsgID.EXPORT_CLIENT_DATA_BUF_FAILED.ID, new String[]
          {
		"Zugangsdaten für Rapid Home Provisioning-Client (RHPC) konnten nicht aus Zugangsdatenspeicher für Cluster {0} exportiert werden",
		"*Cause: The requested operation failed because an error occurred while exporting the credential from the credential storage.",
		"*Action: Examine the accompanying error messages for details. Address the issues reported and retry the command."
           }},
	{PrCgMsgID.SET_IS_GHC_EXISTS_FAILED.ID, new String[]
          {
		"Registrierung des Rapid Home Provisioning-Clients im Rapid Home Provisioning-Server konnte nicht aktualisiert werden",
		"*Cause: An attempt to update the Rapid Home Provisioning Client registration with the Rapid Home Provisioning Server failed.",
		"*Action: Examine the accompanying error messages for details."
           }},
	{PrCgMsgID.GET_IS_GHC_EXISTS_FAILED.ID, new String[]
          {
		"Es konnte nicht festgestellt werden, ob dieser Rapid Home Provisioning-Server registrierte Rapid Home Provisioning-Clients enthält",
		"*Cause: An attempt to determine whether this Rapid Home Provisioning Server has any registered Rapid Home Provisioning Clients failed.",
		"*Action: Examine the accompanying error messages for details."
           }},
	{PrCgMsgID.DELETE_GHS_FAILED_GHCS_EXIST.ID, new String[]
          {
		"Rapid Home Provisioning-Server konnte nicht gelöscht werden, da er mindestens einen registrierten Rapid Home Provisioning-Client enthält",
		"*Cause: An attempt to delete the Rapid Home Provisioning Server was rejected because one or more Rapid Home Provisioning Clients registered with it.",
		"*Action: \"Either reissue the command with the '-force' option, or first delete all the registered Rapid Home Provisioning Clients using the command 'rhpctl delete client'.\""
           }},
	{PrCgMsgID.SP_NOT_ALLOWED_SINGLE_DB.ID, new String[]
          {
		  "Serverpool kann nicht für Einzelinstanzdatenbank angegeben werden.",
		  "*Cause: An attempt to add a single instance database was rejected because a server pool was specified.",
		  "*Action: Use the '-node' option instead of the '-serverpool' or '-newpool' options when specifying SINGLE for the '-dbtype' option."
           }},
	{PrCgMsgID.VER_NOT_ALLOWED.ID, new String[]
          {
		  "Ungültige \"-version\"-Option für Imagetyp SOFTWARE angegeben.",
		  "*Cause: An attempt to query images was rejected because the '-version' option was specified together with a value of SOFTWARE for '-imagetype'.",
		  "*Action: Either remove the '-version' option or specify ORACLEDBSOFTWARE for '-imagetype' and retry the command."
           }},
	{PrCgMsgID.INVALID_DBVERSION.ID, new String[]
          {
		  "Die angegebene Version \"{0}\" ist ungültig.",
		  "*Cause: The requested operation failed because the specified version either did not exist or was unsupported.",
		  "*Action: Retry the command specifying a valid version."
           }},
	{PrCgMsgID.NFS_NOT_SUPPORT_ON_RHPS.ID, new String[]
          {
		  "Speichertyp \"NFS\" ist auf Rapid Home Provisioning-Server nicht zulässig.",
		  "*Cause: An attempt to add a workingcopy on the Rapid Home Provisioning Server with NFS storage type was rejected because NFS is not a supported storage type on the server.",
		  "*Action: Specify either RHP_MANAGED or LOCAL for the storage type."
           }},
	{PrCgMsgID.OC4J_COMMUNICATION_FAILED.ID, new String[]
          {
		  "Kommunikationsfehler beim Herstellen der Verbindung zum Rapid Home Provisioning Daemon",
		  "*Cause: An attempt to connect to the Rapid Home Provisioning daemon failed.",
		  "*Action: Start the Rapid Home Provisioning daemon and retry the command."
           }},
	{PrCgMsgID.CREATING_ACFS.ID, new String[]
          {
		  "Neues ACFS-Dateisystem wird erstellt...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.CHECK_FS_EXISTENCE.ID, new String[]
          {
		  "Vorhandensein des Dateisystems wird geprüft...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.CREATING_VOLUME.ID, new String[]
          {
		  "Neuer Datenträger wird erstellt...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.CREATE_AUTH_KEYS.ID, new String[]
          {
		  "Authentifizierungsschlüssel werden erstellt...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.STARTING_ACFS.ID, new String[]
          {
		  "ACFS-Dateisystem wird gestartet...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.CHECK_CLIENT_EXISTENCE.ID, new String[]
          {
		  "Es wird geprüft, ob Clients vorhanden sind...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.RETRIEVE_DISKGROUP_LIST.ID, new String[]
          {
		  "Datenträgergruppenliste wird abgerufen...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.REMOVE_DISKGROUP_LIST.ID, new String[]
          {
		  "Datenträgergruppenliste wird entfernt...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.CLEAN_UP.ID, new String[]
          {
		  "Bereinigung wird durchgeführt, da eine Exception aufgetreten ist...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
     	{PrCgMsgID.DELETE_CLIENT_CREDENTIALS.ID, new String[]
          {
		  "Clientzugangsdaten werden aus dem Zugangsdaten-Wallet gelöscht...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.STOP_GHC.ID, new String[]
          {
		  "Rapid Home Provisioning-Client wird gestoppt...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.IMPORT_CLIENT_DATA.ID, new String[]
          {
		  "Clientdaten werden importiert...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.DELETE_AUTH_KEYS.ID, new String[]
          {
		  "Authentifizierungsschlüssel werden gelöscht...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.STOP_GHS.ID, new String[]
          {
		  "Rapid Home Provisioning-Server wird gestoppt...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.QUERY_GNS_SERVER.ID, new String[]
          {
		  "GNS-Server wird abgefragt...",
		  "*Cause: Status message",
		  "*Action: Not an error"
           }},
	{PrCgMsgID.INVALID_GI_HOME_PATH.ID, new String[]
          {
		  "Der angegebene Pfad {0} ist kein Oracle Grid Infrastructure Home",
		  "*Cause: The specified home path for the import image operation does not contain the ''crsd'' binary.",
		  "*Action: Make sure that the home path is an Oracle Grid Infrastructure home path."
           }},
	 {PrCgMsgID.SET_WORKINGCOPY_EXISTS_FAILED.ID, new String[]
           {
		  "Der WORKINGCOPY_EXISTS-Status für den Rapid Home Provisioning-Client konnte nicht aktualisiert werden",
		  "*Cause: An attempt to update the WORKINGCOPY_EXISTS attribute for the Rapid Home Provisioning Client failed.",
		  "*Action: Examine the accompanying error messages for details."
           }},
	{PrCgMsgID.GET_WORKINGCOPY_EXISTS_FAILED.ID, new String[]
           {
		  "Der WORKINGCOPY_EXISTS-Status für den Rapid Home Provisioning-Client konnte nicht abgerufen werden",
		  "*Cause: An attempt to retrieve the WORKINGCOPY_EXISTS attribute for the Rapid Home Provisioning Client failed.",
		  "*Action: Examine the accompanying error messages for details."
           }},
	 {PrCgMsgID.GHC_WORKINGCOPY_EXISTS.ID, new String[]
           {
		  "Die Rapid Home Provisioning-Clientkonfiguration konnte nicht entfernt werden, da Arbeitskopien vorhanden sind",
		  "*Cause: A request to remove the Rapid Home Provisioning Client (RHPC) configuration was rejected because such removal requires that there are no working copies on RHPC.",
		  "*Action: Delete all working copies on RHPC before removing the Rapid Home Provisioning Client configuration."
           }},
	 {PrCgMsgID.CREATE_GHS_FROM_LEAF.ID, new String[]
           {
		  "Rapid Home Provisioning-Server (RHPS) konnte nicht erstellt werden, da dies ein Blattknoten ist",
		  "*Cause: An attempt to create Rapid Home Provisioning Server (RHPS) was rejected because this is a Leaf Node.",
		  "*Action: Retry the command on a Hub Node."
           }},
	 {PrCgMsgID.RHP_GET_EMAIL_ADDRESS_FAILED.ID, new String[]
           {
		  "E-Mail-Adresse für Rapid Home Provisioning-Instanz konnte nicht abgerufen werden",
		  "*Cause: An attempt to retrieve the email address of the Rapid Home Provisioning instance from CRS failed.",
		  "*Action: Examine the accompanying error messages for details."
           }},
	 {PrCgMsgID.RHP_SET_EMAIL_ADDRESS_FAILED.ID, new String[]
           {
		  "Die E-Mail-Adresse für die Rapid Home Provisioning-Instanz konnte nicht auf {0} aktualisiert werden",
		  "*Cause: An attempt to update the email address of the Rapid Home Provisioning instance failed.",
		  "*Action: Examine the accompanying error messages for details."
           }},
	 {PrCgMsgID.RHP_GET_MAIL_SERVER_ADDRESS_FAILED.ID, new String[]
           {
		  "Mailserveradresse für Rapid Home Provisioning-Instanz konnte nicht abgerufen werden",
		  "*Cause: An attempt to retrieve the mail server address of the Rapid Home Provisioning instance from CRS failed.",
		  "*Action: Examine the accompanying error messages for details."
           }},
	 {PrCgMsgID.RHP_SET_MAIL_SERVER_ADDRESS_FAILED.ID, new String[]
           {
		  "Die Mailserveradresse für die Rapid Home Provisioning-Instanz konnte nicht auf {0} aktualisiert werden",
		  "*Cause: An attempt to update the mail server address of the Rapid Home Provisioning instance failed.",
		  "*Action: Examine the accompanying error messages for details."
           }},
	{PrCgMsgID.RHP_GET_MAIL_SERVER_PORT_FAILED.ID, new String[]
           {
		  "Mailserverport für Rapid Home Provisioning-Instanz konnte nicht abgerufen werden",
		  "*Cause: An attempt to retrieve the mail server port of the Rapid Home Provisioning instance from CRS failed.",
		  "*Action: Examine the accompanying error messages for details."
           }},
	 {PrCgMsgID.RHP_SET_MAIL_SERVER_PORT_FAILED.ID, new String[]
           {
		  "Der Mailserverport für die Rapid Home Provisioning-Instanz konnte nicht auf {0} aktualisiert werden",
		  "*Cause: An attempt to update the mail server port of the Rapid Home Provisioning instance failed.",
		  "*Action: Examine the accompanying error messages for details."
           }},
	 {PrCgMsgID.MAILSERVER_ADDRESS_REACHABILITY_ERROR.ID, new String[]
           {
		  "Mailserveradresse {0} ist nicht erreichbar.",
		  "*Cause: The command was rejected because the mail server address was not reachable.",
		  "*Action: Configure a mail server address that is active and can be reached on the network."
           }},
	 {PrCgMsgID.INVALID_EMAIL_ADDRESS_FORMAT.ID, new String[]
           {
		  "Die angegebene E-Mail-Adresse {0} hat ein ungültiges Format.",
		  "*Cause:  The specified email address was an invalid format.",
		  "*Action: Specify an email address that conforms to RFC 822."
           }},
	  {PrCgMsgID.INVALID_IP_OR_UNKNOWN_HOST.ID, new String[]
           {
		  "Die angegebene Mailserveradresse \"{0}\" ist ungültig oder gibt einen unbekannten Hostnamen an.",
		  "*Cause: The command was rejected because the provided mail server address could not be resolved to a known host name.",
		  "*Action: Make sure that the provided mail server address resolves to a known host name."
           }},
	 {PrCgMsgID.MAIL_SERVER_PORT_NOT_INTEGER.ID, new String[]
           {
		  "Ungültige Auswahl für den Mailserverport. Die Eingabe \"{0}\" ist keine positive dezimale Ganzzahl.",
		  "*Cause: The port number for the mail server was not a positive integer number.",
		  "*Action: Specify a positive decimal integer number in the range 1 to 65535 for mail server port and retry."
           }},
	{PrCgMsgID.INVALID_NODE_TYPE.ID, new String[]
           {
		  "Der für Knoten \"{1}\" angegebene Knotentyp \"{0}\" ist ungültig.",
		  "*Cause: The specified node type was invalid.",
		  "*Action: Specify a valid node type, HUB or LEAF."
           }},
           {PrCgMsgID.COMMANDLINE_PASSWORD.ID, new String[] {
                "Kennwort von Benutzer \"{0}\" eingeben:",
                "*Cause:", "*Action:"
            }},
           {PrCgMsgID.RESPONSEFILE_NOT_EXISTS.ID, new String[] {
                "Oracle Grid Infrastructure-Antwortdatei {0} ist nicht vorhanden.",
                "*Cause: An attempt to locate the specified Oracle Grid Infrastructure response file failed.",
                "*Action: Make sure that the path and name of the response file were entered correctly and that the file exists."
            }},
            {PrCgMsgID.RESPONSEFILE_NOT_VALID.ID, new String[] {
                "Oracle Grid Infrastructure-Antwortdatei {0} ist keine Datei.",
                "*Cause: The specified Oracle Grid Infrastructure response file was a directory.",
                "*Action: Make sure to specify the absolute file path of the Oracle Grid Infrastructure response file."
            }},
            {PrCgMsgID.PARAM_NOT_SET.ID, new String[] {
                "Parameter \"{0}\" ist leer.",
                "*Cause: No value was specified for the specified parameter in the response file or command line.",
                "*Action: Supply a usable value for the specified parameter and retry."
            }},
            {PrCgMsgID.INVALID_RSP_FILE_PARAM.ID, new String[] {
                "Ungültiger Parameter \"{0}\" in der Oracle Grid Infrastructure-Antwortdatei angegeben.",
                "*Cause: An invalid parameter was specified in the response file.",
                "*Action: Specify valid parameters in the response file and retry."
            }},
            {PrCgMsgID.INVALID_NULL_PARAM.ID, new String[] {
                "Wert von Parameter \"{0}\" ist null oder leer.",
                "*Cause: This is an internal error.",
                "*Action: Contact Oracle Support Services."
            }},
            {PrCgMsgID.INVALID_NODE_VALUE.ID, new String[] {
                "Der für den Knoten \"{0}\" angegebene Wert ist ungültig.",
                "*Cause: The previously submitted command was rejected because the indicated value supplied as a node specification was invalid.",
                "*Action: Retry the previously submitted command providing a node specification in the form  \"<node_name>:<node_vip>[:<node_role>]\"."
            }},
             {PrCgMsgID.NODE_CLIENT_NOT_SUPPLIED.ID, new String[] {
                "Erforderliche Angabe für Knotenliste, Client oder Oracle Home fehlt",
                "*Cause: One or more of the following was not supplied when a response file was not provided:\n         - Node list\n         - Client\n         - Oracle home",
                "*Action: Supply a valid value for client, node list and Oracle home and retry."
            }},
            {PrCgMsgID.RESPONEFILE_GEN_PATH_NOT_SUPPLIED.ID, new String[] {
                "Pfad für Generierung der Antwortdatei wurde nicht angegeben",
                "*Cause: This is an internal error.",
                "*Action: Contact Oracle Support Services."
            }},
             {PrCgMsgID.DISCOVERED_VAL.ID, new String[] {
                "Erkannt:",
                "*Cause:", "*Action:"
            }},
             {PrCgMsgID.OVERRIDE_VAL.ID, new String[] {
                "Außer Kraft setzen:",
                "*Cause:", "*Action:"
            }},
             {PrCgMsgID.DEFAULT_VAL.ID, new String[] {
                "Standard:",
                "*Cause:", "*Action:"
            }},
             {PrCgMsgID.INTERFACE_LIST_DISCOVERED.ID, new String[] {
                "Erkannte Schnittstellenliste:",
                "*Cause:", "*Action:"
            }},
             {PrCgMsgID.REBOOT_REQD_FIXUP.ID, new String[] {
                "Für den Abschluss der Korrektur muss der Knoten neu gestartet werden",
                "*Cause:", "*Action:"
            }},
           {PrCgMsgID.INVALID_BATCH_INPUT.ID, new String[]
          {
	       "Liste mit Batches konnte nicht abgerufen werden",
	       "*Cause: The requested 'move database' operation was rejected because the user input was not specified in the correct format.",
	       "*Action: Retry the command specifying the list of batches in the correct format."
           }},

          {PrCgMsgID.INVALID_DRAIN_TIMEOUT.ID, new String[]
           {
	       "Der für \"-drain_timeout\" angegebene Wert ist ungültig.",
	       "*Cause: The requested 'move database' operation was rejected because the specified '-drain_timeout' value was negative or was not parseable.",
	       "*Action: Retry by specifying a valid value for '-drain_timeout'."
           }},
          {PrCgMsgID.SUDOUSER_CANNOT_BE_NULL.ID, new String[]
            {
                "Option \"-sudouser\" fehlt für Remote-Rechnerzugriff.",
                "*Cause: An attempt to access a remote machine without sudo user was rejected.",
                "*Action: Retry the command with the \"-sudouser\" argument specified."
            }},
          {PrCgMsgID.NO_RHP_FOR_SAP.ID, new String[]
            {
                "Speichertyp RHP_MANAGED wird beim Standalone Provisioning nicht unterstützt.",
                "*Cause: Storage type RHP_MANAGED was specified for standalone single instance database provisioning.",
                "*Action: Reissue the command with storage type LOCAL."
            }},
          {PrCgMsgID.INVALID_DBTYPE_FOR_SIDB.ID, new String[]
            {
                "Ungültiger Datenbanktyp \"{0}\" mit -hometype SINGLE",
                "*Cause: The database type was not SINGLE for standalone single instance database provisioning.",
                "*Action: Do one of the following:\n         1. Omit the \"-hometype\" option.\n         2. Specify -hometype option as RAC.\n         3. Omit the -dbtype option.\n         4. Specify -dbtype option as SINGLE."
            }},
          {PrCgMsgID.INVALID_NODE_COUNT.ID, new String[]
            {
                "Mehrere Knoten wurden zum Standalone Provisioning angegeben.",
                "*Cause: The number of nodes specified for single instance database provisioning was not one.",
                "*Action: Specify only one node for the -node option."
            }},
          {PrCgMsgID.USER_MAND_STANDALONE.ID, new String[]
            {
                "Option \"-user\" fehlt beim Standalone Provisioning",
                "*Cause: The \"-user\" option was missing for standalone provisioning.",
                "*Action: Include the \"-user\" option."
            }},
          {PrCgMsgID.MANDATORY_DBNAME_NODE.ID, new String[]
            {
                "Option \"-dbname\" fehlt",
                "*Cause: The rapid home provisioning request specified -node but omitted -dbname.",
                "*Action: Reissue the command by either:\n         1. Including the -dbname option.\n         2. Omitting the -node option and specifying the credentials for standalone provisioning."
            }},
          {PrCgMsgID.INVALID_TARGET_VALUE.ID, new String[]
            {
                "Ziel darf beim Standalone Provisioning nicht \"RHP\" sein.",
                "*Cause: The -target option was either not specified or specified as \"RHP\" for standalone provisioining.",
                "*Action: Reissue the command with -target value as STANDALONE."
            }},
          {PrCgMsgID.NODE_MAND_STANDALONE.ID, new String[]
            {
                "Option \"-node\" fehlt beim Standalone Provisioning",
                "*Cause: The \"-node\" option was missing for standalone provisioning.",
                "*Action: Include the \"-node\" option."
            }},
          {PrCgMsgID.INVALID_DBNAME_NODE.ID, new String[]
            {
                "Die Option \"-node\" wurde zum Standalone Provisioning einer Einzelinstanzdatenbank angegeben.",
                "*Cause: The \"-node\" option which was specified for standalone single instance database provisioning.",
                "*Action: Reissue the command without the \"-node\" option."
            }},
          {PrCgMsgID.NO_MAND_DBNAME_OPT.ID, new String[]
            {
                "Option \"{0}\", \"{1}\" oder \"{2}\" fehlt beim Rapid Home Provisioning",
                "*Cause: The requested operation was rejected because either \"-dbname\" or \"-datafileDestination\" was specified without \"-node\", \"-serverpool\" or \"-newpool\".",
                "*Action: Reissue the command with one of \"-node\", \"-serverpool\", or \"-newpool\"; or specify \"-target\" as STANDALONE."
            }},
          {PrCgMsgID.USER_MISMATCH_OPERATION.ID, new String[]
            {
                "Der Benutzer \"{0}\", der den Vorgang ausführt, stimmt nicht mit dem Wert der Option \"-user\" \"{1}\" überein.",
                "*Cause: The command was rejected because the user performing the operation and the specified user option values are not the same.",
                "*Action: Perform the operation as a user ID that was specified in ''-user'' option."
            }},
          {PrCgMsgID.MODIFY_RHP_FAILED.ID, new String[]
            {
                "Die E-Mail-Benachrichtigungsdetails der Rapid Home Provisioning-Instanz konnten nicht aktualisiert werden",
                "*Cause: An attempt to update the Rapid Home Provisioning instance email notification details was rejected because one or more notification details was unset.",
                "*Action: Perform the operation by setting all the notification details or unsetting all the details."
            }},
          {PrCgMsgID.REGISTER_EMAIL_ADDRESS_RHP_SUBJECT.ID,
            new String[] {
                "Benachrichtigung über E-Mail-Adressregistrierung",
                "*Cause: Status message",
                "*Action: Not an error"
             }},
          {PrCgMsgID.REGISTER_EMAIL_ADDRESS_RHP_MESSAGE.ID,
          new String[] {
                "Die Rapid Home Provisioning-Instanz wurde mit einer E-Mail-Adresse registriert. Rapid Home Provisioning-Benachrichtigungen werden an diese E-Mail-Adresse gesendet.",
                "*Cause: Status message",
                "*Action: Not an error"
             }},
		  {PrCgMsgID.MODIFY_EMAIL_ADDRESS_RHP_SUBJECT.ID,
             new String[] {
                "Benachrichtigung über E-Mail-Adressänderung",
                "*Cause: Status message",
                "*Action: Not an error"
             }},
        {PrCgMsgID.FAILED_TO_REGISTER_EMAIL_CREDENTIALS.ID,
           new String[] {
                "Die E-Mail-Zugangsdaten von Benutzer \"{0}\" mit Domain \"{1}\" und Subdomain \"{2}\" konnten nicht registriert werden",
                "*Cause: An attempt to register email notification credentials failed.",
                "*Action: Examine the accompanying error messages for details."
          }},
        {PrCgMsgID.FORB_OPT_TGT_SA.ID,
           new String[] {
               "Ungültige Spezifikation von Option \"-{0}\" mittels der \"-targetnode\"-Option.",
               "*Cause: The requested operation was rejected because an option which was incompatible with option ''-targetnode'' was specified.",
               "*Action: Do one of the following:\n         1. Omit the option which was incompatible with \"-targetnode\".\n         2. Omit the -targetnode option."
         }},
        {PrCgMsgID.ACTIONSCRIPT_NOT_FOUND.ID,
     	       new String[] {
               "Die für die Option \"-actionscript\" angegebene Datei \"{0}\" ist nicht vorhanden.",
               "*Cause: An attempt to add a ''useraction'' failed because the file specified for the ''-actionscript'' option was not found.",
               "*Action: Retry the command after making sure the specified file exists."
         }},
         {PrCgMsgID.ACTIONFILE_NOT_FOUND.ID,
     	       new String[] {
               "Die für die Option \"-actionfile\" angegebene Datei \"{0}\" ist nicht vorhanden.",
               "*Cause: An attempt to add a ''useraction'' failed because the file specified for the ''-actionfile'' option was not found.",
               "*Action: Retry the command after making sure the specified file exists."
         }},
	       {PrCgMsgID.INVALID_USERACTION_NAME.ID, new String[]
          {
	       "Der angegebene Benutzeraktionsname \"{0}\" enthält ungültige Zeichen.",
	       "*Cause:  The user action name was not valid. User action names must not contain the following\n         characters:  $@\"''>();*? .",
	       "*Action: Specify a valid user action name."
           }},
	       {PrCgMsgID.INVALID_IMAGETYPE_NAME.ID, new String[]
          {
	       "Der angegebene Imagetypname \"{0}\" enthält ungültige Zeichen.",
	       "*Cause:  The image type name was not valid. Image type names must not contain the following\n         characters:  $@\"''>();*? .",
	       "*Action: Specify a valid image type name."
           }},
	       {PrCgMsgID.INVALID_IMAGETYPE_BUILTIN.ID, new String[]
          {
	       "Integrierter Imagetypname \"{0}\" wird unzulässig verwendet",
	       "*Cause: The image type name specified was a reserved name of a built-in image type in Rapid Home Provisioning.",
	       "*Action: Specify a different image type name and retry the command."
           }},
	       {PrCgMsgID.INVALID_SAF.ID, new String[]
          {
	       "Der für \"-saf\" angegebene Wert ist ungültig.",
	       "*Cause: The requested 'move database' operation was rejected because the specified '-saf' value was not a whole number in the range 0-99.",
	       "*Action: Retry the operation specifying a valid value for '-saf'."
           }},
	       {PrCgMsgID.BATCH_DUP_NODE.ID, new String[] {
                "Mehrere Batches enthalten Knoten {0}.",
		"*Cause: The requested patching operation was rejected because the indicated node was included in multiple batches.",
		"*Action: Retry the command ensuring that the indicated node is included in only one batch."
         }},
	   {PrCgMsgID.SET_IS_GIPATCH_PROGRESS_FAILED.ID,
             new String[]
                 {
                 "Der Patchverarbeitungsstatus im Rapid Home Provisioning-Daemon konnte nicht aktualisiert werden",
                 "*Cause: An attempt to update the patch-in-progress status with the Rapid Home Provisioning daemon failed. The accompanying error messages provide details of the failure.",
                 "*Action: Retry the command after examining the accompanying error messages and addressing the same."
                 }},
        {PrCgMsgID.GET_IS_GIPATCH_PROGRESS_FAILED.ID,
             new String[]
                 {
                 "Der Patchverarbeitungsstatus für den Rapid Home Provisioning-Daemon konnte nicht bestimmt werden",
                 "*Cause: Failed to determine whether the Oracle Grid Infrastructure home for the  Rapid Home Provisioning daemon was being patched. The accompanying error messages provide details of the failure.",
                 "*Action: Retry the command after examining the accompanying error messages and addressing the same."
                 }},

        {PrCgMsgID.CRS_CHECK_TIMEDOUT.ID,
         new String[]
             {
            "Timeout beim Warten auf Hochfahren des Oracle Grid Infrastructure-Stacks",
            "*Cause: An attempt to move the Oracle Grid Infrastructure home failed because the Oracle Grid Infrastructure stack was not running. The accompanying error messages provide details of the error.",
            "*Action: Examine the accompanying error messages that provide the details of why and where the command execution failed. Resolve the reported problem and retry."
            }},

        {PrCgMsgID.RHP_CHECK_TIMEDOUT.ID,
         new String[]
             {
            "Timeout beim Warten auf Hochfahren des Rapid Home Provisioning-Daemons",
            "*Cause: An attempt to move the Oracle Grid Infrastructure home failed because the Rapid Home Provisioning daemon was not running. The accompanying error messages provide details of the error.",
            "*Action: Examine the accompanying error messages that provide the details of why and where the command execution failed. Resolve the reported problem and retry."
            }},

        {PrCgMsgID.QOSMSERVER_CONNECT_FAILED.ID, new String[] {
            "Verbindung mit QoS-Managementserver für Cluster {0} konnte nicht hergestellt werden",
            "*Cause: An attempt to connect to the QoS Management Server for this cluster failed.",
            "*Action: Examine the accompanying error messages for details."
        }},
        {PrCgMsgID.QOSMSERVER_COMMUNICATION_FAILED.ID, new String[] {
            "Die Verbindung zum Rapid Home Provisioning-Daemon wurde unterbrochen.",
            "*Cause: The requested operation failed because the connection to the Rapid Home Provisioning daemon process for this cluster was lost.",
            "*Action: Start the Rapid Home Provisioning daemon and retry the command."
        }},

        {PrCgMsgID.EITHER_OPTION_REQUIRED.ID,
         new String[]
             {
            "Unvereinbare Provisioning-Optionen \"{0}\" und \"{1}\"",
           "*Cause: The command was specified with conflicting options for Rapid Home Provisioning.",
           "*Action: Specify one option or the other but not both."
            }},

        {PrCgMsgID.GENERATEPATH_NOT_EXISTS.ID, new String[] {
                "Antwortdatei-Zielpfad \"{0}\" ist nicht vorhanden.",
                "*Cause: An attempt to locate the specified response file generate path failed.",
                "*Action: Make sure that the specified response file generate path exists."
            }},
            {PrCgMsgID.GENERATEPATH_NOT_DIRECTORY.ID, new String[] {
                "Antwortdatei-Zielpfad \"{0}\" ist kein Verzeichnis.",
                "*Cause: The specified response file generate path was not a directory.",
                "*Action: Make sure that the specified response file generate path is a directory."
           }},
            {PrCgMsgID.RESPONSEFILE_EMPTY.ID, new String[] {
                "Oracle Grid Infrastructure-Antwortdatei \"{0}\" ist leer.",
                "*Cause: An attempt to read the specified Oracle Grid Infrastructure response file failed.",
                "*Action: Ensure that the Oracle Grid Infrastructure response file is correctly specified and is not empty."
            }},
            {PrCgMsgID.GENERATEPATH_NO_PERM.ID, new String[] {
                "Unzureichende Berechtigungen zum Erstellen der Datei im Pfad, in den die generierte Antwortdatei kopiert wird \"{0}\"",
                "*Cause: An attempt to create a file in the specified response file generate path failed.",
                "*Action: Ensure that the user issuing the command has authority to create files in the specified response file generate path."
           }},
              {PrCgMsgID.INVALID_CLUSTERNODES.ID, new String[] {
                  "Knotenspezifikation \"{0}\" ist ungültig.",
                  "*Cause: The value supplied for a node specification was invalid.",
                    "*Action: Supply a node specification in the form of \"<node_name>:<node_vip>[:<node_role>]\" and retry."
            }},
	       {PrCgMsgID.NODE_ELEMS_MISMATCH.ID, new String[] {
		   "Knotenspezifikation \"{0}\" ist nicht mit Spezifikation vorheriger Knoten konsistent.",
		   "*Cause: The number of elements specified for a node did not match that of other nodes specified.",
		    "*Action: Supply a node specification in the same form for each node and retry. For Flex clusters, use \"<node_name>:<node_vip>:<node_role>\". For non-Flex clusters, use \"<node_name>:<node_vip>\"."
            }},
              {PrCgMsgID.INVALID_DATE_VALUE.ID, new String[] {
                  "Das für Argument \"{0}\" angegebene Datum ist ungültig.",
                  "*Cause: The value specified for a date was invalid.",
                    "*Action: Supply a date numeric value in the format \"YYYY-MM-DD\" and retry."
                }},

            {PrCgMsgID.CREDENTIALS_MISSING.ID, new String[] {
             "Die für die Remote-Knotenverbindung erforderlichen Zugangsdaten fehlen.",
             "*Cause: The requested operation was rejected because the credentials required for the remote node connection were not provided.",
             "*Action: Retry providing either the credentials needed for the remote connection or a working copy with Rapid Home Provisioning target."
            }},
            {PrCgMsgID.ACTIONSCRIPT_NOT_EXECUTABLE.ID, new String[] {
                "Die für die Option \"-actionscript\" angegebene Datei \"{0}\" ist nicht ausführbar.",
                "*Cause: An attempt to add a ''useraction'' failed because the file specified for the ''-actionscript'' option was not marked as executable in the filesystem.",
                "*Action: Retry the command after making sure the specified file is an executable script."
            }},
            {PrCgMsgID.IMAGETYPE_NAME_NOT_ALLOWED.ID, new String[]
               {
                   "Angegebener Imagetypname \"{0}\" beginnt mit reserviertem Text.",
                   "*Cause:  The image type name was not valid. Image type names must not begin with \"ORACLE\" or \"RHP_\".",
                   "*Action: Specify a valid image type name and retry the command."
            }},
            {PrCgMsgID.INVALID_NODE_COUNT_GIP.ID, new String[]
               {
                 "Mehrere Knoten wurden für ein Provisioning nur der Software angegeben.",
                 "*Cause: A request for software-only provisioning was rejected because it specified mulitple target nodes with the '-node' option. With the '-node' option, only a single node may be specified, while for software-only provisioning on all nodes of the cluster, the '-node' option should not be specified.",
                 "*Action: Retry the 'add workingcopy' command without the '-node' option or specify only one node for the '-node' option."
            }},
              {PrCgMsgID.MANDATORY_NODE.ID, new String[]
             {
               "Option \"-node\" fehlt",
               "*Cause: The rapid home provisioning request specified -dbtype SINGLE but omitted -node.",
                 "*Action: Reissue the command by including the -node option."
             }},
              {PrCgMsgID.INVALID_NODE_COUNT_SNP.ID, new String[]
            {
                 "Mehrere Knoten wurden für das Provisioning eines Einzelinstanzdatenbank-Homes angegeben.",
                 "*Cause: The number of nodes specified for single instance database home provisioning was not one.",
                 "*Action: Specify only one node for the -node option."
            }},
              {PrCgMsgID.INVALID_RHPC_COMMAND.ID, new String[]
            {
                "Ein nicht unterstützter \"rhpctl\"-Befehl wurde im Rapid Home Provisioning-Client abgesetzt.",
                "*Cause: A 'rhpctl' command was submitted on Rapid Home Provisioning Client.",
                 "*Action: Run the 'rhpctl' command on Rapid Home Provisioning Server."
            }},
              {PrCgMsgID.NO_NFS_FOR_SAP.ID, new String[]
             {
                  "Ungültiger Speichertyp \"NFS\" für Standalone Provisioning angegeben",
                  "*Cause: Storage type NFS was specified for standalone provisioning.",
                  "*Action: Reissue the command with storage type LOCAL."
             }},
           {PrCgMsgID.INVALID_STYPE_SNP.ID, new String[]
             {
                  "Ungültiger Speichertyp \"{0}\" für Provisioning von Einzelinstanzdatenbank-Home",
                  "*Cause: An unsupported storage type was specified for single instance database home provisioning.",
                  "*Action: Reissue the command with storage type LOCAL."
             }},
            {PrCgMsgID.SNP_ADD_WC_FAIL.ID, new String[]
            {
         	"Ein Knoten, der nicht Teil des Clusters war, wurde für Provisioning von Einzelknoten angegeben.",
        	 "*Cause: An rhpctl command for single node provisioning was rejected because the specified node was not a member of the cluster on which the command was executed.",
        	 "*Action: Either specify a node that is a member of a cluster, or specify '-target STANDALONE' and supply the required connection credentials."

            }},
	{PrCgMsgID.DELETE_GHS_FAILED_IMAGES_EXIST.ID, new String[]
          {
		"Rapid Home Provisioning-Server konnte nicht gelöscht werden, da er mindestens ein Image enthält",
		"*Cause: An attempt to delete the Rapid Home Provisioning Server was rejected because it was configured with one or more images.",
		"*Action: Either reissue the command with the '-force' option, or delete all the images."
           }},
	{PrCgMsgID.SET_IMAGE_EXIST_FAILED.ID, new String[]
          {
		"Imageregistrierung bei Rapid Home Provisioning-Server konnte nicht aktualisiert werden",
		"*Cause: An attempt to update the image registration with the Rapid Home Provisioning Server failed.",
		"*Action: Examine the accompanying error messages for details."
           }},
	{PrCgMsgID.GET_IMAGE_EXIST_FAILED.ID, new String[]
          {
		"Es konnte nicht festgestellt werden, ob dieser Rapid Home Provisioning-Server Images enthält",
		"*Cause: An attempt to determine whether this Rapid Home Provisioning Server has any images failed.",
		"*Action: Examine the accompanying error messages for details."
           }},
	 {PrCgMsgID.INVALID_TARGETNODE.ID, new String[]
           {
		"Ungültige Spezifikation von Zielknoten in Rapid Home Provisioning-Servercluster.",
		"*Cause: An attempt to add a working copy on the target node was rejected because the target node is a member of the Rapid Home Provisioning Server cluster.",
		"*Action: Reissue the 'add workingcopy' command specifying a targetnode that is not a member of the Rapid Home Provisioning Server cluster."
           }},
	 {PrCgMsgID.INVALID_DATE_RANGE.ID, new String[]
           {
		"Datumsbereiche \"-from\" und \"-to\" ungültig",
		"*Cause: On a srvctl query audit request, a '-to' date was supplied that was not later than the '-from' date supplied.",
		"*Action: Retry the command with a '-to' date later than the '-from' date."
           }},
	 {PrCgMsgID.FORB_OPT_SNP.ID, new String[]
           {
		"Ungültige Spezifikation von Option \"-{0}\" für das Provisioning eines Einzelinstanzdatenbank-Homes.",
		"*Cause: The requested operation was rejected because an option which was not supported for single instance database home provisioning was specified.",
		"*Action: Reissue the command by omitting the specified option."
           }},
	{PrCgMsgID.INVALID_TARGET_NODE_COUNT.ID,
          new String[]
           {
	     "Für Provisioning von Oracle Database Home in einem Rapid Home Provisioning-Cluster wurde mehr als ein Knoten angegeben.",
	     "*Cause: The number of nodes specified for Oracle database home on a non Rapid Home Provisioning clusters was not one.",
	     "*Action: Specify only one node for the -targetnode option."
           }},
        {PrCgMsgID.USER_NOT_EXISTS.ID,
          new String[]
           {
	           "Benutzer {0} ist nicht vorhanden.",
               "*Cause: An internal error occurred.",
               "*Action: Contact Oracle Support Services."
           }},
        {PrCgMsgID.RHP_SUBMIT_ACTION_FAILED.ID,
          new String[]
           {
	           "Rapid Home Provisioning-Aktion für Befehl \"{0} {1}\" konnte nicht ausgeführt werden",
               "*Cause: An attempt to execute an RHP action failed. The accompanying error messages provide detailed failure information.",
               "*Action: Examine the accompanying error messages, address issues reported, and retry."
           }},
        {PrCgMsgID.CLOSE_PROXY_FAILED.ID,
          new String[]
           {
	           "Proxyverbindung konnte nicht beendet werden",
               "*Cause: An attempt to close a connection created by a proxy failed. The accompanying error messages provide detailed failure information.",
               "*Action: Examine the accompanying error messages, address issues reported, and retry."
           }},
        {PrCgMsgID.MOVE_GI_SELF_FAILED.ID,
           new String[]
           {
	           "Grid Infrastructure konnte nicht in Cluster \"{0}\" verschoben werden",
               "*Cause: An attempt to move the GI to the specified cluster failed. The accompanying error messages provide detailed failure information.",
               "*Action: Examine the accompanying error messages, address issues reported, and retry."
           }},
        {PrCgMsgID.INVOKE_RHPS_FAILED.ID,
           new String[]
           {
	           "Remote-Vorgang auf dem Rapid Home Provisioning-Server konnte nicht ausgeführt werden",
               "*Cause: An attempt to execute a remote operation on the RHPS failed. The accompanying error messages provide detailed failure information.",
               "*Action: Examine the accompanying error messages, address issues reported, and retry."
           }},
        {PrCgMsgID.INVOKE_RHPC_FAILED.ID,
           new String[]
           {
	           "Remote-Vorgang auf dem Rapid Home Provisioning-Client konnte nicht ausgeführt werden",
               "*Cause: An attempt to execute a remote operation on the RHPC failed. The accompanying error messages provide detailed failure information.",
               "*Action: Examine the accompanying error messages, address issues reported, and retry."
           }},
        {PrCgMsgID.RHP_REMOVE_EMAIL_CREDENTIALS_FAILED.ID,
           new String[]
           {
	           "Benachrichtigungszugangsdaten konnten nicht entfernt werden",
               "*Cause: An attempt to remove notification credentials from the Rapid Home Provisioning instance failed. The accompanying error messages provide detailed failure information.",
               "*Action: Examine the accompanying error messages, address issues reported and retry."
           }},
         {PrCgMsgID.INVALID_CRED_VERSION.ID,
           new String[]
           {
	       "Die angegebene Version \"{0}\" ist ungültig.",
	       "*Cause: The requested operation failed because the specified version either does not exist or is not supported. The supported versions are 12.1.0.2.0 or higher.",
	       "*Action: Retry the command, specifying a version of 12.1.0.2.0 or higher."
           }},
         {PrCgMsgID.INVALID_SYNTAX_GROUPS.ID,
           new String[]
           {
	       "Ungültige Syntax für Option \"-groups\" in Befehl \"add workingcopy\"",
               "*Cause: An 'add workingcopy' command specified a '-groups' argument which could not be parsed.",
               "*Action: Reissue the command with the correct syntax. Refer to the command inline help or product documentation for details on the correct syntax."
           }},
         {PrCgMsgID.INVALID_GROUPKEYWORD.ID,
            new String[]
            {
	        "Unbekannte Gruppen \"{0}\" in Option \"-groups\" in Befehl \"add workingcopy\" angegeben",
	        "*Cause: An ''add workingcopy'' command specified an unknown group in the ''-groups'' argument.",
	        "*Action: Reissue the command with valid groups. Refer to the product documentation for details."
            }},
         {PrCgMsgID.INVALID_GROUPVALUE.ID,
            new String[]
            {
	        "Ungültiger Wert \"{0}\" für Gruppen in Option \"-groups\" in Befehl \"add workingcopy\" angegeben",
	        "*Cause: An ''add workingcopy'' command specified an invalid value for the groups in the ''-groups'' argument.",
	        "*Action: Reissue the command with valid groups values. Refer to the product documentation for details."
            }},
         {PrCgMsgID.REPEATED_GROUPKEYWORD.ID,
            new String[]
            {
	        "Gruppe \"{0}\" ist mehr als einmal in Option \"-groups\" im Befehl \"add workingcopy\" angegeben",
	        "*Cause: An ''add workingcopy'' command specified a group keyword multiple times in the ''-groups'' argument.",
	        "*Action: Reissue the command with each group keyword specified only once."
            }},
         {PrCgMsgID.FIXUP_TASK_SUCCESSFUL.ID,
            new String[]
            {
	        "CVU-Anpassungsvorgang \"{0}\" erfolgreich.",
	        "*Cause: The indicated Cluster Verification Utility (CVU) fixup operation succeeded.",
	        "*Action: None."
           }},
         {PrCgMsgID.FIXUP_TASK_FAILED.ID,
            new String[]
            {
	        "CVU-Anpassung konnte \"{0}\" auf Knoten \"{1}\" nicht korrigieren.",
	        "*Cause: The indicated Cluster Verification Utility (CVU) fixup operation encountered an error.",
 	        "*Action: Examine the accompanying error messages, fix the problems indicated, and retry the operation."
           }},
         {PrCgMsgID.FIXUP_TASK_UNKNOWN.ID,
            new String[]
            {
	        "Status der CVU-Anpassungsaufgabe \"{0}\" ist unbekannt.",
	        "*Cause: An attempt to fetch the results of the indicated Cluster Verification Utility (CVU) fixup operation failed.",
	        "*Action: Retry the operation. Contact Oracle Support Services if the problem persists."
           }},
       {PrCgMsgID.AU_AG_PATH_SAME.ID,
          new String[]
          {
              "Für die Optionen \"-aupath\" und \"-agpath\" wurde derselbe Wert angegeben",
              "*Cause: An 'add workingcopy' command was rejected because it specified the same value for both the '-aupath' and '-agpath' options.",
              "*Action: Reissue the command specifying different paths for the '-aupath' and '-agpath' options. Refer to the product documentation for details."
          }},
      {PrCgMsgID.ADD_DEL_NODE_GI_GHC_NOT_SUPPORTED.ID,
         new String[]
         {
           "Die Optionen \"addnode\" und \"deletenode\" werden für ein Oracle Grid Infrastructure Home nicht vom Rapid Home Provisioning-Client unterstützt.",
           "*Cause: The attempted 'addnode' or 'deletenode' operation for an Oracle Grid Infrastructure home was rejected because it was not supported by the Rapid Home Provisioning Client.",
           "*Action: Retry the command from the Rapid Home Provisioning Server."
        }},
      {PrCgMsgID.FIRSTNODE_DUP.ID,
          new String[] {
            "Knoten \"{0}\" sowohl mit Option \"-firstnode\" als auch mit Option \"-batches\" angegeben.",
            "*Cause: The attempted patching operation was rejected because the indicated\n         node was specified using the ''-firstnode'' option and was also\n         included in a batch specified for the ''-batches'' option.",
            "*Action: Retry the command, either removing the indicated node from the\n         values specified for the ''-batches'' option or specifying a different\n         node as the first node."
      }},
    {PrCgMsgID.GET_GHS_CERT_FAILED.ID, new String[] {
	       "Das Clusterzertifikat des Rapid Home Provisioning-Servers konnte für den Rapid Home Provisioning-Client nicht abgerufen werden",
	       "*Cause: An attempt to import client data failed because the RHPS_CERTIFICATE attribute for the Rapid Home Provisioning Client could not be retrieved.",
	       "*Action: Examine the accompanying error messages for details, address issues reported, and retry."
           }},
     {PrCgMsgID.GET_GHS_GUID_FAILED.ID, new String[] {
	       "Die Cluster-GUID des Rapid Home Provisioning-Servers konnte für den Rapid Home Provisioning-Client nicht abgerufen werden",
	       "*Cause: An attempt to import client data failed because the RHPS_GUID attribute for the Rapid Home Provisioning Client could not be retrieved.",
	       "*Action: Examine the accompanying error messages for details, address issues reported, and retry."
           }},
    {PrCgMsgID.SET_RHPS_CERTIFICATE_FAILED.ID, new String[] {
	       "Das RHPS_CERTIFICATE-Attribut {0} konnte für den Rapid Home Provisioning-Client nicht aktualisiert werden",
	       "*Cause: An attempt to update the indicated RHPS_CERITIFICATE attribute for the Rapid Home Provisioning Client failed.",
	       "*Action: Examine the accompanying error messages for details, , address issues reported, and retry."
        }},
    {PrCgMsgID.SET_RHPS_GUID_FAILED.ID, new String[] {
	       "Das RHPS_GUID-Attribut {0} konnte für den Rapid Home Provisioning-Client nicht aktualisiert werden",
	       "*Cause: An attempt to update the indicated RHPS_GUID attribute for the Rapid Home Provisioning Client failed.",
	       "*Action: Examine the accompanying error messages for details, address issues reported, and retry."
           }},
     {PrCgMsgID.FORB_GROUPS_OPT.ID, new String[] {
                "Die Option '-groups' ist für das Nur-Software-Provisioning von Grid Home ohne die Option '-local' nicht gültig.",
                "*Cause: The requested operation was rejected because the '-groups' option\n         was not supported for software-only Grid Home Provisioning\n         unless the '-local' option was also specified.",
                "*Action: Reissue the command, either omitting the '-groups' option,\n         or adding the '-local' option."
            }},
		
          {PrCgMsgID.USAGE_GHCTL.ID,
                new String[] {
                    "Verwendung: rhpctl <command> <object> [<options>]",
                    "*Cause: Status message",
                    "*Action: Not an error"
                }},

          {PrCgMsgID.USAGE_GHCTL_VERB.ID,
                new String[] {
                    "    Befehle: add|addnode|allow|delete|deleteimage|deletenode|disallow|discover|export|grant|import|insertimage|modify|promote|query|reset|revoke|verify",
                    "*Cause: Status message",
                    "*Action: Not an error"
                }},

          {PrCgMsgID.USAGE_GHCTL_NOUN.ID, 
                new String[] {
                    "    Objekte: client|database|diskgroup|gihome|image|role|series|server|site|user|workingcopy",
                    "*Cause: Status message",
                    "*Action: Not an error"
                }},

          {PrCgMsgID.USAGE_GHCTL_DETAIL.ID,
                new String[] {
                    "Für detaillierte Hilfe zu jedem Befehl und Objekt und dessen Optionen verwenden Sie:",
                    "*Cause: Status message",
                    "*Action: Not an error"
                }},

          {PrCgMsgID.USAGE_GHCTL_HELPER.ID, 
                new String[] {
                   "  rhpctl <command> <object> -help",
                   "*Cause: Status message",
                   "*Action: Not an error"
                }},

         {PrCgMsgID.USAGE_DISKGROUP_ADD.ID, new String[] {
    	     "Verwendung: rhpctl add diskgroup -diskgroup <diskgroup_name>",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

         {PrCgMsgID.ADD_DISKGROUP_PURPOSE.ID, new String[]
           {
            "\nFügt Datenträgergruppe der Liste mit Datenträgergruppen hinzu, die zur Verwendung durch den Rapid Home Provisioning-Server verfügbar sind.\n", 
            "*Cause:    Status message",
            "*Action:   Not an error"
           }},

         {PrCgMsgID.ADD_CLIENT_PURPOSE.ID, new String[]
           {
            "\nFügt einen Rapid Home Provisioning-Client zur Rapid Home Provisioning-Serverkonfiguration hinzu.\n",
            "*Cause:    Status message",
            "*Action:   Not an error"
           }},

         {PrCgMsgID.USAGE_CLIENT_ADD.ID, new String[] {
            "Verwendung: rhpctl add client -client <cluster_name> [-toclientdata <path>] [-targetnode <node_name> {-sudouser <sudo_user_name> -sudopath <sudo_binary_location> | -root}] [-maproles <role>=<username>[+<username>...][,<role>=<username>[+<username>...]...]] [-version <version>]",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

         {PrCgMsgID.ADD_ROLE_PURPOSE.ID, new String[] {
            "\nFügt der Liste der vorhandenen Rollen in der Rapid Home Provisioning-Serverkonfiguration eine neue Rolle hinzu.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
           }},

         {PrCgMsgID.USAGE_ROLE_ADD.ID, new String[] {
            "Verwendung: rhpctl add role -role <role_name> -hasRoles <roles>",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

         {PrCgMsgID.ADD_IMAGE_PURPOSE.ID, new String[] {
            "\nErstellt ein neues Image aus einer bestehenden Arbeitskopie.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
           }},


         {PrCgMsgID.USAGE_IMAGE_ADD.ID, new String[] {
            "Verwendung: rhpctl add image -image <image_name> -workingcopy <workingcopy_name> [-imagetype <image_type>] [-series <series_name>] [-state {TESTABLE|RESTRICTED|PUBLISHED}]",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

         {PrCgMsgID.ADD_SERIES_PURPOSE.ID, new String[] {
            "\nFügt eine Reihe hinzu.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
           }}, 
      
         {PrCgMsgID.USAGE_SERIES_ADD.ID, new String[] {
            "Verwendung: rhpctl add series -series <series_name> [-image <image_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
           }}, 

         {PrCgMsgID.ADD_WORKINGCOPY_PURPOSE.ID, new String[] {
            "\nFügt eine Arbeitskopie hinzu.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
          }},

         {PrCgMsgID.USAGE_WORKINGCOPY_ADD.ID, new String[] {
            "Verwendung: rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> [-oraclebase <oraclebase_path>] [-path <where_path>] [-storagetype {NFS | LOCAL | RHP_MANAGED}] [-user <user_name>] [-dbname <unique_db_name> [-dbtype {RACONENODE | RAC | SINGLE}] [-datafileDestination <datafileDestination_path>] [-dbtemplate <file_path> | <image_name>:<relative_file_path>]",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

         {PrCgMsgID.USAGE_WORKINGCOPY_ADD1.ID, new String[] {
                    " {-node <node_list> | -serverpool <pool_name> [-pqpool <pool_name> | -newpqpool <pool_name> -pqcardinality <cardinality>] | -newpool <pool_name> -cardinality <cardinality> [-pqpool <pool_name> | -newpqpool <pool_name> -pqcardinality <cardinality>]} [-cdb] [-pdbName <pdb_prefix> [-numberOfPDBs <pdb_count>]]] [-client <cluster_name>] [-ignoreprereq | -fixup]",
                    "*Cause: Status message",
                    "*Action: Not an error"
         }}, 

         {PrCgMsgID.USAGE_WORKINGCOPY_ADD2.ID, new String[] {
                    " [-responsefile <response_file_path>] [-clusternodes <nodelist>] [-groups <grouplist>] [-root | -sudouser <sudo_user_name> -sudopath <sudo_binary_path>] [-notify [-cc <user_list>]] [-asmclientdata <data_path>] [-gnsclientdata <data_path>] [-clustermanifest <data_path>] [-softwareonly] [-local] [-inventory <inventory_path>] [-targetnode <target_node_name>] [-agpath <read_write_path> -aupath <gold_image_path>] [-supersede <workingcopy_name_list>] [-useractiondata <user_action_data>] [-help <options>]",
                    "*Cause: Status message",
                    "*Action: Not an error"
         }}, 

         {PrCgMsgID.QUERY_CLIENT_PURPOSE.ID, new String[] {
            "\nDruckt die Konfiguration eines Client aus.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
           }}, 
       
         {PrCgMsgID.CONFIG_CLIENT_PURPOSE.ID, new String[] {
            "\nDruckt die Konfiguration eines Client aus.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
           }}, 
       
         {PrCgMsgID.USAGE_CLIENT_QUERY.ID, new String[] {
            "Verwendung: rhpctl query client [-client <cluster_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
           }}, 
       
         {PrCgMsgID.USAGE_CLIENT_CONFIG.ID, new String[] {
            "Verwendung: rhpctl config client [-client <cluster_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
           }}, 

         {PrCgMsgID.QUERY_ROLE_PURPOSE.ID, new String[] {
            "\nListet die Details einer Rolle auf.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
           }}, 
      
         {PrCgMsgID.CONFIG_ROLE_PURPOSE.ID, new String[] {
            "\nListet die Details einer Rolle auf.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
           }}, 
      
         {PrCgMsgID.USAGE_ROLE_QUERY.ID, new String[] {
            "Verwendung: rhpctl query role [-role <role_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
           }}, 
      
         {PrCgMsgID.USAGE_ROLE_CONFIG.ID, new String[] {
            "Verwendung: rhpctl config role [-role <role_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
           }}, 
      
         {PrCgMsgID.QUERY_SERVER_PURPOSE.ID, new String[] {
            "\nZeigt die Konfiguration des Servers an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.CONFIG_SERVER_PURPOSE.ID, new String[] {
            "\nZeigt die Konfiguration des Servers an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},
      
         {PrCgMsgID.USAGE_SERVER_QUERY.ID, new String[] {
            "Verwendung: rhpctl query server",
             "*Cause: Status message",
             "*Action: Not an error"
        }}, 
      
         {PrCgMsgID.USAGE_SERVER_CONFIG.ID, new String[] {
            "Verwendung: rhpctl config server",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.QUERY_IMAGE_PURPOSE.ID, new String[] {
            "\nZeigt die Konfiguration eines bestehenden Image an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.CONFIG_IMAGE_PURPOSE.ID, new String[] {
            "\nZeigt die Konfiguration eines bestehenden Image an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},
      
         {PrCgMsgID.USAGE_IMAGE_QUERY.ID, new String[] {
            "Verwendung: rhpctl query image [[-image <image_name> [-dbtemplate]] | [[-imagetype <image_type>] [-version <version>] [-platform <platform>]]]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},
      
         {PrCgMsgID.USAGE_IMAGE_CONFIG.ID, new String[] {
            "Verwendung: rhpctl config image [-image <image_name> [-privs] [-dbtemplate]]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.QUERY_SERIES_PURPOSE.ID, new String[] {
            "\nZeigt die Konfiguration einer Reihe an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.CONFIG_SERIES_PURPOSE.ID, new String[] {
            "\nZeigt die Konfiguration einer Reihe an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},
      
         {PrCgMsgID.USAGE_SERIES_QUERY.ID, new String[] {
            "Verwendung: rhpctl query series [-series <series_name> | -image <image_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},
      
         {PrCgMsgID.USAGE_SERIES_CONFIG.ID, new String[] {
            "Verwendung: rhpctl config series [-series <series_name> | -image <image_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},
      

         {PrCgMsgID.QUERY_WORKINGCOPY_PURPOSE.ID, new String[] {
            "\nZeigt die Konfiguration einer Arbeitskopie an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.CONFIG_WORKINGCOPY_PURPOSE.ID, new String[] {
            "\nZeigt die Konfiguration einer Arbeitskopie an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

	 {PrCgMsgID.USAGE_WORKINGCOPY_QUERY.ID, new String[] {
            "Verwendung: rhpctl query workingcopy [-workingcopy <workingcopy_name> | [-image <image_name>] [-client <cluster_name>]]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.USAGE_WORKINGCOPY_CONFIG.ID,
          new String[] {
            "Verwendung: rhpctl config workingcopy [-workingcopy <workingcopy_name> [-privs] | -image <image_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.MIGRATE_DISKGROUP_PURPOSE.ID, new String[] {
            "\nMigriert Daten von einer alten Datenträgergruppe zu einer neuen Datenträgergruppe.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_DISKGROUP_MIGRATE.ID, new String[] {
            "Verwendung: rhpctl migrate diskgroup -olddiskgroup <old_diskgroup_name> -newdiskgroup <new_diskgroup_name>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.IMPORT_CLIENT_PURPOSE.ID, new String[] {
            "\nImportiert Daten aus einer Clientdatendatei in das Repository.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_CLIENT_IMPORT.ID, new String[] {
            "Verwendung: rhpctl import client -clientdata <file_path>",
             "*Cause: Status message",
             "*Action: Not an error"
          }},

          {PrCgMsgID.IMPORT_IMAGE_PURPOSE.ID, new String[] {
            "\nErstellt ein neues Image aus dem angegebenen Pfad.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_IMAGE_IMPORT.ID, new String[] {
            "Verwendung: rhpctl import image -image <image_name> -path <path> [-imagetype <image_type>] [-pathowner <username>] [-state {TESTABLE|RESTRICTED|PUBLISHED}] [-client <cluster_name>] [-targetnode <node_name> [-sudouser <sudo_user_name> -sudopath <sudo_binary_path> | -root]] [-useractiondata <user_action_data>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.EXPORT_CLIENT_PURPOSE.ID, new String[] {
            "\nExportiert Daten aus dem Repository in eine Clientdatendatei.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
         }},
       
         {PrCgMsgID.USAGE_CLIENT_EXPORT.ID, new String[] {
            "Verwendung: rhpctl export client -client <cluster_name> -clientdata <file_path> ",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

          {PrCgMsgID.EXPORT_IMAGE_PURPOSE.ID, new String[] {
            "\nExportiert Imagedaten in den angegebenen Pfad.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_IMAGE_EXPORT.ID, new String[] {
            "Verwendung: rhpctl export image -image <image_name> -path <path>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

          {PrCgMsgID.EXPORT_WORKINGCOPY_PURPOSE.ID, new String[] {
            "\nExportiert Daten der Arbeitskopie in den angegebenen Zielpfad.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_WORKINGCOPY_EXPORT.ID, new String[] {
            "Verwendung: rhpctl export workingcopy -workingcopy <workingcopy_name> -path <path>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.DELETE_CLIENT_PURPOSE.ID, new String[] {
            "\nLöscht einen angegebenen Client.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_CLIENT_DELETE.ID, new String[] {
            "Verwendung: rhpctl delete client -client <cluster_name> [-force]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},


          {PrCgMsgID.DELETE_ROLE_PURPOSE.ID, new String[] {
            "\nLöscht eine angegebene Rolle.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_ROLE_DELETE.ID, new String[] {
            "Verwendung: rhpctl delete role -role <role_name>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

          {PrCgMsgID.DELETE_IMAGE_PURPOSE.ID, new String[] {
            "\nLöscht ein vorhandenes Image.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_IMAGE_DELETE.ID, new String[] {
            "Verwendung: rhpctl delete image -image <image_name>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.DELETE_SERIES_PURPOSE.ID, new String[] {
            "\nLöscht eine Reihe.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_SERIES_DELETE.ID, new String[] {
            "Verwendung: rhpctl delete series -series <series_name> [-force]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.DELETE_WORKINGCOPY_PURPOSE.ID, new String[] {
            "\nLöscht eine Arbeitskopie.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_WORKINGCOPY_DELETE.ID, new String[] {
            "Verwendung: rhpctl delete workingcopy -workingcopy <workingcopy_name> [-notify [-cc <user_list>]] [-force] [[-targetnode <node_name>] -root | -sudouser <sudo_user_name> -sudopath <sudo_binary_path>] [-useractiondata <user_action_data>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.MOVE_WORKINGCOPY_PURPOSE.ID, new String[] {
            "\nVerschiebt die alte Arbeitskopie in die neue Arbeitskopie.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_WORKINGCOPY_MOVE.ID, new String[] {
            "Verwendung: rhpctl move workingcopy -workingcopy <workingcopy_name> -newworkingcopy <workingcopy_name>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.PROMOTE_WORKINGCOPY_PURPOSE.ID, new String[] {
            "\nStuft eine Arbeitskopie hoch.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_WORKINGCOPY_PROMOTE.ID, new String[] {
            "Verwendung: rhpctl promote workingcopy -workingcopy <workingcopy_name> -state {TESTABLE|RESTRICTED|PUBLISHED}",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

          {PrCgMsgID.PROMOTE_IMAGE_PURPOSE.ID, new String[] {
            "\nStuft ein Image hoch.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_IMAGE_PROMOTE.ID, new String[] {
            "Verwendung: rhpctl promote image -image <image_name> -state {TESTABLE|RESTRICTED|PUBLISHED}",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

          {PrCgMsgID.INSERTIMAGE_SERIES_PURPOSE.ID, new String[] {
            "\nFügt ein neues Image in eine Reihe ein.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_SERIES_INSERTIMAGE.ID, new String[] {
            "Verwendung: rhpctl insertimage series -series <series_name> -image <image_name> [-before <image_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},


          {PrCgMsgID.DELETEIMAGE_SERIES_PURPOSE.ID, new String[] {
            "\nLöscht ein Image aus einer Reihe.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_SERIES_DELETEIMAGE.ID, new String[] {
            "Verwendung: rhpctl deleteimage series -series <series_name> -image <image_name>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

       {PrCgMsgID.SUBSCRIBE_SERIES_PURPOSE.ID, new String[] {
            "\nEine Imagereihe für den angegebenen Benutzer abonnieren.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
       }},

         {PrCgMsgID.USAGE_SERIES_SUBSCRIBE.ID, new String[] {
            "Verwendung: rhpctl subscribe series -series <series_name> [-user <user_name> [-client <cluster_name>]]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

          {PrCgMsgID.UNSUBSCRIBE_SERIES_PURPOSE.ID, new String[] {
            "\nImagereihenabonnement des Benutzers kündigen.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_SERIES_UNSUBSCRIBE.ID, new String[] {
            "Verwendung: rhpctl unsubscribe series -series <series_name> [-user <user_name> [-client <cluster_name>]]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

          {PrCgMsgID.SCRAPE_IMAGE_PURPOSE.ID, new String[] {
            "\nErstellt ein Gold Image aus der angegebenen Arbeitskopie.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_IMAGE_SCRAPE.ID, new String[] {
            "Verwendung: rhpctl scrape image -image <image_name> -workingcopy <workingcopy_name>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},


          {PrCgMsgID.ALLOW_IMAGE_PURPOSE.ID, new String[] {
            "\nErlaubt einem Benutzer oder einer Rolle den Zugriff auf das Image.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_IMAGE_ALLOW.ID, new String[] {
            "Verwendung: rhpctl allow image -image <image_name> {-user <user_name> [-client <cluster_name>] | -role <role_name>}",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

	  {PrCgMsgID.DISALLOW_IMAGE_PURPOSE.ID, new String[] {
            "\nVerweigert einem Benutzer oder einer Rolle den Zugriff auf das Image.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_IMAGE_DISALLOW.ID, new String[] {
            "Verwendung: rhpctl disallow image -image <image_name> {-user <user_name> [-client <cluster_name>] | -role <role_name>}",
             "*Cause: Status message",
             "*Action: Not an error"
        }},


          {PrCgMsgID.MODIFY_IMAGE_PURPOSE.ID, new String[] {
            "\nÄndert den Status eines Images.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_IMAGE_MODIFY.ID, new String[] {
            "Verwendung: rhpctl modify image -image <image_name> -state {TESTABLE|RESTRICTED|PUBLISHED}",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

	 {PrCgMsgID.GRANT_ROLE_PURPOSE.ID, new String[] {
            "\nErteilt einem Clientbenutzer eine Rolle.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},
       
         {PrCgMsgID.USAGE_ROLE_GRANT.ID, new String[] {
            "Verwendung: rhpctl grant role {-role <role_name> { -user <user_name> [-client <cluster_name>] | -grantee <role_name>}} | {[-client <cluster_name>] -maproles <role>=<user_name>[+<user_name>...][,<role>=<user_name>[+<user_name>...]...]}",
             "*Cause: Status message",
             "*Action: Not an error"
        }},
       
	 {PrCgMsgID.REVOKE_ROLE_PURPOSE.ID, new String[] {
            "\nEntzieht einem Clientbenutzer eine Rolle.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},
       
         {PrCgMsgID.USAGE_ROLE_REVOKE.ID, new String[] {
            "Verwendung: rhpctl revoke role {-role <role_name> { -user <user_name> [-client <cluster_name>] | -grantee <role_name>}} | {[-client <cluster_name>] -maproles <role>=<user_name>[+<user_name>...][,<role>=<user_name>[+<user_name>...]...]}",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.MODIFY_CLIENT_PURPOSE.ID, new String[] {
            "\nÄndert einen Client.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_CLIENT_MODIFY.ID, new String[] {
            "Verwendung: rhpctl modify client -client <cluster_name> [-enabled {TRUE|FALSE}] [-maproles <role>=<user_name>[+<user_name>...][,<role>=<user_name>[+<user_name>...]...]] [-password]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.QUERY_USER_PURPOSE.ID, new String[] {
            "\nZeigt die Konfiguration des Benutzers an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.CONFIG_USER_PURPOSE.ID, new String[] {
            "\nZeigt die Konfiguration des Benutzers an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_QUERY_USER.ID, new String[] {
            "Verwendung: rhpctl query user {[-user <user_name>] [-client <cluster_name>] | [-role <role_name>]}",
             "*Cause: Status message",
             "*Action: Not an error"
        }},


        {PrCgMsgID.USAGE_CONFIG_USER.ID, new String[] {
            "Verwendung: rhpctl config user {[-user <user_name>] [-client <cluster_name>] | [-role <role_name>]}",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.USAGE_DISKGROUP_REMOVE.ID, new String[] {
           "Verwendung: rhpctl remove diskgroup -diskgroup <diskgroup_name>",
           "*Cause: Status message",
           "*Action: Not an error"
        }},

        {PrCgMsgID.PATCH_WORKINGCOPY_PURPOSE.ID, new String[] {
	   "\nFügt eine neue Arbeitskopie hinzu und verschiebt die Datenbank aus der alten Arbeitskopie in die neue Arbeitskopie.",
	   "*Cause:    Status message",
	   "*Action:   Not an error"
        }},

        {PrCgMsgID.USAGE_WORKINGCOPY_PATCH.ID, new String[] {
	   "Verwendung: rhpctl patch workingcopy -workingcopy <workingcopy_name> -oldworkingcopy <oldworkingcopy_name> -image <image_name> [-oraclebase <oraclebase_path>] [-path <where_path>] -dbname <unique_db_name>  [-client <cluster_name>]",
	   "*Cause: Status message",
	   "*Action: Not an error"
        }},

        {PrCgMsgID.MOVE_DATABASE_PURPOSE.ID, new String[] {
	   "\nVerschiebt eine Datenbank aus der Quellarbeitskopie in die gepatchte Arbeitskopie.\n",
	   "*Cause:    Status message",
	   "*Action:   Not an error"
        }},

        {PrCgMsgID.USAGE_MOVE_DATABASE.ID, new String[] {
	   "Verwendung: rhpctl move database {-sourcewc <workingcopy_name> |\n" +
	   "                             -sourcehome <oracle_home_path> [-oraclebase <oraclebase_path>] [-client <cluster_name>]}\n" +
	   "                            -patchedwc <workingcopy_name> [-image <image_name>] [-path <where_path>] [-dbname <unique_db_name>] [-keepplacement]\n"
	   + "                            ",
	   "*Cause: Status message",
	   "*Action: Not an error"
	}},

        {PrCgMsgID.MODIFY_FILESYSTEM_PURPOSE.ID, new String[] {
            "\nÄndert das Netzwerkdateisystem.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_FILESYSTEM_MODIFY.ID, new String[] {
            "Verwendung: rhpctl modify nfshome -mountpointpath <mount_path> [-exportserver <server_name>] [-exportpath <path>] [-mountoptions <mount_options>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.START_FILESYSTEM_PURPOSE.ID, new String[] {
            "\nMountet das Netzwerkdateisystem.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_FILESYSTEM_START.ID, new String[] {
            "Verwendung: rhpctl start nfshome -mountpointpath <mount_path> [-node <node_list>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.STOP_FILESYSTEM_PURPOSE.ID, new String[] {
            "\nDismountet das Netzwerkdateisystem.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_FILESYSTEM_STOP.ID, new String[] {
            "Verwendung: rhpctl stop nfshome -mountpointpath <mount_path> [-node <node_list>] [-force]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.REMOVE_FILESYSTEM_PURPOSE.ID, new String[] {
            "\nEntfernt das Netzwerkdateisystem.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_FILESYSTEM_REMOVE.ID, new String[] {
            "Verwendung: rhpctl remove nfshome -mountpointpath <mount_path> [-force]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.QUERY_FILESYSTEM_PURPOSE.ID, new String[] {
            "\nZeigt die Konfiguration des Netzwerkdateisystems an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.CONFIG_FILESYSTEM_PURPOSE.ID, new String[] {
            "\nZeigt die Konfiguration des Netzwerkdateisystems an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

        {PrCgMsgID.USAGE_FILESYSTEM_QUERY.ID, new String[] {
            "Verwendung: rhpctl query nfshome [-mountpointpath <mount_path>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.USAGE_FILESYSTEM_CONFIG.ID, new String[] {
            "Verwendung: rhpctl config nfshome [-mountpointpath <mount_path>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.STATUS_FILESYSTEM_PURPOSE.ID, new String[] {
            "\nZeigt den Status des Netzwerkdateisystems an.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_FILESYSTEM_STATUS.ID, new String[] {
            "Verwendung: rhpctl status nfshome -mountpointpath <mount_path>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.ADD_DATABASE_PURPOSE.ID, new String[] {
            "\nErstellt eine Datenbank mit der angegebenen Arbeitskopie.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

       	{PrCgMsgID.USAGE_DATABASE_ADD.ID, new String[] {
            "Verwendung: rhpctl add database -workingcopy <workingcopy_name> -dbname <unique_db_name> [-datafileDestination <datafileDestination_path>] {-node <node_list> | -serverpool <pool_name> [-pqpool <pool_name> | -newpqpool <pool_name> -pqcardinality <cardinality>] | -newpool <pool_name> -cardinality <cardinality> [-pqpool <pool_name> | -newpqpool <pool_name> -pqcardinality <cardinality>]} [-dbtype {RACONENODE | RAC | SINGLE}] [-dbtemplate <file_path> | <image_name>:<relative_file_path>] [-cdb] [-pdbName <pdb_prefix> [-numberOfPDBs <pdb_count>]] [{-sudouser <username> -sudopath <sudo_binary_path>} | -root] [-targetnode <node_name>] [-useractiondata <user_action_data>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

         {PrCgMsgID.DELETE_DATABASE_PURPOSE.ID, new String[] {
            "\nEntfernt die Datenbank, die aus einer angegebenen Arbeitskopie erstellt wurde\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

       	{PrCgMsgID.USAGE_DATABASE_DELETE.ID, new String[] {
            "Verwendung: rhpctl delete database -workingcopy <workingcopy_name> -dbname <unique_db_name> [-root | -sudouser <sudo_user_name> -sudopath <sudo_binary_path>] [-targetnode <node_name>] [-useractiondata <user_action_data>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.REMOVE_DISKGROUP_PURPOSE.ID, new String[] {
            "\nEntfernt die Datenträgergruppe aus der Liste der Datenträgergruppen.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

    	{PrCgMsgID.USAGE_USER_DELETE.ID, new String[] {
            "Verwendung: rhpctl delete user -user <user_name> [-client <cluster_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

     	{PrCgMsgID.DELETE_USER_PURPOSE.ID, new String[] {
            "\nLöscht einen angegebenen Benutzer aus dem Rapid Home Provisioning-Server-Repository.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

     	{PrCgMsgID.ADD_ADMINDB_PURPOSE.ID, new String[] {
            "\nErstellt eine Arbeitskopie und eine Admin-verwaltete Datenbank.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

    	{PrCgMsgID.USAGE_ADDWC_ADMINDB_ADD.ID, new String[] {
            "Verwendung: rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> -oraclebase <oraclebase_path> -dbname <unique_db_name> -dbtype {RACONENODE | RAC | SINGLE} -datafileDestination <datafileDestination_path> -node <node_list>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.ADD_POLICYDB_PURPOSE.ID, new String[] {
            "\nErstellt eine Arbeitskopie und eine Policy-verwaltete Datenbank.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

    	{PrCgMsgID.USAGE_ADDWC_POLICYDB_ADD.ID, new String[] {
            "Verwendung: rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> -oraclebase <oraclebase_path> -dbname <unique_db_name> -dbtype {RACONENODE | RAC | SINGLE} -datafileDestination <datafileDestination_path> {-serverpool <pool_name> | -newpool <pool_name> -cardinality <cardinality>}",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.ADD_ADMIN_PDB_PURPOSE.ID, new String[] {
            "\nErstellt eine Arbeitskopie und eine integrierbare Datenbank.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

    	{PrCgMsgID.USAGE_ADDWC_PDB_ADD.ID, new String[] {
            "Verwendung: rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> -oraclebase <oraclebase_path> -dbname <unique_db_name> -dbtype {RACONENODE | RAC | SINGLE} -datafileDestination <datafileDestination_path> -cdb [-pdbName <pdb_prefix> [-numberOfPDBs <pdb_count>]]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.ADD_DBWITHPQPOOLS_PURPOSE.ID, new String[] {
            "\nErstellt eine Arbeitskopie und eine mit PQ-Pools konfigurierte Datenbank.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

    	{PrCgMsgID.USAGE_ADDWC_DBWITHPQPOOLS_ADD.ID, new String[] {
            "Verwendung: rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> -oraclebase <oraclebase_path> -dbname <unique_db_name> -dbtype {RACONENODE | RAC | SINGLE} -datafileDestination <datafileDestination_path> -serverpool <pool_name> [-pqpool <pool_name> | -newpqpool <pool_name> -pqcardinality <cardinality>] | -newpool <pool_name> -cardinality <cardinality> [-pqpool <pool_name> | -newpqpool <pool_name> -pqcardinality <cardinality>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.ADD_REMOTEPROVISIONING_PURPOSE.ID, new String[] {
            "\nErstellt eine Arbeitskopie auf einem Remote-Cluster für einen GI-Benutzer oder einen anderen Benutzer.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

    	{PrCgMsgID.USAGE_ADDWC_REMOTEPROVISIONING.ID, new String[] {
            "Verwendung: rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> -oraclebase <oraclebase_path> -client <cluster_name> [-user <user_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.ADDWC_DBTEMPLATE_PURPOSE.ID, new String[] {
            "\nErstellt eine Arbeitskopie und eine Datenbank mit der angegebenen Vorlage.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

    	{PrCgMsgID.USAGE_ADDWC_DBTEMPLATE_ADD.ID, new String[] {
            "Verwendung: rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> -oraclebase <oraclebase_path> -dbname <unique_db_name> -datafileDestination <datafileDestination_path> -dbtemplate <file_path> | <image_name>:<relative_file_path>}",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.ADDWC_STORAGETYPE_PURPOSE.ID, new String[] {
            "\nErstellt eine Arbeitskopie in einem vom Benutzer angegebenen Speicher.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

    	{PrCgMsgID.USAGE_ADDWC_STORAGETYPE.ID, new String[] {
            "Verwendung: rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> -oraclebase <oraclebase_path> -storagetype {NFS | LOCAL | RHP_MANAGED} [-path <where_path>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

        {PrCgMsgID.ADDWC_GRIDHOMEPROV_PURPOSE.ID, new String[] {
            "\nErstellt und konfiguriert ein neues Cluster mit Oracle Clusterware.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

    	{PrCgMsgID.USAGE_ADDWC_GRIDHOMEPROV.ID, new String[] {
            "Verwendung: rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> {-root | -sudouser <sudo_user_name> -sudopath <sudo_binary_path>} -responsefile <response_file> [-clusternodes <nodelist>] [-user <user_name> ] [-oraclebase <oraclebase_path>]  [-path <where_path>] [-asmclientdata <data_path>] [-gnsclientdata <data_path>] [-clustermanifest <data_path>] [-agpath <read_write_path> -aupath <gold_image_path>] [-ignoreprereq | -fixup]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},


       {PrCgMsgID.RESET_SERVER_PURPOSE.ID, new String[] {
            "\nSetzt den Server auf den Ausgangsstatus zurück. Dabei werden alle Images und Checkpoints entfernt.\n",
             "*Cause: Status message",
             "*Action: Not an error"
        }},


        {PrCgMsgID.USAGE_SERVER_RESET.ID, new String[] {
            "Verwendung: rhpctl reset server",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_CLIENT_VERIFY.ID, new String[] {
             "Verwendung: rhpctl verify client -image <image_name> -responsefile <response_file_name> [-clusternodes <nodelist>] {-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>} [-user <giusername>] [-client <cluster_name>] [-scan <scan_name>] [-oraclehome <oracle_home_path>] [-ignorewarn] [-fixup [-setupSSH]]",
            "*Cause: Status message",
            "*Action: Not an error"
        }},

       
         {PrCgMsgID.CLIENT_VERIFY_PURPOSE.ID, new String[] {
            "\n Validiert die angegebene Eingabe und erstellt eine Antwortdatei bzw. füllt und überprüft die Werte in einer Antwortdatei für die Oracle Clusterware-Konfiguration.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_CLIENT_DISCOVER.ID, new String[] {
             "Verwendung: rhpctl discover client -image <image_name> -generatepath <responsefile_path> {-responsefile <responsefilename> | -clusternodes <nodelist> -client <cluster_name> -oraclehome <oracle_home_path>} {-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>} [-user <giusername>] [-scan <scan_name>]",
            "*Cause: Status message",
            "*Action: Not an error"
         }},

      {PrCgMsgID.CLIENT_DISCOVER_PURPOSE.ID, new String[] {
            "\n Validiert die angegebene Eingabe und erkennt Parameter auf den angegebenen Knoten. Dann wird eine Antwortdatei für die Oracle Clusterware-Konfiguration generiert.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
         }},

      {PrCgMsgID.UPGRADE_DATABASE_PURPOSE.ID, new String[] {
            "\nFührt ein Upgrade einer Datenbank auf die Version der Zielarbeitskopie durch.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

      {PrCgMsgID.USAGE_UPGRADE_DATABASE.ID, new String[] {
          "Verwendung: rhpctl upgrade database [-sourcewc <source_workingcopy_name> [-root | -sudouser <sudo_user_name> -sudopath <sudo_binary_location] | -sourcehome <oracle_home_path> [-oraclebase <oraclebase_path>] [{-client <cluster_name> | -targetnode <node_name>} [-root | -sudouser <sudo_user_name> -sudopath <sudo_binary_location]]] -destwc <destination_workingcopy_name> [-image <image_name> [-path <where_path>]] -dbname <unique_db_name> [-useractiondata <user_action_data>]",
            "*Cause: Status message",
             "*Action: Not an error"
        }},


        {PrCgMsgID.REGISTER_USER_PURPOSE.ID, new String[] {
            "\nRegistriert eine E-Mail-Adresse für den angegebenen Benutzer.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},
       
         {PrCgMsgID.USAGE_USER_REGISTER.ID, new String[] {
            "Verwendung: rhpctl register user -email <email_address> -user <user_name> [-client <client_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},
         {PrCgMsgID.MODIFY_USER_PURPOSE.ID, new String[] {
            "\nÄndert die E-Mail-Adresse des angegebenen Benutzers.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},
       
         {PrCgMsgID.USAGE_USER_MODIFY.ID, new String[] {
            "Verwendung: rhpctl modify user -email <email_address> -user <user_name> [-client <client_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},
       
        {PrCgMsgID.UNREGISTER_USER_PURPOSE.ID, new String[] {
            "\nHebt die Registrierung der E-Mail-Adresse für den angegebenen Benutzer auf.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},
       
         {PrCgMsgID.USAGE_USER_UNREGISTER.ID, new String[] {
            "Verwendung: rhpctl unregister user -user <user_name> [-client <client_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},
        
	       {PrCgMsgID.USAGE_USERACTION_ADD.ID, new String[] {
	           "Verwendung: rhpctl add useraction -useraction <user_action_name> -actionscript <script_name> [-actionfile <file_name>] {-pre | -post} -optype {IMPORT_IMAGE | ADD_WORKINGCOPY | DELETE_WORKINGCOPY | ADD_DATABASE | DELETE_DATABASE | MOVE_DATABASE | MOVE_GIHOME | UPGRADE_DATABASE | UPGRADE_GIHOME} [-onerror {ABORT | CONTINUE}] [-runscope {ONENODE | ALLNODES | AUTO}]",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	       {PrCgMsgID.ADD_USERACTION_PURPOSE.ID, new String[] {
               "\nKonfiguriert eine neue Benutzeraktion mit dem angegebenen Namen mit dem zugehörigen Skript und der zugehörigen Aktionsdatei.\n",
               "*Cause:    Status message",
	           "*Action:   Not an error"
            }},
	       {PrCgMsgID.USAGE_USERACTION_QUERY.ID, new String[] {
               "Verwendung: rhpctl query useraction [-useraction <user_action_name> | -imagetype <image_type> [-optype {IMPORT_IMAGE | ADD_WORKINGCOPY | DELETE_WORKINGCOPY | ADD_DATABASE | DELETE_DATABASE | MOVE_DATABASE | MOVE_GIHOME | UPGRADE_DATABASE | UPGRADE_GIHOME}]]",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	       {PrCgMsgID.QUERY_USERACTION_PURPOSE.ID, new String[] {
               "\nZeigt die Konfiguration einer Benutzeraktion an.\n",
               "*Cause:    Status message",
	           "*Action:   Not an error"
            }},
	       {PrCgMsgID.USAGE_USERACTION_DELETE.ID, new String[] {
               "Verwendung: rhpctl delete useraction -useraction <user_action_name>",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	       {PrCgMsgID.DELETE_USERACTION_PURPOSE.ID, new String[] {
               "\nLöscht eine vorhandene Benutzeraktionskonfiguration.\n",
               "*Cause:    Status message",
	           "*Action:   Not an error"
            }},
	       {PrCgMsgID.USAGE_IMAGETYPE_ADD.ID, new String[] {
               "Verwendung: rhpctl add imagetype -imagetype <image_type> -basetype {SOFTWARE | ORACLEGISOFTWARE | ORACLEDBSOFTWARE} [-useractions <user_action_list>]",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	       {PrCgMsgID.ADD_IMAGETYPE_PURPOSE.ID, new String[] {
               "\nKonfiguriert einen neuen Imagetyp mit dem angegebenen Namen und den zugehörigen Benutzeraktionen.\n",
               "*Cause:    Status message",
	           "*Action:   Not an error"
            }},
	       {PrCgMsgID.USAGE_IMAGETYPE_MODIFY.ID, new String[] {
               "Verwendung: rhpctl modify imagetype -imagetype <image_type> -useractions <user_action_list>",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	       {PrCgMsgID.MODIFY_IMAGETYPE_PURPOSE.ID, new String[] {
               "\nÄndert die Konfiguration eines Imagetyps.\n",
               "*Cause:    Status message",
	           "*Action:   Not an error"
            }},
	       {PrCgMsgID.USAGE_IMAGETYPE_QUERY.ID, new String[] {
               "Verwendung: rhpctl query imagetype [-imagetype <image_type>]",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	       {PrCgMsgID.QUERY_IMAGETYPE_PURPOSE.ID, new String[] {
               "\nZeigt die Konfiguration eines Imagetyps an.\n",
               "*Cause:    Status message",
	           "*Action:   Not an error"
            }},
	       {PrCgMsgID.USAGE_IMAGETYPE_DELETE.ID, new String[] {
               "Verwendung: rhpctl delete imagetype -imagetype <image_type>",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	       {PrCgMsgID.DELETE_IMAGETYPE_PURPOSE.ID, new String[] {
               "\nLöscht einen vorhandenen Imagetyp.\n",
               "*Cause:    Status message",
	           "*Action:   Not an error"
            }},
	       {PrCgMsgID.USAGE_IMAGETYPE_ALLOW.ID, new String[] {
               "Verwendung: rhpctl allow imagetype -imagetype <image_type> {-user <user_name> [-client <cluster_name>] | -role <role_name>}",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	       {PrCgMsgID.ALLOW_IMAGETYPE_PURPOSE.ID, new String[] {
               "\nErteilt einem Benutzer oder einer Rolle Zugriff auf einen Imagetyp.\n",
               "*Cause:    Status message",
	           "*Action:   Not an error"
            }},
	       {PrCgMsgID.USAGE_IMAGETYPE_DISALLOW.ID, new String[] {
               "Verwendung: rhpctl disallow imagetype -imagetype <image_type> {-user <user_name> [-client <cluster_name>] | -role <role_name>}",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	       {PrCgMsgID.DISALLOW_IMAGETYPE_PURPOSE.ID, new String[] {
               "\nEntzieht einem Benutzer oder einer Rolle den Zugriff auf einen Imagetyp.\n",
               "*Cause:    Status message",
	           "*Action:   Not an error"
            }},

      {PrCgMsgID.MOVE_GIHOME_PURPOSE.ID, new String[] {
            "\nVerschiebt die Oracle Grid Infrastructure aus der Quellarbeitskopie oder dem Quell-Home-Pfad in die Zielarbeitskopie.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

     	{PrCgMsgID.USAGE_MOVE_GIHOME.ID, new String[] {
            "Verwendung: rhpctl move gihome {-sourcewc <source_workingcopy_name> | -sourcehome <oracle_home_path> | -client <cluster_name>}\n" +
            "                          {[-auto [-only <workingcopy_name_list> | -except <workingcopy_name_list>]] -destwc <destination_workingcopy_name> [-keepplacement] [-targetnode <target_node_name> {-root | -sudouser <sudo_username> -sudopath <path_to_sudo_binary>} [-nonrolling]]\n",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

       {PrCgMsgID.ADDWC_SWONLY_GRIDHOMEPROV_PURPOSE.ID, new String[] {
            "\n Führt eine Nur-Software-Installation von Oracle Clusterware durch.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

    	{PrCgMsgID.USAGE_ADDWC_SWONLY_GRIDHOMEPROV.ID, new String[] {
            "Verwendung: rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> -softwareonly -path <software_home_path> -oraclebase <oraclebase_path> [-local | -client <cluster_name> [-node <client_node>] | {-root | -sudouser <sudo_user_name> -sudopath <sudo_binary_path>} -targetnode <node_name>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

	{PrCgMsgID.ADDNODES_DBHOME_PURPOSE.ID, new String[] {
	    "\nOracle RAC Home auf die angegebenen Knoten erweitern.\n",
	    "*Cause: Status message",
	    "*Action: Not an error"
         }},
	{PrCgMsgID.USAGE_ADDNODES_DBHOME.ID, new String[] {
	    "Verwendung: rhpctl addnode workingcopy -workingcopy <workingcopy_name> -node <node_list> [-targetnode <node_name> {-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>}] [-ignoreprereq]",
	    "*Cause: Status message",
	    "*Action: Not an error"
          }},

      {PrCgMsgID.DELETENODES_DBHOME_PURPOSE.ID, new String[] {
	    "\nOracle RAC-Software aus den angegebenen Knoten entfernen.\n",
	    "*Cause: Status message",
	    "*Action: Not an error"
         }},
	{PrCgMsgID.USAGE_DELETENODES_DBHOME.ID, new String[] {
	    "Verwendung: rhpctl deletenode workingcopy -workingcopy <workingcopy_name> -node <node_list> [-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>]",
	    "*Cause: Status message",
	    "*Action: Not an error"
          }},


      {PrCgMsgID.UPGRADE_GIHOME_PURPOSE.ID, new String[] {
            "\nAktualisiert Oracle Grid Infrastructure von der Quellarbeitskopie oder dem Quell-Home-Pfad auf die Zielarbeitskopie.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

      {PrCgMsgID.USAGE_UPGRADE_GIHOME.ID, new String[] {
            "Verwendung: rhpctl upgrade gihome {-sourcewc <workingcopy_name> | -sourcehome <oracle_home_path> -targetnode <target_node_name>} -destwc <destination_workingcopy_name>  [-image <image_name> -path <where_path>]  [-root | -sudouser <sudo_user_name> -sudopath <sudo_executable_path>] [-ignoreprereq]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

     {PrCgMsgID.USAGE_AUDIT_QUERY.ID, new String[] {
         "Verwendung: rhpctl query audit \n" +
	 "    [[  [-operation { add | delete | modify | grant | revoke | move | verify | discover | upgrade | allow | disallow | deleteimage | insertimage | promote | reset | export | import | query | subscribe | unsubscribe }]\n" +
	 "        [ -entity { client | role | image | series | workingcopy | database | server | user}] \n" +
         "      | [-user <user_name>] [-client <client_name>] \n" +
         "      | [-from <timestamp> -to <timestamp>] \n" +
         "      | -before <timestamp>\n" +
         "      | -since <timestamp> \n" +
         "      | -first <number>\n" +
         "      | -last <number>\n" +
         "     ] \n" +
         "     | -record <record_id> \n" +
         "     | -config \n" +
         "    ]",
        "*Cause: Status message",
         "*Action: Not an error"
    }},

    	{PrCgMsgID.QUERY_AUDIT_PURPOSE.ID, new String[] {
            "\nRapid Home Provisioning-Auditdatensätze anzeigen.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_AUDIT_MODIFY.ID, new String[] {
            "Verwendung: rhpctl modify audit -maxrecord <number>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

    	{PrCgMsgID.MODIFY_AUDIT_PURPOSE.ID, new String[] {
            "\nMaximale Anzahl der zu speichernden Auditdatensätze ändern.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

         {PrCgMsgID.USAGE_AUDIT_DELETE.ID, new String[] {
            "Verwendung: rhpctl delete audit [-to <timestamp>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

    	{PrCgMsgID.DELETE_AUDIT_PURPOSE.ID, new String[] {
            "\nRapid Home Provisioning-Auditdatensätze löschen.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},
        {PrCgMsgID.USAGE_USERACTION_MODIFY.ID, new String[] {
           "Verwendung: rhpctl modify useraction -useraction <user_action_name> [-actionscript <script_name>] [-actionfile <file_name>] [-pre | -post] [-optype {IMPORT_IMAGE | ADD_WORKINGCOPY | DELETE_WORKINGCOPY | ADD_DATABASE | DELETE_DATABASE | MOVE_DATABASE | MOVE_GIHOME | UPGRADE_DATABASE | UPGRADE_GIHOME}] [-onerror {ABORT | CONTINUE}] [-runscope {ONENODE | ALLNODES | AUTO}]",
           "*Cause: Status message",
           "*Action: Not an error"
        }},
        {PrCgMsgID.MODIFY_USERACTION_PURPOSE.ID, new String[] {
           "\nÄndert die Konfiguration der Benutzeraktion mit angegebenem Namen.\n",
           "*Cause:    Status message",
           "*Action:   Not an error"
        }},

    {PrCgMsgID.ADDNODES_GIHOME_PURPOSE.ID, new String[] {
	    "\nKnoten zu einem Cluster hinzufügen.\n",
	    "*Cause: Status message",
	    "*Action: Not an error"
         }},
     {PrCgMsgID.USAGE_ADDNODES_GIHOME.ID, new String[] {	    
            "Verwendung: rhpctl addnode gihome {-workingcopy <workingcopy_name> | -client <cluster_name>} -newnodes <node_name>:<node_vip>[:<node_role>][,<node_name>:<node_vip>[:<node_role>]...] {-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>} [-targetnode <node_name>] [-force]",
            "*Cause: Status message",
	    "*Action: Not an error"
          }},

      {PrCgMsgID.DELETENODES_GIHOME_PURPOSE.ID, new String[] {
	    "\nKnoten aus einem Cluster löschen.\n",
	    "*Cause: Status message",
	    "*Action: Not an error"
         }},
	{PrCgMsgID.USAGE_DELETENODES_GIHOME.ID, new String[] {
	    "Verwendung: rhpctl deletenode gihome {-workingcopy <workingcopy_name> | -client <cluster_name>} -node <node_list> {-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>} [-targetnode <target_node_name>]",
	    "*Cause: Status message",
	    "*Action: Not an error"
          }},

	{PrCgMsgID.ADDNODES_DB_PURPOSE.ID, new String[] {
	    "\nInstanzen zu einer administratorverwalteten Oracle RAC-Datenbank hinzufügen.\n",
	    "*Cause: Status message",
	    "*Action: Not an error"
         }},
	{PrCgMsgID.USAGE_ADDNODES_DB.ID, new String[] {
	    "Verwendung: rhpctl addnode database -workingcopy <workingcopy_name> -dbname <unique_db_name> -node <node_list> [-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>]",
	    "*Cause: Status message",
	    "*Action: Not an error"
          }},

      {PrCgMsgID.DELETENODES_DB_PURPOSE.ID, new String[] {
	    "\nInstanzen aus einer administratorverwalteten Oracle RAC-Datenbank löschen.\n",
	    "*Cause: Status message",
	    "*Action: Not an error"
         }},
	{PrCgMsgID.USAGE_DELETENODES_DB.ID, new String[] {
	    "Verwendung: rhpctl deletenode database -workingcopy <workingcopy_name> -dbname <unique_db_name> -node <node_list> [-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>] [-force] [-failover] [-drain_timeout <time>] [-stopoption <stop option>]",
	    "*Cause: Status message",
	    "*Action: Not an error"
          }},

	{PrCgMsgID.ADDWC_STANDALONE_PROV_PURPOSE.ID, new String[] {
	    "\n Stellt eine Arbeitskopie auf einem Knoten oder in einem Cluster bereit, in dem Rapid Home Provisioning nicht vorhanden ist. \n",
	    "*Cause:    Status message",
	    "*Action:   Not an error"
	 }},
	{PrCgMsgID.USAGE_ADDWC_STANDALONE_PROV1.ID, new String[] {
	    "Verwendung: rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> -oraclebase <oraclebase_path> -user <user_name> -node <node> [-path <where_path>] [-storagetype LOCAL]\n" +
	    "[-dbname <unique_db_name> [-dbtype {RACONENODE | RAC | SINGLE}] [-datafileDestination <datafileDestination_path>] [-dbtemplate <file_path> | <image_name>:<relative_file_path>]",
	    "*Cause: Status message",
	    "*Action: Not an error"
	  }},
	{PrCgMsgID.USAGE_ADDWC_STANDALONE_PROV2.ID, new String[] {
	    " [-serverpool <pool_name> | -newpool <pool_name> -cardinality <cardinality>} [-cdb] [-pdbName <pdb_prefix> [-numberOfPDBs <pdb_count>]]] {-root | -sudouser <sudo_user_name> -sudopath <sudo_binary_path>}",
	    "*Cause: Status message",
	    "*Action: Not an error"
	  }},
	{PrCgMsgID.USAGE_MOVE_DATABASE_PART2.ID, new String[] {
	    "[-targetnode <node_name>] [-sudouser <sudo_user_name> -sudopath <sudo_binary_location> | -root]\n" +
	    "                            [-nonrolling | -batches <list of batches> | -smartmove [-saf <availability>] [-separate] [-eval]]\n" +
	    "                            [-disconnect [-noreplay]] [-drain_timeout <time>] [-stopoption <stop option>] [-notify [-cc <user_list>]] [-ignorewcpatches] [-useractiondata <user_action_data>]",
	    "*Cause: Status message",
	    "*Action: Not an error"
	  }},
	{PrCgMsgID.USAGE_MOVE_GIHOME_PART2.ID, new String[] {
	    "                          [-aupath <gold_image_path>] [-agpath <read_write_path>] [-image <image_name> [-path <where_path>]] [-cleanpids] [-ignorewcpatches] [-firstnode <node_name> -batches <list of batches> | -smartmove [-saf <availability>] [-eval]]\n" +
	    "                           | -continue | -abort} [-useractiondata <user_action_data>]",
	    "*Cause: Status message",
	    "*Action: Not an error"
	  }},
      {PrCgMsgID.EXPORT_PURPOSE.ID, new String[] {
             "\nExportiert das Rapid Home Provisioning-(RHP-)Repository in eine Datei.\n",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.EXPORT_USAGE.ID, new String[] {
             "Verwendung: rhprepos export -expfile < file>",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

    {PrCgMsgID.IMPORT_PURPOSE.ID, new String[] {
             "\nImportiert das Rapid Home Provisioning-(RHP-)Repository aus einer Datei.\n",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.IMPORT_USAGE.ID, new String[] {
             "Verwendung: rhprepos import -impfile < file>",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

    {PrCgMsgID.UPG_PURPOSE.ID, new String[] {
             "\nFührt ein Upgrade des Rapid Home Provisioning-(RHP-)Repositorys durch.\n",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.UPG_USAGE.ID, new String[] {
             "Verwendung: rhprepos upgrade -fromversion <version>",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

     {PrCgMsgID.DEFINE_DISKGROUP_NAME.ID, new String[] {
             "    -diskgroup <diskgroup_name>           Datenträgergruppenname",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

      {PrCgMsgID.DEFINE_CLIENT_NAME.ID, new String[] {
             "    -client <cluster_name>            Clientclustername",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.DEFINE_CLIENT_TOBLOB.ID, new String[] {
             "    -toclientdata <path>           Pfad, in dem die Clientdatendatei erstellt werden soll",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.DEFINE_CLIENT_MAPROLES.ID, new String[] {
             "    -maproles <role>=<username>[+<username>...][,<role>=<username>[+<username>...]...]           Die Rolle kann entweder zu den integrierten oder zu den definierten Rollen gehören",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.DEFINE_CLIENT_ROLE.ID, new String[] {
           "    <role>={role defs}           Die Rolle kann entweder eine integrierte oder eine definierte Rolle sein",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
   {PrCgMsgID.DEFINE_CLIENT_CLONECLIENT.ID, new String[] {
           "    -cloneclient <cluster_name>     Angegebener Clientclustername",
             "*Cause: Status message",
             "*Action: Not an error"
           }},


    {PrCgMsgID.DEFINE_ROLE_NAME.ID, new String[] {
             "    -role <role_name>         Name der Rolle",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
      {PrCgMsgID.DEFINE_ROLE_HASROLES.ID, new String[] {
             "    -hasRoles <roles>         Eine durch Kommas getrennte Liste der zugewiesenen Rollen",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

     {PrCgMsgID.DEFINE_IMAGE_NAME.ID, new String[] {
             "    -image <image_name>            Name des Images",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

     {PrCgMsgID.DEFINE_SERIES_NAME.ID, new String[] {
             "    -series <series_name>          Name der Reihe",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

    {PrCgMsgID.DEFINE_USER_NAME.ID, new String[] {
             "    -user <user_name>          Name des Benutzers, für den das Software-Home bereitgestellt wird",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

    {PrCgMsgID.DEFINE_WORKINGCOPY_NAME.ID, new String[] {
             "    -workingcopy <workingcopy_name>         Name der Arbeitskopie",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

    {PrCgMsgID.DEFINE_PATH_LOCATION.ID, new String[] {
             "    -path <path>         Pfadverzeichnis",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
     {PrCgMsgID.DEFINE_OLD_DISKGROUP_NAME.ID, new String[] {
             "    -olddiskgroup <old_diskgroup_name>          Alter Datenträgergruppenname",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.DEFINE_NEW_DISKGROUP_NAME.ID, new String[] {
             "    -newdiskgroup <new_diskgroup_name>          Neuer Datenträgergruppenname",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.DEFINE_IMPORT_CLIENTDATA.ID, new String[] {
             "    -clientdata <file_path>            Datei, die die Clientdaten darstellt",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.DEFINE_IMAGE_IMPORT_PATH_LOCATION.ID, new String[] {
             "    -path <path>         Absoluter Pfad zum zu importierenden Software-Home (Bei Datenbankimages ist dies ORACLE_HOME)",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

   {PrCgMsgID.DEFINE_WORKINGCOPY_PATH_LOCATION.ID, new String[] {
           "    -path <path>         Zielpfadverzeichnis",
           "*Cause: Status message",
           "*Action: Not an error"
        }},
    {PrCgMsgID.DEFINE_FORCE_OPTION.ID, new String[] {
             "    -force          Zwangsweise entfernen ",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
     {PrCgMsgID.DEFINE_NEW_WORKINGCOPY_NAME.ID, new String[] {
             "    -newworkingcopy <workingcopy_name>         Name der neuen Arbeitskopie",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.DEFINE_STATE_NAME.ID, new String[] {
             "    -state {TESTABLE|RESTRICTED|PUBLISHED}                  Statusname",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.DEFINE_BEFORE_IMAGE_NAME.ID, new String[] {
             "    -before <image_name>            Name des Images, bevor das neuen Image eingefügt wird",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

     {PrCgMsgID.DEFINE_IDENTITY_OPTION.ID, new String[] {
             "    -identity <cuser>              Identität des Benutzers",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.DEFINE_CLIENT_USER.ID, new String[] {
             "    -clientuser <cuser>              Clientbenutzername",
             "*Cause: Status message",
             "*Action: Not an error"
           }},
    {PrCgMsgID.DEFINE_GRANTEE_OPTION.ID, new String[] {
             "    -grantee <role_name>              Rollenname des Berechtigungsempfängers",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

    {PrCgMsgID.DEFINE_ENABLED_OPTION.ID, new String[] {
             "    -enabled {TRUE|FALSE}              Option \"Aktiviert\"",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

    {PrCgMsgID.DEFINE_PERMS_OPTION.ID, new String[] {
             "    -perms <permdescription>[,...]               Berechtigungsbeschreibung",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

  {PrCgMsgID.DEFINE_CLONEPERMS_OPTION.ID, new String[] {
             "    -cloneperm <cname>               Clone-Berechtigung",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

   {PrCgMsgID.DEFINE_ADDCREDENTIAL_OPTION.ID, new String[] {
             "    -addcredential                 Zugangsdaten hinzufügen",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

   {PrCgMsgID.DEFINE_DELETECREDENTIAL_OPTION.ID, new String[] {
             "    -deletecredential                 Zugangsdaten löschen",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

   {PrCgMsgID.DEFINE_ORACLEBASE_OPTION.ID, new String[] {
             "    -oraclebase <oraclebase_path>         ORACLE_BASE-Pfad zum Provisioning des Oracle Database Homes oder Oracle Grid Infrastructure Homes",
             "*Cause: Status message",
             "*Action: Not an error"
         }},


   {PrCgMsgID.DEFINE_DBNAME_OPTION.ID, new String[] {
             "    -dbname <unique_db_name>                 Name der bereitzustellenden Datenbank (DB_UNIQUE_NAME)",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

   {PrCgMsgID.DEFINE_HOME_TYPE.ID, new String[] {
             "    -imagetype <image_type>                     Der Softwaretyp. (\"ORACLEDBSOFTWARE\" (Standard) für Oracle Database-Software, \"ORACLEGISOFTWARE\" für Oracle Grid Infrastructure-Software und \"SOFTWARE\" für andere Software. Verwenden Sie den Imagetypnamen für einen benutzerdefinierten Imagetyp.)",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

  {PrCgMsgID.DEFINE_ADD_WCOPY_NODE.ID, new String[] {
             "    -node <node_list>                 Durch Komma getrennte Liste der Knoten, auf denen die Datenbank erstellt wird",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

  {PrCgMsgID.DEFINE_ADD_WCOPY_SRVPOOL.ID, new String[] {
             "    -serverpool <pool_name>                 Vorhandener Serverpoolname",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

  {PrCgMsgID.DEFINE_ADD_WCOPY_NEWPOOL.ID, new String[] {
             "    -newpool <pool_name>                 Serverpoolname für den zu erstellenden Pool",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

  {PrCgMsgID.DEFINE_ADD_WCOPY_CARDINALITY.ID, new String[] {
             "    -cardinality <cardinality>                 Kardinalität für den neuen Serverpool",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

  {PrCgMsgID.DEFINE_ADD_WCOPY_STORAGE.ID, new String[] {
             "    -datafileDestination <datafileDestination_path>                 Zielverzeichnis der Datendatei oder Name der ASM-Datenträgergruppe",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

  {PrCgMsgID.DEFINE_WC_IMAGE_NAME.ID, new String[] {
             "    -image <image_name>               Imagename von den konfigurierten Images",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

  {PrCgMsgID.DEFINE_WC_PATH_LOCATION.ID, new String[] {
             "    -path <path>         Absoluter Pfad für Provisioning des Software-Homes (Bei Datenbankimages ist dies ORACLE_HOME)",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
  {PrCgMsgID.DEFINE_WC_WORKINGCOPY_NAME.ID, new String[] {
             "    -workingcopy <workingcopy_name>         Name der zu erstellenden Arbeitskopie",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
  {PrCgMsgID.DEFINE_IMAGE_MOUNTPATH_LOCATION.ID, new String[] {
             "    -mountpath <path>              (Nur Rapid Home Provisioning-Client) Absoluter Pfad des temporären Mount Points zum clientseitigen Import des Image-Homes",
             "*Cause: Status message",
             "*Action: Not an error"
      }},

  {PrCgMsgID.DEFINE_ADD_WCOPY_PQPOOL.ID, new String[] {
             "    -pqpool <pool_name>           Vorhandener PQ-Poolname",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

   {PrCgMsgID.DEFINE_ADD_WCOPY_NEWPQPOOL.ID, new String[] {
             "    -newpqpool <pool_name>                PQ-Poolname für den zu erstellenden Pool",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

  {PrCgMsgID.DEFINE_ADD_WCOPY_PQCARDINALITY.ID, new String[] {
             "    -pqcardinality <cardinality>            Kardinalität für neuen PQ-Pool",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

  {PrCgMsgID.DEFINE_ADD_WCOPY_TEMPLATE.ID, new String[] {
             "    -dbtemplate <filepath> | <image_name>:<relative_file_path>        Absoluter Dateipfad für die Vorlagendatei oder relativer Pfad zum Image-Home-Verzeichnis auf Rapid Home Provisioning-Server",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
    {PrCgMsgID.DEFINE_USERNAME.ID, new String[] {
             "    -user <username>          BS-Benutzername",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

     {PrCgMsgID.DEFINE_WC_OLDWORKINGCOPY_NAME.ID, new String[] {
             "    -sourcewc <workingcopy_name>      Name der alten Arbeitskopie, aus der die Datenbank entfernt werden muss",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

  {PrCgMsgID.DEFINE_WC_NEWWORKINGCOPY_NAME.ID, new String[] {
             "    -patchedwc <workingcopy_name>      Name der neuen Arbeitskopie, in die die Datenbank verschoben werden muss",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
  {PrCgMsgID.DEFINE_MOUNTPOINT_PATH.ID, new String[] {
             "    -mountpointpath <mount_path>          Mount-Pfad des Netzwerkdateisystems",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

   {PrCgMsgID.DEFINE_EXPORT_SERVER.ID, new String[] {
             "    -exportserver <server_name>          Exportservername",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
   {PrCgMsgID.DEFINE_EXPORT_PATH.ID, new String[] {
             "    -exportpath <path_name>          Exportdateipfad",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
   {PrCgMsgID.DEFINE_MOUNTOPTIONS.ID, new String[] {
             "    -mountoptions <mount_options>          Mount-Optionen für das Netzwerkdateisystem",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
   {PrCgMsgID.DEFINE_FS_STOP_NODE.ID, new String[] {
             "    -node <node_list>                 Knoten, auf denen das Netzwerkdateisystem dismountet wird",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
    {PrCgMsgID.DEFINE_STOP_FORCE_OPTION.ID, new String[] {
             "    -force          Erzwingt den Stopp des NFS Homes und aller verknüpften Ressourcen",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
    {PrCgMsgID.DEFINE_FS_START_NODE.ID, new String[] {
             "    -node <node_name>                 Durch Komma getrennte Liste der Knoten, auf denen das Netzwerkdateisystem gemountet wird",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
    {PrCgMsgID.DEFINE_PRIVS_OPTION.ID, new String[] {
             "    -privs          Zeigt Berechtigungen an",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

  {PrCgMsgID.DEFINE_NONROLLING_OPTION.ID, new String[] {
             "    -nonrolling          Verschiebt das Oracle Home im Nicht-Rolling-Modus",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

 {PrCgMsgID.DEFINE_DBTYPE_OPTION.ID, new String[] {
             "    -dbtype {RACONENODE | RAC | SINGLE}    Typ der Datenbank: RAC One Node, RAC oder Einzelinstanz",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
 {PrCgMsgID.DEFINE_DBNAME_DEL_OPT.ID, new String[] {
             "    -dbname <database_name>                 Name der zu löschenden Datenbank (DB_UNIQUE_NAME)",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
 {PrCgMsgID.DEFINE_OWNER_OPTION.ID, new String[] {
             "    -pathowner <username>         Benutzer mit Lesezugriff auf Dateien unter dem angegebenen Pfad.",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

 {PrCgMsgID.DEFINE_PASSWORD_OPTION.ID, new String[] {
             "    -password          Zum erneuten Erstellen von Rapid Home Provisioning-Clientzugangsdaten",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
 {PrCgMsgID.DEFINE_IMAGE_DBTEMPLATE_OPTION.ID, new String[] {
             "    -dbtemplate          Zeigt Vorlagendateinamen im Standardvorlagenverzeichnis an",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
  {PrCgMsgID.DEFINE_PATCHED_WC_PATH_LOCATION.ID, new String[] {
            "    -path <where_path>        Der absolute Pfad für die gepatchte Arbeitskopie",
            "*Cause: Status message",
            "*Action: Not an error"
        }},
 {PrCgMsgID.DEFINE_REMOVE_DB_FORCE_OPTION.ID, new String[] {
             "    -force          Löscht die Arbeitskopie der Datenbank zwangsweise",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
  {PrCgMsgID.DEFINE_STORAGE_TYPE.ID, new String[] {
            "    -storagetype {NFS | LOCAL | RHP_MANAGED}      Speichertyp für das Home",
            "*Cause: Status message",
            "*Action: Not an error"
        }},
   {PrCgMsgID.DEFINE_IGNORE_OPTION.ID, new String[] {
            "    -ignoreprereq          Ignoriert die CVU-Voraussetzungsprüfungen",
            "*Cause: Status message",
            "*Action: Not an error"
        }},
{PrCgMsgID.DEFINE_REMOVE_CLIENT_FORCE_OPTION.ID, new String[] {
             "    -force          Löscht den Client, wobei der Rapid Home Provisioning-Clientstatus ignoriert wird",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

   {PrCgMsgID.DEFINE_CONTAINER_DB_OPTION.ID, new String[] {
             "    -cdb          Erstellt die Datenbank als Containerdatenbank",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

   {PrCgMsgID.DEFINE_PDB_PREFIX_OPTION.ID, new String[] {
             "    -pdbName <pdb_prefix>         Das pdbName-Präfix, wenn mindestens eine PDB erstellt werden muss",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

   {PrCgMsgID.DEFINE_PDB_COUNT_OPTION.ID, new String[] {
             "    -numberOfPDBs <pdb_count>         Anzahl der zu erstellenden PDBs",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

     {PrCgMsgID.DEFINE_USERNAME_QUERY.ID, new String[] {
          "    -user <user_name>          Name des abzufragenden Benutzers",
           "*Cause: Status message",
           "*Action: Not an error"
         }},

  {PrCgMsgID.DEFINE_MOVDB_SOURCEHOME_PATH.ID, new String[] {
            "    -sourcehome <oracle_home_path>     Quell-Oracle Home-Pfad",
            "*Cause: Status message",
            "*Action: Not an error"
        }},
	 
  {PrCgMsgID.DEFINE_ADDWC_HELP_OPTS.ID, new String[] {
            "    -help [REMOTEPROVISIONING|STORAGETYPE|ADMINDB|POLICYDB|DBWITHPQPOOLS|DBTEMPLATE|PDB|GRIDHOMEPROV|SWONLYGRIDHOMEPROV|STANDALONEPROVISIONING]    Typische Optionen (kontextabhängig) für zahlreiche Anwendungsfälle",
            "*Cause: Status message",
            "*Action: Not an error"
        }},

	{PrCgMsgID.DEFINE_PLATFORM.ID, new String[] {
          "    -platform <platform>          Die BS-Plattform, der Images entsprechen",
           "*Cause: Status message",
           "*Action: Not an error"
         }},

	{PrCgMsgID.DEFINE_DBVERSION.ID, new String[] {
          "    -dbversion <version>          Die Datenbankversion der Images",
           "*Cause: Status message",
           "*Action: Not an error"
         }},

	{PrCgMsgID.DEFINE_GIUSER.ID, new String[] {
	     "    -user <username>                Benutzername für Oracle Grid Infrastructure-Installation",
	     "*Cause: Status message",
	     "*Action: Not an error"
	 }},
	{PrCgMsgID.DEFINE_ROOT.ID, new String[] {
	     "    -root                Mit Root-Zugangsdaten auf den Remote-Knoten zugreifen",
	     "*Cause: Status message",
	     "*Action: Not an error"
	 }},
	{PrCgMsgID.DEFINE_SUDOUSER.ID, new String[] {
             "    -sudouser <username>            Superuser-Vorgänge als Sudo-Benutzername ausführen",
	     "*Cause: Status message",
	     "*Action: Not an error"
	 }},
	{PrCgMsgID.DEFINE_SUDOPATH.ID, new String[] {
             "    -sudopath <sudo_binary_path>           Speicherort der Sudo-Binärdatei",
	    "*Cause: Status message",
	    "*Action: Not an error"
	 }},
       {PrCgMsgID.DEFINE_CLIENT_RESPONSEFILE.ID, new String[] {
            "    -responsefile   Antwortdatei für Oracle Grid Infrastructure-Provisioning",
            "*Cause: Status message",
            "*Action: Not an error"
        }},
       {PrCgMsgID.DEFINE_SCAN_NAME.ID, new String[] {
            "    -scan <scan_name>        SCAN-Name",
            "*Cause: Status message",
            "*Action: Not an error"
        }},
       {PrCgMsgID.DEFINE_ORACLE_HOME.ID, new String[] {
           "    -oraclehome <oracle_home_path>   Oracle Home-Verzeichnis",
            "*Cause: Status message",
            "*Action: Not an error"
        }},
       {PrCgMsgID.DEFINE_IGNORE_WARN.ID, new String[] {
           "    -ignorewarn             Warnungen bei der Validierung ignorieren",
           "*Cause: Status message",
           "*Action: Not an error"
       }},
       {PrCgMsgID.DEFINE_FIXUP.ID, new String[] {
           "    -fixup                  Führt Anpassungsskript aus. Gilt nur für Grid Infrastructure Provisioning.",
           "*Cause: Status message",
           "*Action: Not an error"
      }},
      {PrCgMsgID.DEFINE_CLUSTER_NODES.ID, new String[] {
           "    -clusternodes <node_name>:<node_vip>[:<node_role>][,<node_name>:<node_vip>[:<node_role>]...]              Durch Komma getrennte Liste von Informationen zum Knoten, auf dem Oracle Clusterware bereitgestellt wird",
           "*Cause: Status message",
           "*Action: Not an error"
       }},
      {PrCgMsgID.DEFINE_DISCOVERY.ID, new String[] {
           "    -discovery                  Installationsparameterwerte automatisch erkennen",
           "*Cause: Status message",
           "*Action: Not an error"
      }},
      {PrCgMsgID.DEFINE_GENERATE_PATH.ID, new String[] {
           "    -generatepath                  Pfad, in den die generierte Antwortdatei kopiert wird",
           "*Cause: Status message",
           "*Action: Not an error"
      }},
     {PrCgMsgID.DEFINE_BATCHES.ID, new String[] {
	 "    -batches <list_of_batches>      Liste mit Knoten-Batches im Format: \"(Na,...,Nb),...,(Ny,...,Nz)\"",
	 "*Cause: Status message",
	 "*Action: Not an error"
      }},
     {PrCgMsgID.DEFINE_KEEPPLACEMENT.ID, new String[] {
	 "    -keepplacement            Stellt sicher, dass Services der administratorverwalteten RAC- oder RAC One-Datenbanken vor und nach dem Verschieben auf denselben Instanzen ausgeführt werden",
	 "*Cause: Status message",
	 "*Action: Not an error"
      }},
    {PrCgMsgID.DEFINE_DISCONNECT.ID, new String[] {
	 "    -disconnect                        Alle Sessions trennen, bevor Services gestoppt oder umgespeichert werden",
	 "*Cause: Status message",
	 "*Action: Not an error"
     }},
    {PrCgMsgID.DEFINE_NOREPLAY.ID, new String[] {
	 "     -noreplay              Deaktiviert Sessionwiedergabe während unterbrochener Verbindung",
	 "*Cause: Status message",
	 "*Action: Not an error"
     }},
     {PrCgMsgID.DEFINE_DRAINTIMEOUT.ID, new String[] {
	 "    -drain_timeout <session drain time>               In Sekunden angegebener Timeout zum Entfernen von Services",
	 "*Cause: Status message",
	 "*Action: Not an error"
     }},

     {PrCgMsgID.DEFINE_STOPOPTION.ID, new String[] {
	 "    -stopoption <stop_option>               Stoppoption für Datenbank: ABORT, IMMEDIATE, NORMAL, TRANSACTIONAL, TRANSACTIONAL_LOCAL",
	 "*Cause: Status message",
	 "*Action: Not an error"
     }},

    {PrCgMsgID.DEFINE_CONTINUE.ID, new String[] {
	 "    -continue               Neustart von Datenbanken im nächsten Knotenbatch fortsetzen",
	 "*Cause: Status message",
	 "*Action: Not an error"
     }},
    {PrCgMsgID.DEFINE_SKIP.ID, new String[] {
	 "    -skip               Aktuellen Knotenbatch überspringen und Datenbanken im nächsten Knotenbatch neu starten",
	 "*Cause: Status message",
	 "*Action: Not an error"
     }},
    {PrCgMsgID.DEFINE_REVERT.ID, new String[] {
	 "    -revert             Quell-Oracle Home oder -Arbeitskopie wiederherstellen",
	 "*Cause: Status message",
	 "*Action: Not an error"
     }},
    {PrCgMsgID.DEFINE_ABORT.ID, new String[] {
	 "    -abort               Aktiven \"move\"-Vorgang abbrechen",
	 "*Cause: Status message",
	 "*Action: Not an error"
     }},

	{PrCgMsgID.USAGE_MOVE_DATABASE2.ID, new String[] {
            "Verwendung: rhpctl move database {-sourcewc <workingcopy_name> | -sourcehome <oracle_home_path> [-client <cluster_name>]} {-continue [-skip] | -revert | -abort}",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

	{PrCgMsgID.DEFINE_UPGRADE_DB_DBNAME_OPTION.ID, new String[] {
             "    -dbname <unique_db_name>                Name der upzugradenden Datenbank (DB_UNIQUE_NAME)",
             "*Cause: Status message",
             "*Action: Not an error"
         }},


  {PrCgMsgID.DEFINE_UPGRADE_DB_DESTWORKINGCOPY_NAME.ID, new String[] {
             "    -destwc <workingcopy_name>      Name der Zielarbeitskopie, auf die die Datenbank aktualisiert werden soll",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
  {PrCgMsgID.DEFINE_UPGRADE_DB_SRCWORKINGCOPY_NAME.ID, new String[] {
             "    -sourcewc <workingcopy_name>      Name der Quellarbeitskopie, von der die Datenbank aktualisiert werden soll.",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
   {PrCgMsgID.DEFINE_DESTINATION_WC_PATH_LOCATION.ID, new String[] {
             "    -path <where_path>        Der absolute Pfad für die Zielarbeitskopie",
             "*Cause: Status message",
             "*Action: Not an error"
       }},

  {PrCgMsgID.DEFINE_TARGET.ID, new String[] {
             "    -target   {STANDALONE}       Zieltyp",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

	{PrCgMsgID.DEFINE_EMAIL_ADDRESS.ID, new String[] {
             "    -email <email_address>          E-Mail-Adresse im RFC 822-Format",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

	{PrCgMsgID.DEFINE_EMAIL_USER_NAME.ID, new String[] {
             "    -user <user_name>          Betriebssystem-Benutzername des Benutzers",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

	{PrCgMsgID.DEFINE_NOTIFY_OPTION.ID, new String[] {
             "    -notify          E-Mail-Benachrichtigung senden",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

	{PrCgMsgID.DEFINE_CCLIST_OPTION.ID, new String[] {
             "    -cc <users_list>          Liste der Benutzer, an die E-Mail-Benachrichtigungen gesendet werden, zusätzlich zum Eigentümer der Arbeitskopie",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

	 {PrCgMsgID.DEFINE_USERACTION.ID, new String[] {
               "    -useraction <user_action_name>   Name der Benutzeraktion",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	 {PrCgMsgID.DEFINE_USERACTION_LIST.ID, new String[] {
               "    -useractions <user_action_list>   Durch Komma getrennte Liste der Namen von Benutzeraktionen",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	 {PrCgMsgID.DEFINE_ACTIONSCRIPT_OPTION.ID, new String[] {
               "    -actionscript <script_name>   Auszuführende Skriptdatei",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	 {PrCgMsgID.DEFINE_ACTIONFILE_OPTION.ID, new String[] {
               "    -actionfile <file_name>   Für die Benutzeraktion erforderliche ergänzende Datei",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	 {PrCgMsgID.DEFINE_PRE_OPTION.ID, new String[] {
               "    -pre   Führt die Benutzeraktion vor dem Vorgang aus",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	 {PrCgMsgID.DEFINE_POST_OPTION.ID, new String[] {
               "    -post   Führt die Benutzeraktion nach dem Vorgang aus",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	 {PrCgMsgID.DEFINE_OPTYPE_OPTION.ID, new String[] {
	           "    -optype {IMPORT_IMAGE | ADD_WORKINGCOPY | DELETE_WORKINGCOPY | ADD_DATABASE | DELETE_DATABASE | MOVE_DATABASE | MOVE_GIHOME | UPGRADE_DATABASE | UPGRADE_GIHOME}   Vorgang, für den die Benutzeraktion konfiguriert ist",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	 {PrCgMsgID.DEFINE_ONERROR_OPTION.ID, new String[] {
               "    -onerror {ABORT | CONTINUE}    Das Ergebnis, wenn ein Fehler während der Ausführung der Benutzeraktion auftritt",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
	 {PrCgMsgID.DEFINE_RUNSCOPE_OPTION.ID, new String[] {
               "    -runscope {ONENODE | ALLNODES | AUTO}      Die Knoten, auf denen die Benutzeraktion ausgeführt wird. Geben Sie AUTO ein, um den Ausführungsgeltungsbereich auf Grundlage der anderen Befehlsoptionen zu wählen.",
               "*Cause: Status message",
	           "*Action: Not an error"
            }},
     {PrCgMsgID.DEFINE_BASE_TYPE.ID, new String[] {
	   "    -basetype {ORACLEDBSOFTWARE | ORACLEGISOFTWARE | SOFTWARE}        Der Basisimagetyp, für den der Imagetyp erstellt wird",
           "*Cause: Status message",
	    "*Action: Not an error"
         }},


 {PrCgMsgID.MODIFY_IMAGE_PURPOSE_NEW.ID, new String[] {
            "\nÄndert die Konfigurationsdetails eines Images.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

 {PrCgMsgID.USAGE_IMAGE_MODIFY_NEW.ID, new String[] {
             "Verwendung: rhpctl modify image -image <image_name> -imagetype <image_type>",
              "*Cause: Status message",
              "*Action: Not an error"
        }},

  {PrCgMsgID.DEFINE_SMARTMOVE.ID, new String[] {
	 "    -smartmove       Generiert automatisch die Liste mit Knotenbatches und verschiebt Datenbanken, indem Instanzen batchweise neu gestartet werden",
	 "*Cause: Status message",
	 "*Action: Not an error"
     }},

   {PrCgMsgID.DEFINE_EVAL.ID, new String[] {
	 "    -eval                Druckt die automatisch generierten Knotenbatches und die Verschiebungssequenz, ohne dass der Vorgang \"move\" tatsächlich ausgeführt wird",
	 "*Cause: Status message",
	 "*Action: Not an error"
     }},

   {PrCgMsgID.DEFINE_SAF.ID, new String[] {
	 "    -saf <availability>    Serviceverfügbarkeitsfaktor (der minimale Prozentsatz an Instanzen, auf denen während der Verschiebung weiterhin ein Service ausgeführt werden muss)",
	 "*Cause: Status message",
	 "*Action: Not an error"
     }},

 {PrCgMsgID.DEFINE_SEPARATE.ID, new String[] {
	 "    -separate    Batches separat verarbeiten. Der Verschiebungsvorgang wird für Benutzereingriffe angehalten, bevor mit dem nächsten Batch fortgefahren wird",
	 "*Cause: Status message",
	 "*Action: Not an error"
     }},

    {PrCgMsgID.DEFINE_MOVE_GIHOME_DESTWORKINGCOPY_NAME.ID, new String[] {
             "    -destwc <destination_workingcopy_name>      Name der Zielarbeitskopie, in die die Oracle Grid Infrastructure verschoben werden muss",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
    {PrCgMsgID.DEFINE_MOVE_GIHOME_SRCWORKINGCOPY_NAME.ID, new String[] {
             "    -sourcewc <source_workingcopy_name>      Name der Quellarbeitskopie, aus der die Oracle Grid Infrastructure verschoben werden muss",
            "*Cause: Status message",
             "*Action: Not an error"
        }},


     {PrCgMsgID.DEFINE_TARGETNODE.ID, new String[] {
             "    -targetnode <node_name>     Name eines Knotens in einem Remote-Cluster ohne Rapid Home Provisioning-Client",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
     {PrCgMsgID.DEFINE_LOCAL.ID, new String[] {
             "    -local       Nur-Software-Provisioning von Grid Infrastructure auf dem lokalen Knoten ausführen.",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

     {PrCgMsgID.DEFINE_SOFTWARE_ONLY.ID, new String[] {
             "    -softwareonly  Nur-Software-Provisioning von Grid Infrastructure ausführen.",
             "*Cause: Status message",
              "*Action: Not an error"
         }},

    {PrCgMsgID.DEFINE_INVENTORY.ID, new String[] {
             "    -inventory <inventory_path>       Speicherort des Oracle-Bestandsverzeichnisses",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

     {PrCgMsgID.DEFINE_TARGETNODE2.ID, new String[] {
             "    -targetnode <node_name>                 Knoten, auf dem der Vorgang ausgeführt werden muss",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

     {PrCgMsgID.DEFINE_NODES.ID, new String[] {
             " -node <node_list>           Durch Komma getrennte Liste der Knotennamen",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

     {PrCgMsgID.DEFINE_MOVEDB_HELP_OPTS.ID, new String[] {
             "    -help [EXISTING_PATCHEDWC|NEW_PATCHEDWC|SRCHOME|SINGLEINSTANCEDB|ROLLING|NONROLLING|BATCHES|SMARTMOVE]      Kontextsensitive Optionen für zahlreiche Anwendungsfälle. Die Verwendungsbeispiele umfassen möglicherweise nicht alle nicht-obligatorischen Optionen.",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

 {PrCgMsgID.MOVE_DATABASE2_PURPOSE.ID, new String[] {
             "\nWiederherstellen, Abbrechen oder Fortfahren mit dem letzten Datenbankverschiebungsvorgang im Batchmodus.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

 {PrCgMsgID.MOVEDB_EXISTING_PATCHEDWC_PURPOSE.ID, new String[] {
             "\nVerschiebt Datenbanken in eine vorhandene Zielarbeitskopie\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

 {PrCgMsgID.USAGE_MOVEDB_EXISTING_PATCHEDWC.ID, new String[] {
             "Verwendung: rhpctl move database {-sourcewc <workingcopy_name> | -sourcehome <oracle_home_path>} -patchedwc <workingcopy_name>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

 {PrCgMsgID.MOVEDB_NEW_PATCHEDWC_PURPOSE.ID, new String[] {
             "\nFügt eine neue Zielarbeitskopie hinzu und verschiebt Datenbanken in das Ziel\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

 {PrCgMsgID.USAGE_MOVEDB_NEW_PATCHEDWC.ID, new String[] {
             "Verwendung: rhpctl move database {-sourcewc <workingcopy_name> | -sourcehome <oracle_home_path>} -patchedwc <workingcopy_name> -image <image_name> [-path <where_path>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

 {PrCgMsgID.MOVEDB_SRCHOME_PURPOSE.ID, new String[] {
             "\nVerschiebt Datenbanken aus einem nicht verwalteten Quell-Home\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

 {PrCgMsgID.USAGE_MOVEDB_SRCHOME.ID, new String[] {
             "Verwendung: rhpctl move database -sourcehome <oracle_home_path> [-oraclebase <oraclebase_path>] [-client <cluster_name>] -patchedwc <workingcopy_name>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

 {PrCgMsgID.MOVEDB_BATCHES_PURPOSE.ID, new String[] {
             "\nVerschiebt Datenbanken im Batchmodus\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

 {PrCgMsgID.USAGE_MOVEDB_BATCHES.ID, new String[] {
             "Verwendung: rhpctl move database {-sourcewc <workingcopy_name> | -sourcehome <oracle_home_path>} -patchedwc <workingcopy_name> -batches <list_of_batches> [-keepplacement] [-disconnect [-noreplay]] [-drain_timeout <time>] [-stopoption <stop option>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},


 {PrCgMsgID.MOVEDB_SMARTMOVE_PURPOSE.ID, new String[] {
             "\nVerschiebt Datenbanken im Batchmodus. Batches mit Knoten werden automatisch generiert.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

 {PrCgMsgID.USAGE_MOVEDB_SMARTMOVE.ID, new String[] {
             "Verwendung: rhpctl move database {-sourcewc <workingcopy_name> | -sourcehome <oracle_home_path>} -patchedwc <workingcopy_name> -smartmove [-saf <availability>] [-separate] [-eval] [-keepplacement] [-disconnect [-noreplay]] [-drain_timeout <time>] [-stopoption <stop option>]",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

 {PrCgMsgID.MOVEDB_NONROLLING_PURPOSE.ID, new String[] {
             "\nVerschiebt Datenbanken im Nicht-Rolling-Modus\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

 {PrCgMsgID.USAGE_MOVEDB_NONROLLING.ID, new String[] {
             "Verwendung: rhpctl move database {-sourcewc <workingcopy_name> | -sourcehome <oracle_home_path>} -patchedwc <workingcopy_name> -nonrolling",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

 {PrCgMsgID.MOVEDB_ROLLING_PURPOSE.ID, new String[] {
             "\nVerschiebt Datenbanken im Rolling-Modus. Dies ist der Standardmodus, wenn die Optionen \"-rolling\", \"-batches\" oder \"-smartmove\" nicht angegeben wurden.\n",
             "*Cause:    Status message",
             "*Action:   Not an error"
        }},

 {PrCgMsgID.USAGE_MOVEDB_ROLLING.ID, new String[] {
             "Verwendung: rhpctl move database {-sourcewc <workingcopy_name> | -sourcehome <oracle_home_path>} -patchedwc <workingcopy_name>",
             "*Cause: Status message",
             "*Action: Not an error"
        }},

{PrCgMsgID.DEFINE_ASM_CLIENTDATA.ID, new String[] {
             "    -asmclientdata <data_path>    Datei, die die ASM-Clientdaten enthält",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
 {PrCgMsgID.DEFINE_GNS_CLIENTDATA.ID, new String[] {
             "    -gnsclientdata <data_path>    Datei, die die GNS-Clientdaten enthält",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
	{PrCgMsgID.DEFINE_UPGRADE_GIHOME_SRCWORKINGCOPY_NAME.ID, new String[] {
             "    -sourcewc <source_workingcopy_name>      Name der Quellarbeitskopie, aus der Oracle Grid Infrastructure aktualisiert werden muss",
             "*Cause: Status message",
            "*Action: Not an error"
          }},
    {PrCgMsgID.DEFINE_UPGRADE_GIHOME_DESTWORKINGCOPY_NAME.ID, new String[] {
             "    -destwc <destination_workingcopy_name>      Name der Zielarbeitskopie, auf die Oracle Grid Infrastructure aktualisiert werden muss",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_OPERATION.ID, new String[] {
             "    -operation  { add | delete | modify | grant | revoke | move | verify | discover | upgrade | allow | disallow | deleteimage | insertimage | promote | reset | export | import | query | subscribe | unsubscribe }       Vorgangstyp der Auditabfrage",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_ENTITY.ID, new String[] {
             "    -entity  { client | role | image | series | workingcopy | database | server | user }       Entity der Auditabfrage",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_USER.ID, new String[] {
             "    -user <user_name>          Name des Benutzers, der die Rapid Home Provisioning-Vorgänge ausführte",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_SITE.ID, new String[] {
             "    -client <client_name>          Name des Clientclusters, in dem die Rapid Home Provisioning-Vorgänge ausgeführt wurden",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_FROM.ID, new String[] {
             "    -from <timestamp>          Datum für das Abrufen eines Auditdatensatzbereichs. Format JJJJ-MM-TT.",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_TO.ID, new String[] {
             "    -to <timestamp>          Datum zum Abrufen eines Auditdatensatzbereichs. Format JJJJ-MM-TT.",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_SINCE.ID, new String[] {
             "    -since <timestamp>          Datum zum Abrufen von Auditdatensätzen seit angegebenen Datum. Format JJJJ-MM-TT.",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_BEFORE.ID, new String[] {
             "    -before <timestamp>          Datum zum Abrufen von Audiodatensätzen vor dem angegebenen Datum. Format JJJJ-MM-TT.",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_FIRST.ID, new String[] {
             "    -first <number>          Erste Anzahl der aus der Abfrage abzurufenden Auditdatensätze",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_LAST.ID, new String[] {
             "    -last <number>           Letzte Anzahl der aus der Abfrage abzurufenden Auditdatensätze",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_RECORD.ID, new String[] {
             "    -record <record_ID>           Auditdatensatz-ID",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_MAXRECORD.ID, new String[] {
             "    -maxrecord <number>           Maximale Anzahl der zu speichernden Auditdatensätze",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

        {PrCgMsgID.DEFINE_AUDIT_TO_DEL.ID, new String[] {
             "    -to <timestamp>           Datum, bis zu dem Auditdatensätze gelöscht werden. Format JJJJ-MM-TT.",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
        {PrCgMsgID.DEFINE_AUDIT_CONFIG.ID, new String[] {
             "    -config           Maximale Datensatzkonfiguration anzeigen.",
             "*Cause: Status message",
             "*Action: Not an error"
        }},
	{PrCgMsgID.DEFINE_ORACLEBASE_OPTION_DBONLY.ID, new String[] {
             "    -oraclebase <oraclebase_path>         ORACLE_BASE-Pfad für das Provisioning von Oracle Database Home",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
	{PrCgMsgID.DEFINE_VERSION.ID, new String[] {
             "    -version <version>          Die Version der Images",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
	{PrCgMsgID.DEFINE_STORAGE_TYPE_SA.ID, new String[] {
            "    -storagetype {LOCAL}      Speichertyp für das Home",
            "*Cause: Status message",
            "*Action: Not an error"
         }},
	{PrCgMsgID.DEFINE_DBTYPE_OPTION_SA.ID, new String[] {
             "    -dbtype {RACONENODE | RAC | SINGLE}    Datenbanktyp: RAC One Node, RAC oder Einzelinstanz. RAC- und RAC One Node-Datenbanken werden nur in Nicht-RHPC-Clustern unterstützt.",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
	{PrCgMsgID.DEFINE_ADD_WCOPY_SRVPOOL_SA.ID, new String[] {
             "    -serverpool <pool_name>                 Name des vorhandenen Serverpools. Serverpools für Standalone Provisioning werden nur in Nicht-RHPC-Clustern unterstützt.",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
	 {PrCgMsgID.DEFINE_ADD_WCOPY_NODE_SA.ID, new String[] {
             "    -node <node>                 Knoten, auf dem Oracle Home bereitgestellt wird",
             "*Cause: Status message",
             "*Action: Not an error"
         }},
	{PrCgMsgID.DEFINE_ADD_WCOPY_NEWPOOL_SA.ID, new String[] {
             "    -newpool <pool_name>                 Serverpoolname für zu erstellenden Pool. Serverpools für Standalone Provisioning werden nur in Nicht-RHPC-Clustern unterstützt.",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

	{PrCgMsgID.DEFINE_AUPATH.ID, new String[] {
	    "    -aupath <gold_image_path>    Gold Image-Pfad für OLFS-basiertes Oracle Home",
	    "*Cause: Status message",
	    "*Action: Not an error"
	}},

        {PrCgMsgID.DEFINE_AGPATH.ID, new String[] {
	     "    -agpath <read_write_path>    Lese-/Schreibpfad für OLFS-basiertes Oracle Home.",
	     "*Cause: Status message",
	     "*Action: Not an error"
	}},
	{PrCgMsgID.DEFINE_IGNORE_WC_PATCHES.ID, new String[] {
	       "    -ignorewcpatches         Ignoriert, wenn in der gepatchten Arbeitskopie einige Patches fehlen, die im Quellpfad oder in der Arbeitskopie vorhanden sind",
	       "*Cause: Status message",
	       "*Action: Not an error"
        }},
	{PrCgMsgID.DEFINE_CRED_VERSION.ID, new String[]
	    {
		    "    -version <version>          Die Version des Zugangsdaten-Dateiformats. Beispiel für Version: 12.2.0.0.0",
		    "*Cause: Status message",
		    "*Action: Not an error"
		}},
        {PrCgMsgID.DEFINE_CONTINUE_MV_GI.ID, new String[] {
             "    -continue               Neustart von CRS-Stack im nächsten Knotenbatch fortsetzen",
             "*Cause: Status message",
             "*Action: Not an error"
        }},
	{PrCgMsgID.DEFINE_ADDNODE_FORCE_OPTION.ID, new String[] {
                        "    -force          Knoten hinzufügen erzwingen und den zuvor nicht erfolgreichen addnode-Vorgang ignorieren",
                        "*Cause: Status message",
                        "*Action: Not an error"
            }},
        {PrCgMsgID.DEFINE_ADD_WCOPY_NODE_SWONLYGI.ID, new String[] {
                        "    -node <client_node>                 Name des Clientknotens, auf dem die Arbeitskopie mit nur Software bereitgestellt wird",
                        "*Cause: Status message",
                        "*Action: Not an error"
            }},
	{PrCgMsgID.DEFINE_GROUPS.ID, new String[] {
                 "    -groups \"OSDBA|OSOPER|OSASM|OSBACKUP|OSDG|OSKM|OSRAC=<group_name>[,...]\"              Durch Komma getrennte Liste mit Oracle-Gruppen, die in der Arbeitskopie konfiguriert werden sollen.",
                 "*Cause: Status message",
                 "*Action: Not an error"
            }},

        {PrCgMsgID.DEFINE_DBNAMES_OPTION.ID, new String[] {
             "    -dbname <db_name_list>                Durch Komma getrennte Liste mit den Namen der zu verschiebenden Datenbanken (DB_UNIQUE_NAME)",
             "*Cause: Status message",
             "*Action: Not an error"
         }},

       {PrCgMsgID.DEFINE_ROLLBACK.ID, new String[] {
                    "    -rollback        Führt während des Grid Infrastructure-Verschiebevorgangs Rollback-Aktionen durch",
                    "*Cause: Status message",
                    "*Action: Not an error"
         }},

      {PrCgMsgID.DEFINE_AUTO.ID, new String[] {
                    "    -auto                Patcht Datenbanken automatisch beim Patchen von Grid Infrastructure",
                    "*Cause: Status message",
                    "*Action: Not an error"
         }},
       {PrCgMsgID.DEFINE_ONLY.ID, new String[] {
	           "    -only <workingcopy_name_list>       Patcht nur Datenbanken, die zu den angegebenen Arbeitskopien gehören",
                    "*Cause: Status message",
                    "*Action: Not an error"
            }},
        {PrCgMsgID.DEFINE_EXCEPT.ID, new String[] {
	           "    -except <workingcopy_name_list>       Patcht alle Datenbanken mit Ausnahme derjenigen, die zu den angegebenen Arbeitskopien gehören",
                    "*Cause: Status message",
                    "*Action: Not an error"
            }},
       {PrCgMsgID.DEFINE_SUPERSEDE.ID, new String[] {
	           "    -supersede <workingcopy_name_list>        Die zu erstellende Arbeitskopie wird als Zielpatch-Arbeitskopie für Datenbanken verwendet, die zu den angegebenen Arbeitskopien gehören",
                    "*Cause: Status message",
                    "*Action: Not an error"
            }},
       {PrCgMsgID.EXPFILE_OPTION.ID, new String[] {
                    "    -expfile                Vollständiger Pfad und Name der Datei, in die das RHP-Schema exportiert wird",
                    "*Cause: Status message",
                    "*Action: Not an error"
         }},
       {PrCgMsgID.FROMVER_OPTION.ID, new String[] {
                    "    -fromversion            Clusterversion des zu importierenden oder upzugradenden RHP-Schemas, ohne Punkte und ohne fünfte Nummer",
                    "*Cause: Status message",
                    "*Action: Not an error"
         }},
        {PrCgMsgID.IMPFILE_OPTION.ID, new String[] {
                    "    -impfile                Vollständiger Pfad und Name der Datei, aus der das RHP-Schema importiert werden soll",
                    "*Cause: Status message",
                    "*Action: Not an error"
         }},

	{PrCgMsgID.MOVEDB_SINGLEINSTANCEDB_PURPOSE.ID, new String[] {
                    "\nVerschiebt eine Einzelinstanzdatenbank\n",
                    "*Cause: Status message",
                    "*Action: Not an error"
         }},

       {PrCgMsgID.USAGE_MOVEDB_SINGLEINSTANCEDB.ID, new String[] {
                    "Verwendung: rhpctl move database {-sourcewc <workingcopy_name> |\n" +
                    "                             -sourcehome <oracle_home_path> [-oraclebase <oraclebase_path>] [-client <cluster_name>]}\n" +
                    "                            -patchedwc <workingcopy_name>\n" +
                    "                             [-targetnode <node_name>] [-sudouser <sudo_user_name> -sudopath <sudo_binary_location> | -root]\n",
                    "*Cause: Status message",
                    "*Action: Not an error"
        }},


	{PrCgMsgID.DEFINE_USERACTIONDATA.ID, new String[] {
                "    -useractiondata <user_action_data>   Wert, der an den Parameter \"useractiondata\" des useraction-Skripts übergeben werden soll",
                "*Cause: Status message",
                "*Action: Not an error"
            }},
	{PrCgMsgID.DEFINE_CLUSTERMANIFEST.ID, new String[] {
               "    -clustermanifest <data_path>    Speicherort der Clustermanifestdatei",
               "*Cause: Status message",
               "*Action: Not an error"
           }},
	{PrCgMsgID.DEFINE_FIRSTNODE.ID, new String[] {
               "    -firstnode <node_name>      Knoten, auf dem Oracle Clusterware zuerst gepatcht wird",
               "*Cause: Status message",
               "*Action: Not an error"
           }},

	{PrCgMsgID.RELOCATE_RHPS.ID, new String[] {
               "Rapid Home Provisioning-Server wird in Knoten \"{0}\" umgespeichert...",
               "*Cause: Status message",
               "*Action: Not an error"
           }},
	{PrCgMsgID.RELOCATE_RHPC.ID, new String[] {
               "Rapid Home Provisioning-Client wird in Knoten \"{0}\" umgespeichert...",
               "*Cause: Status message",
               "*Action: Not an error"
           }},
	{PrCgMsgID.DEFINE_CLIENT_122_NAME.ID, new String[] {
             "    -client <cluster_name>            Clientclustername. Muss Version 12.2 oder höher sein.",
             "*Cause: Status message",
             "*Action: Not an error"
           }},

	{PrCgMsgID.DEFINE_ADD_IMAGE_TYPE.ID, new String[] {
	           "    -imagetype <image_type>                     Name des zu erstellenden Imagetyps",
               "*Cause: Status message",
               "*Action: Not an error"
            }},

	{PrCgMsgID.DEFINE_CLEANPIDS.ID, new String[] {
               "    -cleanpids           Bereinigt Prozesse mit LPM-Home während des Oracle Grid Infrastructure-Verschiebevorgangs",
               "*Cause: Status message",
               "*Action: Not an error"
           }},
	  {PrCgMsgID.EXECUTING_USERACTION.ID, new String[] {
               "Benutzeraktion {0} wird ausgeführt...",
	       "*Cause: Status message",
	       "*Action: Not an error"
            }},
	  {PrCgMsgID.DONE_EXECUTING_USERACTION.ID, new String[] {
               "Ausführung der Benutzeraktion {0} ist abgeschlossen...",
	       "*Cause: Status message",
	       "*Action: Not an error"
            }},
	  {PrCgMsgID.DEFINE_NEW_NODES.ID, new String[] {
             "    -newnodes <node_name>:<node_vip>[:<node_role>][,<node_name>:<node_vip>[:<node_role>]...]              Durch Komma getrennte Liste von Knoten, auf denen Oracle Clusterware bereitgestellt wird",
               "*Cause: Status message",
               "*Action: Not an error"
           }},
	  {PrCgMsgID.DEFINE_SETUPSSH.ID, new String[] {
             "    -setupSSH           Richtet kennwortlose SSH-Benutzeräquivalenz auf den Remote-Knoten für den Provisioning-Benutzer ein",
               "*Cause: Status message",
               "*Action: Not an error"
           }},
	  {PrCgMsgID.DEFINE_DBNAME_OPT2.ID, new String[] {
             "    -dbname <database_name>    Name der Datenbank (DB_UNIQUE_NAME)",
               "*Cause: Status message",
               "*Action: Not an error"
           }},
	  {PrCgMsgID.DEFINE_FORCE_DELETENODEDB.ID, new String[] {
             "    -force    Instanz nach zwangsweisem Stopp löschen",
               "*Cause: Status message",
               "*Action: Not an error"
           }},
	  {PrCgMsgID.DEFINE_FAILOVER_OPT.ID, new String[] {
             "    -failover    Versuch, den Failover von Services, die auf der Instanz ausgeführt werden, die gelöscht wird, auf eine andere Instanz vorzunehmen",
               "*Cause: Status message",
               "*Action: Not an error"
           }},

	  { PrCgMsgID.DUMMY.name(), new String[] {
                "Dummymeldung",
                "Ursache",
                "Maßnahme"
            }}
    };
}
