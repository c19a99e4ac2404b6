/*
 * Supplies Traditional Chinese text for a set of numbered messages through the standard
 * ResourceBundle mechanism. The class name ends in _zh_TW, so a ResourceBundle lookup with base
 * name oracle.ops.mgmt.resources.PrknMsg and a zh_TW locale resolves to this class.
 * ListResourceBundle calls getContents when it builds its lookup and keys each row by its numeric
 * string. Each key maps to a three-element String array of message, cause and action, not to a
 * single String. Callers must therefore read a key with getObject or getStringArray, because
 * getString would fail its cast to String.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

// Traditional Chinese Prkn messages

public class PrknMsg_zh_TW extends ListResourceBundle
                           implements PrknMsgID
{
  /**
   * Hands ListResourceBundle the class's one static table, which it turns into its key lookup.
   * ResourceBundle rejects a null key or a null value in these rows with a NullPointerException,
   * so every row must keep both its key and its array filled in. A new message needs only a new
   * row here, with a key string that no other row uses.
   */
  public Object[][] getContents()
  {
    // Returns the field itself rather than a copy, so every call yields the same array. Because
    // contents is final, the reference never changes, but the rows inside it are ordinary arrays.
    return contents;
  }

  /**
   * In each row, index 0 of the String array is the localized message, index 1 begins with
   * "*Cause:" and index 2 with "*Action:". Rows 1001 to 1030 hold only those bare labels. From
   * 1031 on, the labels are followed by English text, except the empty action in 1042.
   * Placeholders are filled by position: in 1015, {0} is the file, {1} the destination, {2} the
   * node and {3} the error text. The embedded \n in 1008 and in several Action lines splits the
   * printed text across lines. Row 99999 holds short Chinese words without the labels.
   */
  final static private Object[][] contents =
  {
    {"1001", new String[]
      {
       "群組名稱不能超過 12 個字元", 
       "*Cause:", 
       "*Action:"
      }
    }, 
    {"1002", new String[]
      {
       "無法在叢集軟體 (clusterware) 註冊", 
       "*Cause:", 
       "*Action:"
      }
    }, 
    {"1003", new String[]
      {
       "無法以叢集軟體 (clusterware) 起始", 
       "*Cause:", 
       "*Action:"
      }
    }, 
    {"1004", new String[]
      {
       "無法配置記憶體", 
       "*Cause:", 
       "*Action:"
      }
    }, 
    {"1005", new String[]
      {
       "專用或公用成員資料太大", 
       "*Cause:", 
       "*Action:"
      }
    }, 
    {"1006", new String[]
      {
       "「叢集軟體 (Clusterware)」層發生錯誤", 
       "*Cause:", 
       "*Action:"
      }
    }, 
    {"1007", new String[]
      {
       "「作業系統」層發生錯誤", 
       "*Cause:", 
       "*Action:"
      }
    }, 
    {"1008", new String[]
      {
       "無法載入共用程式庫 \"{0}\"\n  或相依的程式庫, 從\n  {1}=\"{2}\"\n  [{3}]",
       "*Cause:",
       "*Action:"
      }
    },

    {"1009", new String[]
      {
       "原生系統內部錯誤",
       "*Cause:",
       "*Action:"
      }
    },

    {"1010", new String[]
      {
       "此系統未正確設定為叢集.",
       "*Cause:",
       "*Action:"
      }
    },

    {"1011", new String[]
      {
       "無法擷取節點 \"{2}\", {3} 之登錄機碼 \"{1}\" 的 \"{0}\" 值",
       "*Cause:",
       "*Action:"
      }
    },

    // Do not translate possible Java API name: {0}
    // Do not translate possible Platform name: {1}
    {"1012", new String[]
      {
       "\"{1}\" 平台不支援 \"{0}\" API",
       "*Cause:",
       "*Action:"
      }
    },

    // Do not translate: {0} and {1} 
    // {0} is directory path, {1} is environment variable used for Oracle Installation
    {"1013", new String[]
      {
       "找不到 \"{0}\", 將 \"{1}\" 環境變數設定成 {2} 的安裝路徑",
       "*Cause:",
       "*Action:"
      }
    },

    {"1014", new String[]
      {
       "無法在節點 \"{0}\" 執行遠端命令 \"{1}\".",
       "*Cause:",
       "*Action:"
      }
    },

    {"1015", new String[]
      {
       "無法在節點 \"{2}\" 將檔案 \"{0}\" 複製到目的地 \"{1}\", 錯誤: \"{3}\".",
       "*Cause:",
       "*Action:"
      }
    },   

    {"1016", new String[]
      {
       "無法在節點 \"{1}\" 中建立服務 \"{0}\", 錯誤: \"{2}\".",
       "*Cause:",
       "*Action:"
      }
    },

    {"1017", new String[]
      {
       "無法啟動節點 \"{1}\" 中的服務 \"{0}\", 錯誤: \"{2}\" .",
       "*Cause:",
       "*Action:"
      }
    },

    // Do not translate possible API name: {0}
    {"1018", new String[]
      {
       "本機節點不支援 \"{0}\" API", 
       "*Cause:",
       "*Action:"
      }
    },

    {"1019", new String[]
      {
       "無法在節點 \"{1}\" 建立目錄 \"{0}\", 錯誤: \"{2}\" .",
       "*Cause:",
       "*Action:"
      }
    },

    // Do not translate: {0} program name
    // Do not translate: {1} program version
    // Do not translate: {2} expected version
    {"1020", new String[]
      {
       "程式庫 \"{0}\" 版本 \"{1}\" 與預期的版本 \"{2}\" 不相符",
       "*Cause:",
       "*Action:"
      }
    },

    {"1021", new String[]
      {
       "無法將節點 \"{1}\" 的服務 \"{0}\" 標記為要刪除, 錯誤: \"{2}\".",
       "*Cause:",
       "*Action:"
      }
    },

    {"1022", new String[]
      {
       "無法擷取節點 \"{1}\" 之服務 \"{0}\" 的相依性. 錯誤: \"{2}\". ",
       "*Cause:",
       "*Action:"
      }
    },
    
    
    // Do not translate: {0} Dependency file name (full path), {1} - service name,
    // Do not translate: {2} node name
    {"1023", new String[]
      {
       "相依性清單 \"{0}\" 中指定的部分相依性並未與節點 \"{2}\" 上的服務 \"{1}\" 相依.",
       "*Cause:",
       "*Action:"
      }
    },

    // Do not translate: {0} File name, {1} directory path
    {"1024", new String[]
      {
       "在下列位置 \"{1}\" 找不到檔案 \"{0}\".",
       "*Cause:",
       "*Action:"
      }
    },

    // Do not translate: {0} File name, {1} node name
    {"1025", new String[]
      {
       "節點 \"{1}\" 沒有檔案 \"{0}\"", 
       "*Cause:",
       "*Action:"
      }
    },
    // Do not translate: {0} host name,
    // Do not translate: {1} exception message text
    {"1026", new String[]
      {
       "無法擷取不明主機 \"{0}\" 的 IP 位址, {1}",
       "*Cause:",
       "*Action:"
      }
    },
    // Do not translate: {0} Program name (full path),
    {"1027", new String[]
      {
       "無法載入無法辨識的程式庫 \"{0}\"",
       "*Cause:",
       "*Action:"
      }
    },
    {"1028", new String[]
      {
       "無法擷取資料庫發行版本", 
       "*Cause:", 
       "*Action:"
      }
    },
    {"1029", new String[]
      {
       "\t-upgrade -dbname <database> -orahome <oracle_home_path> 將資料庫組態升級成 Oracle Database 10.2", 
       "*Cause:", 
       "*Action:"
      }
    }, 
    {"1030", new String[]
      {
       "\t-downgrade -dbname <database> -orahome <oracle_home_path> -version <versionstring> 根據 versionstring 的值, 將資料庫組態降級成 Oracle Database 10.0 或 9.2", 
       "*Cause:", 
       "*Action:"
      }
    }, 
    {"1031", new String[]
      {
       "無法擷取本機主機名稱", 
       "*Cause: An attempt to retrieve the local host name using Java network functions failed.", 
       "*Action: Ensure that the 'localhost' entry exists in the hosts configuration file."
      }
    },
    {"1032", new String[]
      {
       "從使用者的終端機階段作業讀取輸入時發生錯誤.", 
       "*Cause: An attempt to read input from the standard input failed.", 
       "*Action: Use an operating system command line to run the proper command."
      }
    },
    {"1033", new String[]
      {
       "下列節點未與節點 {1} 共用檔案系統路徑 \"{0}\": {2}", 
       "*Cause: A subset of the nodes provided shared the given filesystem path with the local node.", 
       "*Action: Mount the NFS filesystem on the node(s) that do not share the filesystem path."
      }
    },
    {"1034", new String[]
      {
       "無法擷取主機 \"{0}\" 的 IP 位址",
       "*Cause: An attempt to retrieve IP address for the host specified failed.",
       "*Action: Run ''nslookup'' on the host name and make sure the name is resolved or add the host name to OS hosts file."
      }
    },
    {"1035", new String[]
      {
       "主機 \"{0}\" 無法連接",
       "*Cause: An attempt to reach the specified host via IP failed.",
       "*Action: Make sure that the host is up and there are no firewalls blocking connectivity between local node and remote host."
      }
    },
    {"1036", new String[]
      {
       "在節點 \"{1}\" 上找不到 Windows 登錄機碼 \"{0}\"",
       "*Cause: Could not find the specified Windows registry key on the identified node.",
       "*Action: Contact Oracle Support Services."
      }
    },
    {"1037", new String[]
      {
       "節點 {0} 中未預期的命令輸出: \"{1}\"",
       "*Cause: A remotely-executed command produced output when none was expected.",
       "*Action: Ensure that ssh or rsh is configured properly on the target node. If it is, contact Oracle Support Services for assistance."
      }
    },
    {"1038", new String[]
      {
       "在節點 \"{1}\" 上執行的命令 \"{0}\" 產生未預期的輸出: \"{2}\"",
       "*Cause: A remote-shell command produced an output when none was expected.",
       "*Action: Ensure that ssh or rsh is configured properly on the specified nodes. If it is, contact Oracle Support Services for assistance."
      }
    },
    {"1039", new String[]
      {
       "無法在節點 \"{1}\" 建立目錄 \"{0}\"",
       "*Cause: The specified directory could not be created on the specified node.",
       "*Action: Ensure that the user is an administrator on the specified node,\n         that the specified drive has default share configured on it, and\n         that there is enough space in the specified location. Look at\n         accompanying error messages and respond accordingly."
      }
    },
    {"1040", new String[]
      {
       "無法移除節點 \"{1}\" 上的目錄 \"{0}\"",
       "*Cause: The specified directory could not be removed on the specified node.",
       "*Action: Ensure that the user is an administrator on the specified node,\n         that the specified drive has default share configured on it. Look\n         at accompanying error messages and respond accordingly."
      }
    },
    {"1041", new String[]
      {
       "無法擷取目前的 Windows 使用者名稱: {0}",
       "*Cause: An attempt to retrieve the current Windows user name failed with the error cited in the message.",
       "*Action: Ensure that the Windows Domain Server is reachable; log in to the OS as a domain user."
      }
    },
    {"1042", new String[]
      {
       "無法在遠端節點上執行共用性檢查",
       "*Cause: An attempt to perform sharedness check on given path failed to execute on remote nodes.",
       "*Action:"
      }
    },
    {"1043", new String[]
      {
       "主機 \"{0}\" 發生不明的主機異常狀況",
       "*Cause: An invalid IP address or unresolvable host name was specified.",
       "*Action: If an IP address is specified, then ensure that it is of\n         legal length and format, and retry the operation.\n         If a host name is specified, then ensure that the host name\n         resolves to an IP address, and retry the operation."
      }
    },

    {"99999", new String[] 
     {
      "虛擬訊息", 
      "原因", 
      "動作"} }
     };
}
