/*
 * Supplies the Japanese text for the PrkeMsg messages of the gsdctl tool as a ListResourceBundle,
 * which ResourceBundle.getBundle selects for a Japanese locale through the _ja suffix of the class
 * name. A single static table maps numeric string keys to three-string arrays holding the message,
 * its cause and its action. getContents hands that table to ListResourceBundle, which answers
 * getObject and getKeys from it. Only the first string of each array is Japanese; the cause and
 * action texts stay in English.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Declares no state of its own beyond the table, so key lookup, key enumeration and fallback to a
 * parent bundle all come from ListResourceBundle.
 */
public class PrkeMsg_ja extends ListResourceBundle implements PrkeMsgID {
    /**
     * ListResourceBundle calls this when it first needs a key and builds its lookup map from the
     * rows it returns.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so every instance of this
        // bundle reads the same rows.
        return contents_ja;
    }
    
    /**
     * Each row is {key, String[3]}, where index 0 is shown to the user, index 1 begins with
     * "*Cause:" and index 2 with "*Action:"; a bare prefix means no detail is given. A null key or
     * value would make ListResourceBundle throw NullPointerException while loading. The {0} and
     * {1} in 1002 and the {0} in 1003 are positional placeholders in java.text.MessageFormat
     * syntax, and the \n and \t in 1001 lay the usage text out as separate lines with indented
     * option names.
     */
    private static final Object[][] contents_ja = new Object[][] {
        {   
            "1001", 
            new String[] {  
                "使用方法: gsdctl [options] \n \n 次のオプションを含む: \t start     start the gsd \n" +
                       "\t stop     stop the gsd \n" + 
                       "\t stat     query the status of the gsd",
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1002",
            new String[] {      
                "gsdctlには1つの引数が必要です。\n "+
                "ユーザーは次の引数を提供されます {0} {1}",  
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1003",
            new String[] {    
                "gsdctl {0}は有効なオプションではありません",
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1004",
            new String[] {    
                "ローカル・ノードでGSDを正常に起動しました",
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1005",
            new String[] {    
                "ローカル・ノードでGSDを正常に停止しました",
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1006",
            new String[] {    
                "GSDはローカル・ノードで実行されています",
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1007",
            new String[] {    
                "GSDはローカル・ノードで実行されていません",
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1008",
            new String[] {
                "クラスタウェアからのアクティブ・ノードのリストの取得に失敗しました",
                "*Cause: Possible causes:\n         1) Not operating in cluster mode.\n         2) Failed to load SRVM libraries.\n         3) Failed to initialize clusterware context.",
                "*Action:  Check for the health of clusterware using \"lsnodes\" utility to get the list of active nodes in the cluster. Also, check for the presence of srvm libraries in the load library path. If these two checks get cleared, please contact Oracle Support Services."
            }
        },
        {
            "1009",
            new String[] {
                "ローカル・ノードでのGSDの起動に失敗しました",
                "*Cause: GSD is already running on the local node, or GSD could not be started because of some other reason.",
                "*Action: Run \"gsdctl stat\" to check if a daemon is already running on the local node. If a daemon is not running on local node, please contact Oracle Support Services to check for the other reasons for failure."
            }
        },
        {
            "1010",
            new String[] {
                "ローカル・ノードでのGSDの停止に失敗しました",
                "*Cause: GSD is not running on the local node, or GSD could not shut down gracefully.",
                "*Action: Run \"gsdctl stat\" to check if a GSD is running on the local node. If a GSD is running, please contact Oracle Support Services to check for other reasons for failure."
            }
        },
        {
            "1011",
            new String[] {
                "ローカル・ノードでのGSDのステータスの取得に失敗しました",
                "*Cause: Failure to get the list of active nodes from the cluster, or failure to query the list of live daemons from the clusterware.",
                "*Action: Run \"lsnodes\" to check the health of the clusterware. If the clusterware is working fine, check for the presence of SRVM libraries in the load library path. If the libraries are present, please contact Oracle Support Services for further assistance."
            }
        },
        {
            "1012",
            new String[] {
                "gsdctlコマンドがローカル・ノードで成功しました",
                "*Cause:",
                "*Action:"
            }
        },
        {   "99999", 
            new String[] {    "ダミー・メッセージ",
                              "原因",
                              "処置"
                             }
        }                 
    };
}
