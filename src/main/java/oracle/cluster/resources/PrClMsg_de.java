/*
 * Supplies German-language texts for the cluster health analysis service messages through the
 * standard Java resource bundle lookup, keyed by identifiers taken from PrClMsgID. Each row of the
 * static contents table pairs one key with a three-element String array: the German message text,
 * then an English cause line and an English action line. The message texts carry numbered
 * placeholders such as {0}, {1} and {2}, which the caller fills in with values like database,
 * node, host, server pool or model names. Some cause and action strings embed a newline followed
 * by spaces, so that continuation lines stay indented under the "*Cause:" or "*Action:" prefix.
 * Every key except the final one is read from a constant's ID field, while the final row uses the
 * constant's name() instead.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * Resources for CHA
 */
public class PrClMsg_de extends ListResourceBundle {

    /**
     * Returns the mapping from messageid to message
     *
     * @return An array of arrays of format
     *         {messageid string, {message, cause, action}}
     */
    @Override
    public Object[][] getContents() {
        // Hands back the shared static array itself rather than a copy, so any change a caller
        // makes to it would affect every later lookup. ListResourceBundle builds its key-to-value
        // map from this array the first time a key is requested. It throws a NullPointerException
        // if any row has a null key or value, so each PrClMsgID reference used in the table must
        // resolve to a non-null string.
        return contents;
    }

    // the messages and their contents
    private static final Object[][] contents = {
        { PrClMsgID.CHA_GET_DATABASE_FAILED.ID,
        new String[] { "Grid Infrastructure-Management-Repository-Ressource konnte nicht abgerufen werden",
          ""+
          "*Cause: An attempt to find the Grid Infrastructure Management Repository resource used for the Oracle Cluster Health Analysis Service failed because\n " +
          "        the Grid Infrastructure Management Repository was not configured or the Oracle Clusterware stack encountered errors.",
          "*Action: Examine the accompanying error messages for details. Make sure that the Grid Infrastructure Management Repository has been configured."}},

        { PrClMsgID.CHA_NOTEXISTS_GET_DATABASE_FAILED.ID,
        new String[] { "Grid Infrastructure-Management-Repository-Ressource wurde nicht konfiguriert",
          ""+
          "*Cause: A 'srvctl add cha' command failed because the Grid Infrastructure Management Repository resource was not configured.",
          "*Action: If the Grid Infrastructure Management Repository was not configured while installing Grid Infrastructure, then reinstall\n         "
          +  "Grid Infrastructure selecting the option to configure the Grid Infrastructure Management Repository."}},

        { PrClMsgID.CHA_CREATE_FAILED.ID,
          new String [] {
              "Oracle Cluster Health Analysis Service {0}-Ressource {1} konnte nicht erstellt werden",
              "*Cause: An attempt to create Oracle Cluster Health Analysis Service resource failed.",
            "*Action: Examine the accompanying error messages for details."}},

        { PrClMsgID.CHA_MONITOR_DB_FAILED.ID,
        new String [] { "Überwachung von Datenbank \"{0}\" konnte nicht gestartet werden",
        "*Cause: An attempt to start monitoring the specified database failed.",
          "*Action: Examine the accompanying error messages for details."}},

        { PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE.ID,
        new String [] { "Überwachung von Datenbank {0} auf Knoten {1} konnte nicht gestartet werden",
         "*Cause: An attempt to start monitoring an instance of the specified database on the specified node failed.",
          "*Action: Examine the accompanying error messages for details."}},


         { PrClMsgID.CHA_MONITOR_HOST_FAILED.ID,
        new String [] { "Überwachung von Host \"{0}\" konnte nicht gestartet werden",
        "*Cause: An attempt to start monitoring the specified host failed.",
          "*Action: Examine the accompanying error messages for details."}},


         { PrClMsgID.CHA_UNMONITOR_DB_FAILED.ID,
        new String [] { "Überwachung von Datenbank \"{0}\" konnte nicht gestoppt werden",
         "*Cause: An attempt to stop monitoring the specified database failed.",
          "*Action: Examine the accompanying error messages for details."}},


         { PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_NODE.ID,
          new String [] { "Überwachung von Datenbank {0} auf Knoten {1} konnte nicht gestoppt werden",
         "*Cause: An attempt to stop monitoring an instance of the specified database on the specified node failed.",
          "*Action: Examine the accompanying error messages for details."}},

         { PrClMsgID.CHA_UNMONITOR_HOST_FAILED.ID,
          new String [] { "Überwachung von Host \"{0}\" konnte nicht gestoppt werden",
          "*Cause: An attempt to stop monitoring the specified host failed.",
          "*Action: Examine the accompanying error messages for details."}},


        { PrClMsgID.CHA_MONITOR_HOST_FAILED_NODENAME.ID,
        new String [] { "Details für den angegebenen Host konnten nicht abgerufen werden",
          "*Cause: During an attempt to start monitoring the specified host, details for the host could not be determined.",
          "*Action: Examine the accompanying error messages for details."}},

        { PrClMsgID.CHA_UNMONITOR_HOST_FAILED_NODENAME.ID,
        new String [] {"Details für den angegebenen Host konnten nicht abgerufen werden",
          "*Cause: During an attempt to stop monitoring the specified host, details for the host could not be determined.",
          "*Action: Examine the accompanying error messages for details."}},

        { PrClMsgID.CHA_MONITOR_DB_FAILED_DBNAME.ID,
         new String [] {"Datenbankname für Starten der Überwachung fehlt.",
         "*Cause: An attempt to start monitoring a database failed because the name of the database to start monitoring was not specified.",
          "*Action: Examine the accompanying error messages for details."}},

         { PrClMsgID.CHA_UNMONITOR_DB_FAILED_DBNAME.ID,
         new String [] {"Datenbankname für Stoppen der Überwachung fehlt",
         "*Cause: An attempt to stop monitoring a database failed because the name of the database to stop monitoring was not specified.",
          "*Action: Examine the accompanying error messages for details."}},

         { PrClMsgID.CHA_GET_STATUS_FAILED.ID,
         new String [] {"Status des Oracle Cluster Health Analysis Service konnte nicht abgerufen werden",
         "*Cause: An attempt to get the status of Oracle Cluster Health Analysis Service failed.",
          "*Action: Examine the accompanying error messages for details."}},

        { PrClMsgID.CHA_GET_STATUS_FAILED_ON_NODE.ID,
         new String [] {"Status des Oracle Cluster Health Analysis Service für Knoten {0} konnte nicht abgerufen werden",
          "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified nodes failed.",
          "*Action: Examine the accompanying error messages for details, rectify the problems reported and retry, otherwise contact Oracle Support Services."}},


         {PrClMsgID.CHA_GET_CRSUSER_FAILED.ID,
         new String [] {"Oracle Grid Infrastructure-Benutzer konnte nicht abgerufen werden",
         "*Cause: During an attempt to add Oracle Cluster Health Analysis Service, the Oracle Grid Infrastructure user could not be retrieved.",
         "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER.ID,
          new String [] {"Überwachung von Hosts konnte nicht gestartet werden",
           "*Cause: An attempt to start monitoring hosts failed.",
          "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL.ID,
          new String [] {"Überwachung von Hosts im Serverpool {0} konnte nicht gestartet werden",
           "*Cause: An attempt to start monitoring hosts in the specified server pool failed.",
          "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL.ID,
          new String [] {"Überwachung von Datenbank {0} in Serverpool {1} konnte nicht gestartet werden",
           "*Cause: An attempt to start monitoring the specified database on the specified server pool failed.",
          "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_CLUSTER.ID,
          new String [] {"Überwachung von Hosts konnte nicht gestoppt werden",
           "*Cause: An attempt to stop monitoring hosts failed.",
          "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_SRVPOOL.ID,
          new String [] {"Überwachung von Hosts im Serverpool {0} konnte nicht gestoppt werden",
           "*Cause: An attempt to stop monitoring hosts in the specified server pool failed.",
          "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_SRVPOOL.ID,
          new String [] { "Überwachung von Datenbank {0} in Serverpool {1} konnte nicht gestoppt werden",
           "*Cause: An attempt to stop monitoring the specified database on the specified server pool failed.",
          "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_GET_STATUS_FAILED_ON_SRVPOOL.ID,
          new String [] {"Status des Oracle Cluster Health Analysis Service für Serverpool {0} konnte nicht abgerufen werden",
          "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified server pool failed.",
          "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_ACTION_REQUEST_FAILED.ID,
          new String [] {"Maßnahme für Oracle Cluster Health Analysis Service konnte nicht angefordert werden",
          "*Cause: An attempt to request action on Oracle Cluster Health Analysis Service failed.",
          "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_MONITOR_DB_FAILED_MODEL.ID,
          new String [] {"Überwachung von Datenbank {0} mit Modell {1} konnte nicht gestartet werden",
          "*Cause: An attempt to start monitoring the specified database using the specified model failed.",
          "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE_MODEL.ID,
          new String [] {"Überwachung von Datenbank {0} auf Knoten {1} mit Modell {2} konnte nicht gestartet werden",
          "*Cause: An attempt to start monitoring an instance of the specified database on the specified node using the specified model failed.",
          "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_MONITOR_HOST_FAILED_MODEL.ID,
          new String [] {"Überwachung von Host {0} mit Modell {1} konnte nicht gestartet werden",
          "*Cause: An attempt to start monitoring the specified host using the specified model failed.",
          "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER_MODEL.ID,
          new String [] {"Überwachung von Hosts mit Modell {0} konnte nicht gestartet werden",
          "*Cause: An attempt to start monitoring hosts using the specified model failed.",
          "*Action: Examine the accompanying error messages for details."}},


          {PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL_MODEL.ID,
          new String [] {"Überwachung von Hosts im Serverpool {0} mit Modell {1} konnte nicht gestartet werden",
          "*Cause: An attempt to start monitoring hosts in the specified server pool using the specified model failed.",
          "*Action: Examine the accompanying error messages for details."}},

          {PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL_MODEL.ID,
          new String [] {"Überwachung von Datenbank {0} in Serverpool {1} mit Modell {2} konnte nicht gestartet werden",
          "*Cause: An attempt to start monitoring the specified database on the specified server pool using the specified model failed.",
          "*Action: Examine the accompanying error messages for details."}},



          {PrClMsgID.CHA_ALREADY_MONITORED_1.ID,
          new String [] {"Hosts werden bereits mit Modell {0} überwacht.",
          "*Cause: A request to monitor hosts was rejected because they were already being monitored using the specified model.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_MONITORED_2.ID,
          new String [] {"Hosts werden bereits überwacht.",
          "*Cause: A request to monitor hosts was rejected because they were already being monitored.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_MONITORED_3.ID,
          new String [] {"Hosts in Serverpool {0} werden bereits mit Modell {1} überwacht.",
          "*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored using the specified model.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_MONITORED_4.ID,
          new String [] {"Hosts in Serverpool {0} werden bereits überwacht.",
          "*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_MONITORED_5.ID,
          new String [] {"Host {0} wird bereits mit Modell {1} überwacht.",
          "*Cause: A request to monitor the specified host was rejected because it was already being monitored using the specified model.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_MONITORED_6.ID,
          new String [] {"Host {0} wird bereits überwacht.",
          "*Cause: A request to monitor the specified host was rejected because it was already being monitored.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_MONITORED_7.ID,
          new String [] {"Datenbank {0} wird bereits mit Modell {1} überwacht.",
          "*Cause: A request to monitor the specified database was rejected because it was already being monitored using the specified model.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_MONITORED_8.ID,
          new String [] {"Datenbank {0} wird bereits überwacht.",
          "*Cause: A request to monitor the specified database was rejected because it was already being monitored.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_MONITORED_9.ID,
          new String [] {"Datenbank {0} wird bereits in Serverpool {1} mit Modell {2} überwacht.",
          "*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored using the specified model.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_MONITORED_10.ID,
          new String [] {"Datenbank {0} wird bereits in Serverpool {1} überwacht.",
          "*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_MONITORED_11.ID,
          new String [] {"Datenbank {0} wird bereits auf Host {1} mit Modell {2} überwacht.",
          "*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored using the specified model.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_MONITORED_12.ID,
          new String [] {"Datenbank {0} wird bereits auf Host {1} überwacht.",
          "*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_UNMONITORED_1.ID,
          new String [] {"Hosts werden nicht überwacht.",
          "*Cause: A request to stop monitoring hosts was rejected because they were already not being monitored.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_UNMONITORED_2.ID,
          new String [] {"Hosts in Serverpool {0} werden nicht überwacht.",
          "*Cause: A request to stop monitoring hosts in the specified server pool was rejected because they were already not being monitored.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_UNMONITORED_3.ID,
          new String [] {"Host {0} wird nicht überwacht.",
          "*Cause: A request to stop monitoring the specified host was rejected because it was already not being monitored.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_UNMONITORED_4.ID,
          new String [] {"Datenbank {0} wird nicht überwacht.",
          "*Cause: A request to stop monitoring the specified database was rejected because it was already not being monitored.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_UNMONITORED_5.ID,
          new String [] {"Datenbank {0} wird in Serverpool {1} nicht überwacht.",
          "*Cause: A request to stop monitoring the specified database in the specified server pool was rejected because it was already not being monitored.",
          "*Action: No action required."}},

          {PrClMsgID.CHA_ALREADY_UNMONITORED_6.ID,
          new String [] { "Datenbank {0} wird auf Knoten {1} nicht überwacht.",
          "*Cause: A request to stop monitoring the specified database on the specified node was rejected because it was already not being monitored.",
          "*Action: No action required."}},

          { PrClMsgID.CHA_MONITOR_FAILED_BUILTIN_SERVERPOOL.ID,
          new String [] { "Überwachung des Ziels konnte nicht gestartet werden, weil Serverpool {0} ein integrierter Serverpool ist.",
          "*Cause: A request to start monitoring the target was rejected since the specified server pool is a built in server pool.",
          "*Action: Check the specified server pool name."}},


          { PrClMsgID.CHA_UNMONITOR_FAILED_BUILTIN_SERVERPOOL.ID,
          new String [] {"Überwachung des Ziels konnte nicht gestoppt werden, weil Serverpool {0} ein integrierter Serverpool ist.",
          "*Cause: A request to stop monitoring the target was rejected since the specified server pool is a built in server pool.",
          "*Action: Check the specified server pool name."}},

          { PrClMsgID.CHA_STATUS_FAILED_BUILTIN_SERVERPOOL.ID,
          new String [] {"Status des Ziels konnte nicht abgerufen werden, weil Serverpool {0} ein integrierter Serverpool ist.",
          "*Cause: A request to retrieve the status of the target was rejected since the specified server pool is builtin server pool.",
          "*Action: Check the specified server pool name."}},

           { PrClMsgID.CHA_MONITOR_FAILED_EMPTY_MODEL_NAME.ID,
          new String [] { "Eine leere Zeichenfolge ist nicht als Modellname zulässig.",
          ""+
          "*Cause: A request to start monitoring the target was rejected since the specified model name was the empty string.",
          "*Action: Reissue the command without a model name if the user wants the target to be monitored with the current model in use, or reissue the command with an existing model name that is different from the current model in use."}},

        { PrClMsgID.DUMMY.name(),
          new String [] { "Dummymeldung", "Ursache", "Maßnahme" }
          }
    };
}
