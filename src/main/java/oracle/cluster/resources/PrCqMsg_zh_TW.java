/*
 * Holds the Traditional Chinese (zh_TW) versions of the same query error messages, again as a
 * java.util.ListResourceBundle found by ResourceBundle.getBundle through the locale suffix on the
 * class name. ResourceBundle reads the table from getContents into its own lookup once, then
 * answers getObject by key. Each value is a String array of length three: the translated message
 * pattern first, then English *Cause and *Action lines. The message keys match the ones in the
 * zh_CN table, so either bundle can serve the same caller; a key missing here resolves through the
 * parent bundle chain.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

public class PrCqMsg_zh_TW extends ListResourceBundle
{
    /**
     * Hands back the shared static array directly; any null key or value in it makes
     * ListResourceBundle fail with NullPointerException when the lookup is built.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Every row is {key, String[3]}, with keys taken from PrCqMsgID IDs, apart from the closing
     * row keyed by name(). As MessageFormat patterns, doubled quotes such as ''srvctl add
     * database'' print as single quotes, and the first message places the user name at {1} and the
     * underlying error at {0}.
     */
    private static final Object[][] contents =
    {
        // QUERY
        { PrCqMsgID.GET_CONNECTION_FAILED.ID,
          new String[] {
                         "使用使用者名稱 \"{1}\" 和連線描述區建立資料庫連線時發生錯誤:\n{0}",
                         "*Cause: An attempt to connect to database failed.",
                         "*Action: Examine the accompanying error message for details."
                         }
        },
        { PrCqMsgID.ORADRIVER_LOAD_ERROR.ID,
          new String[] {
                         "載入 Oracle Thin JDBC 驅動程式時發生錯誤",
                         "*Cause: An attempt to load Oracle thin JDBC driver failed.",
                         "*Action: Ensure that the Java classpath includes ojdbc5.jar."
                         }
        },
        { PrCqMsgID.INTERNAL_ERROR.ID,
          new String[] {
                         "取得 SCAN 或資料庫 \"{0}\" 時發生錯誤",
                         "*Cause: An attempt to obtain SCAN or database resource failed.",
                         "*Action: Examine the accompanying error message for details."
                         }
        },
        { PrCqMsgID.SCAN_OR_DB_NOT_DEFINED.ID,
          new String[] {
                         "未設定 SCAN, 或資料庫 \"{0}\" 不存在",
                         "*Cause: An attempt to retrieve SCAN or database failed.",
                         "*Action: Ensure the database and SCAN are properly defined " +
                         "in this cluster. Use the command ''srvctl add scan'' to " +
                         "add the SCAN or use the command ''srvctl add database'' to " +
                         "add the database to cluster."
                         }
        },
        { PrCqMsgID.DB_NOT_DEFINED.ID,
          new String[] {
                         "資料庫 \"{0}\" 不存在",
                         "*Cause: An attempt to retrieve database failed.",
                         "*Action: Ensure that the database is properly defined in this " +
                         "cluster. Use the command ''srvctl add database'' to add the " +
                         "database to cluster."
                         }
        },
        { PrCqMsgID.PS_CONFIG_ERROR.ID,
          new String[] {
                         "讀取資料庫 \"{0}\" 的組態時發生錯誤",
                         "*Cause: An attempt to retrieve database configuration failed.",
                         "*Action: Examine the accompanying error message for details."
                         }
        },
        { PrCqMsgID.ORADRIVER_LOAD_ERROR_2.ID,
          new String[] {
                         "載入 Oracle Thin JDBC 驅動程式時發生錯誤",
                         "*Cause: An attempt to load Oracle thin JDBC driver failed.",
                         "*Action: This is an internal error. Contact Oracle Support Services."
                         }
        },

        // GENERIC
        {PrCqMsgID.DUMMY.name(), new String[] {"虛擬訊息", "原因", "動作"}},
    };
}
