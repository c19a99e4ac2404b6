/*
 * Supplies Simplified Chinese message texts for cluster health analysis failures as a
 * java.util.ListResourceBundle. A single static table pairs each message key with a three-string
 * array: the localized message text, then an English cause line and an English action line.
 * ResourceBundle machinery calls getContents, which hands back that table, and builds its key
 * lookup from it. By the standard bundle naming convention, a lookup for base name
 * oracle.cluster.resources.PrClMsg with locale zh_CN resolves to this class.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied here; getObject, getStringArray and key enumeration come from
 * ListResourceBundle, which serves them from the rows of contents. A key missing from this table
 * is looked up in the parent bundle if one has been linked, and a MissingResourceException results
 * if no bundle in the chain has it. Because each value is a String[] rather than a String,
 * getString on any of these keys throws ClassCastException, so callers must use getStringArray or
 * getObject.
 */
public class PrClMsg_zh_CN extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it builds its lookup table, reading row[0] of each row as
     * the key and row[1] as the value. A null key or value makes that build throw
     * NullPointerException, and a key that is not a String throws ClassCastException. If two rows
     * share a key, the row that comes later replaces the earlier one in the lookup, so a
     * duplicated ID silently hides its first text. Adding a message therefore means adding a row
     * here with a key not already present.
     */
    public Object[][] getContents()
    {
        // The field itself is returned, not a copy, so every instance of this bundle and every
        // caller reads one shared array. Any write into the returned array would show up in all of
        // them.
        return contents;
    }
    
    /**
     * Each row is {key, String[]{message, cause, action}}. Keys come from the ID members of
     * PrClMsgID, except the final row, which uses the name() of DUMMY. Placeholders {0}, {1} and
     * {2} are positional, so the Chinese word order can differ from the argument order. For
     * example, CHA_MONITOR_DB_FAILED_ON_NODE reads 无法开始监视节点{1}上的数据库{0}: formatted with
     * java.text.MessageFormat and the arguments ("orcl", "node1"), it yields
     * 无法开始监视节点node1上的数据库orcl, with the node shown before the database. A translation must keep the
     * same index for the same argument as the other locales use, or the values land in the wrong
     * slots. Long cause and action texts are joined with "\n" plus leading spaces, so the second
     * line prints indented under the first. CHA_MONITOR_HOST_FAILED_NODENAME and
     * CHA_UNMONITOR_HOST_FAILED_NODENAME share the same Chinese text and differ only in their
     * cause line. The DUMMY row's cause and action are short Chinese words, without the *Cause:
     * and *Action: prefixes the other rows carry.
     */
    private static final Object[][] contents =
    {
        {PrClMsgID.CHA_GET_DATABASE_FAILED.ID,
        new String[] {"无法检索网格基础结构管理资料档案库资源",
            "*Cause: An attempt to find the Grid Infrastructure Management Repository resource used for the Oracle Cluster Health Analysis Service failed because\n" +
            "         the Grid Infrastructure Management Repository was not configured or the Oracle Clusterware stack encountered errors.",
            "*Action: Examine the accompanying error messages for details. Make sure that the Grid Infrastructure Management Repository has been configured."
        }
        },
        
        {PrClMsgID.CHA_NOTEXISTS_GET_DATABASE_FAILED.ID,
        new String[] {"尚未配置网格基础结构管理资料档案库资源",
            "*Cause: A 'srvctl add cha' command failed because the Grid Infrastructure Management Repository resource was not configured.",
            "*Action: If the Grid Infrastructure Management Repository was not configured while installing Grid Infrastructure, then reinstall\n" +
            "         Grid Infrastructure selecting the option to configure the Grid Infrastructure Management Repository."
        }
        },
        
        {PrClMsgID.CHA_CREATE_FAILED.ID,
        new String[] {"无法创建 Oracle Cluster Health Analysis Service {0}资源{1}",
            "*Cause: An attempt to create Oracle Cluster Health Analysis Service resource failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_MONITOR_DB_FAILED.ID,
        new String[] {"无法开始监视数据库{0}",
            "*Cause: An attempt to start monitoring the specified database failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
                
        {PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE.ID,
        new String[] {"无法开始监视节点{1}上的数据库{0}",
            "*Cause: An attempt to start monitoring an instance of the specified database on the specified node failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_MONITOR_HOST_FAILED.ID,
        new String[] {"无法开始监视主机{0}",
            "*Cause: An attempt to start monitoring the specified host failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_UNMONITOR_DB_FAILED.ID,
        new String[] {"无法停止监视数据库{0}",
            "*Cause: An attempt to stop monitoring the specified database failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_NODE.ID,
        new String[] {"无法停止监视节点{1}上的数据库{0}",
            "*Cause: An attempt to stop monitoring an instance of the specified database on the specified node failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_UNMONITOR_HOST_FAILED.ID,
        new String[] {"无法停止监视主机{0}",
            "*Cause: An attempt to stop monitoring the specified host failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_MONITOR_HOST_FAILED_NODENAME.ID,
        new String[] {"无法检索指定主机的详细信息",
            "*Cause: During an attempt to start monitoring the specified host, details for the host could not be determined.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_UNMONITOR_HOST_FAILED_NODENAME.ID,
        new String[] {"无法检索指定主机的详细信息",
            "*Cause: During an attempt to stop monitoring the specified host, details for the host could not be determined.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
                    
        {PrClMsgID.CHA_MONITOR_DB_FAILED_DBNAME.ID,
        new String[] {"缺少要开始监视的数据库名称。",
            "*Cause: An attempt to start monitoring a database failed because the name of the database to start monitoring was not specified.",
            "*Action: Examine the accompanying error messages for details."
        }
        },

        {PrClMsgID.CHA_UNMONITOR_DB_FAILED_DBNAME.ID,
        new String[] {"缺少要停止监视的数据库名称",
            "*Cause: An attempt to stop monitoring a database failed because the name of the database to stop monitoring was not specified.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
                
        {PrClMsgID.CHA_GET_STATUS_FAILED.ID,
        new String[] {"无法检索 Oracle Cluster Health Analysis Service 状态",
            "*Cause: An attempt to get the status of Oracle Cluster Health Analysis Service failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_GET_STATUS_FAILED_ON_NODE.ID,
        new String[] {"无法检索节点{0}的 Oracle Cluster Health Analysis Service 状态",
            "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified nodes failed.",
            "*Action: Examine the accompanying error messages for details, rectify the problems reported and retry, otherwise contact Oracle Support Services."
        }
        },
                        
        {PrClMsgID.CHA_GET_CRSUSER_FAILED.ID,
        new String[] {"无法检索 Oracle Grid Infrastructure 用户",
            "*Cause: During an attempt to add Oracle Cluster Health Analysis Service, the Oracle Grid Infrastructure user could not be retrieved.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER.ID,
        new String[] {"无法开始监视主机",
            "*Cause: An attempt to start monitoring hosts failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL.ID,
        new String[] {"无法开始监视服务器池{0}中的主机",
            "*Cause: An attempt to start monitoring hosts in the specified server pool failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL.ID,
        new String[] {"无法开始监视服务器池{1}中的数据库{0}",
            "*Cause: An attempt to start monitoring the specified database on the specified server pool failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_CLUSTER.ID,
        new String[] {"无法停止监视主机",
            "*Cause: An attempt to stop monitoring hosts failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_SRVPOOL.ID,
        new String[] {"无法停止监视服务器池{0}中的主机",
            "*Cause: An attempt to stop monitoring hosts in the specified server pool failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_SRVPOOL.ID,
        new String[] {"无法停止监视服务器池{1}中的数据库{0}",
            "*Cause: An attempt to stop monitoring the specified database on the specified server pool failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_GET_STATUS_FAILED_ON_SRVPOOL.ID,
        new String[] {"无法检索服务器池{0}的 Oracle Cluster Health Analysis Service 状态",
            "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified server pool failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_ACTION_REQUEST_FAILED.ID,
        new String[] {"无法请求对 Oracle Cluster Health Analysis Service 执行操作",
            "*Cause: An attempt to request action on Oracle Cluster Health Analysis Service failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_MONITOR_DB_FAILED_MODEL.ID,
        new String[] {"无法开始使用模型{1}监视数据库{0}",
            "*Cause: An attempt to start monitoring the specified database using the specified model failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
                
        {PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE_MODEL.ID,
        new String[] {"无法开始使用模型{2}监视节点{1}上的数据库{0}",
            "*Cause: An attempt to start monitoring an instance of the specified database on the specified node using the specified model failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
                
        {PrClMsgID.CHA_MONITOR_HOST_FAILED_MODEL.ID,
        new String[] {"无法开始使用模型{1}监视主机{0}",
            "*Cause: An attempt to start monitoring the specified host using the specified model failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER_MODEL.ID,
        new String[] {"无法开始使用模型{0}监视主机",
            "*Cause: An attempt to start monitoring hosts using the specified model failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL_MODEL.ID,
        new String[] {"无法开始使用模型{1}监视服务器池{0}中的主机",
            "*Cause: An attempt to start monitoring hosts in the specified server pool using the specified model failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },
        
        {PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL_MODEL.ID,
        new String[] {"无法开始使用模型{2}监视服务器池{1}中的数据库{0}",
            "*Cause: An attempt to start monitoring the specified database on the specified server pool using the specified model failed.",
            "*Action: Examine the accompanying error messages for details."
        }
        },        
        
        {PrClMsgID.CHA_ALREADY_MONITORED_1.ID,
        new String[] {"已在使用模型{0}监视主机。",
            "*Cause: A request to monitor hosts was rejected because they were already being monitored using the specified model.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_MONITORED_2.ID,
        new String[] {"已在监视主机。",
            "*Cause: A request to monitor hosts was rejected because they were already being monitored.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_MONITORED_3.ID,
        new String[] {"已在使用模型{1}监视服务器池{0}中的主机。",
            "*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored using the specified model.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_MONITORED_4.ID,
        new String[] {"已在监视服务器池{0}中的主机。",
            "*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_MONITORED_5.ID,
        new String[] {"已在使用模型{1}监视主机{0}。",
            "*Cause: A request to monitor the specified host was rejected because it was already being monitored using the specified model.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_MONITORED_6.ID,
        new String[] {"已在监视主机{0}。",
            "*Cause: A request to monitor the specified host was rejected because it was already being monitored.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_MONITORED_7.ID,
        new String[] {"已在使用模型{1}监视数据库{0}。",
            "*Cause: A request to monitor the specified database was rejected because it was already being monitored using the specified model.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_MONITORED_8.ID,
        new String[] {"已在监视数据库{0}。",
            "*Cause: A request to monitor the specified database was rejected because it was already being monitored.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_MONITORED_9.ID,
        new String[] {"已在使用模型{2}监视服务器池{1}中的数据库{0}。",
            "*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored using the specified model.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_MONITORED_10.ID,
        new String[] {"已在监视服务器池{1}中的数据库{0}。",
            "*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_MONITORED_11.ID,
        new String[] {"已在使用模型{2}监视主机{1}上的数据库{0}。",
            "*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored using the specified model.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_MONITORED_12.ID,
        new String[] {"已在监视主机{1}上的数据库{0}。",
            "*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_UNMONITORED_1.ID,
        new String[] {"未在监视主机。",
            "*Cause: A request to stop monitoring hosts was rejected because they were already not being monitored.",
            "*Action: No action required."
        }
        },
                
        {PrClMsgID.CHA_ALREADY_UNMONITORED_2.ID,
        new String[] {"未在监视服务器池{0}中的主机。",
            "*Cause: A request to stop monitoring hosts in the specified server pool was rejected because they were already not being monitored.",
            "*Action: No action required."
        }
        },
                
        {PrClMsgID.CHA_ALREADY_UNMONITORED_3.ID,
        new String[] {"未在监视主机{0}。",
            "*Cause: A request to stop monitoring the specified host was rejected because it was already not being monitored.",
            "*Action: No action required."
        }
        },
                
        {PrClMsgID.CHA_ALREADY_UNMONITORED_4.ID,
        new String[] {"未在监视数据库{0}。",
            "*Cause: A request to stop monitoring the specified database was rejected because it was already not being monitored.",
            "*Action: No action required."
        }
        },
                        
        {PrClMsgID.CHA_ALREADY_UNMONITORED_5.ID,
        new String[] {"未在监视服务器池{1}中的数据库{0}。",
            "*Cause: A request to stop monitoring the specified database in the specified server pool was rejected because it was already not being monitored.",
            "*Action: No action required."
        }
        },
        
        {PrClMsgID.CHA_ALREADY_UNMONITORED_6.ID,
        new String[] {"未在监视节点{1}上的数据库{0}。",
            "*Cause: A request to stop monitoring the specified database on the specified node was rejected because it was already not being monitored.",
            "*Action: No action required."
        }
        },
                
        {PrClMsgID.CHA_MONITOR_FAILED_BUILTIN_SERVERPOOL.ID,
        new String[] {"由于服务器池{0}是内置服务器池, 无法开始监视目标。",
            "*Cause: A request to start monitoring the target was rejected since the specified server pool is a built in server pool.",
            "*Action: Check the specified server pool name."
        }
        },
        
        {PrClMsgID.CHA_UNMONITOR_FAILED_BUILTIN_SERVERPOOL.ID,
        new String[] {"由于服务器池{0}是内置服务器池, 无法停止监视目标。",
            "*Cause: A request to stop monitoring the target was rejected since the specified server pool is a built in server pool.",
            "*Action: Check the specified server pool name."
        }
        },
                
        {PrClMsgID.CHA_STATUS_FAILED_BUILTIN_SERVERPOOL.ID,
        new String[] {"由于服务器池{0}是内置服务器池, 无法检索目标的状态。",
            "*Cause: A request to retrieve the status of the target was rejected since the specified server pool is builtin server pool.",
            "*Action: Check the specified server pool name."
        }
        },
                
        {PrClMsgID.CHA_MONITOR_FAILED_EMPTY_MODEL_NAME.ID,
        new String[] {"不允许使用空字符串作为模型名称。",
            "*Cause: A request to start monitoring the target was rejected since the specified model name was the empty string.",
            "*Action: Reissue the command without a model name if the user wants the target to be monitored with the current model in use, or reissue the command with an existing model name that is different from the current model in use."
        }
        },
        
        {PrClMsgID.DUMMY.name(),
        new String[] {"伪消息",
        "原因",
        "操作"
        }
        }
    };
}
