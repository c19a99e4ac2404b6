/*
 * Serves traditional Chinese text, chosen for the zh_TW locale, for keys 3000, 3001 and 99999.
 * Each value is a message, cause and action string array.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

public class PrkdMsg_zh_TW extends ListResourceBundle implements PrkdMsgID
{
  @Override
  public Object[][] getContents()
  {
    return(contents);
  }

  private static final Object[][] contents = 
  {
    { "3000", new String[]{ 
        "無法起始並向叢集軟體註冊", "*Cause:", "*Action:" } },
    { "3001", new String[]{ 
        "準備好接收從屬端要求", "*Cause:", "*Action:" } },
    { "99999", new String[]{ "虛擬訊息", "原因", "動作"}},
  };
}
