/*
 * Serves Korean text for message keys 3000, 3001 and 99999. Only 99999 has translated cause and
 * action words; the other two carry bare *Cause: and *Action: markers.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

public class PrkdMsg_ko extends ListResourceBundle implements PrkdMsgID
{
  @Override
  public Object[][] getContents()
  {
    return(contents);
  }

  private static final Object[][] contents =
  {
    { "3000", new String[]{
        "클러스터웨어에서 초기화 및 등록 실패", "*Cause:", "*Action:" } },
    { "3001", new String[]{
        "클라이언트 요청 수신 준비", "*Cause:", "*Action:" } },
    { "99999", new String[]{"더미 메시지", "원인", "조치"}},
  };
}
