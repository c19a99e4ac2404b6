package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Japanese bundle for the PRKA message IDs. ListResourceBundle picks it for a ja locale, and any
 * key missing here falls back to the parent bundle for the same base name.
 */
public class PrkaMsg_ja extends ListResourceBundle implements PrkaMsgID
{
    /**
     * The whole table is handed to ListResourceBundle, which indexes it by key once, so every key
     * must be unique within this array.
     */
    @Override
    public Object[][] getContents()
    {
        // The shared static array is returned as is, not a copy. Callers reach entries through
        // getObject and should not modify them.
        return contents;
    }

    /**
     * Each entry pairs a numeric string key with a three-element array: the localized message,
     * then the Cause text, then the Action text. Callers that index into the array depend on that
     * order. The Cause and Action lines stay in English here, and "{0}" marks a MessageFormat
     * argument that must survive translation. Inside the Java literals the quotes around it are
     * written as \".
     */
    private static final Object[][] contents =
  { 
    // LOCALIZE THIS
    {"2001", new String[]{"GSDはすでに存在します",  // GSD exists already
     "*Cause: An attempt was made to create the Global Services Daemon (GSD) application while there was a running GSD application.",  // GSD exists alreadyCause
     "*Action: Stop and remove the GSD and create the GSD application again using 'srvctl add nodeapps'."}},   // GSD exists alreadyAction
    {"2002", new String[]{"リスナーはすでに存在します",  // A Listener exists already
     "*Cause: An attempt was made to create a Listener application while there was a running Listener application.",   // A Listener exists alreadyCause
     "*Action: Stop and remove the running Listener and create the Listener application again using 'srvctl add nodeapps'."}}, // A Listener exists alreadyAction
    {"2003", new String[]{"EMエージェントはすでに存在します",  // An Agent exists already
    "*Cause: An attempt was made to create an Agent application while there was a running Agent application.",   // An Agent exists alreadyCause
    "*Action: Stop the running Agent and create the Agent application again using 'srvctl add nodeapps'."}},   // An Agent exists alreadyAction
    {"2004", new String[]{"クラスタ用のデータベースが見つかりません",  // No database for cluster found
     "*Cause:",
     "*Action:"}},

    {"2005", new String[]{"IPアドレスを開始および終了するネットマスクは異なります",  // Netmasks differ for starting and ending IP addresses
    "*Cause: An invalid range of VIP addresses was specified for the cluster",
    "*Action: Check if the starting and ending addresses in the VIP range belong to the same netmask."}},

    {"2006", new String[]{"無効なVIPアドレス範囲",  // Invalid VIP address range
    "*Cause:",
    "*Action:"}},

    {"2007", new String[]{"空のVIPアドレス範囲",  // Empty VIP address range
    "*Cause:",
    "*Action:"}},

    {"2008", new String[]{"VIPプールで使用できるVIPアドレスはありません",  // No VIP address is available in the VIP pool
    "*Cause:",
    "*Action:"}},

    {"2009", new String[]{"VIPアドレスが見つかりません",  // VIP address not found
    "*Cause:",
    "*Action:"}},

    {"2010", new String[]{"VIPアドレスはすでに存在します",  // VIP address exists already
    "*Cause:",
    "*Action:"}},

    {"2011", new String[]{"リモート・コマンドが失敗しました。",  // Remote command failed
     "*Cause:",  // Remote command failedCause
     "*Action:"}},  // Remote command failedAction

    {"2012", new String[]{"OCRからのVIPアドレス範囲の構成の取得に失敗しました", // Failed to get VIP address range configuration from OCR.
     "*Cause:",
     "*Action:"}},

    {"2013", new String[]{"OCRへのVIPアドレス範囲の構成の追加に失敗しました", // Failed to add VIP address range configuration to OCR.
     "*Cause:",
     "*Action:"}},

    {"2014", new String[]{"OCRからのVIPアドレス範囲の構成の削除に失敗しました", // Failed to remove VIP address range configuration from OCR.
     "*Cause:",
     "*Action:"}},

    {"2015", new String[]{"ノード名が無効です",  // Invalid node name
     "*Cause:",
     "*Action:"}},

    {"2016", new String[]{"リスナー名が無効です",  // Invalid listener name
     "*Cause:",
     "*Action:"}},

    {"2017", new String[]{"指定の範囲にIPアドレスはありません。IPアドレスの正しい範囲を指定してください。",
            // No IP address found in specified range. Please specify correct range for IP addresses.
     "*Cause:",
     "*Action:"}},

    {"2018", new String[]{"仮想IPはシステム権限ユーザーによってのみ、作成あるいは削除できます。",
            // Only a user with system privileges can create or delete Virtual IPs.
     "*Cause:",
     "*Action:"}},
    {"2019", new String[]{"コマンド\"{0}\"の実行エラーです。ファイルが見つかりません。",
            // Error in executing command "{0}". File not found.
     "*Cause:",
     "*Action:"}},
    {"2020", new String[]{"VIPアドレスが無効です: \"{0}\"",  // Invalid VIP address "{0}". 
     "*Cause:", 
     "*Action:"}},
    
    {"2021", new String[]{"ダミー・メッセージ行",  // dummy message line
     "*Cause:",
     "*Action:"}},            
    {"2022", new String[]{"リソース\"{0}\"の所有者ユーザー名の取得に失敗しました。内部エラーです",  // Failed to obtain owner user name for resource "{0}". Internal Error..  
     "*Cause:",
     "*Action:"}},
     {"2023", new String[]{"リソース\"{0}\"の所有者グループ名の取得に失敗しました。内部エラーです",  // Failed to obtain owner group name for resource "{0}". Internal Error.
     "*Cause:",
     "*Action:"}},
    // LOCALIZE ABOVE
    
    {"99999", new String[]{"ダミー・メッセージ",  // dummy message
     "原因",  // dummy messageCause
     "処置"}}   // dummy messageAction
  };
}
