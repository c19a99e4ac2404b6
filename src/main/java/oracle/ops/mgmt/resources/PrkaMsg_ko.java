/*
 * Supplies the Korean PRKA message texts to Java's resource-bundle lookup, which selects this
 * class by its _ko suffix when a Korean locale is requested. The bundle machinery calls
 * getContents and indexes the returned pairs; each key is a numeric message code and each value is
 * a three-string array of message text, cause line and action line. Only the message text is
 * translated; the cause and action lines stay English except in the closing 99999 entry.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Codes missing from this table are looked up in the parent bundles that ResourceBundle.getBundle
 * chains behind this one.
 */
public class PrkaMsg_ko extends ListResourceBundle implements PrkaMsgID
{
    /**
     * Returns the shared static table itself rather than a copy. ListResourceBundle copies the
     * pairs into its own lookup map on first use, where a null key or value raises
     * NullPointerException and a repeated key keeps only the later value.
     */
    @Override
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row is {code, String[]{text, cause, action}}. Because the value is a String[], it must
     * be read with getObject or getStringArray, since getString would throw ClassCastException.
     * Rows 2019, 2020, 2022 and 2023 carry a {0} slot for one argument, so 2020 filled with an
     * address names that address in the message.
     */
    private static final Object[][] contents =
  { 
    // LOCALIZE THIS
    {"2001", new String[]{"GSD가 존재함",  
     "*Cause: An attempt was made to create the Global Services Daemon (GSD) application while there was a running GSD application.",  
     "*Action: Stop and remove the GSD and create the GSD application again using 'srvctl add nodeapps'."}},   
    {"2002", new String[]{"리스너가 존재함",  
     "*Cause: An attempt was made to create a Listener application while there was a running Listener application.", 
     "*Action: Stop and remove the running Listener and create the Listener application again using 'srvctl add nodeapps'."}}, 
    {"2003", new String[]{"EM 에이전트가 존재함",  
    "*Cause: An attempt was made to create an Agent application while there was a running Agent application.",  
    "*Action: Stop the running Agent and create the Agent application again using 'srvctl add nodeapps'."}}, 
    {"2004", new String[]{"클러스터에 대한 데이터베이스를 찾을 수 없음",  
     "*Cause:",
     "*Action:"}},

    {"2005", new String[]{"시작 및 끝 IP 주소의 넷마스크가 다름",  
    "*Cause: An invalid range of VIP addresses was specified for the cluster",
    "*Action: Check if the starting and ending addresses in the VIP range belong to the same netmask."}},

    {"2006", new String[]{"부적합한 VIP 주소 범위",  
     "*Cause:",
     "*Action:"}},

    {"2007", new String[]{"비어 있는 VIP 주소 범위",  
     "*Cause:",
     "*Action:"}},

    {"2008", new String[]{"VIP 풀에 사용할 수 있는 VIP 주소가 없음",  
     "*Cause:",
     "*Action:"}},

    {"2009", new String[]{"VIP 주소를 찾을 수 없음",  
     "*Cause:",
     "*Action:"}},

    {"2010", new String[]{"VIP 주소가 존재함",  
     "*Cause:",
     "*Action:"}},

    {"2011", new String[]{"원격 명령을 실패함",  
     "*Cause:", 
     "*Action:"}}, 

    {"2012", new String[]{"OCR에서 VIP 주소 범위 구성 가져오기 실패",
            // Failed to get VIP address range configuration from OCR.
     "*Cause:",
     "*Action:"}},

    {"2013", new String[]{"OCR에 VIP 주소 범위 구성 추가 실패",
            // Failed to add VIP address range configuration to OCR.
     "*Cause:",
     "*Action:"}},

    {"2014", new String[]{"OCR에서 VIP 주소 범위 구성 제거 실패", 
            // Failed to remove VIP address range configuration from OCR.
     "*Cause:",
     "*Action:"}},

    {"2015", new String[]{"부적합한 노드 이름",  
     "*Cause:",
     "*Action:"}},

    {"2016", new String[]{"부적합한 리스너 이름",  
     "*Cause:",
     "*Action:"}},

    {"2017", new String[]{"지정된 범위에 IP 주소가 없습니다. IP 주소에 대해 정확한 범위를 지정해야 합니다.",
            // No IP address found in specified range. Please specify correct range for IP addresses.
     "*Cause:",
     "*Action:"}},

    {"2018", new String[]{"가상 IP는 시스템 권한 사용자만 생성하거나 제거할 수 있습니다.",
            // Only a user with system privileges can create or delete Virtual IPs.
     "*Cause:",
     "*Action:"}},
    {"2019", new String[]{"\"{0}\" 명령을 실행하는 중 오류가 발생했습니다. 파일이 누락되었습니다.",
            // Error in executing command "{0}". File not found.
     "*Cause:",
     "*Action:"}},
    {"2020", new String[]{"VIP 주소 \"{0}\"이(가) 부적합합니다. ",  
     "*Cause:", 
     "*Action:"}},
    
    {"2021", new String[]{"더미 메시지 행",  
     "*Cause:",
     "*Action:"}},            
    {"2022", new String[]{"\"{0}\" 리소스 소유자의 사용자 이름 가져오기를 실패했습니다. 내부 오류입니다.",  
     "*Cause:",
     "*Action:"}},
     {"2023", new String[]{"\"{0}\" 리소스 소유자의 그룹 이름 가져오기를 실패했습니다. 내부 오류입니다.",  
     "*Cause:",
     "*Action:"}},
    // LOCALIZE ABOVE
    
    {"99999", new String[]{"더미 메시지",  
     "원인",  
     "조치"}}   
  };
}
