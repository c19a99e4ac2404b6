/*
 * Supplies Japanese message text for the command-line and Clusterware or Oracle Restart
 * deconfiguration messages through the standard java.util.ResourceBundle mechanism. Each entry
 * maps a message ID string to a three-element String array: the localized message, a line starting
 * "*Cause:" and a line starting "*Action:". The cause and action lines are kept in English.
 * ResourceBundle.getBundle selects this class by its _ja suffix for a Japanese locale, and
 * ListResourceBundle calls getContents when the first key is looked up. Callers read an entry with
 * getObject or getStringArray and fill the numbered placeholders in the message themselves.
 */
package oracle.ops.util.resource;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle supplies handleGetObject and getKeys on top of getContents, so the class only
 * has to provide the table, and it declares no other members. Every value is a String[] rather
 * than a String, so getString on any key fails with ClassCastException; getStringArray or
 * getObject must be used instead. A key that is not in the table is passed on to the parent bundle
 * of the family, if one is set. If no bundle in the chain has the key, getObject throws
 * MissingResourceException.
 */
public class PrkuMsg_ja extends ListResourceBundle implements PrkuMsgID
{

  /**
   * ListResourceBundle copies the returned pairs into a hash map on the first lookup and answers
   * later lookups from that map. Because of this, the order of rows in the table does not affect
   * lookup. The non-numeric "Prku" key, placed between "1063" and "1064", is found like any other
   * key. A null key or a null value in the table would make that loading step throw
   * NullPointerException.
   */
  public Object[][] getContents()
  {
    // Hands back the same array object on every call, not a copy. The final modifier on the field
    // only fixes the reference. The rows and the inner String arrays can still be written by
    // whoever receives them, and such a change would alter the messages seen by later lookups.
    return contents;
  }

  /**
   * Each row has the form {key, new String[]{message, cause, action}}. The messages follow
   * java.text.MessageFormat pattern syntax: {n} is filled from the n-th argument, and a doubled
   * apostrophe such as "tool''s" yields one apostrophe after formatting. For example, formatting
   * "1001" with "-x" gives "予期しない引数-xです。". Arguments are matched by index, not by where they
   * appear in the sentence. The text of "1011" puts {1} first, so formatting it with ("vip1",
   * "n1") places "n1" in the node slot and "vip1" in the VIP slot. "1061" uses only {1}, so its
   * command must be passed as the second argument. Some cause and action lines contain \n followed
   * by spaces so that they print as indented lines.
   */
  private static final Object[][] contents = {

    {"1000" , new String[]
      {"次の原因による例外: ",
       "*Cause:",
       "*Action:"
     }

   },

    {"1001" , new String[]
      {"予期しない引数{0}です。",
       "*Cause: The command line argument reported in above error message is not expected"+ 
       " the by tool",
       "*Action: Refer to the tool''s inline help display or to the product documentation"+ 
       " of the command line tool for valid options and arguments, and then rerun the tool."
     }
   },
    {"1002", new String[]{
      "オプション{0}は必須です。",
      "*Cause: The command line option reported by the above error message is a mandatory "+
        "option required by the tool",
      "*Action: Review the tool''s inline help display or to the product documentation of the "+
        "command line tool for type of value required for this option. And then rerun the " +
        "command specifying the above option in command line options."
    }
    },
    {"1003", new String[]{
      "パラメータ{0}では、引数が必要です。",
      "*Cause: The command line parameter reported in error message needs a value.",
      "*Action: Review the tool''s inline help display or to the product documentation"+ 
      " of the command line tool for type of value required for this option. And then rerun the " +
      "command specifying the above option in command line options."
    }
    },
    {"1010", new String[]{
      "ノード\"{0}\"で使用されているアドレスまたは仮想IP名を入力します",
      "*Cause:",
      "*Action:"}
    },
    {"1011", new String[]{
      "ノード\"{1}\"の仮想IP\"{0}\"のIPネットマスクを入力します",
      "*Cause:",
      "*Action:"}
    },
    {"1012", new String[]{
      "仮想IPアドレス\"{0}\"がアクティブなネットワーク・インタフェース名を入力します",
      "*Cause:",
      "*Action:"}
    },
    {"1013", new String[]{
      "IPアドレス\"{0}\"がアクティブではありません。仮想IPアドレスが使用不可である可能性があります。"+ 
      "IPアドレスがアクティブで、それを停止する必要がある場合のみ、IPアドレスを入力します。"+ 
      "それ以外の場合、[Enter]を押します",
      "*Cause:",
      "*Action:"}
    },
    {"1014", new String[]{
      "ノード\"{0}\"のrootユーザーまたは管理者として次のコマンドを実行します。",
      "*Cause:",
      "*Action:"}
    },
    {"1015", new String[]{
      "Oracle Clusterwareはノード\"{0}\"で正しく停止および構成解除されていません。ファイル\"{1}\"が構成済の状態で存在しています。",
      "*Cause: The files init.ohasd, or ocr.loc and/or directory scls_scr still exists "+
      "on this node which makes the tool believe that the clusterware stack is "+
       "not shutdown properly",
      "*Action: Run the Oracle clusterware deconfiguration utility to completely cleanup "+
      "the configuration. The Clusterware deconfiguration tool is available in Oracle "+
      "clusterware home and also on Oracle OTN (Technology Network) page."
    }
    },
    {"1016", new String[]{
      "ノード\"{0}\"でOracle Clusterwareの停止に失敗しました。問題を修正してからコマンド\"{1}\"を実行してください。",
      "*Cause: The clusterware deconfiguration tool has failed to stop Oracle clusterware "+
      "stack. The reason for failure can be found browsing through clusterware alert logs "+
      "found in log/<hostname>/alert<hostname>.log directory under Oracle clusterware.",
      "*Action: You should browse through deamon logs in log/<hostname> under Oracle clustereware "+
      "home and manually correct the problem to stop clusterware stack. And then rerun the "+
      "command specified in above error message."
    }
    },
    {"1017", new String[]{
      "Oracle Clusterwareは正常に停止および構成解除されています。",
      "*Cause:",
      "*Action:"}
    },
    {"1018", new String[]{
      "ノード\"{0}\"のrootユーザーとして次のコマンドを実行します。",
      "*Cause: The clusterware deconfiguration that is run as non-root user cannot automatically "+
      "run the command specified in above message.",
       "*Action: You should login to another session as a privileged user and run the command "+
       "specified in above message"
    }
    },
    {"1019", new String[]{
      "管理者として次のコマンドを実行します。",
      "*Cause: The clusterware deconfiguration which is run as non-root user cannot automatically "+
      "run the command specified in above message.",
       "*Action: You should login to another session as a privileged user and run the command "+
       "specified in above message"
    }
    },
    {"1020", new String[]{
      "{0}のVIP構成: IPアドレス=\"{1}\"、インタフェース=\"{2}\"、ネットマスク=\"{3}\"",
      "*Cause:",
      "*Action:"}
    },
    {"1021", new String[]{
      "権限のあるユーザーとして、このクラスタ内のこのノードを除く各ノードに対して\"{0}\"を実行し、このノードに対して\"{1}\"を実行してOracle Clusterwareの構成を削除し、Oracleソフトウェアを完全に削除します",
      "*Cause: This is the message reported by Oracle clusterware deconfiguration tool when "+
      "it is run in non-interactive (or silent) mode.",
      "*Action: Execute the identified scripts as described.  Deconfiguring Oracle Clusterware "+
      "in silent mode requires one set of operations on all nodes but the last followed by a "+
      "special set of operations on the last node."
    }
    },
    {"1022", new String[]{
      "Oracle Clusterwareはノード\"{0}\"で停止され、正常に構成解除されています",
      "*Cause:",
      "*Action:"}
    },
    {"1023", new String[]{
        "エラー\"{1}\"のため、Oracle Clusterwareはノード\"{0}\"で停止および構成解除されていません",
        "*Cause: The tool failed to deconfigure Oracle clusterware stack on the node because"+
        " of errors reported in the above message",
        "*Action: You should review the error messages reported in above message to perform"+
        " corrective actions and then rerun the tool"
      }
    },
    {"1024", new String[]{
      "Oracle Clusterwareの停止および構成解除が一部のノードで失敗しました。問題を修正し、このツールを再実行して、Oracle Clusterwareの構成とソフトウェアを完全に削除してください",
      "*Cause: This is a message reported by the tool to inform you that the Oracle"+
      " clusterware deconfiguration did not happen on some of the nodes in the cluster.",
      "*Action: You should review the error messages reported by the tool for failing to "+
      "deconfigure clusterware stack on each node, perform corrective actions after"+
      " reviewing the error messages, and rerun the tool to completely deconfigure "+
      "Oracle clusterware stack"
    }
    },
    {"1025", new String[]{
      "Oracle Clusterwareホームの削除を試行する前に、クラスタウェア管理Oracleデータベースを削除またはダウングレードし、クラスタウェア管理Oracleホームをアンインストールする必要があります。",
      "*Cause: An attempt was made to deconfigure the Oracle Clusterware when one "+
      "or more Clusterware-managed Oracle databases still exist.",
      "*Action: Run the Oracle Clusterware deconfiguration tool from Clusterware-managed "+
      "Oracle homes to delete, deconfigure or downgrade Oracle database and then run the "+
      "same tool from Oracle Clusterware home to deconfigure Clusterware."
    }
    },
    {"1026", new String[]{
      "Oracle Cluster Registry (OCR)の内容は正常に削除されました。",
      "*Cause:",
      "*Action:"}
    },
    {"1027", new String[]{
     "Oracle Clusterwareはノード\"{0}\"ですでに停止および構成解除されています",
     "*Cause:",
     "*Action:"}
    },
    {"1028", new String[]{
       "前述のコマンドを実行した後、[Enter]を押します",
       "*Cause:",
       "*Action:"}
    },
    {"1029", new String[]{"ノード\"{0}\"は現在応答していません。",
     "*Cause: The host reported in the above message may have rebooted or hung",
     "*Action: Login to the host if possible and review system logs, correct the problem"
    }
    },
    {"1030", new String[]{
      "前述のコマンドを実行した後、[Enter]を押します",
      "*Cause:",
      "*Action:"}
    },
    {"1031", new String[]{
     "次の情報は、ノード\"{1}\"で\"{0}\"を実行することにより収集できます",
     "*Cause:",
     "*Action:"}
    },
    {"1032", new String[]{
      "アドレスまたは仮想IP名を入力します",
      "*Cause:",
      "*Action:"}
    },
    {"1033", new String[]{
      "仮想IP\"{0}\"のIPネットマスクを入力します",
      "*Cause:",
      "*Action:"}
    },
    {"1034", new String[]{
      "Oracle Restartはノード\"{0}\"ですでに停止および構成解除されています",
      "*Cause:",
      "*Action:"}
    },
    {"1035", new String[]{
      "Oracle Restartの停止および構成解除が失敗しました。問題を修正し、このツールを再実行して、Oracle Restartの構成とソフトウェアを完全に削除してください",
      "*Cause: The Oracle Restart stack couldn't be  stopped cleanly before de-configuring.",
      "*Action: Review the error messages reported by the tool for failing to deconfigure "+
      "Oracle Restart stack, perform corrective actions after reviewing the error messages, "+
      "and rerun the tool to completely deconfigure Oracle Restart stack."
    }
    },
    {"1036", new String[]{
      "削除ツールは、エラー\"{1}\"のため、サイレント・モードで実行する必要のあるスクリプト・ファイル\"{0}\"の作成に失敗しました",
      "*Cause: The tool failed to create silent mode script file because of errors "+
      "reported in the above message.",
      "*Action: You should review the error messages reported in above message to perform"+
      " corrective actions and then rerun the tool."
    }
    },
    {"1037", new String[]{
      "権限のあるユーザーとして、このノードで\"{0}\"を実行し、Oracle Restartの構成を削除し、Oracleソフトウェアを完全に削除します",
      "*Cause: This is the message reported by Oracle Restart deconfiguration tool when "+
      "it is run in non-interactive (or silent) mode.",
      "*Action: Execute the identified scripts as described."
    }
    },
    {"1038", new String[]{
      "Oracle Restartは正常に停止および構成解除されています。", "*Cause:", "*Action:"
    }
    },
    {"1039", new String[]{
     "管理対象のOracleデータベースを削除またはダウングレードする前に、Oracle Restartを構成解除できません。",
    "*Cause: A request to deconfigure Oracle Restart found one or more managed Oracle"+
    " database homes, so the request was rejected.",
    "*Action: Run the Oracle deconfiguration tool from Oracle database homes to delete"+
    ", deconfigure or downgrade Oracle database and then run the same tool from Oracle "+
    "Restart home to deconfigure the Oracle Restart stack."
    }
    },
    {"1040", new String[]{
      "入力したチェックポイント名は有効ではありません",
      "*Cause:",
      "*Action: Enter a non-empty or valid input string"
        }
    },
    {"1041", new String[]{
      "入力したファイル・パスは有効ではありません",
      "*Cause:",
      "*Action: Enter an absolute path of a valid file"}
    },
    {"1042", new String[]{
      "",
      "*Cause:",
      "*Action:"}
    },
    {"1043", new String[]{
       "", "*Cause:", "*Action:"}
    },
    {"1044", new String[]{
        "",
       "*Cause:",
       "*Action:"}
    },
    {"1045", new String[]{
       "", "*Cause:", "*Action:"}
    },
    {"1046", new String[]{
        "", "*Cause:", "*Action:"}
    },
    {"1047", new String[]{
        "", "*Cause:", "*Action:"}
    },
    {"1048", new String[]{
       "", "*Cause:", "*Action:"}
    },
    {"1049", new String[]{
        "", "*Cause:", "*Action:"}
    },
    {"1050", new String[]{
        "", "*Cause:", "*Action:"}
    },
    {"1051", new String[]{
        "", "*Cause:", "*Action:"}
    },
    {"1052", new String[]{
       "", "*Cause:", "*Action:"}
    },
    {"1053", new String[]{
        "", "*Cause:", "*Action:"}
    },
    {"1054", new String[]{
        "", "*Cause:", "*Action:"}
    },
    {"1055", new String[]{
       "", "*Cause:", "*Action:"}
    },
    {"1056", new String[]{
     "下のdeconfigコマンドは、すべてのリモート・ノードでパラレルで実行できます。すべてのリモート・ノードで実行が完了した後に、ローカル・ノードでコマンドを実行します。",
       "*Cause:", "*Action:"}
    },
    {"1057", new String[]{
      "構成を解除しようとしているホームは構成済のグリッド・インフラストラクチャ・ホーム({0})ではありません",
      "*Cause: The home that was deconfigured has a different path from the configured Infrastructure home.",
      "*Action: If it is required to deconfigure the  active CRS home, specify the configured CRS home "+
      "in the deinstall command argument, or run deinstall from the configured CRS home."}
    },
    {"1058", new String[]{
      "ノード{0}でrootスクリプトの実行が進行中です",
      "*Cause:", "*Action:"}
    },
    {"1059", new String[]{
      "ノード{0}でrootスクリプトの実行が失敗しました",
      "*Cause: Root script execution failed on one or more nodes.",
      "*Action: Examine the accompanying output messages from the root script and\n"+
      "         correct the issue reported, if possible.  Otherwise, contact Oracle\n"+
      "         Support Services."}
    },
    {"1060", new String[]{
      "'deinstall -local'を使用したクラスタの最後のノードの削除は許可されていません。'-local'フラグを使用せずに削除を再実行します。",
      "*Cause: The '-local' flag was specified with the 'deinstall' command on the last node.",
      "*Action: Rerun deinstall without the '-local' flag."}
    },
    {"1061", new String[]{
      "権限のあるユーザーとして、このノードで\"{1}\"を実行し、Oracle Clusterwareの構成を削除し、Oracleソフトウェアを完全に削除します",
      "*Cause:", "*Action:"}
    },
    {"1062", new String[]{
      "チェックポイント・ファイル\"{0}\"は存在しません。",
      "*Cause: The checkpoint file to be worked on did not exist.",
      "*Action: This is an internal error. Contact Oracle Support Services."}
    },
    {"1063", new String[]{
      "このサーバー・クラスタを使用した既存のクライアント・クラスタ\"{0}\"があります。",
      "*Cause: A request to deinstall a server cluster was rejected because the\n"+
      "         specified server cluster was in use by the client clusters\n"+
      "         indicated in the message.",
      "*Action: Deinstall the indicated client clusters before deinstalling this\n"+
      "         server cluster. Issue the following command for all configured\n"+
      "         member clusters to remove the member cluster configuration:\n"+
      "         ''crsctl delete member_cluster_configuration <member_cluster_name>''"}
    },
    {"Prku", new String[]{
      "ダミー・メッセージ行", "*Cause:", "*Action:"}
    },
    {"1064", new String[]{
      "ホスト名\"{0}\"は無効です。",
      "*Cause: The requested operation could not be completed because the indicated host names "+
      "could not be resolved or contained an underscore.",
      "*Action: Retry, specifying valid host names."}
    },
    {"1065", new String[]{
      "Oracle Restartは、ノード\"{0}\"で正常にロック解除されました。",
      "*Cause:", "*Action:"}
    },
    {"1066", new String[]{
      "Oracle Clusterwareは、ノード\"{0}\"で正常にロック解除されました。",
      "*Cause:", "*Action:"}
    },
    {"99999", new String[]{
      "ダミー・メッセージ", "原因", "処置"}
    }};
}
