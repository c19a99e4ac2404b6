/*
 * Supplies the Simplified Chinese gsdctl messages as a ListResourceBundle, which getBundle selects
 * for the zh_CN locale by the class-name suffix. A static table maps each numeric string key to a
 * three-element array of message, cause and action. getContents returns that table, and
 * ListResourceBundle builds its key map from it the first time a key is looked up. Keys 1001 to
 * 1012 hold the gsdctl texts and 99999 holds a dummy message, with cause and action left in
 * English for the real messages.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Adds nothing beyond the table and getContents, so every lookup behaviour, including the
 * MissingResourceException thrown for an unknown key with no parent match, comes from
 * ResourceBundle.
 */
public class PrkeMsg_zh_CN extends ListResourceBundle implements PrkeMsgID
{

    /**
     * Invoked by ListResourceBundle while it loads the bundle; a null key or value in the rows
     * would make that load throw NullPointerException.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table itself, so instances do not each hold their own copy.
        return contents_zh_CN;
    }
    
    //start zh_CN contents
    private static final Object[][] contents_zh_CN = new Object[][] {
        {   
            "1001", 
            new String[] {  
                "用法: gsdctl [options] \n \n 其中 options 包括: \t start     启动 gsd \n" +
                       "\t stop     停止 gsd \n" + 
                       "\t stat     查询 gsd 的状态" ,
                "*Cause:",
                "*Action:"                 
            }
        },
        {       "1002",
                new String[] {      
                    "gsdctl 需要一个参数。\n"+
                    "用户提供了 {0} {1}",  
                    "*Cause:",
                    "*Action:"
                }
        },
        {
                "1003",
                new String[] {    
                    "gsdctl {0} 不是有效选项",
                    "*Cause:",
                    "*Action:"
                }
        },
        {
                "1004",
                new String[] {    
                    "成功启动了本地节点上的 GSD",
                    "*Cause:",
                    "*Action:"
                }
        },
        {
                "1005",
                new String[] {    
                    "成功停止了本地节点上的 GSD",
                    "*Cause:",
                    "*Action:"
                }
        },
        {
                "1006",
                new String[] {    
                    "GSD 正在本地节点上运行",
                    "*Cause:",
                    "*Action:"
                }
        },
        {
                "1007",
                new String[] {    
                    "GSD 并未在本地节点上运行",
                    "*Cause:",
                    "*Action:"
                }
        },
        {
                "1008",
                new String[] {
                    "无法从集群件中获取活动节点的列表",
                    "*Cause: Possible causes:\n         1) Not operating in cluster mode.\n         2) Failed to load SRVM libraries.\n         3) Failed to initialize clusterware context.",
                    "*Action:  Check for the health of clusterware using \"lsnodes\" utility to get the list of active nodes in the cluster. Also, check for the presence of srvm libraries in the load library path. If these two checks get cleared, please contact Oracle Support Services."
                }
        },
        {
                "1009",
                new String[] {
                    "无法启动本地节点上的 GSD",
                    "*Cause: GSD is already running on the local node, or GSD could not be started because of some other reason.",
                    "*Action: Run \"gsdctl stat\" to check if a daemon is already running on the local node. If a daemon is not running on local node, please contact Oracle Support Services to check for the other reasons for failure."
                }
        },
        {
                "1010",
                new String[] {
                    "无法停止本地节点上的 GSD",
                    "*Cause: GSD is not running on the local node, or GSD could not shut down gracefully.",
                    "*Action: Run \"gsdctl stat\" to check if a GSD is running on the local node. If a GSD is running, please contact Oracle Support Services to check for other reasons for failure."
                }
        },
        {
                "1011",
                new String[] {
                    "无法获取本地节点上的 GSD 状态",
                    "*Cause: Failure to get the list of active nodes from the cluster, or failure to query the list of live daemons from the clusterware.",
                    "*Action: Run \"lsnodes\" to check the health of the clusterware. If the clusterware is working fine, check for the presence of SRVM libraries in the load library path. If the libraries are present, please contact Oracle Support Services for further assistance."
                }
        },
        {
                "1012",
                new String[] {
                    "gsdctl 命令在本地节点上执行成功",
                    "*Cause:",
                    "*Action:"
                }
        },
        { "99999",  new String[] {    "伪消息",
                                   "原因",
                                   "操作"
        }
        }                 
    };
    

}
