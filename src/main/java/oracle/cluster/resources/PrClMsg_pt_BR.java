/*
 * Supplies the Brazilian Portuguese messages for the cluster health analysis service errors, in
 * the form the standard Java resource bundle lookup expects. ResourceBundle.getBundle picks this
 * class when the base name is PrClMsg and the requested locale is pt_BR, then calls getContents to
 * build its key lookup. Each key maps to a three-string array: the localized message text,
 * followed by cause and action texts that are left in English. Keys with no entry here are looked
 * up in the parent bundles for pt and then the base name.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep a public no-argument constructor, here the implicit one,
 * because ResourceBundle.getBundle creates it by reflection from its name. The pt_BR suffix is
 * what ties it to the locale, so renaming the class detaches these texts from that locale and
 * lookups fall back to a parent bundle. The values are String arrays, not Strings, so a caller
 * must read them with getObject or getStringArray. Calling getString on one of these keys raises
 * ClassCastException because the stored value is not a String.
 */
public class PrClMsg_pt_BR extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it first needs a key, copies every pair into its own
	 * lookup table, and answers later getObject calls from that table. A change made to the array
	 * after that load has no effect on lookups from the same bundle instance.
	 */
	public Object[][] getContents()
	{
		// The shared static table itself is returned, not a copy, so every call and every bundle
		// instance sees the same array object.
		return contents;
	}

	/**
	 * Each row pairs a key with a String array of three entries: message, cause, action. Keys come
	 * from the ID field of a PrClMsgID constant, except the last row, which uses DUMMY.name();
	 * every key must be a non-null String or the bundle load fails. The {n} markers in a message
	 * are filled by position from the arguments the caller supplies. For example,
	 * CHA_MONITOR_DB_FAILED_ON_NODE_MODEL with db1, node1 and m1 yields "falha ao iniciar o
	 * monitoramento do banco de dados db1 no nó node1 usando o modelo m1". Cause or action texts
	 * split over two source lines are joined into one string with an embedded newline and a run of
	 * spaces at the start of the second part. The leading comma on most lines is only layout; a
	 * few rows place the comma after the message instead, which gives the same array. When adding
	 * a row, keep its markers aligned with the arguments its callers pass and with the same key's
	 * row in the base bundle.
	 */
	private static final Object[][] contents = new Object[][]
	{
		{
			PrClMsgID.CHA_GET_DATABASE_FAILED.ID, new String[]
				{
				"falha ao recuperar o recurso do Reposit\u00f3rio de Gerenciamento do Grid Infrastructure"
				, "*Cause: An attempt to find the Grid Infrastructure Management Repository resource used for the Oracle Cluster Health Analysis Service failed because\n " +
				"        the Grid Infrastructure Management Repository was not configured or the Oracle Clusterware stack encountered errors."
				, "*Action: Examine the accompanying error messages for details. Make sure that the Grid Infrastructure Management Repository has been configured."
				}
		},
		{
			PrClMsgID.CHA_NOTEXISTS_GET_DATABASE_FAILED.ID, new String[]
				{
				"O recurso do Reposit\u00f3rio de Gerenciamento do Grid Infrastructure n\u00e3o foi configurado"
				, "*Cause: A 'srvctl add cha' command failed because the Grid Infrastructure Management Repository resource was not configured."
				, "*Action: If the Grid Infrastructure Management Repository was not configured while installing Grid Infrastructure, then reinstall\n " +
				"        Grid Infrastructure selecting the option to configure the Grid Infrastructure Management Repository."
				}
		},
		{
			PrClMsgID.CHA_CREATE_FAILED.ID, new String[]
				{
				"falha ao criar o recurso {1} do Servi\u00e7o Oracle Cluster Health Analysis {0}"
				, "*Cause: An attempt to create Oracle Cluster Health Analysis Service resource failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED.ID, new String[]
				{
				"falha ao iniciar o monitoramento do banco de dados {0}"
				, "*Cause: An attempt to start monitoring the specified database failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE.ID, new String[]
				{
				"falha ao iniciar o monitoramento do banco de dados {0} no n\u00f3 {1}"
				, "*Cause: An attempt to start monitoring an instance of the specified database on the specified node failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED.ID, new String[]
				{
				"falha ao iniciar o monitoramento do host {0}"
				, "*Cause: An attempt to start monitoring the specified host failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_UNMONITOR_DB_FAILED.ID, new String[]
				{
				"falha ao interromper o monitoramento do banco de dados {0}"
				, "*Cause: An attempt to stop monitoring the specified database failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_NODE.ID, new String[]
				{
				"falha ao interromper o monitoramento do banco de dados {0} no n\u00f3 {1}"
				, "*Cause: An attempt to stop monitoring an instance of the specified database on the specified node failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_UNMONITOR_HOST_FAILED.ID, new String[]
				{
				"falha ao interromper o monitoramento do host {0}"
				, "*Cause: An attempt to stop monitoring the specified host failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED_NODENAME.ID, new String[]
				{
				"falha ao recuperar os detalhes para o host especificado"
				, "*Cause: During an attempt to start monitoring the specified host, details for the host could not be determined."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_UNMONITOR_HOST_FAILED_NODENAME.ID, new String[]
				{
				"falha ao recuperar os detalhes para o host especificado"
				, "*Cause: During an attempt to stop monitoring the specified host, details for the host could not be determined."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED_DBNAME.ID, new String[]
				{
				"O nome do banco de dados para iniciar o monitoramento n\u00e3o foi encontrado."
				, "*Cause: An attempt to start monitoring a database failed because the name of the database to start monitoring was not specified."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_UNMONITOR_DB_FAILED_DBNAME.ID, new String[]
				{
				"O nome do banco de dados para interromper o monitoramento n\u00e3o foi encontrado"
				, "*Cause: An attempt to stop monitoring a database failed because the name of the database to stop monitoring was not specified."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_GET_STATUS_FAILED.ID, new String[]
				{
				"falha ao recuperar o status do Servi\u00e7o Oracle Cluster Health Analysis"
				, "*Cause: An attempt to get the status of Oracle Cluster Health Analysis Service failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_GET_STATUS_FAILED_ON_NODE.ID, new String[]
				{
				"falha ao recuperar o status do Servi\u00e7o Oracle Cluster Health Analysis para os n\u00f3s {0}"
				, "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified nodes failed."
				, "*Action: Examine the accompanying error messages for details, rectify the problems reported and retry, otherwise contact Oracle Support Services."
				}
		},
		{
			PrClMsgID.CHA_GET_CRSUSER_FAILED.ID, new String[]
				{
				"Falha ao recuperar o usu\u00e1rio do Oracle Grid Infrastructure"
				,  "*Cause: During an attempt to add Oracle Cluster Health Analysis Service, the Oracle Grid Infrastructure user could not be retrieved."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER.ID, new String[]
				{
				"falha ao iniciar o monitoramento dos hosts"
				, "*Cause: An attempt to start monitoring hosts failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL.ID, new String[]
				{
				"falha ao iniciar o monitoramento do host no pool de servidores {0}"
				, "*Cause: An attempt to start monitoring hosts in the specified server pool failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL.ID, new String[]
				{
				"falha ao iniciar o monitoramento do banco de dados {0} no pool de servidores {1}",
				"*Cause: An attempt to start monitoring the specified database on the specified server pool failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_CLUSTER.ID, new String[]
				{
				"falha ao interromper o monitoramento dos hosts"
				, "*Cause: An attempt to stop monitoring hosts failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_SRVPOOL.ID, new String[]
				{
				"falha ao interromper o monitoramento do host no pool de servidores {0}"
				, "*Cause: An attempt to stop monitoring hosts in the specified server pool failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_SRVPOOL.ID, new String[]
				{
				"falha ao interromper o monitoramento do banco de dados {0} no pool de servidores {1}",
				"*Cause: An attempt to stop monitoring the specified database on the specified server pool failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_GET_STATUS_FAILED_ON_SRVPOOL.ID, new String[]
				{
				"falha ao recuperar o status do Servi\u00e7o Oracle Cluster Health Analysis para o pool de servidores {0}",
				"*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified server pool failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_ACTION_REQUEST_FAILED.ID, new String[]
				{
				"falha ao solicitar a a\u00e7\u00e3o no Servi\u00e7o Oracle Cluster Health Analysis"
				, "*Cause: An attempt to request action on Oracle Cluster Health Analysis Service failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED_MODEL.ID, new String[]
				{
				"falha ao iniciar o monitoramento do banco de dados {0} usando o modelo {1}",
				"*Cause: An attempt to start monitoring the specified database using the specified model failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE_MODEL.ID, new String[]
				{
				"falha ao iniciar o monitoramento do banco de dados {0} no n\u00f3 {1} usando o modelo {2}"
				, "*Cause: An attempt to start monitoring an instance of the specified database on the specified node using the specified model failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED_MODEL.ID, new String[]
				{
				"falha ao iniciar o monitoramento do host {0} usando o modelo {1}"
				, "*Cause: An attempt to start monitoring the specified host using the specified model failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER_MODEL.ID, new String[]
				{
				"falha ao iniciar o monitoramento dos hosts usando o modelo {0}"
				, "*Cause: An attempt to start monitoring hosts using the specified model failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL_MODEL.ID, new String[]
				{
				"falha ao iniciar o monitoramento dos hosts no pool de servidores {0} usando o modelo {1}"
				, "*Cause: An attempt to start monitoring hosts in the specified server pool using the specified model failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL_MODEL.ID, new String[]
				{
				"falha ao iniciar o monitoramento do banco de dados {0} no pool de servidores {1} usando o modelo {2}"
				, "*Cause: An attempt to start monitoring the specified database on the specified server pool using the specified model failed."
				, "*Action: Examine the accompanying error messages for details."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_1.ID, new String[]
				{
				"Os hosts j\u00e1 est\u00e3o sendo monitorados com o modelo {0}."
				, "*Cause: A request to monitor hosts was rejected because they were already being monitored using the specified model."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_2.ID, new String[]
				{
				"Os hosts j\u00e1 est\u00e3o sendo monitorados."
				, "*Cause: A request to monitor hosts was rejected because they were already being monitored."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_3.ID, new String[]
				{
				"Os hosts no pool de servidores {0} j\u00e1 est\u00e3o sendo monitorados usando o modelo {1}."
				, "*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored using the specified model."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_4.ID, new String[]
				{
				"Os hosts no pool de servidores {0} j\u00e1 est\u00e3o sendo monitorados."
				, "*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_5.ID, new String[]
				{
				"O host {0} j\u00e1 est\u00e1 sendo monitorado com o modelo {1}."
				, "*Cause: A request to monitor the specified host was rejected because it was already being monitored using the specified model."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_6.ID, new String[]
				{
				"O host {0} j\u00e1 est\u00e1 sendo monitorado."
				, "*Cause: A request to monitor the specified host was rejected because it was already being monitored."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_7.ID, new String[]
				{
				"O banco de dados {0} j\u00e1 est\u00e1 sendo monitorado com o modelo {1}."
				, "*Cause: A request to monitor the specified database was rejected because it was already being monitored using the specified model."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_8.ID, new String[]
				{
				"O banco de dados {0} j\u00e1 est\u00e1 sendo monitorado."
				, "*Cause: A request to monitor the specified database was rejected because it was already being monitored."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_9.ID, new String[]
				{
				"O banco de dados {0} j\u00e1 est\u00e1 sendo monitorado no pool de servidores {1} usando o modelo {2}.",
				"*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored using the specified model."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_10.ID, new String[]
				{
				"O banco de dados {0} j\u00e1 est\u00e1 sendo monitorado no pool de servidores {1}."
				, "*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_11.ID, new String[]
				{
				"O banco de dados {0} j\u00e1 est\u00e1 sendo monitorado no host {1} usando o modelo {2}."
				, "*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored using the specified model."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_MONITORED_12.ID, new String[]
				{
				"O banco de dados {0} j\u00e1 est\u00e1 sendo monitorado no host {1}."
				, "*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_UNMONITORED_1.ID, new String[]
				{
				"Os hosts n\u00e3o est\u00e3o sendo monitorados."
				, "*Cause: A request to stop monitoring hosts was rejected because they were already not being monitored."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_UNMONITORED_2.ID, new String[]
				{
				"Os hosts no pool de servidores {0} n\u00e3o est\u00e3o sendo monitorados."
				, "*Cause: A request to stop monitoring hosts in the specified server pool was rejected because they were already not being monitored."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_UNMONITORED_3.ID, new String[]
				{
				"O host {0} n\u00e3o est\u00e1 sendo monitorado."
				, "*Cause: A request to stop monitoring the specified host was rejected because it was already not being monitored."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_UNMONITORED_4.ID, new String[]
				{
				"O banco de dados {0} n\u00e3o est\u00e1 sendo monitorado."
				, "*Cause: A request to stop monitoring the specified database was rejected because it was already not being monitored."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_UNMONITORED_5.ID, new String[]
				{
				"O banco de dados {0} n\u00e3o est\u00e1 sendo monitorado no pool de servidores {1}."
				, "*Cause: A request to stop monitoring the specified database in the specified server pool was rejected because it was already not being monitored."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_ALREADY_UNMONITORED_6.ID, new String[]
				{
				"O banco de dados {0}n\u00e3o est\u00e1 sendo monitorado no n\u00f3 {1}."
				, "*Cause: A request to stop monitoring the specified database on the specified node was rejected because it was already not being monitored."
				, "*Action: No action required."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_FAILED_BUILTIN_SERVERPOOL.ID, new String[]
				{
				"falha ao iniciar o monitoramento do destino, pois o pool de servidores {0} \u00e9 um pool de servidores incorporado."
				, "*Cause: A request to start monitoring the target was rejected since the specified server pool is a built in server pool."
				, "*Action: Check the specified server pool name."
				}
		},
		{
			PrClMsgID.CHA_UNMONITOR_FAILED_BUILTIN_SERVERPOOL.ID, new String[]
				{
				"falha ao interromper o monitoramento do destino, pois o pool de servidores {0} \u00e9 um pool de servidores incorporado."
				, "*Cause: A request to stop monitoring the target was rejected since the specified server pool is a built in server pool."
				, "*Action: Check the specified server pool name."
				}
		},
		{
			PrClMsgID.CHA_STATUS_FAILED_BUILTIN_SERVERPOOL.ID, new String[]
				{
				"falha ao recuperar o status do destino, pois o pool de servidores {0} \u00e9 um pool de servidores incorporado."
				, "*Cause: A request to retrieve the status of the target was rejected since the specified server pool is builtin server pool."
				, "*Action: Check the specified server pool name."
				}
		},
		{
			PrClMsgID.CHA_MONITOR_FAILED_EMPTY_MODEL_NAME.ID, new String[]
				{
				"Uma string vazia n\u00e3o \u00e9 permitida como um nome de modelo."
				, "*Cause: A request to start monitoring the target was rejected since the specified model name was the empty string."
				, "*Action: Reissue the command without a model name if the user wants the target to be monitored with the current model in use, or reissue the command with an existing model name that is different from the current model in use."
				}
		},
		{
			PrClMsgID.DUMMY.name(), new String[]
				{
				"Mensagem fict\u00edcia"
				, "Causa"
				, "A\u00e7\u00e3o"
				}
		}
	};
}
