/*
 * Supplies the Japanese texts for the cluster health analysis service's failure and status
 * messages as a ListResourceBundle, which ResourceBundle.getBundle picks for a Japanese locale by
 * the _ja suffix on the PrClMsg base name. Each entry maps a String key from PrClMsgID to a
 * three-string array: the localized message text, then an English cause line and an English action
 * line. The inherited lookup calls getContents, which hands back the single static table, and
 * builds its key map from that table on first use. Callers get the array through getObject and
 * fill the numbered placeholders in the message text with their own arguments.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * This class defines messages for resources.
 */
public class PrClMsg_ja extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to build its key map, and that build throws NullPointerException
   * if any key or value in the returned rows is null. Every value here is a String array, not a
   * String, so a caller must use getObject and cast to String[]. Calling getString on one of these
   * keys throws ClassCastException.
   */
  public Object[][] getContents()
  {
    // Returns the one shared static array, not a copy, so anything that writes into it changes the
    // table for every later lookup through this class.
    return contents;
  }

  /**
   * Each row is {key, {message, cause, action}}, and the message part uses MessageFormat-style
   * indexes that follow the caller's argument order rather than the Japanese word order. For
   * CHA_MONITOR_DB_FAILED_ON_NODE with arguments ("db1", "n1"), {1} is placed first, so the text
   * reads ノードn1でデータベースdb1のモニタリングの開始に失敗しました. The last row takes its key from DUMMY.name() while
   * every other row uses the constant's ID field, so that key is the constant's name.
   */
  private static final Object[][] contents = {
    // Message ID CHA_GET_DATABASE_FAILED

    {PrClMsgID.CHA_GET_DATABASE_FAILED.ID,
      new String[] {
        "Grid Infrastructure管理リポジトリ・リソースの取得に失敗しました",
        "*Cause: An attempt to find the Grid Infrastructure Management Repository resource used for the Oracle Cluster Health Analysis Service failed because\n         the Grid Infrastructure Management Repository was not configured or the Oracle Clusterware stack encountered errors.",
        "*Action: Examine the accompanying error messages for details. Make sure that the Grid Infrastructure Management Repository has been configured."
      }
    },

    // Message ID CHA_NOTEXISTS_GET_DATABASE_FAILED

    {PrClMsgID.CHA_NOTEXISTS_GET_DATABASE_FAILED.ID,
      new String[] {
        "Grid Infrastructure管理リポジトリが構成されていません",
        "*Cause: A 'srvctl add cha' command failed because the Grid Infrastructure Management Repository resource was not configured.",
        "*Action: If the Grid Infrastructure Management Repository was not configured while installing Grid Infrastructure, then reinstall\n         Grid Infrastructure selecting the option to configure the Grid Infrastructure Management Repository."
      }
    },

    // Message ID CHA_CREATE_FAILED

    {PrClMsgID.CHA_CREATE_FAILED.ID,
      new String[] {
        "Oracle Cluster Health分析サービス{0}リソース{1}の作成に失敗しました",
        "*Cause: An attempt to create Oracle Cluster Health Analysis Service resource failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_DB_FAILED

    {PrClMsgID.CHA_MONITOR_DB_FAILED.ID,
      new String[] {
        "データベース{0}のモニタリングの開始に失敗しました",
        "*Cause: An attempt to start monitoring the specified database failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_DB_FAILED_ON_NODE

    {PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE.ID,
      new String[] {
        "ノード{1}でデータベース{0}のモニタリングの開始に失敗しました",
        "*Cause: An attempt to start monitoring an instance of the specified database on the specified node failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_HOST_FAILED

    {PrClMsgID.CHA_MONITOR_HOST_FAILED.ID,
      new String[] {
        "ホスト{0}のモニタリングの開始に失敗しました",
        "*Cause: An attempt to start monitoring the specified host failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_UNMONITOR_DB_FAILED

    {PrClMsgID.CHA_UNMONITOR_DB_FAILED.ID,
      new String[] {
        "データベース{0}のモニタリングの停止に失敗しました",
        "*Cause: An attempt to stop monitoring the specified database failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_UNMONITOR_DB_FAILED_ON_NODE

    {PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_NODE.ID,
      new String[] {
        "ノード{1}でデータベース{0}のモニタリングの停止に失敗しました",
        "*Cause: An attempt to stop monitoring an instance of the specified database on the specified node failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_UNMONITOR_HOST_FAILED

    {PrClMsgID.CHA_UNMONITOR_HOST_FAILED.ID,
      new String[] {
        "ホスト{0}のモニタリングの停止に失敗しました",
        "*Cause: An attempt to stop monitoring the specified host failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_HOST_FAILED_NODENAME

    {PrClMsgID.CHA_MONITOR_HOST_FAILED_NODENAME.ID,
      new String[] {
        "指定したホストの詳細の取得に失敗しました",
        "*Cause: During an attempt to start monitoring the specified host, details for the host could not be determined.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_UNMONITOR_HOST_FAILED_NODENAME

    {PrClMsgID.CHA_UNMONITOR_HOST_FAILED_NODENAME.ID,
      new String[] {
        "指定したホストの詳細の取得に失敗しました",
        "*Cause: During an attempt to stop monitoring the specified host, details for the host could not be determined.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_DB_FAILED_DBNAME

    {PrClMsgID.CHA_MONITOR_DB_FAILED_DBNAME.ID,
      new String[] {
        "モニタリングを開始するデータベース名がありません。",
        "*Cause: An attempt to start monitoring a database failed because the name of the database to start monitoring was not specified.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_UNMONITOR_DB_FAILED_DBNAME

    {PrClMsgID.CHA_UNMONITOR_DB_FAILED_DBNAME.ID,
      new String[] {
        "モニタリングを停止するデータベース名がありません",
        "*Cause: An attempt to stop monitoring a database failed because the name of the database to stop monitoring was not specified.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_GET_STATUS_FAILED

    {PrClMsgID.CHA_GET_STATUS_FAILED.ID,
      new String[] {
        "Oracle Cluster Health分析サービスのステータスの取得に失敗しました",
        "*Cause: An attempt to get the status of Oracle Cluster Health Analysis Service failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_GET_STATUS_FAILED_ON_NODE

    {PrClMsgID.CHA_GET_STATUS_FAILED_ON_NODE.ID,
      new String[] {
        "ノード{0}のOracle Cluster Health分析サービスのステータスの取得に失敗しました",
        "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified nodes failed.",
        "*Action: Examine the accompanying error messages for details, rectify the problems reported and retry, otherwise contact Oracle Support Services."
      }
    },

    // Message ID CHA_GET_CRSUSER_FAILED

    {PrClMsgID.CHA_GET_CRSUSER_FAILED.ID,
      new String[] {
        "Oracle Grid Infrastructureユーザーの取得に失敗しました",
        "*Cause: During an attempt to add Oracle Cluster Health Analysis Service, the Oracle Grid Infrastructure user could not be retrieved.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_HOST_FAILED_ON_CLUSTER

    {PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER.ID,
      new String[] {
        "ホストのモニタリングの開始に失敗しました",
        "*Cause: An attempt to start monitoring hosts failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_HOST_FAILED_ON_SRVPOOL

    {PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL.ID,
      new String[] {
        "サーバー・プール{0}のホストのモニタリングの開始に失敗しました",
        "*Cause: An attempt to start monitoring hosts in the specified server pool failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_DB_FAILED_ON_SRVPOOL

    {PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL.ID,
      new String[] {
        "サーバー・プール{1}でデータベース{0}のモニタリングの開始に失敗しました",
        "*Cause: An attempt to start monitoring the specified database on the specified server pool failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_UNMONITOR_HOST_FAILED_ON_CLUSTER

    {PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_CLUSTER.ID,
      new String[] {
        "ホストのモニタリングの停止に失敗しました",
        "*Cause: An attempt to stop monitoring hosts failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_UNMONITOR_HOST_FAILED_ON_SRVPOOL

    {PrClMsgID.CHA_UNMONITOR_HOST_FAILED_ON_SRVPOOL.ID,
      new String[] {
        "サーバー・プール{0}のホストのモニタリングの停止に失敗しました",
        "*Cause: An attempt to stop monitoring hosts in the specified server pool failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_UNMONITOR_DB_FAILED_ON_SRVPOOL

    {PrClMsgID.CHA_UNMONITOR_DB_FAILED_ON_SRVPOOL.ID,
      new String[] {
        "サーバー・プール{1}でデータベース{0}のモニタリングの停止に失敗しました",
        "*Cause: An attempt to stop monitoring the specified database on the specified server pool failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_GET_STATUS_FAILED_ON_SRVPOOL

    {PrClMsgID.CHA_GET_STATUS_FAILED_ON_SRVPOOL.ID,
      new String[] {
        "サーバー・プール{0}のOracle Cluster Health分析サービスのステータスの取得に失敗しました",
        "*Cause: An attempt to retrieve the status of Oracle Cluster Health Analysis Service for the specified server pool failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_ACTION_REQUEST_FAILED

    {PrClMsgID.CHA_ACTION_REQUEST_FAILED.ID,
      new String[] {
        "Oracle Cluster Health分析サービスでアクションのリクエストに失敗しました",
        "*Cause: An attempt to request action on Oracle Cluster Health Analysis Service failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_DB_FAILED_MODEL

    {PrClMsgID.CHA_MONITOR_DB_FAILED_MODEL.ID,
      new String[] {
        "モデル{1}を使用したデータベース{0}のモニタリングの開始に失敗しました",
        "*Cause: An attempt to start monitoring the specified database using the specified model failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_DB_FAILED_ON_NODE_MODEL

    {PrClMsgID.CHA_MONITOR_DB_FAILED_ON_NODE_MODEL.ID,
      new String[] {
        "モデル{2}を使用したノード{1}でのデータベース{0}のモニタリングの開始に失敗しました",
        "*Cause: An attempt to start monitoring an instance of the specified database on the specified node using the specified model failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_HOST_FAILED_MODEL

    {PrClMsgID.CHA_MONITOR_HOST_FAILED_MODEL.ID,
      new String[] {
        "モデル{1}を使用したホスト{0}のモニタリングの開始に失敗しました",
        "*Cause: An attempt to start monitoring the specified host using the specified model failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_HOST_FAILED_ON_CLUSTER_MODEL

    {PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_CLUSTER_MODEL.ID,
      new String[] {
        "モデル{0}を使用したホストのモニタリングの開始に失敗しました",
        "*Cause: An attempt to start monitoring hosts using the specified model failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_HOST_FAILED_ON_SRVPOOL_MODEL

    {PrClMsgID.CHA_MONITOR_HOST_FAILED_ON_SRVPOOL_MODEL.ID,
      new String[] {
        "モデル{1}を使用したサーバー・プール{0}のホストのモニタリングの開始に失敗しました",
        "*Cause: An attempt to start monitoring hosts in the specified server pool using the specified model failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_MONITOR_DB_FAILED_ON_SRVPOOL_MODEL

    {PrClMsgID.CHA_MONITOR_DB_FAILED_ON_SRVPOOL_MODEL.ID,
      new String[] {
        "モデル{2}を使用したサーバー・プール{1}でのデータベース{0}のモニタリングの開始に失敗しました",
        "*Cause: An attempt to start monitoring the specified database on the specified server pool using the specified model failed.",
        "*Action: Examine the accompanying error messages for details."
      }
    },

    // Message ID CHA_ALREADY_MONITORED_1

    {PrClMsgID.CHA_ALREADY_MONITORED_1.ID,
      new String[] {
        "ホストはモデル{0}を使用してすでにモニターされています。",
        "*Cause: A request to monitor hosts was rejected because they were already being monitored using the specified model.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_MONITORED_2

    {PrClMsgID.CHA_ALREADY_MONITORED_2.ID,
      new String[] {
        "ホストはすでにモニターされています。",
        "*Cause: A request to monitor hosts was rejected because they were already being monitored.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_MONITORED_3

    {PrClMsgID.CHA_ALREADY_MONITORED_3.ID,
      new String[] {
        "サーバー・プール{0}のホストはモデル{1}を使用してすでにモニターされています。",
        "*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored using the specified model.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_MONITORED_4

    {PrClMsgID.CHA_ALREADY_MONITORED_4.ID,
      new String[] {
        "サーバー・プール{0}のホストはすでにモニターされています。",
        "*Cause: A request to monitor hosts in the specified server pool was rejected because they were already being monitored.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_MONITORED_5

    {PrClMsgID.CHA_ALREADY_MONITORED_5.ID,
      new String[] {
        "ホスト{0}はモデル{1}を使用してすでにモニターされています。",
        "*Cause: A request to monitor the specified host was rejected because it was already being monitored using the specified model.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_MONITORED_6

    {PrClMsgID.CHA_ALREADY_MONITORED_6.ID,
      new String[] {
        "ホスト{0}はすでにモニターされています。",
        "*Cause: A request to monitor the specified host was rejected because it was already being monitored.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_MONITORED_7

    {PrClMsgID.CHA_ALREADY_MONITORED_7.ID,
      new String[] {
        "データベース{0}はモデル{1}を使用してすでにモニターされています。",
        "*Cause: A request to monitor the specified database was rejected because it was already being monitored using the specified model.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_MONITORED_8

    {PrClMsgID.CHA_ALREADY_MONITORED_8.ID,
      new String[] {
        "データベース{0}はすでにモニターされています。",
        "*Cause: A request to monitor the specified database was rejected because it was already being monitored.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_MONITORED_9

    {PrClMsgID.CHA_ALREADY_MONITORED_9.ID,
      new String[] {
        "データベース{0}はモデル{2}を使用してサーバー・プール{1}ですでにモニターされています。",
        "*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored using the specified model.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_MONITORED_10

    {PrClMsgID.CHA_ALREADY_MONITORED_10.ID,
      new String[] {
        "データベース{0}はサーバー・プール{1}ですでにモニターされています。",
        "*Cause: A request to monitor the specified database in the specified server pool was rejected because it was already being monitored.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_MONITORED_11

    {PrClMsgID.CHA_ALREADY_MONITORED_11.ID,
      new String[] {
        "データベース{0}はモデル{2}を使用してホスト{1}ですでにモニターされています。",
        "*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored using the specified model.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_MONITORED_12

    {PrClMsgID.CHA_ALREADY_MONITORED_12.ID,
      new String[] {
        "データベース{0}はホスト{1}ですでにモニターされています。",
        "*Cause: A request to monitor the specified database on the specified node was rejected because it was already being monitored.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_UNMONITORED_1

    {PrClMsgID.CHA_ALREADY_UNMONITORED_1.ID,
      new String[] {
        "ホストはモニターされていません。",
        "*Cause: A request to stop monitoring hosts was rejected because they were already not being monitored.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_UNMONITORED_2

    {PrClMsgID.CHA_ALREADY_UNMONITORED_2.ID,
      new String[] {
        "サーバー・プール{0}のホストはモニターされていません。",
        "*Cause: A request to stop monitoring hosts in the specified server pool was rejected because they were already not being monitored.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_UNMONITORED_3

    {PrClMsgID.CHA_ALREADY_UNMONITORED_3.ID,
      new String[] {
        "ホスト{0}はモニターされていません。",
        "*Cause: A request to stop monitoring the specified host was rejected because it was already not being monitored.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_UNMONITORED_4

    {PrClMsgID.CHA_ALREADY_UNMONITORED_4.ID,
      new String[] {
        "データベース{0}はモニターされていません。",
        "*Cause: A request to stop monitoring the specified database was rejected because it was already not being monitored.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_UNMONITORED_5

    {PrClMsgID.CHA_ALREADY_UNMONITORED_5.ID,
      new String[] {
        "データベース{0}はサーバー・プール{1}でモニターされていません。",
        "*Cause: A request to stop monitoring the specified database in the specified server pool was rejected because it was already not being monitored.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_ALREADY_UNMONITORED_6

    {PrClMsgID.CHA_ALREADY_UNMONITORED_6.ID,
      new String[] {
        "データベース{0}はノード{1}でモニターされていません。",
        "*Cause: A request to stop monitoring the specified database on the specified node was rejected because it was already not being monitored.",
        "*Action: No action required."
      }
    },

    // Message ID CHA_MONITOR_FAILED_BUILTIN_SERVERPOOL

    {PrClMsgID.CHA_MONITOR_FAILED_BUILTIN_SERVERPOOL.ID,
      new String[] {
        "サーバー・プール{0}がビルトイン・サーバー・プールであるため、ターゲットのモニタリングの開始に失敗しました。",
        "*Cause: A request to start monitoring the target was rejected since the specified server pool is a built in server pool.",
        "*Action: Check the specified server pool name."
      }
    },

    // Message ID CHA_UNMONITOR_FAILED_BUILTIN_SERVERPOOL

    {PrClMsgID.CHA_UNMONITOR_FAILED_BUILTIN_SERVERPOOL.ID,
      new String[] {
        "サーバー・プール{0}がビルトイン・サーバー・プールであるため、ターゲットのモニタリングの停止に失敗しました。",
        "*Cause: A request to stop monitoring the target was rejected since the specified server pool is a built in server pool.",
        "*Action: Check the specified server pool name."
      }
    },

    // Message ID CHA_STATUS_FAILED_BUILTIN_SERVERPOOL

    {PrClMsgID.CHA_STATUS_FAILED_BUILTIN_SERVERPOOL.ID,
      new String[] {
        "サーバー・プール{0}がビルトイン・サーバー・プールであるため、ターゲットのステータスの取得に失敗しました。",
        "*Cause: A request to retrieve the status of the target was rejected since the specified server pool is builtin server pool.",
        "*Action: Check the specified server pool name."
      }
    },

    // Message ID CHA_MONITOR_FAILED_EMPTY_MODEL_NAME

    {PrClMsgID.CHA_MONITOR_FAILED_EMPTY_MODEL_NAME.ID,
      new String[] {
        "空の文字列はモデル名として許可されていません。",
        "*Cause: A request to start monitoring the target was rejected since the specified model name was the empty string.",
        "*Action: Reissue the command without a model name if the user wants the target to be monitored with the current model in use, or reissue the command with an existing model name that is different from the current model in use."
      }
    },

    // Message ID DUMMY

    {PrClMsgID.DUMMY.name(),
      new String[] { "ダミー・メッセージ", "原因", "処置" }
    }
  };
}
