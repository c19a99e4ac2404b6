/*
 * Supplies the Japanese texts for the numbered "PRKP" message keys. It does so as a
 * ListResourceBundle whose single table maps each key string to a three-element String array. The
 * first element is a Japanese message with {n} argument slots. The second and third are English
 * "*Cause:" and "*Action:" texts, and many of those carry only the bare label.
 * ResourceBundle.getBundle selects this class through its "_ja" suffix when a Japanese locale is
 * requested, and it reaches getContents only through the ListResourceBundle lookup machinery. Any
 * key missing here is resolved by the parent bundle in the locale chain.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Keys are the decimal strings "1000" through "1088" plus "99999". Each value is a String[], not a
 * String, so ResourceBundle.getString on one of these keys throws ClassCastException; callers must
 * use getObject or getStringArray and index into the result. Implementing PrkpMsgID adds nothing
 * that this class itself uses.
 */
public class PrkpMsg_ja extends ListResourceBundle implements PrkpMsgID 
{
  /**
   * ListResourceBundle calls this the first time any key is looked up and copies every pair into
   * its own map, so later lookups do not touch the array again. The shared static array is handed
   * back as is, with no copy. A null key or null value anywhere in the table would make that first
   * load throw NullPointerException. A repeated key would keep whichever entry comes last.
   */
  public Object[][] getContents()
  { 
    return contents;
  }

  /**
   * Each row is {key, String[]{message, cause, action}}, and every row keeps exactly three strings
   * so callers can index 0, 1 and 2 without a length check. Argument slot numbers do not follow
   * reading order in Japanese. For example, "1014" prints {2} (database) before {1} (instance),
   * and "1008" prints {1} before {0}, so callers must pass arguments by index, e.g. ("VAR",
   * "inst1", "db1") for 1014. In MessageFormat syntax, the doubled quotes in texts such as
   * ''srvctl setenv'' render as one apostrophe. Any new key must also be added to every other
   * locale's table, or lookups fall back to the parent bundle's text.
   */
  private static final Object[][] contents =
  {
  {
   "1000", 
   new String[]{
     "クラスタ・データベース{0}の構成を取り出せません", 
     "*Cause: The cluster database configuration could not be retrieved from the repository. " +  
       "This could occur either because the database was never registered, or because the repository itself had not been created.", 
     "*Action: Check if the database has been configured by printing a list of all cluster databases using ''srvctl config''. If the repostitory has not been created, use ''srvconfig -init'' to create it." 
        } 
  },
  { 
   "1001",
   new String[]{
     "ノード{1}でのデータベース・インスタンス{0}の開始でエラーが発生しました",  
     "*Cause: The instance could not be started using the SQL*Plus startup command.",
     "*Action: Try starting the named instance manually using SQL*Plus to see why it failed and examine the database instance alert log." 

   }
  },
  { 
   "1002",
   new String[]{
     "ノード{1}でのデータベース・インスタンス{0}の停止でエラーが発生しました", 
     "*Cause: The SQL*Plus shutdown command returned an error while stopping the instance.", 
     "*Action:  Try stopping the named instance manually using SQL*Plus to see why it failed and examine the database instance alert log."  
   }
  },
  { 
   "1003",
   new String[]{
     "起動操作が一部失敗しました", 
     "*Cause: Some components of the cluster database could not be started.", 
     "*Action: Check the accompanying error messages for details."  
   }
  },
  { 
   "1004",
   new String[]{
     "シャットダウン操作が一部失敗しました", 
     "*Cause: Some components of the cluster database reported errors while being stopped.", 
     "*Action: Check the accompanying error messages for details." 
   }
  },
  { 
   "1005",
   new String[]{
     "クラスタ・データベース{0}の起動に失敗しました", 
     "*Cause: The cluster database could not be started.", 
     "*Action: Check the accompanying error messages for details."  
   }
  },
  { 
   "1006",
   new String[]{
     "クラスタ・データベース{0}のシャットダウンに失敗しました", 
     "*Cause: The cluster database reported errors while being shut down.", 
     "*Action: Check the accompanying error messages for details."  
   }
  },
  { 
   "1007",
   new String[]{
     "クラスタ・データベース{0}のすべてのインスタンスに対応付けられたすべてのリスナーの起動に失敗しました", 
     "*Cause: Internal error.", 
     "*Action: Contact your customer support representative." 
   }
  },
  { 
   "1008",
   new String[]{
     "ノード{1}のインスタンス{0}に対応付けられたリスナーの開始に失敗しました", 
     "*Cause: Internal error.", 
     "*Action: Contact your customer support representative." 
   }
  },
  { 
   "1009",
   new String[]{
     "クラスタ・データベース{0}のすべてのインスタンスに対応付けられたすべてのリスナーの停止に失敗しました", 
     "*Cause: Either the listener name associated with an instance could not be determined, or ''lsnrctl stop'' failed for a listener.", 
     "*Action:  Verify that listener.ora contains a SID_LIST entry for each instance of the named database, and that the ''lsnrctl stop'' command succeeds for those listeners."
   }
  },
  { 
   "1010",
   new String[]{
     "ノード{1}のインスタンス{0}に関連付けられたすべてのリスナーの停止に失敗しました", 
     "*Cause: Either the listener name associated with an instance could not be determined, or ''lsnrctl stop'' failed for a listener.", 
     "*Action: Verify that listener.ora contains a SID_LIST entry for each instance of the named database, and that the ''lsnrctl stop'' command succeeds for those listeners." 
   }
  },
  { 
   "1011",
   new String[]{
     "ノード{1}のインスタンス{0}に関連付けられたすべてのリスナーの取得に失敗しました", 
     "*Cause: The listener name associated with an instance could not be determined.", 
     "*Action: Ensure that listener.ora contains a SID_LIST entry for the named instance." 
   }
  },
  { 
   "1012",
   new String[]{
     "クラスタ・データベース{1}に対する環境変数{0}の設定が無効です", 
     "*Cause: The argument to the -t option was not of the form <name>=<value> or it contained special characters.", 
     "*Action: Ensure that the -t option has an argument of the form <name>=<value>.  Enclose the argument to the -t flag in quotes." 
   }
  },
  { 
   "1013",
   new String[]{
     "{0}: クラスタ・データベース{1}に対する未定義の環境変数", 
     "*Cause: The named environment variable is not defined for the named cluster database", 
     "*Action: Set a value for the variable with ''srvctl setenv''." 
   }
  },
  { 
   "1014",
   new String[]{
     "{0}: クラスタ・データベース{2}のインスタンス{1}に対する未定義の環境変数", 
     "*Cause: The named environment variable is not defined for the given instance", 
     "*Action: Set a value for the variable with ''srvctl setenv''." 
   }
  },
  { 
   "1015",
   new String[]{
     "{0}: 未定義の環境変数", 
     "*Cause: The named environment variable is not defined", 
     "*Action: Set a value for the named environment variable with ''srvctl setenv''." 
   }
  },
  { 
   "1016",
   new String[]{
     "データベース{0}はすでに有効です。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1017",
   new String[]{
     "インスタンス{0}はすでに有効です。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1018",
   new String[]{
     "サービス{0}はすでに有効です。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1019",
   new String[]{
     "データベース{0}はすでに無効です。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1020",
   new String[]{
     "インスタンス{0}はすでに無効です。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1021",
   new String[]{
     "サービス{0}はすでに無効です。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1022",
   new String[]{
     "データベース{0}は実行中です。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1023",
   new String[]{
     "インスタンス{0}は実行中です。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1024",
   new String[]{
     "サービス{0}は実行中です。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1025",
   new String[]{
     "サービス{0}は存在しません。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1026",
   new String[]{
     "データベース{0}に対するインスタンスは見つかりませんでした。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1027",
   new String[]{
     "データベース{1}に対するインスタンス{0}は見つかりません。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1028",
   new String[]{
     "サービス{0}に対する優先インスタンスはありません。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1029",
   new String[]{
     "サービス{0}の登録に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1030",
   new String[]{
     "サービス{0}の起動に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1031",
   new String[]{
     "サービス{0}の停止に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1032",
   new String[]{
     "無効なサービス{0}は起動できません。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1033",
   new String[]{
     "サービス{0}をインスタンス{1}からインスタンス{2}へは移動できません。", 
     "*Cause:", 
     "*Action:" 
   }
  }, 
  { 
   "1034",
   new String[]{
     "{0}: ノード{1}に対する未定義の環境変数。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1035",
   new String[]{
     "ノード{1}に対する環境変数{0}の設定は無効です。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1036",
   new String[]{
     "HAリソース{0}の登録解除に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  }, 
  { 
   "1037",
   new String[]{
     "クラスタ・データベース{0}の作成に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  {
    "1038",
    new String[]{
      "サービス{1}に無効なインスタンス{0}が指定されました。", 
      "*Cause:", 
      "*Action:" 
    }
  },
  {
    "1039",
    new String[]{
      "操作結果がNULLです", 
      "*Cause:", 
      "*Action:" 
    }
  },
  { 
   "1040",
   new String[]{
     "ノード{1}のインスタンス{0}に対応付けられたリスナーのステータスの取得に失敗しました", 
     "*Cause:", 
     "*Action:" 
   }
  },
  {
    "1041",
    new String[]{
      "クラスタ・データベース{0}に関連付けられたすべてのリスナーのリロードに失敗しました", 
      "*Cause:", 
      "*Action:" 
    }
  }, 
  {
    "1042",
    new String[]{
      "ノード{1}のインスタンス{0}に関連付けられたすべてのリスナーのリロードに失敗しました", 
      "*Cause:", 
      "*Action:" 
    }
  }, 
  {
    "1043",
    new String[]{
      "ノード{0}のリスナーのリロードに失敗しました", 
      "*Cause:", 
      "*Action:" 
    }
  }, 
  { 
   "1044",
   new String[]{
     "データベース{0}を有効化できませんでした。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1045",
   new String[]{
     "データベース{0}を無効化できませんでした。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1046",
   new String[]{
     "インスタンス{0}を有効化できませんでした。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1047",
   new String[]{
     "インスタンス{0}を無効化できませんでした。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1048",
   new String[]{
     "サービス{0}の構成の変更に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  {
    "1049",
    new String[]{
      "{0}: クラスタ・データベース{2}のサービス{1}に対する未定義の環境変数", 
      "*Cause:", 
      "*Action:" 
    }
  },
  { 
   "1050",
   new String[]{
     "サービス{0}の削除に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1051",
   new String[]{
     "インスタンス{1}でのサービス{0}の削除に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1052",
   new String[]{
     "サービス{0}を有効化できませんでした。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1053",
   new String[]{
     "サービス{0}を無効化できませんでした。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1054",
   new String[]{
     "インスタンス{1}のサービス{0}を有効化できませんでした。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1055",
   new String[]{
     "インスタンス{1}のサービス{0}を無効化できませんでした。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  {
    "1056",
    new String[]{
      "リソース{0}のステータスの取得に失敗しました。", 
      "*Cause:", 
      "*Action:" 
    }
  }, 
  { 
   "1057",
   new String[]{
     "サービス{0}の環境設定に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1058",
   new String[]{
     "サービス{0}の環境の設定解除に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1059",
   new String[]{
     "サービス{0}の環境の取得に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1060",
   new String[]{
     "CRSホームの取得に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1061",
   new String[]{
     "データベース{0}の変更に失敗しました。 ", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1062",
   new String[]{
     "サービス{0}はすでに稼働中です。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1063",
   new String[]{
     "サービス{0}はすでに停止されています。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1064",
   new String[]{
     "サービス{0}はすでにインスタンス{1}で稼働中です。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1065",
   new String[]{
     "サービス{0}はすでにインスタンス{1}で停止されています。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1066",
   new String[]{
     "インスタンス{0}はサービス{1}に使用できるインスタンスではありません。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1067",
   new String[]{
     "インスタンス{0}はサービス{1}に使用可能な最後のインスタンスです。サービスを変更してください。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1068",
   new String[]{
     "プライマリ・データベースがシャットダウンされるため、重要なスタンバイ・データベース{1}の重要なインスタンス{0}を停止できません。", 
     "*Cause:", 
     "*Action:" 
   }
  },

  { 
   "1069",
   new String[]{
     "データベース{0}のドメインの{1}への変更に失敗しました。このドメイン名は、データベースで構成されたサービス{2}ですでに使用されています。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1070",
   new String[]{
     "サービス名{0}に無効な文字が含まれています。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1071",
   new String[]{
     "データベースの一意の名前またはインスタンス名{0}に無効な文字{1}が含まれています。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1072",
   new String[]{
     "データベース{1}へのサービス{0}の作成に失敗しました。指定したサービス・ドメイン名は、データベース・ドメイン{2}と同じです。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1073",
   new String[]{
     "{1}という名前のデータベースはすでに存在するため、データベース{0}を作成できません。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1074",
   new String[]{
     "サービス{1}のサービス構成の変更中に、インスタンス{0}へのサービス・リソースの移動に失敗しました。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1075",
   new String[]{
     "インスタンス{0}は、サービス{1}の前回の優先インスタンスです。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1076",
   new String[]{
     "メソッドに渡されたインスタンス名がNULLです", 
     "*Cause:", 
     "*Action:" 
   }
  },
  {
    "1077",
    new String[]{
      "クラスタ・データベース{0}に対してOracleホームがNULLです", 
      "*Cause:", 
      "*Action:" 
    }
  }, 
  {
    "1078",
    new String[]{
      "\"{1}\"ファイル、{2}の\"{0}\"属性値の取得に失敗しました", 
      "*Cause:", 
      "*Action:" 
    }
  }, 
  { 
   "1079",
   new String[]{
     "無効なデータベース{1}でサービス{0}を起動できません。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1080",
   new String[]{
     "無効なインスタンス{1}でサービス{0}を起動できません。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1081",
   new String[]{
     "メソッドに渡されたデータベース名がNULLです", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1082",
   new String[]{
     "インスタンス{0}はデータベース{1}には存在しません。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1083",
   new String[]{
     "サービス{0}はすでに存在しています。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  { 
   "1084",
   new String[]{
     "データベース\"{0}\"は\"{1}\"より多くのサービスを持てません", 
     "*Cause: Attempt to add a new service to database was rejected because database has already reached the maximum services limit.",
     "*Action: Retry after removing a service of this database via ''srvctl remove service'' command, or contact Oracle Support Services." 
   }
  },
  { 
   "1085",
   new String[]{
     "サービス名は、データベースのデフォルトのサービス名\"{0}\"と同じにはできません。", 
     "*Cause:", 
     "*Action:" 
   }
  },
  {
    "1086",
    new String[]{
      "サービス{0}用に起動するサービス・メンバーが見つかりません。", 
      "*Cause:", 
      "*Action:" 
    }
  }, 
  {
    "1087",
    new String[]{
      "{0}は、サービス{1}の優先および使用可能なインスタンスのリストとして指定されています", 
      "*Cause:", 
      "*Action:" 
    }
  }, 
  {
    "1088",
    new String[]{
      "クラスタ・データベース{0}の構成の取得に失敗しました", 
      "*Cause: Attempt to retrieve configuration of cluster database failed. This failure is most likely due to user incorrectly using a tool, such as SRVCTL, that is of different version than that of database''s configuration.",  
      "*Action: If error is due to user using SRVCTL that is of different version than than of the database''s, then run SRVCTL tool from the ORACLE_HOME reported in the error message. Otherwise, contact Oracle support services." 
    }
  }, 
  { 
   "99999",
   new String[]{
     "ダミー・メッセージ", 
     "原因", 
     "処置"  
   }
  } 

};
}
