/*
 * Supplies the Italian message text for the cluster health analysis service's errors and notices:
 * failure to set up the service, to start or stop monitoring databases, hosts or server pools, or
 * to fetch status, and requests turned down because the target is already in the requested state
 * or names a built-in pool. getContents hands ListResourceBundle one static two-column table. Each
 * key comes from a PrClMsgID constant, and each value is a three-string array: the localized
 * message, then cause and action text kept in English. The ResourceBundle machinery creates the
 * class through its public constructor, then calls getContents once and indexes the rows by key.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * Found by ResourceBundle.getBundle through the "_it" suffix when an Italian locale is asked for.
 * Only lookup data lives here, and lookups go through the inherited handleGetObject. A key missing
 * from this table is looked up in the parent bundle, if one has been set, so a row can be left out
 * without breaking callers that use a fallback chain.
 */
public class PrClMsg_it extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle creates bundle classes by reflection and needs a public no-argument
     * constructor to do so. Removing this constructor, or adding parameters without keeping a
     * no-argument one, would make loading fail for this locale. No state is set up here because
     * the table is static and already initialized once the class has loaded.
     */
    public PrClMsg_it()
    {
    }

    /**
     * ListResourceBundle calls this the first time a key is looked up, copies every row into its
     * own lookup map, and then serves all later lookups from that map. Later changes to the table
     * are therefore not seen by a bundle instance that has already loaded. Each row must have a
     * non-null String key at index 0 and a non-null value at index 1. A null key or value raises a
     * NullPointerException during loading, and a key that is not a String raises a
     * ClassCastException. If two rows share a key, the later row replaces the earlier one.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so a caller that writes into the
        // result alters the table for every other instance of this class.
        return contents;
    }

    private static final Object contents[][] = {
            {
                    PrClMsgID.CHA_GET_DATABASE_FAILED.ID, new String[] {
                            "recupero della risorsa repository di gestione di Grid Infrastructure non riuscito",
                            "*Cause: An attempt to find the Grid Infrastructure Management Repository resource used for the Oracle Cluster Health Analysis Service failed because\n         the Grid Infrastructure Management Repository was not configured or the Oracle Clusterware stack encountered errors.",
                            "*Action: Examine the accompanying error messages for details. Make sure that the Grid Infrastructure Management Repository has been configured."
                    }
            },
            {
                    PrClMsgID.CHA_NOTEXISTS_GET_DATABASE_FAILED.ID, new String[] {
                            "La risorsa repository di gestione di Grid Infrastructure non \u00E8 stata configurata",
                            "*Cause: A 'srvctl add cha' command failed because the Grid Infrastructure Management Repository resource was not configured.",
                            "*Action: If the Grid Infrastructure Management Repository was not configured while installing Grid Infrastructure, then reinstall\n         Grid Infrastructure selecting the option to configure the Grid Infrastructure Management Repository."
                    }
            },
            {
                    PrClMsgID.CHA_CREATE_FAILED.ID, new String[] {
                            "creazione della risorsa Servizio Oracle Cluster Health Analysis {0} {1} non riuscita",
                            "*Cause: An attempt to create Oracle Cluster Health Analysis Service resource failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_DB_FAILED.ID, new String[] {
                            "avvio del monitoraggio del database {0} non riuscito",
                            "*Cause: An attempt to start monitoring the specified database failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE.ID, new String[] {
                            "avvio del monitoraggio del database {0} sul nodo {1} non riuscito",
                            "*Cause: An attempt to start monitoring an instance of the specified database on the specified node failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_HOST_FAILED.ID, new String[] {
                            "avvio del monitoraggio dell''host {0} non riuscito",
                            "*Cause: An attempt to start monitoring the specified host failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_UNMONITOR_DB_FAILED.ID, new String[] {
                            "arresto del monitoraggio del database {0} non riuscito",
                            "*Cause: An attempt to stop monitoring the specified database failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_NODE.ID, new String[] {
                            "arresto del monitoraggio del database {0} sul nodo {1} non riuscito",
                            "*Cause: An attempt to stop monitoring an instance of the specified database on the specified node failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_UNMONITOR_HOST_FAILED.ID, new String[] {
                            "arresto del monitoraggio dell''host {0} non riuscito",
                            "*Cause: An attempt to stop monitoring the specified host failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_HOST_FAILED_NODENAME.ID, new String[] {
                            "recupero dei dettagli per l'host specificato non riuscito",
                            "*Cause: During an attempt to start monitoring the specified host, details for the host could not be determined.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_UNMONITOR_HOST_FAILED_NODENAME.ID, new String[] {
                            "recupero dei dettagli per l'host specificato non riuscito",
                            "*Cause: During an attempt to stop monitoring the specified host, details for the host could not be determined.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_DB_FAILED_DBNAME.ID, new String[] {
                            "Nome database per l'avvio del monitoraggio mancante.",
                            "*Cause: An attempt to start monitoring a database failed because the name of the database to start monitoring was not specified.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_UNMONITOR_DB_FAILED_DBNAME.ID, new String[] {
                            "Nome database per l'arresto del monitoraggio mancante.",
                            "*Cause: An attempt to stop monitoring a database failed because the name of the database to stop monitoring was not specified.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_GET_STATUS_FAILED.ID, new String[] {
                            "recupero dello stato del servizio Oracle Cluster Health Analysis non riuscito",
                            "*Cause: An attempt to get the status of Oracle Cluster Health Analysis Service failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_GET_STATUS_FAILED_ON_NODE.ID, new String[] {
                            "recupero dello stato del servizio Oracle Cluster Health Analysis per i nodi {0} non riuscito",
                            "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified nodes failed.",
                            "*Action: Examine the accompanying error messages for details, rectify the problems reported and retry, otherwise contact Oracle Support Services."
                    }
            },
            {
                    PrClMsgID.CHA_GET_CRSUSER_FAILED.ID, new String[] {
                            "recupero dell'utente di Oracle Grid Infrastructure non riuscito",
                            "*Cause: During an attempt to add Oracle Cluster Health Analysis Service, the Oracle Grid Infrastructure user could not be retrieved.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER.ID, new String[] {
                            "avvio del monitoraggio degli host non riuscito",
                            "*Cause: An attempt to start monitoring hosts failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL.ID, new String[] {
                            "avvio del monitoraggio degli host nel pool di server {0} non riuscito",
                            "*Cause: An attempt to start monitoring hosts in the specified server pool failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL.ID, new String[] {
                            "avvio del monitoraggio del database {0} nel pool di server {1} non riuscito",
                            "*Cause: An attempt to start monitoring the specified database on the specified server pool failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_CLUSTER.ID, new String[] {
                            "arresto del monitoraggio degli host non riuscito",
                            "*Cause: An attempt to stop monitoring hosts failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_SRVPOOL.ID, new String[] {
                            "arresto del monitoraggio degli host nel pool di server {0} non riuscito",
                            "*Cause: An attempt to stop monitoring hosts in the specified server pool failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_SRVPOOL.ID, new String[] {
                            "arresto del monitoraggio del database {0} nel pool di server {1} non riuscito",
                            "*Cause: An attempt to stop monitoring the specified database on the specified server pool failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_GET_STATUS_FAILED_ON_SRVPOOL.ID, new String[] {
                            "recupero dello stato del servizio Oracle Cluster Health Analysis per il pool di server {0} non riuscito",
                            "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified server pool failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_ACTION_REQUEST_FAILED.ID, new String[] {
                            "richiesta dell'azione sul servizio Oracle Cluster Health Analysis non riuscita",
                            "*Cause: An attempt to request action on Oracle Cluster Health Analysis Service failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_DB_FAILED_MODEL.ID, new String[] {
                            "avvio del monitoraggio del database {0} con il modello {1} non riuscito",
                            "*Cause: An attempt to start monitoring the specified database using the specified model failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE_MODEL.ID, new String[] {
                            "avvio del monitoraggio del database {0} sul nodo {1} con il modello {2} non riuscito",
                            "*Cause: An attempt to start monitoring an instance of the specified database on the specified node using the specified model failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_HOST_FAILED_MODEL.ID, new String[] {
                            "avvio del monitoraggio dell''host {0} con il modello {1} non riuscito",
                            "*Cause: An attempt to start monitoring the specified host using the specified model failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER_MODEL.ID, new String[] {
                            "avvio del monitoraggio degli host con il modello {0} non riuscito",
                            "*Cause: An attempt to start monitoring hosts using the specified model failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL_MODEL.ID, new String[] {
                            "avvio del monitoraggio degli host nel pool di server {0} con il modello {1} non riuscito",
                            "*Cause: An attempt to start monitoring hosts in the specified server pool using the specified model failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL_MODEL.ID, new String[] {
                            "avvio del monitoraggio del database {0} nel pool di server {1} con il modello {2} non riuscito",
                            "*Cause: An attempt to start monitoring the specified database on the specified server pool using the specified model failed.",
                            "*Action: Examine the accompanying error messages for details."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_MONITORED_1.ID, new String[] {
                            "Gli host sono gi\u00E0 monitorati con il modello {0}.",
                            "*Cause: A request to monitor hosts was rejected because they were already being monitored using the specified model.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_MONITORED_2.ID, new String[] {
                            "Gli host sono gi\u00E0 monitorati.",
                            "*Cause: A request to monitor hosts was rejected because they were already being monitored.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_MONITORED_3.ID, new String[] {
                            "Gli host del pool di server {0} sono gi\u00E0 monitorati con il modello {1}.",
                            "*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored using the specified model.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_MONITORED_4.ID, new String[] {
                            "Gli host del pool di server {0} sono gi\u00E0 monitorati.",
                            "*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_MONITORED_5.ID, new String[] {
                            "L''host {0} \u00E8 gi\u00E0 monitorato con il modello {1}.",
                            "*Cause: A request to monitor the specified host was rejected because it was already being monitored using the specified model.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_MONITORED_6.ID, new String[] {
                            "L''host {0} \u00E8 gi\u00E0 monitorato.",
                            "*Cause: A request to monitor the specified host was rejected because it was already being monitored.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_MONITORED_7.ID, new String[] {
                            "Il database {0} \u00E8 gi\u00E0 monitorato con il modello {1}.",
                            "*Cause: A request to monitor the specified database was rejected because it was already being monitored using the specified model.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_MONITORED_8.ID, new String[] {
                            "Il database {0} \u00E8 gi\u00E0 monitorato.",
                            "*Cause: A request to monitor the specified database was rejected because it was already being monitored.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_MONITORED_9.ID, new String[] {
                            "Il database {0} \u00E8 gi\u00E0 monitorato nel pool di server {1} con il modello {2}.",
                            "*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored using the specified model.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_MONITORED_10.ID, new String[] {
                            "Il database {0} \u00E8 gi\u00E0 monitorato nel pool di server {1}.",
                            "*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_MONITORED_11.ID, new String[] {
                            "Il database {0} \u00E8 gi\u00E0 monitorato nell''host {1} con il modello {2}.",
                            "*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored using the specified model.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_MONITORED_12.ID, new String[] {
                            "Il database {0} \u00E8 gi\u00E0 monitorato nell''host {1}.",
                            "*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_UNMONITORED_1.ID, new String[] {
                            "Gli host non sono monitorati.",
                            "*Cause: A request to stop monitoring hosts was rejected because they were already not being monitored.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_UNMONITORED_2.ID, new String[] {
                            "Gli host del pool di server {0} non sono monitorati.",
                            "*Cause: A request to stop monitoring hosts in the specified server pool was rejected because they were already not being monitored.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_UNMONITORED_3.ID, new String[] {
                            "L''host {0} non \u00E8 monitorato.",
                            "*Cause: A request to stop monitoring the specified host was rejected because it was already not being monitored.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_UNMONITORED_4.ID, new String[] {
                            "Il database {0} non \u00E8 monitorato.",
                            "*Cause: A request to stop monitoring the specified database was rejected because it was already not being monitored.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_UNMONITORED_5.ID, new String[] {
                            "Il database {0} non \u00E8 monitorato nel pool di server {1}.",
                            "*Cause: A request to stop monitoring the specified database in the specified server pool was rejected because it was already not being monitored.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_ALREADY_UNMONITORED_6.ID, new String[] {
                            "Il database {0} non \u00E8 monitorato nel nodo {1}.",
                            "*Cause: A request to stop monitoring the specified database on the specified node was rejected because it was already not being monitored.",
                            "*Action: No action required."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_FAILED_BUILTIN_SERVERPOOL.ID, new String[] {
                            "avvio del monitoraggio della destinazione non riuscito poich\u00E9 il pool di server {0} \u00E8 un pool di server built-in.",
                            "*Cause: A request to start monitoring the target was rejected since the specified server pool is a built in server pool.",
                            "*Action: Check the specified server pool name."
                    }
            },
            {
                    PrClMsgID.CHA_UNMONITOR_FAILED_BUILTIN_SERVERPOOL.ID, new String[] {
                            "arresto del monitoraggio della destinazione non riuscito poich\u00E9 il pool di server {0} \u00E8 un pool di server built-in.",
                            "*Cause: A request to stop monitoring the target was rejected since the specified server pool is a built in server pool.",
                            "*Action: Check the specified server pool name."
                    }
            },
            {
                    PrClMsgID.CHA_STATUS_FAILED_BUILTIN_SERVERPOOL.ID, new String[] {
                            "recupero dello stato della destinazione non riuscito poich\u00E9 il pool di server {0} \u00E8 un pool di server built-in.",
                            "*Cause: A request to retrieve the status of the target was rejected since the specified server pool is builtin server pool.",
                            "*Action: Check the specified server pool name."
                    }
            },
            {
                    PrClMsgID.CHA_MONITOR_FAILED_EMPTY_MODEL_NAME.ID, new String[] {
                            "Stringa vuota non consentita come nome modello.",
                            "*Cause: A request to start monitoring the target was rejected since the specified model name was the empty string.",
                            "*Action: Reissue the command without a model name if the user wants the target to be monitored with the current model in use, or reissue the command with an existing model name that is different from the current model in use."
                    }
            }, {
                    PrClMsgID.DUMMY.name(), new String[] {
                            "Messaggio fittizio", "Causa", "Azione"
                    }
            }

    };
}
