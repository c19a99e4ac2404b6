/*
 * Holds the Korean variant of the gsdctl message bundle, found by ResourceBundle.getBundle for a
 * Korean locale through the _ko class-name suffix. Its static table pairs each numeric key with a
 * message, cause and action array, and getContents exposes that table to ListResourceBundle for
 * lookup. Keys 1001 through 1012 cover usage, argument errors, start, stop and status results, and
 * 99999 holds a dummy entry. Only the message strings are Korean, while the cause and action lines
 * keep their English wording.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Any key missing from this table is looked up in the parent bundle of the getBundle chain, so the
 * key set must match the other locale bundles for every message to show in Korean.
 */
public class PrkeMsg_ko extends ListResourceBundle implements PrkeMsgID {
    /**
     * Called by ListResourceBundle to load its key map; the returned rows must keep the {String
     * key, String[] value} shape, or a cast in a caller expecting String[] would fail.
     */
    @Override
    public Object[][] getContents() {
        // Gives out the one static array, not a copy, so a change made by a caller would affect
        // every instance.
        return contents_ko;
    }
    
    //start ko contents
    private static final Object[][] contents_ko = new Object[][] {
        {   
            "1001", 
            new String[] {  
                "사용법: gsdctl [options] \n \n 가능한 options 값: \t start     gsd 시작 \n" +
                       "\t stop     gsd 정지 \n" + 
                       "\t stat     gsd 상태 질의",
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1002",
            new String[] {      
                "gsdctl은 하나의 인수를 필요로 합니다.\n "+
                "사용자가 {0} {1}을(를) 제공함",  
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1003",
            new String[] {    
                "gsdctl {0}은(는) 적합한 옵션이 아님",
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1004",
            new String[] {    
                "로컬 노드에서 GSD를 성공적으로 시작함",
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1005",
            new String[] {    
                "로컬 노드에서 GSD를 성공적으로 정지함",
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1006",
            new String[] {    
                "GSD는 로컬 노드에서 실행 중임",
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1007",
            new String[] {    
                "GSD는 로컬 노드에서 실행 중이 아님",
                "*Cause:",
                "*Action:"
            }
        },
        {
            "1008",
            new String[] {
                "클러스터웨어에서 활성 노드 목록 가져오기를 실패했습니다.",
                "*Cause: Possible causes:\n         1) Not operating in cluster mode.\n         2) Failed to load SRVM libraries.\n         3) Failed to initialize clusterware context.",
                "*Action:  Check for the health of clusterware using \"lsnodes\" utility to get the list of active nodes in the cluster. Also, check for the presence of srvm libraries in the load library path. If these two checks get cleared, please contact Oracle Support Services."
            }
        },
        {
            "1009",
            new String[] {
                "로컬 노드에서 GSD 시작 실패",
                "*Cause: GSD is already running on the local node, or GSD could not be started because of some other reason.",
                "*Action: Run \"gsdctl stat\" to check if a daemon is already running on the local node. If a daemon is not running on local node, please contact Oracle Support Services to check for the other reasons for failure."
            }
        },
        {
            "1010",
            new String[] {
                "로컬 노드에서 GSD 정지 실패",
                "*Cause: GSD is not running on the local node, or GSD could not shut down gracefully.",
                "*Action: Run \"gsdctl stat\" to check if a GSD is running on the local node. If a GSD is running, please contact Oracle Support Services to check for other reasons for failure."
            }
        },
        {
            "1011",
            new String[] {
                "로컬 노드에서 GSD 상태 가져오기 실패",
                "*Cause: Failure to get the list of active nodes from the cluster, or failure to query the list of live daemons from the clusterware.",
                "*Action: Run \"lsnodes\" to check the health of the clusterware. If the clusterware is working fine, check for the presence of SRVM libraries in the load library path. If the libraries are present, please contact Oracle Support Services for further assistance."
            }
        },
        {
            "1012",
            new String[] {
                "로컬 노드에서 gsdctl 명령을 성공함",
                "*Cause:",
                "*Action:"
            }
        },
        {   "99999", 
            new String[] {    "더미 메시지",
                              "원인",
                              "조치"
                             }
        }                 
    };
}
