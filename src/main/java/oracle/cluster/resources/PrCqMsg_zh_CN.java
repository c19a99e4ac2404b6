/*
 * Supplies the Traditional Chinese (zh_TW) text for a set of cluster query error messages as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle selects for that locale by the
 * class-name suffix. The base ResourceBundle calls getContents when it first builds its key
 * lookup, then returns each key's value through getObject. Every value is a three-element String
 * array: a localized message with {0}/{1} placeholders, then an English *Cause line and an English
 * *Action line. Keys absent here fall back along the normal ResourceBundle parent chain.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

public class PrCqMsg_zh_CN extends ListResourceBundle
{
    /**
     * Returns the static table itself, not a copy, so one array backs every lookup;
     * ListResourceBundle throws NullPointerException while loading if any key or value in it is
     * null.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Keys come from each PrCqMsgID constant's ID, except the final row, which uses the constant's
     * name(). Patterns follow java.text.MessageFormat syntax: ''srvctl add scan'' prints as
     * 'srvctl add scan', and in the first entry {1} fills the user-name slot while {0} takes the
     * accompanying error text after the newline.
     */
    private static final Object[][] contents =
    {
        // QUERY
        { PrCqMsgID.GET_CONNECTION_FAILED.ID,
          new String[] {
                         "使用用户名 \"{1}\" 和连接描述符建立与数据库的连接时出错:\n{0}",
                         "*Cause: An attempt to connect to database failed.",
                         "*Action: Examine the accompanying error message for details."
                         }
        },
        { PrCqMsgID.ORADRIVER_LOAD_ERROR.ID,
          new String[] {
                         "加载 Oracle 瘦 JDBC 驱动程序时出错",
                         "*Cause: An attempt to load Oracle thin JDBC driver failed.",
                         "*Action: Ensure that the Java classpath includes ojdbc5.jar."
                         }
        },
        { PrCqMsgID.INTERNAL_ERROR.ID,
          new String[] {
                         "获取 SCAN 或数据库 \"{0}\" 时出错",
                         "*Cause: An attempt to obtain SCAN or database resource failed.",
                         "*Action: Examine the accompanying error message for details."
                         }
        },
        { PrCqMsgID.SCAN_OR_DB_NOT_DEFINED.ID,
          new String[] {
                         "SCAN 未配置或数据库 \"{0}\" 不存在",
                         "*Cause: An attempt to retrieve SCAN or database failed.",
                         "*Action: Ensure the database and SCAN are properly defined " +
                         "in this cluster. Use the command ''srvctl add scan'' to " +
                         "add the SCAN or use the command ''srvctl add database'' to " +
                         "add the database to cluster."
                         }
        },
        { PrCqMsgID.DB_NOT_DEFINED.ID,
          new String[] {
                         "数据库 \"{0}\" 不存在",
                         "*Cause: An attempt to retrieve database failed.",
                         "*Action: Ensure that the database is properly defined in this " +
                         "cluster. Use the command ''srvctl add database'' to add the " +
                         "database to cluster."
                         }
        },
        { PrCqMsgID.PS_CONFIG_ERROR.ID,
          new String[] {
                         "读取数据库 \"{0}\" 的配置时出错",
                         "*Cause: An attempt to retrieve database configuration failed.",
                         "*Action: Examine the accompanying error message for details."
                         }
        },
        { PrCqMsgID.ORADRIVER_LOAD_ERROR_2.ID,
          new String[] {
                         "加载 Oracle 瘦 JDBC 驱动程序时出错",
                         "*Cause: An attempt to load Oracle thin JDBC driver failed.",
                         "*Action: This is an internal error. Contact Oracle Support Services."
                         }
        },

        // GENERIC
        {PrCqMsgID.DUMMY.name(), new String[] {"伪消息", "原因", "操作"}},
    };
}
