/*
 * Supplies the French texts for a set of cluster health analysis messages through the standard
 * Java resource bundle mechanism. ResourceBundle.getBundle finds this class by its _fr suffix when
 * a French locale is requested. The ListResourceBundle base class then builds its key-to-value
 * lookup table from getContents on first use, and later lookups read that table. Each value is a
 * three-string array: a message line, then a cause line and an action line. Only the message line
 * is in French. Message lines use MessageFormat pattern syntax, so the numbered placeholders refer
 * to caller arguments by position.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * Because the name ends in _fr, a lookup for base name oracle.cluster.resources.PrClMsg under a
 * French locale lands here when no more specific fr_ variant exists. A key absent from this table
 * is then searched for in the parent bundles of the lookup chain. getBundle creates the class by
 * reflection through its public no-argument constructor, here the implicit one, so the class and
 * that constructor must stay public.
 */
public class PrClMsg_fr extends ListResourceBundle
{
	/**
	 * Implements the one abstract method of ListResourceBundle. The base class, not application
	 * code, invokes it when building its lookup table. Each inner array must hold a String key
	 * first and its value second. Keys should be unique across the table, because a lookup returns
	 * only one value per key.
	 */
	@Override
	public Object[][] getContents()
	{
		// Hands back the shared static array itself rather than a copy, so every call sees the
		// same rows. The rows are fixed at class initialization, and nothing in this class alters
		// them afterward.
		return contents;
	}

	/**
	 * Each row pairs a message key with a String[3] of message, cause and action. In message lines
	 * that carry placeholders, an apostrophe is written as '' because MessageFormat reads a lone '
	 * as the start of quoted text. For example, "échec de l''arrêt de la surveillance de l''hôte
	 * {0}" formatted with host1 gives "échec de l'arrêt de la surveillance de l'hôte host1". Lines
	 * without placeholders keep single apostrophes. Indices keep their meaning whatever the French
	 * word order: in CHA_ALREADY_MONITORED_9, {0} is the database, {1} the server pool and {2} the
	 * model.
	 */
	private static final Object[][] contents =
	{
		{
			PrClMsgID.CHA_GET_DATABASE_FAILED.ID, new String[]
         {
				"échec de l'extraction de la ressource de référentiel de gestion Grid Infrastructure",
				"*Cause: An attempt to find the Grid Infrastructure Management Repository resource used for the Oracle Cluster Health Analysis Service failed because\n         the Grid Infrastructure Management Repository was not configured or the Oracle Clusterware stack encountered errors.",
            "*Action: Examine the accompanying error messages for details. Make sure that the Grid Infrastructure Management Repository has been configured."
         }
		},
		{
         PrClMsgID.CHA_NOTEXISTS_GET_DATABASE_FAILED.ID, new String[]
         {
            "La ressource de référentiel de gestion Grid Infrastructure n'a pas été configurée",
            "*Cause: A 'srvctl add cha' command failed because the Grid Infrastructure Management Repository resource was not configured.",
            "*Action: If the Grid Infrastructure Management Repository was not configured while installing Grid Infrastructure, then reinstall\n         Grid Infrastructure selecting the option to configure the Grid Infrastructure Management Repository."
         }
      },
		{
			PrClMsgID.CHA_CREATE_FAILED.ID, new String[]
         {
				"échec de la création de la ressource du service Oracle Cluster Health Analysis {0} : {1}",
				"*Cause: An attempt to create Oracle Cluster Health Analysis Service resource failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED.ID, new String[]
         {
				"échec du démarrage de la surveillance de la base de données {0}",
				"*Cause: An attempt to start monitoring the specified database failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE.ID, new String[]
         {
				"échec du démarrage de la surveillance de la base de données {0} sur le noeud {1}",
				"*Cause: An attempt to start monitoring an instance of the specified database on the specified node failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED.ID, new String[]
         {
				"échec du démarrage de la surveillance de l''hôte {0}",
				"*Cause: An attempt to start monitoring the specified host failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_UNMONITOR_DB_FAILED.ID, new String[]
         {
				"échec de l''arrêt de la surveillance de la base de données {0}",
				"*Cause: An attempt to stop monitoring the specified database failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_NODE.ID, new String[]
         {
				"échec de l''arrêt de la surveillance de la base de données {0} sur le noeud {1}",
				"*Cause: An attempt to stop monitoring an instance of the specified database on the specified node failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_UNMONITOR_HOST_FAILED.ID, new String[]
         {
				"échec de l''arrêt de la surveillance de l''hôte {0}",
				"*Cause: An attempt to stop monitoring the specified host failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED_NODENAME.ID, new String[]
         {
				"échec de l'extraction des détails pour l'hôte indiqué",
				"*Cause: During an attempt to start monitoring the specified host, details for the host could not be determined.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_UNMONITOR_HOST_FAILED_NODENAME.ID, new String[]
         {
				"échec de l'extraction des détails pour l'hôte indiqué",
				"*Cause: During an attempt to stop monitoring the specified host, details for the host could not be determined.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED_DBNAME.ID, new String[]
         {
				"Le nom de la base de données pour laquelle la surveillance doit démarrer est manquant.",
				"*Cause: An attempt to start monitoring a database failed because the name of the database to start monitoring was not specified.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_UNMONITOR_DB_FAILED_DBNAME.ID, new String[]
         {
				"Le nom de la base de données pour laquelle la surveillance doit être arrêtée est manquant",
				"*Cause: An attempt to stop monitoring a database failed because the name of the database to stop monitoring was not specified.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_GET_STATUS_FAILED.ID, new String[]
         {
				"échec de l'extraction du statut du service Oracle Cluster Health Analysis",
            "*Cause: An attempt to get the status of Oracle Cluster Health Analysis Service failed.",
            "*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_GET_STATUS_FAILED_ON_NODE.ID, new String[]
         {
				"échec de l''extraction du statut du service Oracle Cluster Health Analysis pour les noeuds {0}", 
            "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified nodes failed.", 
            "*Action: Examine the accompanying error messages for details, rectify the problems reported and retry, otherwise contact Oracle Support Services." 
         }
		},
		{
			PrClMsgID.CHA_GET_CRSUSER_FAILED.ID, new String[]
         {
				"échec de l'extraction de l'utilisateur Oracle Grid Infrastructure",
            "*Cause: During an attempt to add Oracle Cluster Health Analysis Service, the Oracle Grid Infrastructure user could not be retrieved.",
            "*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER.ID, new String[]
         {
				"échec du démarrage de la surveillance des hôtes",
				"*Cause: An attempt to start monitoring hosts failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL.ID, new String[]
         {
				"échec du démarrage de la surveillance des hôtes dans le pool de serveurs {0}",
				"*Cause: An attempt to start monitoring hosts in the specified server pool failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL.ID, new String[]
         {
				"échec du démarrage de la surveillance de la base de données {0} sur le pool de serveurs {1}",
				"*Cause: An attempt to start monitoring the specified database on the specified server pool failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_CLUSTER.ID, new String[]
         {
				"échec de l'arrêt de la surveillance des hôtes",
				"*Cause: An attempt to stop monitoring hosts failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_SRVPOOL.ID, new String[]
         {
				"échec de l''arrêt de la surveillance des hôtes dans le pool de serveurs {0}",
				"*Cause: An attempt to stop monitoring hosts in the specified server pool failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_SRVPOOL.ID, new String[]
         {
				"échec de l''arrêt de la surveillance de la base de données {0} sur le pool de serveurs {1}",
				"*Cause: An attempt to stop monitoring the specified database on the specified server pool failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_GET_STATUS_FAILED_ON_SRVPOOL.ID, new String[]
         {
				"échec de l''extraction du statut du service Oracle Cluster Health Analysis pour le pool de serveurs {0}",
            "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified server pool failed.",
            "*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_ACTION_REQUEST_FAILED.ID, new String[]
         {
				"échec de la demande d'action sur le service Oracle Cluster Health Analysis",
				"*Cause: An attempt to request action on Oracle Cluster Health Analysis Service failed.",
				"*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED_MODEL.ID, new String[]
         {
				"échec du démarrage de la surveillance de la base de données {0} à l''aide du modèle {1}",
            "*Cause: An attempt to start monitoring the specified database using the specified model failed.",
            "*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE_MODEL.ID, new String[]
         {
				"échec du démarrage de la surveillance de la base de données {0} sur le noeud {1} à l''aide du modèle {2}",
            "*Cause: An attempt to start monitoring an instance of the specified database on the specified node using the specified model failed.",
            "*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED_MODEL.ID, new String[]
         {
				"échec du démarrage de la surveillance de l''hôte {0} à l''aide du modèle {1}",
            "*Cause: An attempt to start monitoring the specified host using the specified model failed.",
            "*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER_MODEL.ID, new String[]
         {
				"échec du démarrage de la surveillance des hôtes à l''aide du modèle {0}",
            "*Cause: An attempt to start monitoring hosts using the specified model failed.",
            "*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL_MODEL.ID, new String[]
         {
				"échec du démarrage de la surveillance des hôtes dans le pool de serveurs {0} à l''aide du modèle {1}",
            "*Cause: An attempt to start monitoring hosts in the specified server pool using the specified model failed.",
            "*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL_MODEL.ID, new String[]
         {
				"échec du démarrage de la surveillance de la base de données {0} sur le pool de serveurs {1} à l''aide du modèle {2}",
            "*Cause: An attempt to start monitoring the specified database on the specified server pool using the specified model failed.",
            "*Action: Examine the accompanying error messages for details."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_1.ID, new String[]
         {
				"Les hôtes sont déjà surveillés à l''aide du modèle {0}.",
				"*Cause: A request to monitor hosts was rejected because they were already being monitored using the specified model.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_2.ID, new String[]
         {
				"Les hôtes sont déjà surveillés.",
				"*Cause: A request to monitor hosts was rejected because they were already being monitored.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_3.ID, new String[]
         {
				"Les hôtes dans le pool de serveurs {0} sont déjà surveillés à l''aide du modèle {1}.",
				"*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored using the specified model.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_4.ID, new String[]
         {
				"Les hôtes dans le pool de serveurs {0} sont déjà surveillés.",
				"*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_5.ID, new String[]
         {
				"L''hôte {0} est déjà surveillé à l''aide du modèle {1}.",
				"*Cause: A request to monitor the specified host was rejected because it was already being monitored using the specified model.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_6.ID, new String[]
         {
				"L''hôte {0} est déjà surveillé.",
				"*Cause: A request to monitor the specified host was rejected because it was already being monitored.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_7.ID, new String[]
         {
				"La base de données {0} est déjà surveillée à l''aide du modèle {1}.",
				"*Cause: A request to monitor the specified database was rejected because it was already being monitored using the specified model.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_8.ID, new String[]
         {
				"La base de données {0} est déjà surveillée.",
				"*Cause: A request to monitor the specified database was rejected because it was already being monitored.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_9.ID, new String[]
         {
				"La base de données {0} est déjà surveillée dans le pool de serveurs {1} à l''aide du modèle {2}.",
				"*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored using the specified model.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_10.ID, new String[]
         {
				"La base de données {0} est déjà surveillée dans le pool de serveurs {1}.",
				"*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_11.ID, new String[]
         {
				"La base de données {0} est déjà surveillée sur l''hôte {1} à l''aide du modèle {2}.",
				"*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored using the specified model.",
				"*Action: No action required."
			}
		},
		{
   		PrClMsgID.CHA_ALREADY_MONITORED_12.ID, new String[]
         {
   			"La base de données {0} est déjà surveillée sur l''hôte {1}.",
   			"*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored.",
   			"*Action: No action required."
			}
		},
		{
			PrClMsgID.CHA_ALREADY_UNMONITORED_1.ID, new String[]
         {
				"Les hôtes ne sont pas surveillés.",
				"*Cause: A request to stop monitoring hosts was rejected because they were already not being monitored.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_UNMONITORED_2.ID, new String[]
         {
				"Les hôtes dans le pool de serveurs {0} ne sont pas surveillés.",
				"*Cause: A request to stop monitoring hosts in the specified server pool was rejected because they were already not being monitored.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_UNMONITORED_3.ID, new String[]
         {
				"L''hôte {0} n''est pas surveillé.",
				"*Cause: A request to stop monitoring the specified host was rejected because it was already not being monitored.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_UNMONITORED_4.ID, new String[]
         {
				"La base de données {0} n''est pas surveillée.",
				"*Cause: A request to stop monitoring the specified database was rejected because it was already not being monitored.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_UNMONITORED_5.ID, new String[]
         {
				"La base de données {0} n''est pas surveillée dans le pool de serveurs {1}.",
				"*Cause: A request to stop monitoring the specified database in the specified server pool was rejected because it was already not being monitored.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_ALREADY_UNMONITORED_6.ID, new String[]
         {
				"La base de données {0} n''est pas surveillée sur le noeud {1}.",
				"*Cause: A request to stop monitoring the specified database on the specified node was rejected because it was already not being monitored.",
				"*Action: No action required."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_FAILED_BUILTIN_SERVERPOOL.ID, new String[]
         {
				"échec du démarrage de la surveillance de la cible car le pool de serveurs {0} est un pool de serveurs intégré.",
				"*Cause: A request to start monitoring the target was rejected since the specified server pool is a built in server pool.",
				"*Action: Check the specified server pool name."
         }
		},
		{
			PrClMsgID.CHA_UNMONITOR_FAILED_BUILTIN_SERVERPOOL.ID, new String[]
         {
				"échec de l''arrêt de la surveillance de la cible car le pool de serveurs {0} est un pool de serveurs intégré.",
				"*Cause: A request to stop monitoring the target was rejected since the specified server pool is a built in server pool.",
				"*Action: Check the specified server pool name."
         }
		},
		{
			PrClMsgID.CHA_STATUS_FAILED_BUILTIN_SERVERPOOL.ID, new String[]
         {
				"échec de l''extraction du statut de la cible car le pool de serveurs {0} est un pool de serveurs intégré.",
				"*Cause: A request to retrieve the status of the target was rejected since the specified server pool is builtin server pool.",
				"*Action: Check the specified server pool name."
         }
		},
		{
			PrClMsgID.CHA_MONITOR_FAILED_EMPTY_MODEL_NAME.ID, new String[]
         {
				"Une chaîne vide n'est pas autorisée en tant que nom de modèle.",
				"*Cause: A request to start monitoring the target was rejected since the specified model name was the empty string.",
				"*Action: Reissue the command without a model name if the user wants the target to be monitored with the current model in use, or reissue the command with an existing model name that is different from the current model in use."
         }
		},
		{
			PrClMsgID.DUMMY.name(), new String[]
         {
				"Message dummy", "Cause", "Action"
         }
		}
	}; 	
}
