package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Under the ResourceBundle.getBundle naming rule, the "_it" suffix ties this class to the Italian
 * locale for the base name oracle.ops.mgmt.resources.PrkpMsg. A key missing here is looked up in
 * the parent bundle of the locale chain, if one exists. getBundle creates the class by reflection,
 * so it must stay public and keep a public no-argument constructor, here the implicit one.
 */
public class PrkpMsg_it extends ListResourceBundle implements PrkpMsgID
{
  /**
   * ListResourceBundle calls this on the first lookup through a bundle instance and builds its key
   * table from the result. Changes made to the array after that are not seen by that instance.
   * Every value here is a String array, so getString on any of these keys throws
   * ClassCastException. Callers must use getObject or getStringArray instead.
   */
  public Object[][] getContents()
  {
    // This returns the static table itself, not a copy. A caller that writes into it changes the
    // rows that every instance loads from then on.
    return contents;
  }

  /**
   * Every row pairs a string key with a three-element String array: the Italian message text
   * first, then the "*Cause:" text, then the "*Action:" text. A new row should keep all three
   * slots in that order, because the whole array is returned as one value and each position
   * carries its own meaning.
   */
  static final private Object[][] contents = 
  {
    // OraSDKPRKP-1000 - Cannot obtain configuration
    { "1000" ,
    new String[]{
    "Impossibile recuperare la configurazione per il database cluster {0}",
    "*Cause: The cluster database configuration could not be retrieved from the repository. This could occur either because the database was never registered, or because the repository itself had not been created.",
    "*Action: Check if the database has been configured by printing a list of all cluster databases using ''srvctl config''. If the repostitory has not been created, use ''srvconfig -init'' to create it." 
    }
    },  
   // OraSDKPRKP-1001 - Error starting database instance on node
    { "1001" ,
    new String[]{
    "Errore durante l''avvio dell''istanza di database {0} sul nodo {1}",
    "*Cause: The instance could not be started using the SQL*Plus startup command.",
    "*Action: Try starting the named instance manually using SQL*Plus to see why it failed and examine the database instance alert log." 
    }
    },
     // OraSDKPRKP-1002 - Error stopping database instance on node
    { "1002" ,
    new String[]{
    "Errore durante l''arresto dell''istanza di database {0} sul nodo {1}",
    "*Cause: The SQL*Plus shutdown command returned an error while stopping the instance.",
    "*Action:  Try stopping the named instance manually using SQL*Plus to see why it failed and examine the database instance alert log." 
    }
    },
      // OraSDKPRKP-1003 - One or more instances could not be started
    { "1003" ,
    new String[]{
    "Operazione di avvio parzialmente non riuscita",
    "*Cause: Some components of the cluster database could not be started.",
    "*Action: Check the accompanying error messages for details." 
    }
    },
      // OraSDKPRKP-1004 - One or more instances could not be stopped
    { "1004" ,
    new String[]{
    "Operazione di chiusura parzialmente non riuscita",
    "*Cause: Some components of the cluster database reported errors while being stopped.",
    "*Action: Check the accompanying error messages for details." 
    }
    },

      // OraSDKPRKP-1005 - Cannot start cluster database
    { "1005" ,
    new String[]{
    "Avvio del database cluster {0} non riuscito",
    "*Cause: The cluster database could not be started.",
    "*Action: Check the accompanying error messages for details." 
    }
    },
      // OraSDKPRKP-1006 - Cannot stop cluster database
    { "1006" ,
     new String[]{
    "Chiusura del database cluster {0} non riuscita",
    "*Cause: The cluster database reported errors while being shut down.",
    "*Action: Check the accompanying error messages for details." 
    }
    },
      // OraSDKPRKP-1007 - Cannot start all listeners for cluster database instances
    { "1007" ,
     new String[]{
    "Avvio di tutti i listener associati alle istanze del database cluster {0} non riuscito",
    "*Cause: Internal error.",
    "*Action: Contact your customer support representative." 
    }
    },
    // OraSDKPRKP-1008 - Cannot start listeners for an instance
    { "1008" ,
  new String[]{
    "Avvio dei listener associati all''istanza {0} sul nodo {1} non riuscito",
    "*Cause: Internal error.",
    "*Action: Contact your customer support representative." 
    }
    },
   // OraSDKPRKP-1009 - Cannot stop all listeners for cluster database
    { "1009" ,
  new String[]{
    "Interruzione di tutti i listener associati alle istanze del database cluster {0} non riuscita",
    "*Cause: Either the listener name associated with an instance could not be determined, or ''lsnrctl stop'' failed for a listener.",
    "*Action:  Verify that listener.ora contains a SID_LIST entry for each instance of the named database, and that the ''lsnrctl stop'' command succeeds for those listeners." 
    }
    },
     // OraSDKPRKP-1010 - Cannot stop listeners for an instance
    { "1010" ,
  new String[]{
    "Arresto di tutti i listener associati all''istanza {0} sul nodo {1} non riuscita",
    "*Cause: Either the listener name associated with an instance could not be determined, or ''lsnrctl stop'' failed for a listener.",
    "*Action: Verify that listener.ora contains a SID_LIST entry for each instance of the named database, and that the ''lsnrctl stop'' command succeeds for those listeners." 
    }
    },
    
      // OraSDKPRKP-1011 - Cannot obtain listeners for an instance
    { "1011" ,
  new String[]{
    "Tentativo di ottenere tutti i listener associati all''istanza {0} sul nodo {1} non riuscito",
    "*Cause: The listener name associated with an instance could not be determined.",
    "*Action: Ensure that listener.ora contains a SID_LIST entry for the named instance." 
    }
    },
        // OraSDKPRKP-1012 - Invalid cluster database environment setting
    { "1012" ,
  new String[]{
    "Impostazione della variabile di ambiente {0} per il database cluster {1} non valida",
    "*Cause: The argument to the -t option was not of the form <name>=<value> or it contained special characters.",
    "*Action: Ensure that the -t option has an argument of the form <name>=<value>.  Enclose the argument to the -t flag in quotes." 
    }
    },
      // OraSDKPRKP-1013 - Environment variable not defined for cluster database
    { "1013" ,
  new String[]{
    "{0}: variabile di ambiente non definita per il database cluster {1}",
    "*Cause: The named environment variable is not defined for the named cluster database",
    "*Action: Set a value for the variable with ''srvctl setenv''." 
    }
    },
    // OraSDKPRKP-1014 - Environment variable not defined for cluster database instance
    { "1014" ,
  new String[]{
    "{0}: variabile di ambiente non definita per l''istanza {1} del database cluster {2}",
    "*Cause: The named environment variable is not defined for the given instance",
    "*Action: Set a value for the variable with ''srvctl setenv''." 
    }
    },
     // OraSDKPRKP-1015 - Environment variable not defined
    { "1015" ,
  new String[]{
    "{0}: variabile di ambiente non definita",
    "*Cause: The named environment variable is not defined",
    "*Action: Set a value for the named environment variable with ''srvctl setenv''." 
    }
    },

       // OraSDKPRKP-1016 - Database already enabled
    { "1016" ,
  new String[]{
    "Database {0} gi\u00e0 abilitato.",
    "*Cause:",
    "*Action:" 
    }
    },
        // OraSDKPRKP-1017 - Instance already enabled
    { "1017" ,
   new String[]{
    "Istanza {0} gi\u00e0 abilitata.",
    "*Cause:",
    "*Action:" 
    }
    },
    // OraSDKPRKP-1018 - Service already enabled
    { "1018" ,
  new String[]{
    "Servizio {0} gi\u00e0 abilitato.",
    "*Cause:",
    "*Action:" 
    }
    },
    // OraSDKPRKP-1019 - Database already disabled
    { "1019" ,
new String[]{
    "Database {0} gi\u00e0 disabilitato.",
    "*Cause:",
    "*Action:" 
    }
    },
    // OraSDKPRKP-1020 - Instance already disabled
    { "1020" ,
new String[]{
    "Istanza {0} gi\u00e0 disabilitata.",
    "*Cause:",
    "*Action:" 
    }
    },
   // OraSDKPRKP-1021 - Service already disabled
    { "1021" ,
new String[]{
    "Servizio {0} gi\u00e0 disabilitato.",
    "*Cause:",
    "*Action:" 
    }
    },
      // OraSDKPRKP-1022 - Database still running
    { "1022" ,
new String[]{
    "Il database {0} \u00e8 ancora in esecuzione.",
    "*Cause:",
    "*Action:" 
    }
    },
        // OraSDKPRKP-1023 - Instance still running
    { "1023" ,
new String[]{
    "L''istanza {0} \u00e8 ancora in esecuzione.",
    "*Cause:",
    "*Action:" 
    }
    },
     // OraSDKPRKP-1024 - Service still running
    { "1024" ,
new String[]{
    "Il servizio {0} \u00e8 ancora in esecuzione.",
    "*Cause:",
    "*Action:" 
    }
    },
   // OraSDKPRKP-1025 - Service does not exist
    { "1025" ,
   new String[]{
    "Il servizio {0} non esiste.",
    "*Cause:",
    "*Action:" 
    }
    },
      // OraSDKPRKP-1026 - No instances found for database
    { "1026" ,
new String[]{
    "Nessuna istanza trovata per il database {0}.",
    "*Cause:",
    "*Action:" 
    }
    },
    // OraSDKPRKP-1027 - No such instance for database
    { "1027" ,
new String [] {
    "Istanza {0} non trovata per il database {1}.",
    "*Cause:",
    "*Action:" 
    }
    },
     // OraSDKPRKP-1028 - Preferred instances do not exist for service
    { "1028" ,
   new String[]{
   "Istanza o istanze preferite inesistenti per il servizio {0}.",
    "*Cause:",
    "*Action:" 
    }
    },
     // OraSDKPRKP-1029 - Cannot add service
    { "1029" ,
   new String[]{
   "Registrazione del servizio {0} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },
    // OraSDKPRKP-1030 - Cannot start service
    { "1030" ,
    new String[]{
    "Avvio del servizio {0} non riuscito.",
    "*Cause:",
    "*Action:" 
    }
    },
     // OraSDKPRKP-1031 - Cannot stop service
    { "1031" ,
    new String[]{
    "Arresto del servizio {0} non riuscito.",
    "*Cause:",
    "*Action:" 
    }
    },
      // OraSDKPRKP-1032 - Cannot start disabled service
    { "1032" ,
new String[]{
    "Impossibile avviare il servizio disabilitato {0}.",
    "*Cause:",
    "*Action:" 
    }
    },
    // OraSDKPRKP-1033 - Cannot relocate service
    { "1033" ,
    new String[]{
    "Impossibile riposizionare il servizio {0} dall''istanza {1} all''istanza {2}.",
    "*Cause:",
    "*Action:" 
    }
    },

    // OraSDKPRKP-1034 - Environment variable not defined for node
    { "1034" ,
new String[]{
    "{0}: variabile di ambiente non definita per il nodo {1}.",
    "*Cause:",
    "*Action:" 
    }
    },
    // OraSDKPRKP-1035 - Invalid cluster database environment setting for node
    { "1035" ,
new String[]{
    "Impostazione della variabile di ambiente {0} non valida per il nodo {1}.",
    "*Cause:",
    "*Action:" 
    }
    },
     // OraSDKPRKP-1036 - Cannot delete HA resource
    { "1036" ,
new String[]{
    "Annullamento della registrazione della risorsa HA {0} non riuscito.",
    "*Cause:",
    "*Action:" 
    }
    },
     // OraSDKPRKP-1037 - Cannot add cluster database
    { "1037" ,
new String[]{
    "Creazione del database cluster {0} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },
      // OraSDKPRKP-1038 - Invalid instance specified for service
    { "1038" ,
new String[]{
    "Istanza {0} non valida specificata per il servizio {1}.",
    "*Cause:",
    "*Action:" 
    }
    },
   // OraSDKPRKP-1039 - null operation result
    { "1039" ,
new String[]{
    "risultato dell'operazione nullo",
    "*Cause:",
    "*Action:" 
    }
    },
 // OraSDKPRKP-1040 - Cannot obtain status of listeners for an instance
    { "1040",
new String[]{
    "Recupero dello stato dei listener associati all''istanza {0} sul nodo {1} non riuscito",
    "*Cause:",
    "*Action:" 
    }
    },
 // OraSDKPRKP-1041 - Cannot reload all listeners for cluster database
    { "1041" ,
  new String[]{
    "Ricaricamento di tutti i listener associati al database cluster {0} non riuscito",
    "*Cause:",
    "*Action:" 
    }
    },
      // OraSDKPRKP-1042 - Cannot reload listeners for an instance
    { "1042" ,
  new String[]{
    "Ricaricamento di tutti i listener associati all''istanza {0} sul nodo {1} non riuscito",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1043 - Cannot reload listeners on node
    { "1043" ,
  new String[]{
    "Ricaricamento dei listener sul nodo {0} non riuscito",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1044 - Cannot enable database
    { "1044" ,
  new String[]{
    "Abilitazione del database {0} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1045 - Cannot disable database
    { "1045" ,
  new String[]{
    "Disabilitazione del database {0} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1046 - Cannot enable instance
    { "1046" ,
  new String[]{
    "Abilitazione dell''istanza {0} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1047 - Cannot disable instance
    { "1047" ,
  new String[]{
    "Disabilitazione dell''istanza {0} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },

// OraSDKPRKP-1048 - Cannot modify configuration for service
    { "1048" ,
  new String[]{
    "Modifica della configurazione per il servizio {0} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },

      // OraSDKPRKP-1049 - Environment variable not defined for cluster database service
    { "1049" ,
  new String[]{
    "{0}: variabile di ambiente non definita per il servizio {1} del database cluster {2}",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1050 - Cannot delete service
    { "1050" ,
  new String[]{
    "Rimozione del servizio {0} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1051 - Cannot delete service on instance
    { "1051" ,
  new String[]{
    "Rimozione del servizio {0} sull''istanza {1} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },

  // OraSDKPRKP-1052 - Cannot enable service
    { "1052" ,
  new String[]{
    "Abilitazione del servizio {0} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1053 - Cannot disable service
    { "1053" ,
  new String[]{
    "Disabilitazione del servizio {0} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1054 - Cannot enable service on instance
    { "1054" ,
  new String[]{
    "Abilitazione del servizio {0} sull''istanza {1} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1055 - Cannot disable service on instance
    { "1055" ,
  new String[]{
    "Disabilitazione del servizio {0} sull''istanza {1} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },
    // OraSDKPRKP-1056 - Cannot get status for resource 
    { "1056" ,
  new String[]{
    "Recupero dello stato della risorsa {0} non riuscito.",
    "*Cause:",
    "*Action:" 
    }
    },
    // OraSDKPRKP-1057 - Cannot perform setEnv for service 
    { "1057" ,
  new String[]{
    "Impostazione dell''ambiente per il servizio {0} non riuscita.",
    "*Cause:",
    "*Action:" 
    }
    },
    // OraSDKPRKP-1058 - Cannot perform unsetEnv for service 
    { "1058" ,
  new String[]{
    "Annullamento dell''impostazione dell''ambiente per il servizio {0} non riuscito.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1059 - Cannot perform getEnv for service 
    { "1059" ,
  new String[]{
    "Recupero dell''ambiente per il servizio {0} non riuscito.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1060 - Cannot get CRS home
    { "1060" ,
  new String[]{
    "Recupero della home CRS non riuscito.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1061 - Cannot modify database 
    { "1061" ,
  new String[]{
    "Modifica del database {0} non riuscita. ",
    "*Cause:",
    "*Action:" 
    }
    },

       // OraSDKPRKP-1062 - Service already running 
    { "1062" ,
  new String[]{
    "Il servizio {0} \u00e8 gi\u00e0 in esecuzione.",
    "*Cause:",
    "*Action:" 
    }
    },

// OraSDKPRKP-1063 - Service already stopped 
    { "1063" ,
  new String[]{
    "Il servizio {0} \u00e8 gi\u00e0 arrestato.",
    "*Cause:",
    "*Action:" 
    }
    },

         // OraSDKPRKP-1064 - Service already running on instance
    { "1064" ,
  new String[]{
    "Il servizio {0} \u00e8 gi\u00e0 in esecuzione sull''istanza {1}.",
    "*Cause:",
    "*Action:" 
    }
    },
 // OraSDKPRKP-1065 - Service already stopped on instance
    { "1065" ,
  new String[]{
    "Il servizio {0} \u00e8 gi\u00e0 arrestato sull''istanza {1}.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1066 - Instance is not an available instance for the service 
    { "1066" ,
  new String[]{
    "L''istanza {0} non \u00e8 un''istanza disponibile per il servizio {1}.",
    "*Cause:",
    "*Action:" 
    }
    },
 // OraSDKPRKP-1067 - Instance is last available instance for the service
    { "1067" ,
  new String[]{
    "L''istanza {0} \u00e8 l''ultima istanza disponibile per il servizio {1}. In alternativa provare a modificare il servizio.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1068 - Cannot stop critical instance of critical standby because of implications
    { "1068" ,
  new String[]{
    "Impossibile arrestare l''istanza critica {0} nel database in standby critico {1} poich\u00e9 potrebbe verificarsi una chiusura del database primario.",
    "*Cause:",
    "*Action:" 
    }
    },
     // OraSDKPRKP-1069 - Cannot move database to new domain, since domain name is already used by a service
    { "1069" ,
  new String[]{
    "Modifica del dominio del database {0} in {1} non riuscita, poich\u00e9 questo nome di dominio \u00e8 gi\u00e0 utilizzato dal servizio {2} configurato nel database.",
    "*Cause:",
    "*Action:" 
    }
    },
     // OraSDKPRKP-1070 - Service name contains invalid characters
    { "1070" ,
  new String[]{
    "Il nome servizio {0} contiene caratteri non validi.",
    "*Cause:",
    "*Action:" 
    }
    },
     // OraSDKPRKP-1071 - Database name or instance name contains invalid characters
    { "1071" ,
  new String[]{
    "Il nome univoco o il nome di istanza {0} del database contiene i caratteri non validi {1}.",
    "*Cause:",
    "*Action:" 
    }
    },
  // OraSDKPRKP-1072 - Cannot add service, name conflict between service name and the database's domain name
    { "1072" ,
  new String[]{
    "Creazione del servizio {0} per il database {1} non riuscita, poich\u00e9 il nome di dominio del servizio specificato corrisponde al dominio del database {2}.",
    "*Cause:",
    "*Action:" 
    }
    },
    // OraSDKPRKP-1073 
      { "1073"  ,
  new String[]{
    "Impossibile creare il database {0} poich\u00e9 un database denominato {1} esiste gi\u00e0.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1074
      { "1074" ,
  new String[]{
    "Riallocazione di una risorsa di servizio all''istanza {0} non riuscita durante la modifica della configurazione del servizio per il servizio {1}.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1075 
      { "1075" ,
  new String[]{
    "L''istanza {0} \u00e8 l''ultima istanza preferita per il servizio {1}.",
    "*Cause:",
    "*Action:" 
    }
    },
    
// OraSDKPRKP-1076 
      { "1076" ,
  new String[]{
    "Il nome dell'istanza passato al metodo \u00e8 nullo",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1077
      { "1077" ,
  new String[]{
    "La Oracle home \u00e8 nulla per il database cluster {0}",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1078
      { "1078" ,
  new String[]{
    "Recupero del valore \"{0}\" dell''attributo non riuscito dal file \"{1}\", {2}",
    "*Cause:",
    "*Action:" 
    }
    },

// OraSDKPRKP-1079
      { "1079" ,
  new String[]{
    "Impossibile avviare il servizio {0} sul database disabilitato {1}.",
    "*Cause:",
    "*Action:" 
    }
    },
     // OraSDKPRKP-1080
      { "1080" ,
  new String[]{
    "Impossibile avviare il servizio {0} sull''istanza disabilitata {1}.",
    "*Cause:",
    "*Action:" 
    }
    },
 // OraSDKPRKP-1081
      { "1081" ,
  new String[]{
    "Il nome del database passato al metodo \u00e8 nullo",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1082
      { "1082" ,
  new String[]{
    "L''istanza \"{0}\" non esiste nel database \"{1}\".",
    "*Cause:",
    "*Action:" 
    }
    },
//OraSDKPRKP-1083
      { "1083" ,
  new String[]{
    "Il servizio {0} esiste gi\u00e0.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1084
      { "1084" ,
  new String[]{
    "Il database \"{0}\" non pu\u00f2 avere pi\u00f9 di \"{1}\" servizi.",
    "*Cause: Attempt to add a new service to database was rejected because database has already reached the maximum services limit.",
    "*Action: Retry after removing a service of this database via ''srvctl remove service'' command, or contact Oracle Support Services."
    }
    },
// OraSDKPRKP-1085
      { "1085" ,
  new String[]{
    "Il nome servizio non pu\u00f2 essere uguale al nome servizio predefinito del database \"{0}\".",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1086
      { "1086" ,
  new String[]{
    "Impossibile trovare un membro di servizio da avviare per il servizio {0}.",
    "*Cause:",
    "*Action:" 
    }
    },
// OraSDKPRKP-1087
      { "1087" ,
  new String[]{
    "{0} \u00e8 stato specificato come lista di istanze sia preferita che disponibile per il servizio {1}",
    "*Cause:",
    "*Action:" 
    }
    },

// OraSDKPRKP-1088
      { "1088" ,
    new String[]{
    "Recupero della configurazione del database cluster {0} non riuscito",
    "*Cause: Attempt to retrieve configuration of cluster database failed. This failure is most likely due to user incorrectly using a tool, such as SRVCTL, "+
        "that is of different version than that of database''s configuration.",
    "*Action: If error is due to user using SRVCTL that is of different version than than of the database''s,"+
    " then run SRVCTL tool from the ORACLE_HOME reported in the error message. Otherwise, contact Oracle support services."
    }
    },
      // Messaggio fittizio
    { "99999" ,
    new String [] {
    "Messaggio fittizio",
    "Causa",
    "Azione" 
    }
    }

  };
}
